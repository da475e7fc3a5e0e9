/*
 * Encodes raw bytes as a Base64 string using the standard kotlin.io.encoding alphabet and logs the
 * resulting length.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")

package com.alipay.multiplatform.kmp.widgets.antui.lottie.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
fun base64Encode(data: ByteArray): String {
    var base64 = ""
    // On an exception it logs and returns an empty string instead of throwing. Callers then cannot
    // tell a failure apart from empty input.
    try {
        base64 = Base64.encode(data)
        AUExecutorManager.logger.d("AULottie", "Base64 编码成功: base64=${base64.length}")
    } catch (e: Exception) {
        AUExecutorManager.logger.e("AULottie", "Base64 解码失败: ${e.message}")
    }
    return base64
}
