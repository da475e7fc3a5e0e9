/*
 * Holds an optional row height for the post-detail empty-comment row. The constructor value is
 * copied into a mutable field that the getter and setter expose, and null means no fixed height.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.item

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class FeedPostDetailEmptyCommentItem(height: Int?) {
    private var height: Int? = null

    init {
        this.height = height
    }

    fun getHeight(): Int? {
        return height
    }

    fun setHeight(height: Int?) {
        this.height = height
    }
}
