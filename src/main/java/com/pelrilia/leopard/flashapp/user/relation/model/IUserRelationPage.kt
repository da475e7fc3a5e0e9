/*
 * Empty marker interface with a companion object; UserRelationPage implements it so every page
 * type shares one supertype.
 */
package com.pelrilia.leopard.flashApp.user.relation.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface IUserRelationPage {
    companion object
}
