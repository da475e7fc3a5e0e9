/*
 * Shows question and answer entries in a height-capped RecyclerView and keeps a few text fields
 * that mirror the latest exchange for UI tracking. onFinishInflate builds the list, the layout
 * manager and MultiSessionAdapterV2. Until it has run, every method that needs the adapter returns
 * early or does nothing. Callers push content through setQuestionText and setAnswerText. Each
 * change builds a fresh MultiSessionItemData, looks up the existing entry by chatQueryId to carry
 * its progress or finished state forward, and hands it to adapter.upsertItem. Touch state, the
 * resetting flag and the adapter's scrollEnabled switch decide whether an update turns scrolling
 * back on and whether it is recorded.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.widgets.MaxHeightRecycleView;
import com.alipay.android.phone.lens.emerald.widgets.Typewriter;
import com.alipay.android.phone.lens.obfuscated.CardPostRunnable;
import com.alipay.android.phone.lens.obfuscated.TouchDispatchListener;
import com.alipay.android.phone.lens.obfuscated.AudioPanelStreamListener3;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;

/**
 * 会话面板, 展示问答列表
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesAudioPanelViewV3 extends RelativeLayout {

    private static final String TAG = "EmeraldEyesAudioPanelView";

    // recyclerView, 用于包含会话列表
    public MaxHeightRecycleView recyclerView;
    public LinearLayoutManager layoutManager;
    public MultiSessionAdapterV2 adapter;

    /**
     * Latest question, streamed answer and finished answer text, fed to BuryRecord.recordLiveAmaUI
     * on each update and set back to null by reset.
     */
    public CharSequence questionText;
    public CharSequence answerText;
    public CharSequence pendingText;
    /**
     * Mirrors the animate argument of the last setAnswerText call that had text, not whether the
     * stream has actually finished.
     */
    public boolean answerCompleted;

    /**
     * Only DOWN and MOVE keep touchActive true, so UP and CANCEL clear it. A DOWN also stops the
     * adapter from scrolling to the highlighted line until an update or reset allows it again.
     */
    public static void handleTouch(EmeraldEyesAudioPanelViewV3 view, MotionEvent event) {
        int action = event.getAction();
        view.touchActive = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (action == MotionEvent.ACTION_DOWN) {
            view.setScrollToHighlightLineAllowed(false);
        }
    }

    /**
     * While true, setAnswerText leaves the scroll position and the highlight-scroll switch alone
     * so the list does not move under the user's finger.
     */
    public boolean touchActive = false;

    /**
     * tts播放结束时判断
     *
     * @param chatQueryId id
     * @param complete    是否播放完成
     */
    public final void onTtsPlayEnd(String chatQueryId, boolean complete) {
        LogCatLog.e(TAG, "TTS播放结束 chatQueryId=" + chatQueryId + ", isCompleted=" + complete
                + ", mMultiSessionAdapter is null " + (adapter == null));

        if (adapter == null) {
            return;
        }
        final MultiSessionItemData targetData = adapter.findAnswerById(chatQueryId);
        if (targetData == null || TextUtils.isEmpty(targetData.text)) {
            return;
        }
        // The last valid index is length - 1, and a progressIndex that has reached it means the
        // answer is already at its end. Example: text "Hello" with progressIndex 2 is replaced by
        // an entry with the same text, session and animate flag but progressIndex 4.
        if (targetData.progressIndex >= targetData.text.length() - 1) {
            return;
        }

        // fake item data, 直接设置到进度
        MultiSessionItemData itemData = new MultiSessionItemData();
        itemData.viewType = ViewType.ANSWER;
        itemData.text = targetData.text;
        itemData.sessionId = targetData.sessionId;
        LogCatLog.e(TAG, "TTS播放结束 设置结束标志位 chatQueryId=" + chatQueryId + ", endIndex=" + (targetData.text.length() - 1));
        itemData.progressIndex = targetData.text.length() - 1;
        itemData.animate = targetData.animate;
        adapter.upsertItem(itemData);
        LogCatLog.d(TAG, "onAmaAudioPlayEnd, audioPlayEnd");
    }


    /**
     * Returns null when the panel is not inflated yet or no answer exists for the id.
     */
    public final String getAnswerContent(String queryId) {
        LogCatLog.d(TAG, "getAnswerContent, queryId=" + queryId);
        if (adapter != null) {
            MultiSessionItemData data = adapter.findAnswerById(queryId);
            if (data != null) {
                return data.text;
            }
        }
        return null;
    }

    /**
     * Passed as defStyleAttr; 0 means no default style attribute is looked up.
     */
    public static final int DEFAULT_STYLE;

    static {
        DEFAULT_STYLE = 0;
    }

    public EmeraldEyesAudioPanelViewV3(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_STYLE);
    }

    /**
     * Created with the panel and handed to the adapter as its streamAnimationListener in
     * onFinishInflate.
     */
    public AudioPanelStreamListener3 sessionCallback = new AudioPanelStreamListener3(this);

    public final boolean hasSessions() {
        return adapter != null && adapter.getItemCount() > 0;
    }

    public final boolean isQuestionExist(String chatQueryId) {
        LogCatLog.d(TAG, "isQuestionExist, queryId=" + chatQueryId);
        return adapter != null && adapter.findQuestionById(chatQueryId) != null;
    }

    /**
     * remove Qa
     */
    public final void removeQuestionAndAnswer(String chatQueryId) {
        LogCatLog.d(TAG, "removeQuestionAndAnswer, queryId=" + chatQueryId);
        if (adapter == null) {
            return;
        }
        // Each scan starts at index 0 and stops at its first match, so one call removes at most
        // one question and one answer. The second scan already sees the indices shifted by the
        // first removal, which is why the loops are not merged.
        for (int i = 0; i < adapter.items.size(); i++) {
            MultiSessionItemData itemData = adapter.items.get(i);
            if (itemData.sessionId != null && itemData.sessionId.equals(chatQueryId) && itemData.viewType != null && itemData.viewType == ViewType.QUESTION) {
                adapter.items.remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }
        }

        for (int i = 0; i < adapter.items.size(); i++) {
            MultiSessionItemData itemData = adapter.items.get(i);
            if (itemData.sessionId != null && itemData.sessionId.equals(chatQueryId) && itemData.viewType != null && itemData.viewType == ViewType.ANSWER) {
                adapter.items.remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
        adapter.removeFirstMatchingItem();
    }

    public boolean resetting;

    public final void reset(boolean anim) {
        LogCatLog.d(TAG, "reset, anim=" + anim);
        // Raised while the list is cleared so any setAnswerText or setQuestionText reached in the
        // meantime skips the UI record.
        resetting = true;
        // 文字消失, panel缩小
        if (anim) {
            // The transition must start before the items are cleared so that ChangeBounds animates
            // the panel's shrink on the next layout pass.
            LogCatLog.d(TAG, "beginDelayedTransition");
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                TransitionManager.beginDelayedTransition((ViewGroup) parent, new ChangeBounds());
            }
        }
        LogCatLog.d(TAG, "resetSessionList");
        if (adapter != null) {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }
        // Has no effect unless animatorEnabled is true.
        cancelAnimation();
        questionText = null;
        answerText = null;
        pendingText = null;
        answerCompleted = false;
        resetting = false;

        // Undoes any block a touch placed on highlight scrolling, so the next conversation starts
        // following the highlight.
        setScrollToHighlightLineAllowed(true);
    }

    public final void setAnswerText(CharSequence text, boolean finished, boolean animate, String chatQueryId, boolean update) {
        // A finished streaming update carries no new text. Emptying it makes both branches below
        // skip, because the second branch needs update to be false, so the call changes nothing.
        if (update && finished) {
            text = "";
        }
        if (!TextUtils.isEmpty(text) && adapter != null) {
            MultiSessionItemData itemData = new MultiSessionItemData();
            MultiSessionItemData targetData = adapter.findAnswerById(chatQueryId);
            itemData.viewType = ViewType.ANSWER;
            if (targetData != null) {
                LogCatLog.d(TAG, "setAnswerText, targetData=" + targetData.text);
                // A plain call replaces the text, while an update appends the delta: stored "Hel"
                // plus "lo" becomes "Hello". The existing progressIndex is kept so the entry does
                // not restart; a first answer keeps the item's default progress.
                if (!update || targetData.text == null) {
                    itemData.text = text.toString();
                } else {
                    itemData.text = targetData.text + text;
                }
                itemData.progressIndex = targetData.progressIndex;
            } else {
                LogCatLog.d(TAG, "setAnswerText, targetData is null");
                itemData.text = text.toString();
            }
            itemData.animate = animate;
            itemData.sessionId = chatQueryId;

            adapter.upsertItem(itemData);

            // Auto-follow only happens when no finger is on the list.
            if (!touchActive) {
                if (recyclerView != null) {
                    recyclerView.post(new CardPostRunnable(9, this));
                }
                setScrollToHighlightLineAllowed(true);
            }

            // The finished text and the streaming text are tracked apart, so a later partial chunk
            // does not overwrite the final answer recorded for tracking.
            if (finished) {
                pendingText = text;
            } else {
                answerText = text;
            }
            answerCompleted = animate;

            if (!resetting) {
                BuryRecord.recordLiveAmaUI(questionText, answerText, pendingText, animate, null, false);
            }
        } else if (adapter != null && TextUtils.isEmpty(text) && !update && !animate) {
            LogCatLog.d(TAG, "setAnswerText, text is empty");
            MultiSessionItemData itemData = new MultiSessionItemData();
            MultiSessionItemData targetData = adapter.findAnswerById(chatQueryId);
            itemData.viewType = ViewType.ANSWER;
            if (targetData != null) {
                LogCatLog.d(TAG, "setAnswerText, targetData=" + targetData.text);
                itemData.text = targetData.text;
                itemData.progressIndex = targetData.progressIndex;
                itemData.animate = false;
                itemData.sessionId = chatQueryId;

                adapter.upsertItem(itemData);
            }
        }
    }

    /**
     * 更新question
     */
    public final void setQuestionText(String chatQueryId, CharSequence text) {
        // Null text or a panel that is not yet inflated is ignored; an empty string still goes
        // through.
        if (text == null || adapter == null) {
            LogCatLog.w(TAG, "setQuestionText, mQuestionTextView is null");
            return;
        }
        adapter.removeFirstMatchingItem();

        MultiSessionItemData targetItemData = adapter.findQuestionById(chatQueryId);

        MultiSessionItemData itemData = new MultiSessionItemData();
        itemData.viewType = ViewType.QUESTION;
        itemData.text = text.toString();
        itemData.sessionId = chatQueryId;
        // Re-sending a known question keeps its finished state instead of resetting it to the
        // default.
        if (targetItemData != null)
            itemData.finished = targetItemData.finished;
        adapter.upsertItem(itemData);

        // A question not seen before means a new exchange: answers still typing are interrupted,
        // the list is nudged and highlight scrolling is allowed again.
        if (targetItemData == null) {
            stopTyping();

            if (recyclerView != null) {
                recyclerView.post(new CardPostRunnable(9, this));
            }
            setScrollToHighlightLineAllowed(true);
        }

        // The record still carries the previous questionText, because the field only takes the new
        // text after this call.
        if (!resetting) {
            BuryRecord.recordLiveAmaUI(questionText, answerText, pendingText, answerCompleted, null, false);
        }
        questionText = text;
    }

    /** Drives the spoken answer's highlight while the answer audio plays (the live container sets it). */
    public ValueAnimator progressAnimator;

    /** The panel shows with a conversation in it. */
    public final boolean isExpanded() {
        return getVisibility() == VISIBLE && hasSessions();
    }

    /**
     * Nulling the field makes repeated calls, such as destroy after an earlier cancel, do nothing.
     */
    public final void cancelProgressAnimator() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    /** The page goes away: no animation keeps running on the panel. */
    public final void destroy() {
        cancelProgressAnimator();
        stopTyping();
    }

    public ValueAnimator typingAnimator;
    public boolean animatorEnabled = false;

    public final void cancelAnimation() {
        // Does nothing while animatorEnabled is false, which is its initial value. The animator is
        // kept but loses its update listeners.
        if (!animatorEnabled) {
            return;
        }
        if (typingAnimator != null) {
            typingAnimator.cancel();
            typingAnimator.removeAllUpdateListeners();
        }
    }

    public final void stopTyping() {
        LogCatLog.d(TAG, "stopTyping");

        // Every attached answer is interrupted; only attached views are reached.
        if (recyclerView != null) {
            for (int index = 0; index < recyclerView.getChildCount(); index++) {
                View view = recyclerView.getChildAt(index);
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                if (viewHolder instanceof MultiSessionAdapter.MultiAnswerViewHolder) {
                    StreamOutputTextView answerTextView = ((MultiSessionAdapter.MultiAnswerViewHolder) viewHolder).answerTextView;
                    if (answerTextView != null) {
                        answerTextView.onStreamInterrupted();
                    }
                }
            }
        }
        cancelAnimation();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        LogCatLog.d(TAG, "onFinishInflate");

        TraceUtils.beginSection("EmeraldEyesAudioPanelView#onFinishInflate");

        // Must run before the public methods can do anything, since they check adapter or
        // recyclerView for null and return early otherwise.
        recyclerView = (MaxHeightRecycleView) findViewById(R.id.multi_session_recyclerview);
        // With no item animator, each upsert rebinds rows in place without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setDrawingCacheEnabled(true);
        // Caps the list height so a long conversation scrolls inside the panel rather than growing
        // it.
        recyclerView.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.reco_multi_emerald_content_height));

        // 底部阴影区域
        recyclerView.setVerticalFadingEdgeEnabled(true);
        recyclerView.setFadingEdgeLength(getResources().getDimensionPixelSize(R.dimen.dp_20));
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(false);
        layoutManager.setMeasurementCacheEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MultiSessionAdapterV2();
        adapter.streamAnimationListener = this.sessionCallback;
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new TouchDispatchListener(5, this));
        TraceUtils.endSection();
    }

    /**
     * Before inflation there is no adapter and the call has no effect.
     */
    public final void setScrollToHighlightLineAllowed(boolean allowed) {
        if (adapter != null) {
            adapter.scrollEnabled = allowed;
        }
    }

    public Typewriter.Callback typeCallback;

    public void setTypeCallback(Typewriter.Callback callback) {
        LogCatLog.d(TAG, "setTypeCallback, callback=" + callback);
        this.typeCallback = callback;
    }
}
