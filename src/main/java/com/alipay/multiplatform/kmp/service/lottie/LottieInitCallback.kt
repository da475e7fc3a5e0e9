package com.alipay.multiplatform.kmp.service.lottie

import androidx.compose.ui.geometry.Rect
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Lottie 播放初始化回调
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
interface LottieInitCallback {
    /**
     * Lottie 初始化成功
     * @param isDowngrade 是否进行了降级
     * @param lottieRect Lottie 内容的真实区域
     */
    fun onSuccess(isDowngrade: Boolean, lottieRect: Rect?)
    /**
     * Lottie 初始化失败
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    fun onFail(errorCode: Int, errorMsg: String?)
}
