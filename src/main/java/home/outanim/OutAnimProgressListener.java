/*
 * Turns each frame of a float ValueAnimator into a progress percentage, logs it and passes it to
 * the play listener's onProgress. Errors during a frame are logged, and no exception leaves the
 * update callback.
 */
package home.outanim;

import android.animation.ValueAnimator;

import com.alipay.android.phone.home.outanim.OutAnimPlayer;
import com.alipay.android.phone.home.outanim.OutFrameworkHomeAnimOperator$PlayListener;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class OutAnimProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * May be null, and then updates do nothing past the patch check; the OutAnimPlayer argument is
     * not stored.
     */
    public final OutAnimPlayer.OutAnimListener listener;

    public OutAnimProgressListener(OutAnimPlayer outAnimPlayer, OutAnimPlayer.OutAnimListener outAnimListener) {
        if (redirectTarget != null) {
            Object[] objectArray = new Object[]{outAnimPlayer, outAnimListener};
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", objectArray);
            if (constructorCode != null) {
                // On the patch path only the listener is taken from the proxy, as field value 0.
                this.listener = (OutAnimPlayer.OutAnimListener)constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.listener = outAnimListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (redirectTarget != null && PatchProxy.proxy(valueAnimator, this, redirectTarget, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        try {
            if (this.listener != null) {
                // The animated value runs from 1 to 0; report it as a 0..100 progress
                float f2 = (1.0f - ((Float)valueAnimator.getAnimatedValue()).floatValue()) * 100.0f;
                // Example: an animated value of 0.25 gives (1 - 0.25) * 100 = 75.0, and a value of
                // 0 gives 100.
                HomeLoggerUtils.info("OutAnimPlayer", "onAnimationUpdate progress:" + f2);
                ((OutFrameworkHomeAnimOperator$PlayListener)this.listener).onProgress(f2);
            }
        }
        catch (Exception exception) {
            // Catches Exception, which covers a non-Float animated value, a listener of another
            // type and exceptions thrown by onProgress.
            HomeLoggerUtils.error("OutAnimPlayer", "onAnimationUpdate error", exception);
        }
    }
}
