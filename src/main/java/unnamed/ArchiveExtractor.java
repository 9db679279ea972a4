/*
 * extract opens the archive once and goes through its entries in order. It copies each file
 * through an 8 KB buffer and tells the listener the progress after each entry.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a zip archive into a folder, keeping its paths below that folder.
 */
public final class ArchiveExtractor {

    public interface ProgressListener {
        void onProgress(int percent);
    }

    /**
     * An entry whose path would leave the destination is refused, and the whole extraction with
     * it.
     */
    public void extract(String archivePath, String destinationPath, ProgressListener listener) throws IOException {
        // Canonical paths resolve ".." and links, so the prefix test catches an entry such as
        // "../x". The separator added to the end stops a sibling such as "out2" from matching
        // "out".
        File destination = new File(destinationPath).getCanonicalFile();
        String prefix = destination.getPath() + File.separator;
        try (ZipFile zip = new ZipFile(archivePath)) {
            int total = zip.size();
            int done = 0;
            for (ZipEntry entry : Collections.list(zip.entries())) {
                File target = new File(destination, entry.getName()).getCanonicalFile();
                if (!target.getPath().startsWith(prefix)) {
                    throw new IOException("Entry outside the destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // A file entry may come without an entry for its folder, so the parent folders
                    // are made here.
                    target.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        for (int read; (read = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
                // Progress counts entries, not bytes: with 3 entries the listener hears 33, 66 and
                // 100. An empty archive never reaches this division.
                listener.onProgress(++done * 100 / total);
            }
        }
    }
}
