/*
 * Supplies an ISocialWidgetService whose markAllSessionsRead does nothing except write an info log
 * line through MsgTabApiLogger. Both the TAG getter and that method first ask PatchProxy whether
 * the static instantRunRedirect handles the call, and they use its result instead when it reports
 * isSupported.
 */
package com.alipay.mobile.socialwidget.service.noop

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.socialwidget.service.ISocialWidgetService
import com.alipay.mobile.socialwidget.utils.MsgTabApiLogger

@MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-social_msgtab_api")
class SocialWidgetServiceNoOp() : ISocialWidgetService {

    @Suppress("PropertyName")
    var TAG: String = "SocialWidgetServiceNoOp"
        get() {
            if (instantRunRedirect != null) {
                val result = PatchProxy.proxy(this, instantRunRedirect, "1", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }

            return field
        }
        /**
         * The setter is private, so outside code always reads either the initial value or whatever
         * the redirect returns.
         */
        private set

    override fun markAllSessionsRead() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", Void.TYPE).isSupported) {
            return
        }

        MsgTabApiLogger.info(TAG, "markAllSessionsRead")
    }

    companion object {
        /**
         * Null by default, and then each member runs its own body.
         */
        @JvmField var instantRunRedirect: ChangeQuickRedirect? = null
    }

}
