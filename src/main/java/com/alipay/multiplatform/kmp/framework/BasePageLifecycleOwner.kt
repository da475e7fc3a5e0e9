package com.alipay.multiplatform.kmp.framework

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner

/**
 * The lifecycle and saved-state owner of a MicroPage's compose view (PageLifecycleOwner for a plain activity,
 * PageLifecycleOwnerV4 inside a support fragment); the page forwards its own lifecycle events to it.
 */
interface BasePageLifecycleOwner : LifecycleOwner, SavedStateRegistryOwner {
    fun handleLifecycleEvent(state: Lifecycle.Event)
}
