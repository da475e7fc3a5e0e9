/*
 * Declares a runtime that binds data of type DATA, traces, and builds, removes, lists and installs
 * components.
 */
package com.pelrilia.leopard.component.core

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.core.trace.Tracer
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.component.framwork.DataBinding

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface ComponentRuntime<DATA> : DataBinding<DATA>, Tracer {
    /**
     * The built component is handed to onComponentCreate instead of being returned.
     */
    fun buildComponent(componentBuilder: ComponentBuilder, onComponentCreate: (Component<*>) -> Unit)

    fun disassembleComponent(component: Component<*>)

    fun getComponents(): List<Component<*>>

    fun handleAction()

    fun installViews()
}
