package unnamed;

import com.garlevan.textonphotos.service.DropBoxDownloadService.DownloadDetails;

/**
 * Hears what the download service reports about the components pack.
 */
public interface DownloadComponentsStatusListener {
    void downloadCompleted(DownloadDetails downloadDetails);

    void progressUpdate(int progress);

    void setStatusText(String statusText);

    void downloadFailed(String error);

    void downloadTimeout(String message);
}
