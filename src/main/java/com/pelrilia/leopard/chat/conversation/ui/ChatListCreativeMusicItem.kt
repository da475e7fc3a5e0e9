package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMusicContent

@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="biz,token", Level="product", Product="默认业务")
open class ChatListCreativeMusicItem : ChatListCreativeBaseItem() {
    private var creativeMusicContent: CreativeMusicContent? = null
    private var isCompleted = false
    private var isOnRenderCompleted = false

    fun getCreativeMusicContent(): CreativeMusicContent? {
        return creativeMusicContent
    }

    fun isCompleted(): Boolean {
        return isCompleted
    }

    fun isOnRenderCompleted(): Boolean {
        return isOnRenderCompleted
    }

    fun setCompleted(completed: Boolean) {
        isCompleted = completed
    }

    /**
     * Passing null clears the content.
     */
    fun setCreativeMusicContent(creativeMusicContent: CreativeMusicContent?) {
        this.creativeMusicContent = creativeMusicContent
    }

    fun setOnRenderCompleted(onRenderCompleted: Boolean) {
        isOnRenderCompleted = onRenderCompleted
    }
}
