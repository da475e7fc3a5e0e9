/*
 * Lets an `assemble` block add components, each one configured through a `ComponentBuilder`
 * closure.
 */
package com.pelrilia.leopard.component.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName="api", Product="默认业务", Level="product", BundleName="com-pelrilia-android-phone-lifeassistant-leopard_bizext")
public interface ComponentCreator {
    public fun addComponent(closure: ComponentBuilder.() -> Unit)
}
