/*
 * Holds a view, a RecyclerView and a list component until the task runs, then calls
 * PixelCopyScreenShot.retakeWebViewScreenshot with them. It uses the same three-stage dispatch as
 * the other screenshot Runnables here. First, run may be replaced wholesale by the patch redirect.
 * Next, it is diverted to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set. Otherwise it calls
 * the private body, which may itself be replaced before delegating.
 */
package com.pelrilia.leopard.screenshot;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.share.PixelCopyScreenShot;

public final class RecyclerScreenShotTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public RecyclerView recyclerView;
    public ListComponent listComponent;

    public RecyclerScreenShotTask(View view, RecyclerView recyclerView, ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, recyclerView, listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.recyclerView = recyclerView;
        this.listComponent = listComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The private body checks the redirect again under its own key, so a patch can replace
        // just the delegation while run's dispatch stays in place. Both __run_stub and run reach
        // this body.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PixelCopyScreenShot.retakeWebViewScreenshot(view, recyclerView, listComponent);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(RecyclerScreenShotTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable from the patch proxy, the DexAOP route or the delegate is rethrown as
            // the same object, so callers see the original exception type.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
