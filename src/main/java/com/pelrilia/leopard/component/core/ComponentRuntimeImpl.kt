/*
 * Builds components from builders, keeps them in one ordered list, and runs view creation, data
 * binding and action dispatch over that list. The constructor hooks the scene's lifecycle in two
 * ways: a dispatcher that receives this runtime, and an observer that unregisters scene services
 * on destroy and forwards new-intent extras as actions. buildComponent has to fill the list before
 * installViews, because installViews only creates views for UI components already in it.
 * Subcomponents that a component assembles join the same list and go through the same callback.
 */
package com.pelrilia.leopard.component.core

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentAssembler
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.api.ComponentRemover
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.component.core.trace.ComponentTracer
import com.pelrilia.leopard.component.core.trace.Phases
import com.pelrilia.leopard.component.core.trace.TracePoint
import com.pelrilia.leopard.component.core.trace.Tracer
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.component.framwork.Scene
import com.pelrilia.leopard.infra.compat.lifecycle.SimpleLifeCycleObserver
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.action.ServiceActionDispatcher
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.spi.api.ServiceProvider
import kotlin.reflect.KClass

@MpaasClassInfo(
    ExportJarName = "biz,token",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务"
)
/**
 * rootView is searched for each UI component's parent id; componentContext supplies the scene, the
 * lifecycle owner and the start params.
 */
class ComponentRuntimeImpl<ANY>(private var rootView: View, private var componentContext: ComponentContext) :
    ComponentRuntime<ANY>, Tracer {

    private lateinit var logger: Logger

    private lateinit var configService: ConfigService

    /**
     * Kept in creation order, which is the order installViews, bindData and action dispatch walk
     * it; entries leave only through disassembleComponent.
     */
    private val componentList = mutableListOf<Component<*>>()

    private lateinit var lifeCycleDispatcher: ComponentLifeCycleDispatcher

    override val tracer: ComponentTracer = ComponentTracer()

    override fun getComponents(): List<Component<*>> = componentList

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("ComponentRuntimeImpl")
        configService = ServiceLoader.findGlobalService(ConfigService::class)
        lifeCycleDispatcher = ComponentLifeCycleDispatcher(this)
        componentContext.lifecycleOwner.lifeCycle.addObserver(lifeCycleDispatcher)
        componentContext.lifecycleOwner.lifeCycle.addObserver(object : SimpleLifeCycleObserver() {
            override fun onDestroy() {
                // Release stays off unless the config key is true, so by default services
                // registered for the scene stay registered after destroy.
                val enable = configService.getConfigBoolean("CP_ENABLE_RELEASE_SERVICE", false)
                logger.info("unregisterService scene = ${componentContext.scene.name}:$enable")
                if (!enable) return
                unregisterService(componentContext.scene)
            }

            override fun onNewIntent(intent: Intent) {
                // New intents are dropped for the scene named "chat" and when they carry no
                // extras.
                if (TextUtils.equals(componentContext.scene.name, "chat")) return
                if (intent.extras == null) return
                invokeAction(intent.extras!!)
            }
        })
    }

    /**
     * Services are registered before attachContext runs; only UI components get metaInfo, copied
     * from the builder's parentId and createOnMainThread.
     */
    private fun createComponent(it: ComponentBuilder): Component<*> {
        val component: Component<*> = it.build()
        registerService(componentContext.scene, component)
        (component as? UIComponent)?.buildMetaInfo {
            parentId = it.parentId
            createOnMainThread = it.createOnMainThread
        }
        component.attachContext(componentContext)
        return component
    }

    private fun initView(component: UIComponent) {
        val name = component.javaClass.simpleName
        // before and after bracket invokeInitView, so the logged duration covers onCreate through
        // addView.
        val point = TracePoint(name, Phases.CREATE).apply {
            before()
            invokeInitView(component)
            after()
        }
        tracer.addPoint(point)
        logger.info("initView componentName = ${point.componentName} duration = ${point.duration}")
    }

    private fun invokeInitView(component: UIComponent) {
        // parentId must resolve to a ViewGroup under rootView, or the non-null assertion throws.
        val parent = rootView.findViewById<ViewGroup>(component.metaInfo.parentId)!!
        component.onCreate()
        val view = component.onCreateView(parent)
        // When onCreateView returns the parent itself, baseContentView, the attach listener,
        // onViewCreated and addView are all skipped.
        if (parent == view) {
            logger.info("parent and view is the same, ignore")
            return // DO nothing
        }
        component.baseContentView = view
        view.addOnAttachStateChangeListener(component)
        component.onViewCreated(view)
        // Added last, so the attach listener and onViewCreated are already in place when the view
        // attaches.
        parent.addView(view)
    }

    private fun registerService(scene: Scene, component: Component<*>) {
        // A null list registers nothing and null entries are skipped; each class is registered
        // under the scene name with this component as provider, so the casts throw if it is not a
        // ComponentService and ServiceProvider.
        val service = component.defineServices() ?: return
        service.filterNotNull().forEach {
            @Suppress("UNCHECKED_CAST")
            ServiceLoader.registerService(
                scene.name,
                it as KClass<out ServiceProvider>,
                component as ComponentService as ServiceProvider,
            )
        }
    }

    private fun unregisterService(scene: Scene) {
        // Removes everything registered for the scene, not per component.
        ServiceLoader.unregisterService(scene)
    }

    override fun <DATA> bindData(data: DATA) {
        for (component in componentList) {
            (component as? Component<DATA>)?.let {
                logger.info("bind data: $data")
                it.bindData(data)
            }
        }
    }

    override fun buildComponent(builder: ComponentBuilder, callback: (Component<*>) -> Unit) {
        val component = createComponent(builder)
        // The parent is listed and reported before assembleSubComponent runs, so its subcomponents
        // follow it in the list.
        componentList.add(component)
        callback(component)
        (component as? SubComponentAssembler)?.assembleSubComponent(object : ComponentAssembler {
            override fun assemble(action: ComponentCreator.() -> Unit) {
                action.invoke(object : ComponentCreator {
                    override fun addComponent(closure: ComponentBuilder.() -> Unit) {
                        val builder = ComponentBuilder().apply(closure)
                        val component = createComponent(builder)
                        componentList.add(component)
                        callback(component)
                    }
                })
            }

            override fun disassemble(action: ComponentRemover.() -> Unit) {
                action(object : ComponentRemover {
                    override fun removeComponent(component: Component<*>?) {
                        // Null is ignored; removal goes through disassembleComponent, which also
                        // calls onDestroy.
                        component?.let { disassembleComponent(it) }
                    }
                })
            }
        })
    }

    override fun disassembleComponent(component: Component<*>) {
        // onDestroy runs even when the component was not in the list.
        componentList.remove(component)
        component.onDestroy()
    }

    override fun handleAction() {
        val params = componentContext.startParams
        // startParams is read now, but dispatch waits until the main looper reaches the posted
        // message.
        Handler(Looper.getMainLooper()).post {
            invokeAction(params)
        }
    }

    override fun installViews() {
        componentList.forEach {
            val component = it as? UIComponent ?: return@forEach
            initView(component)
        }
    }

    fun invokeAction(bundle: Bundle) {
        // Dispatch failures are logged and not rethrown; the success flag is only logged.
        try {
            val start = System.currentTimeMillis()
            val success = ServiceActionDispatcher.dispatchAction(componentList, bundle)
            val end = System.currentTimeMillis()
            logger.info("cost=${end - start}ms  success=$success")
        } catch (e: Exception) {
            logger.error("invokeAction error", e)
        }
    }

}
