/*
 * Builds a bottom-sheet dialog in code for sharing a screenshot that is held as a bitmap or a
 * content uri. Builder collects the inputs, and show() hands that same Builder to a new panel,
 * which reads it in onCreateView and on every click. Each path ends in sendResult, whose
 * resultSent flag lets only the first outcome reach onResult. The CANCEL sent from onDestroyView
 * is therefore dropped once a save, share or channel result has gone out. The companion keeps a
 * weak reference to the last shown panel for isPanelShowing and holds the bodies of the click and
 * inset callbacks.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.bizext.share.qq.QQShareAssistActivityMonitorImpl
import com.pelrilia.leopard.bizext.share.qq.QQShareSDKHelperImpl
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.middleware.thridshare.ShareParams
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ShareHelper
import java.lang.ref.WeakReference

/**
 * Screenshot share panel: the screenshot above the installed channels and two actions, save to the
 * album and share the image (the system share sheet); disabled platforms are left out. A channel
 * gets the saved screenshot: QQ and QZone through the QQ SDK, the others through the "image saved"
 * panel that opens their app. The outcome goes once to onResult; closing the panel otherwise counts
 * as CANCEL.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ScreenShotSharePanelImpl : DialogFragment() {

    /**
     * The scene is read only by the log line in sendResult, so it does not change which channels
     * or actions appear.
     */
    enum class ShareScene { SCREENSHOT_FLASH_APP, SCREENSHOT_POST, JSAPI_FLASH_GAME }

    enum class ShareResult { SUCCESS, FAIL, CANCEL }

    /**
     * Read through panel.logger by the companion's inset body, which logs every navigation-bar
     * pass.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ScreenShotSharePanelImpl")
    /**
     * Builder.show replaces this before the dialog is shown. A panel that was not created through
     * Builder.show keeps this default Builder, which means no screenshot, no disabled platforms
     * and no onResult.
     */
    private var builder = Builder()
    /**
     * Set by the first sendResult and never cleared, so a panel reports at most one outcome.
     */
    private var resultSent = false

    /**
     * The panel keeps this Builder object itself rather than a copy of its fields. Clicks
     * therefore read whatever the fields hold at click time.
     */
    class Builder {
        var screenshot: Bitmap? = null
        var screenshotUri: Uri? = null
        var isFlashApp = false
        var flashAppMap: Map<String, String>? = null
        var flashAppInfo: FlashAppInfoVOPB? = null
        var disablePlatforms: List<String> = emptyList()
        var shareScene = ShareScene.SCREENSHOT_FLASH_APP
        /**
         * The callback receives (result, channel, message). The channel is a channel name, "save",
         * or empty for CANCEL and for a missing image in withImageUri. The message is empty except
         * for "no screenshot".
         */
        var onResult: ((ShareResult, String, String) -> Unit)? = null

        fun setScreenshot(value: Bitmap?) = apply { screenshot = value }
        fun setScreenshotUri(value: Uri?) = apply { screenshotUri = value }
        fun setFlashApp(value: Boolean) = apply { isFlashApp = value }
        fun setFlashAppMap(value: Map<String, String>?) = apply { flashAppMap = value }
        fun setFlashAppInfo(value: FlashAppInfoVOPB) = apply { flashAppInfo = value }
        fun setDisablePlatforms(value: List<String>) = apply { disablePlatforms = value }
        fun setShareScene(value: ShareScene) = apply { shareScene = value }
        fun setOnResult(value: ((ShareResult, String, String) -> Unit)?) = apply { onResult = value }

        fun show(activity: FragmentActivity): ScreenShotSharePanelImpl {
            val panel = ScreenShotSharePanelImpl()
            panel.builder = this
            panel.show(activity.supportFragmentManager, "ScreenShotSharePanelImpl")
            // The reference is recorded after show() only queues the fragment. isPanelShowing also
            // checks dialog.isShowing, so it can read false until the dialog actually appears.
            showingPanel = WeakReference(panel)
            return panel
        }
    }

    /**
     * The layout is built top to bottom: the preview, a horizontally scrolling channel row, the
     * save/share row, and the cancel line.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = DisplayUtils.dpToPx(16f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, 0)
            setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color)
        }
        root.addView(ImageView(context).apply {
            adjustViewBounds = true
            // The bitmap wins when both are set. With neither, the preview is empty but still
            // takes its fixed 320dp height.
            builder.screenshot?.let { setImageBitmap(it) } ?: builder.screenshotUri?.let { setImageURI(it) }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(320f)))
        val channels = LinearLayout(context)
        // The spmInfo string from flashAppMap is parsed into the parameters reported with each
        // channel click. A missing map or key passes an empty string to the parser.
        val spmParams = LpSpmBizHelper.spmStrParamsToMap(builder.flashAppMap?.get("spmInfo").orEmpty())
        // Channels come from ShareChannelBuilder with the disabled platform names passed as a set.
        // Each item gets a 72dp-wide cell in the scrolling row.
        ShareChannelBuilder.buildInstalledChannelItems(context, fn1(ScreenShotSharePanelImplExternalSyntheticLambda1(this)), builder.disablePlatforms.toSet())
            .forEach { channels.addView(channelView(it, spmParams), LinearLayout.LayoutParams(DisplayUtils.dpToPx(72f), ViewGroup.LayoutParams.WRAP_CONTENT)) }
        root.addView(HorizontalScrollView(context).apply { isHorizontalScrollBarEnabled = false; addView(channels) })
        val actions = LinearLayout(context).apply { gravity = Gravity.CENTER }
        // Save is added unconditionally, with no check of disablePlatforms.
        actions.addView(action("保存图片") { save() })
        // The share-image action is hidden only when the system channel's name appears in
        // disablePlatforms.
        if (!builder.disablePlatforms.contains(ShareHelper.Channel.SYSTEM.channelName)) actions.addView(action("分享图片") { share() })
        root.addView(actions)
        // Cancel only dismisses; the CANCEL result itself is sent from onDestroyView.
        root.addView(action("取消") { dismissAllowingStateLoss() })
        // The panel's bottom keeps clear of the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The listener receives the root's bottom padding as it stands here, which is 0 from
            // the setPadding above. Each insets pass then sets the padding to that base plus the
            // navigation bar, so repeated passes do not add up.
            root.setOnApplyWindowInsetsListener(ScreenShotSharePanelImplExternalSyntheticLambda2(this, root, root.paddingBottom))
            // This asks for a fresh insets dispatch, so the listener runs even if insets were
            // already dispatched before it was set.
            root.requestApplyInsets()
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window sits at the bottom at full width, and its background is made
        // transparent so only the root's own color shows.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The reference is cleared only if it still points at this panel, so a newer panel shown
        // in the meantime stays registered.
        if (showingPanel?.get() === this) showingPanel = null
        // This has no effect when a result was already sent, so a dismiss that follows a success
        // or failure still reports that first outcome.
        sendResult(ShareResult.CANCEL, "", "")
    }

    private fun action(label: String, onClick: () -> Unit): View = TextView(requireContext()).apply {
        text = label
        gravity = Gravity.CENTER
        val padding = DisplayUtils.dpToPx(16f)
        setPadding(padding, padding, padding, padding)
        setOnClickListener { onClick() }
    }

    private fun channelView(item: ShareItem, spmParams: Map<String, String>): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Items whose iconRes is 0 show only their label.
        if (item.iconRes != 0) addView(ImageView(context).apply { setImageResource(item.iconRes) }, DisplayUtils.dpToPx(48f), DisplayUtils.dpToPx(48f))
        addView(TextView(context).apply { text = item.label; textSize = 11f; gravity = Gravity.CENTER })
        val onClick = fn1<View>(ScreenShotSharePanelImplExternalSyntheticLambda15(item, spmParams))
        setOnClickListener { onClick(it) }
    }

    /** The screenshot as a content uri: the given one, else the bitmap saved to the album first. */
    private fun withImageUri(callback: (Uri) -> Unit) {
        val activity = activity ?: return
        builder.screenshotUri?.let { return callback(it) }
        // Here the return yields sendResult's Unit, so the callback is never run when there is no
        // image.
        val bitmap = builder.screenshot ?: return sendResult(ShareResult.FAIL, "", "no screenshot")
        // When only a bitmap is given, it is saved first and the callback receives the saved
        // image's uri. When a uri was given, that uri is used directly and nothing is saved.
        ShareImageSaveHelper.savePic(activity, bitmap, "已保存到相册", false, false, callback)
    }

    private fun save() {
        val activity = activity ?: return
        // A uri that cannot be opened or decoded gives null through runCatching and ends as a FAIL
        // for "save".
        val bitmap = builder.screenshot ?: builder.screenshotUri?.let { uri ->
            runCatching { activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
        }
        if (bitmap == null) {
            sendResult(ShareResult.FAIL, "save", "no screenshot")
            return
        }
        // The panel is dismissed only inside the success callback; any failure path leaves it
        // open.
        ShareImageSaveHelper.savePic(activity, bitmap) {
            sendResult(ShareResult.SUCCESS, "save", "")
            dismissAllowingStateLoss()
        }
    }

    private fun share() {
        withImageUri { uri ->
            val context = activity ?: return@withImageUri
            val launched = ShareHelper.shareImageWithSystemPanel(context, uri, "分享图片")
            // A FAIL here is final for this panel because resultSent is set. A later successful
            // share from the same open panel will not reach onResult.
            sendResult(if (launched) ShareResult.SUCCESS else ShareResult.FAIL, ShareHelper.Channel.SYSTEM.channelName, "")
            if (launched) dismissAllowingStateLoss()
        }
    }

    /**
     * This is the single place where onResult is called, and it logs each outcome that gets
     * through.
     */
    private fun sendResult(result: ShareResult, channel: String, message: String) {
        if (resultSent) return
        resultSent = true
        logger.info("screenshot share result=$result channel=$channel scene=${builder.shareScene}")
        builder.onResult?.invoke(result, channel, message)
    }

    /** A channel's share listener reports success (the ShareTo* pieces). */
    fun notifyShareSuccess(channel: String) = sendResult(ShareResult.SUCCESS, channel, "")

    companion object {
        // The reference is weak so a closed panel can be collected. It is shared by every panel of
        // this class, and only the latest one shown is tracked.
        private var showingPanel: WeakReference<ScreenShotSharePanelImpl>? = null

        // Bodies of the panel's callbacks; the ScreenShotSharePanelImplExternalSyntheticLambda* pieces carry the captured values here.
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit

        /** The panel's bottom padding is [offset] plus the navigation bar; the insets go on unconsumed. */
        @JvmStatic
        fun lambdaBody2(panel: ScreenShotSharePanelImpl, targetView: View, offset: Int, view: View, insets: WindowInsets): WindowInsets {
            val navBarHeight = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
            // For example, offset 0 and a 48px navigation bar give 48px of bottom padding. A
            // second pass with the same insets sets 48px again, not 96px.
            targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, offset + navBarHeight)
            panel.logger.info("applyNavigationBarInset: navBarHeight=$navBarHeight")
            return insets
        }

        /** A channel: the screenshot is saved, then handed to the channel. */
        @JvmStatic
        fun lambdaBody1(panel: ScreenShotSharePanelImpl, channel: ShareHelper.Channel): Any {
            // A detached panel does nothing here and reports nothing.
            val activity = panel.activity ?: return Unit
            // The channel handling waits for withImageUri, so a bitmap-only screenshot is saved to
            // the album before any channel receives it.
            panel.withImageUri(fn1(ScreenShotSharePanelImplExternalSyntheticLambda14(panel, activity, channel)))
            return Unit
        }

        /** The saved screenshot for a channel: QQ and QZone take the file through the QQ SDK, the others are opened after the "image saved" panel. */
        @JvmStatic
        fun lambdaBody14(panel: ScreenShotSharePanelImpl, activity: Activity, channel: ShareHelper.Channel, uri: Uri): Any {
            if (channel == ShareHelper.Channel.QQ || channel == ShareHelper.Channel.QQ_SPACE) {
                // If the QQ SDK cannot start, a toast is shown and the panel reports FAIL for this
                // channel while staying open.
                if (!QQShareSDKHelperImpl.ensureInitialized(activity)) {
                    toast(R.string.screenshot_share_failed, R.drawable.icon_red_fail)
                    notifyShareFail(panel, channel.channelName)
                    return Unit
                }
                // A uri that maps to no file path hands an empty path to the QQ SDK.
                val path = ShareHelper.uriToFilePath(activity, uri).orEmpty()
                QQShareAssistActivityMonitorImpl.register(activity)
                if (channel == ShareHelper.Channel.QQ) {
                    // The outcome arrives later through the listener that holds the panel. This
                    // branch does not dismiss the panel itself.
                    ShareManager.getInstance(activity).shareImageToQQ(activity, path, ScreenShotSharePanelImplShareToQQWithImage1(panel))
                } else {
                    ShareManager.getInstance(activity).publishToQZone(activity, ShareParams.newBuilder().addImageUrl(path).build(),
                        ScreenShotSharePanelImplShareToQZoneWithImage1(panel))
                }
                return Unit
            }
            // A host that is not a FragmentActivity returns with no result and leaves the panel
            // open.
            val host = activity as? FragmentActivity ?: return Unit
            ShareLinkCopiedPanel.builder()
                .setPlatform(channel)
                .setContentMode(ShareLinkCopiedPanel.ShareContentMode.IMAGE_ONLY)
                .show(host)
            // Success is reported as soon as the follow-up panel is shown, before the other app
            // opens. Closing this panel afterwards makes its CANCEL a no-op.
            panel.notifyShareSuccess(channel.channelName)
            panel.dismissAllowingStateLoss()
            return Unit
        }

        /** A channel item: its action runs before its click is reported. */
        @JvmStatic
        fun lambdaBody15(item: ShareItem, params: Map<String, String>, view: View): Any {
            // The item's own action runs first, so a click is still reported even if that action
            // only queues work.
            item.onClick.invoke()
            // Items without clickSpm are not reported.
            item.clickSpm?.let { LPSpmUtil.click(it, params) }
            return Unit
        }

        /** A channel's share listener reports failure for the panel it was built with. */
        @JvmStatic
        fun notifyShareFail(panel: ScreenShotSharePanelImpl?, channel: String) {
            // A null panel is ignored, and a panel that has already reported keeps its first
            // result.
            panel?.sendResult(ShareResult.FAIL, channel, "")
        }

        // This is true only while the last panel shown through Builder.show still exists and its
        // dialog is showing.
        fun isPanelShowing(): Boolean = showingPanel?.get()?.dialog?.isShowing == true
    }
}
