/*
 * Wraps another dismiss listener so that closing an operation dialog also clears the owner's
 * pending operation state. onDismiss routes through the DexAOPEntry proxy, and the stub entry
 * __onDismiss_stub leads to the private body. That body first runs the wrapped listener. Then,
 * under a lock on the controller's operationValidCheck, it resets that check only if the check
 * still carries this dialog's tag at stage 17. The tag is fixed at construction, so if a different
 * tag has since replaced the operation, dismissing this dialog leaves the newer state alone.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class DialogDismissListener implements DialogInterface.OnDismissListener, DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect patchRedirect;
    public DialogInterface.OnDismissListener dismissListener;
    public ShowOperationDialogTask owner;
    public String tag;

    /**
     * The handler passed in is stored as a plain OnDismissListener. The tag is later compared
     * against the check's currentTag at dismiss time.
     */
    public DialogDismissListener(ShowOperationDialogTask owner2, DialogDismissHandler dismissListener2, String tag2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner2, dismissListener2, tag2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner2;
        this.dismissListener = dismissListener2;
        this.tag = tag2;
    }

    private final void __onDismiss_stub_private(DialogInterface dialog) {
        if (patchRedirect == null || !PatchProxy.proxy(dialog, this, patchRedirect, "2", DialogInterface.class, Void.TYPE).isSupported) {
            ShowOperationDialogTask historyInitEffect = this.owner;
            DialogInterface.OnDismissListener dismissListener2 = this.dismissListener;
            String tag2 = this.tag;
            // The wrapped listener runs before the state check, so if it throws, the reset below
            // is skipped.
            dismissListener2.onDismiss(dialog);
            // Locking the shared check object makes the tag-and-stage test and the reset a single
            // step for any code that also synchronizes on that object.
            synchronized (historyInitEffect.uiController.operationValidCheck) {
                if (TextUtils.equals(tag2, historyInitEffect.uiController.operationValidCheck.currentTag) && historyInitEffect.uiController.operationValidCheck.currentStage == 17) {
                    historyInitEffect.uiController.operationValidCheck.reset();
                    LogCatLog.d("EmeraldEyesUiController", "2288_dialog.dismiss, mOperationValidCheck.mCurrentStage=" + historyInitEffect.uiController.operationValidCheck.currentStage);
                }
            }
        }
    }

    @Override
    public final void __onDismiss_stub(DialogInterface dialog) {
        if (patchRedirect == null || !PatchProxy.proxy(dialog, this, patchRedirect, "1", DialogInterface.class, Void.TYPE).isSupported) {
            __onDismiss_stub_private(dialog);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        try {
            if (patchRedirect == null || !PatchProxy.proxy(dialog, this, patchRedirect, "3", DialogInterface.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(DialogDismissListener.class, this, dialog);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast checks nothing and the original throwable, checked or not,
        // propagates unwrapped. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
