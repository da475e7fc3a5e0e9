/*
 * Adapts a chat-record query result into a call on LiveCallHistoryComponent. The constructor
 * captures the component, session id, cursor id and load-more flag. invoke casts its single
 * argument to ChatRecordQueryResultPB and passes it, with those captured values, to the static
 * onHistoryRecordsLoaded, returning whatever that call returns.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.LiveCallHistoryComponent;

import kotlin.jvm.functions.Function1;

public final class ChatRecordQueryHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LiveCallHistoryComponent historyComponent;
    public String sessionId;
    public String cursorId;
    public boolean isLoadMore;

    public ChatRecordQueryHandler(LiveCallHistoryComponent historyComponent, String sessionId, String cursorId,
            boolean isLoadMore) {
        // When the static redirect is set and PatchProxy returns constructor code, that code
        // finishes construction and none of the fields below are assigned here.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{historyComponent, sessionId, cursorId, Boolean.valueOf(isLoadMore)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.historyComponent = historyComponent;
        this.sessionId = sessionId;
        this.cursorId = cursorId;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch result is returned in place of the normal forwarding.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        boolean isLoadMore = this.isLoadMore;
        // The argument must be a ChatRecordQueryResultPB or null; any other type throws
        // ClassCastException here.
        ChatRecordQueryResultPB queryResult = (ChatRecordQueryResultPB) obj;
        return LiveCallHistoryComponent.onHistoryRecordsLoaded(historyComponent, sessionId, cursorId, isLoadMore,
                queryResult);
    }
}
