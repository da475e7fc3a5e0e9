/*
 * Decides whether to show the system POST_NOTIFICATIONS dialog and records that it was shown.
 * tryRequestIfNeeded needs a live activity, an unset hasRequested flag in
 * NotificationPermissionGuideSp and a PermissionGuideService status of not granted. Only then does
 * it log an exposure and call requestNotificationPermission. That method marks the request in
 * NotificationPermissionGuideSp before asking the system, so later tryRequestIfNeeded calls return
 * early.
 */
package com.pelrilia.leopard.middleware.api.permission

import android.app.Activity
import android.os.Build
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideService
import com.alipay.mobile.common.androidannotations.MicroServiceUtil
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.util.MwLogUtil
import android.support.v4.app.ActivityCompat as MergeListQueryTask

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object NotificationPermissionGuide {

    private const val TAG = "LP_NotificationPermissionGuide"

    /**
     * Request code 0 is passed with the permission request, and the activity's permission-result
     * callback receives it back.
     */
    const val REQ_CODE_POST_NOTIFICATIONS = 0

    fun hasRequestedOnce(): Boolean {
        return NotificationPermissionGuideSp.hasRequested
    }

    /**
     * Returns null when the guide service can't be obtained or any Throwable is thrown. It returns
     * true only when the status's string form is "GRANTED", and false otherwise, including for a
     * null status.
     */
    fun isNotificationGrantedByGuideService(): Boolean? {
        return try {
            val service = MicroServiceUtil.getMicroService(PermissionGuideService::class.java)
            if (service == null) {
                null
            } else {
                val status = service.checkPermissionStatus("NOTIFICATION")
                status?.toString() == "GRANTED"
            }
        } catch (e: Throwable) {
            MwLogUtil.e(TAG, "isNotificationGrantedByGuideService error", e)
            null
        }
    }

    fun isNotificationPermissionGranted(): Boolean? {
        return isNotificationGrantedByGuideService()
    }

    fun requestNotificationPermission(activity: Activity?, entrance: String?) {
        MwLogUtil.iTrace(TAG, "requestNotificationPermission", Throwable("not cause error"))
        val now = System.currentTimeMillis()
        // Both values are written before the system request, so the flag stays set even if the
        // request call throws.
        NotificationPermissionGuideSp.hasRequested = true
        NotificationPermissionGuideSp.lastRequestTime = now
        MwLogUtil.d(
            TAG,
            "requestNotificationPermission entrance=$entrance time=$now sdk=${Build.VERSION.SDK_INT}"
        )

        MergeListQueryTask.requestPermissions(
            activity!!,
            arrayOf("android.permission.POST_NOTIFICATIONS"),
            REQ_CODE_POST_NOTIFICATIONS
        )
    }

    fun tryRequestIfNeeded(activity: Activity?, entrance: String) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            MwLogUtil.d(TAG, "tryRequestIfNeeded: activity invalid, entrance=$entrance")
            return
        }
        try {
            if (NotificationPermissionGuideSp.hasRequested) {
                MwLogUtil.d(TAG, "tryRequestIfNeeded: already requested once, entrance=$entrance")
                return
            }

            // Only false goes on to request: true means there is nothing to ask, null means the
            // state is unknown, and both return early.
            val granted = isNotificationGrantedByGuideService()
            if (granted == true) {
                MwLogUtil.d(TAG, "tryRequestIfNeeded: already granted, entrance=$entrance")
                return
            }
            if (granted == null) {
                MwLogUtil.d(TAG, "tryRequestIfNeeded: guide service unavailable, entrance=$entrance")
                return
            }
            // exposure tracking before showing the system permission dialog
            LPSpmUtil.expose("a5053.b126268.c463360", null)
            requestNotificationPermission(activity, entrance)
        }catch (e:Throwable){
            MwLogUtil.e(TAG, "tryRequestIfNeeded error, entrance=$entrance", e)
        }
    }
}
