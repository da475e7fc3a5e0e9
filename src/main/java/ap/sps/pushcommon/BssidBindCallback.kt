package ap.sps.pushcommon

import android.os.IBinder
import com.alipay.pushsdk.push.service.PushCommonHelper
import com.alipay.pushsdk.push.service.impl.PushBlockingTask

/** Bind result of a BSSID lookup: finishes the waiting task. */
class BssidBindCallback(private val prepareTask: () -> String?, private val task: PushBlockingTask<String>) :
    (Boolean, IBinder?) -> Unit {
    override fun invoke(bindResult: Boolean, binder: IBinder?) {
        PushCommonHelper.invokeBssidAfterBind(prepareTask, task, bindResult, binder)
    }
}
