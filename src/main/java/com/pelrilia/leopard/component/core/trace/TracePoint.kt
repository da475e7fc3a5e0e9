/*
 * Times one component phase: before() stores the start in duration, after() replaces it with
 * elapsed milliseconds, e.g. start 1000, end 1250 gives 250; call them in that order.
 */
package com.pelrilia.leopard.component.core.trace

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class TracePoint(
    val componentName: String,
    val phases: Phases
) {
    var duration :Long = 0L
    val params: MutableMap<String, String> = mutableMapOf()

    fun before() {
        duration = System.currentTimeMillis()
    }

    fun after() {
        duration = System.currentTimeMillis() - duration
    }

}
