/*
 * Implements ComponentContext by holding the scene, Android context, event bus, lifecycle owner,
 * optional root view and optional manager it is built with, and by handing them out or forwarding
 * to them. Service lookups go through ServiceLoader keyed by the scene's name and are logged when
 * nothing is found. Events are passed straight to the event bus. The runtime property must be
 * assigned before anything reads it.
 */
package com.pelrilia.leopard.component.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.component.framwork.ComponentEvent
import com.pelrilia.leopard.component.framwork.Scene
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.spi.api.ServiceProvider
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class ComponentContextImpl(
    scene: Scene,
    context: Context,
    eventBus: EventBus,
    lifecycleOwner: LifeCycleOwner,
    rootView: View? = null,
    componentManger: ComponentManger? = null
) : ComponentContext {

    /**
     * The init block copies the constructor parameters into these fields, so the overridden
     * properties can stay read-only vals.
     */
    override val scene: Scene
    override val context: Context
    private val eventBus: EventBus
    override val lifecycleOwner: LifeCycleOwner
    private val rootView: View?
    private val componentManger: ComponentManger?

    init {
        this.scene = scene
        this.context = context
        this.eventBus = eventBus
        this.lifecycleOwner = lifecycleOwner
        this.rootView = rootView
        this.componentManger = componentManger
    }

    /**
     * Set by ComponentContainer after the runtime is built; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var runtime: ComponentRuntime<Any>
    /**
     * The logger is looked up once per instance, at construction time; the tag names this class in
     * the log output.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("ComponentContextImpl")

    // Start parameters are captured once, from the activity intent or the fragment arguments
    override val startParams: Bundle = when (lifecycleOwner) {
        is Activity -> lifecycleOwner.intent.extras ?: Bundle()
        is Fragment -> lifecycleOwner.arguments ?: Bundle()
        else -> Bundle()
    }

    /**
     * Looks the API up under the scene's name; when the result is null, the lookup is logged at
     * info level and the null is still returned.
     */
    override fun <T : ServiceProvider> findService(apiClazz: KClass<T>): T {
        return uncheckedCast(ServiceLoader.findService(apiClazz, scene.name).apply {
            if (this == null) {
                logger.info("findService: $apiClazz, service is null")
            }
        })
    }

    /** `as T` on a non-null bound would throw for null; callers take the missing service as null (`?.`). */
    @Suppress("UNCHECKED_CAST")
    private fun <R> uncheckedCast(value: Any?): R = value as R

    override fun getComponentManager(): ComponentManger? {
        return componentManger
    }

    /**
     * Builds a new ComponentLayoutInflater over the stored context on every call; nothing is
     * cached.
     */
    override fun getLayoutInflater(): ComponentLayoutInflater {
        return ComponentLayoutInflater(context)
    }

    override fun getRootView(): View? {
        return rootView
    }

    override fun postEvent(event: ComponentEvent) {
        eventBus.postEvent(event)
    }

}
