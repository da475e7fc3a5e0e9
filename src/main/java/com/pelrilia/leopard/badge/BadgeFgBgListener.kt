/*
 * Reacts to process foreground and background changes reported by FgBgMonitor. Moving to the
 * foreground clears the desktop badge through the shared LeopardDesktopBadgeManager instance;
 * moving to the background only logs and leaves the badge alone.
 */
package com.pelrilia.leopard.badge

import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class BadgeFgBgListener : FgBgMonitor.FgBgListener {
    override fun onMoveToBackground(processInfo: FgBgMonitor.ProcessInfo?) {
        LeopardDesktopBadgeManager.loggerOf(LeopardDesktopBadgeManager.instance).info("app move to background, no badge clear")
    }

    override fun onMoveToForeground(processInfo: FgBgMonitor.ProcessInfo?) {
        // The callback receives no Context, so the launcher's base context is used, and
        // processInfo is ignored.
        LeopardDesktopBadgeManager.instance.clearBadge(LauncherApplicationAgent.getInstance().baseContext)
    }
}
