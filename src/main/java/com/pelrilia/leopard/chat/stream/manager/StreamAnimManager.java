/*
 * Drives a typewriter-style reveal of streamed chat answers in a TextView. Chunks arrive through
 * amaUpdateStreamText or updateStreamText, and one linear ValueAnimator, created once and
 * retargeted for later chunks, walks an index from the printed position to the new length. On
 * every frame it sets that prefix of the latest text. Status moves to STARTED per chunk, FINISHED
 * when a run ends and COMPLETED when no more chunks are expected or the stream is stopped.
 * Completion goes out only after both typing and the proxy's scroll height animation are over and
 * a fade-mask exit has run; its callback then notifies the view's listeners and reports
 * performance data. resetData and restoreData let a recycled view start fresh or resume from a
 * saved index.
 */
package com.pelrilia.leopard.chat.stream.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.stream.IStreamView;
import com.pelrilia.leopard.chat.stream.OnStreamTextAnimationListener;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;
import com.pelrilia.leopard.chat.stream.StreamTextStatus;
import com.pelrilia.leopard.chat.stream.StreamViewProxy;
import com.pelrilia.leopard.chat.util.PerfMonitorHelper;
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper;
import com.pelrilia.leopard.creative.ui.process.ConfigHelper;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.lpmarkdown.api.MarkdownRenderService;
import com.pelrilia.leopard.markdownintegration.textsetter.StreamingTextSetter;
import com.pelrilia.leopard.lpmarkdown.api.MarkdownUtils;
import com.pelrilia.leopard.monitor.StreamingOutputSpeedChecker;
import com.pelrilia.leopard.utils.ComponentUtils;
import com.pelrilia.leopard.utils.LoggerUtils;

import java.util.List;
import java.util.Map;

/**
 * Each instance is bound to the StreamOutputTextView inside one proxy. The constructor
 * dereferences and casts that inner view, so the proxy must wrap such a view. The listener list it
 * fires is the view's own list, shared with the view.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class StreamAnimManager {
    private static final String TAG = "LP_IStreamView StreamAnimManager";

    /** Stateless, so one setter serves every streaming view. */
    private static final StreamingTextSetter STREAM_TEXT_SETTER = new StreamingTextSetter();

    /**
     * Milliseconds of animation per character; at the default 7, revealing 100 new characters
     * takes 700 ms.
     */
    private int streamWordDuration = 7;

    /**
     * Length of the current text, recomputed at each animation start; prevTextCount keeps the
     * value from the previous start so equal or shrinking chunks can be told apart.
     */
    private int textCount;
    private int prevTextCount;
    //文字已打出的位置
    public int currentIndex = -1;
    /**
     * Set to STARTED on each chunk, FINISHED when an animation run ends, COMPLETED when the stream
     * ends or is interrupted; the fade callback and the scroll hook branch on it.
     */
    public StreamTextStatus textPrintStatus = StreamTextStatus.UN_STARTED;

    private boolean isStreaming = false;
    private boolean needPerfMonitor = true;
    /**
     * When true, finishing a run only reports that the current chunk is typed; when false it also
     * completes the stream.
     */
    public boolean hasNext;
    private TextView mRealView;
    private StreamViewProxy mStreamViewProxy;
    private Runnable onComplete;
    private ValueAnimator textAnimation;
    private IFadeMaskManager mFadeMaskManager;
    private TextView.BufferType bufferType;
    private String queryId = "";
    /**
     * Last animated value applied, so a tick repeating the same integer does no work.
     */
    private int prevIndex = 0;
    /**
     * Full text of the latest chunk; every frame shows a prefix of it.
     */
    private Spanned markdown;
    private MarkdownRenderService markdownService;

    private StreamingOutputSpeedChecker speedChecker;
    /**
     * Set by restoreData so a newly created animator starts at the restored index rather than at
     * 1.
     */
    private boolean isViewReuse = false;
    /**
     * Enables the branches in startStreamOutputAnimation that handle a chunk no longer than the
     * printed text.
     */
    private boolean supportTextEqualsRefresh = false;

    private List<OnStreamTextAnimationListener> textAnimationListenerList;

    protected ISmoothScrollerManager smoothScroller;

    private boolean plainTextMode = false;
    /**
     * Holds the prefix currently shown, and is the source of the HTML fallback when a frame fails.
     */
    private SpannableStringBuilder spannableStringBuilder;

    /**
     * Last raw string passed to updateStreamText, stored before any trimming.
     */
    public String outputText;

    /**
     * smoothScroller and mFadeMaskManager come from the proxy and may be null; each later use
     * checks them first.
     */
    public StreamAnimManager(StreamViewProxy streamViewProxy) {
        mStreamViewProxy = streamViewProxy;
        if (mStreamViewProxy.getmInnerView() instanceof TextView) {
            mRealView = (TextView) mStreamViewProxy.getmInnerView();
        }
        spannableStringBuilder = new SpannableStringBuilder();
        markdownService = MarkdownRenderService.getInstance(mRealView.getContext());
        // The render service hands its streamed markdown back to the view's typing animation.
        markdownService.setStreamAnimationListener(STREAM_TEXT_SETTER);

        mFadeMaskManager = mStreamViewProxy.getmFadeMaskManager();
        smoothScroller = mStreamViewProxy.getSmoothScrollerManager();
        queryId = "";

        speedChecker = new StreamingOutputSpeedChecker();
        textAnimationListenerList = ((StreamOutputTextView) mRealView).getTextAnimationListenerList();
    }

    /**
     * Filters animator ticks before they reach onAnimationUpdate. Ticks from an animator that is
     * no longer textAnimation are ignored, and an integer already applied is skipped. If the host
     * Activity is reported not alive, the animation is cancelled instead of writing into its view.
     */
    private ValueAnimator.AnimatorUpdateListener animationUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
            int value = (int) valueAnimator.getAnimatedValue();
            if (valueAnimator != textAnimation) {
                LoggerUtils.d(TAG, "valueAnimator != textAnimation; " + valueAnimator.toString());
                return;
            }
            if (prevIndex == value) {
                return;
            }
            prevIndex = value;
            if (mRealView.getContext() instanceof Activity && !ComponentUtils.isActivityAlive((Activity) mRealView.getContext())) {
                textAnimation.cancel();
                return;
            }
            StreamAnimManager.this.onAnimationUpdate(value);
        }
    };

    /**
     * Runs when the fade-mask exit animation ends and is where onStreamCompleted is delivered,
     * only once the status is COMPLETED and the scroll height animation is over. Listeners are
     * called last to first, so one removing itself does not make the loop skip another. The list
     * is then cleared, so a later fade end finds no one to notify again.
     */
    private FadeMaskManager.IFadeMaskCallback iFadeMaskCallback = new FadeMaskManager.IFadeMaskCallback() {
        @Override
        public void animFinish() {
            LoggerUtils.d(TAG, "fadeMask animFinish textPrintStatus = " + textPrintStatus);
            if (textPrintStatus == StreamTextStatus.COMPLETED) {
                if (smoothScroller != null && smoothScroller.isHeightAnimationEnd()) {
                    LoggerUtils.d(TAG, "fadeMask animFinish COMPLETED textAnimationListenerList.size=" + textAnimationListenerList.size());
                    for (int i = textAnimationListenerList.size(); --i >= 0; ) {
                        textAnimationListenerList.get(i).onStreamCompleted((IStreamView) mRealView, queryId);
                    }
                    textAnimationListenerList.clear();

                    //监控
                    if (needPerfMonitor) {
                        // The success report records the text length and pixel height of the fully
                        // shown view, closes the "render" step and the overall timing for queryId,
                        // then sends event 4002 as a success.
                        Map<String, String> params = PerfMonitorParamsHelper.getInstance().getUtMonitorParams();
                        String msg = "success";
                        String result = "200";
                        params.put("resultMsg", msg);
                        params.put("resultCode", result);
                        params.put("contentType", "md");
                        if (mRealView != null) {
                            if (mRealView.getText() != null) {
                                int textLength = mRealView.getText().length();
                                params.put("textCount", textLength + "");
                            }
                            int contentHeight = mRealView.getHeight();
                            params.put("contentHeight", contentHeight + "");
                        }
                        LoggerUtils.d(TAG, "getTextSendPerfMonitor md costStartData queryId=" + queryId);
                        PerfMonitorHelper.INSTANCE.costStepEndData(queryId, "render", null);
                        PerfMonitorHelper.INSTANCE.perfMonitorCostEnd(queryId, params);
                        PerfMonitorManager.commonSuccess("4002", params);
                    }
                }
            }
        }
    };

    /**
     * Entry for a chunk already rendered to a Spanned. A queryId that differs from the previous
     * one marks the first chunk of a new answer and triggers the first-frame monitor. The stored
     * id starts as "", so the first call with any other id counts. The chunk then animates with
     * the SPANNABLE buffer type and no per-frame callback.
     */
    public void amaUpdateStreamText(Spanned spanned, String queryId, boolean hasNext) {
        this.hasNext = hasNext;
        isStreaming = true;
        textPrintStatus = StreamTextStatus.STARTED;
        if (speedChecker != null) {
            // Tells the speed checker the printed index at the moment data arrived;
            // onAnimationUpdate reports output progress per frame.
            speedChecker.onTextReceived(currentIndex);
        }
        if (!this.queryId.equals(queryId)) {
            PerfMonitorHelper.INSTANCE.firstFrameRenderMonitor(queryId);
        }
        this.queryId = queryId;

        if (markdownService != null && mRealView != null) {
            startStreamOutputAnimation(spanned, TextView.BufferType.SPANNABLE, null);
        }
    }

    //通知中断
    public final void notifyStreamInterrupted() {
        // Notifies listeners last to first. Unless the config switch turns it off, it then records
        // a user interrupt: a "user_interrupt" step started and ended at once, the end of the
        // overall timing, and event 4002 reported as failed with code -10.
        for (int i = textAnimationListenerList.size(); --i >= 0; ) {
            textAnimationListenerList.get(i).onStreamInterrupted((IStreamView) mRealView, queryId);
        }

        //perf
        if(!ConfigHelper.INSTANCE.closeOtherUserInterruptCase()){
            //统一埋点处理
            final int code = -10;
            String msg = "userInterrupt";
            Map<String, String> params = PerfMonitorParamsHelper.getInstance().getUtMonitorParams();
            params.put("resultMsg", msg);
            params.put("resultCode", code + "");
            params.put("contentType", "md");

            PerfMonitorHelper.INSTANCE.costStepStartData(queryId, "user_interrupt", null);
            PerfMonitorHelper.INSTANCE.costStepEndData(queryId, "user_interrupt", null);
            PerfMonitorHelper.INSTANCE.perfMonitorCostEnd(queryId, params);
            PerfMonitorManager.commonFailed("4002", code, msg, params);
            LoggerUtils.d(TAG, "getTextSendPerfMonitor userInterrupt md costStartData queryId=" + queryId);
        }
    }

    /**
     * Starts the fade-mask exit only when the stream is COMPLETED and the scroll height animation
     * is already over. Otherwise it does nothing, and onSmoothScrollAnimEnd calls it again when
     * scrolling ends. Whichever of typing or scrolling ends last therefore triggers the fade and,
     * through iFadeMaskCallback, the completion callbacks.
     */
    public void notifyStreamOutputCompleted() {
        LoggerUtils.d(TAG, "notifyStreamingOutputCompleted queryId=" + queryId + ", textPrintStatus=" + textPrintStatus + ", hashCode=" + mRealView.hashCode());
        if (textPrintStatus == StreamTextStatus.COMPLETED) {
            if (smoothScroller != null && smoothScroller.isHeightAnimationEnd() && mFadeMaskManager != null) {
                LoggerUtils.d(TAG, "animStatus111 fadeMaskAnimationEnd show=false");
                //吐字平滑的onStreamCompletedCallback在fade动效执行完成
                mFadeMaskManager.startOutAnimation(false, iFadeMaskCallback);
            }
        }
    }

    public final void notifyStreamTextUpdated(Spanned text) {
        // Passes the visible prefix and the index just typed to each listener, last to first.
        for (int i = textAnimationListenerList.size(); --i >= 0; ) {
            textAnimationListenerList.get(i).onTextUpdated((IStreamView) mRealView, text, currentIndex);
        }
    }

    public final void notifyTextAnimationFinished() {
        for (int i = textAnimationListenerList.size(); --i >= 0; ) {
            textAnimationListenerList.get(i).onTextAnimationFinished((IStreamView) mRealView, queryId);
        }
    }

    /**
     * Applies one step: value 40 with textCount 100 shows the first 40 characters, and a value
     * past textCount shows the whole text. The cast holds when markdown is a
     * SpannableStringBuilder, since its subSequence returns that type. If the cast or setText
     * throws, the catch shows the last assigned prefix parsed as legacy HTML. onComplete runs
     * after every frame, not once.
     */
    public final void onAnimationUpdate(int value) {
        currentIndex = value;
        try {
            LoggerUtils.d(TAG, "onAnimationUpdate  " + value + ", prevIndex=" + prevIndex);
            if (value <= textCount) {
                spannableStringBuilder = (SpannableStringBuilder) markdown.subSequence(0, value);
            } else {
                spannableStringBuilder = (SpannableStringBuilder) markdown;
            }
            mRealView.setText(spannableStringBuilder, bufferType);

            if (onComplete != null) {
                onComplete.run();
            }

            notifyStreamTextUpdated(spannableStringBuilder);

            //速度检测:动画
            if (speedChecker != null) {
                speedChecker.onTextOutput(currentIndex, textCount);
            }
        } catch (Throwable e) {
            LoggerUtils.e(TAG, "animationUpdateListener--:getMarkdownParser:" + e.getMessage(), e);
            mRealView.setText(Html.fromHtml(spannableStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
    }

    /**
     * Called when the scroll animation ends. After a FINISHED run the mask fades out with the flag
     * true, and the callback then acts only if the status became COMPLETED in the meantime. After
     * COMPLETED it retries the completion path that waited on scrolling.
     */
    public void onSmoothScrollAnimEnd(Animator animation) {
        if (textPrintStatus == StreamTextStatus.FINISHED && mFadeMaskManager != null) {
            LoggerUtils.d(TAG, "animStatus111 onSmoothScrollAnimEnd FINISHED");
            //吐字平滑的onStreamCompletedCallback在fade动效执行完成
            mFadeMaskManager.startOutAnimation(true, iFadeMaskCallback);
        } else if (textPrintStatus == StreamTextStatus.COMPLETED) {
            LoggerUtils.d(TAG, "animStatus111 onSmoothScrollAnimEnd COMPLETED");
            notifyStreamOutputCompleted();
        }
    }

    public final void onStreamAnimFinish() {
        // Reached from onAnimationEnd after a run that was not cancelled, and directly from
        // startStreamOutputAnimation when nothing is left to type; in the direct case cancel()
        // stops the animator. With more chunks expected only onTextAnimationFinished is sent;
        // otherwise the stream completes through onStreamOutputCompleted.
        textPrintStatus = StreamTextStatus.FINISHED;
        spannableStringBuilder.clear();
        textAnimation.cancel();
        if (hasNext) {
            notifyTextAnimationFinished();
        }

        LoggerUtils.d(TAG, "onStreamAnimFinish textPrintStatus=" + textPrintStatus + " hasNext=" + hasNext);
        if (!hasNext) {
            onStreamOutputCompleted();
        }
    }

    public void onStreamInterrupted() {
        // Stops the stream early. hasNext is cleared and the status set to COMPLETED before
        // cancelling. The animator's cancel and end events then hit the isCancelled flag and do
        // not run onStreamAnimFinish. The mask is hidden directly rather than faded out.
        LoggerUtils.d(TAG, "onStreamInterrupted");
        hasNext = false;
        textPrintStatus = StreamTextStatus.COMPLETED;
        if (textAnimation != null) {
            textAnimation.cancel();
        }
        notifyStreamInterrupted();

        if (mFadeMaskManager != null) {
            mFadeMaskManager.hideMask();
        }
    }

    public void onStreamOutputCompleted() {
        LoggerUtils.d(TAG, "onStreamOutputCompleted textCount=" + textCount + ",currentIndex=" + currentIndex + ", hashCode=" + mRealView.hashCode());
        if (textAnimation != null) {
            // end() jumps to the last value, draws the full text and fires onAnimationEnd, which
            // runs onStreamAnimFinish before the status becomes COMPLETED below. Without more
            // chunks that nested call already completes the stream, so this one stops there.
            if (textAnimation.isRunning() || textAnimation.isStarted()) {
                textAnimation.end();
                if (textPrintStatus == StreamTextStatus.COMPLETED) {
                    return;
                }
            }
        }
        // Reached when no run was active, or when the nested finish left hasNext true: the stream
        // is then marked COMPLETED and not streaming, and the completion path is tried.
        isStreaming = false;
        textPrintStatus = StreamTextStatus.COMPLETED;
        notifyStreamOutputCompleted();
    }

    public void resetData() {
        // Returns to a fresh state so the next chunk types from 1. isViewReuse, queryId, hasNext
        // and the listener list are left unchanged.
        textPrintStatus = StreamTextStatus.UN_STARTED;
        markdown = null;
        textCount = 0;
        prevTextCount = 0;
        prevIndex = 0;
        currentIndex = -1;
        spannableStringBuilder.clear();
        if (textAnimation != null && textAnimation.isRunning()) {
            textAnimation.cancel();
        }
    }

    public void restoreData(int reallyPrintIndex, StreamTextStatus textStatus) {
        // Resumes a recycled view at a saved position: restoring index 40 makes the next animation
        // start at 40. prevIndex is set to match, so a tick of 40 is skipped as already shown.
        LoggerUtils.d(TAG, "resetData. current is streaming reallyPrintIndex=" + reallyPrintIndex + ", status=" + textStatus + ", currentIndex=" + currentIndex);
        currentIndex = reallyPrintIndex;
        prevIndex = currentIndex;
        textPrintStatus = textStatus;
        isViewReuse = true;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public void setMarkdownTextWithoutAnimation(String text, String queryId) {
        // Shows a whole answer at once without typing. hasNext is cleared and null becomes "".
        // Plain-text mode sets the trimmed string; otherwise a markdown table first widens the
        // view and the render service draws the text. If rendering throws, non-empty text falls
        // back to legacy HTML.
        if (mRealView == null) {
            return;
        }

        this.queryId = queryId;
        LoggerUtils.d(TAG, "setMarkdownTextWithoutAnimation queryId = " + queryId + " text = " + text);
        hasNext = false;
        text = (text == null) ? "" : text;
        spannableStringBuilder.clear();
        spannableStringBuilder.append(text);

        try {
            if (plainTextMode) {
                mRealView.setText(text.trim());
            } else {
                if (MarkdownUtils.isMarkdownTable(text)) {
                    setWidthMatchParent();
                }
                markdownService.setMarkdownText(mRealView, spannableStringBuilder.toString(), true, queryId, false);
            }
        } catch (Throwable throwable) {
            if (!TextUtils.isEmpty(text)) {
                mRealView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            }
        }

        if (needPerfMonitor) {
            Map<String, String> params = PerfMonitorParamsHelper.getInstance().getUtMonitorParams();
            String msg = "success";
            String result = "200";
            params.put("resultMsg", msg);
            params.put("resultCode", result);
            // Unlike the fade callback, this keeps a contentType already in the params and fills
            // in "md" only when it is empty.
            if (TextUtils.isEmpty(params.get("contentType"))) {
                params.put("contentType", "md");
            }
            if (mRealView != null) {
                if (mRealView.getText() != null) {
                    int textLength = mRealView.getText().length();
                    params.put("textCount", textLength + "");
                }
                int contentHeight = mRealView.getHeight();
                params.put("contentHeight", contentHeight + "");
            }
            LoggerUtils.d(TAG, "setMarkdownTextWithoutAnimation getTextSendPerfMonitor md costStartData queryId=" + queryId);
            PerfMonitorHelper.INSTANCE.costStepEndData(queryId, "render", null);
            PerfMonitorHelper.INSTANCE.perfMonitorCostEnd(queryId, params);
            PerfMonitorManager.commonSuccess("4002", params);
        }
    }

    public void setPlainTextMode(boolean plainTextMode) {
        this.plainTextMode = plainTextMode;
    }

    /**
     * Takes effect at the next startStreamOutputAnimation, where the duration is computed; a run
     * in progress keeps its duration.
     */
    public void setStreamWordDuration(int streamWordDuration) {
        this.streamWordDuration = streamWordDuration;
    }

    /**
     * 将文本视图的宽度设为 match_parent
     */
    public final void setWidthMatchParent() {
        if (mRealView != null) {
            // Changes the width on the existing LayoutParams object; missing params or a width
            // already MATCH_PARENT leave it as it is.
            ViewGroup.LayoutParams param = mRealView.getLayoutParams();
            if (param != null && param.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                LoggerUtils.d(TAG, " setWidthMatchParent: set width");
            }
        }
    }

    public void startStreamOutputAnimation(Spanned text, TextView.BufferType type, Runnable onComplete) {
        // Called once per chunk. The new text replaces markdown, the old length moves to
        // prevTextCount, and an animation runs from the printed index to the new length. An empty
        // or null chunk returns right after the counts are updated.
        LoggerUtils.d(TAG, "new startAnimationInner prevTextCount=" + prevTextCount + ", textCount=" + textCount + ",currentIndex=" + currentIndex + ", hashCode=" + mRealView.hashCode());
        this.onComplete = onComplete;
        this.markdown = text;
        this.prevTextCount = textCount;
        this.textCount = getOutputTextLength();
        this.bufferType = type;

        if (textCount <= 0) {
            return;
        }
        // If the new text is shorter than what was printed, typing resumes just before its end,
        // but not below 1: printed 50 with new length 30 gives 29, and new length 1 gives 1.
        if (textCount < currentIndex) {
            LoggerUtils.d(TAG, "startAnimationInner textCount < currentIndex: , textCount=" + textCount + ",currentIndex=" + currentIndex);
            currentIndex = textCount - 1;
            if (currentIndex < 1) {
                currentIndex = 1;
            }
        }
        LoggerUtils.d(TAG, "startAnimationInner currentIndex=" + currentIndex + " textCount=" + textCount);
        int initValue;
        // First chunk for this instance: a fresh stream starts at 1 with currentIndex reset to -1,
        // while a restored view starts at the restored index. The update listener is removed
        // before it is added, so it is registered only once.
        if (textAnimation == null) {
            initValue = currentIndex;
            if (!isViewReuse) {
                LoggerUtils.d(TAG, "startAnimationInner !isViewReuse");
                initValue = 1;
                currentIndex = -1;
            }
            isViewReuse = false;
            textAnimation = ValueAnimator.ofInt(initValue, textCount);
            LoggerUtils.d(TAG, "ValueAnimator.ofInt initValue=" + initValue + " textCount=" + textCount);
            textAnimation.setInterpolator(new LinearInterpolator());
            textAnimation.removeUpdateListener(animationUpdateListener);
            textAnimation.addUpdateListener(animationUpdateListener);
            textAnimation.addListener(new AnimatorListenerAdapter() {
                // Reset in onAnimationStart and set on cancel, because cancel() is followed by
                // onAnimationEnd. The flag keeps a cancelled or retargeted run from being treated
                // as finished.
                boolean isCancelled = false;

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    LoggerUtils.e(TAG, "onAnimationCancel");
                    isCancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    LoggerUtils.e(TAG, "onAnimationEnd");
                    if (!isCancelled) {
                        onStreamAnimFinish();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    LoggerUtils.e(TAG, "onAnimationStart");
                    isCancelled = false;
                    // When typing starts again, any mask fade-out already in progress is stopped.
                    if (mFadeMaskManager != null) {
                        mFadeMaskManager.stopOutAnimation();
                    }
                }
            });
        } else {
            // Later chunks cancel the current run, which only sets isCancelled, and continue from
            // the printed index. -1 still means nothing has been shown, so that range starts at 1.
            textAnimation.cancel();
            if(currentIndex == -1){
                textAnimation.setIntValues(1, textCount);
            } else {
                textAnimation.setIntValues(currentIndex, textCount);
            }
        }
        // Time scales with the characters left: at 7 ms, printed 40 and new length 100 give 420
        // ms. On a fresh stream currentIndex is -1, so 100 characters give 7 × 101 = 707 ms. Zero
        // or less means nothing is left to type.
        int duration = streamWordDuration * (textCount - currentIndex);
        if (duration > 0) {
            textAnimation.setDuration(duration);
            textAnimation.start();
            LoggerUtils.d(TAG, "startAnimationInner: setDuration=" + duration + "; setIntValues: " + currentIndex + "/" + textCount + ",duration:7");
        } else if (TextUtils.isEmpty(mRealView.getText()) && !TextUtils.isEmpty(text)) {
            mRealView.setText(text);
            if (mFadeMaskManager != null) {
                mFadeMaskManager.hideMask();
            }
        } else {
            // Same length as the last chunk and no more expected: the final text is set and the
            // run finished. With supportTextEqualsRefresh, a shorter chunk finishes the run, while
            // an equal or longer one only redraws the text when the config allows it. Otherwise
            // the run simply finishes.
            if (prevTextCount == textCount && !hasNext) {
                LoggerUtils.d(TAG, "startAnimationInner hasNext=false prevTextCount == textCount == currentIndex =" + currentIndex);
                if (mRealView != null) {
                    mRealView.setText(text);
                }
                onStreamAnimFinish();
            } else if (supportTextEqualsRefresh) {
                if (prevTextCount > textCount) {
                    onStreamAnimFinish();
                } else {
                    LoggerUtils.d(TAG, "startAnimationInner hasNext=true prevTextCount == textCount == currentIndex =" + currentIndex);
                    if (ConfigHelper.INSTANCE.amaStreamViewEqualsRefresh()) {
                        if (mRealView != null) {
                            mRealView.setText(text);
                        }
                    }
                }

            } else {
                onStreamAnimFinish();
            }
        }
    }

    /**
     * 对外提供平滑刷新功能
     */
    public void supportTextEqualsRefresh(boolean stream) {
        this.supportTextEqualsRefresh = stream;
    }

    public void updateStreamText(String text, String queryId, boolean hasNext) {
        // Entry for a chunk given as a string. In plain-text mode it is trimmed and, unless it is
        // then empty, animated from a new SpannableStringBuilder so the per-frame prefix cast
        // holds. Otherwise the string is handed to the markdown render service and no animation is
        // started here.
        this.hasNext = hasNext;
        this.outputText = text;
        isStreaming = true;
        textPrintStatus = StreamTextStatus.STARTED;
        if (speedChecker != null) {
            speedChecker.onTextReceived(currentIndex);
        }
        //对比queryId
        if (!this.queryId.equals(queryId)) {
            PerfMonitorHelper.INSTANCE.firstFrameRenderMonitor(queryId);
        }
        this.queryId = queryId;

        if (mRealView != null) {
            if (plainTextMode) {
                text = text.trim();
                if (!text.isEmpty()) {
                    startStreamOutputAnimation(new SpannableStringBuilder(text), TextView.BufferType.SPANNABLE, null);
                }
            } else {
                if (markdownService != null) {
                    markdownService.setMarkdownText(mRealView, text, false, queryId, false);
                }
            }
        }
    }

    /**
     * 是否需要上报性能监控
     */
    public void isNeedPerfMonitor(boolean isNeedPerfMonitor) {
        needPerfMonitor = isNeedPerfMonitor;
    }

    public boolean isStreaming() {
        // Set by either update method and cleared only in onStreamOutputCompleted.
        return isStreaming;
    }

    public final int getOutputTextLength() {
        // A null or empty markdown counts as 0, which makes startStreamOutputAnimation return
        // early.
        return TextUtils.isEmpty(markdown) ? 0 : markdown.length();
    }

}
