/*
 * Handles the reply to a chat history record query for one session. A failure shows a toast and
 * reports a null result to the Messenger service. A success records the query ids, merges fresh
 * (non-cached) records into the local database and releases the live call. It then either hands
 * the session to the live call tab (live-call scene) or passes the records to the Messenger. The
 * constructor values are fixed for the one query, and isFirst decides whether the drawer closes,
 * the banner is dismissed and the session bookkeeping and HistoryItemClick event run.
 */
package com.pelrilia.leopard.chat.element

import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.MainFragment
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.util.ChatHelper
import com.pelrilia.leopard.chat.util.CreateWorldSourceMap
import com.pelrilia.leopard.chat.util.PromotionBannerHelper
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.livecall.LiveCallHistoryController
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.livecall.LiveCallTabHistoryLaunchCoordinator
import com.pelrilia.leopard.livecall.container.LiveCallHangupReason
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChatRecordQueryCallback(
    private val chatComponent: ChatHistoryComponent,
    private val sessionId: String,
    private val latestTime: Long,
    private val isFirst: Boolean,
    private val sceneCode: String,
    private val roleOptions: String
) : RpcCallback<ChatRecordQueryResultPB>() {

    companion object {
        @JvmStatic
        private fun notifyHistoryLaunchEnqueued(chatComponent: ChatHistoryComponent) {
            // The safe cast means nothing happens when the lifecycle owner is not a MainFragment.
            val host = chatComponent.componentContext.lifecycleOwner as? MainFragment
            host?.onLiveCallHistoryLaunchFromDrawerEnqueued()
        }

        @JvmStatic
        private fun launchLiveCallHistory(
            sessionId: String,
            queryId: String?,
            roleOptions: String,
            chatComponent: ChatHistoryComponent
        ) {
            // The order matters: the tab is selected and the pending session, query id and role
            // options are stored before a new main chat is started and the drawer closed.
            MainHostNavDispatcher.selectHostTab("homeCall")
            LiveCallTabHistoryLaunchCoordinator.setPending(sessionId, queryId, roleOptions)
            ChatHelper.newChat(ComponentScene.SCENE_MAIN_CHAT.scene, false, false)
            chatComponent.closeDrawer()
            // Posting the host notification puts it on the root view's queue, so it runs after
            // these steps rather than inside them.
            chatComponent.rootView.post { notifyHistoryLaunchEnqueued(chatComponent) }
        }

        @JvmStatic
        private fun closeDrawerOnFailure(isFirst: Boolean, chatComponent: ChatHistoryComponent) {
            // Only the first page of a query closes the drawer on failure; later pages leave it as
            // it is.
            if (isFirst) {
                chatComponent.closeDrawer()
            }
        }

        @JvmStatic
        private fun dismissBannerOnSuccess(isFirst: Boolean, chatComponent: ChatHistoryComponent) {
            // Only the first page dismisses the promotion banner and closes the drawer.
            if (isFirst) {
                PromotionBannerHelper.dismiss()
                chatComponent.closeDrawer()
            }
        }
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        // The trailing lambda passed to onHistoryResult is the drawer-closing step, and the last
        // argument is false because no fresh data arrived.
        toast(R.string.failed_to_query_historical_records)
        (chatComponent.componentContext.findService(Messenger::class) as? Messenger)?.onHistoryResult(
            null,
            isFirst,
            sessionId,
            false
        ) { closeDrawerOnFailure(isFirst, chatComponent) }
    }

    override fun onSuccess(result: ChatRecordQueryResultPB) {
    }

    /**
     * The same flow handles both cached and fresh replies; isCache only controls the database
     * merge and the last argument passed to onHistoryResult.
     */
    override fun onSuccess(result: ChatRecordQueryResultPB, isCache: Boolean) {
        chatComponent.logger.info("queryHistoryChatRecord onSuccess: $sessionId, latestTime : $latestTime isFirst: $isFirst isCache: $isCache")
        chatComponent.updateQueryHintMap(result)
        result.chatList?.forEach {
            val queryId = it.queryId
            // Null or empty query ids are skipped, so only real ids are tagged with the "history"
            // source.
            if (!queryId.isNullOrEmpty()) {
                CreateWorldSourceMap.put(queryId, "history")
            }
        }
        // Cached replies are not merged back, so the database only takes in server data.
        if (!isCache) {
            QueryDBHelper.mergeChatQuery(result, ChatRecordMergeResult(chatComponent))
        }
        // The live call is released on every successful reply, before the scene check, whichever
        // branch follows.
        LiveCallInstance.getLiveCallApi().release(from = LiveCallHangupReason.SWITCH_HISTORY.value)
        if (sceneCode == SceneCode.LIVE_CALL.value) {
            // Stop the lens first, then hand the session over to the live call tab
            try {
                val chatBackgroundControl =
                    ServiceLoader.findService(
                        ChatBackgroundControl::class,
                        ComponentScene.SCENE_MAIN_CHAT.scene
                    )
                // A failure to stop the lens is only logged, so the handover below still goes
                // ahead.
                chatBackgroundControl?.directStopLens()
            } catch (e: Exception) {
                chatComponent.logger.info("LiveCallFusionRT 关闭开眼 失败 ${e.message} ")
            }
            val queryId = result.chatList.lastOrNull()?.queryId
            // The launch runs 150 ms later on the root view's queue and carries the id of the last
            // record in the list, or null if the list is empty.
            chatComponent.rootView.postDelayed({ launchLiveCallHistory(sessionId, queryId, roleOptions, chatComponent) }, 150L)
        } else {
            (chatComponent.componentContext.findService(Messenger::class) as? Messenger)?.onHistoryResult(
                result,
                isFirst,
                sessionId,
                !isCache
            ) { dismissBannerOnSuccess(isFirst, chatComponent) }
        }
        // This runs after either branch, so the first page always updates the session id and posts
        // HistoryItemClick with the same result and cache flag.
        if (isFirst) {
            chatComponent.lastChatSessionId(sessionId)
            if (sceneCode == SceneCode.LIVE_CALL.value) {
                chatComponent.forwardLiveCallHistory { controller: LiveCallHistoryController ->
                    controller.lastChatSessionId(sessionId)
                }
            }
            chatComponent.componentContext.postEvent(HistoryItemClick(result, isCache))
        }
    }
}
