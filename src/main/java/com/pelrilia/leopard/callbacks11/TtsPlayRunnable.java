/*
 * run first checks the patch hook, then either hands this instance to the AOP proxy or calls the
 * private body directly, and __run_stub leads to the same body. Each of the three methods consults
 * the hook on its own, so a patch can replace any one layer. The stored fields are read only at
 * the moment the body runs.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.TTSPlayerV2Plugin;

/**
 * Runnable that passes its stored context and params to TTSPlayerV2Plugin.postPauseMessage
 * when run.
 */
public final class TtsPlayRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BridgeContext context;
    public JSONObject params;

    public TtsPlayRunnable(BridgeContext context, JSONObject params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a patch returns constructor code, the assignments are skipped and both fields
            // stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, params});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.params = params;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The only call to the plugin; both entry points reach it unless a patch handles them or
        // run hands off to the AOP proxy.
        TTSPlayerV2Plugin.postPauseMessage(context, params);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when run() interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // run returns right after handing off, so the body is not also called on this
                // path.
                DexAOPEntry.java_lang_Runnable_run_proxy(TtsPlayRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Checked and unchecked throwables alike leave run unchanged; the throw keyword is
            // needed only because rethrow$ never returns.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
