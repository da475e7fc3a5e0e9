/*
 * Runnable that ModeAnimatorListener posts one second after its animation ends; it restarts the
 * listener's AnimatorSet only if that mode's cancel flag on the host is still clear and the set is
 * neither started nor running.
 */
package com.alipay.mobile.security.gesture.ui;

import android.animation.AnimatorSet;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * delay start.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-brasanix", ExportJarName = "unknown", Level = "product", Product = "解锁产品")
public class DelayedAnimationStart implements Runnable {
    
    public final ModeAnimatorListener owner;
    
    public DelayedAnimationStart(ModeAnimatorListener owner) {
        this.owner = owner;
    }
    
    /**
     * 开始动画
     */
    @Override
    public void run() {
        GestureSceneSettingActivity host = owner.host;
        AnimatorSet modeAnimator = owner.modeAnimator;
        String modeName = owner.modeName;
        // Only gestureNoMode (flag gridRect) and gestureLauncMode (flag launchNoMode) can restart;
        // a cancel during the delay sets the flag and stops the restart.
        if (("gestureNoMode".equals(modeName) && !host.gridRect && !modeAnimator.isStarted() && !modeAnimator.isRunning())
            || ("gestureLauncMode".equals(modeName) && !host.launchNoMode && !modeAnimator.isStarted() && !modeAnimator.isRunning())) {
            owner.modeAnimator.start();
        }
    }
}
