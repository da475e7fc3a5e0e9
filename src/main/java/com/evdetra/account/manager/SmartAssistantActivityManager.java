/*
 * Keeps a static registry of login-related activities, one per LoginActivityType, holding each
 * through a weak reference so the registry alone does not keep it alive. addActivity stores an
 * entry, removeActivity finishes and drops one entry, and clearActivity finishes every live
 * activity and empties the map. Each method first defers to the patch redirect, and any exception
 * is logged rather than thrown.
 */
package com.evdetra.account.manager;

import android.app.Activity;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.model.LoginActivityType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 该类主要用来统一管理登录相关的Activity，用于移除以及统一清理
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantActivityManager {
    //热修复补丁的重定向入口
    public static ChangeQuickRedirect $PatchRedirect;

    private static final String TAG = "SmartAssistantActivityManager";

    //定义存储的Activity的hash表
    private static final Map<LoginActivityType, WeakReference<? extends Activity>> mLoginActivityMap = new HashMap<>();

    public SmartAssistantActivityManager() {
        ChangeQuickRedirect redirect = $PatchRedirect;
        if (redirect != null) {
            // Only when a redirect is installed can the proxy return code to run after
            // construction; otherwise the constructor does nothing.
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    //添加Activity，用于后续的清理
    public static void addActivity(LoginActivityType activityType, WeakReference<? extends Activity> pAddActivity) {
        ChangeQuickRedirect redirect = $PatchRedirect;
        // When the proxy reports the call as handled, the local body is skipped entirely.
        if (redirect != null && PatchProxy.proxy(new Object[]{activityType, pAddActivity, LoginActivityType.class, WeakReference.class, void.class}, null, redirect, "2").isSupported) {
            return;
        }
        try {
            // A null activityType fails at getName, which is caught below, so nothing is stored.
            SmartAssistantUserLog.i(TAG, "addActivity: " + activityType.getName());
            mLoginActivityMap.put(activityType, pAddActivity);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "addActivity error: " + e);
        }
    }

    //移除Activity
    public static void removeActivity(LoginActivityType activityType) {
        ChangeQuickRedirect redirect = $PatchRedirect;
        if (redirect != null && PatchProxy.proxy(activityType, null, redirect, "4", LoginActivityType.class, void.class).isSupported) {
            return;
        }
        try {
            SmartAssistantUserLog.i(TAG, "removeActivity: " + activityType.getName());
            if (mLoginActivityMap.containsKey(activityType)) {
                WeakReference<? extends Activity> weakReference = mLoginActivityMap.get(activityType);
                // A type mapped to a null reference is left in the map.
                if (weakReference != null) {
                    Activity mActivity = weakReference.get();
                    // The activity may already have been collected; in that case only the map
                    // entry is dropped.
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                    mLoginActivityMap.remove(activityType);
                }
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "removeActivity error: " + e);
        }
    }

    //清理全部的Activity
    public static void clearActivity() {
        ChangeQuickRedirect redirect = $PatchRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "3", void.class).isSupported) {
            return;
        }
        try {
            SmartAssistantUserLog.i(TAG, "clearActivity");
            for (WeakReference<? extends Activity> weakReference : mLoginActivityMap.values()) {
                if (weakReference != null) {
                    Activity mActivity = weakReference.get();
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
            }
            // The map is cleared after the loop so that iterating values() is not disturbed by
            // removals.
            mLoginActivityMap.clear();
        } catch (Exception e) {
            // An exception partway through the loop skips the clear, leaving every entry in the
            // map.
            SmartAssistantUserLog.e(TAG, "clearActivity error: " + e);
        }
    }
}
