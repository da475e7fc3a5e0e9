/*
 * Second stage of the target icon animation. After TargetHolderAnimator has grown the icon to 1.6,
 * this shrinks it to 1.1 over 400ms and then starts SecondScaleStep. It holds the animator, the
 * view and the holder, so the later steps reach them through their references back to this step.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

/**
 * Scales the moved target icon down to 1.1
 */
public class FirstScaleStep implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final View targetView;
    public final AddToHomeGuideViewHolder holder;
    public final TargetHolderAnimator targetAnimator;

    public FirstScaleStep(TargetHolderAnimator targetAnimator, View targetView, AddToHomeGuideViewHolder holder){
        this.targetAnimator = targetAnimator;
        this.targetView = targetView;
        this.holder = holder;
    }

    @Override
    public void run() {
        if(redirectTarget != null && PatchProxy.proxy(this,redirectTarget,"2",void.class).isSupported){
            return;
        }
        targetView.animate()
                .scaleY(1.1f)
                .scaleX(1.1f)
                .setDuration(400)
                .withEndAction(new SecondScaleStep(this))
                .start();
        HomeLoggerUtils.debug("AddHomeGuideView", "mTargetAppIcon:start2");
    }
}
