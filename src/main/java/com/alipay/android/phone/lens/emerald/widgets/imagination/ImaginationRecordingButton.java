/*
 * A recording toggle button that draws a progress arc around its edge and hosts a centred
 * animation view. A click runs performClick, then onPressStart(true). That flips mRecording and
 * resets the arc. On a stop it also tells the preview container and posts a stop-record task. It
 * then moves the inner view toward 1 (recording) or 0 (idle) over up to 240 ms. onPressEnd handles
 * a start: it fills the arc over the remaining preview time and posts a start-record task. Both
 * methods cast pressListener to PreviewContainerPressListener and walk from it to the video view
 * model.
 */
package com.alipay.android.phone.lens.emerald.widgets.imagination;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.ImaginationConnectListener;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesLiveImaginationRecordingAnimView;
import com.alipay.android.phone.lens.obfuscated.AnimationUpdateDispatcher;
import com.alipay.android.phone.lens.obfuscated.EyesVideoViewModelTask;
import com.alipay.android.phone.lens.obfuscated.ImaginationRecordingAnimListener;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.obfuscated.ViewAnimatorUpdateListener;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onDetachedFromWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onDetachedFromWindow__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.DisplayUtils;

import java.util.HashMap;

/**
 * 录制按钮（带进度圆环）
 *
 * <Br> 1. 可以更换圆环颜色
 * <Br> 2. 提供手势监听
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ImaginationRecordingButton extends FrameLayout implements ViewGroup_onDetachedFromWindow__stub,
        View_onDetachedFromWindow__stub {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean animationCancelled, toggled;
    public float currentProgress;
    public ValueAnimator toggleAnimator;
    /**
     * Static redirect hook read first by every method except rethrowUnchecked; when set and its
     * proxy result reports support, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnPressListener pressListener;
    public EmeraldEyesLiveImaginationRecordingAnimView animView;
    public Paint ringPaint;
    /**
     * Animator started by onPressStart from animatedProgress to the target value; kept so the next
     * press or a detach can cancel it.
     */
    public ValueAnimator ringAnimator;
    public boolean animating;
    /**
     * Reused by onDraw so drawing a frame allocates no new rectangle.
     */
    public RectF arcBounds = new RectF();
    /**
     * Start value for the next inner-view transition and the basis of its duration; onPressStart
     * writes it directly only when no animation is needed.
     */
    public float animatedProgress = 0;
    /**
     * Fraction of the outer arc shown, kept in 0..1 by setRingProgress; at 0 onDraw draws no arc.
     */
    public float ringProgress = 0;
    /**
     * Flipped on every onPressStart call, so consecutive presses alternate between start and stop.
     */
    public boolean mRecording = false;

    public ImaginationRecordingButton(Context context) {
        super(context, null, 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, null, null});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // FrameLayout skips onDraw by default; without this the arc would never be drawn.
        setWillNotDraw(false);
        setClickable(true);
        setFocusable(true);
        setBackgroundResource(698679361);
        EmeraldEyesLiveImaginationRecordingAnimView view = new EmeraldEyesLiveImaginationRecordingAnimView(context,
                null);
        view.progress = 0.0F;
        animView = view;
        // The inner view is a 58 dp square centred in the button (gravity 17 is centre horizontal
        // plus centre vertical).
        int size = DisplayUtils.dpToPx(context, 58.0F);
        addView(animView, new FrameLayout.LayoutParams(size, size, 17));
        animView.setProgress(0.0F);
        // Flag 1 turns on anti-aliasing so the round-capped arc edges render smoothly.
        ringPaint = new Paint(1);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The 4 dp stroke width is also what onDraw insets the arc by half of, so the stroke stays
        // inside the view.
        ringPaint.setStrokeWidth(DisplayUtils.dpToPx(context, 4.0F));
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(-46256);
    }

    /**
     * After the framework detach, it cancels any running transition so it no longer updates a
     * detached view.
     */
    private final void __onDetachedFromWindow_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        ValueAnimator animator = this.ringAnimator;
        if (animator != null) {
            animator.cancel();
            this.ringAnimator = null;
        }
    }

    /**
     * Acts only when recording is true and a listener is set. It records a click event and
     * restarts the container's ring as a countdown of the remaining preview time. It then asks the
     * video view model to start recording.
     */
    public final void onPressEnd(boolean recording) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(Boolean.valueOf(recording), this, redirect, "3", boolean.class, void.class).isSupported) {
                return;
            }
            OnPressListener listener = pressListener;
            if (listener != null) {
                // The listener must be a PreviewContainerPressListener; any other OnPressListener
                // fails this cast.
                PreviewContainerPressListener pressHandler = (PreviewContainerPressListener) listener;
                LogCatLog.d("ImaginationPreviewContainer", "onPressEnd, toggle=" + recording);
                if (recording) {
                    ImaginationPreviewContainer container = pressHandler.previewContainer;
                    ImaginationPreviewContainer.ImaginationIdProvider idProvider = container.idProvider;
                    String imaginationId;
                    // The id comes from the view model behind the provider; with no provider it
                    // stays null and is reported as an empty string.
                    if (idProvider != null) {
                        imaginationId = ((EmeraldEyesVideoViewModel) ((TypewriterCallbackAdapter) idProvider).target)
                                .getTidIndexKey();
                    } else {
                        imaginationId = null;
                    }
                    ImaginationRecordingButton button = container.recordingButton;
                    AutoTrackerUtils.newClickEvent(button).spm("a5053.b190125.c474162.d706716")
                            .addParams("live_id", AutoTrackerUtils.getLiveId())
                            .addParams("imagination_id", TextUtils.isEmpty(imaginationId) ? "" : imaginationId)
                            .addParams("type", !TextUtils.isEmpty(container.imaginationType) ? container.imaginationType : "")
                            .click();
                    // Clears the previous ring animation before a new one is set up for this
                    // start.
                    container.stopRingAnimation();
                    long elapsed = SystemClock.elapsedRealtime() - container.previewStartTime;
                    // Example: previewTimeoutMs 10000 and 3000 ms since previewStartTime give
                    // remaining 7000, so the arc fills linearly from 0 to 1 over 7 s. At 10000 ms
                    // or later the arc is shown full at once.
                    long remaining = container.previewTimeoutMs - elapsed;
                    LogCatLog.d("ImaginationPreviewContainer",
                            "startRingProgress, previewTimeoutMs=" + container.previewTimeoutMs + ", elapsed=" + elapsed
                                    + ", remaining=" + remaining);
                    if (remaining <= 0L) {
                        button.setRingProgress(1.0F);
                    } else {
                        // ring fills up over the remaining preview time
                        button.setRingProgress(0.0F);
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.setDuration(remaining);
                        animator.addUpdateListener(new AnimationUpdateDispatcher(13, container));
                        container.ringProgressAnimator = animator;
                        animator.start();
                    }
                    // The start request passes from the container listener to the mode container
                    // listener and then to the video container's view model. A null at either
                    // listener stops it silently.
                    ImaginationPreviewContainer.Listener containerListener = container.listener;
                    if (containerListener != null) {
                        ImaginationModeContainer.Listener modeListener =
                                ((ModeContainerListener) containerListener).modeContainer.listener;
                        if (modeListener != null) {
                            ImaginationConnectListener videoListener = (ImaginationConnectListener) modeListener;
                            LogCatLog.d("EmeraldEyesVideoContainer4", "onImaginationStartVideoRecordRequest");
                            EmeraldEyesVideoViewModel viewModel = videoListener.container.viewModel;
                            LogCatLog.i("EmeraldEyesVideoViewModel", "startVideoRecord");
                            EyesVideoViewModelTask task = new EyesVideoViewModelTask(viewModel, 7);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                            // The start-record work is handed to the view model through
                            // postToWorker instead of running inside the click.
                            viewModel.postToWorker(task);
                        }
                    }
                }
            }
        } catch (Throwable error) {
            // Rethrows the original throwable unchanged, including checked ones, rather than
            // wrapping it.
            throw rethrowUnchecked(error);
        }
    }

    /**
     * Cancels any running transition and flips mRecording, then clears the arc. For toggle presses
     * that switch recording off, it also sends the stop request. It then animates or snaps the
     * inner view toward the new state.
     */
    public final void onPressStart(boolean toggle) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(Boolean.valueOf(toggle), this, redirect, "4", boolean.class, void.class).isSupported) {
                return;
            }

            // Cancelled first so an older transition cannot keep writing progress while the new
            // one runs.
            if (ringAnimator != null) {
                ringAnimator.cancel();
                ringAnimator = null;
            }

            mRecording = !mRecording;
            setRingProgress(0);

            // Only toggle presses notify the container; untoggled calls just flip state and
            // animate.
            if (toggle) {
                final boolean finalRecording = mRecording;
                OnPressListener listener = pressListener;
                if (listener != null) {
                    PreviewContainerPressListener pressHandler = (PreviewContainerPressListener) listener;
                    LogCatLog.d("ImaginationPreviewContainer", "onPressStart, toggle=" + finalRecording);
                    // mRecording has just become false, so this press is a stop.
                    if (!finalRecording) {
                        // 停止录制
                        ImaginationPreviewContainer container = pressHandler.previewContainer;
                        container.stopRingAnimation();
                        ImaginationRecordingButton button = container.recordingButton;
                        button.setRingProgress(0.0F);
                        // Further clicks are disabled once a stop has been requested.
                        button.setClickable(false);
                        String imaginationId = null;
                        ImaginationPreviewContainer.ImaginationIdProvider idProvider = container.idProvider;
                        if (idProvider != null) {
                            imaginationId = ((EmeraldEyesVideoViewModel) ((TypewriterCallbackAdapter) idProvider).target)
                                    .getTidIndexKey();
                        }
                        HashMap trackerCache = AutoTrackerUtils.tokenCache;
                        AutoTrackerUtils.createClickEvent(button, ActivityUtils.findActivity(button.getContext()))
                                .spm("a5053.b190125.c474162.d706719")
                                .addParams("live_id", AutoTrackerUtils.getLiveId())
                                .addParams("imagination_id", TextUtils.isEmpty(imaginationId) ? "" : imaginationId)
                                .addParams("type", !TextUtils.isEmpty(container.imaginationType) ? container.imaginationType : "")
                                .click();
                        ImaginationPreviewContainer.Listener containerListener = container.listener;
                        if (containerListener != null) {
                            ImaginationModeContainer.Listener modeListener =
                                    ((ModeContainerListener) containerListener).modeContainer.listener;
                            if (modeListener != null) {
                                ImaginationConnectListener videoListener = (ImaginationConnectListener) modeListener;
                                LogCatLog.d("EmeraldEyesVideoContainer4", "onImaginationStopVideoRecordRequest");
                                EmeraldEyesVideoViewModel viewModel = videoListener.container.viewModel;
                                LogCatLog.i("EmeraldEyesVideoViewModel", "stopVideoRecord");
                                // The stop request reaches the view model by the same listener
                                // chain as the start request in onPressEnd.
                                EyesVideoViewModelTask task = new EyesVideoViewModelTask(viewModel, 13);
                                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                                viewModel.postToWorker(task);
                            }
                        }
                    }
                }
            }

            final float finalProgress = mRecording ? 1 : 0;
            // Duration is the distance to travel times 240 ms. Example: from 0 to 1 takes 240 ms,
            // and from 0.25 to 1 takes 180 ms.
            final long duration = (long) (Math.abs(finalProgress - animatedProgress) * 240);

            // A distance under 1/240 truncates to 0 ms. In that case progress snaps to the target,
            // and for a toggle press onPressEnd is called directly.
            if (duration <= 0) {
                animatedProgress = finalProgress;
                animView.setProgress(finalProgress);
                if (toggle) {
                    onPressEnd(mRecording);
                }
                return;
            }

            animating = false;
            // True when moving toward the recording state; passed with toggle to the animation
            // listener.
            final boolean preTouchFlag = finalProgress >= 1f;
            ValueAnimator animator = ValueAnimator.ofFloat(animatedProgress, finalProgress);
            animator.setDuration(duration);
            animator.addUpdateListener(new ViewAnimatorUpdateListener(this,2));
            animator.addListener(new ImaginationRecordingAnimListener(this,toggle,preTouchFlag));
            ringAnimator = animator;
            animator.start();
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    /**
     * The listener given here is cast to PreviewContainerPressListener by onPressStart and
     * onPressEnd.
     */
    public void setOnPressListener(OnPressListener pressListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(pressListener, this, redirect, "9", OnPressListener.class, void.class).isSupported) {
            return;
        }
        this.pressListener = pressListener;
    }

    /**
     * Returns early when the colour is unchanged. Otherwise it redraws only if the arc is visible,
     * since onDraw draws nothing at zero progress.
     */
    public void setProgressRingColor(int color) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(color), this, redirect, "10", int.class, void.class).isSupported) {
            return;
        }
        Paint paint = ringPaint;
        if (paint.getColor() == color) {
            return;
        }

        paint.setColor(color);
        if (ringProgress > 0) {
            invalidate();
        }
    }

    public float getRingProgress() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return ringProgress;
    }

    public void setRingProgress(float progress) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Float.valueOf(progress), this, redirect, "11", float.class, void.class).isSupported) {
            return;
        }
        // Clamps the input, e.g. 1.3 becomes 1 and -0.2 becomes 0, then skips the redraw when the
        // stored value already matches.
        progress = Math.max(0, Math.min(1f, progress));
        if (ringProgress == progress) {
            return;
        }
        ringProgress = progress;
        invalidate();
    }

    /**
     * Every click toggles through onPressStart(true) before the normal click handling in
     * super.performClick runs.
     */
    @Override
    public final boolean performClick() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        LogCatLog.d("ImaginationRecordingButton", "toggle");
        onPressStart(true);
        return super.performClick();
    }

    @Override
    public final void __onDetachedFromWindow_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __onDetachedFromWindow_stub_private();
    }

    /**
     * Detach is routed through DexAOPEntry with this class instead of calling super directly; the
     * super call and cleanup sit in the stub methods above.
     */
    @Override
    public final void onDetachedFromWindow() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_ViewGroup_onDetachedFromWindow_proxy(ImaginationRecordingButton.class, this);
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    /**
     * Draws the arc after the normal view drawing when ringProgress is positive. The sweep is
     * ringProgress times 360 degrees, e.g. 0.25 gives a quarter ring.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "7", Canvas.class, void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (ringProgress <= 0.0F) {
            return;
        }
        Paint paint = this.ringPaint;
        // Half the stroke width is inset so the stroke is not clipped at the edges. Example: a 200
        // px view with a 12 px stroke gets arc bounds from 6 to 194.
        float inset = paint.getStrokeWidth() / 2.0F;
        RectF bounds = this.arcBounds;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // ring starts at the top and runs clockwise
        canvas.drawArc(bounds, -90.0F, ringProgress * 360.0F, false, paint);
    }

    /**
     * T is inferred as an unchecked type at each call site, so checked exceptions pass through
     * without being declared. The return type lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 手势监听
     *
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnPressListener {
    }
}
