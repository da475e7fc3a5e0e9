/*
 * Fills a tracking log event with the fields of one suggestion item. When the holder's delegate is
 * set, it supplies the track parameters and the chat session id. Otherwise the item's own track
 * parameters are used and the session id is null. Both constructor arguments must be non-null,
 * since OnEvent reads both on every call.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaSuggestHolder;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;

public final class AmaSuggestEventListener implements OnEventListener {
    public EmeraldEyesAmaSuggestHolder holder;
    public EmeraldEyesFunFactItem funFactItem;
    public AmaSuggestEventListener(EmeraldEyesAmaSuggestHolder holder, EmeraldEyesFunFactItem funFactItem){
        this.holder = holder;
        this.funFactItem = funFactItem;
    }
    @Override
    public final void OnEvent(LogEvent logEvent) {
        logEvent.addExtParam(holder.delegate != null ? holder.delegate.getTrackParams() : funFactItem.getTrackParams());
        logEvent.addExtParam("ama_session_id", holder.delegate != null ? holder.delegate.getChatSessionId() : null);
        // The same query id, fetched with false, fills both rcmd_batch_id and question_id.
        logEvent.addExtParam("rcmd_batch_id", funFactItem.getChatQueryId(false));
        logEvent.addExtParam("rcmd_question_id", funFactItem.getAMASugQuestionId());
        logEvent.addExtParam("question_id", funFactItem.getChatQueryId(false));
        logEvent.addExtParam("question_content", funFactItem.getIntentName());
        logEvent.addExtParam("card_type", funFactItem.getIntentType());
        logEvent.addExtParam("card_id", funFactItem.getIntentId());
        // Only type-1 events get the wall-clock timestamp; other types are sent without it.
        if (logEvent.getType() == 1) {
            logEvent.addExtParam("client_timestamp", String.valueOf(System.currentTimeMillis()));
        }
    }
}
