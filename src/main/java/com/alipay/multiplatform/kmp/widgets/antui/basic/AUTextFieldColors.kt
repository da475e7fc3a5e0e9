/*
 * Declares the color set a text field reads while composing. Each method takes the enabled flag
 * and returns a Compose State holding a nullable color, so a composable that reads the value
 * recomposes when it changes.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composable
import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.runtime.State as z3
import androidx.compose.foundation.interaction.InteractionSource as j
import androidx.compose.ui.graphics.Color as j0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
interface AUTextFieldColors {
    @Composable
    fun textColor(enabled: Boolean): z3<j0?>

    @Composable
    fun placeholderColor(enabled: Boolean): z3<j0?>

    @Composable
    fun backgroundColor(enabled: Boolean): z3<j0?>

    @Composable
    fun borderColor(enabled: Boolean): z3<j0?>

    @Composable
    fun cursorColor(enabled: Boolean): z3<j0?>

    /**
     * Unlike the other methods, this one also depends on the error flag and on the interaction
     * source passed in.
     */
    @Composable
    fun indicatorColor(enabled: Boolean, isError: Boolean, interactionSource: j): z3<j0?>
}
