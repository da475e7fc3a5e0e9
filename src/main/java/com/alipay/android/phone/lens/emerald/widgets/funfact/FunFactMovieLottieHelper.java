/*
 * Holds the context, the lottie container and the current lottie view for the movie container,
 * which builds and starts the view itself; this class tears it down.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.content.Context;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFilterMovieLottieView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.player.LottiePlayer;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Level = "product", Product = ":multiplatform-phone-product_lens")
public class FunFactMovieLottieHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Id set by the container's onStateUpdated; an empty value stops a new lottie view from being
     * built.
     */
    public String djangoId;
    public Context context;
    public FrameLayout container;

    public EmeraldEyesFilterMovieLottieView lottieView;

    public FunFactMovieLottieHelper(Context context, FrameLayout frameLottieContainer) {
        if (changeQuickRedirect != null) {
            // A non-null code from the redirect hook replaces the constructor body, leaving the
            // fields unset.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{context, frameLottieContainer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.container = frameLottieContainer;
    }

    /**
     * Clears the view's listeners, drops any deferred start so it cannot run later, runs the stop
     * only when a player exists, destroys that player and forgets the view.
     */
    public final void stopMovieLottieView() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        LogCatLog.d("FunFactMovieLottieHelper", "stopMovieLottiView, mMovieLottieView=" + lottieView);
        if (lottieView != null) {
            lottieView.listeners.clear();
            LogCatLog.i("EmeraldEyesFilterMovieLottieView", "stopAnimation, immediately=true");
            lottieView.pendingRunnable = null;
            if (lottieView.player != null) {
                lottieView.stopRunnable.run();
            }
            LogCatLog.d("EmeraldEyesFilterMovieLottieView", "destroy, hash=" + lottieView.hashCode());
            LottiePlayer player = lottieView.player;
            if (player != null) {
                player.destroy();
                lottieView.player = null;
            } else {
                LogCatLog.w("EmeraldEyesFilterMovieLottieView", "destroy, mBeeLottiePlayer is null");
            }
            lottieView = null;
        }
        // The container is emptied even when no view was held, so a second call simply leaves it
        // empty.
        container.removeAllViews();
    }

}
