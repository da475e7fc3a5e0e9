/*
 * Its only helper looks up the current user's id through the framework's auth service.
 */
package com.alipay.mobile.wallet.manufacture.minors;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

/** Shared helpers of the minors mode. */
@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
public class BaseUtils {
    private static final String TAG = "BaseUtils";

    /** The logged-in user's id; "" for a guest or without the account service. */
    public static String getUserId() {
        // The service is looked up by its interface name on every call; a null result falls
        // through to the guest path below.
        AuthService authService = (AuthService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(AuthService.class.getName());
        if (authService != null && authService.getUserInfo() != null) {
            return authService.getUserInfo().getUserId();
        }
        // Logged at info level, since having no user info is a normal case.
        LogUtils.info(TAG, "no user info");
        return "";
    }
}
