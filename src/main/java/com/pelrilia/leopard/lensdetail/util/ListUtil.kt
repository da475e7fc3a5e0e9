/*
 * Null-safe emptiness check that treats a null list the same as a list with no elements.
 */
package com.pelrilia.leopard.lensdetail.util

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
  ExportJarName = "unknown",
  Level = "product",
  Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
object ListUtil {

  fun isEmpty(list: List<Any>?): Boolean {
    return list == null || list.size <= 0
  }

}
