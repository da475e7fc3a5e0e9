/*
 * Draws the carrier login page body as a composable lambda: a full-page column holding a centred
 * row with the formatted security phone number, a divider and a tracked carrier entry, followed by
 * an agreement line and a tracked action area. Compose calls invoke, which hands straight to
 * renderCarrierView. The carrier data state is read inside the body, and the focus and error
 * states are passed on to CarrierActionContent, so a change in any of them reaches the part that
 * uses it. Layout nodes are opened with startReusableNode and closed with endNode in strict
 * nesting order, with the row inside the column.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.carrier.LaunchCarrierDataModel
import com.alipay.multiplatform.common.tecla.ConfigUtils
import com.alipay.multiplatform.common.tecla.getString
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt
import kotlin.jvm.functions.Function2

/**
 * The fields are var, so renderCarrierView copies them into locals before building any children.
 */
class LaunchCarrierContent(
    var carrierViewModel: LaunchCarrierViewModel,
    var carrierState: State<LaunchCarrierDataModel>,
    var focusState: State<Boolean>,
    var errorState: State<Boolean>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        renderCarrierView(p1, p2)
    }

    fun renderCarrierView(p1: Composer, p2: Int) {
        // When the change flags say nothing changed and the composer is skipping, the whole group
        // is reused and nothing below runs, including the trace calls.
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // Tracing is only started when a trace is active, and the matching end at the bottom uses
        // the same check so the two stay paired.
        if (isTraceInProgress()) {
            traceEventStart(
                1472218215, p2, -1,
                "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.carrier.LaunchCarrierView.<anonymous> (LaunchCarrierView.kt:67)"
            )
        }
        // The page modifier is built inside out: fill the page, then paint the page background,
        // then attach the page name and the view model's page params.
        val pageModifier = AccountFormKt.withPageInfo(
            AccountFormKt.pageBackground(AccountFormKt.fillPage(Modifier.Companion)),
            "LaunchCarrierView",
            carrierViewModel.pageParams()
        )
        // Reading each field once means every child built in this pass gets the same references,
        // even if a field is reassigned while the pass runs.
        val carrierState = this.carrierState
        val carrierViewModel = this.carrierViewModel
        val focusState = this.focusState
        val errorState = this.errorState

        // Page column
        val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, p1, 6)
        val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(p1, 0)
        val columnLocals = p1.currentCompositionLocalMap
        val columnModifier = ComposedModifierKt.materializeModifier(p1, pageModifier)
        val columnFactory = ComposeUiNode.Constructor
        // Emitting a layout node needs an applier, so the pass fails here if none is attached
        // instead of building a detached tree.
        if (p1.applier == null) {
            ComposablesKt.invalidApplier()
        }
        // On the first composition the column node is created; on later passes the existing node
        // is reused and only the setters below update it.
        p1.startReusableNode()
        if (p1.inserting) {
            p1.createNode(columnFactory)
        } else {
            p1.useNode()
        }
        val columnUpdater = Updater<ComposeUiNode>(p1)
        columnUpdater.set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        columnUpdater.set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setColumnKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is stored and applied only for a new node or when it differs from the
        // remembered one, which avoids redundant writes on recomposition.
        if (p1.inserting || p1.rememberedValue() != columnKeyHash) {
            p1.updateRememberedValue(columnKeyHash)
            p1.apply(columnKeyHash, setColumnKeyHash)
        }
        columnUpdater.set(columnModifier, ComposeUiNode.SetModifier)

        // Phone number row
        val rowAlignment = Alignment.CenterVertically
        val rowArrangement = Arrangement.Center
        // The row spans the full width at a fixed 38dp height before the page padding is applied.
        val rowModifier = AccountFormKt.pagePadding(
            SizeKt.height(SizeKt.fillMaxWidth(Modifier.Companion, 0.0f), Dp(38.0f)),
            0.0f,
            3
        )
        val rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, p1, 54)
        val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(p1, 0)
        val rowLocals = p1.currentCompositionLocalMap
        val materializedRow = ComposedModifierKt.materializeModifier(p1, rowModifier)
        val rowFactory = ComposeUiNode.Constructor
        if (p1.applier == null) {
            ComposablesKt.invalidApplier()
        }
        p1.startReusableNode()
        if (p1.inserting) {
            p1.createNode(rowFactory)
        } else {
            p1.useNode()
        }
        val rowUpdater = Updater<ComposeUiNode>(p1)
        rowUpdater.set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        rowUpdater.set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setRowKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (p1.inserting || p1.rememberedValue() != rowKeyHash) {
            p1.updateRememberedValue(rowKeyHash)
            p1.apply(rowKeyHash, setRowKeyHash)
        }
        // The modifier is set after the measure policy and locals, matching the order used for the
        // column above.
        rowUpdater.set(materializedRow, ComposeUiNode.SetModifier)

        // Reading carrierState.value here ties this pass to the carrier data, so a new
        // securityPhone recomposes the row with freshly formatted text.
        val phoneText = AccountFormKt.formatPhoneNumber(carrierState.value.securityPhone)
        // Only the font weight is set to bold; every other style field is left at its default.
        val phoneStyle = TextStyle(
            0L,
            0L,
            FontWeight.Bold,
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
            16777211,
            null
        )
        AUTextViewKt.AUText_2yCfXXI(
            phoneText,
            null,
            CommonComposables.primaryTextColor(p1),
            Dp(30.0f),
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
            phoneStyle,
            p1,
            3072,
            1572864,
            65522
        )
        // The same 12 value sets the width of both spacers around the divider and is also passed
        // as the agreement text's size argument below.
        val gap = 12f
        SpacerKt.Spacer(SizeKt.width(Modifier.Companion, Dp(gap)), p1, 6)
        AccountFormKt.VerticalDivider(Dp(17.0f), 0.0f, 0.0f, null, p1, 6, 14)
        SpacerKt.Spacer(SizeKt.width(Modifier.Companion, Dp(gap)), p1, 6)
        // The carrier entry sits in a tracked container with a fixed id; its content lambda is
        // remembered under a fixed key, so it is not rebuilt on every pass.
        SpmContainer.Tracked(
            "a311.b134238.c438681.d628795",
            null,
            false,
            false,
            false,
            false,
            null,
            null,
            ComposableLambdaKt.rememberComposableLambda(-1309288126, true, CarrierEntryContent(carrierViewModel, 3), p1, 54),
            p1,
            100663302,
            254
        )
        // This endNode closes the row opened above; the column stays open until the final endNode.
        p1.endNode()

        SpacerKt.Spacer(SizeKt.height(Modifier.Companion, Dp(8.0f)), p1, 6)

        // When carrierAgreement is blank the text stays empty, but the agreement line is still
        // drawn and still takes its 16.5dp height.
        var agreementText = ""
        if (!carrierState.value.carrierAgreement.isBlank()) {
            // Remote switch: when "true", the agreement text comes from the data model
            val tipsSwitch: String? = try {
                // takeIf turns an empty config value into null, so an empty value and a failed
                // read both fall through to the localized text.
                ConfigUtils.getString("alu_kmp_carrier_tips", "").takeIf { it.length > 0 }
            } catch (e: Exception) {
                // A failing config read is logged and treated as if the key were unset.
                AppLogger.e("ConfigUtil", "getConfig error, key=alu_kmp_carrier_tips, error:" + e.message)
                null
            }
            // Only the exact value "true" picks the model's own agreement text; for example
            // "TRUE", "1" or null all pick the localized string.
            agreementText = if ("true" == tipsSwitch) {
                carrierState.value.carrierAgreement
            } else {
                // carrierAgreementKey is called twice, once for each half of the pair passed to
                // localize.
                CommonUtilKt.localize(
                    AccountFormKt.carrierAgreementKey().first as String,
                    AccountFormKt.carrierAgreementKey().second as String
                )
            }
        }
        val agreementModifier = AccountFormKt.pagePadding(
            SizeKt.height(SizeKt.fillMaxWidth(Modifier.Companion, 0.0f), Dp(16.5f)),
            0.0f,
            3
        )
        // The agreement line is centred and drawn in the secondary text colour, under the phone
        // row.
        AUTextViewKt.AUText_2yCfXXI(
            agreementText,
            agreementModifier,
            CommonComposables.secondaryTextColor(p1),
            Dp(gap),
            null,
            null,
            null,
            0L,
            null,
            TextAlign.Center,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            p1,
            3072,
            0,
            130544
        )
        // A 28dp gap separates the agreement line from the action area.
        SpacerKt.Spacer(SizeKt.height(Modifier.Companion, Dp(28.0f)), p1, 6)
        // The action area gets the carrier state, focus state, error state and view model, so
        // focus and error changes are handled inside CarrierActionContent rather than here.
        SpmContainer.Tracked(
            "a311.b134238.c438681.d628796",
            null,
            false,
            false,
            false,
            false,
            null,
            null,
            ComposableLambdaKt.rememberComposableLambda(
                1846541798,
                true,
                CarrierActionContent(carrierState, focusState, errorState, carrierViewModel, 1),
                p1,
                54
            ),
            p1,
            100663302,
            254
        )
        // Closes the page column; it must come after the row's endNode and after every child of
        // the column.
        p1.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
