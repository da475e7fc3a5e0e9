/*
 * Answers whether the "my app" second floor applies to the current login user. It combines
 * HomeConfig switches with a per-user answer from UsualManager, cached in a static map.
 * getInstance lazily builds one shared object. isPullRealSecond adds the pull-real-view switch on
 * top of isSecond. The config switch is read on every call, but UsualManager is asked only once
 * per user.
 */
package com.alipay.android.phone.home.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.appstoreapp.usual.UsualManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MyAppSecondFloor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds one entry per login user id. Each is filled on the first isSecond call for that user
     * that passes the config check and then reused. Nothing here clears it, so the value lasts
     * for the life of the process.
     */
    private static HashMap<String, Boolean> secondFloorCache = new HashMap<>();
    /**
     * Built on the first getInstance call and returned on every later one.
     */
    private static MyAppSecondFloor instance;

    public MyAppSecondFloor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static MyAppSecondFloor getInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", MyAppSecondFloor.class);
            if (result.isSupported) {
                return (MyAppSecondFloor) result.result;
            }
        }
        if (instance == null) {
            synchronized (MyAppSecondFloor.class) {
                if (instance == null) {
                    instance = new MyAppSecondFloor();
                }
            }
        }
        return instance;
    }

    public boolean isPullRealSecond() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Calls isSecond on the shared instance rather than this, which gives the same answer
        // because the cache is static.
        return getInstance().isSecond() && HomeConfig.homePullRealViewEnable();
    }

    public boolean isSecond() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // With the switch off, this returns before the cache is read or filled, so no entry is
        // added for the user.
        if (!HomeConfig.homePullSecondFloorEnable()) {
            return false;
        }
        HomeLoggerUtils.debug("MyAppSecondFloor", "kv isEmpty " + secondFloorCache.isEmpty());
        // The key is String.valueOf of the login id, so a null id would become the key "null".
        String userKey = String.valueOf(UserIdProcessor.getInstance().getAccountService().getCurrentLoginUserId());
        if (!secondFloorCache.containsKey(userKey)) {
            // UsualManager's answer for the current login user is computed only here, once per user.
            secondFloorCache.put(userKey, Boolean.valueOf(UsualManager.getInstance().isShowMyAppSecondFloor(UserIdProcessor.getInstance().getAccountService().getCurrentLoginUserId())));
        }
        HomeLoggerUtils.debug("MyAppSecondFloor", "kv get key " + String.valueOf(secondFloorCache.get(userKey)));
        Boolean b = secondFloorCache.get(userKey);
        // Falls back to false if no value is found for the key.
        if (b != null) {
            return b.booleanValue();
        }
        return false;
    }
}
