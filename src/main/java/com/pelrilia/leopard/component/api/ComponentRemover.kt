/*
 * Lets a `disassemble` block remove components; the container's implementation ignores null
 * components.
 */
package com.pelrilia.leopard.component.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.Component

@MpaasClassInfo(ExportJarName="api", Product="默认业务", Level="product", BundleName="com-pelrilia-android-phone-lifeassistant-leopard_bizext")
public interface ComponentRemover {
    public fun removeComponent(component: Component<*>?)
}
