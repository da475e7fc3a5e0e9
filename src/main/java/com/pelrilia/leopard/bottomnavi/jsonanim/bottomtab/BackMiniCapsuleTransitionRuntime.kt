/*
 * Holds the start and end values for one transition: the width and horizontal offset of both the
 * back button and the mini capsule, as eight from/to floats.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
data class BackMiniCapsuleTransitionRuntime(
    val backButtonWidthFrom: Float,
    val backButtonWidthTo: Float,
    val backButtonTranslateXFrom: Float,
    val backButtonTranslateXTo: Float,
    val miniCapsuleWidthFrom: Float,
    val miniCapsuleWidthTo: Float,
    val miniCapsuleTranslateXFrom: Float,
    val miniCapsuleTranslateXTo: Float
)
