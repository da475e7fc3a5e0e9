package com.pelrilia.leopard.livecall.ui

import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceQueryResultPB
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

/**
 * 加载系统音色回调
 */
class LoadSystemVoicesCallback(
    private val dialog: LiveCallVoiceSelectDialog,
) : RpcCallback<VoiceQueryResultPB>() {

    override fun onSuccess(pb: VoiceQueryResultPB) {
        dialog.loading = false
        val newItems = pb.voiceList ?: emptyList()
        dialog.logger.info("loadSystemVoices success, count=${newItems.size}, hasMore=${pb.hasMore}")
        dialog.systemVoices.addAll(newItems)
        // The last item's createTime becomes the next page's cursor; an empty page keeps the
        // current cursor.
        newItems.lastOrNull()?.let { dialog.systemLastIndex = it.createTime }
        // All system pages load before clone voices start, so the two lists fill in order; a null
        // hasMore, or an empty page, counts as finished.
        if (pb.hasMore == true && newItems.isNotEmpty()) {
            // 继续加载下一页
            dialog.refreshList()
            dialog.loadSystemVoices()
        } else {
            // 系统音色加载完毕，加载克隆音色
            dialog.refreshList()
            dialog.loadCloneVoices()
        }
    }

    override fun onFail(e: RpcError) {
        super.onFail(e)
        dialog.loading = false
        dialog.logger.error("loadSystemVoices failed, code=${e.errorCode}")
        dialog.refreshList()
        // 即使系统音色失败，也继续加载克隆音色
        dialog.loadCloneVoices()
    }
}
