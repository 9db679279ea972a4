/*
 * A Glide encoder that writes a GIF's raw bytes to a file. The data is unwrapped from a Resource
 * to a GifDrawable, whose buffer is copied to the file.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

public class ByteBufferEncoder implements Encoder {
    public boolean encode(Object data, File file, Options options) {
        GifDrawable drawable = (GifDrawable)((Resource)data).get();
        // An IOException is swallowed, and the failure shows only as a false return.
        boolean success = false;

        try {
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
            success = true;
        } catch (IOException e) {

        }

        return success;
    }

    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE marks what is written as the original encoded data rather than a transformed
        // result.
        return EncodeStrategy.SOURCE;
    }
}
