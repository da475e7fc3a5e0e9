/*
 * Component service contract for the square comment panel. showCommentPanel opens the panel for a
 * content id, its comment count, the original author and the flash metadata, and hideCommentPanel
 * closes it.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface SquareCommentService : ComponentService {
    /**
     * 显示评论面板
     */
    fun showCommentPanel(
        contentId: String,
        commentCount: Int,
        author: OriginAuthor,
        metadata: FlashMetadata
    )

    /**
     * A read-only property, so callers can read the metadata but cannot replace it through this
     * contract.
     */
    val metaData: FlashMetadata

    /**
     * 隐藏评论面板
     */
    fun hideCommentPanel()
}
