/*
 * Handles the result of the advanced prompt request for one chat list section, identified by
 * queryId. Both outcomes hand off to the main thread. Success posts ChatListAdvancedPromptRunnable
 * with the first non-null prompt; failure logs the error code and posts
 * ChatListAdvancedPromptTask. The companion helpers find that section in the list container and
 * update its first CreativeInteractiveItem: they end loading and set the prompt text.
 */
package com.pelrilia.leopard.chat.list

import android.os.Handler
import android.os.Looper
import com.alipay.cognicore.biz.service.rpc.creative.model.CreativePromptVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativePromptRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem
import com.pelrilia.leopard.chat.list.task.ChatListAdvancedPromptRunnable
import com.pelrilia.leopard.chat.list.task.ChatListAdvancedPromptTask
import com.pelrilia.leopard.chat.lui.api.items

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class AdvancedPromptCallback(
    private val manager: ChatListCreativeManager,
    private val queryId: String
) : RpcCallback<CreativePromptRecResultPB>() {

    override fun onSuccess(t: CreativePromptRecResultPB) {
        // A null or empty promptList, or one whose prompts are all null, leaves promptText null.
        // Otherwise the first non-null prompt wins, so [null, "a", "b"] gives "a".
        val promptText = (t.promptList as? MutableList<CreativePromptVOPB>)?.map { it.prompt }?.filterNotNull()?.firstOrNull()
        // An empty result is only logged; the runnable is still posted with it.
        if (promptText.isNullOrEmpty()) {
            manager.logger.info("requestAdvancedPrompt success but promptList empty")
        }
        Handler(Looper.getMainLooper()).post(ChatListAdvancedPromptRunnable(manager, queryId, promptText))
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        manager.logger.error("requestAdvancedPrompt fail errorCode=${error.errorCode}")
        Handler(Looper.getMainLooper()).post(ChatListAdvancedPromptTask(manager, queryId))
    }

    companion object {
        /**
         * 更新 section 中的 CreativeInteractiveItem：结束加载、设置 advancedPromptText，并调用 section.updateItem。
         */
        @JvmStatic
        fun markPromptFailed(manager: ChatListCreativeManager, queryId: String) {
            // Returns quietly when no section matches queryId.
            val section = manager.listComponent.listContainer.getSectionById(queryId) ?: return
            val advancedPromptItem = section.items.firstOrNull { it is CreativeInteractiveItem } as? CreativeInteractiveItem
            if (advancedPromptItem != null) {
                advancedPromptItem.advancedPromptLoading = false
                // Failure leaves the text null, while success always stores a non-null string, so
                // the two outcomes stay distinguishable.
                advancedPromptItem.advancedPromptText = null
                section.updateItem(advancedPromptItem)
            }
        }

        @JvmStatic
        fun markPromptSucceeded(manager: ChatListCreativeManager, queryId: String, promptText: String?) {
            val section = manager.listComponent.listContainer.getSectionById(queryId)
            if (section == null) {
                return
            }
            val advancedPromptItem = section.items.firstOrNull { it is CreativeInteractiveItem } as? CreativeInteractiveItem
            // Unlike the failure path, a missing item here is logged before returning.
            if (advancedPromptItem == null) {
                manager.logger
                    .info("requestAdvancedPrompt CreativeInteractiveItem not found, queryId=$queryId")
                return
            }
            advancedPromptItem.advancedPromptLoading = false
            advancedPromptItem.advancedPromptText = promptText ?: ""
            section.updateItem(advancedPromptItem)
        }
    }
}
