package com.pelrilia.leopard.chat.element;

import com.pelrilia.leopard.chat.util.HistoryDateHelper;
import com.pelrilia.leopard.livecall.LiveCallHistoryController;
import com.pelrilia.leopard.utils.ServerTimeUtils;

import kotlin.Unit;

/**
 * Bodies of ChatHistoryComponent's history-load callbacks (session pages and one session's records).
 */
public final class ChatHistoryComponent$queryHistoryChatRecord$2 {
    private ChatHistoryComponent$queryHistoryChatRecord$2() {
    }

    /** Loads the first session page when enabled. */
    public static Object loadHistory(boolean enabled, ChatHistoryComponent component) {
        if (enabled) {
            component.queryHistoryChatSession(true, false, ServerTimeUtils.INSTANCE.getCurrentServerTime());
        }
        return Unit.INSTANCE;
    }

    /** A refresh asks for the first page again, otherwise the next page after the last loaded session. */
    public static Object queryHistoryChatRecord(boolean refresh, ChatHistoryComponent component) {
        if (refresh) {
            component.queryHistoryChatSession(true, false, ServerTimeUtils.INSTANCE.getCurrentServerTime());
        } else {
            ChatHistoryComponent.loadMoreHistory(component);
        }
        return Unit.INSTANCE;
    }

    public static void refreshHistory(ChatHistoryComponent component) {
        component.refreshHistoryList();
    }

    /** Marks the session current in the live-call history list too. */
    public static Object applyController(String recordKey, LiveCallHistoryController controller) {
        controller.lastChatSessionId(recordKey);
        return Unit.INSTANCE;
    }

    /** Opens one conversation's records as the first page, for the signed-in user it belongs to. */
    public static void handleHistoryRecord(String userId, String conversationId, String messageId, ChatHistoryComponent component) {
        component.getLogger().info("handleHistoryRecord: " + conversationId + " messageId=" + messageId);
        component.queryHistoryChatRecord(conversationId, ServerTimeUtils.INSTANCE.getCurrentServerTime(), true,
                HistoryDateHelper.INSTANCE.getSceneCode(conversationId), null, true);
    }
}
