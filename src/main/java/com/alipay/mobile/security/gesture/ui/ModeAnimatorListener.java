/*
 * Keeps a looping mode animation and the host's cancel flags in step. Each listener is bound to
 * one AnimatorSet and a mode name: for gestureNoMode the flag is host.gridRect, for
 * gestureLauncMode it is host.launchNoMode. Starting clears the flag and cancelling sets it; when
 * the set ends with its flag still clear, a DelayedAnimationStart is posted on host.handler to
 * start the set again 1000 ms later, giving a loop with pauses. The show-mode runnables also set
 * these flags to stop the loop.
 */
package com.alipay.mobile.security.gesture.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * animator listener.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-brasanix", ExportJarName = "unknown", Level = "product", Product = "解锁产品")
public class ModeAnimatorListener implements Animator.AnimatorListener {
    
    public final String modeName;
    public final AnimatorSet modeAnimator;
    public final GestureSceneSettingActivity host;
    
    
    public ModeAnimatorListener(GestureSceneSettingActivity host, String modeName, AnimatorSet animatorSet){
        this.host = host;
        this.modeName = modeName;
        this.modeAnimator = animatorSet;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
        if ("gestureNoMode".equals(modeName)) {
            host.gridRect = false;
            LoggerFactory.getTraceLogger().debug("GestureSceneSettingActivity", "gesture111 noMode");
        } else if ("gestureLauncMode".equals(modeName)) {
            LoggerFactory.getTraceLogger().debug("GestureSceneSettingActivity", "gesture111 launchMode");
            host.launchNoMode = false;
        }
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        //未被取消时，延迟后重新播放
        boolean restart;
        // Animator.cancel() calls onAnimationCancel before onAnimationEnd, so after a cancel the
        // flag is already true and no restart is posted.
        if ("gestureNoMode".equals(modeName)) {
            restart = !host.gridRect;
        } else if ("gestureLauncMode".equals(modeName)) {
            restart = !host.launchNoMode;
        } else {
            // Other names still post a restart, but DelayedAnimationStart starts only the two
            // named modes, so such a set plays once.
            restart = true;
        }
        if (restart) {
            host.handler.postDelayed(new DelayedAnimationStart(this), 1000);
        }
    }
    
    @Override
    public void onAnimationCancel(Animator animation) {
        if ("gestureNoMode".equals(modeName)) {
            LoggerFactory.getTraceLogger().debug("GestureSceneSettingActivity", "gesture111 onAnimationCancel () " + "NoModeCancel");
            host.gridRect = true;
        } else if ("gestureLauncMode".equals(modeName)) {
            LoggerFactory.getTraceLogger().debug("GestureSceneSettingActivity", "gesture111 onAnimationCancel () " + "LaunchNoModeCancel");
            host.launchNoMode = true;
        }
    }
    
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
