/*
 * Holds a welcome card read from JSON by fastjson: a text plus CardTemplate entries, each mapped
 * from its same-named key.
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
 * Both fields have defaults, so absent keys give an empty string and an empty list.
 */
data class WelcomeCardModel(
    @JSONField(name = "welcomeText") val welcomeText: String = "",
    @JSONField(name = "cardTemplateList") val cardTemplateList: List<CardTemplate> = emptyList(),
) {
}
