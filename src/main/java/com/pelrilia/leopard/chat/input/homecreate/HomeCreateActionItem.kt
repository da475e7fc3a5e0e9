/*
 * Immutable value of six non-null strings; as a data class, its equality, hashing and copy cover
 * all six, so items with identical fields compare equal.
 */
package com.pelrilia.leopard.chat.input.homecreate

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
data class HomeCreateActionItem(
    val icon: String,
    val title: String,
    val subTitle: String,
    val action: String,
    val actionType: String,
    val spm: String
)
