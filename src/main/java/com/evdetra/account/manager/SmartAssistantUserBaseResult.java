/*
 * Shared outcome of an account call, written through the package-private fields by
 * SmartAssistantUserResultUtil.fill; before fill runs, resultCode reads FAILED and subCode is
 * empty.
 */
package com.evdetra.account.manager;

/** What every account RPC wrapper hands back to SmartAssistantUserManager. */
public class SmartAssistantUserBaseResult {
    boolean suc;
    String resultCode = SmartAssistantUserResultUtil.FAILED;
    String subCode = "";
    String memo;

    public boolean getSuc() {
        return suc;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getMemo() {
        return memo;
    }
}
