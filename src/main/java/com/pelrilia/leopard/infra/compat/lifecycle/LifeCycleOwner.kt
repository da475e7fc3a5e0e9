/*
 * Marks a type that exposes a LifeCycle through its lifeCycle property.
 */
package com.pelrilia.leopard.infra.compat.lifecycle

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration",
    BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration"
)
interface LifeCycleOwner {
    /**
     * Read-only, so an implementer may store or compute it.
     */
    val lifeCycle: LifeCycle
}
