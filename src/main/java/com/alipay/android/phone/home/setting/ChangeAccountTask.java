/*
 * Runs the change-account bridge call as a Runnable that MySettingExtension posts with a
 * main-Looper Handler: it logs the params map, calls DynamicResUtil.openApp() and answers the
 * bridge callback with an empty JSON object. The constructor and every method first check
 * redirectTarget and skip their own code when a patch reports the call handled. run() either hands
 * the task to the DexAOPEntry proxy or calls the private body itself.
 */
package com.alipay.android.phone.home.setting;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
        Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ChangeAccountTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final Map params;
    public final BridgeCallback callback;

    public ChangeAccountTask(MySettingExtension mySettingExtension, Map map, BridgeCallback bridgeCallback) {
        // Hot-patch hook: a patched constructor takes over when present
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mySettingExtension, map, bridgeCallback});
            if (code != null) {
                this.params = (Map) code.getFieldValue(0);
                this.callback = (BridgeCallback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.params = map;
        this.callback = bridgeCallback;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        DynamicResUtil.logInfo("MySettingExtension", "changeAccount:" + this.params);
        DynamicResUtil.openApp();
        // The response is sent only after openApp() returns; if logging or openApp throws, the
        // callback is never answered and the throwable leaves run() unchanged.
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ChangeAccountTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ChangeAccountTask.class, this);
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
