/*
 * Reacts to a voice delete request for the voice select dialog: success prunes the dialog's clone
 * list and its selection, while failure only logs and toasts.
 */
package com.pelrilia.leopard.livecall.ui

import com.alipay.cognicore.biz.service.rpc.voice.model.VoiceInfoVOPB
import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceDeleteResultPB
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.toast

/**
 * 删除音色回调
 */
class DeleteVoiceCallback(
    private val dialog: LiveCallVoiceSelectDialog,
    private val voiceId: String,
) : RpcCallback<VoiceDeleteResultPB>() {

    override fun onSuccess(pb: VoiceDeleteResultPB) {
        dialog.logger.info("deleteVoice success")
        toast("删除成功")
        // 从本地列表中移除
        dialog.cloneVoices.removeAll { matchesVoiceId(voiceId, it) }
        // Only when the deleted voice was the selected one are the name cleared, its preview
        // stopped and the confirm button re-evaluated.
        if (dialog.selectedVoiceId == voiceId) {
            dialog.selectedVoiceId = null
            dialog.selectedVoiceName = ""
            dialog.stopCurrentPlayback()
            dialog.updateConfirmBtnState()
        }
        // Redraws whether or not the selection changed, so the removed row disappears.
        dialog.refreshList()
    }

    override fun onFail(e: RpcError) {
        super.onFail(e)
        dialog.logger.error("deleteVoice failed, code=${e.errorCode}, msg=${e.errorMsg}")
        toast("删除失败")
    }

    companion object {
        /** The removal's match (lens DeleteItemFunction calls it too). */
        @JvmStatic
        fun matchesVoiceId(voiceId: String, voice: VoiceInfoVOPB): Boolean = voice.voiceId == voiceId
    }
}
