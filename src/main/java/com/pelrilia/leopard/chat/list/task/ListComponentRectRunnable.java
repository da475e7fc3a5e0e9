/*
 * Calls ListComponent.initListBlockView3 as a Runnable, using a component, a View and a Rect
 * captured at construction. run() checks the patch hook, then hands off to DexAOPEntry when bit 2
 * of DexAOPCenter.sFlag is set, and otherwise runs __run_stub_private. __run_stub enters the same
 * private body. The Rect is held by reference, so any change made to it before the runnable runs
 * is what initListBlockView3 sees.
 */
package com.pelrilia.leopard.chat.list.task;

import android.graphics.Rect;
import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListComponentRectRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent component;
    public Rect rect;
    public View view;

    public ListComponentRectRunnable(ListComponent listComponent, View view, Rect rect) {
        // A hot patch may take over the constructor body.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent, view, rect});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = listComponent;
        this.view = view;
        this.rect = rect;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch skips only initListBlockView3; the patch and flag checks in run have
        // already happened.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ListComponent.initListBlockView3(this.component, this.view, this.rect);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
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
            // Route through the AOP proxy when runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ListComponentRectRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The outer throw never executes, because rethrow$ itself throws the caught throwable
            // unchanged, even a checked one.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
