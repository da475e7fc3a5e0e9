/*
 * Handles the reply to an unpublish request for one content item: a successful result removes the
 * item from the square list locally, while a rejected result or a failed call shows the same
 * failure toast.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import com.alipay.cognicore.biz.service.rpc.content.result.ContentUnpublishResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.toast

/**
 * 取消发布结果确认。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class UnpublishRpcCallback(
    private val delegate: MenuItemViewDelegate,
    private val contentId: String
) : RpcCallback<ContentUnpublishResultPB>() {

    override fun onSuccess(result: ContentUnpublishResultPB) {
        MenuItemViewDelegate.getLogger(delegate).debug("unPublish, onSuccess, resultPB=$result")

        // The call itself succeeded, but the server may still report failure in the result, which
        // leaves the list unchanged.
        if (result.success) {
            // 本地通知删除
            MenuItemViewDelegate.getSquareListComponent(delegate).notifyDataRemoved(contentId)
        } else {
            toast("删除失败")
        }
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        MenuItemViewDelegate.getLogger(delegate).error("removeFromPublish, onFail, error=$error")
        toast("删除失败")
    }
}
