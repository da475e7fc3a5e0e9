/*
 * Reports a live-call timeout performance record, using the given HashMap as its data. Action 0
 * sends it to LiveCallChannelManager.reportTtsTimeoutPerf, and any other value sends it to
 * reportLlmTimeoutPerf. run() and __run_stub() both reach __run_stub_private() after their patch
 * checks. run() can also divert the call through the DexAOP proxy when its flag bit is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.rtc.LiveCallChannelManager;

import java.util.HashMap;

public final class LiveCallChannelRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect installed by the instant-run framework
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 selects the TTS report, and every nonzero value, not only 1, selects the LLM report.
     */
    public final int action;
    /**
     * Handed to the report method as it is; this class neither copies nor edits it.
     */
    public final HashMap map;

    public LiveCallChannelRunnable(HashMap hashMap, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched construction reads field 0 as action and field 1 as map.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{hashMap, Integer.valueOf(i)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.map = (HashMap) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = i;
        this.map = hashMap;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        int i = this.action;
        HashMap hashMap = this.map;
        if (i != 0) {
            LiveCallChannelManager.reportLlmTimeoutPerf(hashMap);
        } else {
            LiveCallChannelManager.reportTtsTimeoutPerf(hashMap);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With the 2 bit of sFlag set, the run goes to DexAOPEntry's run proxy instead of
            // calling the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LiveCallChannelRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows a throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Throws the given throwable unwrapped, and the generic cast keeps checked exceptions from
        // needing a throws clause.
        throw (T) thrown;
    }
}
