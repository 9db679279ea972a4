/*
 * A one-argument function type, compatible with Kotlin, that takes P1 and returns R.
 */
package unnamed;

import kotlin.Function;

public interface ResultFunction<P1, R> extends Function<R> {
    R apply(P1 value);
}
