package com.pelrilia.leopard.lensdetail.ui

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativePlayer

/** Play callback of the text page's skeleton animation: the skeleton only loops, so a finished or failed play needs no action. */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class SkeletonAnimationCallback : MarsNativePlayer.PlayCallback()
