package com.pelrilia.leopard.flashApp.fragment.square.comment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem

import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface CommentProvider {
    /**
     * Null while the comment area has no post bound, as CommentListService.getMetaData.
     */
    fun getMetaData(): FlashMetadata?
    fun getContentIdForTracking(): String
    fun getToReplyUid(): String
    fun replyToComment(commentItem: UserCommentItem)
    fun getSquareCommentsMetaHolder(): HashMap<String, String>
    /** The spm params of the comment row clicks: the square comments' meta holder. */
    fun getTrackingParams(): Map<String, String> = getSquareCommentsMetaHolder()
    fun deleteCommentReply(commentItem: UserCommentItem)
    /** The provider asks the user first (CommentListComponent shows its dialog) and then deletes. */
    fun confirmDeleteComment(commentItem: UserCommentItem) = deleteCommentReply(commentItem)
}
