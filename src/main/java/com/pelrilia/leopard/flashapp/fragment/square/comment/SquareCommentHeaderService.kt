/*
 * Component service contract through which the square comment header receives the comment count it
 * displays.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface SquareCommentHeaderService : ComponentService {
    fun setCommentCount(commentCount: Int)
}
