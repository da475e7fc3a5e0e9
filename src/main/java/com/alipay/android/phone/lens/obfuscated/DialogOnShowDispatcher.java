/*
 * Routes a dialog's onShow to one of six handlers picked by kind, casting the shared target to the
 * type that handler needs. onShow first gives a patch redirect a chance, then hands the call to
 * DexAOPEntry's onShow proxy with this class and instance. __onShow_stub, the stub-interface
 * entry, runs the private body after its own patch check. Kinds 0 and 3 forward to the listener
 * stored on the dialog held as target. Kind 1 updates the UI controller of a
 * ShowOperationDialogTask and restarts its exposure tracking, and kind 2 runs a Runnable. Kind 4
 * hands off to LiveCallSubtitleAlertDialog, and every other kind calls onDismiss on a popup
 * callback.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.aigc.FileDownloadingDialog;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesAlertDialog;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleAlertDialog;

/**
 * Dispatches a dialog's onShow event to the handler selected by {@code kind}.
 */
public final class DialogOnShowDispatcher implements DialogInterface.OnShowListener,
        DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The runtime type of target must match kind, because each branch casts it without checking; a
     * mismatch throws ClassCastException when the dialog shows.
     */
    public final Object target;
    public final int kind;
    public DialogOnShowDispatcher(int kind, Object target) {
        super();
        if (patchRedirect != null) {
            // A non-null ConstructorCode supplies kind and target by index and finishes
            // construction through afterSuper, skipping the assignments below.
            ConstructorCode __constructor__ = PatchProxy.proxy(patchRedirect, "0", new Object[]{Integer.valueOf(kind), target});
            if (__constructor__ != null) {
                this.kind = ((Integer)__constructor__.getFieldValue(0)).intValue();
                this.target = __constructor__.getFieldValue(1);
                __constructor__.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.target = target;
    }

    private final void __onShow_stub_private(DialogInterface dialog) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(dialog, this, patchRedirect, "2", DialogInterface.class, void.class).isSupported) {
                return;
            }
        }
        Object it = this.target;
        switch(this.kind) {
            case 0: {
                EmeraldEyesAlertDialog dialog2 = (EmeraldEyesAlertDialog)it;
                // The listener stored on the target dialog is called with that target rather than
                // with the dialog argument; a null listener makes this branch a no-op.
                DialogInterface.OnShowListener listener = dialog2.onShowListener;
                if (listener != null) {
                    listener.onShow(dialog2);
                }
                break;
            }
            case 1: {
                ShowOperationDialogTask task = (ShowOperationDialogTask)it;
                LogCatLog.d("EmeraldEyesUiController", "showCommonErrorDialog, onShow");
                EmeraldEyesUiController controller = task.uiController;
                // The controller records that its error dialog is open as soon as onShow arrives.
                controller.errorDialogShowing = true;
                PageListener.PageCallback pageCallback = controller.pageCallback;
                // A torch that is on is switched off through the page callback while the error
                // dialog shows; a null callback skips this step.
                if (pageCallback != null && pageCallback.isTorchOn()) {
                    controller.pageCallback.torchSwitchByPageCallback(false);
                }
                TorchExposureEvent exposureEvent = controller.exposureEvent;
                String toastContent = null;
                // Any exposure event still running is ended and cleared first, so at most one
                // exposure stays open on the controller.
                if (exposureEvent != null) {
                    exposureEvent.exposureEnd();
                    controller.exposureEvent = null;
                }
                // Without a root view no new exposure starts, and exposureEvent stays null after
                // the step above.
                if (controller.rootView != null) {
                    // toast_content comes from the dialog that fired onShow. For an
                    // EmeraldEyesAlertDialog it is the message, and for an APNoticePopDialog it is
                    // the non-empty text of its message view. Any other dialog type leaves it
                    // null.
                    if (dialog instanceof EmeraldEyesAlertDialog) {
                        toastContent = ((EmeraldEyesAlertDialog)dialog).getMessage();
                    } else if (dialog instanceof APNoticePopDialog) {
                        TextView msgView = ((APNoticePopDialog)dialog).getMsg();
                        if (msgView != null && !TextUtils.isEmpty(msgView.getText())) {
                            toastContent = msgView.getText().toString();
                        }
                    }
                    controller.exposureEvent = AutoTrackerUtils.newExposureEvent(controller.rootView)
                            .spm("a4435.b101913.c372486.d532920").addParams("toast_content", toastContent);
                    // The new event is kept on the controller so the next show can end it in the
                    // step above.
                    controller.exposureEvent.exposeOnce(true);
                    controller.exposureEvent.exposureStart();
                }
                break;
            }
            case 2: {
                LogCatLog.d("EmeraldEyesVideoContainer4", "showSilenceDialog, onShow");
                Runnable runnable = (Runnable)it;
                // A null target makes kind 2 do nothing beyond the log line.
                if (runnable != null) {
                    runnable.run();
                }
                break;
            }
            case 3: {
                FileDownloadingDialog downloadingDialog = (FileDownloadingDialog)it;
                DialogInterface.OnShowListener listener = downloadingDialog.onShowListener;
                if (listener != null) {
                    listener.onShow(downloadingDialog);
                }
                break;
            }
            case 4:
                // Both the target and the dialog that fired onShow go to a static handler on the
                // subtitle dialog class.
                LiveCallSubtitleAlertDialog.onDialogShow((LiveCallSubtitleAlertDialog)it, dialog);
                break;
            default: {
                // Any kind outside 0 to 4 lands here; a null callback is skipped.
                EmeraldEyesPopupDialogCallback callback = (EmeraldEyesPopupDialogCallback)it;
                if (callback != null) {
                    callback.onDismiss();
                }
                break;
            }
        }
    }

    @Override
    public final void __onShow_stub(DialogInterface dialog) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(dialog, this, patchRedirect, "1", DialogInterface.class, void.class).isSupported) {
                return;
            }
        }
        __onShow_stub_private(dialog);
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        try {
            if (patchRedirect != null) {
                if (PatchProxy.proxy(dialog, this, patchRedirect, "3", DialogInterface.class, void.class).isSupported) {
                    return;
                }
            }
            // The AOP entry receives this class and instance; the per-kind work itself lives in
            // __onShow_stub_private.
            DexAOPEntry.android_content_DialogInterface_OnShowListener_onShow_proxy(DialogOnShowDispatcher.class, this, dialog);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged, checked or not. The generic cast is erased, so
     * nothing is wrapped, and the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
