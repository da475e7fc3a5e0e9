/*
 * Holds one tab's display data: a normal icon and title, a separate icon and title for the
 * selected state, and a Compose Modifier, which defaults to the plain Modifier.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.ui.Modifier
import com.alipay.mobile.framework.MpaasClassInfo
import org.jetbrains.compose.resources.DrawableResource

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
/**
 * Only the selected title and the modifier have defaults; both icons and the normal title must
 * always be given.
 */
data class AUTabItem(
    val icon: DrawableResource,
    val title: String,
    val selectIcon: DrawableResource,
    val selectTitle: String = "",
    val modifier: Modifier = Modifier,
)
