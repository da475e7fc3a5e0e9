package ap.sps.pushcommon

import android.content.Context
import com.alipay.pushsdk.push.service.PushCommonHelper

/** Reads one config value from the bound push service, then unbinds. */
class ConfigRequest(private val context: Context, private val key: String?, private val defValue: String?) : () -> String? {
    override fun invoke(): String? = PushCommonHelper.configValueFromPushOnce(key, defValue, context)
}
