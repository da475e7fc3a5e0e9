/*
 * Fastjson-bound card template: a render type with optional RenderData and an action type with
 * optional ActionData.
 */
package com.pelrilia.leopard.chat.model

import com.alibaba.fastjson.annotation.JSONField
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Nested data defaults to null rather than an empty object, so callers must null-check renderData
 * and actionData.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class CardTemplate(
    @JSONField(name = "renderType")
    val renderType: String = "",
    @JSONField(name = "renderData")
    val renderData: RenderData? = null,
    @JSONField(name = "actionType")
    val actionType: String = "",
    @JSONField(name = "actionData")
    val actionData: ActionData? = null
)
