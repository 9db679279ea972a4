package unnamed;

/** An exception that carries a message code beside its message. */
public class BaseException extends Exception {
    public final String messageCode;

    public BaseException(String message, String messageCode) {
        super(message);
        this.messageCode = messageCode;
    }

    public BaseException(String message, String messageCode, Throwable cause) {
        super(message, cause);
        this.messageCode = messageCode;
    }
}
