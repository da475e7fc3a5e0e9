/*
 * Declares an empty class, ImageViewUtil, that carries only this package's shared mPaaS bundle
 * annotation.
 */
package com.pelrilia.leopard.lensdetail.util

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
  ExportJarName = "unknown",
  Level = "product",
  Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
public class ImageViewUtil
