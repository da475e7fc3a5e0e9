/*
 * Resolves the logged-in user's details by walking from the application instance to the
 * micro-application context and then to the AuthService extension, and getUserId narrows that
 * result to the id.
 */
package com.alipay.mobile.myarchivesapp.user;

import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class UserUtils {

    /**
     * 获取当前用户的userId
     */
    public static String getUserId() {
        UserInfo userInfo = getUserInfo();
        // Null propagates: if there is no context, no AuthService or no user info, the caller gets
        // null instead of an exception.
        if (userInfo == null) {
            return null;
        }
        return userInfo.getUserId();
    }

    public static UserInfo getUserInfo() {
        // 获取微应用上下文接口
        MicroApplicationContext microApplicationContext;
        AlipayApplication application = AlipayApplication.getInstance();
        microApplicationContext = application.getMicroApplicationContext();

        if (microApplicationContext == null) {
            return null;
        }
        // The service is looked up by the interface's fully qualified class name.
        AuthService mAuthService = (AuthService) microApplicationContext.getExtServiceByInterface(AuthService.class.getName());
        if(mAuthService == null) return null;
        return mAuthService.getUserInfo();
    }
}
