/*
 * Builds the login input panel from caller-owned state. The panel has a title slot, a tracked
 * input box, a login button and a login history panel. The composable only reads those states, so
 * it recomposes when they change, and the handlers it builds receive the same state objects so
 * user actions write back into them. The history panel is emitted after the column inside the
 * outer Box, so it is drawn over the column's area.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.alipay.common.antuser.antuser_kmp.page.login.inputpage.panel.InputPanelDataModel
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchResult
import kotlin.jvm.internal.Ref

/**
 * Every state parameter is created and owned by the caller. This function reads them and passes
 * them on, keeping none of its own except remembered handlers and the input check.
 */
@Composable
internal fun Content(
    state: InputPanelState,
    showSuggestions: State<Boolean>,
    indexState: IntState,
    inputTextState: State<*>,
    inputRef: Ref.ObjectRef<*>,
    focusState: AUInputBoxFocusState,
    textValueState: MutableState<TextFieldValue>,
    enabledState: MutableState<Boolean>,
    expandedState: MutableState<Boolean>,
    hintState: State<*>,
    errorState: MutableState<*>,
    hintVisibleState: MutableState<Boolean>,
    dataModelState: State<InputPanelDataModel>,
) {
    Box(modifier = Modifier.fillMaxSize().testTagModifier("InputView", state.sceneId), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize().contentInsets().panelInsets(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The fixed 76dp height keeps this slot the same size whether or not TitleBar is
            // emitted, so the input box below does not move when suggestions toggle.
            Box(modifier = Modifier.fillMaxWidth().height(76.dp), contentAlignment = Alignment.Center) {
                if (showSuggestions.value) {
                    TitleBar(state)
                }
            }
            // The click lambda is remembered without keys, so it is built once. Because it reads
            // indexState.intValue only when a click happens, it still reports the current index.
            RegisterLoginTorch(
                spm = "a311.b134466.c438856.d630310",
                onTorchClick = remember<(TorchParams, TorchResult) -> Unit> {
                    { torchParams, result ->
                        AntUserLog.d("InputView", "TorchUtil onClick: " + torchParams.spm)
                        // The reported spm depends on the currently selected index
                        when (indexState.intValue) {
                            // Only indices 0 and 1 overwrite the spm. Any other index leaves
                            // whatever spm the params already carry. Index 0 restores the same
                            // value this torch was registered with.
                            0 -> {
                                AntUserLog.d("InputView", "index.value = 0")
                                torchParams.spm = "a311.b134466.c438856.d630310"
                            }
                            1 -> {
                                AntUserLog.d("InputView", "index.value = 2")
                                torchParams.spm = "a311.b134466.c438856.d630311"
                            }
                        }
                    }
                },
                content = {
                    TorchSuggestionContent(
                        state,
                        inputTextState,
                        inputRef,
                        focusState,
                        textValueState,
                        enabledState,
                        expandedState,
                        indexState,
                        hintState,
                        errorConfig = errorState
                    )
                },
            )
            Spacer(Modifier.height(16.dp))
            // The fixed 49dp height reserves the button's space even while the hint is visible and
            // the button is not emitted.
            Box(modifier = Modifier.fillMaxWidth().height(49.dp), contentAlignment = Alignment.Center) {
                if (!hintVisibleState.value) {
                    // The remembered check keeps one InputTextCheck across recompositions. Its
                    // derived value both enables the tracked wrapper and is passed to the button
                    // content, so the two always agree.
                    val inputCheck = remember { InputTextCheck(textValueState) }
                    val inputCheckState = derivedStateOf(inputCheck)
                    RegisterLoginTorch(
                        spm = "a311.b134466.c438856.d630314",
                        enabled = inputCheckState.value,
                        content = { LoginComposableLambda(inputCheckState, state, inputTextState) },
                    )
                }
            }
        }

        // The height adds 49dp to the current panel layout's extraHeight. For example, an
        // extraHeight of 20dp gives a 69dp box.
        Box(
            modifier = Modifier.fillMaxWidth().panelInsets().height(LocalPanelLayoutState.current.value.extraHeight + 49.dp),
            contentAlignment = Alignment.Center
        ) {
            // AccountSelectHandler is rebuilt on every recomposition. onItemClick is rebuilt only
            // when state changes, and the exposure trigger is built once around hintVisibleState.
            loginHistoryPanelView(
                historyList = dataModelState.value.loginHistoryList,
                currentAccount = textValueState.value.text,
                show = showSuggestions.value,
                isErrorAccount = enabledState.value,
                loginHistoryEnable = expandedState.value,
                selectHistory = AccountSelectHandler(
                    focusState,
                    inputRef,
                    state,
                    expandedState,
                    errorState
                ),
                onItemClick = remember(state) { InputPanelEffectHandler(state) },
                onExpliedExp = remember { ExposureTrigger(hintVisibleState) },
            )
        }
    }
}
