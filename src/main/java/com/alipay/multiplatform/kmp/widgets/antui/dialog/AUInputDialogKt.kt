/*
 * Shows a dialog with a title, a message and one text field, and turns the confirm button on or
 * off by whether the field holds text. AUInputDialog wraps AUDialog and keeps the enable flag in
 * its own state. dialogContent owns the typed value and reports every change upward through a
 * LaunchedEffect. Each keystroke updates input, which reruns the effect, which calls
 * handleValueChange. That forwards the value to the caller and sets enableState, so the next
 * recomposition rebuilds the confirm button.
 */
@file:JvmName("AUInputDialogKt")

package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTextField
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * The caller's confirm button is never used as given: its title, action and modifier are copied
 * into a new AUDialogBottomBtn on every recomposition, with enable read from enableState.
 */
@Composable
fun AUInputDialog(dialogState: AUDialogState, title: String, content: String,
                           confirm: AUDialogBottomBtn,
                           cancel: AUDialogBottomBtn,
                           onValueChange: (TextFieldValue) -> Unit,
                           modifier: Modifier = Modifier,
                           onDismiss: (() -> Unit)? = null, tip: String = "", placeholder:String="") {
    // Starts from confirm.enable once, and later changes to it are ignored because remember has no
    // key. The first run of the effect in dialogContent reports the empty field, so the flag drops
    // to false right after the dialog appears.
    val enableState = remember {
        mutableStateOf(confirm.enable)
    }
    // Forwards the input and enables the confirm button once there is text
    val handleValueChange = remember(onValueChange) {
        { value: TextFieldValue ->
            onValueChange(value)
            // Typing "ab" sets true, and deleting back to "" sets false.
            enableState.value = value.text.isNotEmpty()
        }
    }
    AUDialog(
        dialogState = dialogState, modifier = modifier,
        onDismiss = onDismiss,
        confirm = AUDialogBottomBtn(titleStr = confirm.titleStr, action = confirm.action, enable = enableState.value, modifier = confirm.modifier),
        cancel = cancel,
    ) {
        // The wrapped handler goes to dialogContent instead of the caller's callback, so the
        // enable flag stays in step with the field.
        dialogContent(title = title, content = content, tip = tip, placeholder = placeholder, onValueChange = handleValueChange)
    }
}

@Composable
private fun dialogContent(title: String, content: String, tip: String, placeholder:String, onValueChange: (TextFieldValue) -> Unit) {
    // The field always starts empty, because no starting text comes from the caller.
    var input by remember {
        mutableStateOf(TextFieldValue(""))
    }
    // Keyed on the whole TextFieldValue, so the effect runs once on first composition and again on
    // each new value. TextFieldValue equality also compares the selection, so a cursor move alone
    // reports again.
    LaunchedEffect(input) {
        onValueChange.invoke(input)
    }
    // The fixed 300.dp width caps the title, message and field inside the dialog.
    Column(
        modifier = Modifier.width(300.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            Modifier.height(24.dp)
        )
        AUText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            text = title,
            color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
            fontSize = 20.dp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(
            Modifier.height(16.dp)
        )
        AUText(
            text = content,
            modifier = Modifier
                .padding(horizontal = 36.dp),
            color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
            fontSize = 16.dp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        // With a tip, the field shrinks to its content size (at least 50 by 36.5 dp) beside the
        // tip text. Without one, the field fills the width less 25.dp on each side.
        if (tip.length > 0) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AUTextField(value = input, onValueChange = {
                    input = it
                }, modifier = Modifier.defaultMinSize(minWidth = 50.dp, minHeight = 36.5.dp), textStyle = TextStyle(fontSize = 16.sp), placeholder = {
                    AUText(text = placeholder, color = AUColor(ColorToken.COLOR_TEXT_ASSIST), fontSize = 16.dp)
                })
                Spacer(Modifier.width(8.dp))
                AUText(text = tip, modifier = Modifier.align(Alignment.CenterVertically), color =  AUColor(ColorToken.COLOR_TEXT_PRIMARY), fontSize = 18.dp)
            }
        } else {
            AUTextField(value = input, onValueChange = {
                input = it
            }, modifier = Modifier.fillMaxWidth().padding(horizontal = 25.dp), textStyle = TextStyle(fontSize = 16.sp), placeholder = {
                AUText(text = placeholder, color = AUColor(ColorToken.COLOR_TEXT_ASSIST), fontSize = 16.dp)
            })
        }
    }
}
