/*
 * Animator listener for the left-drawer Lottie animation. When the animation ends, it logs
 * homeView.isShowing and calls HomeV2View.access$5400. It reaches the HomeV2View through the
 * LeftDrawerLottieInitializer that created it, so it shares that initializer's homeView.
 */
package home.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LottieAnimEndListener extends AnimatorListenerAdapter {
    private static final String TAG = "HomeV2ViewLoggerLeftDrawerHelper";
    // When set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LeftDrawerLottieInitializer initializer;

    /**
     * A ConstructorCode from PatchProxy, when present, supplies the initializer instead.
     */
    public LottieAnimEndListener(LeftDrawerLottieInitializer initializer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{initializer});
            if (code != null) {
                this.initializer = (LeftDrawerLottieInitializer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.initializer = initializer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When PatchProxy handles the call, neither the adapter's end handler nor access$5400
        // runs.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", Animator.class, void.class).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        // isShowing is read at the moment the animation ends and only feeds this log line.
        HomeLoggerUtils.info(TAG, "onAnimationEnd" + " isShowing:" + initializer.homeView.isShowing);
        HomeV2View.access$5400(initializer.homeView);
    }
}
