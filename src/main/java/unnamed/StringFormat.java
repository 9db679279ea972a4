/*
 * Static helpers that join strings with a StringBuilder or with the + operator.
 */
package unnamed;

/** String concatenation helpers. */
public final class StringFormat {
    private StringFormat() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Parts are appended in order; a null part appends the text null, and no parts give an empty
     * builder.
     */
    public static StringBuilder builderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static String concat(String start, Object value) {
        return start + value;
    }

    public static String format(String... parts) {
        return builderOf(parts).toString();
    }

    /**
     * Appends to the caller's builder, so the result includes what the builder held before, and
     * the builder keeps the new parts.
     */
    public static String appendAndBuild(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
