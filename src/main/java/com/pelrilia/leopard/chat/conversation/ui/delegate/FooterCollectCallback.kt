/*
 * Finishes a favorite RPC for one footer item. On failure it shows a retry toast. On success it
 * marks the item as favorited, refreshes its footer view, saves the selection and records the
 * returned favorite id. It then starts quiet reloads of favorite history and detail, calls
 * collectGoSee with the item's query and trace ids, and posts a FooterCollectRunnable on the
 * item's root view. The companion gives a static entry that asks PushAuthGuideManager to try to
 * show the chat float bar.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.FooterCollectRunnable

import android.app.Activity
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatFavoriteResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.helper.FooterViewHelper
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.push.PushAuthGuideManager

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FooterCollectCallback(
    private val delegate: FooterItemViewDelegate,
    private val item: FooterListItem,
    private val viewHolder: FooterItemViewDelegate.ViewHolder,
    private val activity: Activity
) : RpcCallback<ChatFavoriteResultPB>() {
    companion object {
        @JvmStatic
        fun showChatFloatBar(activity: Activity) {
            // 展出push授权弹窗
            onSuccessAction(activity)
        }

        private fun onSuccessAction(activity: Activity) {
            // 展出push授权弹窗
            PushAuthGuideManager.tryShowChatFloatBar(activity)
        }
    }

    override fun onFail(error: RpcError) {
        // The base failure handling runs before the toast is shown.
        super.onFail(error)
        toast("收藏失败，请重试", R.drawable.icon_red_fail)
    }

    override fun onSuccess(t: ChatFavoriteResultPB) {
        delegate.logger.info("collect success")

        delegate.setSelect("favorite", item, true)
        delegate.freshCollect(viewHolder.rootView, item)
        delegate.updateSelectInDB(item)
        // The returned id is stored both in the delegate's shared static lastFavoriteId and on the
        // item itself.
        FooterItemViewDelegate.lastFavoriteId = t.favoriteId
        item.favoriteId = t.favoriteId
        FooterViewHelper.silenceQueryHistoryFavorite()
        FooterViewHelper.silenceQueryFavoriteDetail(t.favoriteId)

        FooterViewHelper.collectGoSee(activity, item.queryId, item.traceId)

        // The runnable runs about 100 ms later from the view's queue, after all of this success
        // work has finished.
        viewHolder.rootView.postDelayed(FooterCollectRunnable(activity), 100)
    }
}
