/*
 * Shows one operation dialog for the Emerald Eyes UI, but only if the UI controller's operation
 * check still matches the tag this task was created with. The check and the move of its stage to
 * 17 happen together under a lock on that check object, so a later task for the same tag finds the
 * stage at 17 and returns, as long as nothing else has changed it; the dialog itself is built
 * outside the lock. The dialog type then picks an EmeraldEyesAlertDialog for type 0 or an
 * APNoticePopDialog whose strings and button listeners depend on types 11, 12, 13 or any other
 * value.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesAlertDialog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;

/**
 * Task for show operation dialog.
 */
public final class ShowOperationDialogTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * Hot-patch redirect, set by the instant-run framework.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * UI controller.
     */
    public EmeraldEyesUiController uiController;

    /**
     * Expected tag.
     */
    public String expectedTag;

    /**
     * Dialog type.
     */
    public int dialogType;

    /**
     * Constructor.
     *
     * @param uiController UI controller.
     * @param expectedTag Expected tag.
     * @param dialogType Dialog type.
     */
    public ShowOperationDialogTask(EmeraldEyesUiController uiController, String expectedTag, int dialogType) {
        // A patch returning a ConstructorCode leaves the three fields unassigned by this
        // constructor; only afterSuper runs.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{uiController, expectedTag, Integer.valueOf(dialogType)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.uiController = uiController;
        this.expectedTag = expectedTag;
        this.dialogType = dialogType;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // Stage -1 or any stage of 17 and above blocks the dialog, as does a tag mismatch, and
            // TextUtils.equals treats two nulls as equal. For example, stage 5 with a matching tag
            // passes and becomes 17 with the current time recorded, so a later task finds 17 and
            // returns.
            synchronized (uiController.operationValidCheck) {
                if (!TextUtils.equals(expectedTag, uiController.operationValidCheck.currentTag) ||
                        (uiController.operationValidCheck.currentStage == -1) ||
                        (uiController.operationValidCheck.currentStage >= 17)) {
                    return;
                }
                uiController.operationValidCheck.currentStage = 17;
                uiController.operationValidCheck.timestamp = System.currentTimeMillis();
                LogCatLog.d("EmeraldEyesUiController", "mOperationValidCheck.mCurrentStage=" + uiController.operationValidCheck.currentStage);
            }
            // Both listeners are created once and shared by whichever dialog branch follows.
            DialogOnShowDispatcher onShowListener = new DialogOnShowDispatcher(1, this);
            DialogDismissHandler onDismissListener = new DialogDismissHandler(3, this);
            // Type 0 uses the alert dialog, which may be cancelled but not by touching outside, is
            // given a duration of 3000, and gets its dismiss listener wrapped together with this
            // task and the expected tag; it is shown directly and the method returns before the
            // other branches.
            if (dialogType == 0) {
                EmeraldEyesAlertDialog dialog = new EmeraldEyesAlertDialog(uiController.activity);
                dialog.setIconResource(698679787);
                dialog.setMessage(698876010);
                dialog.cancelable = true;
                dialog.touchOutside = false;
                dialog.duration = 3000L;
                dialog.onShowListener = onShowListener;
                dialog.onDismissListener = new DialogDismissListener(this, onDismissListener, expectedTag);
                dialog.show();
                return;
            }
            APNoticePopDialog dialog;
            APNoticePopDialog.OnClickPositiveListener positiveClickListener;
            // Types 11, 12 and 13 and the fallback each build the dialog from four resource string
            // arguments, the fourth being null for 11 and the fallback; only 12 and 13 install a
            // negative listener.
            if (dialogType == 11) {
                dialog = new APNoticePopDialog(uiController.activity,
                        uiController.activity.getResources().getString(698876142),
                        uiController.activity.getResources().getString(698876140),
                        uiController.activity.getResources().getString(698876136),
                        null);
                positiveClickListener = new ConfirmClickListener(this, dialog, 0);
            } else if (dialogType == 12) {
                dialog = new APNoticePopDialog(uiController.activity,
                        uiController.activity.getResources().getString(698876141),
                        uiController.activity.getResources().getString(698876138),
                        uiController.activity.getResources().getString(698876177),
                        uiController.activity.getResources().getString(698875909));
                dialog.setNegativeListener(new NegativeClickListener(this, dialog, 0));
                positiveClickListener = new DialogConfirmListener(this);
            } else if (dialogType == 13) {
                dialog = new APNoticePopDialog(uiController.activity,
                        uiController.activity.getResources().getString(698876141),
                        uiController.activity.getResources().getString(698876139),
                        uiController.activity.getResources().getString(698876177),
                        uiController.activity.getResources().getString(698875909));
                dialog.setNegativeListener(new NegativeClickListener(this, dialog, 1));
                positiveClickListener = new DialogPositiveClickListener(this);
            } else {
                // Every type other than 0, 11, 12 and 13, for example 5 or -1, ends up here.
                dialog = new APNoticePopDialog(uiController.activity,
                        uiController.activity.getResources().getString(698876141),
                        uiController.activity.getResources().getString(698876135),
                        uiController.activity.getResources().getString(698876137), null);
                positiveClickListener = new ConfirmClickListener(this, dialog, 1);
            }
            dialog.setPositiveListener(positiveClickListener);
            dialog.setOnShowListener(onShowListener);
            dialog.setOnDismissListener(onDismissListener);
            // Unlike the type 0 dialog, every notice dialog is made non-cancelable and is shown
            // through the DexAOP dialog proxy instead of a direct show call.
            dialog.setCancelable(false);
            DexAOPEntry.android_app_Dialog_show_proxy(dialog);
        } catch (Throwable t) {
            // Errors from building or showing the dialog propagate unwrapped through rethrow.
            throw rethrow(t);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShowOperationDialogTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast lets any throwable escape without a throws clause; the method never
        // returns normally.
        throw (T) thrown;
    }
}
