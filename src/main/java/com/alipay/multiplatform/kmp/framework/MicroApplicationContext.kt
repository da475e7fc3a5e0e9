package com.alipay.multiplatform.kmp.framework

import com.alipay.mobile.framework.LauncherApplicationAgent

/**
 * The KMP pages' view of the app framework: the top running app and the last KMP app that resumed.
 */
object MicroApplicationContext {
    private var topKmpAppId: String = ""

    /** The id of the framework's top app, else the last resumed KMP app's, else "". */
    fun getTopApplicationAppId(): String =
        LauncherApplicationAgent.getInstance().microApplicationContext?.topApplication?.appId ?: topKmpAppId

    fun setTopKmpAppId(appId: String) {
        topKmpAppId = appId
    }
}
