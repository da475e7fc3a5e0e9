package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState

@Composable
fun BottomAreaPanel(
    viewModel: BottomAreaViewModel
) {
    // The key is Unit, so receiveEvent runs once each time the panel enters composition. Leaving
    // undoes nothing.
    DisposableEffect(Unit) {
        viewModel.receiveEvent()
        onDispose { }
    }

    val storeList by viewModel.items.collectAsState()
    // The last entry is treated as the current tab. On an empty list this is null and the row
    // renders no buttons.
    val currentStore = storeList.lastOrNull()
    val pageTag by viewModel.pageTag.collectAsState()

    Box(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp).pageSeedNode("BottomAreaView", viewModel.sequenceId)) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Drops the current tab, including any duplicates of it, and the
            // "auth_mini_bottom_area" entry, then reverses so newer entries come first. For
            // example, ["a", "b", "c"] has "c" current and shows "b", "a".
            items(
                storeList
                    .filter { store ->
                        store != "auth_mini_bottom_area" && store != currentStore
                    }
                    .reversed()
            ) { store ->
                MYButton(
                    shape = AuButtonShape,
                    onClick = {
                        viewModel.switchTab(store)
                    },
                    modifier = Modifier.padding(start = 8.dp),
                    buttonType = AuButtonType.Default,
                    buttonSize = AuButtonSize.Small
                ) {
                    // This runs during composition, so it repeats on every recomposition of this
                    // button, including each time pageTag changes.
                    val tabInfo = viewModel.checkAndRefreshTabInfo(store, pageTag)
                    BottomAreaIconMatchEnum.createCustomIcon(tabInfo.localIcon)
                    MYImage(
                        localUrl =  "ic_liteapp_reset_light",
                        modifier = Modifier.size(width = 8.dp, height = 14.dp)
                    )
                    Spacer(Modifier.width(8.dp))
                    // A null name leaves the button with only its icons.
                    tabInfo.name?.let {
                        Text(text = it, color = getGrayColor())
                    }
                }
            }
        }
    }
}

@Composable
fun getPayBackgroundColor(): Color = getGrayColor()


@Composable
fun CertNoView(viewModel: CertNoRenderViewModel) {
    // onEnter and onExit pair with this view entering and leaving composition.
    DisposableEffect(Unit) {
        viewModel.onEnter()
        onDispose {
            viewModel.onExit()
        }
    }

    val interactionSource = remember { MutableInteractionSource() }
    val tradeInfoState = viewModel.tradeInfoStateFlow.collectAsState()
    val theFocusFlag by viewModel.focusFlagFlow.collectAsState()
    val verifyErrorInfoState = viewModel.verifyErrorInfoFlow.collectAsState()
    val inputBoxFocusState = remember { AUInputBoxFocusState() }

    // Keep the input box focus in step with the view model's focus flag
    LaunchedEffect(theFocusFlag) {
        if (theFocusFlag) {
            // The active box ID is the same string as the spm passed to RegisterLoginTorch below,
            // so the two should change together.
            inputBoxFocusState.onFocusChanged(true, activeBoxID = "a311.b134466.c438857")
        } else {
            inputBoxFocusState.onFocusChanged(false, "")
        }
    }
    // The typed text survives recomposition but restarts empty when CertNoView re-enters
    // composition.
    val textFieldValueState = remember {
        mutableStateOf(TextFieldValue(""))
    }

    RegisterLoginTorch(spm = "a311.b134466.c438857", enableExposure = false, enableClick = false) {
        LoginFormContent(
            viewModel,
            tradeInfoState,
            interactionSource,
            verifyErrorInfoState,
            inputBoxFocusState,
            textFieldValueState
        )
    }
}

@Composable
fun getPwdIconHideColor(): Color = textAssist()
