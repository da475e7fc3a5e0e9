/*
 * Reads securityInfo from a component passed as Any by casting it to LiveCallComponentState; any
 * other type throws ClassCastException.
 */
package com.pelrilia.leopard.livecall.subtitle

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.LiveCallComponentState

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
object SecurityInfoProperty {
    fun get(component: Any): Any? {
        return (component as LiveCallComponentState).securityInfo
    }
}
