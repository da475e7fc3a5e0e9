/*
 * Bridges second-floor events to the home container view, mostly by driving its pull-refresh view
 * and then switching the home UI between home and second-floor states. Each method first consults
 * the static patch hook, which can replace the whole body. Otherwise the method acts only when
 * both the home view and its pull-refresh view exist. The registered lifecycle is only stored
 * here, not invoked.
 */
package com.alipay.android.phone.home.secondFloor;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 首页二楼事件的manager;
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeSecondFloorManager implements IHomeSecondFloorEvent {

    /**
     * Patch hook shared by all instances. When it is non-null, each method asks PatchProxy under
     * its own id, "0" to "5", and a supported result skips the normal body.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * home框架View;
     */
    public HomeV2View homeView;

    /**
     * 二楼的fragment;
     */
    public Fragment fragment;

    /**
     * 二楼fragment的事件回调;
     */
    public IHomeSecondFloorFragmentEvent fragmentEvent;

    /**
     * 注册的二楼生命周期回调;
     */
    public HomeSecondFloorLifeCycle lifeCycle;

    public HomeSecondFloorManager(@NonNull HomeV2View homeView){
        // If the hook supplies constructor code, afterSuper runs on this instance and the
        // constructor returns before homeView is assigned.
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
    }

    /**
     * register the second floor life cycle;
     * @see IHomeSecondFloorEvent#registerHomeSecondFloorLifeCycle(HomeSecondFloorLifeCycle);
     */
    @Override
    public void registerHomeSecondFloorLifeCycle(HomeSecondFloorLifeCycle lifeCycle){
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(lifeCycle, this, redirect, "1", HomeSecondFloorLifeCycle.class, void.class).isSupported) {
            return;
        }
        // Only one lifecycle is kept, so a later registration replaces the earlier one and passing
        // null clears it.
        this.lifeCycle = lifeCycle;
    }

    /**
     * 滚动到最大值 ;
     */
    @Override
    public void scrollToMaxDistance() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // With no home view or pull-refresh view the call silently does nothing, not even the
        // debug log.
        if (homeView != null && homeView.getPullRefreshView() != null) {
            HomeLoggerUtils.debug("HomeSecondFloorManager", "scrollToMaxDistance");
            // The pull view is scrolled to its maximum distance before the home UI is switched to
            // its second-floor look, so the UI change follows the scroll request.
            homeView.getPullRefreshView().scrollToMaxDistance(null);
            homeView.secondFloorShowUiChange();
        }
    }

    /**
     * Go back from secondFloor to home;
     */
    @Override
    public void secondFloorGoBackToHome(){
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // The hide UI change and decoration update run only when goBackToHome returns true. On
        // false the home view keeps its second-floor UI state.
        if (homeView != null && homeView.getPullRefreshView() != null && homeView.getPullRefreshView().goBackToHome()) {
            HomeLoggerUtils.debug("HomeSecondFloorManager", "secondFloorGoBackToHome");
            homeView.secondFloorHideUiChange();
            homeView.secondFloorBackHomeUpdateDecoration();
        }

    }

    @Override
    public void setUpPullFinishSpinner(int totalOffset) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(totalOffset), this, redirect, "4", int.class, void.class).isSupported) {
            return;
        }
        // totalOffset is only logged and is not forwarded, because setFinishSpinner takes no
        // argument.
        HomeLoggerUtils.debug("HomeSecondFloorManager", "-------------------------------------------------- totalOffset = " + totalOffset);
        if (homeView != null && homeView.getPullRefreshView() != null) {
            homeView.getPullRefreshView().setFinishSpinner();
        }
    }

    @Override
    public void setUpPullTargetOffset(int offset) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(offset), this, redirect, "5", int.class, void.class).isSupported) {
            return;
        }
        // Logging happens before the view check, so the offset is logged even when no pull view
        // exists. It is then passed on unchanged as the target offset.
        HomeLoggerUtils.debug("HomeSecondFloorManager", "setTargetOffset  offset = " + offset);
        if (homeView != null && homeView.getPullRefreshView() != null) {
            homeView.getPullRefreshView().setTargetOffset(offset);
        }
    }

}
