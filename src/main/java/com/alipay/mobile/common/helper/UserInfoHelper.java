package com.alipay.mobile.common.helper;

import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

/** The logged-in user as the sign-in service (AuthService) of the micro-app context knows it. */
public class UserInfoHelper {
    private static final UserInfoHelper INSTANCE = new UserInfoHelper();

    public static UserInfoHelper getInstance() {
        return INSTANCE;
    }

    /** The logged-in user, or null when nobody is logged in or there is no sign-in service. */
    public UserInfo getUserInfo(MicroApplicationContext context) {
        if (context == null) {
            return null;
        }
        AuthService authService = context.getExtServiceByInterface(AuthService.class.getName());
        return authService == null ? null : authService.getUserInfo();
    }
}
