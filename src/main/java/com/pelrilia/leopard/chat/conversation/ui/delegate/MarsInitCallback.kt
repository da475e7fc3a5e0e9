/*
 * Responds to Mars player initialization for one multi-image row. It always attaches the holder's
 * marsPlayer view to itemRootView by posting to that view, and starts playback only when init
 * succeeds.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder

/**
 * MarsNativeBuilder.InitCallback 的实现类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class MarsInitCallback(
    private val holder: ChatListCreativeMultiImageViewDelegate.MultiImageAdapter.ImageViewHolder
) : MarsNativeBuilder.InitCallback() {

    companion object {
        @JvmStatic
        private fun addPlayer(holder: ChatListCreativeMultiImageViewDelegate.MultiImageAdapter.ImageViewHolder) {
            holder.itemRootView.addView(holder.marsPlayer)
        }
    }

    override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
        // The player view is attached regardless of the init result
        holder.itemRootView.post { addPlayer(holder) }
        if (success) {
            holder.marsPlayer?.play()
        }
    }
}
