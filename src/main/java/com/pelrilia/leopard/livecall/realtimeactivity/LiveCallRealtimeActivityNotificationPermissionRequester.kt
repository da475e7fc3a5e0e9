/*
 * Keeps one pending callback and starts the permission activity. When that activity calls
 * dispatch, the callback gets the granted flag exactly once.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import android.app.Activity

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product=":multiplatform-phone-product_lens")
object LiveCallRealtimeActivityNotificationPermissionRequester {
    /**
     * A newer request replaces a callback that has not been answered. Dispatch clears it before
     * invoking, so a repeated dispatch does nothing.
     */
    private var callback: ((Boolean) -> Unit)? = null

    fun request(activity: Activity, onResult: (Boolean) -> Unit): Boolean {
        this.callback = onResult
        return runCatching {
            activity.startActivity(LiveCallRealtimeActivityNotificationPermissionActivity.createIntent(activity))
        }.isSuccess
    }

    fun dispatch(granted: Boolean) {
        val pending = callback
        callback = null
        pending?.invoke(granted)
    }
}
