package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBox
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

// Reads a remembered boolean state; a hot patch may replace the result.
fun readFlag(state: MutableState<Boolean>): Boolean {
    // Read once into a local so the null check and the proxy call use the same value.
    val redirect = changeQuickRedirect
    if (redirect != null) {
        val result = PatchProxy.proxy(state, null, redirect, "47", MutableState::class.java, java.lang.Boolean.TYPE)
        // When the patch doesn't support this call, the stored value is returned.
        if (result.isSupported) {
            return result.result as Boolean
        }
    }
    return state.value
}

@Composable
fun NormalAccountView(viewModel: NormalAccountViewModel) {
    // Keyed on Unit, so onShow runs once when the view enters composition and onHide once when it
    // leaves.
    DisposableEffect(Unit) {
        viewModel.onShow()
        onDispose { viewModel.onHide() }
    }
    TrackedPage("a311.b134237.c438689", null, false, false, false, false, null, null) {
        NormalAccountContent(viewModel)
    }
}

@Composable
fun PasswordRow(
    viewModel: VerifyPwdViewModel,
    text: String,
    onTextChange: (String) -> Unit,
    modifier: Modifier,
    hint: String = LocaleStrings.localize(AccountTypeTexts.passwordHint.first as String, AccountTypeTexts.passwordHint.second as String),
    onTrailingClick: () -> Unit,
    textStyle: TextStyle = TextStyle(
        color = AccountAvatarHeader.primaryTextColor(),
        fontSize = toNonScalableSp(18.dp),
        fontWeight = FontWeights.labelWeight,
    ),
    focusState: AUInputBoxFocusState,
    enabled: Boolean,
    showPassword: Boolean,
) {
    val textFieldValue = remember { mutableStateOf(TextFieldValue(text)) }
    val passwordVisible = remember { mutableStateOf(false) }
    val focused = remember { mutableStateOf(false) }
    // remember keeps only the first enabled and focusState, so later values of those parameters
    // don't reach the field; inputEnabled is handed to onPasswordDone, which can change it.
    val inputEnabled = remember { mutableStateOf(enabled) }
    val inputFocusState = remember { mutableStateOf(focusState) }

    // Copies showPassword into local state each time it changes; the same state is passed to
    // PasswordTrailingView.
    LaunchedEffect(showPassword) {
        passwordVisible.value = showPassword
    }
    // Keeps the field in sync when the caller's text changes.
    LaunchedEffect(text) {
        // Replaces the whole value and puts the cursor after the last character, so "abc" gives
        // TextRange(3); any selection made in the field is dropped.
        textFieldValue.value = TextFieldValue(text, TextRange(text.length))
    }

    Row(
        modifier = modifier
            .onFocusChanged { viewModel.onRowFocusChanged(it) }
            .fillMaxWidth()
            .height(AccountDimens.inputRowHeight)
            .clip(RoundedCornerShape(27.5.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AUInputBox(
            onValueChange = {
                textFieldValue.value = it
                onTextChange(it.text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    // Focus is both kept locally and reported to the view model on every change.
                    focused.value = it.isFocused
                    viewModel.onPasswordFocusChanged(it.isFocused)
                },
            showClearIcon = false,
            value = textFieldValue.value,
            hint = hint,
            textStyle = textStyle,
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation('*'),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = {
                viewModel.onPasswordDone(textFieldValue.value.text, inputEnabled)
            }),
            focusState = inputFocusState.value,
            enabled = inputEnabled.value,
        ) {
            PasswordTrailingView(viewModel, onTrailingClick, passwordVisible)
        }
    }
}
