/*
 * The resource kinds the widgets pass to ResourceLoaderExecutor.load, which picks how to read each
 * one.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.resource

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
enum class ResourceType { IMAGE, LOTTIE, FONT, FILE, RAW_IMAGE }
