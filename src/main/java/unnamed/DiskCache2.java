/*
 * A disk cache contract where files are looked up and written by Glide Key.
 */
package unnamed;

import java.io.File;

import com.bumptech.glide.load.Key;

public interface DiskCache2 {

    File getFile(Key key);

    void put(Key key, Writer writer);

    interface Factory {

    }

    interface Writer {
    }

}
