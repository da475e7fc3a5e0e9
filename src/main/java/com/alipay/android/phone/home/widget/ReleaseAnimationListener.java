/*
 * Listens to the animation that releaseAndNotRefresh plays when the spinner returns to start. It
 * only acts in the real second-floor mode. At the start it brings back the head background with a
 * fade if it is hidden. At the end it shows the new-style view and the home background at full
 * alpha, and tells the second-floor lifecycle the floor is hidden. It runs after every animated
 * release in that mode, whether or not a floor was open.
 */
package com.alipay.android.phone.home.widget;

import android.view.View;
import android.view.animation.Animation;

import com.alipay.android.phone.home.secondFloor.HomeSecondFloorLifeCycle;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MyAppSecondFloor;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Level="product", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown")
public class ReleaseAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AUV3PullRefreshView owner;

    public ReleaseAnimationListener(AUV3PullRefreshView aUV3PullRefreshView) {
        owner = aUV3PullRefreshView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", Animation.class, void.class).isSupported) {
            return;
        }
        int defaultState = AUV3PullRefreshView.defaultState;
        HomeLoggerUtils.debug("AUV3PullRefreshView", "releaseAndNotRefresh  onAnimationEnd");
        // The new-style view is shown even when the home view is missing. The background and the
        // lifecycle call need the home view and its background.
        if (MyAppSecondFloor.getInstance().isPullRealSecond()) {
            View newView = owner.getNewView();
            if (newView != null) {
                newView.setVisibility(View.VISIBLE);
            }
            if (AUV3PullRefreshView.access$500(owner) != null
                    && AUV3PullRefreshView.access$500(owner).getHomeBgView() != null) {
                AUV3PullRefreshView.access$500(owner).getHomeBgView().setVisibility(View.VISIBLE);
                AUV3PullRefreshView.access$500(owner).getHomeBgView().setAlpha(1.0f);
                HomeSecondFloorLifeCycle homeSecondFloorLifeCycle = AUV3PullRefreshView.access$500(owner).getHomeSecondFloorManager().lifeCycle;
                if (homeSecondFloorLifeCycle != null) {
                    // Paired with the onShow call in OpenAssistantAnimationListener, though here
                    // no shown flag is checked.
                    homeSecondFloorLifeCycle.onHide();
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(animation, this, redirect, "2", Animation.class, void.class);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "3", Animation.class, void.class).isSupported) {
            return;
        }
        int defaultState = AUV3PullRefreshView.defaultState;
        HomeLoggerUtils.debug("AUV3PullRefreshView", "releaseAndNotRefresh  onAnimationStart");
        // Shown only if it is currently not visible, so an already visible head background is not
        // faded in again.
        if (MyAppSecondFloor.getInstance().isPullRealSecond() && AUV3PullRefreshView.access$500(owner) != null
                && AUV3PullRefreshView.access$500(owner).getHeadBgView() != null
                && AUV3PullRefreshView.access$500(owner).getHeadBgView().getVisibility() != View.VISIBLE) {
            AUV3PullRefreshView.access$500(owner).setHeadBgViewVisible(0);
            AUV3PullRefreshView.access$500(owner).headBgViewAlphaAnimation();
        }
    }
}
