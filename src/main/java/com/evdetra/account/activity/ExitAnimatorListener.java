/*
 * Closes the login activity once an exit animation stops, whether it ran to the end or was
 * cancelled. Start and repeat events are ignored, so finish is reached only through
 * onAnimationCancel or onAnimationEnd.
 */
package com.evdetra.account.activity;

import android.animation.Animator;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class ExitAnimatorListener implements Animator.AnimatorListener {

    final LoginActivity loginActivity;

    public ExitAnimatorListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        this.loginActivity.finish();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        this.loginActivity.finish();
    }
}
