/*
 * Lists merchant authentication states, each carrying a string code from "1" to "3" returned by
 * getCode, separate from the enum's ordinal, which starts at 0.
 */
package com.talnevel.dgj.entity.enums;

/**
 * @Description: 商户认证状态
 */
public enum MerchantAuthStatus {

    /**
     * 未完成状态
     */
    INCOMPLETE("1"),

    /**
     * 冻结状态
     */
    FREEZE("2"),

    /**
     * 商户认证完成
     */
    COMPLETE("3");

    private final String code;

    MerchantAuthStatus(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
