package com.pelrilia.leopard.api.launch

import com.alipay.mobile.common.logging.LogCatLog

/**
 * Remembers how the app was last launched: by a scheme (deep link) or normally, on a cold or a
 * warm start. The cold-start state is set once per process; later warm launches only change the
 * last-launch state.
 */
object InvokeDetector {
    private const val TAG = "LP_InvokeDetector"

    enum class LaunchType { COLD, WARM }

    enum class InvokeType { SCHEME }

    @Volatile
    private var initialized = false

    @Volatile
    private var coldStartFromScheme = false

    @Volatile
    private var lastLaunchFromScheme = false

    /** True once a cold launch has been marked. */
    fun isInitialized(): Boolean = initialized

    fun isColdStartFromScheme(): Boolean = coldStartFromScheme

    fun isLastLaunchFromScheme(): Boolean = lastLaunchFromScheme

    fun markInvoked(caller: String, uri: String, type: InvokeType, launchType: LaunchType) {
        LogCatLog.i(TAG, "markInvoked type=$type launchType=$launchType caller=$caller uri=$uri")
        mark(type == InvokeType.SCHEME, launchType)
    }

    /**
     * LeopardLauncherHelper.setStartFlag's mark (called by reflection): the uri of a valid scheme launch, else null.
     * The first mark of the process is its cold start.
     */
    @JvmStatic
    fun markFromLauncherHelper(schemeUri: String?, caller: String?) {
        val launchType = if (initialized) LaunchType.WARM else LaunchType.COLD
        if (schemeUri != null) markInvoked(caller ?: "", schemeUri, InvokeType.SCHEME, launchType) else markNormalLaunch(launchType)
    }

    fun markNormalLaunch(launchType: LaunchType) {
        mark(false, launchType)
    }

    /** The app left the foreground: a later return is a new warm launch, not the last scheme. */
    fun onAppMovedToBackground() {
        lastLaunchFromScheme = false
    }

    private fun mark(fromScheme: Boolean, launchType: LaunchType) {
        lastLaunchFromScheme = fromScheme
        if (launchType == LaunchType.COLD) {
            coldStartFromScheme = fromScheme
            initialized = true
        }
    }
}
