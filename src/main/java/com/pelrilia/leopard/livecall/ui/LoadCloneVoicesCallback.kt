package com.pelrilia.leopard.livecall.ui

import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceQueryResultPB
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

/**
 * 加载克隆音色回调（递归加载所有分页）
 */
class LoadCloneVoicesCallback(
    private val dialog: LiveCallVoiceSelectDialog,
) : RpcCallback<VoiceQueryResultPB>() {

    override fun onSuccess(pb: VoiceQueryResultPB) {
        dialog.loading = false
        val newItems = pb.voiceList ?: emptyList()
        dialog.logger.info("loadCloneVoices success, count=${newItems.size}, hasMore=${pb.hasMore}")
        dialog.cloneVoices.addAll(newItems)
        // The last item's createTime is the cursor for the next page; an empty page keeps the
        // current cursor.
        newItems.lastOrNull()?.let { dialog.cloneLastIndex = it.createTime }
        dialog.refreshList()
        // Only an explicit true fetches again, and each page's success requests the next; null or
        // false, or an empty page, ends paging.
        if (pb.hasMore == true && newItems.isNotEmpty()) {
            dialog.loadCloneVoices()
        }
    }

    override fun onFail(e: RpcError) {
        super.onFail(e)
        dialog.loading = false
        dialog.logger.error("loadCloneVoices failed, code=${e.errorCode}")
        dialog.refreshList()
    }
}
