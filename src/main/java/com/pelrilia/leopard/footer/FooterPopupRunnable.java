/*
 * Runnable holding a footer view, a visibility flag and a PopupWindow, which hands all three to
 * FooterViewHelper.updatePopup when its body runs. Each method except rethrow first checks the
 * static patch redirect and stops if a patch handles the call. run either delegates to the AOP
 * entry or calls the private body directly, based on bit 2 of DexAOPCenter.sFlag. __run_stub gives
 * the stub interface its own route into the same body.
 */
package com.pelrilia.leopard.footer;

import android.view.View;
import android.widget.PopupWindow;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.helper.FooterViewHelper;

public final class FooterPopupRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed to the installed patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public View footerView;
    public boolean visible;
    public PopupWindow popupWindow;

    public FooterPopupRunnable(View footerView, boolean visible, PopupWindow popupWindow) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Object[] cannot hold a primitive, so the flag is boxed with Boolean.valueOf and the
            // patch receives a Boolean.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{footerView, Boolean.valueOf(visible), popupWindow});
            if (code != null) {
                // A constructor patch that returns code skips the assignments, leaving footerView
                // and popupWindow null and visible false unless the patch sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.footerView = footerView;
        this.visible = visible;
        this.popupWindow = popupWindow;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // All three values are read when the runnable executes; the public fields may differ from
        // what was passed to the constructor.
        FooterViewHelper.updatePopup(this.footerView, this.visible, this.popupWindow);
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
            // Route through the AOP entry when run() interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FooterPopupRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable from the steps above is rethrown as caught, without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // With T erased, the cast is a no-op, so checked exceptions escape without being declared.
        throw (T) thrown;
    }
}
