/*
 * Mutable from/to translateX values for the back button and mini capsule, each defaulting to 0f.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Properties are var, so they can be set after construction.
 */
internal data class ExpandCollapseTranslateXRuntime(
    var backButtonTranslateXFrom: Float = 0f,
    var backButtonTranslateXTo: Float = 0f,
    var miniCapsuleTranslateXFrom: Float = 0f,
    var miniCapsuleTranslateXTo: Float = 0f,
)
