package com.alipay.multiplatform.kmp.widgets.antui.lottie.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.LazyHolder
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.DrawableResource

/**
 * Lottie loading file access utility class that provides access to various loading animation JSON files.
 *
 * This utility class manages access to various loading animation files used throughout the application,
 * including refresh indicators, loading spinners, and full-screen loading animations.
 * It reads the file contents through `AULottieCache`.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
public object AULottieFileUtils {
    // Default color for Lottie animations - a medium gray
    public val lottieDefaultColor: Color = Color(0x999999)
    // 透明灰色
    public val lottieAlphaGrayColor: Color = Color(0x99CCCCCC)

    // 默认Lottie颜色
    public val lottieDefaultWhite: Color = Color(0x99FFFFFF)

    private fun getColoredLottieJson(a: Float, r: Float, g: Float, b: Float, fileName: String): String {
        // A missing file yields an empty base, and every replace is then a no-op, so the result is
        // an empty string.
        val base = AULottieCache.getFileJson(fileName) ?: ""
        // Alpha values outside 1..255 fall back to full opacity
        val isAlphaChannel = if (a in 1.0..255.0) {
            ((a / 255f) * 100).toInt()
        } else {
            100
        }
        // Channels are scaled to 0..1 as Float text. For example, 153 becomes "0.6".
        val vr = (r / 255f).toString()
        val vg = (g / 255f).toString()
        val vb = (b / 255f).toString()

        // Each placeholder is replaced together with its surrounding quotes, so the JSON string
        // token becomes a bare number in the output. For a Color with alpha 0x99 and white
        // channels, this yields 1.0 for each channel and 60 for alpha.
        return base.replace("\"###1#\"", vr).replace("\"###2#\"", vg).replace("\"###3#\"", vb).replace("\"###a#\"", isAlphaChannel.toString())
    }

    /**
     * Generates a full-page Lottie animation with the specified RGB color.
     *
     * @param r Red component (0-255)
     * @param g Green component (0-255)
     * @param b Blue component (0-255)
     * @return JSON string representing the colored Lottie animation
     */
    private fun getFullLoadingAnimationRgb(r: Int, g: Int, b: Int): String {
        val base = AULottieCache.getFileJson("antui_full_loading.json") ?: ""
        // Alpha is always fixed at 1 here. For example, (153, 153, 153) gives [0.6,0.6,0.6,1].
        val color = "[${r / 255f},${g / 255f},${b / 255f},1]"
        return base.replace("@{FORE_COLOR}", color)
    }

    /**
     * Provides the default full-page loading animation.
     * This version can be used in Compose environments.
     *
     * @return JSON string representing the default full-page loading animation
     */
    @Composable
    public fun getFullLoadingAnimationDefault(): String {
        // These channels match those of lottieDefaultColor. The alpha in the file is fixed at 1.
        return getFullLoadingAnimationRgb(153, 153, 153)
    }

    /**
     * Provides the full-page loading animation with a white color.
     * This version can be used in Compose environments.
     *
     * @return JSON string representing the white full-page loading animation
     */
    @Composable
    public fun getFullLoadingAnimationWhite(): String {
        return getFullLoadingAnimationRgb(255, 255, 255)
    }

    /**
     * Provides a loading animation in the brand color.
     * This version can only be used inside Compose.
     */
    @Composable
    public fun getLoadingAnimation(): String {
        return getLoadingAnimation(AUColor(ColorToken.COLOR_BRAND1))
    }

    /**
     * Generates a general loading animation with the specified alpha, RGB color components.
     *
     * @param alpha Alpha channel value (0-255)
     * @param red Red component (0-255)
     * @param green Green component (0-255)
     * @param blue Blue component (0-255)
     * @return JSON string representing the colored loading animation
     */
    internal fun getLoadingAnimation(alpha: Float, red: Float, green: Float, blue: Float): String {
        return getColoredLottieJson(alpha, red, green, blue, "antui_loading.json")
    }

    /**
     * Generates a general loading animation for the specified color component.
     * This version can only be used inside Compose.
     *
     * @param color Color component
     * @return JSON string representing the colored loading animation
     */
    @Composable
    public fun getLoadingAnimation(color: Color): String {
        // The colour is resolved by the caller, so this composable adds no theme observation of
        // its own.
        return getLoadingAnimationNonComposable(color)
    }

    /**
     * Generates a general loading animation for the specified color component in an asynchronous environment.
     * This version can only be used inside Compose.
     *
     * @param color Color component
     * @return JSON string representing the colored loading animation
     */
    @Composable
    public fun getLoadingAnimationAsync(color: Color): String {
        // 常量定义
        val RGB_SCALE = 255f

        // 提取颜色成分值
        val alpha = color.alpha * RGB_SCALE
        val red = color.red * RGB_SCALE
        val green = color.green * RGB_SCALE
        val blue = color.blue * RGB_SCALE

        // The result is empty until the first load finishes. The load reruns whenever color
        // changes, and any exception leaves an empty result.
        val json by produceState(initialValue = "", key1 = color) {
            try {
                // Reading the file and doing the string replacement happen on Dispatchers.Default,
                // off the composition thread.
                value = withContext(Dispatchers.Default) {
                    getLoadingAnimation(alpha, red, green, blue)
                }
            } catch (e: Exception) {
                value = ""
            }
        }
        return json
    }

    /**
     * Generates a general loading animation in the default gray color.
     * This version can only be used inside Compose.
     */
    @Composable
    public fun getLoadingAnimationCCC(): String {
        // Color(0x999999) has an alpha byte of 0, so getColoredLottieJson falls back to full
        // opacity for this colour.
        return getLoadingAnimation(lottieDefaultColor)
    }

    /**
     * Generates a loading animation outside of Compose.
     * This version cannot respond to theme changes.
     *
     * @param color Color component
     * @return JSON string representing the colored loading animation
     */
    public fun getLoadingAnimationNonComposable(color: Color): String {
        // 常量定义
        val RGB_SCALE = 255f

        // 提取颜色成分值
        val alpha = color.alpha * RGB_SCALE
        val red = color.red * RGB_SCALE
        val green = color.green * RGB_SCALE
        val blue = color.blue * RGB_SCALE

        return getLoadingAnimation(alpha, red, green, blue)
    }

    /**
     * Get the loading animation in white color.
     */
    @Composable
    public fun getLoadingAnimationWhite(): String {
        return getLoadingAnimation(lottieDefaultWhite)
    }

    /**
     * Gets the Zhi loading animation asynchronously.
     * Starts with an empty string and then holds the JSON of the chosen file:
     * `antui_loading_zhi.json` when [brandColor] is true or in dark mode,
     * otherwise `antui_loading_zhi_gray.json`.
     *
     * @return JSON string representing the Zhi loading animation.
     */
    @Composable
    public fun getZhiLoadingAnimationAsync(brandColor: Boolean? = null): String {
        // File name of the animation to load
        var resultKey by remember { mutableStateOf("") }
        // Both false and null fall through to the dark-mode check. Only true forces the
        // brand-coloured file.
        if (brandColor == true) {
            resultKey = "antui_loading_zhi.json"
        } else {
            val viewModelStoreOwner = LocalUIModeViewModelStoreOwner.current
            // This is keyed by the store, so a different owner gets its own view model looked up
            // again.
            val tokenViewModel = remember(viewModelStoreOwner?.viewModelStore) {
                AUTokenViewModel.get(viewModelStoreOwner?.viewModelStore)
            }
            // With no view model, resultKey keeps its previous value, which is initially the empty
            // string.
            tokenViewModel?.let {
                resultKey = if (it.isDarkMode.value) {
                    "antui_loading_zhi.json"
                } else {
                    "antui_loading_zhi_gray.json"
                }
            }
        }
        // This is keyed by the file name, so a switch between the dark and gray files triggers a
        // fresh load. A missing file becomes an empty string.
        val json by produceState(initialValue = "", key1 = resultKey) {
            try {
                value = withContext(Dispatchers.Default) {
                    AULottieCache.getFileJson(resultKey)
                } ?: ""
            } catch (e: Exception) {
                value = ""
            }
        }
        return json
    }

    /**
     * Gets the Zhi loading placeholder image together with the URL of the matching Lottie file.
     */
    @Composable
    public fun getZhiLoadingImage(isGrayState: Boolean? = null): Pair<DrawableResource, String> {
        // Passing true returns the same pair that dark mode returns.
        if (isGrayState == true) {
            return Pair(LazyHolder.lazyItem6.value as DrawableResource, "https://assets.example/lottie/zhi-loading-dark.json")
        }
        val viewModelStoreOwner = LocalUIModeViewModelStoreOwner.current
        val tokenViewModel = remember(viewModelStoreOwner?.viewModelStore) {
            AUTokenViewModel.get(viewModelStoreOwner?.viewModelStore)
        }
        var resourceId = LazyHolder.lazyItem7.value as DrawableResource
        var url = "https://assets.example/lottie/zhi-loading-dark.json"
        // A null view model is treated like light mode, giving the gray placeholder with the
        // light-mode URL.
        if (tokenViewModel?.isDarkMode?.value == true) {
            // Dark mode
            resourceId = LazyHolder.lazyItem6.value as DrawableResource
        } else {
            url = "https://assets.example/lottie/zhi-loading-light.json"
        }
        return Pair(resourceId, url)
    }

    /**
     * Generates a refresh animation with the specified color component.
     * This version can only be used inside Compose.
     *
     * @param color Color component
     * @return JSON string representing the colored refresh animation
     */
    @Composable
    public fun getRefreshAnimation(color: Color): String {
        return getRefreshAnimationNonComposable(color)
    }

    /**
     * Generates a refresh animation in the brand color or in white.
     * This version can only be used inside Compose.
     *
     * @param brandColor true for the brand color, false for white
     * @return JSON string representing the colored refresh animation
     */
    @Composable
    public fun getRefreshAnimation(brandColor: Boolean): String {
        // false selects the white token, not the default gray.
        return if (brandColor) {
            getRefreshAnimation(AUColor(ColorToken.COLOR_BRAND1))
        } else {
            getRefreshAnimation(AUColor(ColorToken.COLOR_WHITE))
        }
    }

    /**
     * Generates a general refresh animation in the default gray color.
     * This version can only be used inside Compose.
     */
    @Composable
    public fun getRefreshAnimationCCC(): String {
        return getRefreshAnimation(lottieDefaultColor)
    }

    public fun getRefreshAnimationNonComposable(color: Color): String {
        // 常量定义
        val RGB_SCALE = 255f

        // 提取颜色成分值
        val alpha = color.alpha * RGB_SCALE
        val red = color.red * RGB_SCALE
        val green = color.green * RGB_SCALE
        val blue = color.blue * RGB_SCALE

        // This shares the alpha rules of getColoredLottieJson, so alpha 0 renders fully opaque.
        return getColoredLottieJson(alpha, red, green, blue, "antui_refresh.json")
    }

    /**
     * Gets a refresh animation in white color.
     */
    @Composable
    public fun getRefreshAnimationWhite(): String {
        // lottieDefaultWhite has alpha 0x99, which is 153, giving an alpha value of 60.
        return getRefreshAnimation(lottieDefaultWhite)
    }

    /**
     * Gets a refresh animation in alpha gray color.
     */
    @Composable
    public fun getRefreshAnimationAlphaGray(): String {
        // This has the same alpha as white (60), with channels of 0.8 each.
        return getRefreshAnimation(lottieAlphaGrayColor)
    }
}
