/*
 * Lays out a dialog's bottom buttons: either one full-width main button, or an outline button and
 * a main button side by side. btn1 is always the main button. btn, when not null, becomes the
 * outline button on the left. Each button takes its action, title, enable flag and extra modifier
 * from its own AUDialogBottomBtn.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.button.AUEllipsisMainButton
import com.alipay.multiplatform.kmp.widgets.antui.button.AUEllipsisOutlineButton

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUDialogKtAUDialogBtnView1(
    private val btn: AUDialogBottomBtn?,
    private val btn1: AUDialogBottomBtn
) {
    @Composable
    operator fun invoke() {
        // A null btn selects the single-button layout.
        if (btn == null) {
            // The caller's btn1.modifier is chained after the default fillMaxWidth and 24 dp
            // horizontal padding. It is added to them rather than replacing them.
            AUEllipsisMainButton(
                onClick = btn1.action,
                title = btn1.titleStr,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).then(
                    btn1.modifier
                ),
                enabled = btn1.enable
            )
        } else {
            // The Row uses the same 24 dp horizontal padding as the single-button layout, so both
            // layouts have the same side insets.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons use weight 1f with fill, so they split the width left after padding
                // and the spacer equally. For example, a 360 dp row gives 360 − 48 − 12 = 300 dp,
                // which is 150 dp per button.
                AUEllipsisOutlineButton(
                    onClick = btn.action,
                    title = btn.titleStr,
                    modifier = Modifier.weight(weight = 1f, fill = true).then(
                        btn.modifier
                    ),
                    enabled = btn.enable
                )

                Spacer(Modifier.width(12.dp))

                // The main button sits on the right, after the spacer. Its own modifier, like the
                // outline button's, is applied after the weight.
                AUEllipsisMainButton(
                    onClick = btn1.action,
                    title = btn1.titleStr,
                    modifier = Modifier.weight(weight = 1f, fill = true).then(
                        btn1.modifier
                    ),
                    enabled = btn1.enable
                )
            }
        }
    }
}
