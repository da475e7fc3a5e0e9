/*
 * Converts between dp and px and reports the screen size in px or dp. The Composable overloads
 * read the density from LocalDensity through getDensity, so they must run inside composition,
 * while px2dp with an explicit density and screenSizePX can be called anywhere.
 */
package com.alipay.multiplatform.common.mpaas_content_api.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.platform.getDensity
import com.alipay.multiplatform.kmp.utils.getScreenSizePlatform

// 屏幕工具类
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_content_api",
    ExportJarName = "unknown",
    Level = "product",
    Product = "内容KMP基础框架"
)
object ScreenUtils {

    /**
     * dp转换成px
     */
    @Composable
    fun dp2px(dp: Float): Float {
        // Example: at density 3, 10 dp gives 30 px.
        return dp * getPlatformDensity()
    }

    /**
     * dp转换成px
     */
    @Composable
    fun dp2px(dp: Int): Float {
        return dp * getPlatformDensity()
    }

    /**
     * px转换成dp
     */
    @Composable
    fun px2dp(px: Float): Float {
        return px / getPlatformDensity()
    }

    /**
     * px转换成dp
     */
    @Composable
    fun px2dp(px: Int): Float {
        return px / getPlatformDensity()
    }

    /**
     * px转换成dp（使用给定的密度）
     */
    fun px2dp(density: Float, px: Float): Float {
        // A zero density gives Infinity or NaN, since Float division does not throw.
        return px / density
    }

    // 获取屏幕尺寸
    fun screenSizePX(): Size {
        return getScreenSizePlatform()
    }

    @Composable
    fun screenWidthDp(): Float {
        // Screen size comes in px, so it is divided by the current density to give dp.
        return px2dp(screenSizePX().width)
    }

    @Composable
    fun screenHeightDP(): Float {
        return px2dp(screenSizePX().height)
    }

    // 获取平台密度
    @Composable
    fun getPlatformDensity(): Float {
        // Every Composable conversion here uses this value.
        return getDensity(LocalDensity.current.density * 1.0f)
    }
}
