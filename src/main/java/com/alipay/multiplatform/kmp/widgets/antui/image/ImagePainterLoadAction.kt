/*
 * Reports success without loading anything: run calls callback.onSuccess with a new,
 * default-constructed ImageLoadResult, and does nothing when callback is null.
 */
package com.alipay.multiplatform.kmp.widgets.antui.image

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class ImagePainterLoadAction(
    private val callback: ImageLoadCallback?
) {

    suspend fun run(scope: CoroutineScope) {
        callback?.onSuccess(ImageLoadResult())
    }
}
