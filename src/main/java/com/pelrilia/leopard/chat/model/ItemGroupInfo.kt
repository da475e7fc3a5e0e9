/*
 * Holds an item group's title, play type and item id list as plain strings, which fastjson fills
 * from JSON keys of the same names; each defaults to empty.
 */
package com.pelrilia.leopard.chat.model

import com.alibaba.fastjson.annotation.JSONField
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Tags the class with mPaaS metadata naming its bundle and exported jar.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class ItemGroupInfo(
    @JSONField(name = "title")
    val title: String = "",
    @JSONField(name = "playType")
    val playType: String = "",
    @JSONField(name = "itemIdList")
    val itemIdList: String = ""
)
