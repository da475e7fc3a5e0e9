/*
 * Mutable data record that pairs a content id with its reply count, with equality generated from
 * both fields.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.item

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class CommentItem(var replyCount: Int = 0, var contentId: String = "") {

}
