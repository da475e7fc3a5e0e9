/*
 * Listener on the OpenAnimationView that drives both ends of the verification flow. onOpen finds
 * VerifyIdentityService in the micro application context and starts verification with the
 * activity's verifyId. It passes a VerifyAnimationActivity$2$1 to receive the result. onPassVerify
 * reports success through ArchivesTracker and closes the activity. onCreate attaches this listener
 * only after target and verifyId have passed their emptiness checks.
 */
package com.alipay.mobile.myarchivesapp.activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.myarchivesapp.verify.ArchivesTracker;
import com.alipay.mobile.myarchivesapp.view.OpenAnimationView;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class VerifyAnimationActivity$2 implements OpenAnimationView.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity's fields are private, so they are read through its static getters.
     */
    final VerifyAnimationActivity activity;

    public VerifyAnimationActivity$2(VerifyAnimationActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                this.activity = (VerifyAnimationActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final void onOpen() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        activity.logger.info("onOpen:点击核身按钮,去核身");
        // The service is looked up by the full class name of its interface.
        VerifyIdentityService verifyIdentityService = (VerifyIdentityService) LauncherApplicationAgent
                .getInstance().getMicroApplicationContext()
                .findServiceByInterface(VerifyIdentityService.class.getName());
        // The arguments, in order, are the verifyId, an empty string, the literal "archives",
        // null, and the result listener. The listener wraps this object so it can reach the
        // activity.
        verifyIdentityService.startVerifyByVerifyId(VerifyAnimationActivity.getVerifyId(activity), "", "archives", null,
                new VerifyAnimationActivity$2$1(this));
    }

    @Override
    public final void onPassVerify() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        activity.logger.info("onPassVerify:核身通过");
        // Reports target, verifyId and verifyBizId in that order. verifyBizId can be null, since
        // onCreate does not check that extra.
        ArchivesTracker.getInstance().notifySuccess(VerifyAnimationActivity.getTarget(activity),
                VerifyAnimationActivity.getVerifyId(activity),
                VerifyAnimationActivity.getVerifyBizId(activity));
        // Calls the activity's overridden finish, which also turns off the exit transition.
        activity.finish();
    }
}
