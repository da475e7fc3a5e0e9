package com.pelrilia.leopard.bizext.share.panel

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * ShareItem 是分享面板中每个分享平台的数据模型。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
data class ShareItem(
  /**
   * platformId
   */
  val id: String,
  /**
   * Drawable.resId
   */
  val iconRes: Int,
  /**
   * platformName
   */
  val label: String,
  val exposeSpm: String? = null,
  val clickSpm: String? = null,
  val onClick: () -> Unit,
)
