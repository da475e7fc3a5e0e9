/*
 * Runs after audio permission is granted: it clears the component's permission-request flag,
 * starts the RTC connection on the component's live call session if one exists, and then reports
 * true to the optional callback.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class AudioPermissionGrantedRunnable(val component: LiveCallContainerComponent, val fromUserMicClick: Boolean, val source: String?, val subSource: String?, val tab3ClickTimestamp: Long, val onResult: ((Boolean) -> Unit)?) : LeopardPermissionHelper.RunnableWithData() {
    override fun run() {
        component.logger.info("requestAudioPermissionThenConnectInternal, granted, fromUserMicClick=$fromUserMicClick")
        component.isRequestingPermission = false
        // A LiveCallSession gets the full connectRTC call with source, subSource and
        // tab3ClickTimestamp, where a null source or subSource is replaced by an empty string.
        val session = component.liveCallSession as? LiveCallSession
        if (session != null) {
            session.connectRTC(source = source ?: "",
                subSource = subSource ?: "",
                fromUserMicClick = fromUserMicClick,
                tab3ClickTimestamp = tab3ClickTimestamp)
        } else {
            // Any other session type receives only fromUserMicClick; with no session at all, a
            // warning is logged and nothing connects.
            val fallbackSession = component.liveCallSession
            if (fallbackSession != null) {
                fallbackSession.connectRTC(fromUserMicClick = fromUserMicClick)
            } else {
                component.logger.warn("requestAudioPermissionThenConnectInternal, liveCallSession is null")
            }
        }
        // onResult receives true even when no session existed, so it reports the grant rather than
        // a connection.
        onResult?.invoke(true)
    }
}
