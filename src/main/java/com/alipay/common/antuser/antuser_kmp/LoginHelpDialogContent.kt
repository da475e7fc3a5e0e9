/*
 * Draws the login help UI in one of several forms, selected by the mode passed in with the helper.
 * Mode 0 draws the help dialog, mode 1 draws the help page, mode 2 wraps a mode 1 instance in the
 * UI mode view model store provider, and any other mode draws a clickable help row with an icon
 * and a label. The row's click goes to the helper's handleHelpClick, through a function reference
 * kept in the composition and replaced when the helper changes. The row's click modifier and both
 * of its children share one interaction source, so a press on the row can show on the icon and the
 * text.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIconViewKt
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner
import kotlin.jvm.functions.Function2
import kotlin.reflect.KFunction
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.StringResourcesKt

class LoginHelpDialogContent(
    val helper: LoginHelpDialogModel,
    val mode: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // The mode is fixed at construction, so one instance always draws the same form; modes 0
        // and 1 are handled inline and all other modes go through render.
        when (mode) {
            0 -> {
                // Each branch skips its whole group when the change flags show nothing changed and
                // the composer is skipping.
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            11317141, p2, -1,
                            "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetLoginHelpDialogComposeView.<anonymous> (ComposeCompanionHelper.kt:85)"
                        )
                    }
                    CommonComposables.LoginHelpDialog(helper, p1, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                if ((p2 and 3) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -288602137, p2, -1,
                            "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLoginHelpDialogMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:726)"
                        )
                    }
                    // The helper is passed with a non-zero change flag, unlike the dialog call in
                    // mode 0.
                    CommonComposables.dialogPages.LoginHelpPage(helper, p1, 48)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> render(p1, p2)
        }
    }

    // Mode 2 wraps the dialog page in the UI mode provider; every other mode draws the help row.
    fun render(p1: Composer, p2: Int) {
        if (mode != 2) {
            renderHelpContent(p1, p2)
            return
        }
        provideHelpDialog(p1, p2)
    }

    private fun provideHelpDialog(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1503125749, p2, -1,
                "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLoginHelpDialogMicroPage.<anonymous> (KMPBridgeMicroPage.kt:725)"
            )
        }
        // The provided content is a new instance in mode 1, so the provider ends up drawing the
        // help page; the lambda is remembered under a fixed key and not rebuilt on every pass.
        LocalUIModeViewModelStoreOwner.localProvides(
            ComposableLambdaKt.rememberComposableLambda(-288602137, true, LoginHelpDialogContent(helper, 1), p1, 54),
            p1,
            (LocalUIModeViewModelStoreOwner.`$stable` shl 3) or 6
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    private fun renderHelpContent(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1535361575, p2, -1,
                "com.alipay.common.antuser.antuser_kmp.page.dialog.loginhelp.Content.<anonymous>.<anonymous> (LoginHelpDialogView.kt:162)"
            )
        }
        // One interaction source is created and remembered here, then passed to the row's click
        // modifier and to the press effect on both the icon and the text.
        val interactionSource = AccountFormKt.rememberMutableInteractionSource(p1)
        val fullWidth = SizeKt.fillMaxWidth(Modifier.Companion, 0.0f)

        // Remembered reference to the helper's click handler, refreshed when the helper changes
        p1.startReplaceGroup(263145585)
        val helperChanged = p1.changed(helper)
        var clickHandler = p1.rememberedValue()
        // On the first pass the remembered value is Empty, so a reference to handleHelpClick is
        // created and stored; later passes reuse it unless changed reports a different helper.
        if (helperChanged || clickHandler === Composer.Empty) {
            val reference = helper::handleHelpClick
            p1.updateRememberedValue(reference)
            clickHandler = reference
        }
        val onHelpClick = clickHandler as KFunction<*>
        p1.endReplaceGroup()

        // The clickable row is padded 32dp horizontally with no vertical padding, and the handler
        // reference is invoked as a no-argument function when clicked.
        val rowModifier = PaddingKt.padding(
            AccountFormKt.clickableWithSource(fullWidth, 0L, interactionSource, false, onHelpClick as () -> Unit, 5),
            Dp(32.0f),
            0.0f
        )
        // The icon and label are centred horizontally and vertically in the row.
        val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically, p1, 54)
        val keyHash = ComposablesKt.getCurrentCompositeKeyHash(p1, 0)
        val localMap = p1.currentCompositionLocalMap
        val materialized = ComposedModifierKt.materializeModifier(p1, rowModifier)
        val nodeFactory = ComposeUiNode.Constructor
        if (p1.applier == null) {
            ComposablesKt.invalidApplier()
        }
        p1.startReusableNode()
        if (p1.inserting) {
            p1.createNode(nodeFactory)
        } else {
            p1.useNode()
        }
        val updater = Updater<ComposeUiNode>(p1)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // As for any layout node here, the key hash is written only for a new node or when it has
        // changed.
        if (p1.inserting || p1.rememberedValue() != keyHash) {
            p1.updateRememberedValue(keyHash)
            p1.apply(keyHash, setKeyHash)
        }
        updater.set(materialized, ComposeUiNode.SetModifier)

        // The icon's content comes from a string resource, and it is drawn in the brand colour at
        // 15dp.
        val iconFontFamily = StringResourcesKt.stringResource(AppResources.icon.value as StringResource, p1, 0)
        val iconColor = CommonComposables.getBrandBgColor(p1)
        AUIconViewKt.AUIcon_sVzXRVg(
            iconFontFamily,
            AccountFormKt.pressEffect(Modifier.Companion, interactionSource, false, 6),
            iconColor,
            Dp(15.0f),
            p1,
            3072,
            0
        )
        // A 2dp gap keeps the label close to the icon.
        SpacerKt.Spacer(SizeKt.width(Modifier.Companion, Dp(2.0f)), p1, 6)
        val helpPair = AppStrings.helpPair
        // The label is localized from the two parts of AppStrings.helpPair, each cast to String.
        val helpText = CommonUtilKt.localize(helpPair.first as String, helpPair.second as String)
        // The label's colour is carried in the text style as the brand colour; all other style
        // fields keep their defaults.
        val textStyle = TextStyle(
            CommonComposables.getBrandBgColor(p1),
            0L,
            null,
            null,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            null,
            null,
            0,
            0,
            null,
            16777214,
            null
        )
        AUTextViewKt.AUText_2yCfXXI(
            helpText,
            AccountFormKt.pressEffect(Modifier.Companion, interactionSource, false, 6),
            0L,
            Dp(16.0f),
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            textStyle,
            p1,
            3072,
            0,
            65524
        )
        // Closes the help row node before the trace section ends.
        p1.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
