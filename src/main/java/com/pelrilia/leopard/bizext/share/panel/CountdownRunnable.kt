/*
 * Drives a once-per-second countdown on the UI handler for a ShareLinkCopiedPanel, then jumps to
 * the platform, runs its completion callback and logs a click.
 */
package com.pelrilia.leopard.bizext.share.panel

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.utils.UiHandler

/**
 * 倒计时 Runnable
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class CountdownRunnable(
  private val panel: ShareLinkCopiedPanel
) : Runnable {

  override fun run() {
    // Once the panel is detached, the chain ends without reposting.
    if (!panel.isAdded) return
    if (panel.countdownSeconds > 0) {
      panel.countdownSeconds--
      panel.updateCountdownText()
      // Reposts itself, so starting at 3 gives three ticks and the finish on the fourth run.
      UiHandler.postDelayed(this, 1000)
    } else {
      panel.countdownSeconds = 0
      panel.updateCountdownText()
      panel.countingDown = false
      panel.jumpToPlatform()
      panel.onCountdownComplete?.let { it() }

      // SPM点击 - 倒计时结束
      LPSpmUtil.click("a5053.b162673.c464738.d683674", panel.buildSpmMap())
    }
  }
}
