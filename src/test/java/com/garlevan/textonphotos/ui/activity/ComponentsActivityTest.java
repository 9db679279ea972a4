/*
 * Checks the first-run screen that fetches a components description, starts the pack download
 * service and opens the main screen when done. A local server serves a fresh pack and a small JSON
 * naming it, and system properties point the screen and the service at that server. Started
 * services are only recorded, so tests take the recorded intent and run the service themselves.
 * Other tests cover the error view and its retry, the loading dots and how long the connectivity
 * receiver stays registered.
 */
package com.garlevan.textonphotos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.TestPack;
import com.garlevan.textonphotos.service.DropBoxDownloadService;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.LocalServer;
import unnamed.ProgressRunnable;
import unnamed.SharedPrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class ComponentsActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        TestPack.write(app, folder.getRoot());
        // The description names the archive to fetch, which sits beside components.zip in the
        // served folder.
        Files.write(new File(folder.getRoot(), "components.json").toPath(), "{\"pack\": \"components.zip\"}".getBytes("UTF-8"));
        server = new LocalServer(folder.getRoot(), 0);
        System.setProperty("textonphotos.componentsUrl", server.url("components.json"));
        // The download base URL drops its trailing slash, as in the service test.
        System.setProperty("textonphotos.dropboxUrl", server.url("").replaceAll("/$", ""));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("textonphotos.componentsUrl");
        System.clearProperty("textonphotos.dropboxUrl");
    }

    private Intent startedService() throws Exception {
        Intent[] service = new Intent[1];
        // The array lets the lambda store the intent it takes. getNextStartedService removes that
        // intent from the queue, so each call sees a newer one.
        TestPack.waitFor(() -> (service[0] = shadowOf(app).getNextStartedService()) != null);
        assertNotNull(service[0]);
        return service[0];
    }

    @Test
    public void thePackIsFetchedUnpackedFlaggedAndMainOpens() throws Exception {
        ComponentsActivity activity = Robolectric.buildActivity(ComponentsActivity.class).setup().get();
        Intent service = startedService();
        assertEquals(DropBoxDownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(DropBoxDownloadService.class, service).create().handleIntent();
        TestPack.waitFor(activity::isFinishing);

        assertTrue(new File(app.getFilesDir(), "components/" + TestPack.ENTRIES[0]).isFile());
        // Both flags must be saved once the pack is in place.
        assertTrue(SharedPrefsUtil.containsAll(app, "components_pack_downloaded", "components_pack_verified"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheServerDownTheErrorShowsAndTryAgainFetchesOnceItIsUp() throws Exception {
        // Stopping the server first makes the description fetch fail at startup.
        server.stop();
        ComponentsActivity activity = Robolectric.buildActivity(ComponentsActivity.class).setup().get();
        View error = activity.findViewById(R.id.error_server_view);
        TestPack.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_loading).getVisibility());

        // The new server may use a different address, so the description URL is set again before
        // retrying.
        server = new LocalServer(folder.getRoot(), 0);
        System.setProperty("textonphotos.componentsUrl", server.url("components.json"));
        activity.findViewById(R.id.ll_error_try_again).performClick();
        // The error view hides as soon as the button is clicked, before any fetch answers.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(DropBoxDownloadService.class.getName(), startedService().getComponent().getClassName());
    }

    @Test
    public void theLoadingDotsCycleAndStopWithTheScreen() throws Exception {
        ActivityController<ComponentsActivity> controller = Robolectric.buildActivity(ComponentsActivity.class).setup();
        TextView loading = controller.get().findViewById(R.id.tv_loading_status);
        Set<String> shown = new HashSet<>();
        // Polls for 7.5 s of real time; exactly these three texts may appear, and never one with
        // three dots.
        long end = System.currentTimeMillis() + 7500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            shown.add(loading.getText().toString());
            Thread.sleep(20);
        }
        assertEquals(Set.of("Loading", "Loading.", "Loading.."), shown);

        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        String last = loading.getText().toString();
        // After destroy, no new text may be set during 2.2 s of waiting.
        Thread.sleep(2200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(last, loading.getText().toString());

        // The runnable must stop when interrupted; join waits at most 3 s, after which the thread
        // must be dead.
        Thread dots = new Thread(new ProgressRunnable(controller.get()));
        dots.start();
        dots.interrupt();
        dots.join(3000);
        assertFalse(dots.isAlive());
    }

    @Test
    public void offlineOneReceiverWaitsForTheNetworkUntilTheScreenCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline from the start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<ComponentsActivity> controller = Robolectric.buildActivity(ComponentsActivity.class).setup();
        Intent connected = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(connected);
        shadowOf(Looper.getMainLooper()).idle();
        // One receiver is registered and stays registered after a CONNECTED broadcast.
        assertEquals(1, shadowOf(app).getReceiversForIntent(connected).size());
        controller.destroy();
        // Destroying the screen unregisters it.
        assertEquals(0, shadowOf(app).getReceiversForIntent(connected).size());
    }
}
