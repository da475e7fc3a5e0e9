/*
 * Runnable that, when run, calls the static runShowItem on AigcPromptRecommendAnimationManager
 * with the layout, manager, view, start time and repeat count given to its constructor. run first
 * offers the call to the patch proxy, then either hands itself to DexAOPEntry's Runnable proxy or
 * calls __run_stub_private directly. __run_stub is another entry that reaches the same private
 * body. Each of the three methods checks changeQuickRedirect on its own, so a patch can replace
 * any one of them.
 */
package com.pelrilia.leopard.aigc;

import android.view.View;
import android.widget.LinearLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.component.AigcPromptRecommendAnimationManager;

public final class PromptAnimationTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout layout;
    public AigcPromptRecommendAnimationManager manager;
    public View view;
    public long startTime;
    public int repeatCount;

    public PromptAnimationTask(LinearLayout layout, AigcPromptRecommendAnimationManager manager, View view, long startTime, int repeatCount) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The long and int arguments are boxed because the proxy takes an Object array. If the
            // proxy returns constructor code, every field keeps its default value (null, 0L or 0).
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{layout, manager, view, Long.valueOf(startTime), Integer.valueOf(repeatCount)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layout = layout;
        this.manager = manager;
        this.view = view;
        this.startTime = startTime;
        this.repeatCount = repeatCount;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AigcPromptRecommendAnimationManager.runShowItem(this.layout, this.manager, this.view, this.startTime, this.repeatCount);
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
        // Any Throwable from the patch check, the AOP proxy or the body lands in the catch below
        // and is thrown again unchanged.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable hooking is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PromptAnimationTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave run without being wrapped. The
        // RuntimeException return type exists only so the caller can write throw, since this
        // method never returns.
        throw (T) thrown;
    }
}
