/*
 * Bundles the View an animation acts on with a string-keyed map of extra LpPropertyApplier
 * instances.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class LpAnimTarget(
    val view: View,
    val extraPropertyAppliers: Map<String, LpPropertyApplier>
)
