/*
 * Declares a memberless singleton, annotated with the same MpaasClassInfo bundle and export
 * metadata as the sibling bottom tab classes.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 底栏 JSON 动画角色键集合。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
object BottomTabBarTargets {

}
