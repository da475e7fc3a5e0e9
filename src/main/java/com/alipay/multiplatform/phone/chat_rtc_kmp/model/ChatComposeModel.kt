/*
 * Holds the observable state of a call screen as Compose MutableState values, so composables that
 * read them recompose when status, tip, timer text, error text, end reason or risk notices change.
 * dialogErrMsg alone is a plain String, so writing it triggers no recomposition by itself.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.model

import androidx.compose.runtime.mutableStateOf
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionEndReason
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import androidx.compose.runtime.MutableState

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class ChatComposeModel : Any() {
    val errorText: MutableState<String> = mutableStateOf("")

    val connectState: MutableState<SessionStatus> = mutableStateOf(SessionStatus.UNKNOWN)

    val connectTip: MutableState<String> = mutableStateOf("")

    val time: MutableState<String> = mutableStateOf("")

    val errorTextDismiss: MutableState<Long> = mutableStateOf(3000L)

    val isShow: MutableState<Boolean> = mutableStateOf(true)

    val endReason: MutableState<SessionEndReason> = mutableStateOf(SessionEndReason.UNKNOWN)

    /**
     * This is a var, so replacing the whole state object leaves earlier readers on the old one,
     * while setting its value does not.
     */
    var showDialog: MutableState<Boolean> = mutableStateOf(false)

    var dialogErrMsg: String = ""

    var riskWindowDesc: MutableState<String> = mutableStateOf("")

    var riskTip: MutableState<String> = mutableStateOf("")
}
