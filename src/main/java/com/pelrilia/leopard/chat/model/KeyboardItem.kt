/*
 * Holds one keyboard entry read from JSON by fastjson, with each annotated property bound to a
 * JSON key of the same name; every property has a default, so keys absent from the JSON leave
 * empty strings, an empty attachment list, zero or false.
 */
package com.pelrilia.leopard.chat.model

import com.alibaba.fastjson.annotation.JSONField
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Records the bundle name, export jar, product and level through the mPaaS class-info annotation.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product"
)
/**
 * The warmup field is text that defaults to "false", so any check on it compares strings. The
 * creationType and isLoading fields have no explicit JSON name. As a data class, changed copies
 * come from copy, for example copy(isLoading = true).
 */
data class KeyboardItem(
    @JSONField(name = "displayQuery") val displayQuery: String = "",
    @JSONField(name = "query") val query: String = "",
    @JSONField(name = "icon") val icon: String = "",
    @JSONField(name = "itemType") val itemType: String = "",
    @JSONField(name = "itemId") val itemId: String = "",
    @JSONField(name = "attachmentList") val attachmentList: List<Attachment> = emptyList(),
    @JSONField(name = "warmup") val warmup: String = "false",
    @JSONField(name = "itemActionType")
    val itemActionType: String = "",
    @JSONField(name = "configType")
    val configType: String = "",
    @JSONField(name = "originalImageUrl") val originalImageUrl: String = "",
    @JSONField(name = "bgImageUrl") val bgImageUrl: String = "",
    @JSONField(name = "visualResultUrl") val visualResultUrl: String = "",
    @JSONField(name = "visualName") val visualName: String = "",
    @JSONField(name = "imageCount") val imageCount: Int = 0,
    @JSONField(name = "fileType") val fileType: String = "",
    @JSONField(name = "toast") val toast: String = "",
    @JSONField(name = "modelParam") val modelParam: String = "",
    val creationType: String = "",
    val isLoading: Boolean = false
)
