/*
 * Base implementation of Component with no-op lifecycle hooks, no declared services, and a
 * coroutine scope that is built lazily and cancelled in onDestroy. attachContext must run before
 * componentContext is read.
 */
package com.pelrilia.leopard.component.framwork

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.mvi.vm.ComponentScopeTag

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
abstract class BaseComponent : Component<Any> {
    var isContextDetach = false
    /**
     * Reading this before attachContext throws UninitializedPropertyAccessException; only this
     * class can assign it.
     */
    lateinit var componentContext: ComponentContext
        private set
    /**
     * The scope is created on first access to componentScope and runs work at once when already on
     * the main thread. SupervisorJob keeps one failed child from cancelling the others, and the
     * ComponentHolder element carries this component.
     */
    private val componentScopeDelegate = lazy {
        CoroutineScope(
            Dispatchers
                .Main
                .immediate + SupervisorJob() + ComponentScopeTag.ComponentHolder(
                ComponentScopeTag.Key,
                this
            )
        )
    }


    override fun attachContext(componentContext: ComponentContext) {
        isContextDetach = true
        this.componentContext = componentContext
    }

    val componentScope: CoroutineScope by componentScopeDelegate


    /**
     * If componentScope was never used, this access creates the scope and cancels it at once.
     */
    override fun onDestroy() {
        componentScope.cancel()
    }

    override fun defineServices(): Array<out KClass<*>?>? {
        return null
    }

    override fun onCreate() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun release() {
    }
}
