/*
 * Holds one Source inside a DataSetListener.
 */
package unnamed;

public final class SourceHolder implements DataSetListener {
    public final Source source;

    public SourceHolder(Source source) {
        this.source = source;
    }
}
