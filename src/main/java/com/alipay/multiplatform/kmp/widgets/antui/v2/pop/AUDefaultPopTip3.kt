/*
 * Draws a transparent 18dp square button that runs the caller's onClick when tapped, with its
 * visible content taken from the shared lambda-1 of ComposableSingletons$AUPopTipViewKt.
 */
package com.alipay.multiplatform.kmp.widgets.antui.v2.pop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUButton
import com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonDefaults

/**
 * description : 弹窗的按钮
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUDefaultPopTip3(
    private val onClick: () -> Unit
) {
    /**
     * Padding comes before size in the modifier chain, so the 10dp top and end gaps sit outside
     * the 18dp tap area rather than shrinking it.
     */
    @Composable
    operator fun invoke() {
        // Container color, content color and background are all transparent, so the button paints
        // no fill of its own, and zero content padding gives the content the full 18dp.
        AUButton(
            onClick = { onClick() },
            modifier = Modifier
                .padding(top = 10.dp, end = 10.dp)
                .size(18.dp)
                .background(Color.Transparent),
            shape = RoundedCornerShape(0.dp),
            contentPadding = PaddingValues(all = 0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = Color.Transparent
            ),
            elevation = ButtonDefaults.elevation(),
            content = `ComposableSingletons$AUPopTipViewKt`.`lambda-1`
        )
    }
}
