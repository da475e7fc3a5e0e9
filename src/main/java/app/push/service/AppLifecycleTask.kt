/*
 * Runs one of four push lifecycle actions chosen by the action code and returns that action's
 * result to whoever invokes it. Codes 0 to 2 treat context as an Android Context, while any other
 * code serializes context to a JSON string, so there it may be any object.
 */
package app.push.service

import android.content.Context
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.pushsdk.impl.AppFgBgMonitorProxy
import com.alipay.pushsdk.push.service.PushCommonHelper
import com.alipay.pushsdk.util.PushAppUtils

class AppLifecycleTask(action: Int, context: Any) : () -> Any? {
    companion object {
        // Hot-patch hook; PatchProxy consults it before each member runs.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val action: Int

    @JvmField
    val context: Any

    init {
        val redirect = changeQuickRedirect
        // Patched construction takes action and context from the patch result by index instead of
        // from the arguments.
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(action, context)) else null
        if (code != null) {
            this.action = code.getFieldValue(0) as Int
            this.context = code.getFieldValue(1)
            code.afterSuper(this)
        } else {
            this.action = action
            this.context = context
        }
    }

    override fun invoke(): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result =
                    PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }

        return when (action) {
            0 -> {
                // Registers the shared AppFgBgMonitorProxy as a foreground/background listener;
                // the next line asserts the instance non-null again, so a missing instance throws
                // before Unit is returned.
                FgBgMonitor.getInstance(context as Context).also { it.registerFgBgListener(AppFgBgMonitorProxy.instance!!) }
                AppFgBgMonitorProxy.instance!!
                Unit
            }
            // Codes 1 and 2 return the helper's value directly, for example action 2 yields the
            // app state for the given context.
            1 -> PushCommonHelper.bssidFromPushOnce(context as Context)
            2 -> PushAppUtils.getAppState(context as Context)
            else -> PushAppUtils.toJsonString(context)
        }

    }

}
