/*
 * Checks that Robolectric starts the manifest's application class and that DisplayUtils.app holds
 * that same instance.
 */
package com.garlevan.textonphotos;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.DisplayUtils;

@RunWith(RobolectricTestRunner.class)
public class TextOnPhotosAppTest {
    @Test
    public void manifestApplicationStarts() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TextOnPhotosApp);
        assertSame(app, DisplayUtils.app);
    }
}
