/*
 * Wraps one call to DeveloperService.debugHtml, with a context and key captured at construction,
 * so it can be handed to anything that takes a Runnable. Control enters at run() or __run_stub(),
 * and both end in the private body that makes the call. Every method first reads the static
 * changeQuickRedirect and returns early when PatchProxy reports the call as supported, so a patch
 * can replace a body without changing callers.
 */
package com.pelrilia.leopard.preview;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.devtools.DeveloperService;

public final class DeveloperLaunchTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hotfix framework; when present, a patch may take over each call.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public String key;

    /**
     * When a patch answers the constructor, afterSuper runs and the method returns before the
     * assignments, so context and key stay null unless the patch sets them.
     */
    public DeveloperLaunchTask(Context context, String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, key});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.key = key;
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        DeveloperService.debugHtml(this.context, this.key);
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DeveloperLaunchTask.class, this);
                return;
            }
            // With no redirect and that bit clear, run() goes straight to this private body and
            // then to debugHtml(context, key), passing two redirect checks on the way.
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
