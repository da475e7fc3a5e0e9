/*
 * Handles callbacks for the blink sequence that BlueDotAnimator starts. On start and on end it
 * stores the animator's appId in DynamicResUtil.playedAnimAppId. On cancel or end it puts a
 * visible view back at full alpha. On end it also saves a play time. Every callback reads appId
 * and view from the single BlueDotAnimator passed in.
 */
package home.blueDot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class BlueDotAnimatorListener extends AnimatorListenerAdapter {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed for the listener's lifetime; its appId and view are what every callback logs and
     * touches.
     */
    public final BlueDotAnimator blueDotAnimator;

    public BlueDotAnimatorListener(BlueDotAnimator blueDotAnimator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{blueDotAnimator});
            if (code != null) {
                this.blueDotAnimator = (BlueDotAnimator) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.blueDotAnimator = blueDotAnimator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", Animator.class, void.class).isSupported) {
            return;
        }
        super.onAnimationCancel(animation);
        HomeLoggerUtils.info("HomeBlueDotHelper", "playAnim onAnimationCancel appId:" + this.blueDotAnimator.appId);
        // Restores full opacity only for a visible view, so a sequence cut off mid-fade does not
        // leave it faded; an invisible or gone view keeps whatever alpha it last had.
        if (this.blueDotAnimator.view.getVisibility() == View.VISIBLE) {
            this.blueDotAnimator.view.setAlpha(1.0F);
        }

    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the arguments, 2 and 3 their types, and 4 the void return type;
            // isReverse is autoboxed into slot 1.
            Object[] args = new Object[5];
            args[0] = animation;
            args[2] = Animator.class;
            args[1] = isReverse;
            args[3] = boolean.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        super.onAnimationEnd(animation, isReverse);
        com.alipay.android.phone.home.util.HomeLoggerUtils.info("HomeBlueDotHelper", "playAnim onAnimationEnd appId:" + this.blueDotAnimator.appId);
        // The last step already ends at alpha 1.0; this also covers a sequence that stopped early,
        // and again only for a visible view.
        if (this.blueDotAnimator.view.getVisibility() == View.VISIBLE) {
            this.blueDotAnimator.view.setAlpha(1.0F);
        }

        // Set at start and again here, so the field names this appId once the sequence has
        // finished.
        DynamicResUtil.playedAnimAppId = this.blueDotAnimator.appId;
        // The value comes from ToolUtils.getServerTime(). It is saved through HomeLogReplayHelper
        // under "HOME_BLUE_DOT_PLAY_TIME_" passed through DynamicResUtil.appendUserId.
        long time = ToolUtils.getServerTime();
        HomeLogReplayHelper.saveHomeLong(DynamicResUtil.appendUserId("HOME_BLUE_DOT_PLAY_TIME_"), time);
        HomeLoggerUtils.warn("HomeBlueDotHelper", "writePlayTimeToSp:" + time);
    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = animation;
            args[2] = Animator.class;
            args[1] = isReverse;
            args[3] = boolean.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        super.onAnimationStart(animation, isReverse);
        // Marked as soon as the sequence begins, so playedAnimAppId already names this app while
        // the blink is running or if it ends early.
        DynamicResUtil.playedAnimAppId = this.blueDotAnimator.appId;
        HomeLoggerUtils.info("HomeBlueDotHelper", "playAnim onAnimationStart appId:" + this.blueDotAnimator.appId);
    }
}
