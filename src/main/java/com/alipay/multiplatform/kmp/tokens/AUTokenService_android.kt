/*
 * Converts the native AntUI design tokens into the shared token types: colors, gradients,
 * opacities and sizes, each read from AUTokenManager and keyed by the shared enums. Native keys
 * are matched to enum constants by name, and keys without a matching constant are skipped.
 * Gradients and colors are read twice, once per boolean variant, and paired into dynamic values.
 * The file also reports the screen size in dp, dark mode and the big-font mode, and registers
 * UI-mode callbacks that notify AUTokenService. Every lookup resolves its Context through
 * context() at call time.
 */
package com.alipay.multiplatform.kmp.tokens

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.Keep
import com.alipay.mobile.antui.tokens.AUTokenManager
import com.alipay.mobile.antui.tokens.gradient.drawable.GradientTokenDrawable
import com.alipay.mobile.antui.tokens.utils.ColorUtils
import com.alipay.mobile.antui.utils.DensityUtil
import com.alipay.mobile.antui.utils.ToolUtils
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.settings.SettingsManager
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicFloat
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicGradient
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicPointF
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicSize
import com.alipay.multiplatform.kmp.widgets.antui.tokens.GradientData
import com.alipay.multiplatform.kmp.widgets.antui.tokens.GradientToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.OpacityToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.PointF
import com.alipay.multiplatform.kmp.widgets.antui.tokens.SizeToken
import androidx.compose.ui.geometry.Size as k

/**
 * Maps each caller's hash to its registered callback, so a second registration is ignored and
 * unregistering finds the exact callback object that was registered.
 */
val uiModeListeners: HashMap<String, AUTokenManager.UiModeChangeCallback> = HashMap()

/**
 * Output has the same length and order as the input.
 */
fun colorInt2Long(intColors: IntArray): LongArray {
    val longColors = mutableListOf<Long>()
    for (color in intColors) {
        // The text round trip keeps the signed value, so an int with the top bit set gives a
        // negative Long, e.g. -16777216 gives "-1000000" and then -16777216.
        val hexString = color.toString(16)
        val longValue = hexString.toLong(16)
        longColors.add(longValue)
    }
    return longColors.toLongArray()
}

/**
 * Color strings go through ColorUtils and then colorInt2Long; start, end and location are copied
 * straight from the drawable's model.
 */
private fun getGradientData(gradientModel: GradientTokenDrawable): GradientData {
    val gradientDataModel = gradientModel.gradientModel;
    // Resolving the strings needs the current Context from context().
    val colorInts = ColorUtils.colorStringArr2IntArr(gradientDataModel.colors, context())
    val longArr = colorInt2Long(colorInts)
    val start = PointF(gradientDataModel.startPoint.x, gradientDataModel.startPoint.y)
    val end = PointF(gradientDataModel.endPoint.x, gradientDataModel.endPoint.y)
    val location = gradientDataModel.location
    return GradientData(longArr, start, end, location)
}

/**
 * Builds the drawable twice, with false and then with true, and treats the two results as the
 * normal and dark variants.
 */
private fun getGradientToken(token: GradientToken): DynamicGradient {
    // The native enum is looked up by the shared constant's name, so a name with no native
    // counterpart throws IllegalArgumentException to the caller.
    val dynamicGradientModelNormal =
        AUTokenManager.gradientTokenDrawable(
            context(),
            com.alipay.mobile.antui.tokens.GradientToken.valueOf(token.toString()),
            false
        )

    val dynamicGradientModelDark =
        AUTokenManager.gradientTokenDrawable(
            context(),
            com.alipay.mobile.antui.tokens.GradientToken.valueOf(token.toString()),
            true
        )

    val gradientDataNormal: GradientData = getGradientData(dynamicGradientModelNormal)
    val gradientDataDark: GradientData = getGradientData(dynamicGradientModelDark)

    return createDynamicGradient(gradientDataNormal, gradientDataDark)
}

/**
 * The result has exactly as many colors and locations as the normal gradient; extra dark entries
 * are ignored.
 */
private fun createDynamicGradient(normal: GradientData, dark: GradientData): DynamicGradient {
    val dynamicColorList = mutableListOf<DynamicColor>()
    var darkIndex = 0
    for (normalColor in normal.colors) {
        // When dark is shorter, its last entry is reused, e.g. 3 normal and 2 dark colors give the
        // pairs (n0,d0), (n1,d1), (n2,d1). Dark needs at least one entry whenever normal has any,
        // or the index becomes -1.
        if (darkIndex >= dark.colors.size) {
            darkIndex = dark.colors.size - 1
        }
        dynamicColorList.add(DynamicColor(normalColor, dark.colors[darkIndex]))
        darkIndex++
    }

    val dynamicColorLocationList = mutableListOf<DynamicFloat>()
    darkIndex = 0
    // Locations are paired by the same clamping rule as colors.
    for (normalLocation in normal.location) {
        if (darkIndex >= dark.location.size) {
            darkIndex = dark.location.size - 1
        }
        dynamicColorLocationList.add(DynamicFloat(normalLocation, dark.location[darkIndex]))
        darkIndex++
    }
    return DynamicGradient(
        dynamicColorList,
        DynamicPointF(normal.startPoint, dark.startPoint),
        DynamicPointF(normal.endPoint, dark.endPoint),
        dynamicColorLocationList
    )
}

/**
 * Keys come from the map read with true; a key is kept only if it names a ColorToken constant and
 * has a non-null value in the map read with false.
 */
fun getColorTokensPlatform(): HashMap<ColorToken, DynamicColor> {
    val lightColorMap: Map<String, Int>? = AUTokenManager.getColorIntTokens(context(), true)
    val darkColorMap: Map<String, Int>? = AUTokenManager.getColorIntTokens(context(), false)
    val mapColor: HashMap<ColorToken, DynamicColor> = HashMap()

    // Both maps must be non-null, or the !! throws NullPointerException.
    for ((key, lightValue) in lightColorMap!!) {
        try {
            val enumconstant :ColorToken = ColorToken.valueOf(key)
            if (darkColorMap!!.containsKey(key)) {
                val darkValue = darkColorMap[key]
                if(darkValue != null){
                    mapColor[enumconstant] = DynamicColor(darkValue.toLong(), lightValue.toLong())
                }
            }
        }catch (e: IllegalArgumentException) {
            println( "No enum constant for: $key")
        }
    }
    return mapColor
}

/**
 * Tokens are added in order, and one try covers all three, so if the second lookup throws, the map
 * keeps only the first entry.
 */
fun getGradientTokensPlatform(): HashMap<GradientToken, DynamicGradient> {
    val mapGradient: HashMap<GradientToken, DynamicGradient> = HashMap()
    try {
        val gradientBrandHeader: GradientToken = GradientToken.GRADIENT_BRAND_HEADER
        mapGradient[gradientBrandHeader] = getGradientToken(gradientBrandHeader)
        val gradientWhatHeader: GradientToken = GradientToken.GRADIENT_WATHET_HEADER
        mapGradient[gradientWhatHeader] = getGradientToken(gradientWhatHeader)
        val gradientRadialBrandHeader: GradientToken = GradientToken.GRADIENT_RADIAL_BRAND_HEADER
        mapGradient[gradientRadialBrandHeader] = getGradientToken(gradientRadialBrandHeader)
    } catch (e: IllegalArgumentException) {
        println("No enum constant for: GradientToken")
    }
    return mapGradient

}

/**
 * Opacities have a single value per token, so no second variant is read.
 */
fun getOpacityTokenPlatform(): HashMap<OpacityToken, Float> {
    val colorAlphaTokens: Map<String, Float>? = AUTokenManager.getColorAlphaTokens(context())
    val mapOpacity: HashMap<OpacityToken, Float> = HashMap()
    // A null alpha map throws at the !!; unknown keys are printed and skipped.
    for ((key, lightValue) in colorAlphaTokens!!) {
        try {
            val enumconstant :OpacityToken = OpacityToken.valueOf(key)
            mapOpacity[enumconstant] = lightValue
        }catch (e: IllegalArgumentException) {
            println( "No enum constant for: $key")
        }
    }
    return mapOpacity
}

/**
 * Keys come from the max-size map and are kept only when the default map also has a non-null
 * value.
 */
fun getSizeTokensPlatform(): HashMap<SizeToken, DynamicSize> {
    val maxSizeTokenMap: Map<String, Float>?  =  AUTokenManager.getSizeTokenManager(context()).getMaxSizeTokenMap(context())
    val minSizeTokenMap: Map<String, Float>?  =  AUTokenManager.getSizeTokenManager(context()).getDefaultSizeTokenMap(context())
    val mapSize: HashMap<SizeToken, DynamicSize> = HashMap()
    for ((key, lightValue) in maxSizeTokenMap!!) {
        try {
            val enumconstant :SizeToken = SizeToken.valueOf(key)
            if(minSizeTokenMap!!.containsKey(key)){
                val darkValue = minSizeTokenMap[key]
                if(darkValue != null){
                    // Both values are pixels converted to dp with the current Context's density;
                    // the default value is passed first and the max value second.
                    mapSize[enumconstant] = DynamicSize(DensityUtil.px2dip(context(),darkValue).toFloat(), DensityUtil.px2dip(context(),lightValue).toFloat())
                }
            }
        }catch (e: IllegalArgumentException) {
            println( "No enum constant for: $key")
        }
    }
    return mapSize
}

/**
 * Pixel dimensions from ToolUtils are converted to dp, with index 0 as width and index 1 as
 * height.
 */
fun getScreenSizePlatform(): k {
    val screenWidth_Height: IntArray = ToolUtils.getScreenWidth_Height(context())
    val width = DensityUtil.px2dip(context(),screenWidth_Height[0].toFloat()).toFloat()
    val height = DensityUtil.px2dip(context(),screenWidth_Height[1].toFloat()).toFloat()
    // width in the high 32 bits, height in the low 32 bits
    return k(width, height)
}

fun isDarkModePlatform(): Boolean {
    val baseContext = LauncherApplicationAgent.getInstance().baseContext;
    // Only the app-level mode is checked first; an explicit yes or no wins, and any other mode
    // counts as light.
    return when (AUTokenManager.getCurrentAppUiMode(baseContext)) {
        AUTokenManager.UiMode.MODE_NIGHT_FOLLOW_SYSTEM -> {
            try {
                // Follow-system mode reads Resources.getSystem(), the system-wide configuration
                // rather than the app's own resources.
                val resources = Resources.getSystem()
                val configuration = resources.configuration
                val uiMode = configuration.uiMode
                val isDarkMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK) ==  Configuration.UI_MODE_NIGHT_YES
                AUExecutorManager.logger.i(
                    "AUTokenService",
                    "followSys context $baseContext isDarkMode $isDarkMode, uiMode:$uiMode, resources:${System.identityHashCode(resources)}, configuration :${System.identityHashCode(configuration)}"
                )
                isDarkMode
            } catch (e:Throwable) {
                AUExecutorManager.logger.w("AUTokenService", "followSys isDarkModePlatform error", e)
                false
            }
        }
        AUTokenManager.UiMode.MODE_NIGHT_YES -> true
        AUTokenManager.UiMode.MODE_NIGHT_NO -> false
        else -> false

    }
}

/**
 * True only when the app mode setting equals "bigFontSize" exactly.
 */
fun isOldModePlatform(): Boolean{
    return SettingsManager.getInstance().settings.appMode == "bigFontSize"
}

/**
 * Registering the same hash twice leaves the first callback in place and adds nothing to
 * AUTokenManager.
 */
fun registerUIModeChangeListenerPlatform(hash: String) {
    if (uiModeListeners.containsKey(hash)) return

    val callback = object : AUTokenManager.UiModeChangeCallback {
        // The uiMode argument is ignored; every change triggers the same
        // AUTokenService.onUIModeChanged refresh.
        @Keep
        override fun uiModeChanged(uiMode: AUTokenManager.UiMode?) {
            AUTokenService.onUIModeChanged()
        }
    }
    uiModeListeners[hash] = callback
    AUTokenManager.registerUiModeChange(callback)
}

/**
 * An unknown hash does nothing; otherwise the entry is removed from the map and its callback is
 * handed to AUTokenManager.
 */
fun unregisterUIModeChangeListenerPlatform(hash: String) {
    if (uiModeListeners.containsKey(hash)) {
        AUTokenManager.unregisterUiModeChange(uiModeListeners.remove(hash))
    }
}

/**
 * Prefers the top activity and falls back to the application context when there is none.
 */
fun context(): Context? {
    val activityFromTop: Context? = LauncherApplicationAgent.getInstance().microApplicationContext.topActivity.get()
    return if (activityFromTop != null) activityFromTop else LauncherApplicationAgent.getInstance().applicationContext
}
