/*
 * Robolectric tests for AppLinkTagger and the more-apps dialog, run against a LocalServer on port
 * 80 that serves a temporary folder holding two apps in apps/index.json. request() issues the
 * tagged request and waits until either the list or the exception is set, so each test reads
 * whichever field was filled. appendTags is checked directly for the URL form the served path
 * expects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.TestPack;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AppLinkTaggerTest {
    /** The apps JSON as the stand-in serves it at /apps/?type=json. */
    public static final String APPS = "[{\"packageName\": \"com.example.first\", \"name\": \"First\", \"title\": \"First\","
            + " \"developer\": \"Dev\", \"rating\": 4.5, \"installed\": true, \"active\": true},"
            + " {\"packageName\": \"com.example.second\", \"name\": \"Second\", \"title\": \"Second\","
            + " \"developer\": \"Dev\", \"rating\": 3.0, \"installed\": true, \"active\": true}]";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;
    private Activity activity;
    private List<AppItem> apps;
    private Exception failure;

    @Before
    public void setUp() throws Exception {
        // The two-app JSON goes to apps/index.json under the served root, matching the /apps/ path
        // the tagged URL asks for.
        File appsFolder = folder.newFolder("apps");
        Files.write(new File(appsFolder, "index.json").toPath(), APPS.getBytes("UTF-8"));
        server = new LocalServer(folder.getRoot(), 80);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopping frees port 80 for the next test's server.
        server.stop();
    }

    private void request() throws Exception {
        // Source apps, medium type and campaign json make the tagged URL reach the served file.
        AppLinkTagger.Factory.create(activity).builderUrl(AdConfig.Companion.appsUrl()).builderSource("apps")
                .builderMedium("type").builderCampaign("json")
                .requestTags(new AppLinkTagger.AppTagRequestCallback() {
                    @Override
                    public void onSuccess(List<AppItem> list) {
                        apps = list;
                    }

                    @Override
                    public void onFailed(Exception ex) {
                        failure = ex;
                    }
                });
        // The wait ends on whichever callback fires first; both fields start null.
        TestPack.waitFor(() -> apps != null || failure != null);
    }

    @Test
    public void theTaggedRequestReturnsTheServedAppsInOrder() throws Exception {
        // Tagging keeps the host but drops port 8080 and the old path and query. It builds the
        // path from the source and the query from medium=campaign, so apps, type and json give
        // /apps/?type=json.
        assertEquals("http://localhost/apps/?type=json",
                new AppLinkTagger(activity).builderSource("apps").builderMedium("type").builderCampaign("json")
                        .appendTags("http://localhost:8080/apps.json?x=1"));
        request();
        assertNull(failure);
        // Apps come back in JSON array order, and rating parses as a number.
        assertEquals(2, apps.size());
        assertEquals("com.example.first", apps.get(0).packageName);
        assertEquals("Second", apps.get(1).name);
        assertEquals(3.0, apps.get(1).rating, 0);
    }

    @Test
    public void anUnreachableServerEndsInOnFailed() throws Exception {
        // Stopping the server first leaves nothing listening, so onFailed receives an exception
        // and no list arrives.
        server.stop();
        request();
        assertNull(apps);
        assertNotNull(failure);
    }

    @Test
    public void moreAppsDialogShowsARowPerApp() throws Exception {
        MoreAppsDialog.Factory.INSTANCE.create(activity).builderUrl(AdConfig.Companion.appsUrl())
                .builderSource("apps").builderMedium("type").builderCampaign("json").show(DialogMode.SHEET_BOTTOM);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // The recycler fills after the dialog shows, so the test waits for both rows.
        TestPack.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void equalSizeKeysMeetInAHashSet() {
        // SizeKey(3, true) and SizeKey(3, false) collapse into one set entry, so the boolean does
        // not separate keys of equal size.
        assertEquals(1, new java.util.HashSet<>(List.of(new SizeKey(3, true), new SizeKey(3, false))).size());
    }
}
