/*
 * Declares a singleton with no members, carrying the same MpaasClassInfo annotation as the other
 * bottom tab classes.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 底 Tab 动画逻辑名集合。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
object BottomTabBarSpecNames {

}
