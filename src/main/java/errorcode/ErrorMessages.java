/*
 * Holds the two server error codes the client reacts to, as fixed strings returned by one shared
 * instance.
 */
package errorcode;

/**
 * 服务端错误码中需要客户端处理的几个
 */
public final class ErrorMessages {
    public static final ErrorMessages INSTANCE = new ErrorMessages();

    private ErrorMessages() {
    }

    /**
     * 登录失效
     */
    public String getTokenInvalidCode() {
        return "apperr.1001";
    }

    /**
     * 终端失效（账号在其他设备登录）
     */
    public String getTerminalInvalidCode() {
        return "apperr.1002";
    }
}
