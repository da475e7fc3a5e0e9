/*
 * Delivers component events to registered subscribers synchronously. Subscribers are kept in a
 * list in registration order. postEvent only forwards to dispatchEvent, which calls onPostEvent on
 * each subscriber in that order on the calling thread. When changeQuickRedirect is set, each
 * method defers to PatchProxy first.
 */
package com.pelrilia.leopard.component.core

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.framwork.ComponentEvent

/**
 * 事件总线
 *
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class EventBus {

    /**
     * 上报事件的订阅者
     */
    private lateinit var subscribers: MutableList<EventSubscriber>

    init {
        val redirect = changeQuickRedirect
        var constructor: ConstructorCode? = null
        if (redirect != null) {
            constructor = PatchProxy.proxy(redirect, "0")
        }
        // subscribers is created only when no ConstructorCode is returned. If afterSuper runs
        // instead and does not set the list, any later add, remove or dispatch throws
        // UninitializedPropertyAccessException.
        if (constructor != null) {
            constructor.afterSuper(this)
        } else {
            subscribers = mutableListOf()
        }
    }

    /**
     * 添加订阅者
     *
     * @param subscriber 订阅者
     */
    fun addSubscriber(subscriber: EventSubscriber) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(subscriber, this, redirect, "1", EventSubscriber::class.java, Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // Duplicates are not checked, so a subscriber added twice receives each event twice.
        subscribers.add(subscriber)
    }

    /**
     * 分发事件
     *
     * @param event 事件
     */
    fun dispatchEvent(event: ComponentEvent) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(event, this, redirect, "2", ComponentEvent::class.java, Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // A subscriber must not add or remove subscribers inside onPostEvent, because changing the
        // list during this iteration throws ConcurrentModificationException. An exception thrown
        // by one subscriber also stops delivery to every subscriber after it.
        subscribers.forEach { it.onPostEvent(event) }
    }

    /**
     * 上报事件
     *
     * @param event 事件
     */
    fun postEvent(event: ComponentEvent) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(event, this, redirect, "3", ComponentEvent::class.java, Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        dispatchEvent(event)
    }

    /**
     * 移除订阅者
     *
     * @param subscriber 订阅者
     */
    fun removeSubscriber(subscriber: EventSubscriber) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(subscriber, this, redirect, "4", EventSubscriber::class.java, Void.TYPE)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // Removes only the first entry that equals subscriber. Removing one that was never added
        // leaves the list unchanged.
        subscribers.remove(subscriber)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
