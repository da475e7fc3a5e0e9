/*
 * Declares one operation for sending a reply; every argument is nullable, so implementations must
 * cope with a missing reply id, comment item or text.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务",
    ExportJarName = "api"
)
interface FeedPostDetailContentService : ComponentService {

    fun sendReply(replyId: String?, userCommentItem: UserCommentItem?, text: String?)
}
