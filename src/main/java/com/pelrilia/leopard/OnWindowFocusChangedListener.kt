/*
 * Declares one callback through which an implementer learns that a window gained or lost focus.
 */
package com.pelrilia.leopard

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
interface OnWindowFocusChangedListener {
  fun onWindowFocusChanged(hasFocus: Boolean)
}
