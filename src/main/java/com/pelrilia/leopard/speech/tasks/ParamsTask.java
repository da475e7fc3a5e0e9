/*
 * Captures a session together with a key, a value, a long timestamp and a raw Map, and forwards
 * all five to LPPTTSession.handleParams when run. run and __run_stub both end in the private body:
 * run after checking the patch redirect and the DexAOP flag bit, __run_stub after checking the
 * redirect alone. The Map reference is kept as given, so changes made to it before the task runs
 * are visible to handleParams.
 */
package com.pelrilia.leopard.speech.tasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.speech.asr.LPPTTSession;

import java.util.Map;

public final class ParamsTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when set, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public LPPTTSession session;

    public String key;
    public String value;
    public long timestamp;
    public Map params;

    public ParamsTask(LPPTTSession session, String key, String value, long timestamp, Map params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The long timestamp is boxed with Long.valueOf because the proxy takes its arguments
            // as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, key, value, Long.valueOf(timestamp), params});
            if (code != null) {
                // If the patch returns a ConstructorCode, afterSuper is applied and the five
                // fields keep their defaults: null references and timestamp 0.
                code.afterSuper(this);
                return;
            }
        }
        this.session = session;
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
        this.params = params;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LPPTTSession.handleParams(session, key, value, timestamp, params);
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
            // Let DexAOP intercept the run when enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // For example, sFlag 3 gives 3 & 2 = 2, so the proxy handles the run; sFlag 1
                // gives 0 and the body runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(ParamsTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
