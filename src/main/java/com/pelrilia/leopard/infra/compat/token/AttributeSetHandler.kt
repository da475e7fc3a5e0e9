/*
 * Reads the android namespace background and textColor attributes from an inflated view's
 * AttributeSet as resource IDs.
 */
package com.pelrilia.leopard.infra.compat.token

import android.util.AttributeSet
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
class AttributeSetHandler {
    companion object {
        const val ATTR_NAMESPACE = "http://schemas.android.com/apk/res/android"
        const val ATTR_NAME_BACKGROUND = "background"
        const val ATTR_NAME_COLOR = "textColor"
    }

    fun handle(attributeSet: AttributeSet) {
        // 读背景
        val backgroundTokenId = attributeSet.getAttributeResourceValue(ATTR_NAMESPACE,
                ATTR_NAME_BACKGROUND, 0)
        // 读文字颜色
        val colorTokenId = attributeSet.getAttributeResourceValue(ATTR_NAMESPACE,
                ATTR_NAME_COLOR, 0)

    }
}
