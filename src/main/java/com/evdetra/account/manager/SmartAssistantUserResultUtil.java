package com.evdetra.account.manager;

/**
 * Result codes of the account RPC wrappers: resultCode is SUCCESS or FAILED (the server's success
 * flag), subCode the server's own result code.
 */
public final class SmartAssistantUserResultUtil {
    public static final String SUCCESS = "SUCCESS";
    public static final String FAILED = "FAILED";

    private SmartAssistantUserResultUtil() {
    }

    static <T extends SmartAssistantUserBaseResult> T fill(T result, Boolean success, Integer code, String msg) {
        result.suc = Boolean.TRUE.equals(success);
        result.resultCode = result.suc ? SUCCESS : FAILED;
        result.subCode = code == null ? "" : String.valueOf(code);
        result.memo = msg;
        return result;
    }
}
