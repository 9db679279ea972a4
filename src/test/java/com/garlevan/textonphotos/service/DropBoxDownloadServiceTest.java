/*
 * Runs the download service against a local HTTP server that serves a freshly written pack from a
 * temporary folder, with the base URL set through a system property. Each test builds the same
 * request the components screen makes, runs the service on the test thread and records every
 * listener callback as a string. Callbacks can arrive later, so tests wait until a completed,
 * failed or timeout report appears and then check the whole sequence.
 */
package com.garlevan.textonphotos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.TestPack;
import com.garlevan.textonphotos.service.DropBoxDownloadService.DownloadDetails;
import com.garlevan.textonphotos.service.DropBoxDownloadService.StatusReceiver;

import java.io.File;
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
import org.robolectric.RuntimeEnvironment;

import standin.LocalServer;
import unnamed.DownloadComponentsStatusListener;
import unnamed.DownloadStatusMessages;

@RunWith(RobolectricTestRunner.class)
public class DropBoxDownloadServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callbacks in arrival order, as "completed", "progress N", "status text", "failed error" or
     * "timeout message".
     */
    private final List<String> reports = new ArrayList<>();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        TestPack.write(context, folder.getRoot());
        // Serves from the temporary folder that holds components.zip.
        server = new LocalServer(folder.getRoot(), 0);
        // The trailing slash is dropped because the archive paths passed to download begin with
        // one.
        System.setProperty("textonphotos.dropboxUrl", server.url("").replaceAll("/$", ""));
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so the property does not carry into other tests in the same JVM.
        System.clearProperty("textonphotos.dropboxUrl");
    }

    /** The download as ComponentsActivity.startComponentsDownload asks for it. */
    private void download(String archiveUrl) throws Exception {
        String[] messages = context.getResources().getStringArray(R.array.download_assets_status);
        DownloadDetails details = new DownloadDetails(archiveUrl, context.getDir("temp", 0).getAbsolutePath());
        details.setExtractArchive(true);
        details.setArchiveName(new File(archiveUrl).getName());
        details.destinationPath = new File(context.getFilesDir(), "components").getAbsolutePath();
        details.setFileName("token");
        // Needs at least 14 entries in download_assets_status; tests later match entries 2 and 3
        // against status reports.
        details.statusMessages = new DownloadStatusMessages(messages[0], messages[1], messages[2], messages[3],
                messages[4], messages[5], messages[6], messages[7], messages[8], messages[9], messages[10],
                messages[11], messages[12], messages[13]);
        StatusReceiver receiver = StatusReceiver.Companion.create(details, new DownloadComponentsStatusListener() {
            @Override
            public void downloadCompleted(DownloadDetails downloadDetails) {
                reports.add("completed");
            }

            @Override
            public void progressUpdate(int progress) {
                reports.add("progress " + progress);
            }

            @Override
            public void setStatusText(String statusText) {
                reports.add("status " + statusText);
            }

            @Override
            public void downloadFailed(String error) {
                reports.add("failed " + error);
            }

            @Override
            public void downloadTimeout(String message) {
                reports.add("timeout " + message);
            }
        });
        Intent intent = new Intent(context, DropBoxDownloadService.class)
                .putExtra("downloader_receiver", receiver)
                .putExtra("download_details", receiver.getDownloadDetails());
        // handleIntent calls onHandleIntent directly on this thread instead of through the
        // service's worker.
        Robolectric.buildIntentService(DropBoxDownloadService.class, intent).create().handleIntent();
    }

    private boolean ended() {
        for (String report : reports) {
            // Completion, failure and timeout are the terminal reports; progress and status
            // reports do not end the wait.
            if (report.equals("completed") || report.startsWith("failed") || report.startsWith("timeout")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void thePackIsDownloadedAndUnpackedIntoComponents() throws Exception {
        download("/components.zip");
        TestPack.waitFor(this::ended);
        assertTrue(reports.toString(), reports.contains("completed"));
        // Entry 2 of the status array must be among a successful run's status texts.
        assertTrue(reports.contains("status " + context.getResources().getStringArray(R.array.download_assets_status)[2]));
        for (String entry : TestPack.ENTRIES) {
            assertTrue(entry, new File(context.getFilesDir(), "components/" + entry).isFile());
        }
        // The downloaded archive stays in the temp directory after unpacking.
        assertTrue(new File(context.getDir("temp", 0), "components.zip").isFile());
    }

    @Test
    public void aMissingArchiveReportsFailure() throws Exception {
        download("/missing.zip");
        TestPack.waitFor(this::ended);
        // There must be exactly one failure report, so a missing file is not reported as failed
        // twice.
        assertEquals(1, reports.stream().filter(r -> r.startsWith("failed ")).count());
        assertTrue(reports.contains("status " + context.getResources().getStringArray(R.array.download_assets_status)[3]));
        assertTrue(reports.toString(), !reports.contains("completed"));
    }

    @Test
    public void aRestartWithoutItsIntentIsIgnored() {
        // A null intent, as a restarted service receives, must return without error. reports stays
        // empty because no listener was created here.
        Robolectric.buildIntentService(DropBoxDownloadService.class).create().get().onHandleIntent(null);
        assertTrue(reports.isEmpty());
    }

    @Test
    public void offlineReportsTheNoNetworkStatus() throws Exception {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        download("/components.zip");
        TestPack.waitFor(this::ended);
        // Offline, the reports must be exactly this status and then this timeout, in order, with
        // no progress.
        assertEquals(List.of("status " + context.getString(R.string.no_network_found),
                "timeout " + context.getString(R.string.no_network_found_txt)), reports);
    }
}
