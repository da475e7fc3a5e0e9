/*
 * Caches fonts from the platform loaders for the life of the process: one icon font, and one
 * Alipay number font per weight. Both accessors are composable because the loaders they call are.
 * Each value is loaded during the first composition that asks for it.
 */
package com.alipay.multiplatform.kmp.widgets.antui.iconfont

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.platform.loadAlipayNumberFont
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.platform.loadIconFont

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object IconFontManager {

    /**
     * 图标字体缓存
     */
    private var iconFontFamily: FontFamily? = null

    /**
     * alipay 数字字体缓存
     */
    private val alipayNumberFontCache = mutableMapOf<FontWeight?, FontFamily?>()

    /**
     * @param weight FontWeight 字体粗细
     */
    @Composable
    fun getAlipayNumberFont(weight: FontWeight? = FontWeight.Normal): FontFamily? {
        // This checks containsKey rather than testing for null, so a null load result is stored
        // and not retried. A null weight is a key of its own.
        if (alipayNumberFontCache.containsKey(weight)) {
            return alipayNumberFontCache[weight]
        } else {
            return loadAlipayNumberFont(weight = weight).also {
                alipayNumberFontCache[weight] = it
            }
        }
    }


    /**
     * 图标字体
     */
    internal val fontFamily: FontFamily?
        @JvmName("getFontFamily")
        @Composable
        get() {
            // A null result leaves the field null, so loading is tried again on the next read.
            if (iconFontFamily == null) {
               iconFontFamily =  loadIconFont()
            }
            return iconFontFamily
        }
}
