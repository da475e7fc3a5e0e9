/*
 * Exposes a static entry point that passes a Lottie path and callback straight to the platform
 * loader, which reports the file contents or an error through that callback.
 */
package com.alipay.multiplatform.kmp.framework.antui.lottie

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.lottie.LottieLoadCallback

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class LottieLoader(path: String, callback: LottieLoadCallback) {

    companion object {
        fun load(path: String, callback: LottieLoadCallback) {
            loadLottieDataByPath(path, callback)
        }
    }
}
