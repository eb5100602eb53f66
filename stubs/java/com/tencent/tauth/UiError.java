// Stand-in for the QQ SDK (not served): why a QQ request failed.
package com.tencent.tauth;

public class UiError {

    public final int errorCode;
    public final String errorMessage;

    /**
     * The QQ SDK's UiError also carries errorDetail and takes it as a third constructor argument;
     * this stub has neither.
     */
    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
