/*
 * Dismiss listener that pairs a parameter map with a Kotlin Function0 callback, and in its private
 * body passes both with the dismissed DialogInterface to
 * ShareClipboardPreviewDialog.handleDismiss. Entry through onDismiss first checks for a hot patch
 * with id "3" and then always delegates to DexAOPEntry's dismiss proxy, never calling the body
 * directly. The stub-interface method __onDismiss_stub checks patch id "1" and then calls the
 * body, which has its own check with id "2". This class never invokes the callback itself; it only
 * stores and forwards it.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.ShareClipboardPreviewDialog;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ShareClipboardDismissListener implements DialogInterface.OnDismissListener,
        DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    // Hot-patch hook; when set, patched code may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 callback;
    public Map params;

    public ShareClipboardDismissListener(Map params, Function0 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{params, callback});
            if (code != null) {
                code.afterSuper(this);
                // A patched constructor returns before the map and callback are stored, so
                // handleDismiss would receive nulls unless the patch sets them.
                return;
            }
        }
        this.params = params;
        this.callback = callback;
    }

    private final void __onDismiss_stub_private(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        ShareClipboardPreviewDialog.handleDismiss(this.params, this.callback, dialogInterface);
    }

    @Override
    public final void __onDismiss_stub(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onDismiss_stub_private(dialogInterface);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(dialogInterface, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(ShareClipboardDismissListener.class, this, dialogInterface);
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, is rethrown as the same object rather than wrapped.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
