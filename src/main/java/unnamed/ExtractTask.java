/*
 * Runs the extractor on a background thread, and AsyncTask carries each percent it reports and the
 * final outcome to the main thread. There the listener hears progressUpdate for each percent, then
 * exactly one of downloadCompleted or downloadFailed, chosen by whether doInBackground returned
 * null.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.IOException;

/**
 * Unpacks an archive off the main thread and tells the listener its progress and its end.
 */
public final class ExtractTask extends AsyncTask<Void, Integer, String> {
    public final ArchiveExtractor extractor;
    public final String archivePath;
    public final String destinationPath;
    public final ExtractListener listener;

    public ExtractTask(ArchiveExtractor extractor, String archivePath, String destinationPath, ExtractListener listener) {
        this.extractor = extractor;
        this.archivePath = archivePath;
        this.destinationPath = destinationPath;
        this.listener = listener;
    }

    /** Returns null when done, else what went wrong. */
    @Override
    protected String doInBackground(Void... params) {
        try {
            extractor.extract(archivePath, destinationPath, new ArchiveExtractor.ProgressListener() {
                @Override
                public void onProgress(int percent) {
                    // publishProgress queues the percent for onProgressUpdate on the main thread.
                    publishProgress(percent);
                }
            });
            return null;
        } catch (IOException e) {
            // String.valueOf turns a null message into "null", so every IOException still yields a
            // non-null error and reaches downloadFailed.
            return String.valueOf(e.getMessage());
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.progressUpdate(values[0]);
    }

    @Override
    protected void onPostExecute(String error) {
        if (error == null) {
            // Extraction has no download details to pass, so null goes in their place.
            listener.downloadCompleted(null);
        } else {
            listener.downloadFailed(error);
        }
    }
}
