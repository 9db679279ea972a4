package unnamed;

/** Lends arrays of a given size and takes them back. */
public interface SizedArrayPool {
    <T> T getArray(int size, Class<T> arrayClass);

    <T> void putArray(T array);
}
