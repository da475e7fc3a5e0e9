package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

@Composable
fun VerifyPwdView(
    viewModel: VerifyPwdViewModel //密码登录
) {

    val accountId by viewModel.flowAccountId.collectAsState()
    val password by viewModel.flowPassword.collectAsState()
    val userAgreementChecked by viewModel.flowUserAgreement.collectAsState()
    val loginButtonEnable by viewModel.flowLoginEnable.collectAsState()
    val isLoading by viewModel.flowIsLoading.collectAsState()

    // Remembered so the same focus state survives recomposition.
    val focusState = remember { AUInputBoxFocusState() }
    // Reruns whenever the enable flag changes but acts only when it becomes true, dropping focus
    // from the input boxes.
    LaunchedEffect(loginButtonEnable) {
        if (loginButtonEnable) {
            focusState.clearFocus()
        }
    }

    val verifyCode by viewModel.flowVerifyCode.collectAsState()
    // Recomputed only when the verify code changes
    val confirmEnabled by remember { derivedStateOf { verifyCode.isNotEmpty() } }

    // Keyed on Unit, so it is set up once; the view model is notified only when this view leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.viewDidDisappear()
        }
    }

    val interactionSource = remember { MutableInteractionSource() }

    TrackedPage(
        "a311.b134239.c438866",
        showTitleBar = false,
        showBottomBar = false,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            //账号展示
            PromptText(accountId, Modifier.padding(top = 10.dp))

            //输入框
            BasicTextField(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                value = password,
                onValueChange = {
                    viewModel.passwordUpdate(it)
                },
                interactionSource = interactionSource,
                visualTransformation = PasswordVisualTransformation('•'),
                singleLine = true,
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    color = getCommonTextColor(),
                ),
            )

            //输入框
            BasicTextField(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                value = verifyCode,
                onValueChange = {
                    viewModel.verifyCodeUpdate(it)
                },
                singleLine = true,
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    color = getCommonTextColor(),
                ),
            )

            // Taps are blocked while a request is loading.
            AgreementCheckbox(!isLoading) {
                // Writes the inverse of the last collected value, so the flow's current value
                // decides the new state.
                viewModel.setUserAgreementCheckedFlow(!userAgreementChecked)
            }

            PrimaryButton(
                "",
                Modifier.fillMaxWidth().padding(top = 16.dp).height(49.dp),
                {
                    // The button is not disabled; taps are ignored here while the verify code is
                    // empty.
                    if (confirmEnabled) {
                        viewModel.onConfirmClick(null)
                    }
                },
                loading = isLoading,
            )
        }
    }

}


@Composable
fun VerifyQrCodeView(
    viewModel: VerifyQrCodeViewModel
) {

    // Keyed on Unit, so viewDidDisappear runs once, when this view leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.viewDidDisappear()
        }
    }

    val textViewModel by viewModel.flowTextViewModel.collectAsState()
    val isLoading by viewModel.flowIsLoading.collectAsState()

    Box(modifier = Modifier
        .pageRoot()
        .autoTest("VerifyQrCodeView", viewModel.autoTestHelper)) {

        //提示文字
        textViewModel.promptText?.let { promptText ->
            if (promptText.isNotBlank()) {
                PromptText(
                    promptText,
                    Modifier.align(Alignment.TopEnd)
                        .padding(end = 33.dp)
                )
            }
        }

        //账号展示
        AUText(
            text = textViewModel.shownAccount ?: "",
            modifier = Modifier.padding(top = 17.dp)
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            color = getCommonTextColor(),
            fontSize = 30.dp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        //主按钮
        PrimaryButton(
            LocalizedStrings.get(StringKeys.qrCodeMainButton.first, StringKeys.qrCodeMainButton.second),
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = 83.dp)
                .fillMaxWidth()
                .height(49.dp),
            viewModel::onMainBtnClick,
            loading = isLoading,
        )

        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 152.dp)
                .height(22.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            AgreementCheckbox(!isLoading) {
                viewModel.onUserAgreementClick()
            }
        }
    }
}


@Composable
fun ALULoadingContent(isLoading: Boolean, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {

    var loadingStart by remember { mutableStateOf(false) }
    // Set after composition, so when isLoading turns false this flag stays true for one pass and
    // the content appears only on the following recomposition.
    LaunchedEffect(isLoading) {
        loadingStart = isLoading
    }

    // While loading, only the animation is composed; the content leaves composition, so any state
    // remembered inside it starts over afterwards.
    if (isLoading) {
        loadingLottie(
            isLoading,
            null,
            null,
        )
    } else if (!loadingStart) {
        Box(
            modifier = modifier
        ) {
            content()
        }
    }

}
