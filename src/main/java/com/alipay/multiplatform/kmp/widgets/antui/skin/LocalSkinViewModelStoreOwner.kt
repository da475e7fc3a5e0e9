/*
 * Supplies a nullable AUSkinViewModelStoreOwner to Compose content through a composition local;
 * localProvides creates one remembered owner, provides it, and disposes it when that content
 * leaves the composition.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember

object LocalSkinViewModelStoreOwner {
    /**
     * Defaults to null, so `current` read outside any provider returns null.
     */
    private val owner = compositionLocalOf<AUSkinViewModelStoreOwner?> { null }

    val current: AUSkinViewModelStoreOwner?
        @Composable get() = owner.current

    fun provides(dispatcherOwner: AUSkinViewModelStoreOwner): ProvidedValue<AUSkinViewModelStoreOwner?> {
        return owner.provides(dispatcherOwner)
    }

    @Composable
    fun localProvides(content: @Composable () -> Unit) {
        // remember keeps the same owner across recompositions, so the provided store and its later
        // dispose refer to one instance.
        val value = remember { AUSkinViewModelStoreOwner() }
        CompositionLocalProvider(provides(value)) {
            val store = current
            // Release the provided store when this content leaves the composition
            DisposableEffect(Unit) {
                onDispose { store?.dispose() }
            }
            content()
        }
    }
}
