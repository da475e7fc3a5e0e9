package ap.sps.pushcommon

import android.content.Context
import app.push.service.AppLifecycleTask
import com.alipay.pushsdk.push.service.PushCommonHelper
import com.alipay.pushsdk.push.service.impl.PushBlockingTask

/** Body of PushCommonHelper.getBssidFromPush's blocking task: asks the push process for the BSSID. */
class BssidLookupRunnable(private val context: Context, private val lifecycleTask: AppLifecycleTask) :
    (PushBlockingTask<String>) -> Unit {
    override fun invoke(task: PushBlockingTask<String>) {
        PushCommonHelper.getBssidFromPushAsync(context, lifecycleTask, task)
    }
}
