/*
 * Callback through which GradientBorderView reports its second child's measured height before each
 * draw.
 */
package com.pelrilia.leopard.chat.widget

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface GradientBorderViewListener {
    fun heightChange(height: Int)
}
