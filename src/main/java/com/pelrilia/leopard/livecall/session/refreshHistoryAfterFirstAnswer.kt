/*
 * Waits a second, then hands this session's id to the live-call history and has the chat history
 * reload its list, looking both controllers up in the main chat scene.
 */
package com.pelrilia.leopard.livecall.session

import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.livecall.LiveCallHistoryController
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlinx.coroutines.delay

public suspend fun refreshHistoryAfterFirstAnswer(session: LiveCallSession) {
    // Wait one second, then update the call and chat histories
    delay(1000L);
    val componentScene = ComponentScene.SCENE_MAIN_CHAT;
    // If a controller is not found in the scene, its step is skipped without any error.
    val liveCallHistoryController = ServiceLoader.findService(LiveCallHistoryController::class, componentScene.scene);
    if (liveCallHistoryController != null) {
        liveCallHistoryController.lastChatSessionId(session.sessionId);
    }
    val chatHistoryController = ServiceLoader.findService(ChatHistoryController::class, componentScene.scene);
    if (chatHistoryController != null) {
        chatHistoryController.refreshHistoryList();
    }
}
