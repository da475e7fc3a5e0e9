/*
 * Runs the logout bridge call as a Runnable that MySettingExtension posts with a main-Looper
 * Handler: it logs the whole request object, shows DynamicResUtil's change-account dialog on the
 * calling context's Activity and then answers the bridge callback with an empty JSON object. The
 * constructor and every method first check redirectTarget and skip their own code when a patch
 * reports the call handled, and run() either hands the task to the DexAOPEntry proxy or calls the
 * private body itself.
 */
package com.alipay.android.phone.home.setting;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
        Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LogOutTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The full bridge request, used both for the log line and as the dialog's input.
     */
    public final JSONObject object;
    public final ApiContext context;
    public final BridgeCallback callback;

    public LogOutTask(MySettingExtension mySettingExtension, JSONObject jSONObject, ApiContext apiContext, BridgeCallback bridgeCallback) {
        // Hot-patch hook: a patched constructor takes over when present
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{mySettingExtension, jSONObject, apiContext, bridgeCallback});
            if (code != null) {
                this.object = (JSONObject) code.getFieldValue(0);
                this.context = (ApiContext) code.getFieldValue(1);
                this.callback = (BridgeCallback) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.object = jSONObject;
        this.context = apiContext;
        this.callback = bridgeCallback;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        DynamicResUtil.logInfo("MySettingExtension", "logout:" + this.object);
        // The dialog call comes before the response, so the callback is answered only after
        // showChangeAccountDialog2 returns; a null context throws NullPointerException here and
        // the callback is never answered.
        DynamicResUtil.showChangeAccountDialog2(this.context.getActivity(), this.object);
        this.callback.sendJSONResponse(new JSONObject());
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Hand the run to the AOP layer when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LogOutTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LogOutTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
