package unnamed;

/**
 * Empty marker types; neither declares any members.
 */
public interface Marker {
    public interface SubMarker {
    }
}
