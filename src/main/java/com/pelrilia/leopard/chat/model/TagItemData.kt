/*
 * Carries one tag read from JSON by fastjson; each property maps to its same-named key and stays
 * raw text, with times and icons left unparsed.
 */
package com.pelrilia.leopard.chat.model

import com.alibaba.fastjson.annotation.JSONField
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Every field defaults to an empty string, so an absent key gives empty text rather than null.
 */
data class TagItemData(
    @JSONField(name = "tagId") val tagId: String = "",
    @JSONField(name = "title") val title: String = "",
    @JSONField(name = "fatigue") val fatigue: String = "",
    @JSONField(name = "lightIcon") val lightIcon: String = "",
    @JSONField(name = "darkIcon") val darkIcon: String = "",
    @JSONField(name = "startTime") val startTime: String = "",
    @JSONField(name = "endTime") val endTime: String = "",
) {
}
