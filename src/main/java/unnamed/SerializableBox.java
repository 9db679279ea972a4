package unnamed;

import java.io.Serializable;

/**
 * Wraps any type to be a Serializable.
 * @param <T> The value type.
 */
public final class SerializableBox<T> implements Serializable {
    /**
     * Serializing succeeds only if the value is null or itself Serializable.
     */
    public T value;

    /**
     * Builds a representation of the box as a string.
     *
     * @return a string value
     */

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
