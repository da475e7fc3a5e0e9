/*
 * Shows the banner after a call ends, with a title chosen by hang-up type and a send-message
 * button that opens another app for the contact and then clears the banner. Exposure tracking runs
 * on two spm ids, one for the banner and one for the button, and the button's events carry
 * spmParams. Calling updateBannerModel before onShow fills those params; otherwise the button
 * exposure is sent with an empty map. onShow starts the exposures that onDestroy ends, using the
 * same views and spm strings.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.notice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.alipay.mobile.antui.basic.AUTextView
import com.alipay.mobile.framework.service.ext.contact.ContactAccount
import com.alipay.multiplatform.phone.chat_rtc_kmp.biz.R
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.obtainTorchClickEvent
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.obtainTorchExposureEvent
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.startApp

/**
 * 挂断banner
 */
internal class ChatRtcHangUpBannerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    /**
     * Replaced on each updateBannerModel call and read by onShow, onDestroy and the click handler.
     */
    private var spmParams: Map<String, String> = mapOf()

    private var tvTitle: AUTextView? = null
    private var tvSendMsg: AUTextView? = null

    init {
        // Inflating with this as root attaches the layout and returns this view, so the lookups
        // search the inflated children.
        val v = LayoutInflater.from(context).inflate(R.layout.layout_hangup_banner_view, this)
        tvTitle = v?.findViewById(R.id.tvTitle)
        tvSendMsg = v?.findViewById(R.id.tvSendMsg)
    }

    /**
     * Ends both exposures started by onShow; the button's is skipped if tvSendMsg was not found in
     * the layout.
     */
    fun onDestroy() {
        obtainTorchExposureEvent(
            view = this,
            spm = "a21.b124537.c414027"
        ).exposureEnd()

        tvSendMsg?.let {
            obtainTorchExposureEvent(
                view = it,
                spm = "a21.b124537.c414027.d567735",
                contents = spmParams
            )?.exposureEnd()
        }
    }

    fun onShow() {
        obtainTorchExposureEvent(
            view = this,
            spm = "a21.b124537.c414027"
        ).exposureStart()

        // 按钮曝光
        tvSendMsg?.let {
            obtainTorchExposureEvent(
                view = it,
                spm = "a21.b124537.c414027.d567735",
                contents = spmParams
            )?.exposureStart()
        }
    }

    /**
     * Calling this again replaces both spmParams and the click listener, so later events report
     * the newest contact. Call_Status is the ordinal of ENDED written as a string.
     */
    fun updateBannerModel(type: ChatRtcBannerHangUpType, contactAccount: ContactAccount) {
        spmParams = mapOf(
            "uid" to contactAccount.userId,
            "is_Certificate" to contactAccount.realNameStatus,
            "Real_Name" to if (contactAccount.realNameVisable) "Y" else "N",
            "Call_Status" to SessionStatus.ENDED.ordinal.toString()
        )

        tvTitle?.text = when (type) {
            ChatRtcBannerHangUpType.Reject -> "已拒绝通话"
            ChatRtcBannerHangUpType.Cancel -> "对方已取消"
            ChatRtcBannerHangUpType.NoPermission -> "麦克风或相机权限未开启，无法通话"
        }

        // The listener keeps this call's contactAccount. A click launches the app, removes the
        // banner and only then logs the click.
        tvSendMsg?.setOnClickListener {
            val param = bundleOf(
                "tUserType" to "1",
                "tUserId" to contactAccount.userId,
                "targetAppId" to "back",
                "appClearTop" to false
            )
            // The bundle names the contact's userId as the target, with tUserType set to "1".
            startApp("20000167", param)

            // 清理 Banner
            ChatRtcNoticeManager.clearBanner()

            obtainTorchClickEvent(
                it!!, "a21.b124537.c414027.d567735", spmParams
            ).click()
        }
    }
}
