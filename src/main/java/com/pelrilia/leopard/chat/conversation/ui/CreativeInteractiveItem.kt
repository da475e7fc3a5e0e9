/*
 * Holds the state of one creative interactive entry in a chat list. This covers flags for loading
 * and requesting the advanced prompt, the prompt texts, the user's query contents and a related
 * image item.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
open class CreativeInteractiveItem : BaseChatItem(){

    companion object{
        const val ID: String = "CreativeInteractiveItem"
    }

    // 是否是高级提示词正在loading的状态
    var advancedPromptLoading: Boolean = false
    var advancedPromptRequested :Boolean = false
    var advancedPromptText :String? = null
    var code :Int = 0
    var graffitiPromptText: String? = null
    /**
     * getId() returns this value, which starts as ID, so instances share one id until itemId is
     * reassigned.
     */
    var itemId :String = ID
    var lastBtnEditText :String = ""
    var msg :String = ""
    var needAnimation :Boolean = true
    var query :MutableList<Content> = ArrayList()
    var relativeImageContent :UserImageItem? = null
    var sectionId :String = ""
    var isUserAbort: Boolean = false

    override fun getId(): String
        = itemId

}
