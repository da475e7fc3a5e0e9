package com.pelrilia.leopard.chat.input

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.component.framwork.ComponentEvent
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.spi.api.ServiceProvider
import kotlin.reflect.KClass

/** Registers [service] under [apiClazz] in this context's scene scope (what findService reads). */
@Suppress("UNCHECKED_CAST")
fun <T : Any> ComponentContext.registerService(apiClazz: KClass<T>, service: T) =
    ServiceLoader.registerService(scene.name, apiClazz as KClass<out ServiceProvider>, service as ServiceProvider)

/** The container subscribes every EventSubscriber component to its event bus when it builds it; nothing to add. */
fun ComponentContext.registerEventSubscriber(subscriber: EventSubscriber) = Unit

fun ComponentContext.unregisterEventSubscriber(subscriber: EventSubscriber) = Unit

/** Posts through the context's event bus. */
fun ComponentContext.post(event: ComponentEvent) = postEvent(event)

/** The host activity's window, null when the context is not an activity. */
val ComponentContext.window: Window? get() = (context as? Activity)?.window

/** Forwards the window's focus changes to [listener] (kept per decor view so it can be removed). */
fun Window.addOnWindowFocusChangedListener(listener: OnWindowFocusChangedListener) {
    val bridge = ViewTreeObserver.OnWindowFocusChangeListener { listener.onWindowFocusChanged(it) }
    focusBridges(decorView)[listener] = bridge
    decorView.viewTreeObserver.addOnWindowFocusChangeListener(bridge)
}

fun Window.removeOnWindowFocusChangedListener(listener: OnWindowFocusChangedListener) {
    focusBridges(decorView).remove(listener)?.let { decorView.viewTreeObserver.removeOnWindowFocusChangeListener(it) }
}

private val focusBridgesByView =
    java.util.WeakHashMap<View, MutableMap<OnWindowFocusChangedListener, ViewTreeObserver.OnWindowFocusChangeListener>>()

private fun focusBridges(view: View) = focusBridgesByView.getOrPut(view) { HashMap() }

/** Hides the view (the panel's content layer while images are shown in the upload tile). */
fun View.setAllViewInVisible() {
    visibility = View.INVISIBLE
}
