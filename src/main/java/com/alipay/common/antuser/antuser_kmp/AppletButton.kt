/*
 * Draws a rounded, centered button box whose background uses normalColor when not loading and
 * loadingColor while loading, and whose click runs onClick only when not loading. The class is
 * itself a composable function: invoke just calls renderContent. That hands the label to
 * LoginComposables.ALULoadingContent along with the loading flag.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Content of the applet button: a rounded box whose background and click handling follow the loading flag. */
class AppletButton(
    val modifier: Modifier,
    val cornerRadius: Float,
    val loading: Boolean,
    val normalColor: Color,
    val loadingColor: Color,
    val onClick: () -> Unit,
    val textColor: Long,
    val textSize: Float,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(){
        renderContent()
    }

    @Composable
    fun renderContent(){
            // The click lambda is remembered with loading and onClick as keys, so a new guarded
            // lambda is built only when one of them changes. The guard reads loading again when
            // clicked, so a click during loading does nothing.
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(cornerRadius.dp))
                    .background(if (loading.not()) normalColor else loadingColor)
                    .safeClickable(onClick = remember(loading, onClick) {
                        { if (!loading) onClick() }
                    }),
                contentAlignment = Alignment.Center
            ) {
                LoginComposables.ALULoadingContent(loading, null) {
                    // The label's invoke is declared on ColumnScope, so it is called inside a Column.
                    Column {
                        // textColor arrives as a Long and is converted bit for bit to ULong for
                        // the label; textSize is passed through unchanged.
                        with(AppletButtonLabel(textColor = textColor.toULong(), textSize = textSize)) { invoke() }
                    }
                }
            }
    }
}
