/*
 * Listener contract for changes to the comments of a content item: removing a rendered reply, and
 * adding a new comment or reply built from a ReplyInfoVOPB result.
 */
package com.pelrilia.leopard.flashApp.event.service

import com.alipay.cognicore.biz.service.rpc.content.model.ReplyInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface CommentDataEventService : ComponentService {

    fun removeRenderCommentReply(commentItem: UserCommentItem, changeContentId: String)

    fun addNewCommentEvent(result: ReplyInfoVOPB, changeContentId: String)

    /**
     * userCommentItem is nullable, so implementations must handle a reply that arrives without a
     * parent item.
     */
    fun addNewReplyEvent(result: ReplyInfoVOPB, userCommentItem: UserCommentItem?, changeContentId: String)
}
