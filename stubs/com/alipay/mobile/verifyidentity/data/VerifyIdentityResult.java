/*
 * Stand-in for the identity-verification SDK's result (the verify engine is not here): a code
 * ("1000" passed, "1001" failed as the callers read it) and a message.
 */
package com.alipay.mobile.verifyidentity.data;

public class VerifyIdentityResult {
    private final String code;
    private final String message;

    public VerifyIdentityResult(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
