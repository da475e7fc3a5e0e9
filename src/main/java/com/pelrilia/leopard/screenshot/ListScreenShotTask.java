/*
 * Defers PixelCopyScreenShot.prepareScrollShot for a list component, view and text until the task
 * is run. Each entry point, including the constructor, gives the static patch redirect first
 * refusal. When the redirect takes the constructor, its own field stores are skipped, so the
 * fields hold whatever the patched code sets. Otherwise run routes through DexAOPEntry or straight
 * to the private body.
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

public final class ListScreenShotTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent listComponent;
    public View view;
    public String text;

    public ListScreenShotTask(ListComponent listComponent, View view, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // PatchProxy gets the arguments boxed in declaration order. A non-null ConstructorCode
            // means the patch owns construction, and afterSuper finishes this object.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent, view, text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
        this.view = view;
        this.text = text;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PixelCopyScreenShot.prepareScrollShot(listComponent, view, text);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ListScreenShotTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Declared to return RuntimeException only so that callers can write throw rethrow$(...). It
     * never returns, because it always throws its argument.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
