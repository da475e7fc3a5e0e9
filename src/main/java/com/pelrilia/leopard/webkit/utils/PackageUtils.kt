/*
 * Reports whether the running app was built debuggable, reading the application flag once and
 * caching the answer in a process-wide singleton.
 */
package com.pelrilia.leopard.webkit.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
object PackageUtils {
    /**
     * Null means not yet computed. After the first call it holds true or false for the rest of the
     * process.
     */
    private var debuggable: Boolean? = null

    fun isDebuggable(context: Context): Boolean {
        return debuggable ?: runCatching {
            // Masks FLAG_DEBUGGABLE out of flags. With the bit set, the result equals the flag and
            // gives true; without it, 0 gives false. Any exception yields false, and that false is
            // cached too.
            val flags = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
            flags == ApplicationInfo.FLAG_DEBUGGABLE
        }.getOrDefault(false)
            .also { debuggable = it }
    }
}
