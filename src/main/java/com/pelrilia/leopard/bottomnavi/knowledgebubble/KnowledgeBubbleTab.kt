/*
 * Describes one knowledge bubble tab by id, title, icon resources and icon URLs. The selected icon
 * defaults to the normal resource, and both URLs default to an empty string.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
  Level = "product",
  Product = "默认业务",
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api"
)
data class KnowledgeBubbleTab(
  val tabId: String,
  val title: String,
  val normalIconRes: Int,
  val selectedIconRes: Int = normalIconRes,
  val normalIconUrl: String = EMPTY_URL,
  val selectedIconUrl: String = EMPTY_URL
) {
  private companion object {
    private const val EMPTY_URL: String = ""
  }
}
