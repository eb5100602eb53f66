/*
 * An unchecked error carrying the server's code and message; the exception message joins them, so
 * code E1 with message failed gives "E1: failed".
 */
package exception;

/**
 * 服务端返回的业务错误：错误码与错误信息
 */
public class ServerException extends RuntimeException {
    private final String errorCode;
    private final String errorMessage;

    public ServerException(String errorCode, String errorMessage) {
        super(errorCode + ": " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
