/*
 * Supplies the default text field colors. Each method maps the enabled flag to an AUColor token;
 * the indicator also uses an error flag. Each result is returned through rememberUpdatedState, so
 * a call site keeps one State whose value follows its inputs. The class is open, so a subclass can
 * override single colors and inherit the rest.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor

import androidx.compose.foundation.interaction.InteractionSource as j

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
open class AUDefaultAUTextFieldColors : AUTextFieldColors{
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> {
        // Both branches give COLOR_WHITE, so the background does not change with enabled.
        return rememberUpdatedState(
            if (enabled) AUColor(ColorToken.COLOR_WHITE) else AUColor(ColorToken.COLOR_WHITE)
        )
    }

    @Composable
    override fun borderColor(enabled: Boolean): State<Color> {
        // Both branches build the same DynamicColor with equal arguments, so the border color
        // ignores enabled.
        return rememberUpdatedState(
            if (enabled) AUColor(DynamicColor(0xffE5E5E5, 0xffE5E5E5)) else AUColor(
                DynamicColor(0xffE5E5E5, 0xffE5E5E5)
            )
        )
    }

    @Composable
    override fun cursorColor(enabled: Boolean): State<Color> {
        // An enabled field uses COLOR_BRAND1; a disabled one switches the cursor to COLOR_RED.
        return rememberUpdatedState(
            if (enabled) AUColor(ColorToken.COLOR_BRAND1) else AUColor(
                ColorToken.COLOR_RED
            )
        )
    }

    @Composable
    override fun indicatorColor(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: j
    ): State<Color> {
        // isError is tested first, so enabled=false with isError=true still gives COLOR_RED. Only
        // when there is no error does enabled choose BRAND1 over TEXT_ASSIST. interactionSource is
        // never read.
        return rememberUpdatedState(
            if (isError) AUColor(ColorToken.COLOR_RED) else if (enabled) AUColor(
                ColorToken.COLOR_BRAND1
            ) else AUColor(ColorToken.COLOR_TEXT_ASSIST)
        )
    }

    @Composable
    override fun placeholderColor(enabled: Boolean): State<Color> {
        // A disabled placeholder changes from COLOR_TEXT_ASSIST to COLOR_TEXT_WEAK.
        return rememberUpdatedState(
            if (enabled) AUColor(ColorToken.COLOR_TEXT_ASSIST) else AUColor(
                ColorToken.COLOR_TEXT_WEAK
            )
        )
    }

    @Composable
    override fun textColor(enabled: Boolean): State<Color> {
        // Enabled text uses COLOR_TEXT_PRIMARY; disabled text uses COLOR_TEXT_SECONDARY.
        return rememberUpdatedState(
            if (enabled) AUColor(ColorToken.COLOR_TEXT_PRIMARY) else AUColor(
                ColorToken.COLOR_TEXT_SECONDARY
            )
        )
    }
}
