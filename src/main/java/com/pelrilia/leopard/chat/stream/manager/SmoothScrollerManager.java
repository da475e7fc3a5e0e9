/*
 * Animates the height of a streaming chat view as its content grows. The view's pre-draw callback
 * spots the growth and a ValueAnimator moves the layout height toward it. While needMeasure is
 * true, each pre-draw reads the view's real height; on growth it starts or retargets the animator
 * and unregisters itself, and the end listener registers it again once currentHeight reaches
 * maxHeight, which gives a repeating measure-then-animate cycle. Text updates set needMeasure,
 * stream completion clears it and hands the height back to WRAP_CONTENT, and onReset rewinds the
 * counters for a new answer. Expand and shrink pair the height animation with a 500 ms alpha fade;
 * other methods pause, resume or set the height directly, or scroll a RecyclerView toward its last
 * item.
 */
package com.pelrilia.leopard.chat.stream.manager;

import android.animation.ValueAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnPreDrawListener_onPreDraw_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.chat.stream.IStreamTextView;
import com.pelrilia.leopard.chat.stream.IStreamView;
import com.pelrilia.leopard.chat.stream.OnStreamTextAnimationListener;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;
import com.pelrilia.leopard.chat.stream.StreamTextStatus;
import com.pelrilia.leopard.chat.stream.StreamViewProxy;
import com.pelrilia.leopard.chat.util.PerfMonitorHelper;
import com.pelrilia.leopard.creative.ui.process.ConfigHelper;
import com.pelrilia.leopard.utils.DisplayUtils;
import com.pelrilia.leopard.utils.LoggerUtils;

import java.lang.ref.WeakReference;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class SmoothScrollerManager implements
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub, ViewTreeObserver$OnPreDrawListener_onPreDraw_stub,
        OnStreamTextAnimationListener, ISmoothScrollerManager {
    public static ChangeQuickRedirect instantRunRedirect;
    private static final String TAG = "LP_SmoothScrollerManager";
    /**
     * This is the base time per line of height change in getDuration, and the fixed duration of
     * the first animator that gets built.
     */
    private static final int SINGLE_ANIMATION_DURATION = 168;
    /**
     * Length of the expand and shrink alpha fades. It is also passed as the height duration for a
     * shrink.
     */
    private static final int ANIMATION_DURATION = 500;
    private boolean animationPoweredByPreDraw;

    private boolean needMeasure;
    /**
     * The height that last started an animation from onPreDraw. A text view animates again only
     * when a new measurement exceeds both this value and currentHeight.
     */
    private int prevHeight;
    private ValueAnimator animator;
    /**
     * The last animated value written by the update listener. Restarts continue from this value
     * rather than from the view's layout height.
     */
    private int currentHeight;
    /**
     * The last value actually applied to the layout. The update listener uses it as the reference
     * for its 5-pixel skip.
     */
    private int prevAnimatorValue;
    /**
     * The height that the end listener waits for before it switches pre-draw measuring back on.
     */
    private int maxHeight;
    private int lineHeight;
    private boolean isHeightAnimationEnd;
    private boolean firstFrameRender;
    /**
     * The id for which first_screen_render was last recorded.
     */
    private String uniqueId;
    /**
     * Refers to the same view as iStreamView. onPreDraw, onReset, stopAnimationHeight and
     * resumeAnimationHeight read the view through this weak reference and do nothing with the view
     * once the reference is cleared. setHeightDirectly and the first-frame check use the strong
     * field instead.
     */
    private WeakReference<IStreamView> streamingTextViewWeakRef;
    private IStreamView iStreamView;
    private int realScreenHeight;

    private StreamViewProxy mStreamViewProxy;
    /**
     * When this is true and a ConfigHelper switch is also on, startHeightAnimation does nothing.
     */
    private boolean supportTextEqualsRefresh;

    public SmoothScrollerManager(StreamViewProxy streamViewProxy) {
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{streamViewProxy});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        animationPoweredByPreDraw = true;
        // Pre-draw does nothing until onTextUpdated, expandWithHeightAnimation or setNeedMeasure
        // sets this flag.
        needMeasure = false;
        prevHeight = 0;
        animator = null;
        currentHeight = 0;
        prevAnimatorValue = 0;
        maxHeight = 0;
        lineHeight = 0;
        isHeightAnimationEnd = false;
        firstFrameRender = false;
        uniqueId = "";
        realScreenHeight = 0;
        supportTextEqualsRefresh = false;
        this.mStreamViewProxy = streamViewProxy;
        this.iStreamView = streamViewProxy.getmInnerView();
        streamingTextViewWeakRef = new WeakReference<>(iStreamView);
        //监听文本动画开始事件
        if (iStreamView instanceof IStreamTextView) {
            ((IStreamTextView) iStreamView).addTextAnimationListener(this);
        }
        // Registering here lets measuring begin as soon as needMeasure turns true, without waiting
        // for a reset.
        iStreamView.getInnerView().getViewTreeObserver().addOnPreDrawListener(this);
        // Read only once here. getDuration uses it to convert height differences into a number of
        // lines.
        lineHeight = iStreamView.getLineHeight();
        LoggerUtils.d(TAG, "RecyclerViewSmoothScroller this=" + iStreamView.hashCode());
        realScreenHeight = DisplayUtils.getRealScreenHeight(iStreamView.getInnerView().getContext());
    }

    // 供动画监听类读写私有状态
    public static int getCurrentHeight(SmoothScrollerManager manager) {
        return manager.currentHeight;
    }

    public static StreamViewProxy getStreamViewProxy(SmoothScrollerManager manager) {
        return manager.mStreamViewProxy;
    }

    public static int getMaxHeight(SmoothScrollerManager manager) {
        return manager.maxHeight;
    }

    public static int getPrevAnimatorValue(SmoothScrollerManager manager) {
        return manager.prevAnimatorValue;
    }

    /**
     * SmoothScrollerHeightUpdateListener writes this on every frame, including frames it does not
     * apply to the layout.
     */
    public static void setCurrentHeight(SmoothScrollerManager manager, int currentHeight) {
        manager.currentHeight = currentHeight;
    }

    public static void setHeightAnimationEnd(SmoothScrollerManager manager, boolean heightAnimationEnd) {
        manager.isHeightAnimationEnd = heightAnimationEnd;
    }

    public static void setPrevAnimatorValue(SmoothScrollerManager manager, int prevAnimatorValue) {
        manager.prevAnimatorValue = prevAnimatorValue;
    }

    @Override
    public void onGlobalLayout() {
        try {
            if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "16", void.class).isSupported) {
                return;
            }
            // An instance of a subclass runs the private body directly. An instance of exactly
            // SmoothScrollerManager hands itself to the proxy in DexAOPEntry instead.
            if (getClass() != SmoothScrollerManager.class) {
                __onGlobalLayout_stub_private();
                return;
            }
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(SmoothScrollerManager.class,
                    this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void __onGlobalLayout_stub() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
            return;
        }
        __onGlobalLayout_stub_private();
    }

    // 全局布局变化时无需处理
    private void __onGlobalLayout_stub_private() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }
    }

    @Override
    public boolean onPreDraw() {
        try {
            if (instantRunRedirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "17", boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            if (getClass() != SmoothScrollerManager.class) {
                return __onPreDraw_stub_private();
            }
            return DexAOPEntry.android_view_ViewTreeObserver_OnPreDrawListener_onPreDraw_proxy(SmoothScrollerManager.class,
                    this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public boolean __onPreDraw_stub() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "3", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onPreDraw_stub_private();
    }

    /**
     * Returns true on every path, so the current frame is never held back. The only work done here
     * is to detect a height change and start an animation.
     */
    private boolean __onPreDraw_stub_private() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "4", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        IStreamView textView = streamingTextViewWeakRef.get();
        // needMeasure gates all measuring, and a cleared weak reference also makes the call do
        // nothing.
        if (textView != null && needMeasure) {
            int newHeight = textView.getViewRealHeight();
            // 内容高度达到一屏时记录首屏渲染耗时
            if (newHeight >= realScreenHeight && mStreamViewProxy != null
                    && (uniqueId != null && !uniqueId.equals(mStreamViewProxy.getUniqueId()))) {
                // Storing the id makes this fire once per id, so the check passes only for an id
                // other than the one last stored. Start and end are recorded back to back, marking
                // a moment rather than a span.
                uniqueId = mStreamViewProxy.getUniqueId();
                PerfMonitorHelper.INSTANCE.costStepStartData(mStreamViewProxy.getUniqueId(),
                        "first_screen_render", null);
                PerfMonitorHelper.INSTANCE.costStepEndData(mStreamViewProxy.getUniqueId(),
                        "first_screen_render", null);
            }
            // A text view animates only when it grows past both currentHeight and prevHeight. With
            // both at 300, a new height of 360 animates from the view's current layout height to
            // 360 with duration -1, so a restart takes its timing from getDuration. A new height
            // of 280 falls through to the type checks below.
            if (newHeight > currentHeight && newHeight > prevHeight) {
                maxHeight = newHeight;
                int oldHeight = textView.getInnerView().getHeight();
                startHeightAnimation(textView, oldHeight, newHeight, -1);
                prevHeight = newHeight;
                // Pre-draw stays off while the animation runs.
                // SmoothScrollerHeightAnimatorListener switches it back on once the target is
                // reached.
                textView.getInnerView().getViewTreeObserver().removeOnPreDrawListener(this);
            } else if (textView instanceof StreamWebView) {
                if (newHeight != currentHeight && newHeight != prevHeight) {
                    maxHeight = newHeight;
                    int oldHeight = textView.getInnerView().getHeight();
                    startHeightAnimation(textView, oldHeight, newHeight, 1);
                    prevHeight = newHeight;
                    textView.getInnerView().getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            } else if (textView instanceof StreamOutputTextView) {
                // A text view that has finished printing and did not grow stops being measured.
                if (((StreamOutputTextView) textView).getTextPrintStatus() == StreamTextStatus.COMPLETED) {
                    textView.getInnerView().getViewTreeObserver().removeOnPreDrawListener(this);
                }
            }
        }
        return true;
    }

    @Override
    public void expandWithHeightAnimation(IStreamView textView) {
        if (instantRunRedirect != null
                && PatchProxy.proxy(textView, this, instantRunRedirect, "10", IStreamView.class, void.class).isSupported) {
            return;
        }
        LoggerUtils.i(TAG, "expandHeightWithAnimation textView=" + textView.hashCode());
        // Starting from height 0 lets the first pre-draw animate from 0 up to the measured content
        // height.
        textView.getInnerView().getLayoutParams().height = 0;
        textView.getInnerView().setVisibility(View.VISIBLE);
        textView.getInnerView().getViewTreeObserver().removeOnPreDrawListener(this);
        textView.getInnerView().getViewTreeObserver().addOnPreDrawListener(this);
        prevAnimatorValue = 0;
        prevHeight = 0;
        currentHeight = 0;
        maxHeight = textView.getLineHeight();
        needMeasure = true;
        textView.getInnerView().setAlpha(0);
        // Cancelling first replaces any fade that is still running, such as a shrink's fade-out,
        // with this fade-in.
        textView.getInnerView().animate().cancel();
        textView.getInnerView().animate()
                .alpha(1)
                .setDuration(ANIMATION_DURATION)
                .start();

    }

    // 按高度差折算的行数计算动画时长，最长三行
    public final int getDuration(IStreamView textView, int newHeight) {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{textView, newHeight, IStreamView.class, int.class, int.class}, this,
                    instantRunRedirect, "13");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        int duration;
        // With lineHeight 50 and currentHeight 100, a target of 250 is a 150 px gap, which is 3
        // lines and 504 ms. A target of 500 is 8 lines, which is 1344 ms, capped at 504. The gap
        // is measured from currentHeight, the point where a restart resumes, and fractions of a
        // line scale linearly.
        int height = Math.abs(newHeight - currentHeight);
        float lineNum = (float) height / lineHeight;
        duration = (int) (lineNum * SINGLE_ANIMATION_DURATION);
        if (duration > SINGLE_ANIMATION_DURATION * 3) {
            duration = SINGLE_ANIMATION_DURATION * 3;
        }
        LoggerUtils.i(TAG, "getDuration duration=" + duration);
        return duration;
    }

    @Override
    public boolean isHeightAnimationEnd() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "14", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return isHeightAnimationEnd;
    }

    public final int measureTextHeight(IStreamView textView) {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(textView, this, instantRunRedirect, "15", IStreamView.class,
                    int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        textView.getInnerView().requestLayout();
        int viewWidth;
        int viewHeight;
        viewWidth = textView.getInnerView().getWidth();
        viewHeight = textView.getInnerView().getHeight();
        // Before the view has a width it cannot be measured at that width, so the method falls
        // back to the current height, and then to one line.
        if (viewWidth <= 0) {
            if (viewHeight > 0) {
                return viewHeight;
            }
            return textView.getLineHeight();
        }
        // Measures at the laid-out width with no height limit, which gives the full content height
        // rather than the clipped layout height.
        textView.getInnerView().measure(View.MeasureSpec.makeMeasureSpec(textView.getInnerView()
                        .getWidth(),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return textView.getInnerView().getMeasuredHeight();
    }


    @Override
    public void onReset() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "18", void.class).isSupported) {
            return;
        }
        IStreamView textView = streamingTextViewWeakRef.get();
        LoggerUtils.d(TAG, "onReset this=" + (textView == null ? "null" : textView.hashCode()));
        // Cancelled before pre-draw is registered again, since its end listener removes pre-draw.
        if (animator != null) {
            animator.cancel();
        }
        // Removing and then adding keeps exactly one registration for both the pre-draw and the
        // text-animation listener.
        if (textView != null) {
            textView.getInnerView().getViewTreeObserver().removeOnPreDrawListener(this);
            textView.getInnerView().getViewTreeObserver().addOnPreDrawListener(this);
            //重复监听
            if (textView instanceof IStreamTextView) {
                ((IStreamTextView) textView).removeTextAnimationListener(this);
                ((IStreamTextView) textView).addTextAnimationListener(this);
            }
        }

        //开始新回答动画 重置状态
        currentHeight = 0;
        prevHeight = 0;
        prevAnimatorValue = 0;
        // Dropping the reference makes the next startHeightAnimation build a new animator and new
        // listeners instead of retargeting the old one. maxHeight, needMeasure and uniqueId keep
        // their values.
        animator = null;
        isHeightAnimationEnd = false;
        // Clearing this lets the next answer record its own first frame.
        firstFrameRender = false;
    }

    @Override
    public void onStreamCompleted(IStreamView streamView, String sessionId) {
        if (instantRunRedirect != null && PatchProxy.proxy(
                new Object[]{streamView, sessionId, IStreamView.class, String.class, void.class}, this,
                instantRunRedirect, "19").isSupported) {
            return;
        }
        LoggerUtils.d(TAG, "notifyStreamingOutputCompleted " + "textView=" + streamView.hashCode());
        prevHeight = 0;
        prevAnimatorValue = 0;
        // Without an animator, the next startHeightAnimation builds a new one that runs for the
        // fixed 168 ms.
        animator = null;
        needMeasure = false;
        // Measuring stops, and WRAP_CONTENT lets the view take its final content size without an
        // animation.
        streamView.getInnerView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        streamView.getInnerView().requestLayout();
    }

    @Override
    public void onStreamInterrupted(IStreamView streamView, String sessionId) {
        if (instantRunRedirect != null && PatchProxy.proxy(
                new Object[]{streamView, sessionId, IStreamView.class, String.class, void.class}, this,
                instantRunRedirect, "20").isSupported) {
            return;
        }
        LoggerUtils.d(TAG, "notifyStreamingOutputInterrupted " + "textView=" + streamView.hashCode() + ", queryId=" + sessionId);
        // Unlike completion, this leaves the counters and needMeasure as they are and only
        // releases the fixed height.
        streamView.getInnerView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        streamView.getInnerView().requestLayout();
    }

    @Override
    public void onTextAnimationFinished(IStreamView streamTextView, String sessionId) {
        if (instantRunRedirect != null && PatchProxy.proxy(
                new Object[]{streamTextView, sessionId, IStreamView.class, String.class, void.class}, this,
                instantRunRedirect, "21").isSupported) {
            return;
        }
    }

    @Override
    public void onTextUpdated(IStreamView streamTextView, Spanned textSpanned, int textStreamingFlag) {
        if (instantRunRedirect != null && PatchProxy.proxy(
                new Object[]{streamTextView, textSpanned, textStreamingFlag, IStreamView.class, Spanned.class,
                        int.class, void.class}, this, instantRunRedirect, "22").isSupported) {
            return;
        }
        // Only raises the flag. The measuring and the animation happen on the next pre-draw.
        needMeasure = true;
    }

    //每次执行动画前记得先回调 停止
    public void startHeightAnimation(IStreamView textView, int oldHeight,
                                     int streamFinished, int duration) {
        if (instantRunRedirect != null && PatchProxy.proxy(
                new Object[]{textView, oldHeight, streamFinished, duration, IStreamView.class, int.class, int.class,
                        int.class, void.class}, this, instantRunRedirect, "28").isSupported) {
            return;
        }
        LoggerUtils.d(TAG, "startHeightAnimation begin:" + oldHeight + ", targetHeight="
                + streamFinished + ", currentHeight=" + currentHeight + ", firstFrameRender=" + firstFrameRender);
        // With both switches on, no height animation runs and the view keeps whatever height it
        // already has.
        if (supportTextEqualsRefresh && ConfigHelper.INSTANCE.enableLensAmaHeightAnimation()) {
            return;
        }
        // This branch runs on the first call after construction, reset or completion. It records
        // first-frame monitoring once, prepares the fade mask, and builds the animator from
        // oldHeight with the fixed 168 ms, ignoring the duration argument.
        if (animator == null) {
            if (!firstFrameRender) {
                String frameId = mStreamViewProxy.getUniqueId();
                if (frameId != null) {
                    PerfMonitorHelper.INSTANCE.firstFrameRenderMonitor(frameId);
                }

                firstFrameRender = true;
                if (iStreamView instanceof StreamWebView) {
                    ((StreamWebView) iStreamView).notifyFirstFrameRenderResult();
                }
            }

            mStreamViewProxy.getmFadeMaskManager().initFadeMaskView();
            LoggerUtils.d(TAG, "startHeightAnimation aaa:" + oldHeight + ", targetHeight="
                    + streamFinished + ", textView=" + streamingTextViewWeakRef.get().hashCode());
            animator = ValueAnimator.ofInt(oldHeight, streamFinished);
            animator.setDuration(SINGLE_ANIMATION_DURATION);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new SmoothScrollerHeightUpdateListener(this, streamFinished, textView));
            animator.addListener(new SmoothScrollerHeightAnimatorListener(this, textView));
            animator.start();
        } else {
            // Later calls retarget the same animator. After the cancel, the restart runs from
            // currentHeight, the last animated value, so the height does not jump back to
            // oldHeight.
            isHeightAnimationEnd = false;
            animator.cancel();
            if (null != animator) {
                animator.setIntValues(currentHeight, streamFinished);
                // A positive duration is used as given, such as 1 for web views or 500 for a
                // shrink. Otherwise, as with the -1 from onPreDraw, getDuration sizes it by the
                // number of lines.
                final long duration2 = (duration > 0 ? duration : getDuration(textView, streamFinished));
                animator.setDuration(duration2);
                animator.start();
                LoggerUtils.d(TAG, "newHeight startHeightAnimation streamFinished:" + currentHeight
                        + ", targetHeight=" + streamFinished
                        + ", textView=" + streamingTextViewWeakRef.get().hashCode());
            }
        }
    }

    public void stopAnimationHeight() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "29", void.class).isSupported) {
            return;
        }
        LoggerUtils.i(TAG, "stopAnimationHeight");
        IStreamView textView = streamingTextViewWeakRef.get();
        // Both steps run only while the weak reference still holds the view.
        if (textView != null) {
            textView.getInnerView().getViewTreeObserver().removeOnPreDrawListener(this);
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    public void resumeAnimationHeight() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "23", void.class).isSupported) {
            return;
        }
        LoggerUtils.i(TAG, "resumeAnimationHeight");
        IStreamView textView = streamingTextViewWeakRef.get();
        if (textView != null) {
            // Removing and then adding keeps a single registration. Measuring still needs
            // needMeasure to be true.
            textView.getInnerView().getViewTreeObserver().removeOnPreDrawListener(this);
            textView.getInnerView().getViewTreeObserver().addOnPreDrawListener(this);
        }
    }

    public void setHeightDirectly(int height) {
        if (instantRunRedirect != null && PatchProxy.proxy(Integer.valueOf(height), this, instantRunRedirect, "24",
                int.class, void.class).isSupported) {
            return;
        }
        // Goes around the animator and the counters, so currentHeight does not follow this height.
        iStreamView.getInnerView().getLayoutParams().height = height;
        iStreamView.getInnerView().requestLayout();
    }

    public boolean isNeedMeasure() {
        return needMeasure;
    }

    public void setNeedMeasure(boolean need) {
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(need), this, instantRunRedirect, "25",
                boolean.class, void.class).isSupported) {
            return;
        }
        LoggerUtils.i(TAG, "onPreDraw: className="
                + mStreamViewProxy.getmInnerView().getClass().getName()
                + " hashCode=" + mStreamViewProxy.getmInnerView().hashCode()
                + " needMeasure11:" + need);
        this.needMeasure = need;
    }

    @Override
    public void shrinkWithHeightAnimation(IStreamView textView) {
        if (instantRunRedirect != null
                && PatchProxy.proxy(textView, this, instantRunRedirect, "26", IStreamView.class, void.class).isSupported) {
            return;
        }
        LoggerUtils.i(TAG, "shrinkHeightWithAnimation textView=" + textView.hashCode());
        textView.getInnerView().getViewTreeObserver().removeOnPreDrawListener(this);
        // With a target of 0, the end listener leaves pre-draw off for a text view once the shrink
        // finishes.
        maxHeight = 0;
        // The 500 ms applies only when an animator already exists. A first animator runs for 168
        // ms.
        startHeightAnimation(textView, textView.getInnerView().getHeight(), 0, ANIMATION_DURATION);
        textView.getInnerView().setAlpha(1);
        textView.getInnerView().animate().cancel();
        // When this fade-out ends, its listener hides the view with GONE.
        textView.getInnerView().animate()
                .alpha(0)
                .setDuration(ANIMATION_DURATION)
                .setListener(new SmoothScrollerShrinkAnimatorListener(this, textView)).start();
    }

    public void smoothScrollToBottom(final RecyclerView recyclerView) {
        if (instantRunRedirect != null && PatchProxy.proxy(recyclerView, this, instantRunRedirect, "27",
                RecyclerView.class, void.class).isSupported) {
            return;
        }
        if (mStreamViewProxy == null || mStreamViewProxy.getmStreamAnimManager() == null) {
            return;
        }
        // Scrolling is considered only while the stream animation manager reports that it is
        // streaming.
        if (!mStreamViewProxy.getmStreamAnimManager().isStreaming()) {
            return;
        }
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int lastPosition = recyclerView.getAdapter().getItemCount() - 1;
        // An empty adapter gives -1 and stops here.
        if (lastPosition < 0) {
            return;
        }
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            LoggerUtils.e(TAG, "scrollToBottom layoutManager is null");
            return;
        }
        View viewForBottom = layoutManager.findViewByPosition(lastPosition);
        // This is null when the last item is not currently laid out.
        if (viewForBottom != null) {
            int bottomPadding = recyclerView.getPaddingBottom();
            int offset = viewForBottom.getHeight() + bottomPadding;
            int bottom = viewForBottom.getBottom();
            // Example: a 1000 px list with 40 px bottom padding gives a recyclerBottom of 960. A
            // last item ending at 1010 overflows, so the layout manager switches to stacking from
            // the end; one ending at 950 changes nothing. offset is only logged.
            int recyclerBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            LoggerUtils.d(TAG, "scrollToBottom position = " + lastPosition
                    + ", offset = " + offset
                    + ", bottomPadding = " + bottomPadding
                    + ", bottom = " + bottom
                    + ", recyclerBottom = " + recyclerBottom);
            if (bottom > recyclerBottom) {
                if (streamingTextViewWeakRef.get() != null) {
                    streamingTextViewWeakRef.get().getInnerView().getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                }
                layoutManager.setStackFromEnd(true);
                LoggerUtils.d(TAG, "scrollToBottom bottom > recyclerBottom");
                return;
            }

        } else {
            LoggerUtils.d(TAG, "scrollToBottom itemView is null");
        }
    }

    public void supportTextEqualsRefresh(boolean support) {
        if (instantRunRedirect != null && PatchProxy.proxy(Boolean.valueOf(support), this, instantRunRedirect, "30",
                boolean.class, void.class).isSupported) {
            return;
        }
        supportTextEqualsRefresh = support;
    }

    // 将任意异常原样抛出，不需要声明受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Callers write throw rethrow(...) because the compiler cannot see that this method never
        // returns normally.
        throw (T) thrown;
    }

}
