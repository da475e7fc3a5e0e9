/*
 * Adapts ChatRtcCallingBannerView to ImportantNotificationViewDelegate by passing create, show and
 * destroy callbacks on to the banner view. On show it also starts ChatRtcPlayService from the top
 * activity, if there is one. It then shows the video-call permission guide, whose callback rejects
 * the current session.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.video

import android.content.Context
import android.view.View

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.notice.ChatRtcCallingBannerView
import com.alipay.multiplatform.phone.chat_rtc_kmp.service.ChatRtcPlayService
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSessionManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcPermissionUtils
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.topActivity

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class CallingBannerViewDelegate(context: Context) : ImportantNotificationViewDelegate {
    private val view = ChatRtcCallingBannerView(context)
    override fun getView(): View = view

    /**
     * Returns false, so this delegate never consumes a back press.
     */
    override fun onBackPress(): Boolean = false

    override fun onCreate() {
        view.initData()
    }

    override fun onDestroy() {
        view.destroy()
    }

    override fun onShow() {
        view.show()
        // ChatRtcPlayService is started only when a top activity exists; otherwise this step is
        // skipped without notice.
        topActivity()?.also {
            ChatRtcPlayService.startService(it)
        }
        // 权限引导回调时拒绝当前通话
        ChatRtcPermissionUtils.showVideoCallPermissionGuide {
            CKRTCSessionManager.findSession()?.reject()
        }
    }
}
