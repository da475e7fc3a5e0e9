package ap.sps.pushcommon

import android.content.Context
import com.alipay.pushsdk.push.service.PushCommonHelper
import com.alipay.pushsdk.push.service.impl.PushBlockingTask

/** Body of a blocking push-service call: mode 1 reads a config value (ConfigRequest), mode 0 reports an event (ReportEventRunnable). */
class ConfigLookupRunnable(private val context: Context, private val request: Any, private val key: String?, private val mode: Int) :
    (PushBlockingTask<String>) -> Unit {
    override fun invoke(task: PushBlockingTask<String>) {
        if (mode == 1) {
            PushCommonHelper.runConfigFromPush(context, request as ConfigRequest, key, task)
        } else {
            PushCommonHelper.reportAntEventFromPushAsync(context, request as ReportEventRunnable, key, task)
        }
    }
}
