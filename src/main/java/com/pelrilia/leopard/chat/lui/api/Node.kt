/*
 * Declares the single identity contract for lui data: every node exposes a string id.
 */
package com.pelrilia.leopard.chat.lui.api

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * lui数据信息抽象
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface Node {

    fun getId(): String
}
