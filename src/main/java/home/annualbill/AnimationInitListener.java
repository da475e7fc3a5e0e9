/*
 * Receives the outcome of loading the annual-bill entry's Lottie animation and updates the entry
 * view that the manager holds. The builder is kept so that onSuccess can take the player it built.
 * The urls and the placeholder are passed on to the view's showAnnualBill. On failure, the
 * manager's current lottie url and placeholder are cleared, and those two fields are state shared
 * with the manager.
 */
package home.annualbill;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.alipay.android.phone.home.homecontainer.HomeAnnualBillManager;
import com.alipay.android.phone.home.titlebar.TitleAnnualBillView;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.beehive.lottie.AnimationInitCallback;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;

/**
 * Result of the annual-bill entry's animation: the loaded player fills the entry and shows it; a
 * downgrade shows the placeholder image instead; a failure hides the entry and forgets the urls,
 * so the next space info loads again.
 */
public class AnimationInitListener extends AnimationInitCallback {
    public final HomeAnnualBillManager manager;
    public final String lottieUrl;
    public final BeeLottiePlayerBuilder builder;
    public final String superBgUrl;
    public final String placeHolder;

    public AnimationInitListener(HomeAnnualBillManager manager, String lottieUrl, BeeLottiePlayerBuilder builder, String superBgUrl, String placeHolder) {
        this.manager = manager;
        this.lottieUrl = lottieUrl;
        this.builder = builder;
        this.superBgUrl = superBgUrl;
        this.placeHolder = placeHolder;
    }

    @Override
    public void onSuccess(boolean isDowngrade, Rect rect) {
        // Read when the result arrives, not at construction. If the view is gone by then (null),
        // the result is only logged.
        TitleAnnualBillView view = manager.annualBillView;
        BeeLottiePlayer player = builder.getLottiePlayer();
        HomeLoggerUtils.info("HomeAnnualBillManager", "annual bill lottie ready, downgrade: " + isDowngrade);
        if (view == null) {
            return;
        }
        // A downgrade, or a builder that produced no player, falls back to the static image:
        // placeHolder is passed instead of lottieUrl, with true as the third argument.
        if (isDowngrade || player == null) {
            view.showAnnualBill(superBgUrl, placeHolder, true);
            return;
        }
        // Old children are removed first, so repeated successes never stack players in the view.
        // The player then fills the view and restarts from frame 0.
        view.removeAllViews();
        view.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        player.goToAndPlay(0.0f);
        view.showAnnualBill(superBgUrl, lottieUrl, false);
    }

    @Override
    public void onFail(int code, String message) {
        HomeLoggerUtils.error("HomeAnnualBillManager", "annual bill lottie failed: " + code + " " + message);
        // Both fields are cleared before hiding, even when the view is already null.
        manager.currentLottieUrl = null;
        manager.currentPlaceHolder = null;
        if (manager.annualBillView != null) {
            manager.annualBillView.hideAnnualBill();
        }
    }
}
