/*
 * Applies subtitle message batches to the chat list. invoke ignores a null wrapper or a null
 * message list and posts the batch to the RecyclerView, so the update runs later on the UI thread.
 * invokeSuspendLambda1 either patches one pending item in place or submits the full list, then
 * clears refreshing and scrolls.
 */
package com.pelrilia.leopard.livecall.subtitle

class LiveCallSubtitleChatComponentSubscribe6(private val component: LiveCallSubtitleChatComponent) {
    companion object {
        @JvmStatic
        fun dispatchMessages(isHistory: Boolean, messages: List<LiveCallSubtitleMessage>, component: LiveCallSubtitleChatComponent) {
            invokeSuspendLambda1(isHistory, messages, component)
        }

        /**
         * 将字幕消息刷新到列表，并滚动到对应位置
         */
        @JvmStatic
        fun invokeSuspendLambda1(isHistory: Boolean, messages: List<LiveCallSubtitleMessage>, component: LiveCallSubtitleChatComponent) {
            // Live batches take a shortcut: the newest type-1 message fills the item keyed by the
            // loading query id instead of resubmitting the list.
            if (!isHistory && messages.isNotEmpty()) {
                // 最后一条类型为 1 的消息即为用户消息
                val latestUserMsg = messages.lastOrNull { it.type == 1 }
                val stateBefore = component.liveCallViewModel.state
                val chatQueryId = stateBefore.queryLoadingInfo?.chatQueryId

                component.logger.info("selectSubscribe userMsg=${latestUserMsg?.let { component.summaryForLog(it) }}, chatQueryId=$chatQueryId")
                if (latestUserMsg != null && !chatQueryId.isNullOrEmpty()) {
                    // 找到了
                    component.subtitleAdapter?.updateMessageContentByUniqueId(chatQueryId, latestUserMsg.content)
                    component.setRefreshing(false)

                    val itemCount = component.subtitleAdapter?.itemCount ?: 0
                    if (itemCount > 0) {
                        component.recyclerView?.scrollToPosition(itemCount - 1)
                    }
                    // Returning here skips submitList, so the other messages in this batch are not
                    // applied.
                    return
                }
            }

            val isLoadedWholeMsg = component.submitList(messages, isHistory)
            component.setRefreshing(false)
            val messageCount = component.subtitleAdapter?.itemCount ?: 0
            if (messageCount > 0) {
                if (isHistory && messages.isNotEmpty()) {
                    // If the adapter gives no anchor, the batch's last index is used; for example,
                    // 5 history messages scroll to position 4.
                    val anchorPosition = component.subtitleAdapter?.historyAnchorPosition(messages.size)
                        ?: (messages.size - 1)
                    // 历史消息加载后滚动到锚点位置
                    component.recyclerView?.scrollToPosition(anchorPosition)
                } else if (isLoadedWholeMsg) {
                    // 加载完成后，滚动到列表底部
                    component.userHasScrolled = false
                    // Only a complete load resets userHasScrolled and jumps to the bottom; a
                    // partial live load keeps the current position.
                    component.recyclerView?.scrollToPosition(messageCount - 1)
                }
            }
        }
    }

    suspend operator fun invoke(wrap: LiveCallSubtitleMessageWrap?) {
        if (wrap == null) {
            return
        }

        val lastMessages = wrap.messages ?: return

        val lastIsHistory = wrap.isHistory
        // If the RecyclerView is null, nothing is posted and the batch is dropped.
        component.recyclerView?.post(SubtitleUpdateRunnable(lastIsHistory, lastMessages, component))
        return
    }
}
