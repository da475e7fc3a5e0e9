/*
 * A listener contract with two callbacks that implementers must supply: onInVisible takes no
 * arguments and onScrollable passes an Int offset.
 */
package com.pelrilia.leopard.chat.recyclerview

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface OnStickyChangeListener {
    fun onInVisible()

    fun onScrollable(offset: Int)
}
