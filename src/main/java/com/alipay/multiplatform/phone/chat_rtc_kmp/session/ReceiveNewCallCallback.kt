/*
 * Handles the room's new-call events for one CKRTCSession. A reject event is logged and turned
 * into a reject on the session, while an error is only logged and leaves the session as it is.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.session

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCRoomReceiveNewCallEvents
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCRoomReceiveNewCallParams
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logE
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class ReceiveNewCallCallback(private val session: CKRTCSession) : ChatRTCRoomReceiveNewCallEvents {
    override fun onError(error: TeclaErrorResult) {
        logE(session.TAG, "receiveNewCall error")
    }

    override fun rejectCall(result: ChatRTCRoomReceiveNewCallParams) {
        logI(session.TAG, "receiveNewCall reject")

        // The params that come with the reject event are never read; only the session's own reject
        // path runs.
        session.reject()
    }
}
