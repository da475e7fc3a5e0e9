/*
 * Composable helpers that turn design tokens and light/dark or normal/old value pairs into
 * concrete Compose values for the current UI mode. Each helper looks up an AUTokenViewModel from
 * the view model store in LocalUIModeViewModelStoreOwner, remembered per store. With no view model
 * it uses the normal variant; otherwise isDarkMode selects dark, or isOldMode selects old for
 * sizes. Token overloads resolve their value through AUExecutorManager.tokenService, or through
 * AUTokenLocalData in inspection mode.
 */
package com.alipay.multiplatform.kmp.widgets.antui.tokens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import com.alipay.multiplatform.common.kmp_framework_ui.ViewModelStoreOwnerDisposable
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModelStoreOwner

@Composable
fun AUColor(token: ColorToken): Color {
    // Inspection mode skips the token service and returns only the normal color; the local map
    // must hold the token or the !! throws.
    if (LocalInspectionMode.current) {
        val dynamicColor = AUTokenLocalData.mColorMap[token]!!
        return Color(dynamicColor.normal)
    }
    // Keyed by token, so the service is queried again only when the token changes.
    val dynamicColor = remember(token) {
        AUExecutorManager.tokenService.getColorToken(token)
    }
    val normal = dynamicColor.normal
    val viewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    val viewModel = remember(viewModelStore) {
        AUTokenViewModel.get(viewModelStore)
    }
    // A missing view model falls back to normal, the same as light mode.
    val color = if (viewModel == null) normal else if (viewModel.isDarkMode.value) dynamicColor.dark else dynamicColor.normal
    return Color(color)
}

@Composable
fun AUColor(token: ColorToken, opacityToken: OpacityToken): Color {
    val color = AUColor(token)
    // The opacity token replaces the alpha rather than scaling it: a color with alpha 0.8 and an
    // opacity token of 0.5 ends up with alpha 0.5.
    return color.copy(alpha = AUExecutorManager.tokenService.getOpacityToken(opacityToken))
}

@Composable
fun AUColor(dColor: DynamicColor): Color {
    val normal = dColor.normal
    val viewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    val viewModel = remember(viewModelStore) {
        AUTokenViewModel.get(viewModelStore)
    }
    val dynamicColor = if (viewModel == null) normal else if (viewModel.isDarkMode.value) dColor.dark else dColor.normal
    return Color(dynamicColor)
}

@Composable
fun AUColor(token: ColorToken, opacity: Float): Color {
    val color = AUColor(token)
    // The given opacity overwrites any alpha the token color had.
    return color.copy(alpha = opacity)
}

@Composable
fun AUSize(token: SizeToken): Dp {
    if (LocalInspectionMode.current) {
        // Same inspection shortcut as colors: only the normal size, and the token must exist in
        // the local map.
        val dynamicSize = AUTokenLocalData.mSizeMap[token]!!
        return Dp(dynamicSize.normal)
    }
    val dynamicSize = remember(token) {
        AUExecutorManager.tokenService.getSizeToken(token)
    }
    return AUSize(dynamicSize)
}

@Composable
fun AUSize(dSize: DynamicSize): Dp {
    val normal = dSize.normal
    val viewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    val viewModel = remember(viewModelStore) {
        AUTokenViewModel.get(viewModelStore)
    }
    // Sizes switch on old mode only; dark mode has no effect here.
    val dynamicSizeValue = if (viewModel == null) normal else if (viewModel.isOldMode.value) dSize.old else dSize.normal
    return Dp(dynamicSizeValue)
}

@Composable
fun rememberViewModelStoreOwner(): ViewModelStoreOwner {
    val viewModelStoreOwner = remember { UIModeViewModelStoreOwner() }
    // Keyed on Unit, so the effect is set up once and stays for as long as this call remains in
    // composition.
    DisposableEffect(Unit, ViewModelStoreOwnerDisposable(viewModelStoreOwner, 1) as DisposableEffectScope.() -> DisposableEffectResult)
    return viewModelStoreOwner
}

// When disabled, AUDynamicColor returns the given fallback color as is.
@JvmField internal val darkModeLazy = lazy { AUExecutorManager.config.getBoolean("ig_enable_dynamic_alpha_color", false) }

/**
 * Fixed translucent colors that AUDynamicColor returns in place of the fallback.
 */
val lightModeColor: Color = Color.Black.copy(alpha = 0.4f)
val darkModeColor: Color = Color.White.copy(alpha = 0.6f)

@Composable
fun AUDynamicColor(fallback: Color?): Color {
    // The fallback wins only when the flag is off and a fallback exists; a null fallback always
    // leads to a mode color.
    if (!darkModeLazy.value && fallback != null) {
        return fallback
    }
    val viewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    val viewModel = remember(viewModelStore) {
        AUTokenViewModel.get(viewModelStore)
    }
    // A null view model counts as light mode.
    return if (viewModel?.isDarkMode?.value == true) {
        darkModeColor
    } else {
        lightModeColor
    }
}

@Composable
fun AUImageBitmap(dBitmap: DynamicImageBitmap): ImageBitmap? {
    var asset = dBitmap.normal
    val viewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    val viewModel = remember(viewModelStore) {
        AUTokenViewModel.get(viewModelStore)
    }
    // Without a view model the asset stays at its normal variant.
    viewModel?.let {
        asset = if (it.isDarkMode.value) dBitmap.dark else dBitmap.normal
    }
    return asset
}

@Composable
fun AUIntSize(dSize: DynamicIntSize): Int {
    var resSize = dSize.normal
    val viewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    val viewModel = remember(viewModelStore) {
        AUTokenViewModel.get(viewModelStore)
    }
    // With a view model present, the dark size is used only while isDarkMode is true.
    viewModel?.let {
        resSize = if (it.isDarkMode.value) dSize.dark else dSize.normal
    }
    return resSize
}

@Composable
fun AUPointF(dPointF: DynamicPointF): PointF {
    var point = dPointF.normal
    val viewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    val viewModel = remember(viewModelStore) {
        AUTokenViewModel.get(viewModelStore)
    }
    // Same rule as the other dark-mode helpers: normal unless a view model reports dark mode.
    viewModel?.let {
        if (it.isDarkMode.value) {
            point = dPointF.dark
        } else {
            point = dPointF.normal
        }
    }
    return point
}
