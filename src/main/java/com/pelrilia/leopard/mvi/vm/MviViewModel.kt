/*
 * Base for MVI view models: state lives in a lazily built StateStore seeded from defaultState(),
 * and every state read, write and property subscription is forwarded to it. Two shared flows carry
 * traffic: vmEventFlow delivers VM events to components, and managerComponentEventFlow announces
 * component Load and Unload by class name. A component registered through sendLoadComponentEvent
 * has VM events buffered until its own selectSubscribeVMEvent subscription starts. At that point
 * emitPendingEvent replays the buffer. This works only if the load call comes first and the
 * subscriber's scope carries a ComponentScopeTag.
 */
package com.pelrilia.leopard.mvi.vm

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KProperty1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
    Level = "product"
)
abstract class MviViewModel<S : VMState, E : VMEvent> : IViewModel<S, E> {

    /**
     * The hash code keeps tags of two instances of the same subclass apart.
     */
    var logTag: String = this.javaClass.simpleName + "_" + this.hashCode()

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MviViewModel")

    /**
     * With no replay, an event emitted while nobody collects is lost, which is why the pending
     * buffers exist. Once 63 events are waiting on a slow collector, emit suspends.
     */
    private val vmEventFlowDelegate = lazy { MutableSharedFlow<E>(0, 63, BufferOverflow.SUSPEND) }
    /**
     * A replay of 1 lets a manager that subscribes late still receive the most recent Load or
     * Unload.
     */
    private val managerComponentEventFlowDelegate =
        lazy { MutableSharedFlow<IViewModel.ComponentEvent>(1, 64, BufferOverflow.SUSPEND) }
    /**
     * The lazy wrapper defers the subclass's defaultState() until after construction. It also
     * avoids reading viewModelScope, which is declared later and would still be null here.
     */
    private val storeDelegate = lazy {
        StateStore(defaultState(), viewModelScope)
    }

    // Per component class name: whether that component already subscribes to VM events.
    private val componentVMEventSubscriptionMap = HashMap<String, Boolean>()
    // VM events buffered for components that have been loaded but are not subscribed yet.
    private val pendingVmEventsMap = HashMap<String, MutableList<E>>()
    /**
     * Every event a collector receives while any buffer exists goes here. emitPendingEvent skips
     * replaying any event equal to one in this list.
     */
    private val handledPendingVMEvents = mutableListOf<E>()
    val managerComponentEventFlow: MutableSharedFlow<IViewModel.ComponentEvent>
        get() = managerComponentEventFlowDelegate.value
    override val state: S
        get() = store.state
    val store: StateStore<S>
        get() = storeDelegate.value
    val vmEventFlow: MutableSharedFlow<E>
        get() = vmEventFlowDelegate.value
    /**
     * SupervisorJob keeps one failed child from cancelling the rest. Main.immediate runs launches
     * inline when the caller is already on the main thread.
     */
    val viewModelScope: CoroutineScope =
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())


    abstract fun defaultState(): S

    override fun onDestroy() {
        // Only work launched in viewModelScope stops here; collectors from selectSubscribeVMEvent
        // belong to the caller's scope.
        viewModelScope.cancel()
    }

    override suspend fun awaitState(): S {
        return store.awaitState()
    }

    // Hook for subclasses, called when a subscriber attaches to the VM event flow.
    open fun onVmEventsSubscriptionComplete() {
    }

    /**
     * This runs on Main, so the maps are not touched concurrently with savePendingVMEvent. It
     * returns without effect for untagged scopes, owner-less tags, or classes never loaded. The
     * replay goes through the shared flow, so every current collector sees it. Example: A is
     * loaded and e1, e2 are sent before A subscribes, giving a buffer of [e1, e2]. If another
     * collector already received e1, only e2 is re-emitted.
     */
    suspend fun emitPendingEvent(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val tag = scope.coroutineContext[ComponentScopeTag.Key] ?: return@withContext

            val key = tag.owner?.javaClass?.name ?: return@withContext

            if (!componentVMEventSubscriptionMap.containsKey(key)) {
                return@withContext
            }

            componentVMEventSubscriptionMap[key] = true

            val list = pendingVmEventsMap.remove(key) ?: return@withContext
            list.forEach {
                if (!handledPendingVMEvents.contains(it)) {
                    logger.info("[emitPendingEvent], key:$key, event:$it")
                    vmEventFlow.emit(it)
                }
            }
        }
    }

    /**
     * Only buffers of loaded but unsubscribed components grow; after an unload the lookup yields
     * null, not false, so that key's buffer is skipped.
     */
    suspend fun savePendingVMEvent(vmEvent: E) {
        withContext(Dispatchers.Main) {
            pendingVmEventsMap.keys.forEach {
                if (componentVMEventSubscriptionMap[it] == false) {
                    pendingVmEventsMap[it]?.add(vmEvent)
                }
            }
        }
    }

    override fun <A> selectSubscribe(
        scope: CoroutineScope,
        prop1: KProperty1<S, A>,
        action: suspend (A) -> Unit
    ) {
        store.selectSubscribe(scope, prop1, action)
    }

    override fun selectSubscribeVMEvent(scope: CoroutineScope, action: suspend (E) -> Unit) {
        scope.launch {
            vmEventFlow
                .onSubscription {
                    onVmEventsSubscriptionComplete()
                    emitPendingEvent(scope)
                }
                .collect {
                    // This is true while any buffer entry exists, even an empty list.
                    if (pendingVmEventsMap.values.isNotEmpty()) {
                        handledPendingVMEvents.add(it)
                    }
                    action(it)
                }
        }
    }

    override fun setState(reducer: S.() -> S) {
        store.setState(reducer)
    }

    override fun subscribeComponentEvent(
        scope: CoroutineScope,
        action: suspend (IViewModel.ComponentEvent) -> Unit
    ) {
        scope.launch {
            managerComponentEventFlow.collect {
                action(it)
            }
        }
    }

    override fun withState(block: S.() -> Unit) {
        store.withState(block)
    }

    override fun <A, B> selectSubscribe(
        scope: CoroutineScope,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        action: suspend (A, B) -> Unit
    ) {
        store.selectSubscribe(scope, prop1, prop2, action)
    }

    override fun <A, B, C> selectSubscribe(
        scope: CoroutineScope,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        action: suspend (A, B, C) -> Unit
    ) {
        store.selectSubscribe(scope, prop1, prop2, prop3, action)
    }

    override fun <A, B, C, D> selectSubscribe(
        scope: CoroutineScope,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        prop4: KProperty1<S, D>,
        action: suspend (A, B, C, D) -> Unit
    ) {
        store.selectSubscribe(scope, prop1, prop2, prop3, prop4, action)
    }

    override suspend fun sendLoadComponentEvent(componentClazz: Class<out Component<*>>) {
        val key = componentClazz.name

        // A class already loaded and not unloaded is ignored, so its buffer is not reset.
        if (componentVMEventSubscriptionMap[key] != null) {
            logger.error("repeat sendLoadComponentEvent:$key")
            return
        }

        componentVMEventSubscriptionMap[key] = false
        pendingVmEventsMap[key] = mutableListOf()

        // The key is registered before the Load announcement, so a component created in response
        // finds its buffer ready.
        managerComponentEventFlow.emit(IViewModel.ComponentEvent.Load(key))
        logger.info("sendLoadComponentEvent:$key")

    }

    override suspend fun sendUnloadComponentEvent(componentClazz: Class<out Component<*>>) {
        val key = componentClazz.name
        managerComponentEventFlow.emit(IViewModel.ComponentEvent.Unload(key))
        componentVMEventSubscriptionMap.remove(key)
        logger.info("sendUnloadComponentEvent:$key")
    }

    override suspend fun sendVMEvent(event: E) {
        // Buffering happens before the emit, so a component that is not yet subscribed still gets
        // the event on replay.
        savePendingVMEvent(event)
        vmEventFlow.emit(event)
    }
}
