package unnamed;

import java.io.File;

/**
 * File cache addressed by Key; put stores an entry through a Writer.
 */
public interface DiskCache2 {

    File getFile(Key key);

    void put(Key key, Writer writer);

    interface Factory {

    }

    interface Writer {
    }

}
