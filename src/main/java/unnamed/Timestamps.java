/*
 * Parses and formats dates as UTC text ending in a literal Z, so parse throws ParseException on
 * text that lacks it.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Timestamps as UTC text, e.g. 2015-05-12T15:50:38Z. */
public final class Timestamps {
    private Timestamps() {
    }

    /**
     * Builds a new formatter on each call, because SimpleDateFormat keeps mutable state and cannot
     * be shared between threads; Locale.US keeps the digits ASCII.
     */
    private static DateFormat utc() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static Date parse(String text) throws ParseException {
        return utc().parse(text);
    }

    public static String format(Date date) {
        return utc().format(date);
    }
}
