/*
 * A frame layout that loads one Lottie animation asynchronously and shows it as its only child.
 * Every constructor ends in setUpLottie, which configures a BeeLottiePlayerBuilder from the public
 * fields and starts async init with a LottieInitListener. On success that listener calls
 * onLottieReady, which swaps in the new player and plays it from the start; on failure it hides
 * the view. resultCallback hears the outcome either way. playLottie restarts an attached player,
 * and releaseLottie stops and destroys it.
 */
package com.alipay.android.phone.home.widget;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.animation.ItemAnimationSceneEnum;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 简单的lottie播放容器
 */
@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class LottieView extends AUFrameLayout {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Read only by setUpLottie. Setting it later through setAnimatorListenerAdapter does not reach
     * a builder that was already created.
     */
    public AnimatorListenerAdapter animatorListener;
    public BeeLottiePlayer lottiePlayer;
    public String lottieDjangoId;
    public String path;
    /**
     * Passed to the builder's setRepeatCount; the attribute-based constructors use 0.
     */
    public int repeatCount;
    /**
     * Receives -1 on init failure, 1 or 2 on init success, and 1 each time playLottie runs with a
     * player.
     */
    public Callback<Integer> resultCallback;
    /**
     * When non-null, switches the builder into variable-lottie mode with these parameters.
     */
    public Map<String, String> variableParams;

    public LottieView(Context context) {
        super(context);
        // Set before setUpLottie because that method reads the field. path and lottieDjangoId stay
        // null for this constructor.
        this.repeatCount = 0;
        setUpLottie();
    }

    public LottieView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.repeatCount = 0;
        setUpLottie();
    }

    public LottieView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.repeatCount = 0;
        setUpLottie();
    }

    /** A local animation at path, no django id. */
    public LottieView(Context context, String path, int repeatCount, Callback<Integer> callback) {
        this(context, path, null, repeatCount, callback);
    }

    public LottieView(Context context, String str, String str2, int i, Callback<Integer> callback) {
        super(context);
        // Every field must be assigned before setUpLottie, which copies them into the builder;
        // animatorListener and variableParams stay null here.
        this.path = str;
        this.lottieDjangoId = str2;
        this.repeatCount = i;
        this.resultCallback = callback;
        setUpLottie();
    }

    public LottieView(Context context, String str, String str2, int i, Callback<Integer> callback, AnimatorListenerAdapter animatorListenerAdapter, Map<String, String> map) {
        super(context);
        this.path = str;
        this.lottieDjangoId = str2;
        this.repeatCount = i;
        this.resultCallback = callback;
        this.animatorListener = animatorListenerAdapter;
        this.variableParams = map;
        setUpLottie();
    }

    /**
     * 替换当前播放器并从头播放
     */
    public static void onLottieReady(LottieView lottieView, BeeLottiePlayer beeLottiePlayer) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{lottieView, beeLottiePlayer, LottieView.class, BeeLottiePlayer.class, Void.TYPE}, null, redirectTarget, "6").isSupported) {
            // The old player is stopped and destroyed first, so the view holds at most one. A null
            // beeLottiePlayer only releases the old player and leaves children and visibility as
            // they were.
            lottieView.releaseLottie();
            lottieView.lottiePlayer = beeLottiePlayer;
            if (beeLottiePlayer != null) {
                lottieView.removeAllViews();
                lottieView.setVisibility(View.VISIBLE);
                // Fills the parent in both directions (-1 is MATCH_PARENT), centered (17 is
                // Gravity.CENTER).
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                layoutParams.gravity = 17;
                lottieView.addView(lottieView.lottiePlayer, layoutParams);
                // Seeks to progress 0 so a newly attached player always starts from its first
                // frame.
                lottieView.lottiePlayer.goToAndPlay(0.0f);
                HomeLoggerUtils.debug("SimpleLottieView", "onLottieReady::addLottieView");
            }
        }
    }

    public final void setUpLottie() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "5", Void.TYPE).isSupported) {
            BeeLottiePlayerBuilder beeLottiePlayerBuilder = new BeeLottiePlayerBuilder();
            // Variable mode starts off and is turned on below only when variableParams is set.
            beeLottiePlayerBuilder.setContext(getContext()).setVariableLottie(false);
            // An empty or null path is not passed to the builder at all.
            if (!TextUtils.isEmpty(this.path)) {
                beeLottiePlayerBuilder.setPath(this.path);
            }
            // Loads the placeholder first, resizes bitmaps, and tags the request with source
            // SimpleLottieView and the HOME scene.
            beeLottiePlayerBuilder.setLottieDjangoId(this.lottieDjangoId).setPlaceHolder("").setOptimize(true).setContext(getContext()).setSource("SimpleLottieView").setRepeatCount(this.repeatCount).setLottieMd5("").setOptimize(true).setLoadPlaceholderFirst(true).setScene(ItemAnimationSceneEnum.HOME.getScene()).setNeedResizeBitmap(true);
            if (this.variableParams != null) {
                beeLottiePlayerBuilder.setVariableLottie(true).setLottieVariableParams(this.variableParams);
            }
            // The listener keeps this builder so onSuccess can fetch the player it produced.
            beeLottiePlayerBuilder.setAnimationInitCallback(new LottieInitListener(this, beeLottiePlayerBuilder));
            if (this.animatorListener != null) {
                // build() is called here only to attach the animator listener when one exists;
                // initialization itself starts on the next line.
                beeLottiePlayerBuilder.build().addAnimatorListener(this.animatorListener);
            }
            // Returns immediately; the outcome arrives later through LottieInitListener.
            beeLottiePlayerBuilder.initLottieAnimationAsync();
        }
    }

    public AnimatorListenerAdapter getAnimatorListenerAdapter() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "8", AnimatorListenerAdapter.class);
            if (proxy.isSupported) {
                return (AnimatorListenerAdapter) proxy.result;
            }
        }
        return this.animatorListener;
    }

    public void playLottie() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "9", Void.TYPE).isSupported) {
            // With no player (init still pending, failed, or released), this does nothing and
            // reports nothing.
            if (this.lottiePlayer != null) {
                this.lottiePlayer.goToAndPlay(0.0f);
                if (this.resultCallback != null) {
                    // Reports 1 on each replay, the same code as a non-downgraded init success.
                    this.resultCallback.onResult(1);
                }
                HomeLoggerUtils.debug("SimpleLottieView", "playLottie");
            }
        }
    }

    public void releaseLottie() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "10", Void.TYPE).isSupported) {
            if (this.lottiePlayer != null) {
                this.lottiePlayer.stop();
                this.lottiePlayer.destroy();
                // Nulling the field makes later playLottie and releaseLottie calls do nothing. The
                // player's view itself stays among the children.
                this.lottiePlayer = null;
                HomeLoggerUtils.warn("SimpleLottieView", "releaseLottie");
            }
        }
    }

    public void setAnimatorListenerAdapter(AnimatorListenerAdapter animatorListenerAdapter) {
        if (redirectTarget == null || !PatchProxy.proxy(animatorListenerAdapter, this, redirectTarget, "11", AnimatorListenerAdapter.class, Void.TYPE).isSupported) {
            // Only stores the listener; it is not added to the current player.
            this.animatorListener = animatorListenerAdapter;
        }
    }
}
