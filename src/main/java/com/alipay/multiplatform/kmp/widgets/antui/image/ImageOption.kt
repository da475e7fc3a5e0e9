/*
 * Immutable bundle of optional image settings for an image request; every field defaults to null.
 */
package com.alipay.multiplatform.kmp.widgets.antui.image

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ScaleType

/**
 * As a data class, two options compare equal by field values and can be varied with copy.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui",ExportJarName = "unknown",Level = "product",Product = ":multiplatform-common-kmp_framework_ui")
data class ImageOption(
	val business : String? = null,
	val quality : Int? = null,
	val scaleType : ScaleType? = null,
	val encryptKey : String? = null,
	val ssId : String?= null,
	val refId : String?=null,
)
