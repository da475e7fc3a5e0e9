package com.alipay.multiplatform.kmp.framework

import androidx.activity.ComponentActivity
import com.alipay.mobile.framework.app.ui.ActivityHelper

/**
 * The framework base of the KMP activities (MicroActivity): a ComponentActivity, so pages can set compose content,
 * that belongs to the app that started it and carries that app's id.
 */
open class KMPBaseActivity : ComponentActivity() {
    private val activityHelper by lazy { ActivityHelper(this) }

    /** The id of the app whose activity stack holds this activity, else "". */
    val appId: String
        get() = activityHelper.app?.appId ?: ""

    override fun onResume() {
        super.onResume()
        activityHelper.onResume()
    }
}
