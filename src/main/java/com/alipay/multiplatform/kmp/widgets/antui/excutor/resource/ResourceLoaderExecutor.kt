/*
 * How the widgets load resources: load finds one by kind, bundle, directory and name, and loadFile
 * finds one by path. Both can return null, so callers must handle a missing resource.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.resource

import com.alipay.mobile.framework.MpaasClassInfo

/** Loads bundle resources (image, lottie, font, file) for the widgets. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface ResourceLoaderExecutor {
    fun load(type: ResourceType, bundleName: KMPString, dir: KMPString, resName: KMPString): SharedResource?

    fun loadFile(path: String): FileResource?
}
