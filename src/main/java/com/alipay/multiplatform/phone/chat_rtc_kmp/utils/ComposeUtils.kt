/*
 * Shared helpers for the call screens. They convert Compose sizes through a global scale factor
 * held in Compose state, and map session status and verification to display text and icons. They
 * also reach account and toast abilities through a TeclaContext built from APP_ID and BIZ_TAG, log
 * under a common prefix, and format durations.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla_interface.callee.Account
import com.alipay.multiplatform.common.tecla_interface.callee.Toast
import com.alipay.multiplatform.common.tecla_interface.callee.ToastParams
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.phone.chat_rtc_kmp.APP_ID
import com.alipay.multiplatform.phone.chat_rtc_kmp.BIZ_TAG
import com.alipay.multiplatform.phone.chat_rtc_kmp.ChatRtcR
import com.alipay.multiplatform.phone.chat_rtc_kmp.TAG_PRE
import com.alipay.multiplatform.phone.chat_rtc_kmp.main_rp_men_v
import com.alipay.multiplatform.phone.chat_rtc_kmp.main_rp_unverified
import com.alipay.multiplatform.phone.chat_rtc_kmp.main_rp_v
import com.alipay.multiplatform.phone.chat_rtc_kmp.main_rp_women_v
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import org.jetbrains.compose.resources.DrawableResource

/**
 * Uses the density of the current composition, so it can only be called from a composable, and the
 * result follows the screen density.
 */
@Composable
fun Dp.dpToSp(): TextUnit = LocalDensity.current.run {
    this@dpToSp.toSp()
}

/**
 * Scales the number first, then treats it as dp before converting to sp. At factor 1.5, 12.0
 * becomes 18.dp, then its sp equivalent. Reading the scale state here makes callers recompose when
 * updateScaleFactor changes it.
 */
@Composable
fun Double.dpToSpScale(): TextUnit = LocalDensity.current.run {
    scaleSize(this@dpToSpScale).dp.toSp()
}

/**
 * UNKNOWN and ENDED give an empty tip. The when is exhaustive over the enum, so adding a status
 * needs a branch here.
 */
fun getConnectTip(aState: SessionStatus, actionType: ActionType): String {
    return when (aState) {
        SessionStatus.UNKNOWN -> ""
        SessionStatus.CONNECTED -> "已接通"
        SessionStatus.ENDED -> ""
        // The callee (AnswerCall) sees an incoming-invitation text, and any other action sees a
        // waiting-for-the-other-side text. The state is logged at error level each time.
        SessionStatus.WAITING -> {
            Logger.e("getConnectTip", "$aState , $actionType")
            if (actionType == ActionType.AnswerCall) {
                "邀请你视频通话..."
            } else {
                "等待对方接受邀请"
            }
        }
        SessionStatus.CONNECTING -> "连接中..."
    }
}

/**
 * Builds a new Account ability on every call. The cast throws if userId holds null or a non-String
 * value.
 */
fun getCurrentUserId(): String = Account.createAbility(TeclaContext(APP_ID, BIZ_TAG))
        .userId.value() as String

/**
 * Gender matching ignores case. A verified user with a null or unrecognized gender gets the
 * generic verified icon, and every unverified user gets the same icon.
 */
fun getRealNameIcon(realName: Boolean, gender: String?): DrawableResource =
    if (realName) {
        when (gender?.uppercase()) {
            "M" -> ChatRtcR.drawable.main_rp_men_v //男已认证
            "F" -> ChatRtcR.drawable.main_rp_women_v //女已认证
            else -> ChatRtcR.drawable.main_rp_v
        }
    } else ChatRtcR.drawable.main_rp_unverified //未认证

fun updateScaleFactor(newValue: Double) {
    _scaleFactor.value = newValue
}

/**
 * Single shared scale state starting at 1.0. updateScaleFactor writes it and scaleSize reads it.
 */
var _scaleFactor: MutableState<Double> = mutableStateOf(1.0)

fun scaleFactor(): State<Double> = _scaleFactor

/**
 * For example, 10.0 at factor 1.2 gives 12.0.
 */
fun scaleSize(input:Double) = input * scaleFactor().value

/**
 * All three log helpers prepend TAG_PRE, so the module's logs share one tag prefix.
 */
fun logD(tag:String, msg:String) {
    Logger.d(TAG_PRE + tag, msg)
}


fun logI(tag:String, msg:String) {
    Logger.i(TAG_PRE + tag, msg)
}

fun logE(tag:String, msg:String) {
    Logger.e(TAG_PRE  + tag, msg)
}

/**
 * Each call creates a new Toast ability with the same context and passes the text as content to
 * showLoading.
 */
fun showToast(toast:String) {
    val tp = ToastParams()
    tp.content = toast
    Toast.createAbility(TeclaContext(APP_ID, BIZ_TAG)).showLoading(tp)
}

/**
 * Treats the receiver as seconds: 3725 gives 1 h, 2 min, 5 s, so "01:02:05". Hours are padded to
 * two digits but not capped, so 360000 gives "100:00:00".
 */
fun Long.toTimeString(): String {
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60
    val hoursStr = hours.toString().padStart(2, '0')
    val minutesStr = minutes.toString().padStart(2, '0')
    val secondsStr = seconds.toString().padStart(2, '0')

    return "$hoursStr:$minutesStr:$secondsStr"
}
