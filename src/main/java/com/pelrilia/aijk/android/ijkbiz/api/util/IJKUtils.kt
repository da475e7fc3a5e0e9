/*
 * Shortcuts to the framework's MicroApplicationContext and application context, plus service
 * lookup by interface name, trace logging with a shared tag prefix, dp-to-pixel and screen-size
 * helpers, and a wrapper that turns a thrown task into null.
 */
package com.pelrilia.aijk.android.ijkbiz.api.util

import android.content.Context
import android.util.TypedValue
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MicroApplicationContext

/** The framework's application context, where the ijk code looks up services and apps. */
val microContext: MicroApplicationContext
    @JvmName("microContextValue") get() = LauncherApplicationAgent.getInstance().microApplicationContext

fun getMicroContext(): MicroApplicationContext = microContext

fun getContext(): Context = microContext.applicationContext

/**
 * The service is looked up by the interface's fully qualified class name.
 */
fun <T> findService(service: Class<T>): T? = microContext.findServiceByInterface<T>(service.name)

fun debugLog(tag: String, msg: String) {
    LoggerFactory.getTraceLogger().debug(Constants.TAG_PREFIX + tag, msg)
}

fun errorLog(tag: String, msg: String, t: Throwable? = null) {
    if (t == null) LoggerFactory.getTraceLogger().error(Constants.TAG_PREFIX + tag, msg)
    else LoggerFactory.getTraceLogger().error(Constants.TAG_PREFIX + tag, msg, t)
}

/**
 * toInt() truncates, so 1.5 dp at a density of 2.625 gives 3.9375 and then 3 px.
 */
fun dpToPx(context: Context, dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

fun getScreenWidth(context: Context): Int = GetScreenSizeAction(context).invoke().first

fun getScreenHeight(context: Context): Int = GetScreenSizeAction(context).invoke().second

/** Runs [task]; a failure is logged and gives null. */
fun <T> safetyRunTask(task: () -> T): T? = try {
    task()
} catch (t: Throwable) {
    // The wrapper catches every Throwable, errors included. A caller can't tell a failed task from
    // one that returned null.
    errorLog("safetyRunTask", "task failed", t)
    null
}
