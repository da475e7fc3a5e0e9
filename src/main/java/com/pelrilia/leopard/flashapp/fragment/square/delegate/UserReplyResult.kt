/*
 * Holds one page of replies to a comment: whether the call succeeded, the reply count the server
 * reports, the reply items and extra string values.
 */
package com.pelrilia.leopard.flashApp.fragment.square.delegate

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.MapString

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class UserReplyResult {

    /**
     * 操作是否成功
     */
    var success: Boolean = false

    /** Reply count the server reports for the parent comment. */
    var count: Int = 0

    var items = ArrayList<UserCommentItem>()

    var extras = MapString()
}
