/*
 * Keeps one process-wide CarrierLoginServiceImpl. It is created lazily on the first get and torn
 * down by destroy, so callers share a single service between those two calls.
 */
package com.alipay.multiapp.mobile.android.carrierlogin;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;

/**
 * 二网登录工厂类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class CarrierLoginFactory {

    /**
     * Volatile so the unlocked null check in both methods sees a fully built instance that another
     * thread published.
     */
    private static volatile CarrierLoginServiceImpl instance;

    public static void destroyCarrierLoginService() {
        UnifyAuthLogger.info("CarrierLoginFactory", "destroyCarrierLoginService");
        if (instance != null) {
            synchronized (CarrierLoginFactory.class) {
                if (instance != null) {
                    instance.destroy();
                    instance = null;
                }
            }
        }
    }

    public static CarrierLoginService getCarrierLoginService(boolean isTaobao) {
        UnifyAuthLogger.info("CarrierLoginFactory", "getCarrierLoginService");
        if (null == instance) {
            synchronized (CarrierLoginFactory.class) {
                // The boolean flag matters only to the call that creates the instance. Later calls
                // get the existing object whatever flag they pass, until destroy clears it.
                if (null == instance) {
                    instance = new CarrierLoginServiceImpl(isTaobao);
                }
            }
        }
        return instance;
    }

}
