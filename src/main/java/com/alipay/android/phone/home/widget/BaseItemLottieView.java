/*
 * updateLottie starts an async BeeLottiePlayer load. When init succeeds for the wrapper that is
 * still current, the player becomes the view's only child. onResume and onPause then drive
 * playback, and release clears everything. Two flags are shared across these calls: show gates the
 * show report, and played stops a last-frame-only dynamic from replaying. A listener must be set
 * before updateLottie, or it misses onLottieInit, which fires inside that call.
 */
package com.alipay.android.phone.home.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.ItemAnimationUtil;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.beehive.lottie.AnimationInitCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * A grid item's dynamic (lottie) layer: loads the dynamic's lottie (icon = lottie id, placeholder
 * image), tells the listener when it is ready / fails / starts / ends, keeps the last frame shown
 * after the end and reports show and click through the subclass's SPM hooks.
 */
public abstract class BaseItemLottieView extends AUFrameLayout {
    /**
     * Within this class, onLottieReady is always called with changeIcon true. Ready and fail
     * follow the async init; start and end bracket playback.
     */
    public interface OnLottieReadyListener {
        void onLottieReady(boolean showOriginalIcon, boolean changeIcon);

        void onLottieFail(String reason);

        void onLottiePlayStart(DynamicInfoWrapper dynamicInfoWrapper);

        void onLottiePlayEnd(DynamicInfoWrapper dynamicInfoWrapper);
    }

    /**
     * V2 listeners also hear when a load begins, and get a second ready hook right after
     * onLottieReady.
     */
    public interface OnLottieReadyListenerV2 extends OnLottieReadyListener {
        void onLottieInit();

        default void onLottieReadyV2() {
        }
    }

    public OnLottieReadyListener listener;
    public DynamicInfoWrapper mDynamicInfoWrapper;
    public BeeLottiePlayer lottiePlayer;
    public Callback<Integer> resultCallback;
    public String appId;
    public String scene;
    /**
     * True between an onResume and the next onPause or release, so the show is reported once per
     * appearance.
     */
    private boolean show;
    /**
     * Set when the animation ends or jumps to its last frame; reset whenever a different dynamic
     * is loaded and on release.
     */
    private boolean played;

    public BaseItemLottieView(@NonNull Context context) {
        super(context);
    }

    public abstract void onClickSpmReport(DynamicInfoWrapper wrapper, Map<String, String> dynamicInfo);

    public abstract void onShowSpmReport(DynamicInfoWrapper wrapper, Map<String, String> dynamicInfo);

    /**
     * Marking played here is what lets onResume keep a last-frame-only dynamic still after it has
     * run once.
     */
    public void onAnimationEnd(Animator animation) {
        played = true;
    }

    public void setOnLottieReadyListener(OnLottieReadyListener listener) {
        this.listener = listener;
    }

    public DynamicInfoWrapper getDynamicInfoWrapper() {
        return mDynamicInfoWrapper;
    }

    /** The dynamic's "param" ext info, handed to the app opened by a click. */
    public Map<String, String> getDynamicExtInfo() {
        // Falls back to a new HashMap, so callers never receive null when there is no dynamic or
        // no param entry.
        Map<String, String> map = mDynamicInfoWrapper == null ? null : ItemAnimationUtil.getExtInfoByKey(mDynamicInfoWrapper.getExtInfo(), "param");
        return map == null ? new HashMap<String, String>() : map;
    }

    /** Loads the dynamic's lottie; the same dynamic already loaded is kept. */
    public void updateLottie(final DynamicInfoWrapper wrapper, String appId, String scene) {
        if (wrapper == null) {
            return;
        }
        // Skips reloading only when the same dynamic id already has a live player. If the player
        // is still null (loading or failed), the same id loads again.
        if (mDynamicInfoWrapper != null && lottiePlayer != null && TextUtils.equals(mDynamicInfoWrapper.getDynamicId(), wrapper.getDynamicId())) {
            return;
        }
        // The old player is destroyed before the fields switch, so the previous dynamic cannot
        // keep drawing.
        releaseLottie();
        this.mDynamicInfoWrapper = wrapper;
        this.appId = appId;
        this.scene = scene;
        // Cleared so the new dynamic plays at least once, even if it is last-frame-only.
        this.played = false;
        if (listener instanceof OnLottieReadyListenerV2) {
            ((OnLottieReadyListenerV2) listener).onLottieInit();
        }
        final BeeLottiePlayerBuilder builder = new BeeLottiePlayerBuilder();
        builder.setContext(getContext()).setLottieDjangoId(wrapper.getIcon()).setPlaceHolder(wrapper.getPlaceHolder())
                .setBizId(wrapper.getBizId()).setSource(appId).setScene(scene).setOptimize(true).setLoadPlaceholderFirst(true)
                .setNeedResizeBitmap(true);
        builder.setAnimationInitCallback(new AnimationInitCallback() {
            @Override
            public void onFail(int code, String msg) {
                HomeLoggerUtils.warn("BaseItemLottieView", "init fail " + code + " " + msg);
                // The identity check drops failures from a load that a later updateLottie or
                // release has already replaced.
                if (wrapper == mDynamicInfoWrapper && listener != null) {
                    listener.onLottieFail(msg);
                }
            }

            @Override
            public void onSuccess(boolean downgrade, Rect rect) {
                // A load that finished after its wrapper was replaced destroys its own builder, so
                // its player is never attached.
                if (wrapper != mDynamicInfoWrapper) {
                    builder.destroy();
                    return;
                }
                // Releases again in case a player is already installed for this same wrapper, e.g.
                // two updateLottie calls with one object before either load finished.
                releaseLottie();
                lottiePlayer = builder.getLottiePlayer();
                if (lottiePlayer != null) {
                    lottiePlayer.addAnimatorListener(new LottieAnimatorListener(BaseItemLottieView.this));
                    // Drops whatever was shown before, so the player is the only child and fills
                    // the view.
                    removeAllViews();
                    addView(lottiePlayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (listener != null) {
                    // Reported even when getLottiePlayer returned null, so the listener still
                    // hears that init succeeded.
                    listener.onLottieReady(wrapper.isShowOriginalIcon(), true);
                    if (listener instanceof OnLottieReadyListenerV2) {
                        ((OnLottieReadyListenerV2) listener).onLottieReadyV2();
                    }
                }
            }
        });
        // Returns at once; results arrive through the callback above, possibly after another
        // updateLottie or release.
        builder.initLottieAnimationAsync();
    }

    /** Shows the dynamic and plays it from the start (reports the show once per appearance). */
    public void onResume() {
        if (mDynamicInfoWrapper == null) {
            return;
        }
        if (!show) {
            show = true;
            onShowSpmReport(mDynamicInfoWrapper, null);
        }
        // Replays from frame 0 only with a player that is idle, unless a last-frame-only dynamic
        // has already played. Example: onPause sets played via showLastFrame; an ordinary dynamic
        // restarts on resume, while a last-frame-only one stays on its final frame.
        if (lottiePlayer != null && !lottiePlayer.isPlaying() && !(played && mDynamicInfoWrapper.isOnlyLastFrame())) {
            lottiePlayer.goToAndPlay(0f);
            if (listener != null) {
                listener.onLottiePlayStart(mDynamicInfoWrapper);
            }
        }
    }

    public void onPause(Map<String, String> extInfo) {
        onPause(extInfo, true);
    }

    /**
     * show is cleared even without a player, so the next onResume reports the show again.
     */
    public void onPause(Map<String, String> extInfo, boolean showLastFrame) {
        show = false;
        if (lottiePlayer != null && lottiePlayer.isPlaying()) {
            lottiePlayer.pause();
            if (showLastFrame) {
                // Leaves the paused animation on its final frame and marks it played without
                // notifying the listener.
                showLastFrame(mDynamicInfoWrapper, false);
            }
        }
    }

    public void showLastFrame(DynamicInfoWrapper wrapper, boolean notify) {
        if (lottiePlayer != null) {
            // Progress runs from 0 to 1, so 1 is the final frame.
            lottiePlayer.setProgress(1f);
        }
        played = true;
        if (notify && listener != null) {
            listener.onLottiePlayEnd(wrapper);
        }
    }

    public void clickReport(Map<String, String> extInfo) {
        clickReport(extInfo, true);
    }

    public void clickReport(Map<String, String> extInfo, boolean report) {
        if (report && mDynamicInfoWrapper != null) {
            onClickSpmReport(mDynamicInfoWrapper, extInfo);
        }
    }

    public boolean isLottiePlaying() {
        return lottiePlayer != null && lottiePlayer.isPlaying();
    }

    public boolean isLottiePlayed() {
        return played;
    }

    /**
     * All three must hold: resumed, a dynamic bound, and this view's own visibility VISIBLE;
     * ancestors are not checked.
     */
    public boolean isShow() {
        return show && mDynamicInfoWrapper != null && getVisibility() == VISIBLE;
    }

    /**
     * 0 when no player is loaded; otherwise the duration the player reports.
     */
    public long getLottieDuration() {
        return lottiePlayer == null ? 0 : lottiePlayer.getDuration();
    }

    /**
     * Nulling the field makes isLottiePlaying false and forces updateLottie to load again.
     */
    public void releaseLottie() {
        if (lottiePlayer != null) {
            lottiePlayer.stop();
            lottiePlayer.destroy();
            lottiePlayer = null;
        }
    }

    /**
     * After this, onResume does nothing until the next updateLottie. A load still in flight is
     * ignored, since its wrapper no longer matches the now null mDynamicInfoWrapper.
     */
    public void release() {
        releaseLottie();
        removeAllViews();
        mDynamicInfoWrapper = null;
        show = false;
        played = false;
    }
}
