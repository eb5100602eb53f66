/*
 * Wraps a request failure with a numeric category and turns it into one user-facing message, which
 * getMessage and toString both return.
 */
package exception;

/**
 * 请求失败：code 1000 未识别错误，1001 网络错误，1005 服务端业务错误（cause 为 ServerException）
 */
public class ApiException extends Exception {
    public static final int UNKNOWN = 1000;
    public static final int NETWORK_ERROR = 1001;
    public static final int SERVER_ERROR = 1005;

    private final int code;

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        Throwable cause = getCause();
        // A ServerException cause takes priority over the code and supplies the server's own
        // message; otherwise NETWORK_ERROR gets the network text and every other code gets the
        // generic text.
        if (cause instanceof ServerException) {
            return ((ServerException) cause).getErrorMessage();
        }
        if (code == NETWORK_ERROR) {
            return "网络连接失败，请稍后重试";
        }
        return "请求失败，请稍后重试";
    }

    @Override
    public String getMessage() {
        return getErrorMessage();
    }

    @Override
    public String toString() {
        return getErrorMessage();
    }
}
