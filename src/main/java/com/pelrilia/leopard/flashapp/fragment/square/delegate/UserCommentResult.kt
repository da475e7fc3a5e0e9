package com.pelrilia.leopard.flashApp.fragment.square.delegate

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.MapString

/**
 * A comment list result. count is set on its own and is not kept equal to items.size.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class UserCommentResult {

    /**
     * 操作是否成功
     */
    var success: Boolean = false

    /**
     * 评论总数
     */
    var count: Int = 0

    var items = ArrayList<UserCommentSection>()

    var extras = MapString()

    /** The converters store the server's hasMore in success. */
    val hasMore: Boolean
        get() = success

    /** The top-level comments of the page (each a section with its replies). */
    val sections: ArrayList<UserCommentSection>
        get() = ArrayList(items.filterIsInstance<UserCommentSection>())
}
