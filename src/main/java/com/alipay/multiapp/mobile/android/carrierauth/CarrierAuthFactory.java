/*
 * Hands out shared carrier service objects. There is one CarrierAuthServiceImpl per non-empty key,
 * created on first request and kept in a static map, plus a single lazily created
 * CarrierCarrierFetchEnvServiceImpl. Both getters check, take the class lock and check again, so
 * concurrent first calls build only one instance. Each getter first consults changeQuickRedirect
 * through PatchProxy and returns that result when it reports the call as supported.
 */
package com.alipay.multiapp.mobile.android.carrierauth;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.andriod.carrierauth.CarrierAuthService;
import com.alipay.multiapp.mobile.andriod.carrierauth.CarrierFetchEnvService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class CarrierAuthFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CarrierFetchEnvService mFetchEnvService;
    /**
     * ConcurrentHashMap lets the unlocked containsKey and get run safely beside puts. No code here
     * removes entries, so a key's service is kept for the life of the class.
     */
    private static Map<String, CarrierAuthService> mCarrierMap = new ConcurrentHashMap<>();

    public CarrierAuthFactory(){
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
    public static CarrierAuthService getCarrierAuthService(String str) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, null, changeQuickRedirect, "2", String.class, CarrierAuthService.class);
            if (proxy.isSupported) {
                return (CarrierAuthService) proxy.result;
            }
        }
        // A null or empty key yields null instead of a service, so callers must check the result.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (!mCarrierMap.containsKey(str)) {
            synchronized (CarrierAuthFactory.class) {
                // This is a second check inside the lock. If two threads ask for key "x" at once,
                // both pass the outer check, but only the first to take the lock puts a
                // CarrierAuthServiceImpl. The second sees the entry and skips creating one.
                if (!mCarrierMap.containsKey(str)) {
                    mCarrierMap.put(str, new CarrierAuthServiceImpl(str));
                }
            }
        }
        return mCarrierMap.get(str);
    }

    public static CarrierFetchEnvService getFetchEnvService() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "3", CarrierFetchEnvService.class);
            if (proxy.isSupported) {
                return (CarrierFetchEnvService) proxy.result;
            }
        }
        // This uses the same check, lock and recheck pattern on the same class lock, so the
        // environment service is created once and then reused.
        if (mFetchEnvService == null) {
            synchronized (CarrierAuthFactory.class) {
                if (mFetchEnvService == null) {
                    mFetchEnvService = new CarrierCarrierFetchEnvServiceImpl();
                }
            }
        }
        return mFetchEnvService;
    }
}
