/*
 * Carries one chunk of received chat data and, when run, hands it to the view model's callback,
 * but only while the view model is not destroyed and the chunk's query id still equals its current
 * query id. Non-empty content goes to onContentReceived, and display text or title goes to
 * onAmaAnswerContentUpdated. The first arrival of each stamps a server-time field on the view
 * model. Unless cancelled, the task ends by posting an EmeraldQueryFailureRunnable to the view
 * model's worker.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * Dispatches received chat data to the view model callback.
 */
public final class ChatDataDispatchTask implements Runnable {
    
    public EmeraldEyesVideoViewModel viewModel;
    public  boolean isFinal;
    public  String source;
    public  String chatQueryId;
    public  String content;
    public  boolean isReplace;
    public  CharSequence displayText;
    public  String title;
    public  boolean isCancelled;
    public  boolean isLast; 
    public boolean isSkipAnim;
    public boolean isRecording;
    public int position;
    public  String chatId;
    
    /**
     * Parameter order differs from field order (chatQueryId, content, isFinal, source…), so
     * callers must match this signature. Every argument is stored as given.
     */
    public ChatDataDispatchTask(EmeraldEyesVideoViewModel viewModel,String chatQueryId,String content,boolean isFinal,String source,boolean isReplace,CharSequence displayText, String title,boolean isCancelled,boolean isLast,boolean isSkipAnim,boolean isRecording ,int position,String chatId) {
        this.viewModel = viewModel;
        this.isFinal = isFinal;
        this.source = source;
        this.chatQueryId = chatQueryId;
        this.content = content;
        this.isReplace = isReplace;
        this.displayText = displayText;
        this.title = title;
        this.isCancelled = isCancelled;
        this.isLast = isLast;
        this.isSkipAnim = isSkipAnim;
        this.isRecording = isRecording;
        this.position =position;
        this.chatId = chatId;
    }

    @Override
    public final void run() {
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        // A chunk that arrives after destroy is logged and dropped, so no callback reaches a
        // torn-down view model.
        if (viewModel.destroyed) {
            LogCatLog.d("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, post, mIsDestroyed, finalChatQueryId=" + chatQueryId);
            return;
        }
        // Chunks from an earlier query are dropped. TextUtils.equals counts two nulls as equal, so
        // a null id matches a null current id.
        if (!TextUtils.equals(chatQueryId, viewModel.currentQueryId)) {
            LogCatLog.w("EmeraldEyesVideoViewModel", "onReceivedRTCDataChannelInternal, post, chatQueryId not match, finalChatQueryId=" + chatQueryId + ", mCurrentQueryId=" + viewModel.currentQueryId);
            return;
        }
        
        if (!TextUtils.isEmpty(content)) {
            // The time is recorded only while the field is zero or negative, so only the first
            // content chunk of the query sets it.
            if (viewModel.firstContentTime <= 0 ) {
                viewModel.firstContentTime = AlipayUtils.getServerTimeMillis();
            }
            viewModel.callback.onContentReceived(isFinal, this.isReplace, source, chatQueryId, content);
        }

        // Becomes true only for the chunk that first sets firstDisplayTextTime, so the callback
        // can tell which update carries the first display text.
        boolean s2 = false;
        if (!TextUtils.isEmpty(displayText) || !TextUtils.isEmpty(title)) {
            // Only the first non-empty display text records its arrival time
            if (viewModel.firstDisplayTextTime <= 0 && !TextUtils.isEmpty(displayText)) {
                viewModel.firstDisplayTextTime = AlipayUtils.getServerTimeMillis();
                s2 = true;
            }
            // The last argument is true only when the chunk is both final and marked to skip
            // animation.
            viewModel.callback.onAmaAnswerContentUpdated(isFinal, source, chatQueryId, displayText, title, s2, isCancelled, isLast, isFinal && isSkipAnim);
        } else {
            // With neither display text nor title, a final, uncancelled chunk still sends one
            // closing update, forced final and with skip-animation false.
            if (isFinal && !isCancelled) {
                viewModel.callback.onAmaAnswerContentUpdated(true, source, chatQueryId, displayText, title, s2, isCancelled, isLast, false);
            }
        }
        // Cancelled chunks never post the follow-up task.
        if (!isCancelled) {
            Runnable task = new EmeraldQueryFailureRunnable(viewModel,chatQueryId, isRecording, isFinal, position, chatId);
            viewModel.postToWorker(task);
        }
    }

}
