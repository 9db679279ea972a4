/*
 * A key compared by size alone. Two keys with the same size but different enabled flags are equal
 * and share a hash code.
 */
package unnamed;

public final class SizeKey {
    public int size;
    public boolean enabled;

    public SizeKey(int size, boolean enabled) {
        this.size = size;
        this.enabled = enabled;
    }

    public  boolean equals(Object other) {
        return other instanceof SizeKey && ((SizeKey)other).size == this.size;
    }

    @Override
    public int hashCode() {
        return size;
    }

}
