/*
 * Ties a coroutine scope to an androidx Lifecycle, so that its context is cancelled once that
 * lifecycle reaches DESTROYED. The constructor checks the state at creation. register() must be
 * called afterwards to attach the scope as an observer on the main thread. From then on,
 * onStateChanged detaches the scope and cancels it at destruction.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.lifecycle

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.aijk.android.ijkbiz.api.util.debugLog

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", Level = "product", ExportJarName = "unknown", Product = ":com-pelrilia-aijk-android-ijkbiz")
internal class LifecycleCoroutineScopeImpl(
  override val lifecycle: Lifecycle,
  override val coroutineContext: CoroutineContext
) : IJKLifecycleCoroutineScope(), LifecycleEventObserver {
  
  init {
    // If the scope is built for a lifecycle that is already destroyed, it is cancelled at once, so
    // nothing launched in it will run.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
      coroutineContext.cancel()
    }
  }
  
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // DESTROYED is the lowest state, so this matches only DESTROYED. The observer is removed first
    // so that no further events arrive.
    if (this.lifecycle.currentState <= Lifecycle.State.DESTROYED) {
      debugLog("IJKLifecycleRegistry", "onStateChanged, cancel scope lifecycle: ${this.lifecycle}, source: $source")
      this.lifecycle.removeObserver(this)
      coroutineContext.cancel()
    }
  }
  
  // Starts observing the lifecycle on the main thread; otherwise the launched scope is cancelled
  fun register() {
    // Main.immediate runs inline when the caller is already on the main thread. Because this
    // launches in the scope itself, a scope cancelled in init never runs this block.
    launch(Dispatchers.Main.immediate) {
      debugLog("IJKLifecycleRegistry", "register, lifecycle: ${this@LifecycleCoroutineScopeImpl.lifecycle}, currentState: ${this@LifecycleCoroutineScopeImpl.lifecycle.currentState}")
      if (this@LifecycleCoroutineScopeImpl.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
        this@LifecycleCoroutineScopeImpl.lifecycle.addObserver(this@LifecycleCoroutineScopeImpl)
      } else {
        // Inside launch, coroutineContext is the launched coroutine's own context.
        coroutineContext.cancel()
      }
    }
  }
}
