/*
 * Exposes two bridge actions, changeAccount and logOut, to callers of the bridge. Neither does its
 * work on the calling thread: each builds a Handler on the main Looper, wraps its arguments in
 * ChangeAccountTask or LogOutTask, reports the new Runnable to DexAOPEntry and posts it through
 * DexAOPEntry.hanlerPostProxy. The bridge callback is therefore answered from the task, not from
 * these methods. The lifecycle hooks and permit() do nothing of their own beyond the
 * redirectTarget check, and permit() returns null unless a patch supplies a Permission.
 */
package com.alipay.android.phone.home.setting;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
        Level = "product", Product = ":android-phone-wallet-openplatformhome")
@Keep
public class MySettingExtension implements BridgeExtension {
    /**
     * The two tasks pass this same tag string to DynamicResUtil.logInfo, so all log lines from
     * this feature share one tag.
     */
    private static final String TAG = "MySettingExtension";
    public static ChangeQuickRedirect redirectTarget;

    public MySettingExtension() {
        // Hot-patch hook: a patched constructor takes over when present
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void onFinalized() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
    }

    @Override
    public void onInitialized() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
    }

    @NativeActionFilter
    public void changeAccount(@BindingApiContext ApiContext apiContext, @BindingParam("params") Map<String, String> map,
            @BindingCallback BridgeCallback bridgeCallback) throws Throwable {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The patch receives the call's values, then their declared parameter types, then the
            // void return type, in that order.
            Object[] args = new Object[]{apiContext, map, bridgeCallback,
                    ApiContext.class, Map.class, BridgeCallback.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        try {
            // The work runs on the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            ChangeAccountTask task = new ChangeAccountTask(this, map, bridgeCallback);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.hanlerPostProxy(handler, task);
        } catch (Exception e) {
            DynamicResUtil.logError(TAG, e);
        }
    }

    @Override
    public Permission permit() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", Permission.class);
            if (result.isSupported) {
                return (Permission) result.result;
            }
        }
        return null;
    }

    @NativeActionFilter
    public void logOut(@BindingApiContext ApiContext apiContext, @BindingRequest JSONObject jSONObject,
            @BindingParam("eventName") String str, @BindingCallback BridgeCallback bridgeCallback) throws Throwable {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[]{apiContext, jSONObject, str, bridgeCallback,
                    ApiContext.class, JSONObject.class, String.class, BridgeCallback.class, void.class};
            // Patch id "2" here, while changeAccount uses "1"; the args array follows the same
            // values-then-types layout with four entries.
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        try {
            // The work runs on the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            // Unlike changeAccount, the whole request object and the ApiContext go to the task,
            // because the task reads the Activity from the context to show the dialog.
            LogOutTask task = new LogOutTask(this, jSONObject, apiContext, bridgeCallback);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.hanlerPostProxy(handler, task);
        } catch (Exception e) {
            // As in changeAccount, a failure while building or posting the task is only logged and
            // leaves the bridge callback unanswered.
            DynamicResUtil.logError(TAG, e);
        }
    }
}
