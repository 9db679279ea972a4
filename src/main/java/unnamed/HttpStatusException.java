/*
 * IOException for failed HTTP requests. Only the int-only constructor puts the status code into
 * the message, and no constructor stores the code.
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public HttpStatusException(int statusCode) {
        super(StringFormat.concat("Http request failed with status code: ", statusCode), null);
    }

    public HttpStatusException(String message, int statusCode) {
        super(message, null);
    }

    public HttpStatusException(String detailMessage) {
        super(detailMessage, null);
    }
}
