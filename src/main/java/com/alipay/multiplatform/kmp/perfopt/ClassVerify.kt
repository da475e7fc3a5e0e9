/*
 * Turns on a native class-verification optimization once per process, gated by Android version and
 * a remote switch. init runs under a class lock and checks support, then the config, then the done
 * flag. It then loads the perf_opt library and calls the native __init with the API level. Return
 * codes are 2001 for an unsupported version, 2002 when the switch is off, and 0 otherwise.
 */
package com.alipay.multiplatform.kmp.perfopt

import android.os.Build
import android.os.Looper
import androidx.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
@Keep
object ClassVerify {
    const val TAG = "PerfOpt:CV:"
    private const val ANDROID_VERSION_NOT_SUPPORT = 2001
    private const val CONFIG_NOT_SUPPORT = 2002
    external fun __init(apiLevel: Int): Int
    @Volatile
    private var hasInited = false

    @JvmStatic
    fun init(): Int {
        synchronized(ClassVerify::class.java) {
            if (!isSupport()) {
                Logger.e(TAG, "ClassVerify init failed, android version or abi not match !")
                return ANDROID_VERSION_NOT_SUPPORT
            }
            if (!ConfigService.getConfigBoolean("kmp_class_verify_opt_enable", false)) {
                Logger.e(TAG, "ClassVerify opt close $CONFIG_NOT_SUPPORT")
                return CONFIG_NOT_SUPPORT
            }

            if (hasInited) {
                Logger.i(TAG, "ClassVerify init already finish")
                return 0
            }

            Logger.i(TAG, "ClassVerify init begin")
            try {
                System.loadLibrary("perf_opt")
                // Keep the native init off the main thread
                if(Looper.myLooper() == Looper.getMainLooper()) {
                    // On the main thread the native call runs on the IO dispatcher, so init
                    // returns 0 before that call finishes and its result code is only logged.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val resultCode = __init(Build.VERSION.SDK_INT)
                            Logger.i(TAG, "ClassVerify native init resultCode: $resultCode")
                        } catch (e: Throwable) {
                            Logger.e(TAG, "ClassVerify Unexpected error during native init" , e)
                        }
                    }
                } else {
                    // Off the main thread the call runs inline, and a nonzero code is logged while
                    // init still returns 0.
                    val resultCode = __init(Build.VERSION.SDK_INT)
                    if (resultCode != 0) {
                        Logger.e(TAG, "ClassVerify native init failed !")
                    }
                }
            } catch (se: Throwable) {
                Logger.e(TAG, "ClassVerify Unexpected error during initialization", se)
            } finally {
                Logger.i(TAG, "ClassVerify init finish")
                // This is set even when loading or the native call threw, so later calls return 0
                // without retrying.
                hasInited = true
            }

            return 0
        }
    }

    fun isSupport(): Boolean {
        // API levels 29 through 34 inclusive are supported, so a device on 28 or 35 gets 2001.
        return Build.VERSION.SDK_INT in 29..34
    }
}
