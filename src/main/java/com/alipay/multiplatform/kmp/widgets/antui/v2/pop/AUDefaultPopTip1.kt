/*
 * Draws a pop tip's centered text, taking horizontal padding and color from caller-owned Ref boxes
 * and using fixed 10dp vertical padding.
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
class AUDefaultPopTip1(
    private val startPadding: Ref.FloatRef,
    private val endPadding: Ref.FloatRef,
    private val color: Ref.LongRef,
    private val text: String,
) {
    /**
     * Ref elements are read at composition; a Ref is not Compose state, so changing one later does
     * not recompose this text by itself.
     */
    @Composable
    operator fun invoke() {
        // Wraps to at most two 20sp lines, then ellipsizes; for example, startPadding.element =
        // 12f gives a 12dp start inset.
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
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
