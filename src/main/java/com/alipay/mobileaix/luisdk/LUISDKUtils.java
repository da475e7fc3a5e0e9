/*
 * Static helpers for the LUI SDK: mapping query end-reason codes to log labels, looking up the
 * logged-in user id through the framework's AccountService, and a switch that selects the XUI
 * session path.
 */
package com.alipay.mobileaix.luisdk;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AccountService;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level= "container", Product = "MaiDecision")
public class LUISDKUtils {

    /**
     * Maps codes -1, 0, 4, 5, 6 and 7 to labels used in logs; any other code, such as 1, yields an
     * empty string.
     */
    public static String getEndReasonStr(int endReason) {
        if (endReason == -1) {
            return "empty";
        } else if (endReason == 0) {
            return "error";
        } else if (endReason == 4) {
            return "end";
        } else if (endReason == 5) {
            return "stop";
        } else if (endReason == 7) {
            return "timeOut";
        } else if (endReason == 6) {
            return "rewrite";
        }
        return "";
    }

    /**
     * 获取当前登录的userId
     */
    public static String getLoginUserId() {
        // Returns null when no account service is registered.
        AccountService accountService = (AccountService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AccountService.class.getName());
        String userId = null;
        if (accountService != null) {
                userId = accountService.getCurrentLoginUserId();
        }
        return userId;
    }

    /**
     * Returns true on every call.
     */
    public static Boolean useXUISession() {
        return true;
    }
}
