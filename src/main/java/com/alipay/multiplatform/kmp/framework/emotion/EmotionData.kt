/*
 * Carries the outcome of one emoji lookup: the key, a success flag, and either the Compose
 * ImageBitmap or an error text.
 */
package com.alipay.multiplatform.kmp.framework.emotion

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.graphics.ImageBitmap as b1

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
data class EmotionData(
    val emojiKey: String,
    val isSuccess: Boolean,
    val imageBitmap: b1? = null,
    val errorDes: String? = null)
