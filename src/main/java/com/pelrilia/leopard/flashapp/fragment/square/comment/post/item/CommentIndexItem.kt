/*
 * Holds the state of one comment-index row: its height in pixels and whether its loading animation
 * shows.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.item

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CommentIndexItem(var height: Int = 1, var showLoading: Boolean = true) {
}
