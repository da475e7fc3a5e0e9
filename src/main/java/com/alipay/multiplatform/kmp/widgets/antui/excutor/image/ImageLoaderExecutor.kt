/*
 * Defines the image loading contract with two entry points: load reports its outcome
 * asynchronously through callbacks, while loadForSync hands back a bitmap directly, or null when
 * none is available.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.image

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.graphics.ImageBitmap as b1

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface ImageLoaderExecutor {
    /**
     *  异步方式图片加载，监听成功/失败
     *
     *  @param request   加载请求
     */
    fun load(request: LoaderRequest)

    /**
     * 同步方式图片加载
     *
     * @param request 图片加载请求
     * @return 图片加载包装
     */
    fun loadForSync(request: LoaderRequest): b1?
}
