/*
 * Draws a pop tip's centered body text with the same layout as AUDefaultPopTip1: horizontal
 * padding and packed color come from Ref boxes, and vertical padding is fixed at 10dp.
 */
package com.alipay.multiplatform.kmp.widgets.antui.v2.pop

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

import kotlin.jvm.internal.Ref

/**
 * description : 弹窗的文字
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUDefaultPopTip6(
    private val startPadding: Ref.FloatRef,
    private val endPadding: Ref.FloatRef,
    private val color: Ref.LongRef,
    private val text: String,
) {
    /**
     * Ref.FloatRef and Ref.LongRef are plain mutable boxes read at composition, so the caller must
     * set element before this composes; later writes are not observed as state.
     */
    @Composable
    operator fun invoke() {
        // With two 20sp lines, the text block is at most 40sp tall plus 20dp of vertical padding
        // before the ellipsis cuts the rest.
        AUText(
            text = text,
            modifier = Modifier.padding(
                start = startPadding.element.dp,
                top = 10.dp,
                end = endPadding.element.dp,
                bottom = 10.dp
            ),
            // the ref holds the packed color value, not an ARGB int
            color = Color(color.element.toULong()),
            fontSize = (14).dp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            lineHeight = 20.sp,
            maxLines = 2,
        )
    }
}
