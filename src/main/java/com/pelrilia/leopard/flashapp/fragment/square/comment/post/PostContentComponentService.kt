/*
 * Defines what a post-content component exposes through the component framework. It covers
 * replying to a comment, opening an artifact, rendering a template string for a content id,
 * loading replies for a section, and looking up a FlashAppItem by content id.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface PostContentComponentService : ComponentService {

    /**
     * userCommentItem is nullable, so implementations must handle a reply with no item.
     */
    fun replyToComment(replyId: String, userCommentItem: UserCommentItem?, text: String)

    fun openArtifact(
        contentId: String,
        contentType: String,
        artifactId: String,
        artifactVersion: String,
        instanceId: String
    )

    fun renderTemplate(
        templateDataString: String,
        contentId: String
    )

    /**
     * The callback takes no arguments, so completion carries no loaded data back to the caller.
     */
    fun loadReplyData(section: UserCommentSection, callback: () -> Unit)

    /**
     * The return type is non-null, so implementations cannot report an unknown id by returning
     * null.
     */
    fun findFlashAppItem(contentId: String): FlashAppItem
}
