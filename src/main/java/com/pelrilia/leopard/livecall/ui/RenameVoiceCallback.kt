/*
 * Handles the voice rename RPC result for LiveCallVoiceSelectDialog. On success it logs, shows a
 * success toast, writes the new name into the held voice object and asks the dialog to refresh its
 * list. On failure it runs the base handler first, then logs the error code and message and shows
 * a failure toast.
 */
package com.pelrilia.leopard.livecall.ui

import com.alipay.cognicore.biz.service.rpc.voice.model.VoiceInfoVOPB
import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceSaveResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.toast

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class RenameVoiceCallback(
    private val dialog: LiveCallVoiceSelectDialog, 
    private val voice: VoiceInfoVOPB, 
    private val newName: String
) : RpcCallback<VoiceSaveResultPB>() {

    override fun onSuccess(t: VoiceSaveResultPB) {
        dialog.logger.info("renameVoice success")
        toast("修改成功")
        
        // 更新本地列表对象
        voice.name = newName
        
        // The name is set first so that the refreshed list shows it.
        dialog.refreshList()
    }

    override fun onFail(e: RpcError) {
        super.onFail(e)
        dialog.logger.error("renameVoice failed, code=" + e.errorCode + ", msg=" + e.errorMsg)
        toast("修改失败")
    }
}
