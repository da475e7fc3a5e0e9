package com.alipay.multiplatform.kmp.widgets.antui.pop

import org.jetbrains.compose.resources.DrawableResource

/**
 * 反馈选项数据类
 *
 * @param icon 图标资源
 * @param text 选项文字
 * @param tag 选项唯一标记,默认使用[text]作为标记
 * @param itemClickable 是否可点击, true 可点击, false 不可点击, 默认为 true
 *
 */
data class AUFeedbackOptionItem(
    val icon: DrawableResource,
    val text: String,
    val tag: Any = text,
    val itemClickable: Boolean = true,
) {
    /**
     * The text is wrapped in single quotes, while the icon and tag print through their own
     * toString.
     */
    override fun toString(): String =
        "AUFeedbackOptionItem(icon=$icon, text='$text', tag=$tag, itemClickable=$itemClickable)"
}
