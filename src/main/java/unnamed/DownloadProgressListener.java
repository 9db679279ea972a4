/*
 * Relays download events from a DownloadCallback to the owning download service's ResultReceiver.
 * Each callback reads the current download details from the service, picks the matching status
 * message and sends it before the event-specific update. A missing details object, status-message
 * set or receiver ends the callback with an exception before anything is sent.
 */
package unnamed;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.garlevan.textonphotos.service.DropBoxDownloadService;
import com.garlevan.textonphotos.service.DropBoxDownloadService.DownloadDetails;
import com.garlevan.textonphotos.service.DropBoxDownloadService.ServiceCallback;

import java.io.File;

public final class DownloadProgressListener implements DownloadCallback {
    public final ServiceCallback serviceCallback;

    @Override
    public void onProgress(int progress) {
        DropBoxDownloadService dropBoxDownloadService = this.serviceCallback.downloadService;
        DownloadDetails details = this.serviceCallback.downloadService.getDownloadDetails();
        // The throw null after each check makes the method exit with a NullPointerException
        // whatever the preceding call does.
        if (details == null) {
            Preconditions.throwNpe();
            throw null;
        } else if (details.statusMessages == null) {
            Preconditions.throwNpe();
            throw null;
        } else {
            String statusText = details.statusMessages.progressStatus;
            ResultReceiver receiver = this.serviceCallback.downloadService.getReceiver();
            if (receiver == null) {
                Preconditions.throwNpe();
                throw null;
            }
            // Status text goes out before the progress value, so the receiver sees the message for
            // the current phase first.
            dropBoxDownloadService.sendStatusText(statusText, receiver);
            dropBoxDownloadService.sendProgress(progress, receiver);
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        DropBoxDownloadService dropBoxDownloadService = this.serviceCallback.downloadService;
        DownloadDetails details = this.serviceCallback.downloadService.getDownloadDetails();
        if (details == null) {
            Preconditions.throwNpe();
            throw null;
        } else if (details.statusMessages == null) {
            Preconditions.throwNpe();
            throw null;
        } else {
            String statusText = details.statusMessages.failedStatus;
            ResultReceiver receiver = this.serviceCallback.downloadService.getReceiver();
            if (receiver == null) {
                Preconditions.throwNpe();
                throw null;
            }
            dropBoxDownloadService.sendStatusText(statusText, receiver);
            // The caller's error message travels alongside the generic failed status text.
            dropBoxDownloadService.sendFailed(receiver, errorMessage);
        }
    }

    @Override
    public void onSuccess() {
        DownloadDetails downloadDetails = this.serviceCallback.downloadService.getDownloadDetails();
        if (downloadDetails == null) {
            Preconditions.throwNpe();
            throw null;
        } else if (downloadDetails.statusMessages == null) {
            Preconditions.throwNpe();
            throw null;
        } else {
            String statusText = downloadDetails.statusMessages.completeStatus;
            ResultReceiver receiver = this.serviceCallback.downloadService.getReceiver();
            if (receiver == null) {
                Preconditions.throwNpe();
                throw null;
            }
            // The completion status is sent straight on the receiver with result code 100 under
            // the key status_text, rather than through sendStatusText.
            Bundle bundle = new Bundle();
            bundle.putString("status_text", statusText);
            receiver.send(100, bundle);
            // File.listFiles returns null when the destination is not a readable directory, which
            // the following check turns into an exception.
            File[] listFiles = new File(downloadDetails.destinationPath).listFiles();
            Preconditions.checkExpressionValueIsNotNull(listFiles, "files.listFiles()");
            // Progress and completion are only reported when files were downloaded
            if (!(listFiles.length == 0)) {
                this.serviceCallback.downloadService.sendStatusText(downloadDetails.statusMessages.filesFoundStatus, receiver);
                this.serviceCallback.downloadService.sendProgress(100, receiver);
                // Completion is signalled last, after the files-found text and a progress of 100.
                this.serviceCallback.downloadService.sendCompleted(receiver);
            }
        }
    }

    public DownloadProgressListener(ServiceCallback serviceCallback) {
        this.serviceCallback = serviceCallback;
    }
}
