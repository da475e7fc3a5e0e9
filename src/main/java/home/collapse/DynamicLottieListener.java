/*
 * Handles the BaseItemLottieView.OnLottieReadyListener callbacks by driving the
 * ViewHolderDynamicManager it is built with, and through that manager its moreViewHolder and
 * lottieView. Ready and fail both update the manager's icon and lottie status, then reload the
 * recommend text for sell-point dynamics. Play start and end are forwarded to the more view
 * holder's event callback and stamped on the lottie view with elapsed-realtime times.
 */
package home.collapse;

import android.os.SystemClock;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.data.ItemEventCallback;
import com.alipay.android.phone.home.homegrid.viewholder.ViewHolderDynamicManager;
import com.alipay.android.phone.home.homeheader.AnimatorEventHandler;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.BaseItemLottieView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DynamicLottieListener implements BaseItemLottieView.OnLottieReadyListener {
    /**
     * Redirect hook read at the top of every member; when it is non-null and its proxy reports the
     * call as supported, the body below is skipped.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public final ViewHolderDynamicManager dynamicManager;

    /**
     * With a redirect installed and a ConstructorCode returned, the manager comes from field slot
     * 0 and afterSuper runs in place of the plain assignment, so the final field is set on exactly
     * one path.
     */
    public DynamicLottieListener(ViewHolderDynamicManager dynamicManager) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dynamicManager});
            if (code != null) {
                this.dynamicManager = (ViewHolderDynamicManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.dynamicManager = dynamicManager;
    }

    @Override
    public void onLottieReady(boolean formal, boolean changeIcon) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Argument values fill slots 0 and 1, their types slots 2 and 3, and the return type
            // slot 4.
            Object[] args = new Object[5];
            args[0] = formal;
            args[2] = boolean.class;
            args[1] = changeIcon;
            args[3] = boolean.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                return;
            }
        }
        HomeLoggerUtils.debug("ItemViewDynamicManager", "onLottieReady");
        // Ready passes true first and forwards formal; the fail path passes false and true, so
        // only the first flag tells the two outcomes apart.
        this.dynamicManager.changeIconAndLottieStatus(true, formal);
        // The recommend text is reloaded after the status change on both ready and fail, but only
        // for sell-point dynamics.
        if (ItemAnimationManager.isWithSellPointDynamic(this.dynamicManager.dynamicInfo)) {
            this.dynamicManager.moreViewHolder.loadRecommendText();
        }
    }

    @Override
    public void onLottieFail(String appId) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(appId, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // The appId argument is logged as the reason, next to the manager's own more-app id.
        HomeLoggerUtils.debug("ItemViewDynamicManager", "onLottieFail, reason: " + appId + ",appId:" + this.dynamicManager.getMoreAppId());
        this.dynamicManager.changeIconAndLottieStatus(false, true);
        if (ItemAnimationManager.isWithSellPointDynamic(this.dynamicManager.dynamicInfo)) {
            this.dynamicManager.moreViewHolder.loadRecommendText();
        }
    }

    @Override
    public void onLottiePlayStart(DynamicInfoWrapper dynamicInfo) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(dynamicInfo, this, redirect, "3", DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("ItemViewDynamicManager", "onLottiePlayStart");
        ItemEventCallback eventCallback = this.dynamicManager.moreViewHolder.eventCallback;
        if (eventCallback != null) {
            DynamicInfoWrapper dynamicInfoWrapper = this.dynamicManager.dynamicInfo;
            // Start reports the manager's stored dynamicInfo and skips the callback when that is
            // null, while end forwards its own argument unchecked; in both, the callback must be
            // an AnimatorEventHandler or the cast throws.
            if (dynamicInfoWrapper != null) {
                ((AnimatorEventHandler) eventCallback).onItemAnimatorPlayStart(dynamicInfoWrapper);
            }
        }
        // Both stamps come from the monotonic boot clock, so wall-clock changes do not shift them;
        // e.g. stamps of 5000 and 7400 ms lie 2400 ms apart. They are skipped when
        // homeLottieUepAddStateRb() is true or no lottie view exists.
        if (this.dynamicManager.lottieView != null && !HomeConfig.homeLottieUepAddStateRb()) {
            this.dynamicManager.lottieView.setLottieStartTime(SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void onLottiePlayEnd(DynamicInfoWrapper dynamicInfo) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(dynamicInfo, this, redirect, "2", DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        ItemEventCallback eventCallback = this.dynamicManager.moreViewHolder.eventCallback;
        if (eventCallback != null) {
            ((AnimatorEventHandler) eventCallback).onItemAnimatorPlayEnd(dynamicInfo);
        }
        if (this.dynamicManager.lottieView != null && !HomeConfig.homeLottieUepAddStateRb()) {
            this.dynamicManager.lottieView.setLottieEndTime(SystemClock.elapsedRealtime());
        }
    }
}
