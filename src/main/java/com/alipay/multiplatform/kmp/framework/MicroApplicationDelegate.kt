package com.alipay.multiplatform.kmp.framework

/**
 * Lifecycle delegate of a KMP micro application (VideoCallAppDelegate, CardDemoDelegate): the hosting application sets
 * appId and the start params, then forwards its lifecycle; getEntryClassName names the activity it opens.
 */
abstract class MicroApplicationDelegate {
    var appId: String? = null
    var params: Map<String, Any?>? = null

    abstract fun getEntryClassName(): String

    abstract fun onCreate()

    abstract fun onStart()

    abstract fun onRestart()

    abstract fun onStop()

    abstract fun onDestroy(params: Map<String, Any?>)

    abstract fun canRestart(params: Map<String, Any?>): Boolean
}
