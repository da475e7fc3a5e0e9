package ap.sps.pushcommon

import android.os.IBinder
import com.alipay.pushsdk.push.service.PushCommonHelper
import com.alipay.pushsdk.push.service.impl.PushBlockingTask

/** Bind result of a config read (mode 0, action = the read) or an event report (mode 1, action = a Runnable). */
class BindAndRunTask(private val action: Any, private val task: PushBlockingTask<String>, private val key: String?, private val mode: Int) :
    (Boolean, IBinder?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(bindResult: Boolean, binder: IBinder?) {
        if (mode == 0) {
            PushCommonHelper.configAfterBind(action as () -> String?, task, key, bindResult, binder)
        } else {
            PushCommonHelper.runEventAfterBind(action as Runnable, task, key, bindResult, binder)
        }
    }
}
