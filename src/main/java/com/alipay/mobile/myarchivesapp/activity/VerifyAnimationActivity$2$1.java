/*
 * Handles the identity verification result started by VerifyAnimationActivity$2.onOpen and updates
 * the activity to match. It logs the code and message, then drops the result when the activity is
 * finishing or destroyed. It then branches on the result code. "1000" hides the title bar and
 * plays the pass animation. "1001" reports a failure with the message for the target and closes
 * the activity. Any other code restores the screen on the UI thread through showAnimation.
 */
package com.alipay.mobile.myarchivesapp.activity;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.myarchivesapp.verify.ArchivesTracker;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class VerifyAnimationActivity$2$1 implements VIListenerByVerifyId {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The listener that created this callback; its activity field is the screen this result
     * updates.
     */
    final VerifyAnimationActivity$2 outer;

    public VerifyAnimationActivity$2$1(VerifyAnimationActivity$2 outer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.outer = (VerifyAnimationActivity$2) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
    }

    @Override
    public final void onVerifyResult(
            String bizId,
            String authId,
            String bizSmid,
            VerifyIdentityResult verifyIdentityResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // 参数值在前，参数类型在后，最后是返回类型
            Object[] args = new Object[9];
            args[0] = bizId;
            args[4] = String.class;
            args[1] = authId;
            args[5] = String.class;
            args[2] = bizSmid;
            args[6] = String.class;
            args[3] = verifyIdentityResult;
            args[7] = VerifyIdentityResult.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        outer.activity.logger.debug("verify result:" + verifyIdentityResult.getCode() + " msg:" + verifyIdentityResult.getMessage());
        // This guard keeps view changes and finish away from an activity that is already closing
        // or destroyed when the result comes in.
        if (outer.activity.isFinishing() || outer.activity.isDestroyed()) {
            outer.activity.logger.debug("signCondition activity destroy");
            return;
        }
        if ("1000".equals(verifyIdentityResult.getCode())) {
            VerifyAnimationActivity.getTitleBar(outer.activity).setVisibility(View.GONE);
            // Nothing is reported to ArchivesTracker on this branch; success is reported in
            // VerifyAnimationActivity$2.onPassVerify.
            VerifyAnimationActivity.getAnimationView(outer.activity).passVerfifyAnimation();
        } else if ("1001".equals(verifyIdentityResult.getCode())) {
            // The failure is reported with the verifier's own message before the activity closes,
            // so the caller receives the reason.
            ArchivesTracker.getInstance().notifyFailure(VerifyAnimationActivity.getTarget(outer.activity),
                    verifyIdentityResult.getMessage());
            outer.activity.finish();
        } else {
            // Any other code lands here, a null code included, because both equals calls are made
            // on the string literals.
            VerifyAnimationActivity.showAnimation(outer.activity);
        }
    }
}
