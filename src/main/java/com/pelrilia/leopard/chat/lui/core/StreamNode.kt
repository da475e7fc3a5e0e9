/*
 * A marker interface that declares no members, so implementing it adds only a type.
 */
package com.pelrilia.leopard.chat.lui.core

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
)
interface StreamNode {

}
