/*
 * Shows a dialog inflated from biz_share_link_copied_panel that names the platform and says the
 * link was copied or the image was saved. Builder writes its settings straight into one panel
 * instance before show(). onStart starts the countdown only once by posting CountdownRunnable one
 * second later, and onDismiss removes that runnable before running the onDismiss action.
 * jumpToPlatform starts the platform's launcher activity and closes the panel whether or not an
 * app was found.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.api.share.LeopardShareFrom
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ShareHelper
import com.pelrilia.leopard.utils.UiHandler

/**
 * "Link copied" panel shown after a share link (or share image) was put on the clipboard / saved:
 * it counts down from 3 (CountdownRunnable) and then opens the chosen platform's app, where the
 * user pastes it. Dismissing the panel runs onDismiss.
 */
class ShareLinkCopiedPanel : DialogFragment() {
    enum class ShareContentMode { LINK_ONLY, IMAGE_ONLY }

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ShareLinkCopiedPanel")
    private var shareLink: String = ""
    private var platform: ShareHelper.Channel? = null
    private var shareFrom: LeopardShareFrom? = null
    private var contentMode = ShareContentMode.LINK_ONLY
    private var onDismiss: (() -> Unit)? = null
    private var countdownView: TextView? = null
    /**
     * One runnable exists per panel, so posting and removing it in onStart and onDismiss always
     * refer to the same object.
     */
    private val countdown = CountdownRunnable(this)
    var onCountdownComplete: (() -> Unit)? = null
    var countdownSeconds = 3
    /**
     * countingDown keeps a later onStart, such as the dialog coming back to the front, from
     * posting a second countdown. It is never reset here.
     */
    var countingDown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.biz_share_link_copied_panel, container, false)
        countdownView = view.findViewById(R.id.tv_link_copied_name)
        // Setting the text before the first tick makes the panel open showing the full countdown.
        updateCountdownText()
        return view
    }

    override fun onStart() {
        super.onStart()
        if (countingDown) return
        countingDown = true
        logger.info("start countdown, platform=${platform?.channelName}, mode=$contentMode, link=$shareLink")
        // The exposure is reported once per panel, with the same map buildSpmMap gives elsewhere.
        LPSpmUtil.expose("a5053.b162673.c464738", buildSpmMap())
        UiHandler.postDelayed(countdown, 1000)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removing the pending runnable keeps the countdown from firing after the dialog is gone.
        UiHandler.remove(countdown)
        onDismiss?.invoke()
    }

    fun updateCountdownText() {
        val what = if (contentMode == ShareContentMode.IMAGE_ONLY) "图片已保存" else "链接已复制"
        // For example, IMAGE_ONLY with 3 seconds gives "图片已保存，3s后打开" followed by the platform's
        // display name. With no platform set, the name is empty.
        countdownView?.text = "$what，${countdownSeconds}s后打开${platform?.displayName.orEmpty()}"
    }

    /** Opens the platform's app by its package; the panel closes either way. */
    fun jumpToPlatform() {
        val pkg = platform?.packageName.orEmpty()
        // An empty package, or one with no launcher intent such as an app that is not installed,
        // yields null and only logs an error.
        val intent = if (pkg.isEmpty()) null else context?.packageManager?.getLaunchIntentForPackage(pkg)
        if (intent != null) startActivity(intent) else logger.error("jumpToPlatform: no launcher for $pkg")
        // The panel is dismissed in both cases, so the onDismiss action runs either way.
        dismissAllowingStateLoss()
    }

    fun buildSpmMap(): Map<String, String> = hashMapOf(
        "platform" to platform?.channelName.orEmpty(),
        "share_from" to shareFrom?.shareFromName.orEmpty(),
        "content_mode" to contentMode.name
    )

    class Builder {
        // Each Builder creates its panel up front, and every setter writes directly into that
        // instance.
        private val panel = ShareLinkCopiedPanel()
        fun setShareLink(link: String) = apply { panel.shareLink = link }
        fun setPlatform(channel: ShareHelper.Channel) = apply { panel.platform = channel }
        fun setShareFrom(from: LeopardShareFrom?) = apply { panel.shareFrom = from }
        fun setContentMode(mode: ShareContentMode) = apply { panel.contentMode = mode }
        fun setOnDismiss(action: () -> Unit) = apply { panel.onDismiss = action }
        fun show(activity: FragmentActivity): ShareLinkCopiedPanel {
            panel.show(activity.supportFragmentManager, "ShareLinkCopiedPanel")
            return panel
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
