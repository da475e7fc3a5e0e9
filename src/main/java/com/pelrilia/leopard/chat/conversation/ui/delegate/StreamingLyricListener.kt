/*
 * Finishes a music card's lyric view once the streaming text animation ends. When the animation
 * finishes, a StreamingLyricRunnable carrying the item, holder and full lyric is posted to the UI
 * handler with a 300 ms delay. The static helper writes the final lyric and notifies the section
 * renderer only once per item, guarded by isOnRenderCompleted, and it hides the fade mask on every
 * call.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.text.Spanned
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.callbacks4.StreamingLyricRunnable
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem
import com.pelrilia.leopard.chat.stream.IStreamView
import com.pelrilia.leopard.chat.stream.OnStreamTextAnimationListener
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.renderer

/**
 * 歌词逐字动画回调监听器
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product"
)
class StreamingLyricListener(
    private val delegate: ChatListCreativeMusicDelegate,
    private val item: ChatListCreativeMusicItem,
    private val holder: ChatListCreativeMusicDelegate.ViewHolder,
    private val showLyric: String
) : OnStreamTextAnimationListener {

    companion object {
        @JvmStatic
        fun updateLyricAfterAnimation(
            item: ChatListCreativeMusicItem,
            holder: ChatListCreativeMusicDelegate.ViewHolder,
            showLyric: String
        ) {
            // The flag makes repeated calls harmless: the first call writes the final text and
            // reports completion, and later calls only hide the mask.
            if (item.isOnRenderCompleted.not()) {
                holder.lyricView.updateStreamText(showLyric, item.queryId, false)
                // If the item has no section or renderer, no completion is reported, but the flag
                // is still set below.
                item.section?.renderer?.onRenderCompleted(item)
                item.isOnRenderCompleted = true
            }
            holder.lyricView.hideFadeMask()
        }
    }


    override fun onTextAnimationFinished(textView: IStreamView, queryId: String) {
        delegate.logger.info("onTextAnimationFinished queryId: $queryId")
        // The runnable runs 300 ms after the animation ends rather than straight away.
        UiHandler.postDelayed(StreamingLyricRunnable(item, holder, showLyric), 300)
    }

    override fun onStreamCompleted(textView: IStreamView, queryId: String) {
        delegate.logger.info("onStreamCompleted queryId: $queryId")
    }

    override fun onStreamInterrupted(textView: IStreamView, queryId: String) {
    }

    override fun onTextUpdated(textView: IStreamView, text: Spanned, length: Int) {
    }

}
