/*
 * Result handler for the join-room RPC that only logs success or error under the session's tag.
 * The error code and message are ignored, and no session state is changed.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.session

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.rpc.DataService
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class DidJoinRoomSuccessJoinCallback(private val session: CKRTCSession) : DataService.RpcCallback {
    override fun isError(resultCode: Int?, resultMsg: String?) {
        logI(session.TAG, "joinRoom isError")
    }

    override fun isSuccess() {
        logI(session.TAG, "joinRoom isSuccess")
    }
}
