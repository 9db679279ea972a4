/*
 * Wraps a caller's DownloadCallback for one subdirectory move. On success it first deletes the
 * boxed directory recursively, then passes the success on. Failure messages and progress pass
 * through unchanged. A null inner listener drops every event. The box must hold a File before
 * onSuccess runs, as moveDirectories ensures.
 */
package unnamed;

import java.io.File;

public final class ForwardingListener implements DownloadCallback {
    public final SerializableBox file;
    public final DownloadCallback listener;

    public ForwardingListener(SerializableBox serializableBox, DownloadCallback downloadCallback) {
        this.file = serializableBox;
        this.listener = downloadCallback;
    }

    @Override
    public void onSuccess() {
        // Deletion happens only after a reported success, so a failed copy leaves the source
        // directory in place.
        FileUtils.INSTANCE.deleteRecursively((File) this.file.value);
        FileUtils fileUtils = FileUtils.INSTANCE;
        String tag = FileUtils.TAG;
        DownloadCallback downloadCallback = this.listener;
        if (downloadCallback != null) {
            downloadCallback.onSuccess();
        }
    }

    @Override
    public void onFailed(String message) {
        FileUtils fileUtils = FileUtils.INSTANCE;
        String tag = FileUtils.TAG;
        DownloadCallback downloadCallback = this.listener;
        if (downloadCallback != null) {
            downloadCallback.onFailed(message);
        }
    }

    @Override
    public void onProgress(int progress) {
        DownloadCallback downloadCallback = this.listener;
        if (downloadCallback != null) {
            downloadCallback.onProgress(progress);
        }
    }
}
