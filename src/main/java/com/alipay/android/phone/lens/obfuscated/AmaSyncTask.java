/*
 * Runs one of three jobs chosen by mode, and the meaning of target, payload, extra and sequence
 * depends on that mode. Modes 0 and 1 take a view model and a JSON response. They parse its
 * suggestList, keep only results whose sequence is not older than the stored one, and post a
 * suggest-list response event on the bus. Any other mode passes a bitmap, scan results and the
 * sequence to the listeners of a scan engine. The casts in run expect the constructor to have
 * received matching types, or they throw ClassCastException.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorViewModel;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeEngine;
import com.alipay.android.phone.lens.emerald.utils.SyncUtils;
import com.alipay.android.phone.lens.emerald.widgets.ama.AmaSuggestItem;
import com.alipay.android.phone.scancode.apibundle.event.AmaSuggestListResponseEvent;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mascanengine.MaScanResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AmaSyncTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or any other value for scan results.
     */
    public final int mode;
    /**
     * Ordering number for suggestion results, stored as the type of the new item; in the scan
     * branch it is passed on to the consumer.
     */
    public final int sequence;
    /**
     * A String kept on the new suggest item in modes 0 and 1, and a MaScanResult array otherwise.
     */
    public final Serializable extra;
    public final Object target;
    public final Object payload;

    public AmaSyncTask(Object target, Object payload, Serializable extra, int sequence, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.sequence = sequence;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0: suggestions for the AMA entry, 1: suggestions of one chat query, otherwise: scan results to the engine's listeners
        switch (this.mode) {
            case 0:
                EmeraldEyesEditorViewModel viewModel = (EmeraldEyesEditorViewModel) this.target;
                int sequence = this.sequence;
                JSONObject jsonObject = (JSONObject) this.payload;
                // optJSONObject returns null when intentAMA is missing or not an object, so such a
                // response skips the intent parse.
                JSONObject amaObject = jsonObject.optJSONObject("intentAMA");
                // The intent is filled only once; later responses never replace it, and the
                // callback is posted to the main handler only on that first fill.
                if (viewModel.intentPb == null && amaObject != null) {
                    viewModel.intentPb = SyncUtils.parseIntentFromJson(amaObject);
                    viewModel.mainHandler.post(new CardPostRunnable(11, viewModel.callback));
                }
                AmaSuggestItem item = viewModel.amaSuggestItem;
                // The stored item's type holds its sequence. Example: with stored 5, an incoming 4
                // is dropped, while 5 or 6 replaces it.
                if (item == null || item.type <= sequence) {
                    String str = (String) this.extra;
                    ArrayList intentList = SyncUtils.parseIntentsFromJson(jsonObject.optJSONArray("suggestList"));
                    viewModel.amaSuggestItem = new AmaSuggestItem(intentList, null, str, sequence);
                    // Session and query ids stay null and forAmaEntry is true, which marks this as
                    // the entry-level list rather than one chat query's.
                    AmaSuggestListResponseEvent responseEvent = new AmaSuggestListResponseEvent(viewModel.activityHashCode, viewModel.hashCode());
                    responseEvent.setChatSessionId(null);
                    responseEvent.setChatQueryId(null);
                    responseEvent.setSuggestList(viewModel.buildAmaSuggestList(intentList));
                    responseEvent.setForAmaEntry(true);
                    EmeraldBus.INSTANCE.post("parseSyncAmaChatIntents", "EVENT_AMA_SUGGEST_LIST_RESPONSE", responseEvent);
                    return;
                }
                return;
            case 1:
                EmeraldEyesEditorViewModel viewModel2 = (EmeraldEyesEditorViewModel) this.target;
                int sequence2 = this.sequence;
                JSONObject jsonObject2 = (JSONObject) this.payload;
                String str2 = (String) this.extra;
                // optString gives an empty string for a missing key, so a response without ids is
                // logged and dropped before anything is stored or posted.
                String chatSessionId = jsonObject2.optString("chatSessionId");
                String chatQueryId = jsonObject2.optString("chatQueryId");
                if (TextUtils.isEmpty(chatSessionId)) {
                    LogCatLog.w("EmeraldEyesEditorViewModel", "parseSyncAmaChatIntents, chatSessionId is empty");
                    return;
                } else if (TextUtils.isEmpty(chatQueryId)) {
                    LogCatLog.w("EmeraldEyesEditorViewModel", "parseSyncAmaChatIntents, chatQueryId is empty");
                    return;
                } else {
                    // The map holds one list per chat session, created on first use; items in it
                    // are matched by title, which holds the query id.
                    List<AmaSuggestItem> chatSessionList = (List<AmaSuggestItem>) viewModel2.amaSuggestListMap.get(chatSessionId);
                    if (chatSessionList == null) {
                        chatSessionList = new ArrayList<>();
                        viewModel2.amaSuggestListMap.put(chatSessionId, chatSessionList);
                    }
                    AmaSuggestItem item3 = null;
                    for (AmaSuggestItem item2 : chatSessionList) {
                        if (TextUtils.equals(item2.title, chatQueryId)) {
                            item3 = item2;
                            break;
                        }
                    }
                    // an existing entry for this query is only replaced by one that is not older
                    if (item3 != null) {
                        // Example: stored type 7 with incoming 6 returns here; incoming 7 or 8
                        // removes the old item, so each query id appears at most once in the list.
                        if (item3.type > sequence2) {
                            return;
                        }
                        chatSessionList.remove(item3);
                    }
                    ArrayList intentList2 = SyncUtils.parseIntentsFromJson(jsonObject2.optJSONArray("suggestList"));
                    // The new item is appended at the end of the session list, with the query id
                    // as its title.
                    chatSessionList.add(new AmaSuggestItem(intentList2, chatQueryId, str2, sequence2));
                    AmaSuggestListResponseEvent responseEvent2 = new AmaSuggestListResponseEvent(viewModel2.activityHashCode, viewModel2.hashCode());
                    responseEvent2.setChatSessionId(chatSessionId);
                    responseEvent2.setChatQueryId(chatQueryId);
                    responseEvent2.setSuggestList(viewModel2.buildAmaSuggestList(intentList2));
                    responseEvent2.setForAmaEntry(false);
                    EmeraldBus.INSTANCE.post("parseSyncAmaChatIntents", "EVENT_AMA_SUGGEST_LIST_RESPONSE", responseEvent2);
                    return;
                }
            default:
                ((ScanCodeEngine) this.target).listeners.forEach(new ScanCodeResultConsumer((Bitmap) this.payload, (MaScanResult[]) this.extra, this.sequence));
                return;
        }
    }
}
