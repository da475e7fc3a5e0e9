/*
 * A Runnable whose body calls CandyJarActivity.restoreShareWebView on the activity it was built
 * with. Each method checks the static changeQuickRedirect first and returns early when PatchProxy
 * reports the call as supported. The ids "0" to "3" stand for the constructor, __run_stub, the
 * private body and run. run() sends itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set,
 * and otherwise runs the private body in place; __run_stub also leads to that body.
 */
package com.pelrilia.leopard.candyjar.support;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity;

public final class CandyJarActivityRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CandyJarActivity activity;

    public CandyJarActivityRunnable(CandyJarActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CandyJarActivity.restoreShareWebView(this.activity);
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CandyJarActivityRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns, and writing throw in front lets the compiler see that this
            // path ends; the original Throwable, checked or not, propagates unchanged and
            // unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    // 原样抛出异常, 无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
