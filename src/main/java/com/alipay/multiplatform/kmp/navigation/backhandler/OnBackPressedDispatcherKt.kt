package com.alipay.multiplatform.kmp.navigation.backhandler

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

fun OnBackPressedDispatcher.addCallback(
    // The LifecycleOwner which controls when the callback should be invoked
    owner: LifecycleOwner? = null,
    // optional boolean parameter to set if the callback should intercept the back button by default
    enabled: Boolean = true,
    // lambda to immediately be called when back is pressed
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // The lambda runs with the callback as its receiver, so it can disable or remove its
            // own callback.
            onBackPressed()
        }
    }
    // With an owner, the lifecycle-aware overload is used; without one, the callback is registered
    // directly.
    if (owner != null) {
        addCallback(owner, callback)
    } else {
        addCallback(callback)
    }
    // The caller can use the returned callback to toggle or remove it later.
    return callback
}
