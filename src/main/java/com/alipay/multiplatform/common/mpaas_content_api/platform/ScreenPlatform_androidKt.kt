/*
 * Reads the display density scale factor of the app's screen from the application context held by
 * the launcher agent.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "\u5185\u5bb9KMP\u57fa\u7840\u6846\u67b6")
@file:JvmName("ScreenPlatform_androidKt")

package com.alipay.multiplatform.common.mpaas_content_api.platform

import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo

fun getDensity(f: Float): Float {
    // Density comes from the application-wide display metrics.
    return LauncherApplicationAgent.getInstance().getApplicationContext().getResources()
            .getDisplayMetrics().density;
}
