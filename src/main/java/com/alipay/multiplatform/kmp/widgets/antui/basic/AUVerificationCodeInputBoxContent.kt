/*
 * Draws a row of code-entry cells on top of an invisible text field, as the content lambda of a
 * box that supplies its maximum width. The constructor stores the state holders and callbacks in
 * public fields, and invoke reads them on each composition. The hidden field takes keyboard input
 * through a remembered filter built from onValueChange, keyboardController and valueState. The
 * cells show the current text from valueState, masked if requested. The selection position picks
 * the highlighted cell, and focusState with showCursorState decides whether that cell also shows a
 * cursor bar. After the row, a remembered effect built from dynamicInfo is launched under a
 * constant key.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.StateUpdateLambda
import com.alipay.multiplatform.common.kmp_framework_ui.VerificationCodeFilter
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenWidgetKt
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import x.draw.AlphaKt
import x.focus.CardPostRunnable
import x.focus.FocusModifiers
import x.focus.dynamicInfoWrapper
import x.foundation.BackgroundKt
import x.foundation.BorderKt
import x.foundationlayout.Arrangement
import x.foundationlayout.BoxKt
import x.foundationlayout.BoxScopeInstance
import x.foundationlayout.BoxWithConstraintsScope
import x.foundationlayout.PaddingKt
import x.foundationlayout.RowKt
import x.foundationlayout.SizeKt
import x.foundationlayout.SpacerKt
import x.graphics.Color2
import x.input.KeyboardType
import x.input.TextFieldValue
import androidx.compose.ui.node.ComposeUiNode
import app.ui.window.SoftwareKeyboardController
import app.expr.ComposerHelper
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.expr.ComposerUpdater
import app.expr.EffectRunner
import androidx.compose.runtime.MutableState
import x.shape.PaddingValuesKt
import x.text.KeyboardOptions
import x.ui.Alignment
import x.ui.ComposedModifierKt
import app.codec.TextRangeUtils
import x.unit.Dp
import x.unit.TextUnits

/**
 * Implements Function3 so that an instance can be passed directly as the box-with-constraints
 * content. All inputs live in mutable fields rather than in constructor properties, so invoke
 * always reads whatever the fields hold when composition runs.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUVerificationCodeInputBoxContent(
    maxLength: Int,
    dynamicInfo: dynamicInfoWrapper,
    onValueChange: (String) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    valueState: MutableState<TextFieldValue>,
    focusState: MutableState<Boolean>,
    maskEnabled: Boolean,
    maskChar: Char,
    showCursorState: MutableState<Boolean>
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    /**
     * Number of cells. It drives the loop bound, the cell width, the spacer count and the filter's
     * limit, and it is part of the filter's invalidation key.
     */
    @JvmField
    var maxLength: Int = 0

    /**
     * Shared by the hidden field's focus requester and the launched effect, so both work on the
     * same object.
     */
    @JvmField
    var dynamicInfo: dynamicInfoWrapper? = null

    /**
     * Never called here directly; it is handed only to VerificationCodeFilter, which the text
     * field calls on each edit.
     */
    @JvmField
    var onValueChange: ((String) -> Unit)? = null

    @JvmField
    var keyboardController: SoftwareKeyboardController? = null

    /**
     * Read for both the text shown in the cells and the selection that places the cursor. It is
     * also given to the filter, which is not rebuilt when only this state object changes.
     */
    @JvmField
    var valueState: MutableState<TextFieldValue>? = null

    /**
     * Written through the remembered focus listener on the hidden field, and read through
     * verificationCodeFocused to decide whether the cursor bar shows.
     */
    @JvmField
    var focusState: MutableState<Boolean>? = null

    @JvmField
    var maskEnabled: Boolean = false

    /**
     * Replaces every non-empty cell's text when maskEnabled is true. This default applies only
     * until the constructor assigns the real value.
     */
    @JvmField
    var maskChar: Char = '\u0000'

    /**
     * Unwrapped with !! when the cursor bar is considered, so it must be non-null by the time a
     * focused active cell is composed.
     */
    @JvmField
    var showCursorState: MutableState<Boolean>? = null

    /**
     * When changeQuickRedirect is set, PatchProxy.proxy decides construction. A non-null
     * ConstructorCode then gets afterSuper(this), and the fields below are not assigned here,
     * keeping their defaults unless that code sets them.
     */
    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(
                redirect,
                "0",
                arrayOf<Any?>(
                    maxLength, dynamicInfo, onValueChange, keyboardController, valueState, focusState,
                    maskEnabled, maskChar, showCursorState
                )
            )
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.maxLength = maxLength
            this.dynamicInfo = dynamicInfo
            this.onValueChange = onValueChange
            this.keyboardController = keyboardController
            this.valueState = valueState
            this.focusState = focusState
            this.maskEnabled = maskEnabled
            this.maskChar = maskChar
            this.showCursorState = showCursorState
        }
    }

    /**
     * If changeQuickRedirect is set and PatchProxy reports the call as supported, the method
     * returns before emitting anything.
     */
    override fun invoke(
        boxScope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOf<Any?>(
                boxScope,
                composer,
                changed,
                BoxWithConstraintsScope::class.java,
                Composer::class.java,
                Int::class.javaPrimitiveType,
                Void.TYPE
            )
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return
            }
        }
        var dirty = changed

        // When neither bit in mask 6 of changed is set, bit 4 or bit 2 is added, depending on
        // composer.E(boxScope).
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.E(boxScope)) {
                4
            } else {
                2
            }
        }
        // The body runs unless the masked value equals 18 and the composer is skipping. For
        // example, dirty = 2 gives 2 and 19 = 2, so the body runs; dirty = 18 while skipping jumps
        // to skipToGroupEnd.
        if ((dirty and 19) != 18 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -24521962, dirty, -1,
                    "com.alipay.multiplatform.kmp.widgets.antui.basic.AUVerificationCodeInputBox.<anonymous> (AUInputBox.kt:628)"
                )
            }
            val spacing = 12f
            val spacingDp = Dp.of(spacing)
            // Derives the cell width from the available width minus the gaps between cells. With
            // maxWidth 336dp and maxLength 6: gaps = 12 × 5 = 60dp, and each cell = (336 − 60) / 6
            // = 46dp.
            val lastIndex = maxLength - 1
            val gapsWidth = Dp.of(spacingDp * lastIndex)
            val cellWidth = Dp.of(Dp.of(boxScope.maxWidth - gapsWidth) / maxLength)
            val value = AUInputBoxKt.verificationCodeValue(valueState)
            val fontSize = TextUnits.sp(25)
            val color = AUTokenWidgetKt.AUColor(ColorToken.COLOR_TEXT_PRIMARY, composer, 6)
            val textStyle = TextStyle(
                color,
                fontSize,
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
                16777212,
                null
            )
            val keyboardOptions = KeyboardOptions(
                0,
                null,
                KeyboardType.Companion.codeType(),
                0,
                null,
                null,
                null,
                123,
                null
            )
            val hairline = 1f
            // The real text field is shrunk to 1dp and made fully transparent; the cells below draw the code.
            val hiddenModifier = AlphaKt.alpha(SizeKt.size(Modifier, Dp.of(hairline)), 0.0f)
            // The text field is the only focusable, input-taking element. The cells are drawn
            // separately, so moving focus to dynamicInfo's requester brings up input for the whole
            // box.
            val focusModifier = FocusModifiers.focusRequester(hiddenModifier, dynamicInfo)
            composer.F(-1738717499)
            // The focus listener is created once per composition slot and reused, so it keeps
            // writing into the focusState captured on first composition.
            var focusListener = composer.rememberedValue()
            if (focusListener == Composer.Empty) {
                focusListener = StateUpdateLambda(focusState, 7)
                composer.updateRememberedValue(focusListener)
            }
            val filterFocus = focusListener as Function1<*, *>
            composer.g()
            val fieldModifier = CardPostRunnable.onFocusChanged(focusModifier, filterFocus)
            composer.F(-1738736414)
            // The filter is rebuilt whenever this flag is set, based on maxLength and the two
            // callbacks, or when nothing is remembered yet. Otherwise the earlier instance keeps
            // serving the text field.
            val invalid = composer.changed(maxLength) or composer.E(onValueChange) or composer.E(keyboardController)
            var filter = composer.rememberedValue()
            if (invalid || filter == Composer.Empty) {
                filter = VerificationCodeFilter(maxLength, onValueChange, keyboardController, valueState)
                composer.updateRememberedValue(filter)
            }
            val onFilteredChange = filter as Function1<*, *>
            composer.g()
            // Receives the filtered change callback, the hidden focus-aware modifier, the
            // primary-colour style and code-type keyboard options. Its visible output is
            // suppressed by the zero alpha.
            AUTextFieldKt.AUTextField(
                value, onFilteredChange, fieldModifier, false, false, textStyle, null, null, null, false, null,
                keyboardOptions, null, false, 0, 0, null, null, composer, 0, 48, 260056
            )

            // Row of code cells laid out as a single node.
            val rowArrangement = Arrangement.INSTANCE.rowArrangement()
            // The row fills the width that the cell width was computed from, so the cells plus the
            // spacers exactly span maxWidth.
            val rowModifier = SizeKt.fillMaxWidthDefault(Modifier, 0.0f, 1, null)
            val rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, Alignment.Companion.verticalAlignment(), composer, 6)
            val rowKeyHash = ComposerHelper.currentCompositeKeyHash(composer, 0)
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
            val rowNode = ComposeUiNode.Companion
            val rowFactory = rowNode.factory()
            // Creates the row's layout node on first insertion and reuses it afterwards. Measure
            // policy, composition locals and modifier are pushed on every pass, while the key hash
            // is written only when inserting or when it differs from the remembered one.
            if (composer.applier == null) {
                ComposerHelper.invalidApplier()
            }
            composer.C()
            if (composer.inserting) {
                composer.createNode(rowFactory)
            } else {
                composer.useNode()
            }
            val rowUpdater = ComposerUpdater.of(composer)
            ComposerUpdater.set(rowUpdater, rowPolicy, rowNode.measurePolicySetter())
            ComposerUpdater.set(rowUpdater, rowLocals, rowNode.localsSetter())
            val rowKeyHashSetter = rowNode.keyHashSetter()
            if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                rowUpdater.updateRememberedValue(rowKeyHash)
                rowUpdater.apply(rowKeyHash, rowKeyHashSetter)
            }
            ComposerUpdater.set(rowUpdater, rowMaterialized, rowNode.modifierSetter())
            // The selection position is clamped to [0, text length], so it names either a filled
            // cell or the first empty one. With text "123" and the cursor at the end, index 3 is
            // highlighted. With a full 6-digit code, index 6 matches no cell, so no cell is
            // highlighted and no cursor bar is drawn.
            val cursorIndex = TextRangeUtils.position(AUInputBoxKt.verificationCodeValue(valueState).selection)
                .coerceIn(0, AUInputBoxKt.verificationCodeValue(valueState).text.length)
            composer.F(-2086370546)
            for (index in 0 until maxLength) {
                // Indices past the end of the text yield an empty string, so unfilled cells render
                // blank. Masking applies only to filled cells, keeping empty ones blank.
                var cellText = AUInputBoxKt.verificationCodeValue(valueState).text.getOrNull(index)?.toString() ?: ""
                if (maskEnabled && cellText.length > 0) {
                    cellText = maskChar.toString()
                }
                val cellSize = SizeKt.size(Modifier, cellWidth)
                val cellBg: Long
                // The active cell gets a white background and a brand-coloured border. Every other
                // cell gets the fixed dynamic background colour and the unfocused border colour.
                // Both use the same 12dp rounded corners.
                if (index == cursorIndex) {
                    composer.F(-2086359611)
                    cellBg = AUTokenWidgetKt.AUColor(ColorToken.COLOR_WHITE, composer, 6)
                    composer.g()
                } else {
                    composer.F(-2086358404)
                    cellBg = AUTokenWidgetKt.AUColor(DynamicColor(4294506744L, 4294506744L), composer, 0)
                    composer.g()
                }
                val cellBackground = BackgroundKt.background(
                    cellSize,
                    cellBg,
                    PaddingValuesKt.roundedCornerShape(Dp.of(spacing))
                )
                val strokeWidth = Dp.of(hairline)
                composer.F(-2086352046)
                val cellStroke = if (index == cursorIndex) {
                    AUTokenWidgetKt.AUColor(ColorToken.COLOR_BRAND1, composer, 6)
                } else {
                    Color2.Companion.unfocusedColor()
                }
                composer.g()
                // The 4dp padding sits inside the border, so the cell's text and cursor bar are
                // inset from the stroke.
                val cellModifier = PaddingKt.padding(
                    BorderKt.border(cellBackground, strokeWidth, cellStroke, PaddingValuesKt.roundedCornerShape(Dp.of(spacing))),
                    Dp.of(4f)
                )
                val alignment = Alignment.Companion
                val cellPolicy = BoxKt.boxMeasurePolicy(alignment.contentAlignment(), false)
                val cellKeyHash = ComposerHelper.currentCompositeKeyHash(composer, 0)
                val cellLocals = composer.currentCompositionLocalMap
                val cellMaterialized = ComposedModifierKt.materializeModifier(composer, cellModifier)
                val cellNode = ComposeUiNode.Companion
                val cellFactory = cellNode.factory()
                // Each cell is its own box layout node. It is created or reused and updated the
                // same way as the row node, with a centring box policy.
                if (composer.applier == null) {
                    ComposerHelper.invalidApplier()
                }
                composer.C()
                if (composer.inserting) {
                    composer.createNode(cellFactory)
                } else {
                    composer.useNode()
                }
                val cellUpdater = ComposerUpdater.of(composer)
                ComposerUpdater.set(cellUpdater, cellPolicy, cellNode.measurePolicySetter())
                ComposerUpdater.set(cellUpdater, cellLocals, cellNode.localsSetter())
                val cellKeyHashSetter = cellNode.keyHashSetter()
                if (cellUpdater.inserting || cellUpdater.rememberedValue() != cellKeyHash) {
                    cellUpdater.updateRememberedValue(cellKeyHash)
                    cellUpdater.apply(cellKeyHash, cellKeyHashSetter)
                }
                ComposerUpdater.set(cellUpdater, cellMaterialized, cellNode.modifierSetter())
                val boxContent = BoxScopeInstance.INSTANCE
                // Shows the cell's single character, or maskChar, at size 20, centred by the
                // cell's box policy.
                AUTextViewKt.AUText_2yCfXXI(
                    cellText, null, 0L, Dp.box(Dp.of(20f)), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 3072, 0, 131062
                )
                composer.F(-1127367777)
                // Cursor bar in the active cell while the field is focused.
                if (index == cursorIndex && AUInputBoxKt.verificationCodeFocused(focusState)
                    && (showCursorState!!.value as Boolean)
                ) {
                    BoxKt.box(
                        boxContent.align(
                            BackgroundKt.backgroundDefault(
                                SizeKt.height(SizeKt.width(Modifier, Dp.of(2f)), Dp.of(24f)),
                                AUTokenWidgetKt.AUColor(ColorToken.COLOR_BRAND1, composer, 6),
                                null,
                                2,
                                null
                            ),
                            alignment.contentAlignment()
                        ),
                        composer,
                        0
                    )
                }
                composer.g()
                composer.endNode()
                composer.F(-2086334042)
                // Spacers go only between cells. That gives maxLength − 1 gaps of 12dp, matching
                // gapsWidth in the width calculation.
                if (index != lastIndex) {
                    SpacerKt.spacer(SizeKt.width(Modifier, Dp.of(spacing)), composer, 6)
                }
                composer.g()
            }
            composer.g()
            composer.endNode()
            val value2 = Unit
            composer.F(-1738665784)
            // The effect object is built once with dynamicInfo and then reused. It is launched
            // with the constant key Unit, so the key never changes across recompositions.
            var effect = composer.rememberedValue()
            if (effect == Composer.Empty) {
                effect = AUVerificationCodeEffect(dynamicInfo, null)
                composer.updateRememberedValue(effect)
            }
            val effectBlock = effect as Function2<*, *, *>
            composer.g()
            EffectRunner.launchEffect(value2, effectBlock, composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
