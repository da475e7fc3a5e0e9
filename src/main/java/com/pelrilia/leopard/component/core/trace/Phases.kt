/*
 * Names the phases a TracePoint can measure; creation is the only phase defined here.
 */
package com.pelrilia.leopard.component.core.trace

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The phase a TracePoint measures.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class Phases {
    CREATE
}
