package com.pelrilia.leopard.chat.conversation.ui.delegate;

import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem;

/** The stream listener of ChatListTextItemViewDelegate: the delayed render completion it posts. */
public final class ChatListTextItemViewDelegate$listener$1 {
    private ChatListTextItemViewDelegate$listener$1() {
    }

    public static void completeRender(ChatTextListItem item, ChatListTextItemViewDelegate delegate) {
        ChatListTextItemViewDelegate.completeRender(item, delegate);
    }
}
