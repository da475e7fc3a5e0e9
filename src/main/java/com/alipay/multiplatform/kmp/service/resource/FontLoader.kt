/*
 * Turns raw font bytes into a Compose FontFamily state through a platform loader, and picks the
 * cache file name that loader receives. Because load uses remember, it must run inside
 * composition.
 */
package com.alipay.multiplatform.kmp.service.resource

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Description: 字体缓存能力，data 与 fontFamily 的转换
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class FontLoader {

    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
    companion object {
        /**
         * 加载字体并返回FontFamily
         * @param byteArray 字体二进制数据
         * @param fontWeight 字体字重
         * @param cacheName 缓存文件名
         * @return State<androidx.compose.ui.text.font.FontFamily?> androidx 的 FontFamily
         */
        @Composable
        fun load(byteArray: ByteArray, fontWeight: FontWeight, cacheName: String? = "kmp_font_cache.ttf"): androidx.compose.runtime.State<FontFamily?> {
            // The keys compare the array by identity, so a new array with the same content still
            // recomputes the name.
            val fileName = remember(byteArray, cacheName) {
                // A null or default name is replaced by one built from the content, e.g. 2048
                // bytes with hash 77 give kmp_font_cache_77_2048.ttf, so fonts that differ in hash
                // or size get separate files.
                if (cacheName == null || cacheName == "kmp_font_cache.ttf") {
                    "kmp_font_cache_${byteArray.contentHashCode()}_${byteArray.size}.ttf"
                } else {
                    cacheName
                }
            }
            return loadFontPlatform(byteArray, fontWeight, fileName)
        }
    }
}
