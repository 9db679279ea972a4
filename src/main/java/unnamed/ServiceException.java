/*
 * An exception that carries a message and a message code, optionally with a cause, all passed
 * straight to BaseException.
 */
package unnamed;

public class ServiceException extends BaseException
{
    //----------------------------------------------------------------------
    //    CONSTRUCTORS
    //----------------------------------------------------------------------

    public ServiceException(String message, String messageCode)
    {
        super(message, messageCode);
    }

    /**
     * Passes the cause on so that the underlying failure stays in the exception chain.
     */
    public ServiceException(String message, String messageCode, Throwable cause)
    {
        super(message, messageCode, cause);
    }
}
