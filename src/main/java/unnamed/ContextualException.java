/*
 * An exception whose message is built from adSystem, an optional error value and an optional user
 * message. The offset string and the message are handed to BaseCredentials.
 */
package unnamed;

import com.dropbox.core.LocalizedText;

public class ContextualException extends BaseCredentials {
    public ContextualException(String adSystem, String unattainableOffset, LocalizedText userMessage, ErrorValue errorValue) {
        super(unattainableOffset, buildMessage(adSystem, userMessage, errorValue));
        // The null check can only run after super, since the super call must come first; that is
        // why buildMessage also tests errorValue for null.
        if (errorValue == null) {
            throw new NullPointerException("errorValue");
        }
    }

    /**
     * Starts from StringFormat.builderOf, then appends ": " and the error value, and " (user
     * message: ...)", each only when that value is non-null.
     */
    private static String buildMessage(String adSystem, LocalizedText userMessage, ErrorValue errorValue) {
        StringBuilder builder = StringFormat.builderOf("Exception in ", adSystem);
        if (errorValue != null) {
            builder.append(": ");
            builder.append(errorValue);
        }
        if (userMessage != null) {
            builder.append(" (user message: ");
            builder.append(userMessage);
            builder.append(")");
        }
        return builder.toString();
    }

}
