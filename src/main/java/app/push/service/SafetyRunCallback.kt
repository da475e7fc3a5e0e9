package app.push.service

import com.alipay.pushsdk.impl.AppFgBgMonitorProxy

/** Log text for a failed AppFgBgMonitorProxy registration: mode 0 the message, mode 1 the tag. */
class SafetyRunCallback(private val mode: Int) : () -> String {
    override fun invoke(): String = if (mode == 0) "AppFgBgMonitorProxy::getInstance error" else AppFgBgMonitorProxy.TAG
}
