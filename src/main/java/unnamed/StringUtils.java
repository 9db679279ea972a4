/*
 * Static forwards to the string functions of kotlin.text.
 */
package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text's string functions, with the flags and masks of Kotlin's default arguments. */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Two nulls count as equal; with ignoreCase set, letters are compared without regard to case.
     */
    public static boolean equals(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    /**
     * Returns the first index of part at or after startIndex, or -1 when it is absent.
     */
    public static int indexOf(CharSequence text, String part, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, part, startIndex, ignoreCase);
    }

    public static String replace$default(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
