/*
 * One click handler shared by three views of the camera permission guide dialog, told apart by
 * viewType. In the confirm case it records a tracking click when the dialog has auto tracking on,
 * then forwards the click to the dialog's own listener without dismissing. The root view and close
 * button both mark the dialog as dismissed by the user and dismiss it, differing only in the log
 * line. onClick hands the call to DexAOPEntry, while __onClick_stub runs the body directly.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesCameraPermissionGuideDialog;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class PermissionGuideClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 0: confirm button, 1: root view, other: close button
    public final int viewType;
    public final EmeraldEyesCameraPermissionGuideDialog dialog;

    public PermissionGuideClickListener(EmeraldEyesCameraPermissionGuideDialog dialog, int viewType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Integer.valueOf(viewType)});
            if (code != null) {
                this.viewType = (Integer) code.getFieldValue(0);
                this.dialog = (EmeraldEyesCameraPermissionGuideDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.viewType = viewType;
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        EmeraldEyesCameraPermissionGuideDialog dialog = this.dialog;
        int viewType = this.viewType;
        // Case 1 and every other non-zero value act alike; the user-dismissed flag is set before
        // dismiss, so code run by dismiss can already read it.
        if (viewType != 0) {
            if (viewType != 1) {
                LogCatLog.d("EmeraldEyesCameraPermissionGuideDialog", "onClick, closeButton");
                dialog.setDismissedByUser(true);
                dialog.dismiss();
                return;
            }
            LogCatLog.d("EmeraldEyesCameraPermissionGuideDialog", "onClick, rootView");
            dialog.setDismissedByUser(true);
            dialog.dismiss();
            return;
        }
        // Tracking happens before the click is forwarded, and only when autoTrackEnabled is set on
        // the dialog.
        if (dialog.autoTrackEnabled) {
            AutoTrackerUtils.newClickEvent(view).spm("a4435.b101913.c372486.d538818").click();
        }
        // With a null clickListener, a confirm click does nothing beyond optional tracking.
        View.OnClickListener listener = dialog.clickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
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
            // Always routes through DexAOPEntry, with no sFlag check; only an installed redirect
            // that reports id 3 as supported skips it.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PermissionGuideClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Rethrows any Throwable unchanged, including checked ones, without wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
