package unnamed;

import com.garlevan.textonphotos.service.DropBoxDownloadService.DownloadDetails;

/**
 * Hears how unpacking an archive goes: its progress in percent, then its end or its failure.
 */
public interface ExtractListener {
    void downloadCompleted(DownloadDetails downloadDetails);

    void downloadFailed(String error);

    void progressUpdate(Integer progress);
}
