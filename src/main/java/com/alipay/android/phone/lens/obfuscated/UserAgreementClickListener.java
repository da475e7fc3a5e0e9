/*
 * Click listener for a user-agreement dialog whose $id picks one of three actions: toggling the
 * agreement check icon, rejecting, or confirming. Reject and confirm both dismiss the dialog
 * first. Then, only when the dialog has a callback, they log and send a click tracking event with
 * the video url and output type. Confirm also starts a background task when the box is checked.
 * onClick passes the click to DexAOPEntry, and the actions run only through __onClick_stub and the
 * private method. Each step first lets PatchProxy take the call when patchRedirect is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.emerald.aigc.AgreementCallbackImpl;
import com.alipay.android.phone.lens.emerald.aigc.UserAgreementDialog;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class UserAgreementClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 0 toggles the check icon, 1 rejects, and any other value confirms.
     */
    public final int $id;
    public final UserAgreementDialog this$0;

    public UserAgreementClickListener(UserAgreementDialog userAgreementDialog, int id) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userAgreementDialog, Integer.valueOf(id)});
            if (code != null) {
                this.$id = (Integer) code.getFieldValue(0);
                this.this$0 = (UserAgreementDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.$id = id;
        this.this$0 = userAgreementDialog;
    }

    private final void __onClick_stub_private(View view) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            UserAgreementDialog userAgreementDialog = this.this$0;
            switch (this.$id) {
                case 0:
                    // The break leaves the switch for the toggle below; every other case returns
                    // inside the switch, so only id 0 reaches it.
                    break;
                case 1:
                    int flag = UserAgreementDialog.zeroFlag;
                    // Dismissal does not depend on the callback, so the dialog closes even when no
                    // callback is set; only the tracking event is skipped.
                    userAgreementDialog.dismiss();
                    if (userAgreementDialog.callback != null) {
                        LogCatLog.d("UserAgreementDialog", "callback onCancel");
                        AutoTrackerUtils.newClickEvent(userAgreementDialog.rejectButton).spm("a4435.b124708.c414544.d570363").addParams("video_url", userAgreementDialog.videoUrl).addParams("output_type", userAgreementDialog.outputType).click();
                        return;
                    }
                    return;
                default:
                    int flag2 = UserAgreementDialog.zeroFlag;
                    userAgreementDialog.dismiss();
                    UserAgreementDialog.AgreementDialogCallback agreementDialogCallback = userAgreementDialog.callback;
                    if (agreementDialogCallback != null) {
                        // The check state is read after dismiss, from the icon as the user left
                        // it, so a toggle made just before confirming counts.
                        boolean isChecked = userAgreementDialog.agreeCheckIcon.isChecked();
                        // The callback must be an AgreementCallbackImpl; any other implementation
                        // fails this cast with a ClassCastException, which is rethrown unwrapped.
                        AgreementCallbackImpl agreementCallbackImpl = (AgreementCallbackImpl) agreementDialogCallback;
                        if (isChecked) {
                            // Built only when the box is checked. It captures the callback and its
                            // url, and is registered with DexAOPEntry before LensExecutor.execute2
                            // runs it.
                            VerifyFaceContentLambda task = new VerifyFaceContentLambda(agreementCallbackImpl, agreementCallbackImpl.url, 22);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                            LensExecutor.execute2(task, false);
                        }
                        AutoTrackerUtils.newClickEvent(userAgreementDialog.confirmButton).spm("a4435.b124708.c414544.d570397").addParams("video_url", userAgreementDialog.videoUrl).addParams("output_type", userAgreementDialog.outputType).click();
                        LogCatLog.d("UserAgreementDialog", "callback onConfirm checkBoxState:" + isChecked);
                        return;
                    }
                    return;
            }
            boolean isChecked2 = userAgreementDialog.agreeCheckIcon.isChecked();
            // Flips the current state, so unchecked becomes checked, and two clicks leave it as it
            // was.
            userAgreementDialog.agreeCheckIcon.setChecked(!isChecked2);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UserAgreementClickListener.class, this, view);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
