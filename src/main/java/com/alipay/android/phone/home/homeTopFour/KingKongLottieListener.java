/*
 * Receives animation lifecycle callbacks for one view and mirrors them into that view's state: the
 * dynamicShowing flag, start and end timestamps on its animation view, and the status passed to
 * changeIconAndLottieStatus. Ready and play start set the flag; play end and most failures clear
 * it. Init re-attaches image resources when the model is in combination mode. Play end does the
 * same when the hrtUpgradeEnable switch is on, and otherwise may swap in a pending model. A
 * failure whose reason is removing an old animation is ignored.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.KingKongDynamicHelper;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.BaseItemLottieView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongLottieListener implements
        BaseItemLottieView.OnLottieReadyListenerV2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final KingKongView kingKongView;

    public KingKongLottieListener(KingKongView kingKongView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongView});
            if (code != null) {
                this.kingKongView = (KingKongView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kingKongView = kingKongView;
    }

    @Override
    public void onLottieInit() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // A null model or one outside combination mode needs no images, so nothing is attached.
        if (kingKongView.model == null || !kingKongView.model.isCombinationMode()) {
            return;
        }
        kingKongView.attachImageResources(kingKongView.mCombinationModel);
    }

    @Override
    public void onLottieReady(boolean showOriginalIcon, boolean animationSet) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy array holds the two arguments at 0 and 1, their types at 2 and 3 and the
            // return type at 4, which is why the indices are not filled in order.
            Object[] os = new Object[5];
            os[0] = showOriginalIcon;
            os[2] = boolean.class;
            os[1] = animationSet;
            os[3] = boolean.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "5").isSupported) {
                return;
            }
        }
        HomeLoggerUtils.debug("KingKongDynamicHelper", "onLottieReady,appId:" + kingKongView.getAppId() + " showOriginalIcon:" + showOriginalIcon);
        // The flag is set before the status change; animationSet is passed through unchanged,
        // while showOriginalIcon is only logged.
        kingKongView.dynamicShowing = true;
        kingKongView.changeIconAndLottieStatus(true, false, false, animationSet);
    }

    @Override
    public void onLottiePlayEnd(DynamicInfoWrapper dynamicInfoWrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dynamicInfoWrapper, this, redirect, "3", DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("KingKongDynamicHelper",
                "onLottiePlayEnd, dynamicInfoWrapper: " + (dynamicInfoWrapper != null)
                        + ",mDynamicInfoWrapper:" + (kingKongView.dynamicInfo != null)
                        + ",appId:" + kingKongView.getAppId()
                        + "  mKingKongModelNext is null:" + (kingKongView.pendingModel == null));
        // Cleared first, so the flag is false even when the method returns early below; the
        // wrapper argument is used only in the log.
        kingKongView.dynamicShowing = false;
        //thiết lập giá trị khi đọc xong lottie
        if (kingKongView.lottieView != null && !HomeConfig.homeLottieUepAddStateRb()) {
            // The end time, like the start time in onLottiePlayStart, is recorded only while the
            // homeLottieUepAddStateRb switch is off.
            kingKongView.lottieView.setLottieEndTime(SystemClock.elapsedRealtime());
        }
        // With this switch on, only the combination images are re-attached and the pending model
        // is never applied from here.
        if (HomeConfig.hrtUpgradeEnable()) {
            if (kingKongView.model != null && kingKongView.model.isCombinationMode()) {
                kingKongView.attachImageResources(kingKongView.mCombinationModel);
            }
            return;
        }

        // Switch to the pending model once the helper allows it
        if (KingKongDynamicHelper.hasDynamicRelations(kingKongView.dynamicInfo) && kingKongView.pendingModel != null) {
            // Both the relations check on the current dynamic info and a non-null pending model
            // are required; mKingKongModelUpdated records that the swap was made.
            kingKongView.setModelV2(kingKongView.pendingModel);
            kingKongView.mKingKongModelUpdated = true;
        }
    }

    @Override
    public void onLottiePlayStart(DynamicInfoWrapper dynamicInfoWrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dynamicInfoWrapper, this, redirect, "4", DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("KingKongDynamicHelper", "onLottiePlayStart,appId:" + kingKongView.getAppId());
        if (kingKongView.lottieView != null && !HomeConfig.homeLottieUepAddStateRb()) {
            kingKongView.lottieView.setLottieStartTime(SystemClock.elapsedRealtime());
        }
        // Set even when the timestamp above is skipped.
        kingKongView.dynamicShowing = true;
    }

    @Override
    public void onLottieFail(String type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(type, this, redirect, "2", String.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.warn("KingKongDynamicHelper", "onLottieFail, reason: " + type + ",appId:" + kingKongView.getAppId());
        // For this reason nothing changes: the flag and the view status stay as they were.
        // TextUtils.equals also accepts a null type, which falls through to the failure handling.
        if (TextUtils.equals(type, "remove old lottie")) {
            return;
        }
        kingKongView.dynamicShowing = false;
        kingKongView.changeIconAndLottieStatus(false, true, true, false);
    }
}
