package com.alipay.multiplatform.kmp.widgets.antui.excutor.lottie

import com.alipay.mobile.framework.MpaasClassInfo

/** Result of loading lottie data: the bytes, or null with an error text. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface LottieLoadCallback {
    fun onResult(rsp: ByteArray?, error: String?)
}
