/*
 * Pairs target objects, looked up by string key, with the options that govern a playback run.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
data class LpAnimPlayContext(
    val targets: Map<String, LpAnimTarget>,
    val options: LpAnimPlayOptions
)
