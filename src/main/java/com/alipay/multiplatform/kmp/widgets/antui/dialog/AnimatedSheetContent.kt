/*
 * Wraps content supplied by the caller in a column whose top two corners are rounded by 24dp,
 * inside an animated visibility scope. The column's pointerInput runs SheetTapConsumer, which
 * takes in taps on the sheet. This keeps those taps from reaching a tap handler on an area around
 * it, such as one built with DialogTapDismissHandler.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 弹窗内容区域：顶部 24dp 圆角，区域内的点击在此被消费
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
internal class AnimatedSheetContent(
    val content: @Composable ColumnScope.() -> Unit,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .pointerInput(Unit, SheetTapConsumer),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }

}
