/*
 * Lets an implementer expose one ComponentTracer, so callers can add and read its trace points.
 */
package com.pelrilia.leopard.component.core.trace

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 组件数据追踪器
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface Tracer {
    val tracer: ComponentTracer
}
