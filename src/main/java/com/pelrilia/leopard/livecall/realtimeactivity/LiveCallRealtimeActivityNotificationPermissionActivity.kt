/*
 * Asks for the notification-posting permission in an activity with no open or close animation,
 * then reports the outcome once through the requester's dispatch and closes. onCreate either
 * finishes straight away with a result or shows the system prompt, and the prompt's answer arrives
 * in onRequestPermissionsResult.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product=":multiplatform-phone-product_lens")
class LiveCallRealtimeActivityNotificationPermissionActivity : android.app.Activity() {
    /**
     * Set by the first finishWithResult call, so any later call only finishes and never dispatches
     * a second time.
     */
    private var resultDispatched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)

        // Below API 33, posting notifications needs no runtime grant, so the result is true
        // without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            finishWithResult(true)
            return
        }

        val granted = checkSelfPermission(
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            finishWithResult(true)
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_CODE,
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A foreign request code is reported as denied rather than left pending.
        if (requestCode != REQUEST_CODE) {
            finishWithResult(false)
            return
        }
        // An empty grantResults gives null from firstOrNull, so it counts as denied.
        finishWithResult(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    fun finishWithResult(granted: Boolean) {
        if (!resultDispatched) {
            resultDispatched = true
            LiveCallRealtimeActivityNotificationPermissionRequester.dispatch(granted)
        }
        finish()
    }

    companion object {
        private const val REQUEST_CODE = 4997891

        fun createIntent(activity: Activity): Intent {
            return Intent(activity, LiveCallRealtimeActivityNotificationPermissionActivity::class.java)
        }
    }
}
