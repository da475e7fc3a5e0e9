package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMusicContent

@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="biz,token", Level="product", Product="默认业务")
open class ChatListCreativeMusicItem : ChatListCreativeBaseItem() {
    @JvmField var creativeMusicContent: CreativeMusicContent? = null
    var isCompleted = false
    var isOnRenderCompleted = false
    // Stream playback state set by ChatListCreativeMusicDelegate (type "streamMusic") and the play listeners.
    var isStreaming = false
    var isStreamCompleted = false
    var streamSessionId: String = ""
    /** How much of the streamed content was parsed already (text, and audio chunks), so only the new tail is parsed. */
    var lastParsedContentLength = 0
    var lastAudioParsedLength = 0
    var activePlayerSource: ActivePlayerSource = ActivePlayerSource.NONE

    /** Which player is playing this item: none, the stream session or the online file url. */
    enum class ActivePlayerSource { NONE, STREAM, ONLINE }

    fun getCreativeMusicContent(): CreativeMusicContent? {
        return creativeMusicContent
    }

    @JvmName("checkCompleted")
    fun isCompleted(): Boolean {
        return isCompleted
    }

    @JvmName("checkOnRenderCompleted")
    fun isOnRenderCompleted(): Boolean {
        return isOnRenderCompleted
    }

    @JvmName("markCompleted")
    fun setCompleted(completed: Boolean) {
        isCompleted = completed
    }

    /**
     * Passing null clears the content.
     */
    fun setCreativeMusicContent(creativeMusicContent: CreativeMusicContent?) {
        this.creativeMusicContent = creativeMusicContent
    }

    @JvmName("markOnRenderCompleted")
    fun setOnRenderCompleted(onRenderCompleted: Boolean) {
        isOnRenderCompleted = onRenderCompleted
    }
}
