/*
 * Two static helpers replace the history list adapter's rows, one with a given session page and
 * one with nothing. Each then has the component recompute its empty state and list visibility from
 * the new data, and returns Unit so it can serve as a Kotlin function result.
 */
package com.pelrilia.leopard.chat.element;

import com.pelrilia.leopard.chat.history.HistorySessionItem;

import java.util.List;

import kotlin.Unit;

/**
 * Bodies of ChatHistoryComponent's session-page callbacks: replace or clear the adapter rows.
 */
public final class ChatHistoryComponent$queryHistoryChatSession$3 {
    private ChatHistoryComponent$queryHistoryChatSession$3() {
    }

    public static Object updateAdapterData(ChatHistoryComponent component, List<HistorySessionItem> sessions) {
        component.getHistoryListAdapter().setNewData(sessions);
        component.updateUiByData();
        return Unit.INSTANCE;
    }

    public static Object clearAdapterData(ChatHistoryComponent component) {
        component.getHistoryListAdapter().setNewData(null);
        component.updateUiByData();
        return Unit.INSTANCE;
    }
}
