/*
 * Service contract that a comment input panel exposes to other components. onShow takes an
 * optional reply id and comment item, and its text argument defaults to null so callers may omit
 * it.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem

/**
 * 输入面板显示相关接口
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface CommentInputService : ComponentService {

    fun onShow(replyId: String?, userCommentInfo: UserCommentItem?, text: String? = null)

    fun getInputPanelText(): String

    fun onInputResult(text: String?)

    fun onUpdate(replyId: String?, replyUserId: String)

    fun onDismiss()

}
