/*
 * Passes each main account value from the flow to the owning VideoCallView, which loads the
 * blurred background and then refreshes the main account UI.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.view

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.ext.contact.ContactAccount
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import kotlinx.coroutines.flow.FlowCollector

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class AccountCollector(
    private val videoCallView: VideoCallView
) : FlowCollector<ContactAccount?> {
    /**
     * A null account reaches both calls unchanged, and the log then shows a null userId.
     */
    override suspend fun emit(value: ContactAccount?) {
        logI(videoCallView.TAG, "mainAccount userId = ${value?.userId}")
        videoCallView.loadBlurBg(value)
        videoCallView.setMainAccountUI(value)
    }
}
