/*
 * Maps data classes to Glide resource encoders. getEncoder walks the entries in registration order
 * and returns the first encoder whose class equals or is a supertype of the requested class, or
 * null if none matches. Both methods lock the registry, so registration and lookup may run on
 * different threads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class EncoderRegistry {

    public final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(Class<T> dataClass, ResourceEncoder<T> encoder) {
        entries.add(new Entry<>(dataClass, encoder));
    }

    public synchronized <T> ResourceEncoder<T> getEncoder(Class<T> dataClass) {
        for (Entry<?> entry : entries) {
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                // The unchecked cast relies on the assignability check above.
                return (ResourceEncoder<T>) (ResourceEncoder<?>) entry.encoder;
            }
        }
        return null;
    }

    public static final class Entry<T> {

        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public Entry(Class<T> dataClass, ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }

}
