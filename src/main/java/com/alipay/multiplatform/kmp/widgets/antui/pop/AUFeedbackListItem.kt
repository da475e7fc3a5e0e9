/*
 * Holds the data for one row of a feedback list: its title, item type, optional right-button text,
 * option items, a tag, whether it is clickable, and a Compose Modifier.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.ui.Modifier
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 反馈列表项
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
/**
 * As a data class, equals and copy cover every constructor property, including modifier and tag.
 */
data class AUFeedbackListItem(
    val title: String,
    val itemType: AUFeedbackItemType,
    val rightButtonText: String = "",
    val optionItems: List<AUFeedbackOptionItem> = mutableListOf(),
    // 默认使用 title 作为 tag
    val tag: Any = title,
    val itemClickable: Boolean = true,
    val modifier: Modifier = Modifier
) {
    override fun toString(): String {
        // The modifier is left out of this text, but optionItems and tag are included through
        // their own toString.
        return "AUFeedbackListItem(title='$title', itemType=$itemType, rightButtonText='$rightButtonText', tag=$tag, itemClickable=$itemClickable, optionItems=$optionItems)"
    }
}
