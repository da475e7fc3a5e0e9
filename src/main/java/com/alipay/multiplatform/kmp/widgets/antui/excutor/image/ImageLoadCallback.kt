/*
 * The callback the host image loader reports to. rsp may be null on both success and error, so
 * handlers check it before use.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.image

import com.alipay.mobile.framework.MpaasClassInfo

/** Progress and outcome of one image load. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface ImageLoadCallback {
    fun onSuccess(rsp: ImageLoadResult?)

    fun onError(rsp: ImageLoadResult?, e: Exception?)

    fun onProcess(path: String?, percentage: Int)
}
