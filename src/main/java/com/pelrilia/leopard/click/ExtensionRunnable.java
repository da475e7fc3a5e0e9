/*
 * Carries a key and a start/end pair into a Runnable that, when run, calls
 * AnyExtensionKt.showToast with those three values. run either routes through the DexAOP run proxy
 * or calls runInternal directly, depending on a flag bit. __run_stub is the stub interface's path
 * to the same runInternal. Every method first checks the static quickRedirect hook and skips its
 * own body when the hook reports the call supported.
 */
package com.pelrilia.leopard.click;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.extension.AnyExtensionKt;

public final class ExtensionRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;

    public String key;

    public int start;

    public int end;

    public ExtensionRunnable(String key, int start, int end) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{key, start, end});
            if (code != null) {
                code.afterSuper(this);
                // When the constructor code takes over, key, start and end keep their defaults of
                // null, 0 and 0 unless that code sets them.
                return;
            }
        }

        this.key = key;
        this.start = start;
        this.end = end;
    }

    private void runInternal() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            AnyExtensionKt.showToast(this.key, this.start, this.end);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            this.runInternal();
        }
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            // Only the bit with value 2 matters. For example, sFlag 3 has it set and takes the
            // proxy path, while sFlag 1 does not and falls through to runInternal.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ExtensionRunnable.class, this);
            } else {
                this.runInternal();
            }

        }
    }
}
