package com.alipay.mobile.socialcommonsdk.api.util;

import android.content.Context;

import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

/** Helpers of the social bundles: the logged-in user and unit conversion. */
public class BaseHelperUtil {
    /** The logged-in user's info, or null when no one is logged in or the auth service is absent. */
    public static UserInfo obtainUserInfo() {
        AuthService authService = AlipayApplication.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(AuthService.class.getName());
        return authService == null ? null : authService.getUserInfo();
    }

    /** The logged-in user's id, or null when there is none. */
    public static String obtainUserId() {
        UserInfo userInfo = obtainUserInfo();
        return userInfo == null ? null : userInfo.getUserId();
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
