/*
 * Extends the pull-to-refresh loading container with an optional alternate header.
 * setUseNewStyle(true) inflates a layout once, binds its child views to fields, and swaps
 * visibility between that header and the inherited loading view; false swaps back. Unless
 * downgraded, inflation also loads an arrow animation from a bundled JSON file and starts an
 * asynchronous Lottie load, whose LottieInitCallback later stores the player in lottiePlayer and
 * replaces the static icon. playAnimation, setMinAndMaxFrame, setProgress and stopAnimation act on
 * that player and do nothing while it is still null, so callers may invoke them before the load
 * finishes. Each public method first offers the call to the hot-patch redirect and runs its own
 * body only when no patch handles it.
 */
package com.alipay.android.phone.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.util.DownGradeHelper;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.load.AntLoadingView;
import com.alipay.mobile.antui.lottie.AULottieLayout;
import com.alipay.mobile.antui.lottie.LottieCache;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DrawableUtils;
import com.alipay.mobile.antui.v2.basic.AURefreshLoadingWrapContainer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AUV2RefreshLoadingWrapContainer extends AURefreshLoadingWrapContainer {
    // Hot-patch redirect; when set, a patch may take over the method calls below.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only by LottieInitCallback.onSuccess once the asynchronous load succeeds without
     * downgrade, and null until then. It stays null for good if loading fails or is downgraded.
     */
    public BeeLottiePlayer lottiePlayer;
    /**
     * arrowLoaded and iconLoaded are once-only guards: each load method sets its flag before
     * loading, so repeated calls never reload, even after a failed load.
     */
    public boolean arrowLoaded;
    /**
     * Set on the first setUseNewStyle(true) call; later calls reuse the views bound then.
     */
    public boolean newStyleInflated = false;
    public boolean iconLoaded = false;
    /**
     * The view fields from here down stay null until the new-style header is inflated. The load
     * methods and the callback dereference them, so they rely on setUseNewStyle(true) having run
     * first.
     */
    public View newStyleView;
    public AUImageView iconView;
    public AUTextView tipView;
    public AUTextView titleView;
    public AULinearLayout linearContainer;
    public AULottieLayout arrowView;
    public AUFrameLayout lottieContainer;

    public AUV2RefreshLoadingWrapContainer(@NonNull Context context, @NonNull AntLoadingView antLoadingView) {
        super(context, antLoadingView);
    }

    /**
     * Returns the inherited loading view passed to the constructor, unless a patch supplies the
     * result.
     */
    public AntLoadingView getAntLoadingView() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "3", AntLoadingView.class);
            if (proxy.isSupported) {
                return (AntLoadingView) proxy.result;
            }
        }
        return this.antLoadingView;
    }

    /**
     * Dereferences arrowView, so the header must already be inflated; setUseNewStyle calls it
     * right after binding. If the asset JSON is not found, the flag stays set and the arrow layout
     * keeps no animation.
     */
    public void initArrowIcon() {
        if ((patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "4", Void.TYPE).isSupported) && !this.arrowLoaded) {
            this.arrowLoaded = true;
            if (LottieCache.getFileJson(getContext(), "lottie/pull_down_refresh_arrow.json") != null) {
                this.arrowView.setAnimationFromJson(LottieCache.getFileJson(getContext(), "lottie/pull_down_refresh_arrow.json"));
            }
        }
    }

    /**
     * z is passed through as autoPlay: with true, the callback plays frames 0 to 39 as soon as the
     * player is ready. setUseNewStyle passes false, so the header starts idle. The static
     * refresh_icon drawable is shown first and is replaced only if the asynchronous load succeeds.
     */
    public void initIcon(boolean z) {
        if ((patchRedirect == null || !PatchProxy.proxy(Boolean.valueOf(z), this, patchRedirect, "5", Boolean.TYPE, Void.TYPE).isSupported) && !this.iconLoaded) {
            this.iconLoaded = true;
            this.iconView.setImageDrawable(getResources().getDrawable(R.drawable.refresh_icon));
            BeeLottiePlayerBuilder beeLottiePlayerBuilder = new BeeLottiePlayerBuilder();
            // The animation source comes from HomeConfig; the remaining builder settings tag the
            // request with this class name.
            beeLottiePlayerBuilder.setLottieDjangoId(HomeConfig.homeAtticLottieUrl());
            beeLottiePlayerBuilder.setBizId("AUV2RefreshLoadingWrapContainer");
            beeLottiePlayerBuilder.setScene("AUV2RefreshLoadingWrapContainer");
            beeLottiePlayerBuilder.setVariableLottie(false);
            beeLottiePlayerBuilder.setContext(getContext());
            beeLottiePlayerBuilder.setSource("AUV2RefreshLoadingWrapContainer");
            beeLottiePlayerBuilder.setOptimize(true);
            beeLottiePlayerBuilder.setAnimationInitCallback(new LottieInitCallback(this, beeLottiePlayerBuilder, z));
            // Returns before loading completes; the callback holds this builder so it can fetch
            // the finished player from it.
            beeLottiePlayerBuilder.initLottieAnimationAsync();
        }
    }

    /**
     * A repeat count of -1 makes the player loop over the frame range i to i2 until stopAnimation
     * is called. The callback uses this with 0 and 39.
     */
    public void playAnimation(int i, int i2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.TYPE, Integer.TYPE, Void.TYPE}, this, patchRedirect, "6").isSupported) {
            if (this.lottiePlayer != null) {
                this.lottiePlayer.setRepeatCount(-1);
                this.lottiePlayer.playFrameToFrame(i, i2);
                return;
            }
            return;
        }
    }

    /**
     * Changes only the underlying Lottie view's frame bounds; it is ignored while no player is
     * loaded.
     */
    public void setMinAndMaxFrame(int i, int i2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.TYPE, Integer.TYPE, Void.TYPE}, this, patchRedirect, "7").isSupported) {
            if (this.lottiePlayer != null) {
                this.lottiePlayer.getLottie().setMinAndMaxFrame(i, i2);
                return;
            }
            return;
        }
    }

    /**
     * f is handed unchanged to the underlying Lottie view, so it should follow that view's
     * progress range of 0 to 1.
     */
    public void setProgress(float f) {
        if (patchRedirect == null || !PatchProxy.proxy(Float.valueOf(f), this, patchRedirect, "8", Float.TYPE, Void.TYPE).isSupported) {
            if (this.lottiePlayer != null) {
                this.lottiePlayer.getLottie().setProgress(f);
                return;
            }
            return;
        }
    }

    public void setUseNewStyle(boolean z) {
        if (patchRedirect == null || !PatchProxy.proxy(Boolean.valueOf(z), this, patchRedirect, "9", Boolean.TYPE, Void.TYPE).isSupported) {
            if (z) {
                if (!this.newStyleInflated) {
                    this.newStyleInflated = true;
                    this.newStyleView = LayoutInflater.from(getContext()).inflate(R.layout.home_auv2_refresh_header, null);
                    // Wrap-content size, with gravity 81 (Gravity.BOTTOM |
                    // Gravity.CENTER_HORIZONTAL) anchoring the header to the bottom centre of this
                    // container.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                    layoutParams.gravity = 81;
                    addView(this.newStyleView, layoutParams);
                    // Lookups go through this container's findViewById, which searches the header
                    // that was just added as a child.
                    this.tipView = (AUTextView) findViewById(R.id.tv_refresh_tip);
                    this.tipView.setBackground(DrawableUtils.getAUTokenStyleStateListDrawable(getContext(), ColorToken.COLOR_CARD, 100.0f));
                    this.lottieContainer = (AUFrameLayout) findViewById(R.id.auto_height_lottie);
                    this.titleView = (AUTextView) findViewById(R.id.tv_refresh_title);
                    this.arrowView = (AULottieLayout) findViewById(R.id.auto_width_lottie);
                    this.linearContainer = (AULinearLayout) findViewById(R.id.ll_refresh_view);
                    this.iconView = (AUImageView) findViewById(R.id.auto_icon);
                    this.titleView.setTextColor(Color.parseColor("#FFFFFF"));
                    // Hidden right after setup; the unconditional VISIBLE below is what shows it,
                    // so first and later calls share the same path.
                    this.newStyleView.setVisibility(View.GONE);
                    // While DownGradeHelper.shouldDownGrade returns true for this key, neither the arrow nor the
                    // icon is loaded, and the views keep their layout defaults.
                    if (!DownGradeHelper.shouldDownGrade("HOME_REFRESH_LOADING")) {
                        initArrowIcon();
                        initIcon(false);
                    }
                }
                // Alpha 0 hides the inherited loading view while it keeps its place in layout; the
                // false branch restores alpha 1.
                this.antLoadingView.setAlpha(0.0f);
                if (this.loadingDrawableView != null) {
                    this.loadingDrawableView.setVisibility(View.GONE);
                }
                this.newStyleView.setVisibility(View.VISIBLE);
                return;
            }
            // Switching back only hides the inflated header and never removes it, so a later true
            // call reuses it without reinflating. newStyleView is null-checked because false may
            // arrive before any inflation.
            this.antLoadingView.setAlpha(1.0f);
            if (this.loadingDrawableView != null) {
                this.loadingDrawableView.setVisibility(View.VISIBLE);
            }
            if (this.newStyleView != null) {
                this.newStyleView.setVisibility(View.GONE);
            }
            return;
        }
    }

    /**
     * Stops the player if one has loaded; the header and any static icon stay as they are.
     */
    public void stopAnimation() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "10", Void.TYPE).isSupported) {
            if (this.lottiePlayer != null) {
                this.lottiePlayer.stop();
                return;
            }
            return;
        }
    }
}
