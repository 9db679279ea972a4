package unnamed;

import java.util.BitSet;

/** The characters that split the parts of a url. */
public final class UrlDelimiters {
    public static final BitSet pathSeparators = new BitSet(256);

    static {
        pathSeparators.set('/');
    }

    private UrlDelimiters() {
    }
}
