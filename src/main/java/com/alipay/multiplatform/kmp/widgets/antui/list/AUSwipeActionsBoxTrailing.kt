package com.alipay.multiplatform.kmp.widgets.antui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import com.alipay.mobile.framework.MpaasClassInfo
import org.jetbrains.compose.resources.DrawableResource

/**
 * AUSwipeActionsBox中的列表项
 *
 * @param modifier 修饰符
 * @param title 标题
 * @param subtitle 子标题
 * @param description 描述
 * @param icon 图标
 * @param rightType 右部布局类型
 * @param trailingText 右部文字
 * @param trailingSubtext 右部小文字
 * @param onClick 点击回调
 * @param spacing 外间距
 *
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "multiplatform-common-kmp_framework_ui", Product = ":multiplatform-common-kmp_framework_ui")
internal class AUSwipeActionsBoxTrailing (
    val modifier: Modifier,
    val title: String,
    val subtitle: String,
    val description: String,
    val icon: DrawableResource,
    val rightType: RightContentType,
    val trailingText: String,
    val trailingSubtext: String,
    val onClick: () -> Unit,
    val spacing: Float,
) {

    /**
     * Renders one AUListItem. Every field is passed through unchanged except spacing.
     */
    @Composable
    operator fun invoke() {
        // Read during composition, so the margin follows the current density.
        val density = LocalDensity.current

        // spacing reaches AUListItem only as lrMargin, through density.y0.
        AUListItem(
            modifier = modifier,
            lrMargin = density.y0(spacing),
            title = title,
            subtitle = subtitle,
            description = description,
            icon = icon,
            rightType = rightType,
            trailingText = trailingText,
            trailingSubtext = trailingSubtext,
            onClick = onClick,
        )
    }
}
