/*
 * Listens to the jump animation started by scrollOpenAssistant. In the real second-floor mode, the
 * start of the animation opens the floor in place: it notifies the floor's lifecycle, broadcasts
 * show and marks the floor as shown. The end of the animation only logs, and repeats do nothing
 * beyond the proxy check.
 */
package com.alipay.android.phone.home.widget;

import android.view.animation.Animation;

import com.alipay.android.phone.home.secondFloor.HomeSecondFloorLifeCycle;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MyAppSecondFloor;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Level="product", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown")
public class OpenAssistantAnimationListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AUV3PullRefreshView owner;

    public OpenAssistantAnimationListener(AUV3PullRefreshView aUV3PullRefreshView) {
        owner = aUV3PullRefreshView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", Animation.class, void.class).isSupported) {
            return;
        }
        int defaultState = AUV3PullRefreshView.defaultState;
        HomeLoggerUtils.debug("AUV3PullRefreshView", "scrollOpenAssistant  onAnimationEnd");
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
        HomeLoggerUtils.debug("AUV3PullRefreshView", "scrollOpenAssistant  onAnimationStart");
        // Outside the real second-floor mode this listener only logs, and OpenAssistantRunnable
        // starts the separate app instead.
        if (MyAppSecondFloor.getInstance().isPullRealSecond()) {
            if (AUV3PullRefreshView.access$500(owner) != null) {
                HomeSecondFloorLifeCycle homeSecondFloorLifeCycle = AUV3PullRefreshView.access$500(owner).getHomeSecondFloorManager().lifeCycle;
                // The shown flag is read before it is set below, so onShow is called only when the
                // floor was not already open.
                if (homeSecondFloorLifeCycle != null && !AUV3PullRefreshView.access$700(owner)) {
                    homeSecondFloorLifeCycle.onShow();
                }
            }
            // The broadcast and the flag are updated even when there is no home view or lifecycle.
            AUV3PullRefreshView.access$800(owner, "show");
            AUV3PullRefreshView.access$702(owner, true);
        }
    }
}
