/*
 * Exposes one bridge action, queryLauncherTabShow, which tells a calling page whether the tab
 * launcher holds a widget group for a given appId. Each method first offers the call to the static
 * changeQuickRedirect through PatchProxy and returns early when the patch reports it supported;
 * otherwise the method's own body runs. The query reads the launcher's view getter, fills a JSON
 * result and then makes one attempt to reply through the callback, even when the lookup itself
 * failed.
 */
package com.alipay.android.tablauncher;

import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.Remote;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.launcher.core.IWidgetGroup;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(Level = "product", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown")
public class TabLauncherBridgeExtension implements BridgeExtension {
    private final static String TAG = "TL_TabLauncherBridgeExtension";
    // Hot-patch hook; when set, a patch may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When a patch supplies constructor code, it runs after the superclass constructor and the
     * constructor returns at once; with no patch the constructor does nothing.
     */
    public TabLauncherBridgeExtension() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "onFinalized: ");
    }

    @Override
    public void onInitialized() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "onInitialized: ");
    }

    /**
     * Unless a patch supplies a Permission, the method returns null.
     */
    @Override
    public Permission permit() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "3", Permission.class);
            if (patchProxyResult.isSupported) return (Permission) patchProxyResult.result;
        }
        return null;
    }

    @ActionFilter
    @Remote
    @ThreadType(ExecutorType.UI)
    public void queryLauncherTabShow(@BindingRequest JSONObject params, @BindingCallback BridgeCallback bridgeCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Values go in at indexes 0 and 1, their parameter types at 2 and 3, and the return
            // type at 4. Only these indexes matter, not the order of the assignments.
            Object[] args = new Object[5];
            args[0] = params;
            args[2] = JSONObject.class;
            args[1] = bridgeCallback;
            args[3] = BridgeCallback.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "4").isSupported) return;
        }
        LogCatLog.d(TAG, "queryLauncherTabShow: start");
        // These defaults are what the reply carries if the lookup throws: success false, show
        // false, an empty message, code 0, and appId null when getString itself failed.
        boolean success = false;
        boolean show = false;
        String error = "";
        int errorCode = 0;
        String appId = null;

        try {
            appId = params.getString("appId");
            // A null or empty appId is answered with success true and error code 60001, so callers
            // must read the error field and not only success.
            if (TextUtils.isEmpty(appId)) {
                errorCode = 60001;
                error = "参数为空";
                success = true;
            } else {
                IBaseWidgetGroup.TabLauncherViewGetter tabLauncherViewGetter = IBaseWidgetGroup.getTabLauncherViewGetter();
                if (tabLauncherViewGetter != null) {
                    LogCatLog.d(TAG, "queryLauncherTabShow: tabLauncher has init");
                    IWidgetGroup widgetGroup = tabLauncherViewGetter.getWidgetGroup(appId);
                    show = widgetGroup != null;
                    success = true;
                } else {
                    LogCatLog.w(TAG, "queryLauncherTabShow: tabLauncher has not init");
                    success = true;
                }
            }

        } catch (Throwable t) {
            LogCatLog.e(TAG, t);
        }

        // Building and sending the reply has its own guard, so a failing callback is only logged.
        // For appId "x" with a registered group the reply is {success:true, appId:"x", show:true,
        // error:0, errorMessage:""}.
        try {
            JSONObject result = new JSONObject();
            result.put("success", success);
            result.put("appId", appId);
            result.put("show", show);
            result.put("error", errorCode);
            result.put("errorMessage", error);
            bridgeCallback.sendJSONResponse(result);
            LogCatLog.d(TAG, "queryLauncherTabShow: sendJSONResponse, success=" + success + ",error=" + errorCode);
        } catch (Throwable t) {
            LogCatLog.e(TAG, t);
        }

        LogCatLog.d(TAG, "queryLauncherTabShow: end. appId=" + appId + ",show=" + show);
    }
}
