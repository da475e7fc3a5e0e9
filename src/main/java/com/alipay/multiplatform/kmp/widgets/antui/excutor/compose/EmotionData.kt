/*
 * Holds the result of an emoji image lookup: the key asked for, a success flag, and an optional
 * bitmap and error description.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.compose

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.graphics.ImageBitmap as b1

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
data class EmotionData(
    val emojiKey: String,
    val isSuccess: Boolean,
    val imageBitmap: b1? = null,
    val errorDes: String? = null,
)
