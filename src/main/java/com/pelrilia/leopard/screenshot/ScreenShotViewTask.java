/*
 * Runnable that calls ScreenShot.finishDialogWithToast with the loading dialog, view and flag
 * captured at construction. run checks the static patch hook, then uses the bit with value 2 in
 * DexAOPCenter.sFlag to choose between handing itself to the AOP entry and calling
 * __run_stub_private directly. __run_stub, the entry used through the stub interface, adds another
 * patch check before that same private body. The fields are written only in the constructor.
 */
package com.pelrilia.leopard.screenshot;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.NonCancelLoadingDialog;
import com.pelrilia.leopard.chat.share.ScreenShot;

public final class ScreenShotViewTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook: when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public NonCancelLoadingDialog dialog;
    public View view;
    public boolean flag;

    public ScreenShotViewTask(NonCancelLoadingDialog dialog, View view, boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean flag is boxed for the proxy's Object array; when the patch returns
            // constructor code, dialog and view stay null and flag stays false.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, view, Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.view = view;
        this.flag = flag;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Key "2" belongs to this private body, separate from "1" for __run_stub and "3" for run.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The dialog, view and flag stored by the constructor are passed in the same order they
        // were given.
        ScreenShot.finishDialogWithToast(dialog, view, flag);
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
            // Route through the AOP entry when run() interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ScreenShotViewTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this statement never completes normally and exceptions
            // keep their original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
