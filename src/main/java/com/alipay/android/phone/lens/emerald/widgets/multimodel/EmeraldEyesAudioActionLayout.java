/*
 * Animates a row of voice action views (an audio icon, a dots loading view, a left frame and two
 * more icons) through the states asking, normal, thinking, publishing and published.
 * onFinishInflate finds the views, binds click listeners and tracking to the three tappable ones,
 * then enters normal. Each animated state change cancels the running AnimatorSet and builds a new
 * one whose alpha and translationX animators mostly start from each view's current values, so an
 * interrupted transition carries on from where it stopped. askingCount, state and animatorSet
 * carry what one call leaves for the next.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AnimatorUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesDotsLoadingAnimView;
import com.alipay.android.phone.lens.obfuscated.AudioActionClickListener;
import com.alipay.android.phone.lens.obfuscated.HideViewAnimatorListener;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mars.player.MarsNativePlayer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 语音问一问操作区控件
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesAudioActionLayout extends LinearLayout {
    private static final String TAG = "EmeraldEyesAudioActionLayout";
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnClickAudioActionListener {

    }
    public OnClickAudioActionListener clickAudioActionListener;
    /**
     * Incremented on every asking transition and never decremented in this class; once it is above
     * zero, a later move into normal from a different state sends an exposure event.
     */
    public AtomicInteger askingCount = new AtomicInteger(0);
    /**
     * Set for the current transition; each animated branch cancels it before replacing it, so at
     * most one set moves these views at a time.
     */
    public AnimatorSet animatorSet;

    /**
     * View references stay null until onFinishInflate assigns them, which is why setAudioAmaState
     * null-checks each one.
     */
    public ImageView audioIconView;
    public FrameLayout leftIconFrame;
    public ImageView secondIconView;
    public ImageView thirdIconView;
    public EmeraldEyesDotsLoadingAnimView dotsLoadingView;

    /**
     * Field initializers run after the View super constructor, so getResources() is usable here;
     * the spacing is half of one dimension plus a second one, e.g. 20 px and 8 px give 20 / 2 + 8
     * = 18 px.
     */
    public float dotSpacing = getResources().getDimensionPixelSize(698613927) / 2f + getResources().getDimensionPixelSize(698613926);
    /**
     * Precomputed translationX targets: with dotSpacing 18 these are 36, -18 and -36 px.
     */
    public float doubleDotSpacing = dotSpacing * 2f;
    public float negativeDotSpacing = -dotSpacing;
    public float negativeDoubleDotSpacing = negativeDotSpacing * 2f;
    /**
     * Last string passed to setAudioAmaState, starting as normal; the normal branch compares
     * against it so a repeated normal sends no second exposure.
     */
    public String state = "normal";

    public EmeraldEyesAudioActionLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    /**
     * Maps the state string to an index and runs that state's view changes; state must not be
     * null, because a switch on a null String throws NullPointerException.
     */
    public void setAudioAmaState(String state) {
        LogCatLog.d(TAG, "setAudioAmaState, state=" + state);
        int i;
        switch (state) {
            case "asking":
                i = 0;
                break;
            case "normal":
                i = 1;
                break;
            case "thinking":
                i = 2;
                break;
            case "published":
                i = 3;
                break;
            case "publishing":
                i = 4;
                break;
            default:
                i = -1;
                break;
        }
        ArrayList<Animator> animators;
        // Index 0 (asking) is handled in the final else; published (3) changes no views, and any
        // other string only logs a warning.
        if (i != 0) {
            if (i == 1) {
                // normal state
                if (askingCount.get() > 0 && !TextUtils.equals(this.state, state)) {
                    // auto track
                    final TorchExposureEvent exposureEvent = AutoTrackerUtils.newExposureEvent(this, ActivityUtils.getActivityHashCode(getContext()))
                            .spm("a5053.b128181.c423842.d592014")
                            .addParams("live_id", AutoTrackerUtils.retrieveLiveId());
                    // Reached only after at least one asking call and a change of state;
                    // exposeOnce followed by an immediate start and end logs a single exposure for
                    // this transition, with the same spm that onFinishInflate binds to the left
                    // frame.
                    exposureEvent.exposeOnce(true);
                    exposureEvent.exposureStart();
                    exposureEvent.exposureEnd();
                }
                // Normal and publishing set the same image resource; thinking sets a different
                // one.
                if (audioIconView != null) {
                    audioIconView.setVisibility(VISIBLE);
                    audioIconView.setImageResource(698679760);
                }
                if (dotsLoadingView != null) {
                    dotsLoadingView.setVisibility(INVISIBLE);
                    // 停止加载动画
                    LogCatLog.d("EmeraldEyesDotsLoadingAnimView", "stopLoading");
                    // Stops the dots animation inline by clearing isLoading and stopping its
                    // player; a null player is only logged.
                    dotsLoadingView.isLoading = false;
                    MarsNativePlayer player = dotsLoadingView.player;
                    if (player != null) {
                        player.stop();
                    } else {
                        LogCatLog.w("EmeraldEyesDotsLoadingAnimView", "stopLoading, mMarsNativePlayer is null");
                    }
                }

                // Cancelling first keeps the old set from animating the same alpha and
                // translationX properties as the new one. The new animators then read the values
                // the cancel left behind.
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                // 播放动画
                animatorSet = new AnimatorSet();
                // Normal brings all three views back to alpha 1 and translationX 0.
                ArrayList<Animator> animators2 = new ArrayList<>();
                // left
                if (leftIconFrame != null) {
                    // 显示图标
                    if (leftIconFrame.getVisibility() != VISIBLE) {
                        // A hidden view is made transparent before it becomes visible, so it does
                        // not flash at its old alpha, and the fade that reads getAlpha() next
                        // starts from 0.
                        leftIconFrame.setAlpha(0f);
                        leftIconFrame.setVisibility(VISIBLE);
                    }
                    // 淡入
                    animators2.add(AnimatorUtils.createFloatAnimator(leftIconFrame, 400L, leftIconFrame.getAlpha(), 1f));
                    // 归位
                    animators2.add(AnimatorUtils.createTranslationXAnimator(leftIconFrame, leftIconFrame.getTranslationX(), 0f));
                }

                // second
                if (secondIconView != null) {
                    // 显示控件
                    if (secondIconView.getVisibility() != VISIBLE) {
                        secondIconView.setAlpha(0f);
                        secondIconView.setVisibility(VISIBLE);
                    }
                    // 淡入
                    animators2.add(AnimatorUtils.createFloatAnimator(secondIconView, 400L, secondIconView.getAlpha(), 1f));
                    // 归位
                    animators2.add(AnimatorUtils.createTranslationXAnimator(secondIconView, secondIconView.getTranslationX(),  0f));
                }
                // third
                if (thirdIconView != null) {
                    // 显示控件
                    if (thirdIconView.getVisibility() != VISIBLE) {
                        thirdIconView.setAlpha(0f);
                        thirdIconView.setVisibility(VISIBLE);
                    }
                    // 淡入
                    animators2.add(AnimatorUtils.createFloatAnimator(thirdIconView, 400L, thirdIconView.getAlpha(), 1f));
                    // 归位
                    animators2.add(AnimatorUtils.createTranslationXAnimator(thirdIconView, thirdIconView.getTranslationX(), 0f));
                }
                // 开始动画
                animatorSet.playTogether(animators2);
                animatorSet.start();
            } else if (i == 2) {
                // thinking state
                if (audioIconView != null) {
                    audioIconView.setVisibility(VISIBLE);
                    audioIconView.setImageResource(698679763);
                }
                if (dotsLoadingView != null) {
                    dotsLoadingView.setVisibility(INVISIBLE);
                    // 停止加载动画
                    LogCatLog.d("EmeraldEyesDotsLoadingAnimView", "stopLoading");
                    dotsLoadingView.isLoading = false;
                    MarsNativePlayer player = dotsLoadingView.player;
                    if (player != null) {
                        player.stop();
                    } else {
                        LogCatLog.w("EmeraldEyesDotsLoadingAnimView", "stopLoading, mMarsNativePlayer is null");
                    }
                }

                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                animatorSet = new AnimatorSet();
                animators = new ArrayList<>();
                // left
                if (leftIconFrame != null) {
                    // 初始值
                    float startLeftTranslationX = leftIconFrame.getTranslationX();
                    // 当前不可见，说明需要显示
                    if (leftIconFrame.getVisibility() != VISIBLE) {
                        leftIconFrame.setAlpha(0f);
                        leftIconFrame.setVisibility(VISIBLE);
                        // 直接反向取值
                        if (thirdIconView != null) {
                            // A hidden left frame was faded out by asking, so it slides in from
                            // the mirror of the third icon's offset: with the third at -18 px it
                            // starts at +18 px and moves to 0.
                            startLeftTranslationX = -thirdIconView.getTranslationX();
                        }
                    }
                    // 恢复透明度
                    animators.add(AnimatorUtils.createFloatAnimator(leftIconFrame, 400L, leftIconFrame.getAlpha(), 1f));
                    // 左移
                    animators.add(AnimatorUtils.createTranslationXAnimator(leftIconFrame, startLeftTranslationX, 0f));
                }

                // second
                if (secondIconView != null) {
                    // The fade and its listener (built with index 1) are added only while the icon
                    // is visible, but the translation always runs, so the offset reaches its
                    // target even when the icon is already hidden.
                    if (secondIconView.getVisibility() == VISIBLE) {
                        // fade out
                        Animator animator = AnimatorUtils.createFloatAnimator(secondIconView, 400L, secondIconView.getAlpha(), 0f);
                        animator.addListener(new HideViewAnimatorListener(this, 1));
                        animators.add(animator);
                    }
                    // 右移
                    animators.add(AnimatorUtils.createTranslationXAnimator(secondIconView, secondIconView.getTranslationX(), doubleDotSpacing));
                }
                // third
                if (thirdIconView != null) {
                    if (thirdIconView.getVisibility() == VISIBLE) {
                        // fade out
                        Animator animator = AnimatorUtils.createFloatAnimator(thirdIconView, 400L, thirdIconView.getAlpha(), 0f);
                        animator.addListener(new HideViewAnimatorListener(this, 2));
                        animators.add(animator);
                    }
                    // 左移
                    animators.add(AnimatorUtils.createTranslationXAnimator(thirdIconView, thirdIconView.getTranslationX(), negativeDoubleDotSpacing));
                }
                // 开始动画
                animatorSet.playTogether(animators);
                // With dotSpacing 18, thinking ends with the second icon at +36 px and the third
                // at -36 px, both fading out while the left frame returns to 0.
                animatorSet.start();
            } else if (i == 4) {
                // publishing state
                if (audioIconView != null) {
                    // Publishing hides the audio icon, shows the dots view and starts its loading
                    // animation, then restores all three views exactly as normal does.
                    audioIconView.setVisibility(INVISIBLE);
                    audioIconView.setImageResource(698679760);
                }
                if (dotsLoadingView != null) {
                    dotsLoadingView.setVisibility(VISIBLE);
                    dotsLoadingView.startLoading();
                }

                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                animatorSet = new AnimatorSet();
                animators = new ArrayList<>();
                // left
                if (leftIconFrame != null) {
                    // 显示控件
                    if (leftIconFrame.getVisibility() != VISIBLE) {
                        leftIconFrame.setAlpha(0f);
                        leftIconFrame.setVisibility(VISIBLE);
                    }
                    // 淡入
                    animators.add(AnimatorUtils.createFloatAnimator(leftIconFrame, 400L, leftIconFrame.getAlpha(), 1f));
                    // 归位
                    animators.add(AnimatorUtils.createTranslationXAnimator(leftIconFrame, leftIconFrame.getTranslationX(), 0f));
                }
                // second
                if (secondIconView != null) {
                    // 显示控件
                    if (secondIconView.getVisibility() != VISIBLE) {
                        secondIconView.setAlpha(0f);
                        secondIconView.setVisibility(VISIBLE);
                    }
                    // 淡入
                    animators.add(AnimatorUtils.createFloatAnimator(secondIconView, 400L, secondIconView.getAlpha(), 1f));
                    // 归位
                    animators.add(AnimatorUtils.createTranslationXAnimator(secondIconView, secondIconView.getTranslationX(), 0f));
                }
                // third
                if (thirdIconView != null) {
                    // 显示控件
                    if (thirdIconView.getVisibility() != VISIBLE) {
                        thirdIconView.setAlpha(0f);
                        thirdIconView.setVisibility(VISIBLE);
                    }
                    // 淡入
                    animators.add(AnimatorUtils.createFloatAnimator(thirdIconView, 400L, thirdIconView.getAlpha(), 1f));
                    // 归位
                    animators.add(AnimatorUtils.createTranslationXAnimator(thirdIconView, thirdIconView.getTranslationX(), 0f));
                }
                // 开始动画
                animatorSet.playTogether(animators);
                animatorSet.start();
            } else if (i != 3) {
                LogCatLog.w(TAG, "setAudioAmaState, unsupported state=" + state);
            }
        } else {
            // incrementAndGet returns the updated count, so the log shows how many asking calls
            // there have been, this one included.
            int count = askingCount.incrementAndGet();
            LogCatLog.d(TAG, "setAudioAmaState, mAskingCount=" + count);
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            animators = new ArrayList<>();
            // left
            if (leftIconFrame != null) {
                // The left frame fades out only when visible, with the listener built with index
                // 0; its translation is reset to 0 in either case.
                if (leftIconFrame.getVisibility() == VISIBLE) {
                    // fade out
                    Animator animator = AnimatorUtils.createFloatAnimator(leftIconFrame, 400L, leftIconFrame.getAlpha(), 0f);
                    animator.addListener(new HideViewAnimatorListener(this, 0));
                    animators.add(animator);
                }
                // 归位
                animators.add(AnimatorUtils.createTranslationXAnimator(leftIconFrame, leftIconFrame.getTranslationX(), 0f));
            }
            // second
            if (secondIconView != null) {
                // 显示控件
                if (secondIconView.getVisibility() != VISIBLE) {
                    // The second and third icons fade in while moving to +dotSpacing and
                    // -dotSpacing, half the distance thinking uses.
                    secondIconView.setAlpha(0f);
                    secondIconView.setVisibility(VISIBLE);
                }
                // 淡入
                animators.add(AnimatorUtils.createFloatAnimator(secondIconView, 400L, secondIconView.getAlpha(), 1f));
                // 向右滑动
                animators.add(AnimatorUtils.createTranslationXAnimator(secondIconView, secondIconView.getTranslationX(), dotSpacing));
            }
            // third
            if (thirdIconView != null) {
                // 显示控件
                if (thirdIconView.getVisibility() != VISIBLE) {
                    thirdIconView.setAlpha(0f);
                    thirdIconView.setVisibility(VISIBLE);
                }
                // 淡入
                animators.add(AnimatorUtils.createFloatAnimator(thirdIconView, 400L, thirdIconView.getAlpha(), 1f));
                // 向左滑动
                animators.add(AnimatorUtils.createTranslationXAnimator(thirdIconView, thirdIconView.getTranslationX(), negativeDotSpacing));
            }
            // 开始动画
            animatorSet.playTogether(animators);
            animatorSet.start();
        }
        // Assigned after every branch, including published and unrecognized strings, so the next
        // normal transition compares against whatever was passed last.
        this.state = state;
    }

    @Override
    public final void onFinishInflate() {
        // setOnClickListener is called on the left frame, second and third views without null
        // checks, so the inflated layout must contain those three ids; the audio icon and dots
        // view are only used behind null checks.
        super.onFinishInflate();

        LogCatLog.d(TAG, "onFinishInflate");
        audioIconView = findViewById(R.id.alipay_emerald_eyes_audio_icon_ly_icon);
        dotsLoadingView = findViewById(R.id.alipay_emerald_eyes_audio_icon_ly_dots);
        leftIconFrame = findViewById(R.id.alipay_emerald_eyes_audio_action_layout_frame_left);
        // The three click listeners receive this layout and indices 0, 1 and 2; each Torch binding
        // pairs a view with its own spm, live_id and ama_version V0.
        leftIconFrame.setOnClickListener(new AudioActionClickListener(this, 0));
        Torch.forView(leftIconFrame)
                .setBizCode("explore")
                .setSpm("a5053.b128181.c423842.d592014")
                .addExtParam("live_id", AutoTrackerUtils.retrieveLiveId())
                .addExtParam("ama_version", "V0")
                .addManualSpm(true)
                .bind();
        secondIconView = findViewById(R.id.alipay_emerald_eyes_audio_action_layout_micro);
        secondIconView.setOnClickListener(new AudioActionClickListener(this, 1));
        Torch.forView(secondIconView)
                .setBizCode("explore")
                .setSpm("a5053.b128181.c423842.d636140")
                .addExtParam("live_id", AutoTrackerUtils.retrieveLiveId())
                .addExtParam("ama_version", "V0")
                .addManualSpm(true)
                .bind();
        // After the last binding, the initial normal state runs while askingCount is 0, so it
        // sends no exposure and fades all three views to full alpha at translationX 0.
        thirdIconView = findViewById(R.id.alipay_emerald_eyes_audio_action_layout_third);
        thirdIconView.setOnClickListener(new AudioActionClickListener(this, 2));
        Torch.forView(thirdIconView)
                .setBizCode("explore")
                .setSpm("a5053.b128181.c423842.d636141")
                .addExtParam("live_id", AutoTrackerUtils.retrieveLiveId())
                .addExtParam("ama_version", "V0")
                .addManualSpm(true)
                .bind();

        // 初始状态
        setAudioAmaState("normal");
    }

    public void setOnClickAudioActionListener(OnClickAudioActionListener listener) {
        this.clickAudioActionListener = listener;
    }
}
