/*
 * Wraps one ChatRTCMedia ability, built from a TeclaContext of APP_ID and BIZ_TAG when the object
 * is first accessed, and forwards window switching, room liveness checks, background network
 * keep-alive, beep and vibration, page closing, session status and contact lookups to it. Each
 * method fills the matching params object and calls the ability. The two query methods deliver
 * results through callbacks rather than return values. No state is kept beyond the shared context
 * and ability, so the shown methods impose no call order.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCMedia
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCMediaContactInfoParams
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCMediaContactInfoRet
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCMediaEndPageDelayTimeParams
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCMediaLittleOrBigViewParams
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCMediaNewVoiceRoomAliveResult
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCMediaPlayBeepSoundAndVibrationParams
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCMediaQueryContactInfoEvents
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCMediaSessionStatusChangeParams
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCMediaVoiceRoomAliveResult
import com.alipay.multiplatform.phone.chat_rtc_kmp.APP_ID
import com.alipay.multiplatform.phone.chat_rtc_kmp.BIZ_TAG
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionEndReason
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
object ChatRtcMediaAbilityHelper {
    private const val TAG = "ChatRtcMediaHelper"
    private val mContext: TeclaContext = TeclaContext(APP_ID, BIZ_TAG)
    /**
     * Public, so callers can reach the ability directly, bypassing the logging and parameter
     * mapping done here.
     */
    val mediaAbility: ChatRTCMedia = ChatRTCMedia.createAbility(mContext)

    fun changeWindow(aValue: Boolean) {
        val param = ChatRTCMediaLittleOrBigViewParams()
        // True asks for the little (floating) view, false for the big one.
        param.littleView = aValue
        mediaAbility.switchToFloatWindow(param)
    }

    /*
     *查询语聊房间是否存活，结果通过 callback 返回。
     */
    fun isVoiceRoomAlive(callback: ((Boolean) -> (Unit))) {
        // Only exceptions thrown synchronously by the call are caught here; in that case the
        // callback is never invoked.
        try {
            mediaAbility.isVoiceRoomAlive(object : ChatRTCMediaNewVoiceRoomAliveResult {
                override fun callBack(result: ChatRTCMediaVoiceRoomAliveResult) {
                    result.isRoomAlive == true
                    // A null isRoomAlive counts as not alive, so the callback gets true only for
                    // an explicit true.
                    callback(result.isRoomAlive == true)
                }
                override fun onError(error: TeclaErrorResult) {
                    // Errors are reported as false, so callers cannot tell a failed query from a
                    // dead room.
                    callback(false)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun networkNeedAliveInBackground() {
        // On other platforms this method does nothing.
        if (ChatRtcLogicUtils.isIOS()) {
            logI(TAG, "networkNeedAliveInBackground")
            mediaAbility.networkNeedAliveInBackground()
        }
    }

    fun playBeepSoundAndVibration(
        isPlayVibration: Boolean? = false,
        isPlaySound: Boolean? = false,
        ringtoneId: String = "",
        ringtoneFid: String = ""
    ) {
        val param = ChatRTCMediaPlayBeepSoundAndVibrationParams()
        // The flags are nullable and passed as given, so a caller's explicit null reaches the
        // params unchanged rather than becoming false.
        param.playVibration = isPlayVibration
        param.playSound = isPlaySound
        param.ringtoneId = ringtoneId
        param.ringtoneFid = ringtoneFid
        mediaAbility.playBeepSoundAndVibration(param)
    }

    /**
     * @param resultMsg: 如果有错误信息，随 publish 一起传递
     */
    fun publishEndAndClosePage(resultMsg: String? = "") {
        logI(TAG, "publishEndAndClosePage")
        mediaAbility.publishEndAndClosePage(ChatRTCMediaEndPageDelayTimeParams().apply {
            // A delay of zero asks for the page to close right away.
            delayTime = 0
            // A null resultMsg is passed through as null, not converted to the empty default.
            errorMsg = resultMsg
        })
    }

    /**
     * 不同的SessionStatus，CallEndReason，都有对应的Code，统一传递
     */
    fun publishSessionStatusChange(status: SessionStatus, sessionEndReason: SessionEndReason) {
        mediaAbility.publishSessionStatusChange(ChatRTCMediaSessionStatusChangeParams().apply {
            // This when has no else branch, so adding a SessionStatus value stops compilation
            // until it gets a code here; for example CONNECTED is sent as 3.
            sessionStatus = when (status) {
                SessionStatus.UNKNOWN -> 0
                SessionStatus.WAITING -> 1
                SessionStatus.CONNECTING -> 2
                SessionStatus.CONNECTED -> 3
                SessionStatus.ENDED -> 4
            }
            // The end reason is sent as its own code even when the status is not ENDED.
            endReason = sessionEndReason.code
        })
    }

    /**
     * Despite the name, this is not a suspend function and returns at once; the result arrives
     * later through callBack.
     */
    fun queryContactInfoForUserIdSuspend(userId: String, callBack: (ChatRTCMediaContactInfoRet) -> Unit) {
        mediaAbility.queryContactInfoForUserId(ChatRTCMediaContactInfoParams().apply {
            this.userId = userId
        }, object : ChatRTCMediaQueryContactInfoEvents {
            override fun onSuccess(result: ChatRTCMediaContactInfoRet) {
                logD("ChatRtcLogicUtils", "<queryContactInfoForUserIdSuspend> onSuccess result = ${result.toJsonString()}")
                callBack(result)
            }

            // On error the failure is only logged and callBack is never invoked, so a caller
            // waiting on it gets no signal.
            override fun onError(error: TeclaErrorResult) {
                logE("ChatRtcLogicUtils", "<queryContactInfoForUserIdSuspend> onError error = ${error.toJsonString()}")
            }
        })
    }

}
