/*
 * Carries the string fields for one editor-picked item, each defaulting to empty so partly filled
 * data still constructs.
 */
package com.pelrilia.leopard.flashApp.search.entity

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Keeps the class and its names through code shrinking.
 */
@Keep
data class EditorPickEntity(
    val contentId: String = "",
    val title: String = "",
    val coverUrl: String = "",
    val appActionUrl: String = "",
    val templateData: String = ""
)
