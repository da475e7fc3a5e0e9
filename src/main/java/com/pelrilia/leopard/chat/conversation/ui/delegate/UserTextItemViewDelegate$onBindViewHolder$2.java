package com.pelrilia.leopard.chat.conversation.ui.delegate;

import kotlin.Unit;

/**
 * The long-press handler of a user text bubble (QuoteLongClickListener): the posted height pin while the
 * popup shows and the reset when it is dismissed.
 */
public final class UserTextItemViewDelegate$onBindViewHolder$2 {
    private UserTextItemViewDelegate$onBindViewHolder$2() {
    }

    public static void runPostedBind(UserTextItemViewDelegate.ViewHolder viewHolder, UserTextItemViewDelegate delegate) {
        QuoteLongClickListener.Companion.adjustLayoutHeight(viewHolder, delegate);
    }

    public static Unit resetLayoutHeight(UserTextItemViewDelegate.ViewHolder viewHolder) {
        QuoteLongClickListener.Companion.resetLayoutHeight(viewHolder);
        return Unit.INSTANCE;
    }
}
