/*
 * Immutable description of one bottom navigation tab: its id, title, normal and selected icons
 * given as both resource ids and URLs, plus its style.
 */
package com.pelrilia.leopard.bottomnavi

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
data class LeopardBottomNavTab(
    val tabId: String,
    val title: String,
    val normalIconRes: Int,
    val selectedIconRes: Int,
    val normalIconUrl: String,
    val selectedIconUrl: String,
    val style: LeopardBottomNavTabStyle
)
