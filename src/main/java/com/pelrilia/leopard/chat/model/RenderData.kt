/*
 * Holds card rendering data parsed by fastjson, with light and dark variants of the background
 * image URL and icon, a title, tag items, a free-form extInfo JSON object and item groups; each
 * property defaults to an empty string, list or object when the constructor omits it.
 */
package com.pelrilia.leopard.chat.model

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Tags the class with mPaaS bundle, export jar, level and product metadata; the JSON keys come
 * from the JSONField annotations on each property.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class RenderData(
    @JSONField(name = "lightBgImageUrl") val lightBgImageUrl: String = "",
    @JSONField(name = "darkBgImageUrl") val darkBgImageUrl: String = "",
    @JSONField(name = "lightIcon") val lightIcon: String = "",
    @JSONField(name = "darkIcon") val darkIcon: String = "",
    @JSONField(name = "title") val title: String = "",
    @JSONField(name = "tagItemList") val tagItemList: List<TagItemData> = emptyList(),
    @JSONField(name = "extInfo") val extInfo: JSONObject = JSONObject(),
    @JSONField(name = "itemGroupInfo") val itemGroupInfo: List<ItemGroupInfo> = emptyList()
)
