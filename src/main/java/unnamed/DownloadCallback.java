package unnamed;

/**
 * Hears how a file operation goes: its progress in percent, then success or failure.
 */
public interface DownloadCallback {
    void onSuccess();

    void onFailed(String message);

    void onProgress(int progress);
}
