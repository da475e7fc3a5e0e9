/*
 * Click listener that holds a no-argument callback and, once its body runs, passes that callback
 * and the clicked view to CreativeFlashAppCardAdapter.CreateVH.onCreateClick. Every method but
 * rethrow first checks the static patch redirect and returns early when an installed patch reports
 * the call as handled. A click enters at onClick, which hands the event to the AOP entry. The body
 * itself is in the private method, which is reached only through the public __onClick_stub that
 * the stub interface declares.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.CreativeFlashAppCardAdapter;

import kotlin.jvm.functions.Function0;

public final class CreateVHClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, calls are routed to the installed patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 callback;

    public CreateVHClickListener(Function0 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                // When the patch supplies constructor code, it runs after the super call and the
                // return skips the assignment below, so callback stays null unless that code sets
                // it.
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        CreativeFlashAppCardAdapter.CreateVH.onCreateClick(this.callback, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each method passes its own id to the patch lookup: "0" for the constructor, "1" for this
        // stub, "2" for the private body and "3" for onClick.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // onClick never calls __onClick_stub_private itself, unlike the Runnable classes' run,
            // which calls its body directly when the AOP flag bit is clear.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreateVHClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the caught throwable leaves unchanged, whether
        // checked or not; callers write throw rethrow(...) only so the compiler treats the catch
        // block as ending abruptly.
        throw (T) thrown;
    }
}
