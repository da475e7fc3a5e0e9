/*
 * Page logic that a MicroActivity drives, one abstract callback per activity lifecycle event.
 */
package com.alipay.multiplatform.kmp.framework

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
abstract class MicroActivityDelegate() {

    /**
     * Empty until MicroActivity.onCreate sets it, just before it calls onCreate.
     */
    var appId: String = ""

    abstract fun onCreate()

    abstract fun onPause()

    abstract fun onResume()

    abstract fun onStart()

    abstract fun onStop()

    abstract fun onDestroy()

}
