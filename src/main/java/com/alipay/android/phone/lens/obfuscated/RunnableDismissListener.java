/*
 * Runs a stored task when a dialog is dismissed. The platform calls onDismiss, which hands the
 * call to the DexAOP proxy entry together with this class and instance. The dismiss work itself
 * lives in __onDismiss_stub_private, reached through __onDismiss_stub, which the stub interface
 * declares. The mode chosen at construction picks the branch: mode 0 runs the task directly, and
 * any other mode logs first and tolerates a null task.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.DialogInterface;

import com.alipay.android.phone.lens.emerald.EmeraldEyesResultViewV2;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class RunnableDismissListener implements DialogInterface.OnDismissListener,
        DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final Runnable dismissTask;

    /**
     * Both fields are final, so when a patch redirect returns constructor code their values are
     * read from it by index instead of from the arguments: index 0 for the mode and index 1 for
     * the task.
     */
    public RunnableDismissListener(Runnable runnable, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{runnable, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.dismissTask = (Runnable) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.dismissTask = runnable;
    }

    private final void __onDismiss_stub_private(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A redirect that is installed and reports this call as supported replaces the body
        // entirely.
        if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        Runnable runnable = this.dismissTask;
        // Mode 0 calls run with no null check, so a null task there throws a NullPointerException.
        // With mode 1 and a null task, the default branch only writes the log line and returns.
        switch (this.mode) {
            case 0:
                int initialState = EmeraldEyesResultViewV2.INITIAL_STATE;
                runnable.run();
                return;
            default:
                boolean debuggable = EmeraldEyesVideoContainer4.debuggable;
                LogCatLog.d("EmeraldEyesVideoContainer4", "hideSilenceDialog, onDismiss");
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
        }
    }

    @Override
    public final void __onDismiss_stub(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onDismiss_stub_private(dialogInterface);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // The dismissal reaches the private method only through DexAOPEntry, which is given
            // this class and instance rather than calling it directly.
            DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(RunnableDismissListener.class, this, dialogInterface);
        } catch (Throwable throwable) {
            // Anything thrown inside the try, checked or unchecked, is passed on unchanged through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown as-is while the
     * compiler treats it as unchecked. The RuntimeException return type only lets callers write
     * throw sneakyThrow(...); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
