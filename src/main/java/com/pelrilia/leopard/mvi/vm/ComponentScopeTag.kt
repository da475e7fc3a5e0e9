/*
 * Defines a coroutine context element that carries an arbitrary owner object under a dedicated
 * key. Code running in a coroutine can read it back with coroutineContext[ComponentScopeTag.Key]
 * to find the object that its scope was tagged with.
 */
package com.pelrilia.leopard.mvi.vm

import com.alipay.mobile.framework.MpaasClassInfo

import kotlin.coroutines.CoroutineContext

/**
 * 用于标记 CoroutineContext，携带所属组件。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object ComponentScopeTag {
    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    /**
     * The key is a constructor parameter rather than being fixed. So lookups by
     * ComponentScopeTag.Key only find holders built with that key. The owner can be any object and
     * is not type-checked.
     */
    class ComponentHolder(override val key: Key, val owner: Any) : CoroutineContext.Element
    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    /**
     * This is a singleton key, so all holders built with it share one slot. Adding a second holder
     * to a context that already has one replaces the first.
     */
    object Key : CoroutineContext.Key<ComponentHolder>
}
