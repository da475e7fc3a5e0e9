/*
 * Builds the bottom share sheet of the chat share screen: two horizontally laid-out rows of share
 * targets, an optional activity block with a QR code, and the fade-in of the dim mask. Every share
 * path first checks the selected sections from ShareSelector and the session id from Messenger,
 * then asks Rpc.chatShareLink for a link, and the result reaches the channel-specific code through
 * callbacks. The companion holds the listener bodies as static functions that take the component
 * and views explicitly. The queryId, serverTraceId and shareCount fields are written during setup
 * or share actions and read later by trackingPoint. setupActivityShare fills activityShareUrl
 * asynchronously, and the download button depends on it.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.api.share.LeopardActualForm
import com.pelrilia.leopard.bizext.api.share.LeopardShareFormat
import com.pelrilia.leopard.bizext.api.share.LeopardShareFrom
import com.pelrilia.leopard.bizext.api.share.LeopardShareOriginal
import com.pelrilia.leopard.bizext.api.utils.QRCodeUtil
import com.pelrilia.leopard.bizext.share.FlashMarketStyleBridge
import com.pelrilia.leopard.bizext.share.ShareAppWallConfigBridge
import com.pelrilia.leopard.bizext.share.ShareCreativeConfigBridge
import com.pelrilia.leopard.bizext.share.ShareShapeStyleHelper
import com.pelrilia.leopard.bizext.share.ShareTokenBridge
import com.pelrilia.leopard.bizext.share.ext.dp2px
import com.pelrilia.leopard.chat.list.sessionId
import kotlin.jvm.internal.Ref
import com.pelrilia.leopard.bizext.share.ext.setOnClickListenerWithDebounce
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.bizext.share.ext.app
import com.pelrilia.leopard.bizext.share.panel.ActivityShareImageGenerator
import com.pelrilia.leopard.bizext.share.panel.ShareChannelBuilder
import com.pelrilia.leopard.bizext.share.panel.ShareItem
import com.pelrilia.leopard.bizext.share.panel.ShareLinkCopiedPanel
import com.pelrilia.leopard.bizext.share.qq.QQShareAssistActivityMonitorImpl
import com.pelrilia.leopard.bizext.share.qq.QQShareSDKHelperImpl
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.ui.BaseChatItem
import com.pelrilia.leopard.chat.list.ListSnapshotAbility
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.widget.Loading
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.middleware.thridshare.ShareParams
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.NavigationBarUtils
import com.pelrilia.leopard.utils.ScreenShotObserver
import com.pelrilia.leopard.utils.ShareHelper
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.RoundImageView
import com.pelrilia.leopard.view.ShapeRelativeLayout

/**
 * 分享底部组件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareBottomComponent : UIComponent() {

    companion object {
        private const val ITEM_LINK = "link"
        private const val ITEM_MORE = "more"
        private const val ITEM_SAVE = "save"
        /**
         * Cell width in dp, turned into pixels per device density in fillScrollableRow.
         */
        private const val SCROLLABLE_CELL_WIDTH_DP = 66

        // Bodies of the component's listeners; the ShareBottomComponentLambda* pieces carry the captured values here.
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Function1<Any?, Any?>) = f as (A) -> Unit
        /**
         * The unchecked casts succeed at runtime because both sides erase to the same FunctionN
         * interface. The Any? result of the wrapped function is simply discarded by callers
         * expecting Unit.
         */
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Function0<Any?>) = f as () -> Unit
        @Suppress("UNCHECKED_CAST") private fun <A, B, C> fn3(f: Function3<Any?, Any?, Any?, Any?>) = f as (A, B, C) -> Unit

        /**
         * Returning true consumes every touch, so events do not fall through the view this is
         * attached to.
         */
        @JvmStatic fun handleTouch(view: View?, event: MotionEvent?): Boolean = true

        /**
         * The cast assumes the clicked view lives in a ChatShareActivityImpl; closing the sheet
         * means finishing that whole activity.
         */
        @JvmStatic fun onBottomViewClick(component: ShareBottomComponent?, v: View?) {
            component?.logger?.info("click close")
            (v?.context as ChatShareActivityImpl).finish()
        }

        /**
         * Bottom margin is the base padding plus the navigation bar inset, e.g. base 120 px and
         * bar 63 px give 183 px. The insets are returned unchanged, so they are not consumed and
         * child or sibling dispatch still sees them.
         */
        @JvmStatic fun onApplyInsets(basePadding: Int, component: ShareBottomComponent?, v: View?, insets: WindowInsets?): WindowInsets {
            val navBarHeight = insets!!.getInsets(WindowInsets.Type.navigationBars()).bottom
            val lp = v?.layoutParams as? ViewGroup.MarginLayoutParams
            if (lp != null) {
                lp.bottomMargin = basePadding + navBarHeight
                v.layoutParams = lp
                component?.logger?.info("applyNavigationBarInset: navBarHeight=$navBarHeight")
            }
            return insets
        }

        /**
         * Walks two parents up from the view to reach the screen root, then looks up
         * fl_list_container there; any missing link in that chain makes it return silently.
         */
        @JvmStatic fun onRunViewTask(view: View?, component: ShareBottomComponent?) {
            val rootView = (view?.parent?.parent as? View) ?: return
            val flListContainer = rootView.findViewById<View>(R.id.fl_list_container) ?: return
            val layoutParams = flListContainer.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            val panelHeight = component!!.llShareBottom.height
            // Only writing when the value differs avoids triggering an extra layout pass each time
            // this runs.
            if (layoutParams.bottomMargin != panelHeight) {
                layoutParams.bottomMargin = panelHeight
                flListContainer.layoutParams = layoutParams
                component.logger.info("adjustListMargin panelHeight=$panelHeight")
            }
        }

        /**
         * Maps animation progress 0..1 to drawable alpha 0..255, truncating: progress 0.5 gives
         * 127.
         */
        @JvmStatic fun onDrawableAnimate(background: Drawable?, animator: ValueAnimator) {
            background?.alpha = ((animator.animatedValue as Float) * 255).toInt()
        }

        /**
         * Blur radius grows linearly to 20 px with progress, e.g. 0.5 gives 10. RenderEffect needs
         * API 31, which maskFadeIn checks before registering this.
         */
        @JvmStatic fun onAnimatorUpdate(flTitleContainerChild: View?, flListContainerChild: View?, animator: ValueAnimator) {
            val progressBlurRadius = 20 * (animator.animatedValue as Float)
            // At progress 0 a null effect is set, which removes any blur instead of creating a
            // zero-radius one.
            val renderEffect = if (progressBlurRadius == 0f) {
                null // 透明动画可以不用设置模糊
            } else {
                RenderEffect.createBlurEffect(progressBlurRadius, progressBlurRadius, Shader.TileMode.CLAMP)
            }
            flTitleContainerChild?.setRenderEffect(renderEffect)
            flListContainerChild?.setRenderEffect(renderEffect)
        }

        /**
         * Forces all arguments non-null; a null component, context or channel throws here.
         */
        @JvmStatic fun onChannelClick(component: ShareBottomComponent?, context: Context?, ch: ShareHelper.Channel?) =
            component!!.dispatchChannelClick(context!!, ch!!)

        @JvmStatic fun onContextRequest(component: ShareBottomComponent?, context: Context?) = component!!.onClickMore(context!!)

        /**
         * The ok flag is ignored; only a non-null link triggers the share, and shareUrl is then
         * required to be non-null.
         */
        @JvmStatic fun onThreeArgs(component: ShareBottomComponent?, link: String?, shareUrl: String?, ok: Boolean?) {
            if (link != null) {
                // An empty title is used when no ShareSelector service or no first section title
                // is found.
                val title = component!!.componentContext.findService(ShareSelector::class)?.getFirstSelectSectionTitle() ?: ""
                component.shareToQQ(
                    component.componentContext.context as ChatShareActivityImpl,
                    title, "点击去灵光查看更多👉", shareUrl = shareUrl!!
                )
            }
        }

        @JvmStatic fun onRunTask() {
            toast("图片保存成功", R.drawable.icon_green_select)
        }

        /**
         * A null bitmap means QR generation failed: the spinner hides and the retry view appears;
         * otherwise the image is shown and both helpers hide.
         */
        @JvmStatic fun onBitmapLoaded(pbQrcodeLoading: View?, tvQrcodeRetry: View?, ivQrCode: ImageView?, bitmap: Bitmap?) {
            if (bitmap != null) {
                pbQrcodeLoading?.visibility = View.GONE
                tvQrcodeRetry?.visibility = View.GONE
                ivQrCode?.setImageBitmap(bitmap)
            } else {
                pbQrcodeLoading?.visibility = View.GONE
                tvQrcodeRetry?.visibility = View.VISIBLE
            }
        }

        @JvmStatic fun onImplRequest(activity: ChatShareActivityImpl?) = activity!!.finish()

        /**
         * Runs after a channel link request. It records the self-share, then shows the copied-link
         * panel only if the link actually reached the clipboard.
         */
        @JvmStatic fun onChannelChosen(component: ShareBottomComponent?, channel: ShareHelper.Channel?, link: String?, shareUrl: String?, copiedToClipboard: Boolean?) {
            // The bare non-null assertions smart-cast both parameters for the rest of the body and
            // throw early if either is null.
            component!!; channel!!
            if (link != null) {
                component.logger.info("share ${channel.channelName} link: $link, copied=$copiedToClipboard")

                // 记录自己分享了这条内容
                val shareId = ShareTokenBridge.extractShareId(link)
                // Links without an extractable share id skip self-share recording but still go
                // through the panel logic below.
                if (!shareId.isNullOrEmpty()) {
                    ShareTokenBridge.recordSelfShare(shareId)
                }

                // Without a successful clipboard copy the panel would tell the user something
                // untrue, so it is skipped and the activity stays open.
                if (copiedToClipboard != true) {
                    component.logger.info("shareChannel: skip ShareLinkCopiedPanel, clipboard copy failed")
                } else {
                    ShareLinkCopiedPanel.builder()
                        .setShareLink(link)
                        .setPlatform(channel)
                        .setShareFrom(LeopardShareFrom.MAIN)
                        .setContentMode(ShareLinkCopiedPanel.ShareContentMode.LINK_ONLY)
                        .setOnDismiss {
                            (component.componentContext.context as ChatShareActivityImpl).finish()
                        }
                        .show(component.componentContext.context as ChatShareActivityImpl)

                    // 只有此 shareId 从未弹过面板时才记录已弹
                    if (!shareId.isNullOrEmpty() && !ShareTokenBridge.isPanelShownBefore(shareId)) {
                        // The panel itself is shown every time; only the recordPanelShown
                        // bookkeeping is limited to the first showing per share id.
                        component.logger.info("shareChannel: show ShareLinkCopiedPanel for shareId=$shareId")
                        ShareTokenBridge.recordPanelShown(shareId)
                    } else {
                        // alreadyShown reads "N/A" when there is no share id, since the lookup
                        // needs one.
                        component.logger.info("shareChannel: skip recordPanelShown, shareId=$shareId, alreadyShown=${if (!shareId.isNullOrEmpty()) ShareTokenBridge.isPanelShownBefore(shareId) else "N/A"}")
                    }
                }
            }
        }
    }

    val logger = ServiceLoader.findGlobalService(Logger::class).tag("ShareBottomComponent")

    /**
     * Both ids come from start params with an empty default and are used only as tracking fields
     * in trackingPoint.
     */
    private var queryId = ""
    private var serverTraceId = ""

    /**
     * Number of conversations in the latest share attempt; overwritten by each share or image
     * action before its tracking call.
     */
    private var shareCount = 0

    private lateinit var rlShareBottomRoot: View
    private lateinit var llShareBottom: View

    /**
     * Share URL from the activity block's link request; null until that request answers, which the
     * download button checks.
     */
    private var activityShareUrl: String? = null
    /**
     * Parsed activity share config; stays null when the config string is null or empty, so title
     * lookups fall back to the default.
     */
    var activityConfig: JSONObject? = null

    override fun layoutResource(): Int = R.layout.biz_chat_share_bottom

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // getString with a default returns the empty string when the key is absent.
        queryId = componentContext.startParams.getString("queryId", "")
        serverTraceId = componentContext.startParams.getString("serverTraceId", "")

        rlShareBottomRoot = view.findViewById(R.id.rl_share_bottom_root)
        // The mask starts fully transparent so maskFadeIn can animate its alpha up to 255.
        rlShareBottomRoot.background.alpha = 0
        llShareBottom = view.findViewById(R.id.ll_share_bottom)

        // 应用异形风格
        ShareShapeStyleHelper.applySheet(llShareBottom)
        // Both the outer sheet and the inner content area get the sheet shape; the QR frame and
        // picture get their own frames or corners.
        ShareShapeStyleHelper.applySheet(view.findViewById(R.id.rl_share_bottom_content))
        ShareShapeStyleHelper.applyWhiteFrame(view.findViewById(R.id.fl_qrcode), R.dimen.dp_3, true)
        ShareShapeStyleHelper.applyRoundCorner(view.findViewById(R.id.iv_share_bottom_pic), R.dimen.dp_18)

        view.findViewById<View>(R.id.iv_share_bottom_close).setOnClickListenerWithDebounce(fn1(ShareBottomComponentLambda12(this)))

        val llFirst = view.findViewById<LinearLayout>(R.id.ll_share_first_row)
        val llSecond = view.findViewById<LinearLayout>(R.id.ll_share_second_row)

        // Applied before the rows are filled, so the margin is already set up when the second row
        // lays out.
        applyNavigationBarInset(llSecond)

        val spmMap = hashMapOf(
            "actualform" to LeopardActualForm.PASSWORD.actualFormName,
            "format" to LeopardShareFormat.PIC.formatName,
            "sharefrom" to LeopardShareFrom.MAIN.shareFromName,
            "PortraitMode" to isPortraitMode().toString()
        )

        // Both rows share one SPM map, so their exposure and click events carry identical
        // attributes.
        fillScrollableRow(llFirst, buildFirstRowItems(view.context), spmMap)
        fillScrollableRow(llSecond, buildSecondRowItems(view.context), spmMap)
        LPSpmUtil.expose("a5053.b162673.c464941", spmMap)

        // Activity setup may start a link request at once; the list margin is then adjusted from
        // the sheet's measured height.
        setupActivityShare(view)
        adjustListContainerMargin(view)
    }

    override fun onDestroy() {
        super.onDestroy()

        val spmMap = hashMapOf(
            "actualform" to LeopardActualForm.PASSWORD.actualFormName,
            "format" to LeopardShareFormat.PIC.formatName,
            "sharefrom" to LeopardShareFrom.MAIN.shareFromName,
            "PortraitMode" to isPortraitMode().toString()
        )
        // The same SPM is logged as both an exposure and a click when the component is destroyed.
        LPSpmUtil.expose("a5053.b162673.c464941.d683993", spmMap)
        LPSpmUtil.click("a5053.b162673.c464941.d683993", spmMap)
    }

    /**
     * Returns true only when the current orientation equals ORIENTATION_LANDSCAPE; with no context
     * or configuration it returns false.
     */
    private fun isPortraitMode(): Boolean {
        return componentContext.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * 第二行底部间距加上导航栏高度
     */
    private fun applyNavigationBarInset(secondRow: View) {
        // On API 30 and later the margin follows live insets; older versions read the bar height
        // once and apply it only if positive.
        val context = secondRow.context
        val basePadding = context.resources.getDimensionPixelSize(R.dimen.dp_40)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            secondRow.setOnApplyWindowInsetsListener(ShareBottomComponentLambda13(basePadding, this))
            // Requesting insets makes the new listener run even if insets were already dispatched
            // to this view.
            secondRow.requestApplyInsets()
        } else {
            val navBarHeight = NavigationBarUtils.getNavigationBarHeight(context)
            if (navBarHeight > 0) {
                val lp = secondRow.layoutParams as? ViewGroup.MarginLayoutParams
                if (lp != null) {
                    lp.bottomMargin = basePadding + navBarHeight
                    secondRow.layoutParams = lp
                    logger.info("applyNavigationBarInset fallback: navBarHeight=$navBarHeight")
                }
            }
        }
    }

    /**
     * 让聊天列表的底部间距与分享面板高度一致
     */
    fun adjustListContainerMargin(view: View) {
        // Posting defers the height read to a later main-thread turn, after the initial layout
        // normally gives llShareBottom a non-zero height.
        val adjustMargin = ShareBottomComponentLambda16(view, this)
        llShareBottom.post(adjustMargin)
    }

    /**
     * Fades the mask in over 300 ms and, on API 31 and later, blurs the title and list areas at
     * the same time through a second update listener.
     */
    fun maskFadeIn() {
        logger.info("maskFadeIn")

        val root = rlShareBottomRoot
        root.setOnTouchListener(ShareBottomComponentLambda0())
        // Without a background drawable there is nothing to fade, so no animator is started and no
        // blur is applied.
        val background = root.background ?: return
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener(ShareBottomComponentLambda11(background))
        }

        view?.let { triggerView ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // 添加模糊效果
                val flTitleContainer = triggerView.parent!!.parent as View
                val flTitleContainerChild = flTitleContainer.findViewById<View>(R.id.fl_title_container)
                val flListContainer = triggerView.parent!!.parent as View
                val flListContainerChild = flListContainer.findViewById<View>(R.id.fl_list_container)
                animator.addUpdateListener(ShareBottomComponentLambda17(flTitleContainerChild, flListContainerChild))
            }
        }

        animator.start()
    }

    /**
     * Fades the given view's alpha from 0 to 1 over 300 ms.
     */
    private fun picFadeIn(view: View) {
        logger.info("picFadeIn")

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener {
                view.alpha = it.animatedValue as Float
            }
        }
        animator.start()
    }

    // ==================== 可滚动渠道行 ====================

    private fun fillScrollableRow(row: LinearLayout, items: List<ShareItem?>, spmMap: Map<String, String>) {
        // Clearing first lets the row be refilled without duplicating cells.
        row.removeAllViews()
        val safeItems = items.filterNotNull()
        val resources = row.resources
        // Despite the suffix these hold pixel sizes from dimension resources.
        val marginStartDp = resources.getDimensionPixelSize(R.dimen.dp_12)
        val marginEndDp = resources.getDimensionPixelSize(R.dimen.dp_12)
        // For example, density 2.75 gives 66 * 2.75 = 181.5, truncated to 181 px per cell.
        val widthDp = (SCROLLABLE_CELL_WIDTH_DP * resources.displayMetrics.density).toInt()

        safeItems.forEachIndexed { index, item ->
            val cell = buildCell(row, item, spmMap)
            val lp = LinearLayout.LayoutParams(widthDp, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                // Only the first cell gets a start margin and only the last an end margin; a
                // single item gets both.
                this.marginStart = if (index == 0) marginStartDp else 0
                this.marginEnd = if (index == safeItems.lastIndex) marginEndDp else 0
            }
            cell.layoutParams = lp
            row.addView(cell)
        }
    }

    // ==================== 渠道构建区 ====================

    /**
     * 构建第一行分享项：已安装的渠道加上“更多”
     */
    fun buildFirstRowItems(context: Context): List<ShareItem> {
        // Installed channels come first and "more" is always appended last, even when no channel
        // is installed.
        return mutableListOf<ShareItem>().apply {
            addAll(ShareChannelBuilder.buildInstalledChannelItems(context, fn1(ShareBottomComponentLambda10(this@ShareBottomComponent, context))))
            add(moreItem(context))
        }
    }

    fun dispatchChannelClick(context: Context, ch: ShareHelper.Channel) {
        // The two QQ channel values go to handlers that check the app and use the QQ share
        // manager; every other channel takes the generic link flow.
        when (ch) {
            ShareHelper.Channel.QQ -> onClickQQ(context)
            ShareHelper.Channel.QQ_SPACE -> onClickQZone(context)
            else -> shareChannel(context, ch)
        }
    }

    /**
     * The same SPM is passed for exposure and click.
     */
    fun moreItem(context: Context) =
        ShareItem(ITEM_MORE, R.drawable.icon_share_more, "更多", "a5053.b162673.c464941.d684001", "a5053.b162673.c464941.d684001", fn0(ShareBottomComponentLambda14(this, context)))

    fun onClickMore(context: Context) {
        logger.info("click more")
        // Only a non-null link with a successful result opens the system text chooser, and the
        // share activity is finished right after.
        shareChannelLink(context, ShareHelper.Channel.SYSTEM) { link, _, ok ->
            if (link != null && ok) {
                ShareHelper.shareTextWithSystemPanel(context as ChatShareActivityImpl, link, "分享到")
                (componentContext.context as ChatShareActivityImpl).finish()
            }
        }
    }

    fun onClickQQ(context: Context) {
        logger.info("click qq")
        // A missing app stops the flow before any link is requested.
        if (!ShareHelper.isAppInstalled(context, ShareHelper.Channel.QQ)) {
            toast("未安装QQ，无法分享", R.drawable.icon_red_fail)
            logger.info("vShareQQ: isAppInstalled = false")
            return
        }
        shareChannelLink(context, ShareHelper.Channel.QQ, callback = fn3(ShareBottomComponentLambda19(this)))
    }

    fun onClickQZone(context: Context) {
        logger.info("click qq zone")
        // The space share is gated on the QQ channel's app, the same check as onClickQQ.
        if (!ShareHelper.isAppInstalled(context, ShareHelper.Channel.QQ)) {
            toast("未安装QQ，无法分享", R.drawable.icon_red_fail)
            logger.info("vShareQQ: isAppInstalled = false")
            return
        }
        // The ok flag is ignored here, so the share proceeds even when the clipboard copy failed.
        shareChannelLink(context, ShareHelper.Channel.QQ_SPACE) { link, shareUrl, _ ->
            if (link != null) {
                val title = componentContext.findService(ShareSelector::class)?.getFirstSelectSectionTitle() ?: ""
                shareToQZone(
                    componentContext.context as ChatShareActivityImpl,
                    title, "点击去灵光查看更多 👉 ", shareUrl = shareUrl
                )
            }
        }
    }

    /**
     * Fixed order: copy-link cell first, then generate-image cell.
     */
    fun buildSecondRowItems(context: Context): List<ShareItem> {
        return listOf(
            copyLinkItem(context),
            createPicItem()
        )
    }

    fun copyLinkItem(context: Context) =
        ShareItem(ITEM_LINK, R.drawable.icon_share_link_round, "复制口令", "a5053.b162673.c464941.d711196", "a5053.b162673.c464941.d711196") {
            logger.info("click copy link")
            shareLink(context, ShareHelper.Channel.OTHERS)
        }

    fun createPicItem() =
        ShareItem(ITEM_SAVE, R.drawable.icon_share_image, "生成分享图", clickSpm = "a5053.b162673.c464941.d711198") {
            logger.info("click pic")
            createPic()
        }

    /**
     * Validates the selection in this order: non-empty sections, snapshot ability present, session
     * id, at least one section with a usable chat item, and 1 to 5 selected ids. It then navigates
     * to the share image route and finishes this activity.
     */
    fun createPic() {
        val selector = componentContext.findService(ShareSelector::class)
        val selectSection = selector?.getSelectSection()
        logger.info("selectSection: $selectSection")

        // The snapshot ability is only checked for presence; a missing one stops the flow with a
        // warning and no toast.
        val listSnapshotAbility = ServiceLoader.findService(ListSnapshotAbility::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        if (selectSection.isNullOrEmpty()) {
            toast("未选择任何对话")
            logger.error("selectSection is null or empty")
            return
        }
        if (listSnapshotAbility == null) {
            logger.warn("listSnapshotAbility is null")
            return
        }

        val messenger = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        val sessionId = messenger?.sessionId
        if (sessionId.isNullOrEmpty()) {
            logger.error("query id or session id is null or empty, sessionId:$sessionId")
            return
        }

        // Used only for the emptiness check; the ids sent onward are the section ids below.
        val queryIdTypes = selectSection.filter { it.selected && it.sectionId != null }
            .mapNotNull { firstShareBaseChatItem(it) }
            .map { it.queryId to it.sceneCode }
        if (queryIdTypes.isEmpty()) {
            toast("未选择任何对话")
            logger.error("queryIds is empty")
            return
        }

        // This counts every selected section with an id, including ones without a usable chat
        // item, so it can exceed queryIdTypes in size.
        val selectedIds = selectSection
            .filter { it.selected && it.sectionId != null }
            .mapNotNull { it.sectionId }

        logger.info("selectedIds: $selectedIds")

        if (selectedIds.isEmpty()) {
            toast("未选择任何对话")
            logger.error("selectedIds is empty")
            return
        }
        // Six selected sections are rejected with a toast even if fewer of them hold chat items.
        if (selectedIds.size > 5) {
            toast("最多选择 5 轮对话")
            return
        }

        shareCount = selectedIds.size
        trackingPoint("a5053.b126268.c418352.d635323")

        // 使用可扩展的 Bundle 方案进行参数传递
        val extras = mapOf(
            "sessionId" to sessionId,
            "sceneName" to LeopardShareOriginal.HOME_FEEDS.sceneName
        )
        // The share URL is empty here; the image screen gets the session id and scene name through
        // extras.
        val params = buildShareParamsBundle("", format = LeopardShareFormat.PIC.formatName, shareFrom = LeopardShareFrom.MAIN.shareFromName, extras = extras)

        ServiceLoader
            .findGlobalService(Router::class)
            .from(componentContext.context as Activity)
            .path("shareImage")
            .withBundle(params)
            .navigation()
        (componentContext.context as AppCompatActivity).finish()
    }

    /**
     * 把分享参数合并成一个 HashMap，放入 Bundle 的 "shareParams"
     */
    private fun buildShareParamsBundle(
        shareUrl: String,
        flashAppMap: Map<String, String?>? = null,
        shareFrom: String? = null,
        format: String? = null,
        extras: Map<String, String>? = null
    ): Bundle {
        // Later sources overwrite earlier keys: shareUrl, then non-null flashAppMap values, then
        // shareFrom and format, then extras. A createPic call yields shareUrl="", format,
        // shareFrom, sessionId and sceneName.
        val map = HashMap<String, String>()
        map["shareUrl"] = shareUrl
        if (flashAppMap != null) {
            for ((key, value) in flashAppMap) {
                if (value != null) {
                    map[key] = value
                }
            }
        }
        if (shareFrom != null) {
            map["shareFrom"] = shareFrom
        }
        if (format != null) {
            map["format"] = format
        }
        if (extras != null) {
            for ((key, value) in extras) {
                map[key] = value
            }
        }
        val bundle = Bundle()
        // A HashMap is Serializable, so the whole map travels as one Bundle entry.
        bundle.putSerializable("shareParams", map)
        return bundle
    }

    fun savePic() {
        trackingPoint("a5053.b126268.c418352.d611366")
        // The self-save mark is set before the bitmap is written.
        ScreenShotObserver.markSelfSaveStatic()
        val ivPic = view?.findViewById<RoundImageView>(R.id.iv_share_bottom_pic)
        // The unchecked cast requires the picture view to hold a BitmapDrawable; any other
        // drawable or a missing view throws here.
        val bitmap = (ivPic?.drawable as BitmapDrawable).bitmap
        // API 29 and later use the V10 save path; older versions save under a
        // millisecond-timestamp file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            logger.info("saveImageToGalleryV10")
            ImageUtils.saveImageToGalleryV10(app(), bitmap) {
                (componentContext.context as ChatShareActivityImpl).finish()
                // In both paths the activity is finished first and a follow-up task is posted 300
                // ms later through UiHandler.
                UiHandler.postDelayed(ShareBottomComponentLambda15(), 300L)
            }
            return
        }
        logger.info("saveImageToGallery < Android Q")
        val fileName = "${System.currentTimeMillis()}.jpg"
        ImageUtils.saveImageToGalleryByBitmap(ivPic!!.context, bitmap, "leopard", fileName) {
            (componentContext.context as ChatShareActivityImpl).finish()
            UiHandler.postDelayed(ShareBottomComponentLambda15(), 300L)
        }
    }

    /**
     * Returns the first item that is a BaseChatItem with a non-empty queryId, or null when the
     * section has none.
     */
    fun firstShareBaseChatItem(shareSection: ShareSection): BaseChatItem? {
        return shareSection.getItems().firstNotNullOfOrNull { item ->
            if (item is BaseChatItem && item.queryId.isNotEmpty()) {
                item
            } else {
                null
            }
        }
    }

    fun shareChannel(context: Context, channel: ShareHelper.Channel) {
        logger.info("click ${channel.channelName}")
        // With the app missing, the toast names the channel's display name, or shows a generic
        // failure when that name is empty.
        if (!ShareHelper.isAppInstalled(context, channel)) {
            logger.info("doShareGameAction: ${channel.channelName}")
            val channelName = channel.displayName
            if (channelName.isNotEmpty()) {
                toast("未安装${channelName}，无法分享", R.drawable.icon_red_fail)
            } else {
                toast("分享失败", R.drawable.icon_red_fail)
            }
            return
        }
        // Passes suppressCopyToast as true for these channels, and the callback is built with this
        // component and the channel captured.
        shareChannelLink(context, channel, suppressCopyToast = true, fn3(ShareBottomComponentLambda1(this, channel)))
    }


    // ==================== 分享动作区 ====================

    fun shareLink(context: Context, channel: ShareHelper.Channel) {
        val selectSections = componentContext.findService(ShareSelector::class)?.getSelectSection()
        var title = componentContext.findService(ShareSelector::class)?.getFirstSelectSectionTitle() ?: ""
        logger.info("selectSections: $selectSections, title: $title")

        // Unless the config flag is on, every substring matching the configured regex (or the
        // built-in default pattern) in the title is replaced with "[链接]", so a title holding a web
        // address goes out with that placeholder in its place.
        if (!ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("LP_SHARE_QUERY_LINK_RB")
        ) {
            val regex = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigString(
                    "LP_SHARE_QUERY_LINK_REGEX",
                    "((https?://)?(www\\.)?[a-zA-Z0-9\\-.]+\\.[a-zA-Z]{2,}(:\\d+)?(/\\S*)?)"
                )
            title = regex.toRegex().replace(title, "[链接]")
            logger.info("title: $title")
        }

        val messenger = ServiceLoader
            .findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            ?.sessionId

        if (selectSections.isNullOrEmpty()) {
            toast("未选择任何对话")
            logger.error("selectSections is null or empty")
            return
        }
        // The variable holds the session id string, not a Messenger.
        if (messenger.isNullOrEmpty()) {
            logger.error("query id or session id is null or empty, queryIds:${selectSections.size}, sessionId:$messenger")
            return
        }

        val queryIdTypes = mutableListOf<Pair<String, String?>>()

        // Each selected section contributes at most one pair of queryId and sceneCode, taken from
        // its first usable chat item.
        selectSections
            .filter { it.selected && it.sectionId != null }
            .mapNotNull { firstShareBaseChatItem(it) }
            .map { it.queryId to it.sceneCode }
            .let { queryIdTypes.addAll(it) }

        if (queryIdTypes.isEmpty()) {
            toast("未选择任何对话")
            logger.error("queryIds is empty")
            return
        }

        shareCount = queryIdTypes.size

        trackingPoint("a5053.b126268.c418352.d635331")

        // The loading dialog is handed to the callback, which receives it along with the channel,
        // title and context.
        val loading = Loading(content = "口令生成中")
        loading.showLoadingAtOnce()

        Rpc.chatShareLink()
            .assembleReq(messenger, queryIdTypes)
            .request2(ShareLinkCallback(this, loading, channel, Ref.ObjectRef<String>().apply { element = title }, context))
    }

    /**
     * Shared link pipeline for channel shares, "more", and the activity QR code; channel may be
     * null as in setupActivityShare. The callback gets the link (nullable), the share URL and a
     * success flag.
     */
    fun shareChannelLink(context: Context, channel: ShareHelper.Channel? = null, suppressCopyToast: Boolean = false, callback: (String?, String, Boolean) -> Unit) {
        val selectSections = componentContext.findService(ShareSelector::class)?.getSelectSection()
        var title = componentContext.findService(ShareSelector::class)?.getFirstSelectSectionTitle() ?: ""
        logger.info("selectSections: $selectSections, title: $title")

        if (!ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("LP_SHARE_QUERY_LINK_RB")
        ) {
            val regex = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigString(
                    "LP_SHARE_QUERY_LINK_REGEX",
                    "((https?://)?(www\\.)?[a-zA-Z0-9\\-.]+\\.[a-zA-Z]{2,}(:\\d+)?(/\\S*)?)"
                )
            title = regex.toRegex().replace(title, "[链接]")
            logger.info("title: $title")
        }

        val messenger = ServiceLoader
            .findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            ?.sessionId

        if (selectSections.isNullOrEmpty()) {
            toast("未选择任何对话")
            logger.error("selectSections is null or empty")
            return
        }
        if (messenger.isNullOrEmpty()) {
            logger.error("query id or session id is null or empty, queryIds:${selectSections.size}, sessionId:$messenger")
            return
        }

        val queryIdTypes = mutableListOf<Pair<String, String?>>()

        selectSections
            .filter { it.selected && it.sectionId != null }
            .mapNotNull { firstShareBaseChatItem(it) }
            .map { it.queryId to it.sceneCode }
            .let { queryIdTypes.addAll(it) }

        if (queryIdTypes.isEmpty()) {
            toast("未选择任何对话")
            logger.error("queryIds is empty")
            return
        }

        shareCount = queryIdTypes.size

        // Only WECHAT gets its own tracking event at request time.
        if (channel == ShareHelper.Channel.WECHAT) {
            trackingPoint("a5053.b126268.c418352.d672694")
        }

        val loading = Loading(content = "口令生成中")
        loading.showLoadingAtOnce()

        // Besides the explicit Loading, the request is also given its own loading settings before
        // the callback is attached.
        Rpc.chatShareLink()
            .assembleReq(messenger, queryIdTypes)
            .loading(componentContext.context, "口令生成中", true)
            .request2(ShareChannelLinkCallback(this, loading, channel, title, context, suppressCopyToast, callback))
    }



    /***
     * 分享到QQ
     */
    private fun shareToQQ(activity: Activity,
                          title: String,
                          summary: String,
                          imageUrl: String? = "",
                          shareUrl: String) {
        // Initialization must succeed before any share; on failure the user gets a failure toast
        // and nothing is sent.
        if (!QQShareSDKHelperImpl.ensureInitialized(activity)) {
            toast("分享失败", R.drawable.icon_red_fail)
            logger.error("shareToQQ: ensureInitialized failed, skip share")
            return
        }
        val shareManager = ShareManager.getInstance(activity)
        // The monitor is registered before the share call so it is in place when the share starts.
        QQShareAssistActivityMonitorImpl.register(activity)
        shareManager.shareToQQ(activity, title, summary, imageUrl, shareUrl, ShareToQqListener(this))
    }

    /**
     * 分享到QQ空间
     */
    fun shareToQZone(
        activity: Activity,
        title: String,
        summary: String,
        shareUrl: String
    ) {
        if (!QQShareSDKHelperImpl.ensureInitialized(activity)) {
            toast("分享失败", R.drawable.icon_red_fail)
            logger.error("shareToQZone: ensureInitialized failed, skip share")
            return
        }

        // The bundled logo is decoded and written to a file, and the resulting path is used as the
        // share image.
        val drawable = BitmapFactory.decodeResource(activity.resources, R.drawable.app_share_header_logo)
        val shareImageUrl = ImageUtils.saveDrawableToFile(activity, drawable, "share", "logo.png")

        val shareManager = ShareManager.getInstance(activity)
        val params = ShareParams.newBuilder()
                .setTitle(title)
                .setSummary(summary)
                .addImageUrl(shareImageUrl)
                .setTargetUrl(shareUrl)
                .build()
        QQShareAssistActivityMonitorImpl.register(activity)
        shareManager.shareToQZone(activity, params, ShareToQZoneListener(this))
    }

    fun trackingPoint(spm: String) {
        val map = HashMap<String, String>()
        map["query_id"] = queryId
        map["server_trace_id"] = serverTraceId
        // 保存图片埋点不带分享数量
        if (spm != "a5053.b126268.c418352.d611366") {
            map["share_count"] = shareCount.toString()
        }
        LPSpmUtil.click(spm, map)
    }

    // ==================== 分享项单元格 ====================

    private fun buildCell(parent: ViewGroup, item: ShareItem, spmMap: Map<String, String>): View {
        // Not attached on inflate because the caller sets its own layout params and adds the cell.
        val cell = LayoutInflater.from(parent.context).inflate(R.layout.biz_share_item, parent, false)
        cell.findViewById<ImageView>(R.id.iv_icon).setImageResource(item.iconRes)
        cell.findViewById<TextView>(R.id.tv_label).text = item.label
        cell.setOnClickListenerWithDebounce {
            // The item action runs before its click SPM is logged.
            item.onClick()
            item.clickSpm?.let { LPSpmUtil.click(it, spmMap) }
        }

        // Exposure is logged once when the cell is built, not when it scrolls into view.
        item.exposeSpm?.let { LPSpmUtil.expose(it, spmMap) }
        return cell
    }

    // ==================== 活动分享 ====================

    fun setupActivityShare(view: View) {
        // With the promo off, the activity block stays hidden and the content area's top margin is
        // removed.
        if (!ShareAppWallConfigBridge.isPromoOn()) {
            // 开关关闭，去掉内容区的顶部间距
            val rlAppwall = findViewById<ShapeRelativeLayout>(R.id.rl_share_bottom_content)
            val layoutParams = rlAppwall.layoutParams as? LinearLayout.LayoutParams
            layoutParams?.topMargin = 0
            rlAppwall.layoutParams = layoutParams
            return
        }

        // 显示活动背景
        val ivShareBg = view.findViewById<View>(R.id.iv_share_bg) ?: return
        ivShareBg.visibility = View.VISIBLE

        val configStr = ShareCreativeConfigBridge.flashActivityShareConfig()
        // A null or empty config keeps any earlier activityConfig, so default titles are used
        // unless it was parsed before.
        if (configStr != null && configStr.isNotEmpty()) {
            activityConfig = JSON.parseObject(configStr)
        }

        view.findViewById<TextView>(R.id.tv_activity_share_title)?.let { tvTitle ->
            tvTitle.text = activityConfig?.getString("title") ?: "来灵光App参与分一亿"
        }

        // 下载二维码
        val tvDownloadQrCode = view.findViewById<TextView>(R.id.tv_download_qrcode)
        tvDownloadQrCode?.let {
            FlashMarketStyleBridge.applyButtonMarketStyle(dp2px(16.0f).toFloat(), it, null)
            FlashMarketStyleBridge.applyTextMarketStyle(it, "下载二维码")
        }

        // 二维码加载
        val ivQrCode = view.findViewById<ImageView>(R.id.iv_qrcode)
        val pbQrcodeLoading = view.findViewById<View>(R.id.pb_qrcode_loading)
        val tvQrcodeRetry = view.findViewById<View>(R.id.tv_qrcode_retry)

        // 获取分享链接并生成二维码
        val context = view.context

        // Requested with no channel; each answer stores the URL and builds a 220 dp QR code with
        // the logo in the centre, whose bitmap goes to the loading and retry views.
        shareChannelLink(context) { _, url, _ ->
            activityShareUrl = url
            val logBitmap = BitmapFactory.decodeResource(view.context.resources, R.drawable.icon_qrcode_logo)
            QRCodeUtil.createQRCode(url, dp2px(220), dp2px(220), logBitmap, fn1(ShareBottomComponentLambda2(pbQrcodeLoading, tvQrcodeRetry, ivQrCode)))
        }

        // 下载二维码按钮点击
        tvDownloadQrCode?.setOnClickListener {
            // Until the link request has stored a URL, the button only shows a wait toast.
            if (activityShareUrl.isNullOrEmpty()) {
                toast("正在获取分享口令，请稍候")
                return@setOnClickListener
            }
            // Silently does nothing when the host is not a ChatShareActivityImpl.
            val activity = componentContext.context as? ChatShareActivityImpl ?: return@setOnClickListener
            val configTitle = activityConfig?.get("title")?.toString() ?: "来灵光App参与分一亿"
            ActivityShareImageGenerator.generateActivityShareImage(activity, configTitle, activityShareUrl!!, fn0(ShareBottomComponentLambda18(activity)))

            val spmMap = hashMapOf<String, String>()
            LPSpmUtil.click("a5053.b162673.c464941.d688289", spmMap)
        }
    }
}
