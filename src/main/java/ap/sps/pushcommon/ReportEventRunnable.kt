package ap.sps.pushcommon

import android.content.Context
import com.alipay.pushsdk.push.service.PushCommonHelper

/** Sends one event report through the bound push service, then unbinds. */
class ReportEventRunnable(
    private val eventId: String?,
    private val bizCode: String?,
    private val params: Map<String, String>?,
    private val context: Context
) : Runnable {
    override fun run() {
        PushCommonHelper.reportEventOnce(eventId, bizCode, params, context)
    }
}
