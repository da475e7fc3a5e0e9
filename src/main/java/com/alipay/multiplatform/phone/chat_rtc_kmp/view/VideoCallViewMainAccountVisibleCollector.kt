/*
 * Flow collector that turns each Boolean it receives into the visibility of llMainAccount on the
 * VideoCallView.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.view

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.flow.FlowCollector as g

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class VideoCallViewMainAccountVisibleCollector(private val videoCallView: VideoCallView) :
    g<Boolean> {
    override suspend fun emit(value: Boolean) {
        // false maps to GONE rather than INVISIBLE, so the layout space is released, and a null
        // llMainAccount makes the update a no-op.
        videoCallView.llMainAccount?.visibility = if (value) View.VISIBLE else View.GONE
    }
}
