package ap.sps.pushcommon

import android.os.IBinder
import com.alipay.pushsdk.push.service.PushCommonHelper

/** Clears PushCommonHelper's binding when the push process's service dies. */
class RemoteDeathRecipient : IBinder.DeathRecipient {
    override fun binderDied() {
        PushCommonHelper.handleRemoteServiceDeath()
    }
}
