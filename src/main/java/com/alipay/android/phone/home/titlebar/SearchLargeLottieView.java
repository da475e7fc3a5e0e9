/*
 * Shows a Lottie animation in an overlay sized and placed around a title search button, at most a
 * set number of times per object, per user, per day. setLargeLottieSpaceInfo reads the first
 * object of a SpaceInfo and checks its required keys, its daily count and whether it differs from
 * the previous info. It then places a child frame and calls getLottiePlayerBuilder, which loads
 * the player asynchronously. When the load succeeds the player is added and started, and the daily
 * count is stored. The animator listener hides the button's search word during playback and
 * restores it when the animation ends, but only while isSupportBgWordWhileLottie holds.
 */
package com.alipay.android.phone.home.titlebar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.lottie.AnimationInitCallback;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SearchLargeLottieView extends FrameLayout {
    /**
     * Used as the log tag and also as the player's source and scene.
     */
    private static final String TAG = "SearchLargeLottieView";
    /**
     * Compared with mIsBgWordWhileLottie in isSupportBgWordWhileLottie.
     */
    private static final String NO_SHOW_SEARCH_WORD = "0";
    /**
     * Null until an asynchronous load succeeds; setLargeLottieSpaceInfo stops, destroys and clears
     * it before building a new one.
     */
    BeeLottiePlayer lottiePlayer;

    /**
     * Raw "isBgwordWhileLottie" value, set only after all checks in setLargeLottieSpaceInfo pass;
     * early returns keep the previous value.
     */
    private String mIsBgWordWhileLottie;
    /**
     * Raw "bgwordAfterLottie" value, handed to resetSearchButtonFlipperTag when the animation
     * ends.
     */
    private String mBgWordAfterLottie;


    /**
     * Assigned at the start of every setLargeLottieSpaceInfo call, even when that call then
     * returns false.
     */
    TitleSearchButton mTitleSearchButton;
    /**
     * Set true once play() is called and false on load failure or resetLargeLottieStatus;
     * stopLargeLottieProcess leaves it unchanged.
     */
    boolean mPlayStatus = false;
    private AdvertisementService mAdsService;

    public SearchLargeLottieView(@NonNull Context context) {
        super(context);
    }

    public String getBgWordAfterLottie() {
        return mBgWordAfterLottie;
    }

    /**
     * Adds up getTop() offsets from view through each ancestor, stopping before viewGroup, so
     * viewGroup's own top is not counted. Example: a view with top 8 inside a container with top
     * 40 inside viewGroup gives 48. If viewGroup is not an ancestor, the sum runs to the first
     * parent that is not a View.
     */
    public final int getHeightFromRoot(ViewGroup viewGroup, View view) {
        int height = view.getTop();
        View tempParent;
        for (ViewParent parent = view.getParent(); parent instanceof View && parent != viewGroup; parent = tempParent.getParent()) {
            tempParent = (View)parent;
            height +=  tempParent.getTop();
        }
        return height;
    }

    /**
     * True only when the search-word mode is on, this view is visible and a loaded player reports
     * that it is playing.
     */
    public boolean getLargeLottieIsShowing() {
        if (!isSupportBgWordWhileLottie()) {
            return false;
        }
        if (getVisibility() != VISIBLE) {
            return false;
        }
        if (lottiePlayer == null || !lottiePlayer.isPlaying()) {
            return false;
        }
        return true;
    }

    public boolean getLargeLottieStatus() {
        return mPlayStatus;
    }


    /**
     * Configures the builder and starts the asynchronous load, then returns the builder at once,
     * before any load result. The player, the listener, play() and the daily count update all
     * happen later in onSuccess.
     */
    public final BeeLottiePlayerBuilder getLottiePlayerBuilder(ViewGroup parent, String lottieUrl,
            int repeatCount, long todayShowTime, String objectId, SpaceInfo largeLottieSpaceInfo,
            SpaceObjectInfo largeLottieSpaceObjectInfo) {
        LoggerFactory.getTraceLogger().info(TAG, "getLottiePlayerBuilder");
        BeeLottiePlayerBuilder beeLottiePlayerBuilder = new BeeLottiePlayerBuilder();
        beeLottiePlayerBuilder.setAnimationFileLocalType(BeeLottiePlayerBuilder.FILE_LOCAL_TYPE_DJANGOID);
        beeLottiePlayerBuilder.setPath(lottieUrl);
        beeLottiePlayerBuilder.setOptimize(true);
        beeLottiePlayerBuilder.setContext(parent.getContext());
        beeLottiePlayerBuilder.setRepeatCount(repeatCount);
        beeLottiePlayerBuilder.setSource(TAG);
        beeLottiePlayerBuilder.setScene(TAG);
        beeLottiePlayerBuilder.setPlaceHolder("");
        beeLottiePlayerBuilder.setAnimationInitCallback(new AnimationInitCallback() {
            @Override
            public void onSuccess(boolean isDowngrade, Rect boundRect) {
                LoggerFactory.getTraceLogger().info(TAG, "search initLottiePlayer, load lottie success, isDowngrade: " + isDowngrade);
                // Clears the frame first, so it never holds more than one player.
                parent.removeAllViews();
                // The player can only be fetched from the builder after a successful load.
                lottiePlayer = beeLottiePlayerBuilder.getLottiePlayer();
                if (lottiePlayer != null) {
                    parent.addView(lottiePlayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    lottiePlayer.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Destroys the player and hides the whole overlay before the search
                            // word is shown again and the flipper tag is reset.
                            stopLargeLottieProcess();
                            LoggerFactory.getTraceLogger().info(TAG, "onAnimationEnd");
                            if (mTitleSearchButton != null && isSupportBgWordWhileLottie()) {
                                mTitleSearchButton.setSearchWordVisible(VISIBLE);
                                mTitleSearchButton.resetSearchButtonFlipperTag(getBgWordAfterLottie());
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            LoggerFactory.getTraceLogger().info(TAG, "onAnimationStart");
                            if (mTitleSearchButton != null && isSupportBgWordWhileLottie()) {
                                // Hides the search word for the length of playback, and only in
                                // the isBgwordWhileLottie "0" mode.
                                mTitleSearchButton.setSearchWordVisible(GONE);
                            }
                        }
                    });
                    lottiePlayer.play();
                    mPlayStatus = true;
                    // Counted only when playback starts. The key is date plus objectId plus user
                    // id, the same key todayShowTime reads, so counts start again each day and are
                    // kept apart per user. Example: todayShowTime 1 stores 2.
                    HomeLogReplayHelper.saveLong(getTodayDate() + objectId + UserIdProcessor.getInstance().getCurrentUserId(), todayShowTime + 1);
                }
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                // A failed load tears down the overlay, so nothing stays visible.
                stopLargeLottieProcess();
                mPlayStatus = false;
                LoggerFactory.getTraceLogger().error(TAG, "search initLottiePlayer, load lottie fail, errorCode: " + errorCode + " errorMsg: " + errorInfo);
            }
        });
        beeLottiePlayerBuilder.initLottieAnimationAsync();
        return beeLottiePlayerBuilder;
    }

    /**
     * Formats the current time as yyyy-MM-dd in the default time zone, with a new formatter on
     * each call.
     */
    public final String getTodayDate() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter
                = new SimpleDateFormat("yyyy-MM-dd");
        String d = formatter.format(date);
        return d;
    }

    public final boolean isSupportBgWordWhileLottie() {
        // True only when HomeConfig.searchLottieBgWordRB() returns false and the stored value is
        // exactly "0"; a null value does not match.
        return !HomeConfig.searchLottieBgWordRB() && TextUtils.equals(mIsBgWordWhileLottie, NO_SHOW_SEARCH_WORD);
    }

    public void resetLargeLottieStatus() {
        mPlayStatus = false;
    }

    /**
     * Returns true once a load has been started, not when playback succeeds; returns false for any
     * rejected input. Any throwable, such as a NumberFormatException from one of the parseInt
     * calls, is caught and also returns false.
     */
    public boolean setLargeLottieSpaceInfo(SpaceInfo largeLottieSpaceInfo, SpaceInfo oldLargeLottieSpaceInfo, TitleSearchButton titleSearchButton,
                                    ViewGroup parent) {
        try {
            mTitleSearchButton = titleSearchButton;
            String objectId = "";
            if (null != largeLottieSpaceInfo && null != largeLottieSpaceInfo.spaceObjectList && !largeLottieSpaceInfo.spaceObjectList.isEmpty()) {
                // Only the first object in the list is used.
                SpaceObjectInfo largeLottieSpaceObjectInfo = largeLottieSpaceInfo.spaceObjectList.get(0);
                Map<String, String> largeLottieBizExtInfo = largeLottieSpaceObjectInfo.bizExtInfo;
                if (!TextUtils.isEmpty(largeLottieSpaceObjectInfo.objectId)) {
                    objectId = largeLottieSpaceObjectInfo.objectId;
                }
                if (largeLottieBizExtInfo == null) {
                    LoggerFactory.getTraceLogger().info(TAG, "largeLottieBizExtInfo is null");
                    return false;
                }
                // All four resource keys must be present and non-empty.
                if (TextUtils.isEmpty(largeLottieBizExtInfo.get("lottieRes")) || TextUtils.isEmpty(largeLottieBizExtInfo.get("lottieDarkRes"))
                || TextUtils.isEmpty(largeLottieBizExtInfo.get("lottieResWidth")) || TextUtils.isEmpty(largeLottieBizExtInfo.get("lottieResHeight"))) {
                    LoggerFactory.getTraceLogger().info(TAG, "params is null");
                    return false;
                }
                // The info is skipped when the four resource keys equal the previous info's;
                // changes to any other key, such as lottieExpoTime, do not trigger a replay.
                if (oldLargeLottieSpaceInfo != null && null != oldLargeLottieSpaceInfo.spaceObjectList && !oldLargeLottieSpaceInfo.spaceObjectList.isEmpty()) {
                    SpaceObjectInfo oldLargeLottieSpaceObjectInfo = oldLargeLottieSpaceInfo.spaceObjectList.get(0);
                    Map<String, String> oldLargeLottieBizExtInfo = oldLargeLottieSpaceObjectInfo.bizExtInfo;
                    if (oldLargeLottieBizExtInfo != null &&
                        TextUtils.equals(oldLargeLottieBizExtInfo.get("lottieRes"), largeLottieBizExtInfo.get("lottieRes")) &&
                        TextUtils.equals(oldLargeLottieBizExtInfo.get("lottieDarkRes"), largeLottieBizExtInfo.get("lottieDarkRes")) &&
                        TextUtils.equals(oldLargeLottieBizExtInfo.get("lottieResWidth"), largeLottieBizExtInfo.get("lottieResWidth")) &&
                        TextUtils.equals(oldLargeLottieBizExtInfo.get("lottieResHeight"), largeLottieBizExtInfo.get("lottieResHeight"))) {
                        LoggerFactory.getTraceLogger().info(TAG, "params is same");
                        return false;
                    }
                }

                // Default daily cap is 3 when lottieExpoTime is missing.
                int lottieExpoTime = 3;
                if (!TextUtils.isEmpty(largeLottieBizExtInfo.get("lottieExpoTime"))) {
                    lottieExpoTime = Integer.parseInt(largeLottieBizExtInfo.get("lottieExpoTime"));
                }
                long todayShowTime = todayShowTime(objectId);
                // Example: with a cap of 3 and three showings already counted today, the call
                // returns false.
                if (todayShowTime >= lottieExpoTime) {
                    LoggerFactory.getTraceLogger().info(TAG, "todayShowTime >= lottieExpoTime");
                    return false;
                }
                String lottieRes;
                lottieRes = largeLottieBizExtInfo.get("lottieRes");
                mIsBgWordWhileLottie = largeLottieBizExtInfo.get("isBgwordWhileLottie");
                mBgWordAfterLottie = largeLottieBizExtInfo.get("bgwordAfterLottie");
                if (AUTokenManager.isDarkMode(getContext())) {
                    lottieRes = largeLottieBizExtInfo.get("lottieDarkRes");
                }
                // Lets the animation frame draw beyond this view's bounds and padding.
                setClipChildren(false);
                setClipToPadding(false);
                // The allowed width is the button width plus 10dp on each side.
                int widthMax = titleSearchButton.getWidth() + DensityUtil.dip2px(getContext(), 20.0f);
                int[] itemLocation = new int[2];
                titleSearchButton.getLocationInWindow(itemLocation);
                // Button bottom edge measured from parent, used as the height limit.
                int heightMax = getHeightFromRoot(parent, titleSearchButton) + titleSearchButton.getHeight();

                LoggerFactory.getTraceLogger().info(TAG, "searchLargeLottie widthMax = " + widthMax +  ", heightMax = " + heightMax);

                int lottieResWidth = Integer.parseInt(largeLottieBizExtInfo.get("lottieResWidth"));
                int lottieResHeight = Integer.parseInt(largeLottieBizExtInfo.get("lottieResHeight"));
                LoggerFactory.getTraceLogger().info(TAG, "searchLargeLottie lottieResWidth = " + lottieResWidth +  ", lottieResHeight = " + lottieResHeight);

                // Scale the animation to fit inside the area above the search button
                float percent = Math.min(widthMax / (float)lottieResWidth, heightMax / (float)lottieResHeight);
                // Example: a limit of 600x300 and a 400x400 resource give ratios 1.5 and 0.75; the
                // smaller one wins, so the frame is 300x300.
                int scaledWidth = Math.round(lottieResWidth * percent);
                int scaledHeight = Math.round(lottieResHeight * percent);
                LoggerFactory.getTraceLogger().info(TAG, "searchLargeLottie scaledWidth = " + scaledWidth +  ", scaledHeight = " + scaledHeight);

                LayoutParams lp = new LayoutParams(scaledWidth, scaledHeight);
                AUFrameLayout frameLayout = new AUFrameLayout(getContext());

                // The left margin starts 10dp left of the button's window x and adds half the
                // unused width, which centres the frame; the top margin makes the frame's bottom
                // match the button's bottom. Example: widthMax 600 and scaledWidth 300 add 150.
                lp.setMargins(itemLocation[0] - DensityUtil.dip2px(getContext(), 10.0f) + (widthMax - scaledWidth) / 2 , heightMax - scaledHeight, 0, 0);
                if (null != lottiePlayer) {
                    // The field is cleared before stop and destroy, so anything that reads
                    // lottiePlayer during teardown sees null.
                    BeeLottiePlayer oldPlayer = lottiePlayer;
                    lottiePlayer = null;
                    oldPlayer.stop();
                    oldPlayer.destroy();
                }
                // Removes the previous frame, so this view holds only the new one.
                removeAllViews();
                addView(frameLayout, lp);
                setVisibility(View.VISIBLE);
                // Defaults to 0 and clamps negative values to 0; for example "-1" becomes 0.
                int repeatCount = 0;
                if (!TextUtils.isEmpty(largeLottieBizExtInfo.get("lottiePlayRepeatCount"))) {
                    repeatCount = Integer.parseInt(largeLottieBizExtInfo.get("lottiePlayRepeatCount"));
                    if (repeatCount < 0) {
                        repeatCount = 0;
                    }
                }
                // The returned builder is not kept; results arrive through the callbacks.
                getLottiePlayerBuilder(frameLayout, lottieRes, repeatCount, todayShowTime, objectId, largeLottieSpaceInfo, largeLottieSpaceObjectInfo);
                frameLayout.bringToFront();
                return true;
            } else {
                LoggerFactory.getTraceLogger().info(TAG, "largeLottieSpaceInfo is null");
                return false;
            }

        } catch (Throwable ex) {
            LoggerFactory.getTraceLogger().error(TAG, "setSearchLargeLottie throwable", ex);
            return false;
        }
    }

    /**
     * Stops and destroys the current player, empties the overlay and hides it. It leaves
     * lottiePlayer and mPlayStatus as they are.
     */
    public void stopLargeLottieProcess() {
        HomeLoggerUtils.info(TAG, "searchLargeLottieView stopLargeLottieProcess");
        if (null != lottiePlayer) {
            lottiePlayer.setVisibility(GONE);
            lottiePlayer.stop();
            lottiePlayer.destroy();
        }
        removeAllViews();
        setVisibility(View.GONE);
    }

    /**
     * Reads the same date, objectId and user id key that onSuccess writes, and returns 0 when
     * nothing is stored for today.
     */
    public final long todayShowTime(String objectId) {
        return HomeLogReplayHelper.getLong(getTodayDate() + objectId + UserIdProcessor.getInstance().getCurrentUserId(), 0L);
    }

}
