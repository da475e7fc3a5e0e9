package com.alipay.multiplatform.kmp.widgets.antui.tokens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import com.alipay.multiplatform.common.kmp_framework_ui.ConfigResourceLookup
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import app.ui.window.v1
import x.o3.h
import x.q4.t0
import x.v1.b1
import x.v1.j0
import x.v1.l0

@Composable
actual fun AUColor(token: ColorToken): Long {
    // While this flag is set, values come from AUTokenLocalData and dark mode is ignored. A token
    // missing from the map throws on the `!!`.
    if (v1.a().current) {
        val dynamicColor = AUTokenLocalData.mColorMap[token]!!
        return l0.d(dynamicColor.normal)
    }
    // Keyed on the token, so the token service is asked once per token at this call site, not on
    // every recomposition.
    val dynamicColor = remember(token) {
        AUExecutorManager.getTokenService().getColorToken(token)
    }
    val normal = dynamicColor.normal
    val viewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    // The view model is looked up again only when the store changes. Without a store or view model
    // the normal variant is always used.
    val viewModel = remember(viewModelStore) {
        AUTokenViewModel.get(viewModelStore)
    }
    val color = if (viewModel == null) normal else if (viewModel.isDarkMode.value) dynamicColor.dark else dynamicColor.normal
    return l0.d(color)
}

@Composable
actual fun AUColor(token: ColorToken, opacityToken: OpacityToken): Long {
    val color = AUColor(token)
    // The opacity token is looked up on every call. Only the color part goes through the
    // remembered path in AUColor(token).
    return l0.e(j0.x(color), j0.w(color), j0.u(color), AUExecutorManager.getTokenService().getOpacityToken(opacityToken), null, 16, null)
}

@Composable
actual fun AUColor(dColor: DynamicColor): Long {
    val normal = dColor.normal
    val viewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    val viewModel = remember(viewModelStore) {
        AUTokenViewModel.get(viewModelStore)
    }
    val dynamicColor = if (viewModel == null) normal else if (viewModel.isDarkMode.value) dColor.dark else dColor.normal
    return l0.d(dynamicColor)
}

@Composable
actual fun AUColor(token: ColorToken, opacity: Float): Long {
    val color = AUColor(token)
    return l0.e(j0.x(color), j0.w(color), j0.u(color), opacity, null, 16, null)
}

@Composable
actual fun AUSize(token: SizeToken): Float {
    if (v1.a().current) {
        val dynamicSize = AUTokenLocalData.mSizeMap[token]!!
        return h.g(dynamicSize.normal)
    }
    val dynamicSize = remember(token) {
        AUExecutorManager.getTokenService().getSizeToken(token)
    }
    return AUSize(dynamicSize)
}

@Composable
actual fun AUSize(dSize: DynamicSize): Float {
    val normal = dSize.normal
    val viewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    val viewModel = remember(viewModelStore) {
        AUTokenViewModel.get(viewModelStore)
    }
    // Sizes switch on isOldMode, not dark mode. Only the `old` variant differs.
    val dynamicSizeValue = if (viewModel == null) normal else if (viewModel.isOldMode.value) dSize.old else dSize.normal
    return h.g(dynamicSizeValue)
}

@Composable
actual fun rememberViewModelStoreOwner(): t0 {
    val viewModelStoreOwner = remember { UIModeViewModelStoreOwner() }
    // Keyed on Unit, so the owner is disposed once, when this leaves composition. Recomposition
    // does not dispose it.
    DisposableEffect(Unit) {
        onDispose {
            viewModelStoreOwner.dispose()
        }
    }
    return viewModelStoreOwner
}

// When disabled, AUDynamicColor returns the given fallback color as is.
private val darkModeLazy = lazy(ConfigResourceLookup(20))

val lightModeColor: Long = j0.q(j0.d.a(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null)
val darkModeColor: Long = j0.q(j0.d.k(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null)

@Composable
actual fun AUDynamicColor(fallback: j0?): Long {
    // A null fallback never short-circuits. It falls through to the mode-based colors even when
    // the flag is off.
    if (!darkModeLazy.value && fallback != null) {
        return fallback.A()
    }
    val viewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    val viewModel = remember(viewModelStore) {
        AUTokenViewModel.get(viewModelStore)
    }
    // With no view model, the light color is returned.
    return if (viewModel?.isDarkMode?.value == true) {
        darkModeColor
    } else {
        lightModeColor
    }
}

@Composable
actual fun AUImageBitmap(dBitmap: DynamicImageBitmap): b1? {
    var asset = dBitmap.normal
    val viewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    val viewModel = remember(viewModelStore) {
        AUTokenViewModel.get(viewModelStore)
    }
    // Without a view model the normal asset is kept.
    viewModel?.let {
        asset = if (it.isDarkMode.value) dBitmap.dark else dBitmap.normal
    }
    return asset
}

@Composable
actual fun AUIntSize(dSize: DynamicIntSize): Int {
    var resSize = dSize.normal
    val viewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    val viewModel = remember(viewModelStore) {
        AUTokenViewModel.get(viewModelStore)
    }
    viewModel?.let {
        resSize = if (it.isDarkMode.value) dSize.dark else dSize.normal
    }
    return resSize
}

@Composable
actual fun AUPointF(dPointF: DynamicPointF): PointF {
    var point = dPointF.normal
    val viewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    val viewModel = remember(viewModelStore) {
        AUTokenViewModel.get(viewModelStore)
    }
    viewModel?.let {
        if (it.isDarkMode.value) {
            point = dPointF.dark
        } else {
            point = dPointF.normal
        }
    }
    return point
}
