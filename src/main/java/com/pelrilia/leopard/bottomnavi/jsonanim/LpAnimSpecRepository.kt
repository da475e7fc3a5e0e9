/*
 * Single-method interface that loads an animation spec by JSON name and may return null instead of
 * a spec.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
fun interface LpAnimSpecRepository {
    fun loadSpec(jsonName: String): LpAnimSpec?
}
