/*
 * Callback for the close-call RPC that deletes the current session through CKRTCSessionManager on
 * both error and success, so a failed close still clears the local session.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.session

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.rpc.DataService

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class CloseCallRpcCallback : DataService.RpcCallback {

    override fun isError(resultCode: Int?, resultMsg: String?) {
        CKRTCSessionManager.deleteSession()
    }

    override fun isSuccess() {
        CKRTCSessionManager.deleteSession()
    }
}
