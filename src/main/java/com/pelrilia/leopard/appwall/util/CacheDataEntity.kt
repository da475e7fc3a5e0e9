/*
 * A mutable holder, annotated with @Keep, that pairs a key string with a document height, both
 * reached through explicit getters and setters.
 */
package com.pelrilia.leopard.appwall.util

import android.support.annotation.Keep

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
@Keep
class CacheDataEntity{

    /**
     * Starts at 0; the setter accepts any Int, negatives included.
     */
    private var documentHeight: Int = 0
    private var key: String = ""

    fun getDocumentHeight(): Int {
       return documentHeight
   }

   fun setDocumentHeight(documentHeight: Int) {
      this.documentHeight = documentHeight;
   }

   fun getKey(): String {
      return key;
   }

   fun setKey(value : String) {
      key = value
   }


}
