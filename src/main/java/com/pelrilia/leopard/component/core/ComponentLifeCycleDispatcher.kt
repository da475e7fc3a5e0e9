/*
 * Forwards host lifecycle and activity callbacks to the components that the ComponentRuntime
 * holds, in the order getComponents returns them. The start, resume, pause, stop and destroy
 * phases reach every component through dispatchLifecycle, which wraps both the whole phase and
 * each component's call in ComponentStartupTrace sections. Activity callbacks such as results, new
 * intents and configuration changes go only to components that implement the matching extension
 * interface. Back and key events stop at the first component that reports them consumed. onCreate
 * dispatches nothing.
 */
package com.pelrilia.leopard.component.core

import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.OnKeyDownExtension
import com.pelrilia.leopard.component.api.extension.OnNewIntentExtension
import com.pelrilia.leopard.component.api.extension.OnPermissionResultExtension
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleObserver

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
/**
 * @title 生命周期调度类
 */
class ComponentLifeCycleDispatcher(private val componentRuntime: ComponentRuntime<*>) : LifeCycleObserver {

    // Falls back to the last segment of the full class name when the simple name is blank (e.g. anonymous classes)
    fun Component<*>.componentTraceName(): String {
        // For an anonymous class named a.b.Outer$1, simpleName is empty, so the trace name becomes
        // Outer$1.
        return javaClass.simpleName.ifBlank { javaClass.name.substringAfterLast('.') }
    }

    // Runs the action for every component, tracing the whole phase and each component separately
    fun dispatchLifecycle(phase: String, action: (Component<*>) -> Unit) {
        // The per-component sections are nested inside this one, so the total covers every
        // component; for phase on_pause the names are component_lifecycle_on_pause_total and
        // component_Foo_on_pause.
        ComponentStartupTrace.section("component_lifecycle_${phase}_total") {
            for (component in componentRuntime.getComponents()) {
                ComponentStartupTrace.section("component_${component.componentTraceName()}_$phase") {
                    action(component)
                }
            }
        }
    }

    /**
     * Every implementer gets every result, whatever the requestCode, so each component must ignore
     * request codes it did not issue.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (component in componentRuntime.getComponents()) {
            if (component is OnActivityResultExtension) {
                component.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The && short-circuits, so a component's handler runs only if it implements the interface,
     * and components after the first one to return true are never asked.
     */
    override fun onBackPressed(): Boolean {
        for (component in componentRuntime.getComponents()) {
            if (component is com.pelrilia.leopard.component.api.extension.OnBackPressedExtension && (component as OnBackPressedExtension).onBackPressed()) {
                return true
            }
        }
        // False means no component consumed the event.
        return false
    }

    /**
     * The call is not traced, unlike the lifecycle phases, and goes to all implementers with no
     * early exit.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        for (component in componentRuntime.getComponents()) {
            if (component is OnConfigurationChangedExtension) {
                component.onConfigurationChanged(configuration)
            }
        }
    }

    /**
     * Components receive no create callback from this dispatcher.
     */
    override fun onCreate() {
    }

    override fun onDestroy() {
        dispatchLifecycle("on_destroy") { it.onDestroy() }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        for (component in componentRuntime.getComponents()) {
            // Consumption works as in onBackPressed: the first true result ends the loop and is
            // returned.
            if (component is com.pelrilia.leopard.component.api.extension.OnKeyDownExtension && (component as OnKeyDownExtension).onKeyDown(
                    keyCode,
                    event
                )
            ) {
                return true
            }
        }
        return false
    }

    override fun onNewIntent(intent: Intent) {
        for (component in componentRuntime.getComponents()) {
            if (component is OnNewIntentExtension) {
                component.onNewIntent(intent)
            }
        }
    }

    override fun onPause() {
        dispatchLifecycle("on_pause") { it.onPause() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // All implementers see the same arrays, so a component that changes them affects the ones
        // after it.
        for (component in componentRuntime.getComponents()) {
            if (component is OnPermissionResultExtension) {
                component.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onResume() {
        // The phase name "on_resume" becomes part of both trace section names.
        dispatchLifecycle("on_resume") { it.onResume() }
    }

    override fun onStart() {
        dispatchLifecycle("on_start") { it.onStart() }
    }

    override fun onStop() {
        dispatchLifecycle("on_stop") { it.onStop() }
    }
}
