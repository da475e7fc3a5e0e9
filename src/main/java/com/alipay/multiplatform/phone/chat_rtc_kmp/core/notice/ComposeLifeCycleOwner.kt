/*
 * Supplies a lifecycle and a saved-state registry that move only when the caller invokes the event
 * methods below. onCreate has to come first, then the usual start, resume, pause, stop and destroy
 * order.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.notice

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

class ComposeLifeCycleOwner : LifecycleOwner, SavedStateRegistryOwner {

    /**
     * Starts in INITIALIZED; each handleLifecycleEvent call moves it to that event's target state.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private val savedStateRegistryController = SavedStateRegistryController.create(this)

    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateRegistryController.savedStateRegistry

    /**
     * Restoring with null starts an empty registry. It must run while the lifecycle is still
     * INITIALIZED, because the controller attaches to the lifecycle at this point and refuses to
     * attach later.
     */
    fun onCreate() {
        // 先执行 performRestore(null)
        savedStateRegistryController.performRestore(null)

        // 再将 lifecycle 置为 CREATED
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * Sets the lifecycle to DESTROYED, the final state.
     */
    fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

}
