/*
 * Packages a view, a gesture-controlled recycler view and a list component so that
 * PixelCopyScreenShot.takeShotAfterScroll can run later as a Runnable. run checks the patch
 * redirect, then either hands itself to DexAOPEntry or calls the private body directly. __run_stub
 * is the entry that the DexAOP stub interface requires. Both routes end in the same private body,
 * which checks the redirect once more before delegating.
 */
package com.pelrilia.leopard.screenshot;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.share.PixelCopyScreenShot;
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView;

public final class GestureScreenShotTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public GestureControlRecyclerView gestureRecyclerView;
    public ListComponent listComponent;

    public GestureScreenShotTask(View view, GestureControlRecyclerView gestureRecyclerView, ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, gestureRecyclerView, listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.gestureRecyclerView = gestureRecyclerView;
        this.listComponent = listComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PixelCopyScreenShot.takeShotAfterScroll(view, gestureRecyclerView, listComponent);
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
            // Bit 2 of the shared DexAOPCenter.sFlag picks the route. With sFlag 3, 3 & 2 = 2, so
            // the call goes through the DexAOP proxy. With sFlag 1, 1 & 2 = 0, so the body runs
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(GestureScreenShotTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * T is inferred as an unchecked type at the call, so the caught Throwable, checked or not,
     * leaves run unwrapped and keeps its original stack trace.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
