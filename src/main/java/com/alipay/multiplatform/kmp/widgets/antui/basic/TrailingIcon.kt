/*
 * Draws an 18 dp icon-font glyph in the assist text colour and makes it clickable. Each tap runs a
 * ToggleStateAction holding the passed boolean state.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.common.kmp_framework_ui.ToggleStateAction
import com.alipay.multiplatform.common.kmp_framework_ui.StringResources
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import org.jetbrains.compose.resources.stringResource

/**
 * The remembered action has no key, so passing a different state object later does not rebind the
 * click handler.
 */
@Composable
internal fun TrailingIcon(state: MutableState<Boolean>) {
    // The click handler is created once and kept across recompositions.
    val onClick = remember { ToggleStateAction(state, 0) }
    // The glyph is the text of the K13 string resource. Size and font size are both 18 dp, so the
    // tap area matches the glyph.
    AUIcon(
        text = stringResource(StringResources.getStringResourceK13()),
        modifier = Modifier.size(18.dp).clickable(
            onClick = onClick
        ),
        color = AUColor(ColorToken.COLOR_TEXT_ASSIST),
        fontSize = 18.dp
    )
}
