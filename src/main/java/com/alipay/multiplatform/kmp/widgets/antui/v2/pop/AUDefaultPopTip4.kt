/*
 * Draws a 40dp rounded image for a pop tip from an optional drawable resource, set inside a 10dp
 * margin.
 */
package com.alipay.multiplatform.kmp.widgets.antui.v2.pop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage

import org.jetbrains.compose.resources.DrawableResource

/**
 * description : 弹窗的图片
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUDefaultPopTip4(
    private val icon: DrawableResource?,
) {
    /**
     * icon may be null and is passed to AUImage as is.
     */
    @Composable
    operator fun invoke() {
        // Padding comes first, so the 10dp lies outside; clip and the gray background then cover
        // the 40dp box with 8dp corners, so gray shows through transparent image pixels and the
        // whole footprint is 60dp square.
        AUImage(
            resource = icon,
            modifier = Modifier.padding(10.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFD8D8D8))
                .size(40.dp)
        )
    }
}
