/*
 * Builds the share sheet in code: installed channels plus a copy-link item in one scrolling row,
 * then a cancel line. createSharePanel fills the public fields and onResult, shows the panel, and
 * records it in showingPanel. A channel or copy-link click first calls getShareLink, which picks
 * the post or flash-app RPC. Its callback then hands the text to the chosen channel, to the QQ
 * SDK, or to the clipboard. Every outcome passes through jsBridgeCall, whose resultSent flag lets
 * only the first reach onResult, so the CANCEL from onDestroyView is dropped after any earlier
 * result.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.api.share.LeopardShareFormat
import com.pelrilia.leopard.bizext.api.share.LeopardShareFrom
import com.pelrilia.leopard.bizext.api.share.LeopardShareMetadata
import com.pelrilia.leopard.bizext.api.share.LeopardShareOriginal
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.bizext.share.qq.QQShareAssistActivityMonitorImpl
import com.pelrilia.leopard.bizext.share.qq.QQShareSDKHelperImpl
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.middleware.thridshare.ShareParams
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ClipboardUtils
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ShareHelper
import java.lang.ref.WeakReference

/**
 * Share panel of a flash app or a post (the bizext side of LeopardShareService.showSharePanel): a
 * bottom sheet with the installed channels and "copy link". A choice first gets the share link
 * (post: contentId, flash app: instanceId), then hands the text to the channel's app (QQ and QZone
 * through the QQ SDK) or the clipboard; the outcome goes once to onResult (closing the panel
 * otherwise counts as CANCEL).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class SharePanelImpl : DialogFragment() {

    enum class ShareResult { SUCCESS, FAIL, CANCEL }

    /**
     * Read as panel.logger by the companion's inset body.
     */
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SharePanelImpl")
    var flashAppInfo: FlashAppInfoVOPB? = null
    /**
     * The keys read here are spmInfo, appName (the QQ and QZone title), contentId and instanceId.
     */
    var flashAppMap: Map<String, String>? = null
    var metaData: LeopardShareMetadata? = null
    var shareOriginal: LeopardShareOriginal? = null
    var shareFrom: LeopardShareFrom? = null
    /**
     * Only POST together with a non-empty contentId switches getShareLink to the post RPC; any
     * other value uses the flash-app RPC.
     */
    var format: LeopardShareFormat? = null
    /**
     * Set only by createSharePanel, so a panel created any other way reports to no one.
     */
    private var onResult: ((ShareResult, String, String) -> Unit)? = null
    /**
     * Set by the first jsBridgeCall and never cleared.
     */
    private var resultSent = false

    // Share-campaign state the link texts read; no campaign is configured on this side.
    var activityDuring = false
    var activityS2During = false
    var activityS2Style = false
    var activityConfig: JSONObject? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = DisplayUtils.dpToPx(16f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, padding, 0, 0)
        }
        // The row's side padding is half of the 16dp sheet padding.
        val row = LinearLayout(context).apply { setPadding(padding / 2, 0, padding / 2, 0) }
        // Copy-link is appended after the channels with iconRes 0, so it shows only its label. No
        // disabled-platform set is passed to the channel list here.
        val items = ShareChannelBuilder.buildInstalledChannelItems(context, fn1(SharePanelImplExternalSyntheticLambda1(this))) +
            ShareItem("copyLink", 0, "复制链接", onClick = fn0(SharePanelImplExternalSyntheticLambda0(this)))
        // A missing flashAppMap or spmInfo key passes an empty string to the parser.
        val spmParams = LpSpmBizHelper.spmStrParamsToMap(flashAppMap?.get("spmInfo").orEmpty())
        items.forEach { row.addView(itemView(it, spmParams), LinearLayout.LayoutParams(DisplayUtils.dpToPx(72f), ViewGroup.LayoutParams.WRAP_CONTENT)) }
        root.addView(HorizontalScrollView(context).apply { isHorizontalScrollBarEnabled = false; addView(row) })
        root.addView(TextView(context).apply {
            text = "取消"
            gravity = Gravity.CENTER
            setPadding(0, padding, 0, padding)
            // Cancel only dismisses; the CANCEL result comes from onDestroyView.
            setOnClickListener { dismissAllowingStateLoss() }
        })
        // The same background step is reused by refreshThemeWithConfig for a view that already
        // exists.
        applyTheme(root)
        // The sheet's bottom keeps clear of the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The sheet's bottom padding is 0 at this point, so each insets pass sets it to just
            // the navigation-bar height.
            root.setOnApplyWindowInsetsListener(SharePanelImplExternalSyntheticLambda20(this, root, root.paddingBottom))
            root.requestApplyInsets()
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (showingPanel?.get() === this) showingPanel = null
        // Null channel and summary reach onResult as empty strings, and the call has no effect if
        // a result was already sent.
        jsBridgeCall(ShareResult.CANCEL, null, null)
    }

    private fun itemView(item: ShareItem, spmParams: Map<String, String>): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Copy-link and any channel with iconRes 0 get no icon view.
        if (item.iconRes != 0) addView(ImageView(context).apply { setImageResource(item.iconRes) }, DisplayUtils.dpToPx(48f), DisplayUtils.dpToPx(48f))
        addView(TextView(context).apply { text = item.label; textSize = 11f; gravity = Gravity.CENTER })
        val onClick = fn1<View>(SharePanelImplExternalSyntheticLambda4(item, this@SharePanelImpl, spmParams))
        setOnClickListener { onClick(it) }
    }

    private fun onChannelClick(channel: ShareHelper.Channel) {
        // Every click starts a new link request. Nothing is cached between clicks.
        getShareLink(channel, fn2(SharePanelImplExternalSyntheticLambda16(this, channel)))
    }

    private fun copyLink() {
        // Only the share text is used and the link argument is ignored. A null text or a detached
        // panel reports FAIL under "copyLink".
        getShareLink(null) { text, _ ->
            val context = activity
            if (text == null || context == null) {
                jsBridgeCall(ShareResult.FAIL, "copyLink", null)
                return@getShareLink
            }
            ClipboardUtils.copyToClipboard(context, text)
            toast("已复制")
            // On success the copied text reaches onResult as the third argument.
            jsBridgeCall(ShareResult.SUCCESS, "copyLink", text)
            dismissAllowingStateLoss()
        }
    }

    /** QQ and QZone go through the QQ SDK; its answer reaches the caller through SharePanelImplShareToQQ1 / ShareToQZone1. */
    private fun shareToQQ(activity: Activity, summary: String, link: String?) {
        // If the QQ SDK cannot start, a toast is shown and FAIL is reported under the QQ channel
        // name, leaving the panel open.
        if (!QQShareSDKHelperImpl.ensureInitialized(activity)) {
            toast("分享失败", R.drawable.icon_red_fail)
            jsBridgeCall(ShareResult.FAIL, ShareHelper.Channel.QQ.channelName, null)
            return
        }
        QQShareAssistActivityMonitorImpl.register(activity)
        // The title is appName or empty, the image argument is null, and the link is the target.
        // The outcome arrives later through the listener, which holds the panel and the summary.
        ShareManager.getInstance(activity).shareToQQ(activity, flashAppMap?.get("appName").orEmpty(), summary, null, link, SharePanelImplShareToQQ1(this, summary))
    }

    private fun shareToQZone(activity: Activity, summary: String, link: String?) {
        if (!QQShareSDKHelperImpl.ensureInitialized(activity)) {
            toast("分享失败", R.drawable.icon_red_fail)
            // A QZone failure is reported under the QQ_SPACE name, not the QQ name.
            jsBridgeCall(ShareResult.FAIL, ShareHelper.Channel.QQ_SPACE.channelName, null)
            return
        }
        val params = ShareParams.newBuilder()
            .setTitle(flashAppMap?.get("appName").orEmpty())
            .setSummary(summary)
            .setTargetUrl(link)
            .build()
        QQShareAssistActivityMonitorImpl.register(activity)
        // The QZone listener is given the link rather than the summary.
        ShareManager.getInstance(activity).shareToQZone(activity, params, SharePanelImplShareToQZone1(this, link))
    }

    /** Asks the server for the share link; [callback] gets (share text, link), or nulls on failure. */
    fun getShareLink(channel: ShareHelper.Channel?, callback: (String?, String?) -> Unit) {
        val contentId = flashAppMap?.get("contentId").orEmpty()
        // For example, format POST with contentId "" skips this branch and falls through to the
        // flash-app request.
        if (format == LeopardShareFormat.POST && contentId.isNotEmpty()) {
            // The post listener also receives contentId alongside the channel and callback.
            Rpc.querySquareAppShare().assembleReq(contentId).request2(SharePanelImplGetShareLink2(this, contentId, channel, callback))
            return
        }
        // The instanceId is taken from flashAppInfo when present. A missing info object or a null
        // instanceId falls back to the map, and then to an empty string.
        val instanceId = flashAppInfo?.instanceId ?: flashAppMap?.get("instanceId").orEmpty()
        Rpc.queryFlashAppShare().assembleReq(instanceId).request2(SharePanelImplGetShareLink1(this, channel, callback))
    }

    /** Reports the outcome to the caller once; later calls are ignored. */
    fun jsBridgeCall(result: ShareResult, channel: String?, summary: String?) {
        if (resultSent) return
        resultSent = true
        logger.info("share result=$result channel=$channel")
        // A null channel or summary is passed on as an empty string.
        onResult?.invoke(result, channel.orEmpty(), summary.orEmpty())
    }

    /**
     * This only logs.
     */
    fun reportContentShareSuccess(contentId: String) {
        logger.info("content share success, contentId=$contentId")
    }

    /**
     * resultCode may be null; this only logs.
     */
    fun reportContentShareFailed(contentId: String, resultCode: Int?, resultMsg: String) {
        logger.error("content share failed, contentId=$contentId resultCode=$resultCode resultMsg=$resultMsg")
    }

    fun refreshThemeWithConfig(newConfig: Configuration) {
        // newConfig is not read, and the colour token is reapplied only when the view still
        // exists.
        view?.let { applyTheme(it) }
    }

    private fun applyTheme(root: View) {
        root.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color)
    }

    companion object {
        /**
         * The reference is weak so a closed panel can be collected, and only the latest panel from
         * createSharePanel is tracked.
         */
        private var showingPanel: WeakReference<SharePanelImpl>? = null

        // Bodies of the panel's callbacks; the SharePanelImplExternalSyntheticLambda* pieces carry the captured values here.
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun fn2(f: Any) = f as (String?, String?) -> Unit

        /** The sheet's bottom padding is its own plus the navigation bar; the insets go on unconsumed. */
        @JvmStatic fun `onCreate$lambda$11`(panel: SharePanelImpl, view: View, initialPadding: Int, v: View, insets: WindowInsets): WindowInsets {
            val navBarHeight = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
            // For example, a base padding of 0 and a 48px navigation bar give 48px. Later passes
            // reset it to that value rather than adding to it.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, initialPadding + navBarHeight)
            panel.logger.info("applyNavigationBarInset: navBarHeight=$navBarHeight")
            return insets
        }

        /** An item: its action runs before its click is reported. */
        @JvmStatic fun `shareItemView$lambda$9`(item: ShareItem, panel: SharePanelImpl, params: Map<String, String>, view: View): Any {
            // The item's action runs before the click is reported, so reporting does not wait for
            // the share link.
            item.onClick.invoke()
            // Items without clickSpm, such as copy-link, are not reported.
            item.clickSpm?.let { LPSpmUtil.click(it, params) }
            return Unit
        }

        /** The copy-link item. */
        @JvmStatic fun `initPanel$lambda$0`(panel: SharePanelImpl): Any = panel.copyLink()

        /** A channel item. */
        @JvmStatic fun `initPanel$lambda$10$lambda$1$lambda$0`(panel: SharePanelImpl, channel: ShareHelper.Channel): Any = panel.onChannelClick(channel)

        /** The share link for the chosen channel arrived (nulls on failure): the channel's app gets the text. */
        @JvmStatic fun `getShareLink$lambda$35$lambda$34`(panel: SharePanelImpl, channel: ShareHelper.Channel, text: String?, link: String?): Any {
            // A detached panel or a failed link request reports FAIL for this channel.
            val context = panel.activity
            if (text == null || context == null) {
                panel.jsBridgeCall(ShareResult.FAIL, channel.channelName, null)
                return Unit
            }
            when (channel) {
                ShareHelper.Channel.QQ -> panel.shareToQQ(context, text, link)
                ShareHelper.Channel.QQ_SPACE -> panel.shareToQZone(context, text, link)
                else -> {
                    // Other channels get the text through ShareHelper.shareText. If it fails to
                    // launch, FAIL is final for this panel and the panel stays open.
                    val launched = ShareHelper.shareText(context, text, channel)
                    panel.jsBridgeCall(if (launched) ShareResult.SUCCESS else ShareResult.FAIL, channel.channelName, text)
                    if (launched) panel.dismissAllowingStateLoss()
                }
            }
            return Unit
        }

        /**
         * This is true only while the last created panel still exists and its dialog is showing.
         */
        fun isPanelShowing(): Boolean = showingPanel?.get()?.dialog?.isShowing == true

        fun createSharePanel(
            activity: FragmentActivity,
            flashAppInfo: FlashAppInfoVOPB?,
            appMap: Map<String, String>?,
            metadata: LeopardShareMetadata?,
            original: LeopardShareOriginal?,
            shareFrom: LeopardShareFrom?,
            format: LeopardShareFormat?,
            onResult: ((ShareResult, String, String) -> Unit)?
        ): SharePanelImpl {
            val panel = SharePanelImpl()
            panel.flashAppInfo = flashAppInfo
            panel.flashAppMap = appMap
            panel.metaData = metadata
            panel.shareOriginal = original
            panel.shareFrom = shareFrom
            panel.format = format
            // The callback is stored before show(), so any outcome from the panel can reach it.
            panel.onResult = onResult
            panel.show(activity.supportFragmentManager, "SharePanelImpl")
            // This is recorded after show() only queues the fragment, so isPanelShowing can read
            // false right after this returns.
            showingPanel = WeakReference(panel)
            return panel
        }
    }
}
