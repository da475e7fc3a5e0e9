package com.alipay.multiplatform.kmp.framework

/**
 * The business side of a MicroPage: BasePage hands it its lifecycle, in the order the page receives it, and the
 * messages the page sends.
 */
abstract class MicroPageDelegate {
    private var pageHelper: MicroPageHelper? = null

    fun setPageHelper(helper: MicroPageHelper) {
        pageHelper = helper
    }

    abstract fun onCreate(initParams: Map<String, Any?>?)

    abstract fun onStart()

    abstract fun onResume()

    abstract fun onPause()

    abstract fun onStop()

    abstract fun onDestroy()

    abstract fun onReceivedMessageFromPage(message: String?)

    abstract fun onReceivedMessageFromPage(message: Map<String, Any?>?)

    abstract fun onReceivedMessageFromPageAsync(msg: Map<String, Any?>?, cb: MicroPageHelper.Callback)

    abstract fun onReceivedMessageFromPageSync(msg: Map<String, Any?>?, cb: MicroPageHelper.Callback)
}
