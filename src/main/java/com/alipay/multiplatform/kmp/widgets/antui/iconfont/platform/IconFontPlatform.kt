/*
 * Resolves the icon font and the number font as Compose font families read from the app's assets.
 * Each picks between two asset paths by FontConfig.fontConfig and gives null, after logging, when
 * the asset cannot be opened.
 */
package com.alipay.multiplatform.kmp.widgets.antui.iconfont.platform

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.FontConfig
import com.alipay.multiplatform.kmp.widgets.antui.resource.AUResourceManager

// Android side of IconFontManager: the fonts are assets, at the paths preloadIconFont warms up
// (fontConfig 1: the bundled asset names, else the files under the resource directory).

@Composable
internal fun loadIconFont(): FontFamily? =
    loadAssetFont(if (FontConfig.fontConfig == 1) "default/default.ttf" else AUResourceManager.dir + "/font/default.ttf", FontWeight.Normal)

@Composable
internal fun loadAlipayNumberFont(weight: FontWeight? = FontWeight.Normal): FontFamily? =
    loadAssetFont(
        if (FontConfig.fontConfig == 1) "antui_res/AlipayNumber.ttf" else AUResourceManager.dir + "/font/AlipayNumber.ttf",
        weight ?: FontWeight.Normal
    )

@Composable
private fun loadAssetFont(path: String, weight: FontWeight): FontFamily? {
    val assets = LocalContext.current.assets
    return try {
        // Opening and closing the asset first makes a missing file throw here, inside the try, so
        // it is logged and returned as null rather than surfacing later when the family is used.
        assets.open(path).close()
        FontFamily(Font(path, assets, weight))
    } catch (e: Throwable) {
        AUExecutorManager.logger.w("IconFont", "load font $path error: ", e)
        null
    }
}
