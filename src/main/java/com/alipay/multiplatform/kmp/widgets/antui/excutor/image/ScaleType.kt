/*
 * How the host image loader scales an image for the widgets; the order of the constants fixes
 * their ordinals.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.image

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
enum class ScaleType { KEEP_RATIO, BIG, ORIGINAL, CUT, SMART_CROP }
