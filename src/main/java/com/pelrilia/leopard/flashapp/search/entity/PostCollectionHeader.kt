/*
 * Holds a header's title, subtitle and cover URL, all defaulting to empty, with checks for any
 * filled field and for equal field values.
 */
package com.pelrilia.leopard.flashApp.search.entity

import android.support.annotation.Keep

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",  ExportJarName = "api", Level = "product", Product = "默认业务")
@Keep
data class PostCollectionHeader(
  val title: String = "",
  val subTitle: String = "",
  val coverUrl: String = "",
) {
  /**
   * A default-constructed header returns false.
   */
  fun hasContent(): Boolean {
    return title.isNotEmpty() || subTitle.isNotEmpty() || coverUrl.isNotEmpty()
  }

  /**
   * A null argument returns false; otherwise all three strings must match.
   */
  fun isSameContent(other: PostCollectionHeader?): Boolean {
    return other != null &&
      title == other.title &&
      subTitle == other.subTitle &&
      coverUrl == other.coverUrl
  }
}
