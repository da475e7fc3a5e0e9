/*
 * Holds one action payload that fastjson reads from JSON: each @JSONField binds the JSON key of
 * the same name to a property, and the three lists are decoded into Attachment, KeyboardItem and
 * ItemGroupInfo elements.
 */
package com.pelrilia.leopard.chat.model

import com.alibaba.fastjson.annotation.JSONField
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; an instance
 * built that way keeps an empty string or empty list for each key the JSON omits.
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
data class ActionData(
    @JSONField(name = "appActionUrl")
    val appActionUrl: String = "",
    @JSONField(name = "webActionUrl")
    val webActionUrl: String = "",
    @JSONField(name = "displayQuery")
    val displayQuery: String = "",
    @JSONField(name = "query")
    val query: String = "",
    @JSONField(name = "icon")
    val icon : String = "",
    @JSONField(name = "itemId")
    val itemId : String = "",
    @JSONField(name = "warmup")
    val warmup : String = "",
    @JSONField(name = "contentId")
    val contentId : String = "",
    @JSONField(name = "shadowWord")
    val shadowWord : String = "",
    @JSONField(name = "attachmentList")
    val attachmentList : List<Attachment> = emptyList(),
    @JSONField(name = "itemList")
    val itemList : List<KeyboardItem> = emptyList(),
    @JSONField(name = "itemGroupList")
    val itemGroupList : List<ItemGroupInfo> = emptyList()
) {

}
