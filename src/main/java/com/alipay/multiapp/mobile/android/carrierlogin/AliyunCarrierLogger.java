/*
 * Adapts the PnsLoggerHandler callbacks from the gateway auth SDK to UnifyAuthLogger. Each level
 * maps to the matching logger call under one fixed tag, so all SDK lines can be filtered together.
 */
package com.alipay.multiapp.mobile.android.carrierlogin;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;
import com.mobile.auth.gatewayauth.PnsLoggerHandler;

/**
 * 二网日志
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class AliyunCarrierLogger implements PnsLoggerHandler {
    private static final String TAG = "[Aliyun]";

    @Override
    public void debug(String value) {
        UnifyAuthLogger.debug(TAG, value);
    }

    @Override
    public void error(String value) {
        UnifyAuthLogger.error(TAG, value, null);
    }

    @Override
    public void info(String value) {
        UnifyAuthLogger.info(TAG, value);
    }

    /**
     * UnifyAuthLogger is given no monitor level here. Monitor messages therefore go out at info
     * level under the tag plus a "-monitor" suffix, which keeps them apart from plain info lines.
     */
    @Override
    public void monitor(String value) {
        UnifyAuthLogger.info(TAG + "-monitor", value);
    }

    @Override
    public void verbose(String value) {
        UnifyAuthLogger.verbose(TAG, value);
    }

    @Override
    public void warning(String value) {
        UnifyAuthLogger.warn(TAG, value, null);
    }
}
