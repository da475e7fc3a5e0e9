/*
 * Platform hooks the widgets call: the device brand and ROM version as strings, and font
 * preparation (a font family resolver, and a font read from assets by path).
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.platform

import com.alipay.mobile.framework.MpaasClassInfo

/** Device facts and font warm-up done by the platform. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface PlatformExecutor {
    fun getBrandName(): String

    fun getRomVersion(): String

    fun preCreateFontFamilyResolver()

    fun preloadAssetsFont(path: String)
}
