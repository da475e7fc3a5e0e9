/*
 * Gives a component its host environment: Android context, start Bundle, lifecycle owner, runtime,
 * scene and layout inflater, plus event posting and service lookup by API class.
 */
package com.pelrilia.leopard.component.framwork

import android.content.Context
import android.os.Bundle
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.core.ComponentLayoutInflater
import com.pelrilia.leopard.component.core.ComponentManger
import com.pelrilia.leopard.component.core.ComponentRuntime
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner
import com.pelrilia.leopard.spi.api.ServiceProvider

import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ComponentContext {
    fun postEvent(event: ComponentEvent);

    /**
     * Declared non-null, but an implementation may hand back null when nothing is registered, so
     * callers use safe calls.
     */
    fun <T : ServiceProvider> findService(apiClazz: KClass<T>): T

    val lifecycleOwner: LifeCycleOwner

    val context: Context

    val startParams: Bundle

    val runtime: ComponentRuntime<Any>

    val scene: Scene

    fun getLayoutInflater(): ComponentLayoutInflater

    /**
     * These defaults return null, so implementations may leave out the component manager and root
     * view, and callers must handle null.
     */
    fun getComponentManager(): ComponentManger? = null

    fun getRootView(): View? = null
}
