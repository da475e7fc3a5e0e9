/*
 * Contract for an MVI view model. Callers read the state directly, through withState, or by
 * suspending in awaitState for the next one, and they change it only through setState reducers.
 * Subscriptions run in a coroutine scope chosen by the caller and can target up to four state
 * properties, one-off VMEvents of type E, or component load and unload events. The send methods
 * take a component class, while ComponentEvent subscribers receive only a component name string.
 */
package com.pelrilia.leopard.mvi.vm

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.Component

import kotlin.reflect.KProperty1

import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface IViewModel<S: VMState, E: VMEvent>: IMviLifeCycle {

    /**
     * 用于外部获取当前状态
     */
    fun withState(block: (S) -> Unit)

    /**
     * 获取当前最新的 VMState
     */
    val state: S

    /**
     * 订阅 VMState 属性变化，一旦相关联的属性发生变化就会执行该回调。
     *
     * @param prop1 [VMState] 属性
     * @param action 执行动作
     */
    fun <A> selectSubscribe(
        scope: CoroutineScope,
        prop1: KProperty1<S, A>,
        action: suspend (A) -> Unit
    )

    /**
     * 同 [selectSubscribe]
     */
    fun <A, B> selectSubscribe(
        scope: CoroutineScope,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        action: suspend (A, B) -> Unit
    )

    /**
     * 同 [selectSubscribe]
     */
    fun <A, B, C> selectSubscribe(
        scope: CoroutineScope,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        action: suspend (A, B, C) -> Unit
    )

    /**
     * 同 [selectSubscribe]
     */
    fun <A, B, C, D> selectSubscribe(
        scope: CoroutineScope,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        prop4: KProperty1<S, D>,
        action: suspend (A, B, C, D) -> Unit
    )

    /**
     * 订阅 [VMEvent]，该事件由 [sendVMEvent] 触发
     *
     * @param action 执行动作
     */
    fun selectSubscribeVMEvent(
        scope: CoroutineScope,
        action: suspend (E) -> Unit
    )

    /**
     * 获得下一个最新的 VMState
     */
    suspend fun awaitState(): S

    /**
     * The action receives Load or Unload values, which name a component as a string rather than by
     * class. This is unlike the two send methods, which take a Class.
     */
    fun subscribeComponentEvent(
        scope: CoroutineScope,
        action: suspend (ComponentEvent) -> Unit
    )

    /**
     * Unlike sendVMEvent, this method does not suspend, so it can be called from ordinary UI
     * callbacks. UIEvent is a fixed type, not the generic parameter E.
     */
    fun dispatchUIEvent(event: UIEvent)

    /**
     * 修改 [state] 的方法
     */
    fun setState(reducer: S.() -> S)

    /**
     * 发送 [VMEvent] ，由 [selectSubscribeVMEvent] 订阅
     */
    suspend fun sendVMEvent(event: E)

    /**
     * @Description 组件发送加载消息
     */
    suspend fun sendLoadComponentEvent(componentClazz: Class<out Component<*>>)

    /**
     * @Description 发送卸载消息
     */
    suspend fun sendUnloadComponentEvent(componentClazz: Class<out Component<*>>)

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    /**
     * The class is sealed, so a when expression over Load and Unload is exhaustive without an else
     * branch. Two events with equal names are distinct objects, because these are plain classes.
     */
    sealed class ComponentEvent(val componentName: String) {

        @MpaasClassInfo(
            BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
            ExportJarName = "api",
            Level = "product",
            Product = "默认业务"
        )
        // Announces that the named component is loaded.
        class Load(componentName: String): ComponentEvent(componentName)

        @MpaasClassInfo(
            BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
            ExportJarName = "api",
            Level = "product",
            Product = "默认业务"
        )
        // Announces that the named component is unloaded.
        class Unload(componentName: String): ComponentEvent(componentName)

    }

}
