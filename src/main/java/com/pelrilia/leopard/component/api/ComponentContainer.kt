/*
 * Sets up a component framework for one scene and root view, then adds and removes components
 * through small builder blocks. `initialize` creates a `Scene`, a fresh `EventBus`, a
 * `ComponentContextImpl` and a `ComponentRuntimeImpl`, and links the context back to the runtime.
 * `assemble` builds each requested component and subscribes the ones that are `EventSubscriber`s
 * to the bus, then installs views and handles actions. `disassemble` unsubscribes components and
 * removes them from the runtime. `bindData`, `components` and `tracer` all delegate to the
 * runtime, so `initialize` must run first; both constructors do this.
 */
package com.pelrilia.leopard.component.api

import android.content.Context
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.core.ComponentContextImpl
import com.pelrilia.leopard.component.core.ComponentManger
import com.pelrilia.leopard.component.core.ComponentRuntime
import com.pelrilia.leopard.component.core.ComponentRuntimeImpl
import com.pelrilia.leopard.component.core.EventBus
import com.pelrilia.leopard.component.core.trace.ComponentTracer
import com.pelrilia.leopard.component.core.trace.Tracer
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.component.framwork.DataBinding
import com.pelrilia.leopard.component.framwork.Scene
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName="api", Product="默认业务", Level="product", BundleName="com-pelrilia-android-phone-lifeassistant-leopard_bizext")
public class ComponentContainer : DataBinding<Any>, ComponentAssembler, Tracer {
    /**
     * Set only by `initialize`, which both constructors call; it is readable from outside but
     * cannot be replaced.
     */
    public lateinit var componentContext: ComponentContext
        private set

    private lateinit var eventBus: EventBus

    private lateinit var runtime: ComponentRuntime<Any>

    private lateinit var scene: Scene

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ComponentContainer")

    public val components: List<Component<*>>
        get() = runtime.getComponents()

    public override val tracer: ComponentTracer
        get() = runtime.tracer

    public constructor(scene: String, rootView: View, lifecycleOwner: LifeCycleOwner) {
        initialize(scene, rootView, lifecycleOwner)
    }

    /**
     * The `componentManger` is passed through to the context, while the other constructor passes
     * null.
     */
    public constructor(scene: String, rootView: View, lifecycleOwner: LifeCycleOwner, componentManger: ComponentManger) {
        initialize(scene, rootView, lifecycleOwner, componentManger)
    }

    /**
     * The generic `DATA` value goes straight to the runtime, which is typed with `Any`.
     */
    public override fun <DATA> bindData(data: DATA) {
        runtime.bindData(data)
    }

    /**
     * Calling this again replaces the bus, context and runtime, so later `components`, `bindData`
     * and `tracer` calls see only the new runtime.
     */
    public fun initialize(scene: String, rootView: View, lifecycleOwner: LifeCycleOwner, componentManger: ComponentManger? = null) {
        this.scene = Scene(scene)
        eventBus = EventBus()
        val context: Context = rootView.context
        componentContext = ComponentContextImpl(this.scene, context, eventBus, lifecycleOwner, rootView, componentManger)
        // The context and runtime reference each other, so the runtime is made from the context
        // and then assigned back to it; the cast holds because the previous line created the
        // object.
        runtime = ComponentRuntimeImpl(rootView, componentContext as ComponentContextImpl)
        (componentContext as ComponentContextImpl).runtime = runtime
    }

    public override fun disassemble(action: ComponentRemover.() -> Unit) {
        logger.info("disassemble action")
        val remover = object : ComponentRemover {
            public override fun removeComponent(component: Component<*>?) {
                // Removing null does nothing.
                if (component == null) return
                (component as? EventSubscriber)?.let { subscriber -> eventBus.removeSubscriber(subscriber) }
                // The component is unsubscribed first, so the bus no longer delivers events to it
                // once it is disassembled.
                runtime.disassembleComponent(component)
            }
        }
        action(remover)
    }

    public override fun assemble(action: ComponentCreator.() -> Unit) {
        logger.info("assemble action")
        val adder = object : ComponentCreator {
            public override fun addComponent(subAction: ComponentBuilder.() -> Unit) {
                val builder: ComponentBuilder = ComponentBuilder()
                // The builder is fully configured by the closure before the runtime builds from
                // it.
                subAction(builder)
                // Components that listen for events are hooked up to the container's event bus once built
                runtime.buildComponent(builder) {
                    (it as? EventSubscriber)?.let { subscriber -> eventBus.addSubscriber(subscriber) }
                }
            }
        }
        action(adder)
        // Views are installed and actions handled once, after every `addComponent` call in the
        // block, not once per component.
        runtime.installViews()
        runtime.handleAction()
    }

    public fun unregisterService(scene: Scene) {
        // This unregisters by the given scene's name, which need not be this container's own
        // scene.
        ServiceLoader.unregisterService(scene.name)
    }

}
