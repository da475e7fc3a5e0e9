package com.pelrilia.leopard.flashApp.fragment.square.comment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem

import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface CommentProvider {
    /**
     * Never null, unlike CommentListService.getMetaData.
     */
    fun getMetaData(): FlashMetadata
    fun getPostId(): String
    fun getCommentId(): String
    /**
     * Keys and values are star-projected, so callers must cast what they read.
     */
    fun getCommentMap(): HashMap<*, *>

    fun addCommentItem(commentItem: UserCommentItem)
    fun removeCommentItem(commentItem: UserCommentItem)
}
