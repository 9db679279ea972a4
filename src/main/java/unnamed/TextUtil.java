package unnamed;

/** Text checks. */
public final class TextUtil {
    private TextUtil() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
