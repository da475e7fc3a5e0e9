/*
 * Holds the immutable settings for Markdown rendering: colors, sizes in dp, and switches for
 * LaTeX, syntax highlighting, strikethrough, task lists and tables. Kotlin lets a default
 * parameter read an earlier one, so the code block background, inline code background and code
 * text color are derived from isDarkTheme unless the caller passes them explicitly. The two
 * companion factories build a config by setting only that flag.
 */
package com.pelrilia.leopard.lpmarkdown.api

import android.graphics.Color
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Markdown 渲染配置
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
data class MarkdownConfig(
    /**
     * 是否是暗色主题，默认为暗色
     */
    val isDarkTheme: Boolean = true,
    
    /**
     * 代码块背景颜色
     */
    val codeBlockBackgroundColor: Int = if (isDarkTheme) Color.parseColor("#1E1F25") else Color.WHITE,
    
    /**
     * 行内代码背景颜色
     */
    val codeBackgroundColor: Int = if (isDarkTheme) Color.parseColor("#383B47") else Color.parseColor("#EDEFF2"),
    
    /**
     * 代码字体颜色
     */
    val codeTextColor: Int = if (isDarkTheme) Color.WHITE else Color.parseColor("#1F3B63"),
    
    /**
     * 链接文字颜色
     */
    val linkColor: Int = Color.parseColor("#1677ff"),
    
    /**
     * 表头背景颜色
     */
    val tableHeaderBackgroundColor: Int = Color.parseColor("#383B47"),
    
    /**
     * 表格文字颜色
     */
    val tableTextColor: Int = Color.WHITE,
    
    /**
     * 表格奇数行背景颜色
     */
    val tableOddRowBackgroundColor: Int = Color.parseColor("#1E1F25"),
    
    /**
     * 表格偶数行背景颜色
     */
    val tableEvenRowBackgroundColor: Int = Color.parseColor("#1E1F25"),
    
    /**
     * 表格边框颜色
     */
    val tableBorderColor: Int = Color.parseColor("#1AFFFFFF"),
    
    /**
     * 代码块顶部高度（单位：dp）
     */
    val codeBlockHeaderHeightDp: Int = 40,
    
    /**
     * 代码块文字大小
     */
    val codeBlockTextSizeDp: Int = 14,
    
    /**
     * 代码块圆角半径（单位：dp）
     */
    val codeBlockCornerRadiusDp: Int = 9,
    
    /**
     * 块级元素外边距（单位：dp）
     */
    val blockMarginDp: Int = 20,
    
    /**
     * 无序列表项目符号宽度（单位：dp）
     */
    val bulletWidthDp: Int = 6,
    
    /**
     * 段落分隔符高度（单位：dp）
     */
    val paragraphBreakHeightDp: Int = 0,
    
    /**
     * 是否启用 LaTeX 支持
     */
    val enableLatex: Boolean = true,
    
    /**
     * 是否启用语法高亮
     */
    val enableSyntaxHighlight: Boolean = true,
    
    /**
     * 是否启用删除线
     */
    val enableStrikethrough: Boolean = true,
    
    /**
     * 是否启用任务列表
     */
    val enableTaskList: Boolean = true,
    
    /**
     * 是否启用表格
     */
    val enableTable: Boolean = true
) {
    companion object {
        /**
         * 创建默认的暗色主题配置
         */
        @JvmStatic
        fun darkTheme(): MarkdownConfig {
            // Only the flag is passed, so every other field keeps its default; this gives the same
            // result as MarkdownConfig(), because isDarkTheme already defaults to true. Code text,
            // for example, resolves to Color.WHITE.
            return MarkdownConfig(
                isDarkTheme = true
            )
        }
        
        /**
         * 创建默认的亮色主题配置
         */
        @JvmStatic
        fun lightTheme(): MarkdownConfig {
            // With false, the code block background becomes white, inline code uses #EDEFF2 and
            // code text uses #1F3B63. The link and table colors and all dp sizes have fixed
            // defaults, so they are the same as in darkTheme().
            return MarkdownConfig(
                isDarkTheme = false
            )
        }
    }
}
