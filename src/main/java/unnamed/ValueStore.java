/*
 * A deprecated Store backed by a HashMap from String keys to values.
 */
package unnamed;

import java.util.HashMap;

@Deprecated
public final class ValueStore implements Store {
    public final HashMap<String, Object> values = new HashMap<String, Object>();
}
