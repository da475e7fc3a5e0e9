package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBox
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

@Composable
fun QuickLoginPanel(viewModel: QuickLoginPanelViewModel) {
    val recommendedItem by viewModel.getRecommendedItemFlow().collectAsState()
    val selectedType by viewModel.getSelectedTypeFlow().collectAsState()
    val pageTag by viewModel.getPageTagFlow().collectAsState()

    // Keyed on Unit, so onShow runs once each time the panel enters composition. onHide always
    // runs when it leaves.
    DisposableEffect(Unit) {
        viewModel.onShow()
        onDispose { viewModel.onHide() }
    }
    Box(
        Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .testTagWithTime("QuickLoginPanel", viewModel.getLaunchTime())
    ) {
        // When the list is null or empty, nothing is drawn inside the transparent box.
        recommendedItem.supportQuickLoginList?.let {
            if (it.isNotEmpty()) {
                Box(
                    Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = 20.dp)
                ) {
                    QuickLoginWidget(
                        item = it,
                        selectedType = selectedType,
                        tag = pageTag,
                        onSelected = { type ->
                            viewModel.updateDataModel(UpdateCommand(selectedType = type))
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun RegisterInputView(viewModel: RegisterInputViewModel) {
    DisposableEffect(Unit) {
        viewModel.onShow()
        onDispose { viewModel.onHide() }
    }
    val dataModel by viewModel.getDataModelState().collectAsState()
    val presentationState by viewModel.getPresentationState().collectAsState()
    val isAgreementPrivacyChecked by viewModel.getSubmitEnabledState().collectAsState()
    val areaCodeChanged by viewModel.getAreaCodeState().collectAsState()

    val phone = dataModel.getPrePhoneNumber()
    val phoneTextField =
        remember(phone) {
            mutableStateOf(
                TextFieldValue(
                    dataModel.getPrePhoneNumber(),
                    selection = TextRange(dataModel.getPrePhoneNumber().length)
                )
            )
        }
    // A local copy of the area code, kept so the field and formatter can be driven from it. The
    // effect below copies the model's value into it each time that value changes.
    val areaCode = remember { mutableStateOf(dataModel.getAreaCode()) }
    LaunchedEffect(dataModel.getAreaCode()) {
        areaCode.value = dataModel.getAreaCode()
    }

    val focusState = remember { AUInputBoxFocusState() }
    // Input focus is allowed or blocked by the agreement flag, and it follows every change to that
    // flag.
    LaunchedEffect(isAgreementPrivacyChecked) {
        focusState.setEnabled = isAgreementPrivacyChecked
    }

    val showDigitalKeyboard = remember { mutableStateOf(false) }

    val interactionSource = remember { MutableInteractionSource() }

    Column(modifier = Modifier.fillMaxSize().fillMaxWidthBox().pageContainer()
        .testTagWithTime("RegisterPhoneView", viewModel.getSessionTimeout())
    ) {
        Box(Modifier.fillMaxWidth().height(76.dp)) {
            // The back button sits in the page's horizontal padding
            BackButtonIconBox(
                Modifier.offset(x = -20.dp),
                presentationState,
                interactionSource,
                viewModel::onBackClick
            )
            if (presentationState) {
                AUText(
                    text = LocaleStrings.localize(RegisterTitleKeys.first, RegisterTitleKeys.second),
                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 34.dp),
                    color = titleTextColor(),
                    fontSize = 20.dp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        AUInputBox(
            value = phoneTextField.value,
            onValueChange = {
                phoneTextField.value = it
                viewModel.keyIn()
            },
            instanceId = areaCode.value,
            isEnabled = true,
            hasBorder = false,
            modifier = Modifier
                .fillMaxWidth()
                .height(DimensionConstants.InputHeight)
                .onFocusChanged {
                    // Both the local keyboard flag and the view model follow every focus change.
                    showDigitalKeyboard.value = it.isFocused
                    viewModel.onInputFocusChanged(it.isFocused)
                },
            onClickInnerLayer = viewModel::onCountryCodeClick,
            hint = LocaleStrings.localize(PairInputHintKeys.first, PairInputHintKeys.second),
            textStyle = TextStyle(
                color = if (phoneTextField.value.text.isEmpty()) {
                    inputHintColor()
                } else {
                    inputTextColor()
                },
                fontSize = 24.dp.toNonScalableSp(),
                fontWeight = FontWeights.titleWeight,
            ),
            visualTransformation = PhoneVisualTransformation(areaCode.value),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                if (!areaCodeChanged) {
                    viewModel.onPhoneNumberConfirmed(phoneTextField.value.text, areaCode.value)
                }
            }),
            focusState = focusState,
            readOnly = !areaCodeChanged,
        )
        Spacer(Modifier.height(16.dp))
        SpmExposureBox("a85.b134379.c438698.d628854") {
            // Submit needs three things: the area-code flag is clear, some text is typed, and the
            // local area code equals the model's. In the gap before the effect above re-syncs, the
            // codes differ and the button stays disabled.
            RegisterSubmitButton(
                enabled = !areaCodeChanged && phoneTextField.value.text.isNotEmpty()
                    && dataModel.getAreaCode() == areaCode.value
            ) { viewModel.onSubmitClick() }
        }
    }
}

@Composable
fun SingleLineItem(key: String, desc: String, nextPage: Modifier, enable: Boolean, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }

    SpmExposureBox(
        when (key) {
            "forget_account" -> "a311.b33084.c438844.d630276"
            "forget_pwd" -> "a311.b33084.c438844.d630275"
            "phone_problem" -> "a311.b33084.c438844.d630274"
            else -> ""
        }
    ) {
        // With no ripple indication, a tap gives no visual feedback. When enable is false, taps
        // are ignored.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enable,
                    onClick = onClick
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AUText(text = desc)
        }
    }
}
