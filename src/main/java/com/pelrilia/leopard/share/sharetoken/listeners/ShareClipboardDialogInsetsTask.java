/*
 * Runnable that keeps an Activity, an AlertDialog and a View, and when its body runs passes them
 * in that order to ShareClipboardDialogInsets.applyBottomInset. run offers the call to a hot patch
 * with id "3", then routes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and only
 * otherwise calls the body. The references are held in public fields until the task runs, so the
 * values used are those current at run time.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.ShareClipboardDialogInsets;

public final class ShareClipboardDialogInsetsTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, patched code may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public Activity activity;
    public AlertDialog dialog;

    public ShareClipboardDialogInsetsTask(Activity activity, AlertDialog dialog, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, dialog, view});
            if (code != null) {
                code.afterSuper(this);
                // A patched constructor stops here, leaving all three fields null unless the patch
                // fills them; the body would then pass nulls to applyBottomInset.
                return;
            }
        }
        this.activity = activity;
        this.dialog = dialog;
        this.view = view;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ShareClipboardDialogInsets.applyBottomInset(this.activity, this.dialog, this.view);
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
            // Only this bit of the flag word is tested; other bits do not change the route.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShareClipboardDialogInsetsTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
