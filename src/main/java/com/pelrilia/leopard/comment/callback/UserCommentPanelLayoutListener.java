/*
 * On each global layout pass of a view tree, UserCommentPanel.refreshKeyboardHeight is asked to
 * update the captured panel using the captured activity. onGlobalLayout lets a patch redirect
 * answer first. Otherwise, with no flag check, it always routes through DexAOPEntry's
 * layout-listener proxy with the class and this instance. The private body is reached only through
 * __onGlobalLayout_stub, and it consults the redirect again before calling refreshKeyboardHeight.
 */
package com.pelrilia.leopard.comment.callback;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel;

public final class UserCommentPanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    // Hot-patch redirect; when present, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCommentPanel panel;

    public Activity activity;

    /**
     * If the redirect supplies constructor code, the early return leaves panel and activity null
     * unless the patched code sets them.
     */
    public UserCommentPanelLayoutListener(UserCommentPanel userCommentPanel, Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userCommentPanel, activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = userCommentPanel;
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // onGlobalLayout never calls the private body directly. The layout work happens only
            // through the proxy's path, reaching the private body via __onGlobalLayout_stub.
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(UserCommentPanelLayoutListener.class, this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private final void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The panel and activity are read at each layout pass, not when the listener is attached.
        UserCommentPanel.refreshKeyboardHeight(this.panel, this.activity);
    }

    @Override
    public final void __onGlobalLayout_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __onGlobalLayout_stub_private();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
