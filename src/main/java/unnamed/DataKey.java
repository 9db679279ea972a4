package unnamed;

/** The data side of a {@link ResourceCacheKey}. */
public interface DataKey {
}
