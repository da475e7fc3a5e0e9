package com.pelrilia.leopard.chat.list;

/**
 * Bodies of the advanced-prompt request's result tasks (AdvancedPromptCallback: ChatListAdvancedPromptRunnable,
 * ChatListAdvancedPromptTask), run on the main thread.
 */
public final class ChatListCreativeManager$requestAdvancedPrompt$1$1 {
    private ChatListCreativeManager$requestAdvancedPrompt$1$1() {
    }

    public static void runOnSuccess(ChatListCreativeManager manager, String queryId, String promptText) {
        AdvancedPromptCallback.markPromptSucceeded(manager, queryId, promptText);
    }

    public static void runOnFail(ChatListCreativeManager manager, String queryId) {
        AdvancedPromptCallback.markPromptFailed(manager, queryId);
    }
}
