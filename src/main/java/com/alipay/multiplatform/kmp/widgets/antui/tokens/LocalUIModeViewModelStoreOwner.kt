package com.alipay.multiplatform.kmp.widgets.antui.tokens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.ViewModelStoreOwnerDisposable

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
            // Unit key: runs once on entry, so the store of the owner just provided above is
            // cleared only when the content leaves the composition.
            DisposableEffect(Unit, ViewModelStoreOwnerDisposable(dispatcherOwner, 2) as DisposableEffectScope.() -> DisposableEffectResult)
            content()
        }
    }

    fun provides(dispatcherOwner: UIModeViewModelStoreOwner) = localViewModelStoreOwner.provides(dispatcherOwner)

}
