package com.alipay.multiplatform.kmp.widgets.antui.tokens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Provides a [UIModeViewModelStoreOwner] to the composition and clears its
 * view model store when the provided content leaves the composition.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object LocalUIModeViewModelStoreOwner {
    /**
     * Defaults to null, so current is null outside localProvides.
     */
    private val localViewModelStoreOwner = compositionLocalOf<UIModeViewModelStoreOwner?> { null }

    val current: UIModeViewModelStoreOwner?
        @Composable
        @JvmName("getCurrent")
        get() = localViewModelStoreOwner.current

    @Composable
    fun localProvides(
        content: @Composable () -> Unit,
    ) {
        // Remembered so the same owner and store survive recomposition until this call leaves the
        // composition.
        val dispatcherOwner = remember {
            UIModeViewModelStoreOwner()
        }
        CompositionLocalProvider(
            provides(dispatcherOwner)
        ) {
            // Reads the owner just provided above, which is dispatcherOwner.
            val current = LocalUIModeViewModelStoreOwner.current
            // Unit key: runs once on entry, so the store is cleared only when the content leaves
            // the composition.
            DisposableEffect(Unit) {
                onDispose {
                    current?.dispose()
                }
            }
            content()
        }
    }

    fun provides(dispatcherOwner: UIModeViewModelStoreOwner) = localViewModelStoreOwner.provides(dispatcherOwner)

}
