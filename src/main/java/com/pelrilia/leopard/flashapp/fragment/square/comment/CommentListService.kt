/*
 * Contract that the comment list exposes through the component context; the error component calls
 * hide() when it shows an error and onReload() from its retry button.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface CommentListService: ComponentService {
    /**
     * Null while no post is bound, as CommentProvider.getMetaData notes.
     */
    fun getMetaData(): FlashMetadata?

    fun show()

    fun hide()

    fun showCommentPanel(id: String)

    fun hideCommentPanel()

    fun onInputResult(replyId: String?, parentComment: UserCommentItem?, text: String)

    fun onReload()

    /**
     * 开始加载回复数据
     */
    fun loadReplyData(section: UserCommentSection, callback: (() -> Unit)? = null)
}
