/*
 * Routes a single permission request. If the permission is already granted, the callback answers
 * at once. Otherwise the callback is parked in a map under the permission name, and
 * RequestPermissionActivity is started with that name. The activity then calls
 * showSystemPermissionDialog, which hands the request to PermissionGuideService. On the service's
 * answer, it removes and fires the parked callback and lets the activity finish through
 * OnDestroyListener. Callbacks are keyed only by permission, so a second request for the same
 * permission before the first answers replaces the earlier callback, and that callback gets no
 * result.
 */
package com.pelrilia.leopard.middleware.api.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideService
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideCallback
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideRequest
import com.alipay.mobile.common.androidannotations.MicroServiceUtil
import com.pelrilia.leopard.middleware.api.util.MwLogUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * Asks for one permission from any context: a granted permission answers at once, otherwise
 * RequestPermissionActivity is opened and asks through PermissionGuideService, then the callback
 * gets the answer and the activity closes.
 */
object LeopardPermissionManager {
    private const val TAG = "LeopardPermissionManager"
    /**
     * Concurrent map holding at most one waiting callback per permission name.
     */
    private val pending = ConcurrentHashMap<String, PermissionCallback>()

    fun checkAndRequestPermission(context: Context, permission: String, callback: PermissionCallback) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            // Answered on the caller's thread and no activity is started.
            callback.onResult(true)
            return
        }
        pending[permission] = callback
        val intent = Intent(context, RequestPermissionActivity::class.java).putExtra("permission", permission)
        if (context !is Activity) {
            // Starting an activity from a context that is not an Activity requires NEW_TASK;
            // without it Android refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** Called by RequestPermissionActivity: asks for permission, answers the waiting callback, then lets the activity go. */
    fun showSystemPermissionDialog(
        activity: Activity, permission: String?, listener: OnDestroyListener,
        entrance: String?, showCustomDialog: Boolean
    ) {
        MwLogUtil.d(TAG, "showSystemPermissionDialog $permission entrance:$entrance custom:$showCustomDialog")
        val service = MicroServiceUtil.getMicroService(PermissionGuideService::class.java)
        // With no permission or no guide service, the waiting callback, if any, answers false and
        // the activity is released at once.
        if (permission == null || service == null) {
            permission?.let { pending.remove(it)?.onResult(false) }
            listener.onActivityDestroy()
            return
        }
        val request = SysPermissionGuideRequest()
        request.guideActivity = activity
        request.guideBiz = "Leopard"
        request.guidePermission = permission
        request.guideMode = 1
        // Only guideCode -1 or 0 counts as granted; a null result or any other code answers false.
        // The callback is removed before it fires, so each request is answered at most once.
        request.guideCallback = SysPermissionGuideCallback { result ->
            val granted = result != null && (result.guideCode == -1 || result.guideCode == 0)
            pending.remove(permission)?.onResult(granted)
            listener.onActivityDestroy()
        }
        // The answer comes back only through guideCallback above, which is also what releases the
        // activity.
        service.requestPermission(request)
    }
}
