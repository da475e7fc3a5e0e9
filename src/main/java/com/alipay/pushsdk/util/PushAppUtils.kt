/*
 * A static helper object for the push SDK. It dispatches work to the main looper or to background
 * executors obtained from TaskScheduleService, styles window system bars, sizes a navigation-bar
 * placeholder from insets, reads clocks and app state, and converts between JSON and maps. Most
 * helpers route their body through safetyRunTask, so failures are logged and turned into a default
 * value rather than thrown. The system-bar setters wrap the window, the colour and a 0 or 1
 * argument in a PushAppInfoFunction and run it through safetyRunTask. The only state held is the
 * main-thread handler.
 */
package com.alipay.pushsdk.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.annotation.Keep
import android.support.v4.view.ViewCompat
import android.support.v4.view.WindowInsetsCompat
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import ap.sps.util.PushAppInfoFunction
import ap.sps.util.WindowInsetsListener
import ap.sps.util.WindowTaskUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antui.tokens.AUTokenManager
import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.AlipayApplication
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.MicroService
import com.alipay.mobile.framework.service.common.TaskScheduleService
import com.alipay.mobile.framework.service.common.TimeService
import com.alipay.pushsdk.PushConst.AppState
import java.util.Locale

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "base-component",
    Product = "PUSH",
    BundleName = "android-phone-wallet-pushsdk"
)
@Keep
object PushAppUtils {
    /**
     * Created when the object is first initialised; posted runnables run on the UI thread in
     * posting order.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 判断设备系统版本是否不低于 SDK 35
     */
    @JvmStatic
    fun isDeviceMoreThan35(): Boolean {
       // VANILLA_ICE_CREAM is API 35, so SDK 34 gives false and SDK 35 or 36 gives true.
       return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
    }

    @JvmStatic
    fun postInMain(runnable: Runnable?) {
        // A null runnable is dropped without logging.
        if (runnable == null) return
        mainHandler.post(runnable)
    }

    /**
     * Submits the runnable to the scheduler's ordered executor under the given channel key. If the
     * service or the executor cannot be found, the task is dropped after a warning and is not run
     * anywhere else.
     */
    @JvmStatic
    fun runAtBgOrdered(channel: String?, runnable: Runnable?) {
        if (runnable == null) return
        val scheduleService = findMicroService<TaskScheduleService>()
        if (scheduleService == null) {
            PushLogUtils.w("APush", "runAtBgOrdered: scheduleService is null")
            return
        }

        val orderedExecutor = scheduleService.acquireOrderedExecutor()
        if (orderedExecutor == null) {
            PushLogUtils.w("APush", "runAtBgOrdered: orderedExecutor is null")
            return
        }

        orderedExecutor.submit(channel, runnable)
    }

    /**
     * BG线程 URGENT级别
     */
    @JvmStatic
    fun runAtBgUrgent(runnable: Runnable?) {
        // Looks the service up by class name through PushUtil rather than through
        // findMicroService. A missing service means the runnable is dropped after a warning.
        val scheduleService = PushUtil.findMicroService(TaskScheduleService::class.java.name) as TaskScheduleService?
        if (scheduleService == null) {
            PushLogUtils.w("APush", "find TaskScheduleService null")
            return
        }
        scheduleService.execute(TaskScheduleService.ScheduleType.URGENT, runnable)
    }

    /**
     * 安全执行task
     * 如果执行过程中抛出异常则会返回默认值
     */
    @JvmStatic
    fun <T> safetyRunTask(
        task: () -> T,
        defValue: T? = null,
        lazyMessage: (() -> String)? = null,
        lazyTag: (() -> String)? = null,
        errorReport: ((Throwable) -> Unit)? = null
    ): T? {
        // Catches every Throwable, Errors included. If the task itself returns null, the result is
        // null rather than defValue.
        return try {
            task()
        } catch (t: Throwable) {
                // The message and tag lambdas run only on failure, so building them costs nothing
                // on the success path.
                val message = lazyMessage?.invoke() ?: "Error capture!!"
                val tag = lazyTag?.invoke() ?: "APush"
                PushLogUtils.e(tag, message, t)
                // errorReport runs inside the catch block, after logging, so anything it throws
                // escapes to the caller.
                errorReport?.invoke(t)
            defValue
        }
    }

    @JvmStatic
    fun isDebuggable() : Boolean {
        // Any failure, such as a context not being available yet, ends as false through the elvis
        // operator.
        return safetyRunTask({
            val context = getContext()
            val packageName = context.packageName
            val applicationInfo: ApplicationInfo =
                context.packageManager.getApplicationInfo(packageName, 16384)
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }) ?: false
    }

    @JvmStatic
    fun getContext(): Context {
        // Every context-dependent helper here relies on the logger's context already being set up.
        return LoggerFactory.getLogContext().applicationContext
    }

    /**
     * 设置状态栏 & 导航栏的UI颜色
     */
    @JvmStatic
    fun setSystemBarsWithColorForDialog(
        window: Window,
        color: Int = Color.TRANSPARENT
    ) {
        // Exceptions inside the task are logged and swallowed, so a failure midway leaves the
        // flags set before it in place.
        safetyRunTask(PushAppInfoFunction(window, color, 0))
    }

    /** The task of setSystemBarsWithColorForDialog, run by PushAppInfoFunction. */
    @JvmStatic
    fun checkWindow(window: Window, color: Int): Any? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowTaskUtil.enableNavBarContrast(window)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The flags are written and then read back, so the later bit edits start from what the
            // decor view actually holds.
            var visibility: Int = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            window.decorView.systemUiVisibility = visibility
            visibility = window.decorView.systemUiVisibility
            // In dark mode the light status-bar bit is cleared and the light navigation-bar bit is
            // kept. In light mode both light bits are cleared.
            if (AUTokenManager.isDarkMode(getContext())) {
                visibility = visibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv();
                visibility = visibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                visibility = visibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv();
            }
            window.decorView.systemUiVisibility = visibility
            // The status bar is always transparent; only the navigation bar takes the caller's
            // colour.
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = color
        } else {
            // Below O, no light flags are set and the colour argument is ignored, so both bars
            // become transparent.
            val visibility: Int =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            window.decorView.systemUiVisibility = visibility
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }
        // Returns Unit typed as Any? so the method fits the task wrapper's return type.
        return Unit
    }


    @SuppressLint("ObsoleteSdkInt")
    @JvmStatic
    fun setSystemBarsWithColor(
        window: Window,
        color: Int = Color.TRANSPARENT
    ) {
        safetyRunTask(PushAppInfoFunction(window, color, 1))
    }

    /** The task of setSystemBarsWithColor, run by PushAppInfoFunction. */
    @JvmStatic
    fun updateWindow(window: Window, color: Int): Any? {
        val sdkInt: Int = Build.VERSION.SDK_INT
        // Unlike checkWindow, dark mode clears both light bits and light mode sets both, which is
        // the reverse of checkWindow's light-mode result.
        if (sdkInt >= Build.VERSION_CODES.O) {
            val darkMode = AUTokenManager.isDarkMode(getContext())
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            if (darkMode) {
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                        (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
            } else {
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = color
        } else {
            val visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            window.decorView.systemUiVisibility = visibility
            // Below O the colour argument is ignored here too.
            window.navigationBarColor = Color.TRANSPARENT
            window.statusBarColor = Color.TRANSPARENT
        }
        // Contrast is disabled after the colours are set, whereas checkWindow enables it before.
        if(sdkInt >= Build.VERSION_CODES.Q) {
            WindowTaskUtil.disableNavBarContrast(window)
        }
        return Unit
    }


    /**
     * 设置navigatorBar样式
     */
    @JvmStatic
    fun setNavigatorBarStyle(
        rootView: View,
        placeHolderView: View,
        color: Int
    ) {
        // Below API 35 no listener is installed and the placeholder view is left as it is.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, WindowInsetsListener(placeHolderView, color))
        }
    }

    /** The insets listener of setNavigatorBarStyle, run by WindowInsetsListener. */
    @JvmStatic
    fun applyWindowInsets(placeHolderView: View, color: Int, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 从insets获取navigatorBar高度, 调整占位view
        val navigatorBarHeight: Int = insets.systemWindowInsetBottom
        PushLogUtils.i("APush", "fetch navbarH: $navigatorBarHeight, statusBarH: ${insets.systemWindowInsetTop}");
        // A bottom inset of 126 px makes the placeholder visible, 126 px tall and painted with the
        // colour. A zero inset keeps it INVISIBLE with height 0. The insets are returned
        // unchanged.
        if (navigatorBarHeight > 0) {
            placeHolderView.visibility = View.VISIBLE;
            val lp = placeHolderView.layoutParams
            lp.height = navigatorBarHeight
            placeHolderView.setBackgroundColor(color)
            // Reassigning the layout params makes the new height take effect; editing lp alone
            // would not request a relayout.
            placeHolderView.layoutParams = lp;
        } else {
            placeHolderView.visibility = View.INVISIBLE;
            val lp: ViewGroup.LayoutParams = placeHolderView.layoutParams
            lp.height = 0;
            placeHolderView.setBackgroundColor(color)
            placeHolderView.layoutParams = lp;
        }
        return insets
    }

    /**
     * 获取当前设备机器时间
     */
    @JvmStatic
    fun getMachineTime(): Long {
        return System.currentTimeMillis()
    }

    @JvmStatic
    fun getServerTime(): Long {
        val timeService = PushUtil.findMicroService(TimeService::class.java.name) as TimeService?
        return timeService?.serverTimeMayOffline ?: System.currentTimeMillis()
    }

    @JvmStatic
    fun getAppState(context: Context) : AppState {
        return safetyRunTask({
            // A monitor failure gives unknown; the !! cannot fail because both the task result and
            // the default are non-null.
            if (FgBgMonitor.getInstance(context).isInBackground) AppState.background else AppState.foreground
        }, defValue = AppState.unknown)!!
    }

    @JvmStatic
    inline fun <reified T> toJsonObject(value: String?): T? {
        // Being inline and reified lets T's class be read at the call site; a parse failure gives
        // null.
        return safetyRunTask({ JSON.parseObject(value, T::class.java) }, null)
    }

    @JvmStatic
    fun toJsonString(value: Any?): String? {
        // Branches are checked in order. Fastjson containers use their own toString, a String is
        // returned as-is without quotes, and numbers, chars and booleans use toString, so 5
        // becomes "5". Everything else, Short and Byte included, goes through JSON.toJSONString.
        return safetyRunTask({
            if (value == null) {
                null
            } else if (value is JSONObject || value is JSONArray) {
                (value as JSON).toString()
            } else if (value is String) value else if (value is Int || value is Long || value is Char
                || value is Float || value is Double || value is Boolean) value.toString()
            else JSON.toJSONString(value)
        }, null)
    }

    /**
     * As a member extension, this is callable only with PushAppUtils in scope, for example via
     * with(PushAppUtils) or an explicit import.
     */
    fun Any?.toJson(): String? {
        return PushAppUtils.toJsonString(this)
    }

    @JvmStatic
    fun toMap(json: String?): Map<String, Any?>? {
        return safetyRunTask({
            // Null and empty input both give null. Parsing uses org.json, so values keep org.json
            // types such as nested JSONObject, JSONArray or JSONObject.NULL.
            if (TextUtils.isEmpty(json)) {
                null
            } else {
                // A LinkedHashMap keeps keys in the order the parsed object iterates them.
                val result: MutableMap<String, Any?> = LinkedHashMap()
                val jo = org.json.JSONObject(json!!)
                jo.keys().forEach { key ->
                    val value = jo[key]
                    result[key] = value
                }
                result
            }
        }, null)
    }

    @JvmStatic
    fun toMapNullable(json: String?): Map<String, String?>? {
        return safetyRunTask({
            // Only null is rejected up front. An empty or malformed string makes the constructor
            // throw, which safetyRunTask turns into null.
            if (json == null) {
                null
            } else {
                val jo = org.json.JSONObject(json)
                val result: MutableMap<String, String?> = LinkedHashMap()
                jo.keys().forEach { key ->
                    val value =  jo[key]
                    // Each value is converted through toJsonString, so nested org.json objects
                    // fall through to fastjson serialisation.
                    result[key] = PushAppUtils.toJsonString(value)
                }
                result
            }
        }, null)
    }

    @JvmStatic
    fun toLowerCase(text: String?): String? {
        // Uses the default locale, so results can differ by locale; for example, Turkish
        // lowercases "I" differently.
        return text?.lowercase(Locale.getDefault())
    }

    @JvmStatic
    fun safetyToInt(value: String?): Int? {
        // Null input gives null without an exception. "12a" or an out-of-range "3000000000" throws
        // NumberFormatException, which is logged and gives null.
        return safetyRunTask({ value?.toInt() })
    }

    @JvmStatic
    inline fun <reified T: MicroService> findMicroService() : T? {
        // Returns null when no service is registered under T's name. With T reified, the cast is
        // checked, so a service of another type would throw ClassCastException.
        return AlipayApplication.getInstance().microApplicationContext
            .findServiceByInterface(T::class.java.name) as T?
    }
}
