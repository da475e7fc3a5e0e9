/*
 * Exposes the one-click login authentication service by delegating to the static accessor of
 * UnifyAuthenticationServiceImpl, logging each request at debug level.
 */
package com.alipay.multiapp.mobile.android.unifyauthentication;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.android.unifyauthentication.impl.UnifyAuthenticationServiceImpl;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;

/**
 * 一键登录工厂类
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class UnifyAuthenticationFactory {

    private static final String TAG = "UnifyAuthenticationFactory";


    /**
     * 获取UnifyAuthenticationServiceImpl
     */
    public static UnifyAuthenticationService getUnifyAuthenticationService() {
        UnifyAuthLogger.debug(TAG, "getUnifyAuthenticationservice begin");
        // This factory keeps no state of its own, so whether repeated calls return the same object
        // is decided by UnifyAuthenticationServiceImpl.
        return UnifyAuthenticationServiceImpl.getUnifyAuthenticationService();
    }

}
