/*
 * Decides whether returning from another app to the home screen gets an animation, finds where
 * that animation should start, and then prepares and plays it through the home view's animation
 * operator. getAnimationConf either returns false or fills the FrameworkAnimPlayerInfo with a
 * start point or feeds data. It reads and writes state on the operator: lastAnimationAppId,
 * lastClickAppId, lastClickArea, isViewAppear and animationLocated. onPrepare and onPlay hand the
 * bitmap, info and callback to that operator. Depending on a config flag they do this on the
 * calling thread or through PrepareRunnable and PlayRunnable on the normal executor.
 */
package com.alipay.android.phone.home.homecontainer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alipay.android.launcher.guideView.TabLauncherHomeManager;
import com.alipay.android.phone.home.outanim.OutFrameworkHomeAnimOperator;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.antui.screenadpt.AUDevicesUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.stack.FrameworkAnimPlayer;
import com.alipay.mobile.framework.stack.FrameworkAnimPlayerInfo;
import com.alipay.mobile.framework.util.Callback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
class HomeAnimPlayer implements FrameworkAnimPlayer {
    /**
     * Package-visible so PlayRunnable and PrepareRunnable can read its animOperator and activity
     * when they run.
     */
    final HomeV2View homeView;

    public HomeAnimPlayer(HomeV2View homeView) {
        this.homeView = homeView;
    }

    /**
     * Returns false at the first failing gate: magic window, animation disabled globally, disabled
     * for this app, home view showing, jinni page showing, same app animated last, or no location
     * found. It returns true only after a feeds animation accepts or a point has been written into
     * frameworkAnimPlayerInfo.
     */
    @Override
    public Boolean getAnimationConf(String appId, MicroApplication microApplication, FrameworkAnimPlayerInfo frameworkAnimPlayerInfo) {
        OutFrameworkHomeAnimOperator operator = homeView.animOperator;
        Activity activity = homeView.activity;
        HomeLoggerUtils.info("OutFrameworkHomeAnimOperator",
                "getAnimationConf, appId:" + appId + ",lastAnimationAppId:" + operator.lastAnimationAppId
                        + ",lastClickAppId:" + operator.lastClickAppId + ",lastClickArea:" + operator.lastClickArea);
        FrameLayout container = operator.container;
        // A null container, or a container whose context is not an Activity, skips the
        // magic-window check instead of failing.
        if (container != null && container.getContext() instanceof Activity
                && AUDevicesUtils.isInMagicWindow((Activity) operator.container.getContext())) {
            HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "isInMagicWindow true");
            return false;
        }
        if (!HomeConfig.homeBackAnimationEnable()) {
            HomeLoggerUtils.info("OutFrameworkHomeAnimOperator",
                    "getAnimationConf\uff0chomeBackAnimationEnable false");
            return false;
        }
        // Both the returned app's id and its mapped market id are checked from here on, so a click
        // recorded under either id still matches.
        String relationAppId = ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), appId);
        HomeLoggerUtils.info("OutFrameworkHomeAnimOperator",
                "getAnimationConf, appId:" + appId + " ,relationAppId:" + relationAppId);
        if (HomeConfig.isHomeBackAnimationClose(appId, relationAppId)) {
            HomeLoggerUtils.info("OutFrameworkHomeAnimOperator",
                    "getAnimationConf, homeBackAnimationClose appId:" + appId + " ,relationAppId:" + relationAppId);
            return false;
        }
        if (operator.isViewAppear) {
            HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getAnimationConf, isViewAppear not show anim");
            return false;
        }
        if (TabLauncherHomeManager.sharedInstance().isJinniPage()) {
            HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getAnimationConf, current is show jinni page");
            return false;
        }
        boolean homeBackAnimFeedsV2 = HomeConfig.homeBackAnimFeedsV2();
        // The session is the current time in milliseconds as a string. It is stored in the ext
        // info together with appId before either feeds attempt, so both paths see the same
        // session.
        String session = String.valueOf(System.currentTimeMillis());
        frameworkAnimPlayerInfo.setExtInfo("anim_session", session);
        frameworkAnimPlayerInfo.setExtInfo("anim_appId", appId);
        HomeLoggerUtils.info("OutFrameworkHomeAnimOperator",
                "getAnimationConf,session:" + session + " appId:" + appId);
        // With feeds V2 off the feeds animation is tried first, ahead of the same-app check below.
        // With it on, the feeds animation is tried only after the click-based lookup fails.
        if (!homeBackAnimFeedsV2 && operator.tryFeedsAnimation(activity, appId, frameworkAnimPlayerInfo, session)) {
            return true;
        }
        // An app that drove the previous located animation gets none this time. In this method
        // only the catch block resets lastAnimationAppId.
        if (TextUtils.equals(appId, operator.lastAnimationAppId)) {
            HomeLoggerUtils.info("OutFrameworkHomeAnimOperator",
                    "getAnimationConf,lastAnimationAppId equals appId:" + appId);
            return false;
        }
        try {
            OutFrameworkHomeAnimOperator.LocationInfo location = null;
            // Example: the user tapped app "A" in the grid, so lastClickArea is "grid" and
            // findGridLocation runs. If it returns null with feeds V2 on, the usual-area lookup is
            // tried instead. Any other area, or a click on a different app, leaves location null
            // and falls through to the fallbacks.
            if (TextUtils.equals(appId, operator.lastClickAppId) || TextUtils.equals(relationAppId, operator.lastClickAppId)) {
                if (TextUtils.equals(operator.lastClickArea, "grid")) {
                    location = operator.findGridLocation(appId, relationAppId);
                    if (homeBackAnimFeedsV2 && location == null) {
                        location = operator.findUsualLocation(appId, relationAppId);
                    }
                    if (location != null) {
                        HomeLoggerUtils.info("OutFrameworkHomeAnimOperator",
                                "getAnimationConf, click grid area find appId:" + appId);
                    }
                } else if (TextUtils.equals(operator.lastClickArea, "usual")) {
                    location = operator.findUsualLocation(appId, relationAppId);
                    if (homeBackAnimFeedsV2 && location == null) {
                        location = operator.findGridLocation(appId, relationAppId);
                    }
                    if (location != null) {
                        HomeLoggerUtils.info("OutFrameworkHomeAnimOperator",
                                "getAnimationConf, click usual area find appId:" + appId);
                    }
                }
            }
            // The point is overwritten in place, and the animated app is recorded so the same-app
            // check blocks a repeat.
            if (location != null) {
                frameworkAnimPlayerInfo.getPoint().x = location.x;
                frameworkAnimPlayerInfo.getPoint().y = location.y;
                operator.animationLocated = true;
                operator.lastAnimationAppId = appId;
                HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getAnimationConf, location success");
                return true;
            }
            if (homeBackAnimFeedsV2 && operator.tryFeedsAnimation(activity, appId, frameworkAnimPlayerInfo, session)) {
                return true;
            }
            // The default location is the last resort. It is reached both when the click did not
            // match and when the matched area had no location.
            OutFrameworkHomeAnimOperator.LocationInfo defaultLocation = operator.findDefaultLocation(appId, relationAppId);
            if (defaultLocation == null) {
                HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getAnimationConf, location null");
                return false;
            }
            frameworkAnimPlayerInfo.getPoint().x = defaultLocation.x;
            frameworkAnimPlayerInfo.getPoint().y = defaultLocation.y;
            HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getAnimationConf, location success");
            operator.animationLocated = true;
            operator.lastAnimationAppId = appId;
            return true;
        } catch (Throwable e) {
            operator.animationLocated = false;
            operator.lastAnimationAppId = "";
            HomeLoggerUtils.error("OutFrameworkHomeAnimOperator", "getAnimationConf error", e);
            return false;
        }
    }

    /**
     * When homeInitFrameworkInSubThreadRB is true, playAnimation runs on the calling thread.
     * Otherwise PlayRunnable posts it to the normal executor and this method returns before
     * playback starts. In both cases the callback is passed through unchanged.
     */
    @Override
    public void onPlay(@NonNull Callback<Boolean> callback, FrameworkAnimPlayerInfo playerInfo) {
        if(HomeConfig.homeInitFrameworkInSubThreadRB()) {
            homeView.animOperator.playAnimation(homeView.activity, playerInfo, callback);
        }else {
            Runnable realRunnable = new PlayRunnable(this, playerInfo, callback);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(realRunnable);
            Runnable runnable = realRunnable;
            ThreadUtils.runOnNormalExecutor(runnable);
        }
    }

    /**
     * Mirrors onPlay, adding the bitmap that prepareAnimation receives.
     */
    @Override
    public void onPrepare(@NonNull Callback<Void> callback, Bitmap bitmap, FrameworkAnimPlayerInfo playerInfo) {
        if(HomeConfig.homeInitFrameworkInSubThreadRB()) {
            homeView.animOperator.prepareAnimation(homeView.activity, playerInfo, bitmap, callback);
        }else {
            Runnable realRunnable = new PrepareRunnable(this, playerInfo, bitmap,callback);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(realRunnable);
            Runnable runnable = realRunnable;
            ThreadUtils.runOnNormalExecutor(runnable);
        }
    }
}
