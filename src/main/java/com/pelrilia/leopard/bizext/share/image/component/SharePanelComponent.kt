/*
 * Builds the bottom share sheet for an image page. Once the view exists, it styles the sheet, pads
 * its bottom for the navigation bar, left-aligns the scrolling row and fills it with a save item,
 * one item per installed channel and a more item. Every share path needs a bitmap from
 * ShareImagePagerService. When the constructor got a uri, that file is used directly; otherwise
 * the bitmap is first saved through ShareImageGenerator.savePic and the work goes on in a
 * callback, whose bodies live in the companion. Closing and several finished shares call
 * onCloseAction, which the host sets.
 */
package com.pelrilia.leopard.bizext.share.image.component

import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.api.share.LeopardActualForm
import com.pelrilia.leopard.bizext.share.ShareShapeStyleHelper
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.bizext.share.image.ShareImageActivityImpl
import com.pelrilia.leopard.bizext.share.image.ShareImageGenerator
import com.pelrilia.leopard.bizext.share.panel.ShareChannelBuilder
import com.pelrilia.leopard.bizext.share.panel.ShareItem
import com.pelrilia.leopard.bizext.share.panel.ShareLinkCopiedPanel
import com.pelrilia.leopard.bizext.share.qq.QQShareAssistActivityMonitorImpl
import com.pelrilia.leopard.bizext.share.qq.QQShareSDKHelperImpl
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.framwork.ComponentEvent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.middleware.thridshare.ShareParams
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.NavigationBarUtils
import com.pelrilia.leopard.utils.ShareHelper
import kotlin.reflect.KClass

/**
 * 分享面板组件
 *
 * 底部弹出面板，包含：
 * - 关闭按钮
 * - 保存图片
 * - 已安装的分享渠道
 * - 更多（系统分享面板）
 *
 * 图片可通过构造参数直接传入 Uri，否则从 ShareImagePagerService 获取
 */
class SharePanelComponent(
    // 图片 URI，支持直接构造传入（可选）
    private val uri: Uri? = null,
    private val shareFrom: String? = null,
    private val format: String? = null,
    private val spmInfo: String? = null,
) : UIComponent(), SharePanelService, EventSubscriber {

    companion object {
        /**
         * Keys for the fixed items, passed as the first ShareItem argument; save is always first
         * in the row and more is always last.
         */
        private const val ITEM_MORE = "more"
        private const val ITEM_SAVE = "save"

        // Bodies of the panel's listeners; the SharePanelComponentExternalSyntheticLambda* pieces carry the captured values here.
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit

        /** Save item. */
        @JvmStatic fun saveImageLambda(component: SharePanelComponent?): Any = component!!.saveImage()

        /** More item. */
        @JvmStatic fun shareMoreLambda(component: SharePanelComponent?): Any = component!!.shareMore()

        /** Saved for "more" (a null result starts no share): the system share panel, then the page closes. */
        @JvmStatic fun shareSavedImageWithSystemPanelLambda(activity: ShareImageActivityImpl?, component: SharePanelComponent?, uri: Uri?): Any {
            // A null uri means the save produced nothing, so neither the system panel nor the
            // close callback runs. When there is a uri, onCloseAction runs as soon as the share
            // call returns.
            if (uri != null) {
                ShareHelper.shareImageWithSystemPanel(activity!!, uri, "分享到")
                component!!.onCloseAction?.invoke()
            }
            return Unit
        }

        /** The link-copied panel closed: the page closes. */
        @JvmStatic fun finishActivityLambda(activity: ShareImageActivityImpl?): Any = activity!!.finish()

        /** Saved for QQ (a null result starts no share): 直接通过 QQ SDK 分享图片文件. */
        @JvmStatic fun shareSavedImageToQQLambda(activity: ShareImageActivityImpl?, component: SharePanelComponent?, shareManager: ShareManager?, uri: Uri?): Any {
            if (uri != null) {
                // The QQ call takes a file path rather than the uri, so the saved uri is converted
                // first.
                val filePath = ShareHelper.uriToFilePath(activity!!, uri)
                component!!.logger.info("shareToQQ filePath: $filePath")
                shareManager!!.shareImageToQQ(activity, filePath.toString(), ShareToQqNestedListener(component))
            }
            return Unit
        }

        /** Saved for QZone (a null result publishes nothing): 直接通过 QQ 空间说说分享图片. */
        @JvmStatic fun publishSavedImageToQZoneLambda(activity: ShareImageActivityImpl?, component: SharePanelComponent?, shareManager: ShareManager?, uri: Uri?): Any {
            if (uri != null) {
                val filePath = ShareHelper.uriToFilePath(activity!!, uri)
                component!!.logger.info("shareToQQZone filePath: $filePath")
                // Unlike the QQ path, publishing to QZone wraps the single image path in
                // ShareParams instead of passing it as a plain string.
                val shareParams = ShareParams.newBuilder()
                    .addImageUrl(filePath.toString())
                    .build()
                shareManager!!.publishToQZone(activity, shareParams, ShareToQqZoneNestedListener(component))
            }
            return Unit
        }

        /** A share row item: its action runs before its click is reported. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun onShareItemClickLambda(item: ShareItem?, spmMap: Map<*, *>?, view: View?) {
            // The action runs first, so a throwing onClick means no click is reported. Items
            // without clickSpm report nothing, and the map is cast back to String keys and values.
            item!!.onClick.invoke()
            item.clickSpm?.let { spm -> LPSpmUtil.click(spm, spmMap as Map<String, String>) }
        }

        /** Image saved (or given) for a channel: the link-copied panel shows. */
        @JvmStatic fun showShareLinkCopiedPanelLambda(component: SharePanelComponent?, activity: ShareImageActivityImpl?, channel: ShareHelper.Channel?, uri: Uri?): Any =
            component!!.showShareLinkCopiedPanel(activity!!, channel!!)

        /**
         * Adapts a plain function object to a (Uri?) callback and passes the uri on unchanged,
         * null included.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun invokeUriCallbackLambda(callback: Function1<*, *>?, uri: Uri?): Any? = (callback as (Uri?) -> Any?).invoke(uri)

        @JvmStatic fun closeLambda(component: SharePanelComponent?, view: View?) = component!!.close()

        @JvmStatic fun dispatchChannelClickLambda(component: SharePanelComponent?, channel: ShareHelper.Channel?): Any = component!!.dispatchChannelClick(channel!!)

        /** The bottom spacer follows the navigation bar; the insets go on to the view's default handling. */
        @JvmStatic fun applyNavigationBarInsetLambda(vDialogBottom: View?, extraPadding: Int, component: SharePanelComponent?, view: View?, insets: WindowInsets?): WindowInsets {
            // The bottom inset is in pixels. For example, extraPadding 120 and a 66 px bar give
            // the spacer a height of 186. The listener runs on every insets dispatch, so the
            // height follows bar changes.
            val navBarHeight = insets!!.getInsets(WindowInsets.Type.navigationBars()).bottom
            vDialogBottom!!.layoutParams.apply {
                height = extraPadding + navBarHeight
                vDialogBottom.layoutParams = this
            }
            component!!.logger.info("applyNavigationBarInset: navBarHeight=$navBarHeight, totalHeight=${vDialogBottom.layoutParams.height}")
            // Handing the insets to the view's own handler keeps its default inset behavior
            // instead of stopping here.
            return view!!.onApplyWindowInsets(insets)
        }
    }

    /**
     * Null until setOnCloseAction is called; every invoke site uses ?.invoke, so an unset callback
     * closes nothing.
     */
    var onCloseAction: (() -> Unit)? = null

    val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("SharePanelComponent")

    /**
     * Publishes this component as SharePanelService, so others can reach close, save and the share
     * methods through the component context.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(SharePanelService::class)
    }

    override fun layoutResource(): Int = R.layout.biz_cmp_share_panel

    override fun onPostEvent(event: ComponentEvent) {
        // 无需处理事件
    }

    /**
     * Order: sheet styling, then bottom spacing and row alignment, and last the listeners, which
     * also build and expose the share items.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // 应用面板样式
        ShareShapeStyleHelper.applySheet(view)
        ShareShapeStyleHelper.applySheet(view.findViewById<View>(R.id.rl_share_header))
        applyNavigationBarInset(view)
        adjustHorizontalScrollViewAlignment(view)
        setupClickListeners(view)
    }

    /**
     * 应用底部导航栏高度适配
     * 将底部占位 View 的高度设为导航栏高度加上固定边距
     */
    fun applyNavigationBarInset(view: View) {
        val vDialogBottom = view.findViewById<View>(R.id.v_dialog_bottom) ?: return
        val extraPadding = view.context.resources.getDimensionPixelSize(R.dimen.dp_40)

        // WindowInsets.Type only exists from API 30. requestApplyInsets forces a first dispatch so
        // the listener also runs when insets were already delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30+，通过 WindowInsets 获取导航栏高度
            view.setOnApplyWindowInsetsListener(SharePanelComponentExternalSyntheticLambda12(vDialogBottom, extraPadding, this))
            view.requestApplyInsets()
        } else {
            // API < 30，传统方式获取导航栏高度
            val navBarHeight = NavigationBarUtils.getNavigationBarHeight(view.context)
            // A zero or negative height leaves the spacer at its layout height, so extraPadding is
            // not added either.
            if (navBarHeight > 0) {
                vDialogBottom.layoutParams.apply {
                    height = extraPadding + navBarHeight
                    vDialogBottom.layoutParams = this
                }
                logger.info("applyNavigationBarInset fallback: navBarHeight=$navBarHeight")
            }
        }
    }

    /**
     * 调整分享行的对齐方式
     * 移除居中规则，改为靠父容器起始边对齐
     */
    fun adjustHorizontalScrollViewAlignment(view: View) {
        val hsv = view.findViewById<HorizontalScrollView>(R.id.hsv_share_container) ?: return
        val params = hsv.layoutParams

        // Under any other parent layout, the scroll view keeps the alignment from the layout file.
        if (params is RelativeLayout.LayoutParams) {
            // 移除居中规则
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL)

            // 添加靠父容器起始边的规则
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            // Setting the params again is what makes the view lay out with the changed rules.
            hsv.layoutParams = params
        }
    }

    /**
     * 是否为横屏
     */
    val isPortraitMode: Boolean
        get() {
            val ctx = componentContext.context
            // Reads false when there is no context. The result is only used as the PortraitMode
            // value in the spm map.
            return ctx != null && ctx.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

    /**
     * 设置关闭回调（由 Activity 注入）
     */
    @JvmName("setOnCloseActionNonNull")
    fun setOnCloseAction(action: () -> Unit) {
        // The JvmName keeps this from clashing with the generated setter of the onCloseAction
        // property, which has the same JVM signature.
        this.onCloseAction = action
    }

    /**
     * 填充分享行
     * 每项包含图标和文字，并上报曝光埋点
     */
    fun fillShareRow(container: LinearLayout, items: List<ShareItem>, spmMap: Map<String, String>) {
        // Clearing first makes a repeated fill replace the row instead of appending to it.
        container.removeAllViews()
        val res = container.resources
        val edgeMarginDp = res.getDimensionPixelSize(R.dimen.dp_12)
        val itemSpacingDp = res.getDimensionPixelSize(R.dimen.dp_18)
        items.forEachIndexed { index, item ->
            val itemView = LayoutInflater.from(container.context)
                .inflate(R.layout.biz_share_item, container, false)
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Example with three items: the first gets start dp_12 and end dp_18, the middle gets
            // start 0 and end dp_18, and the last gets start 0 and end dp_12. A single item gets
            // dp_12 on both sides.
            lp.marginStart = if (index == 0) edgeMarginDp else 0
            lp.marginEnd = if (index == items.lastIndex) edgeMarginDp else itemSpacingDp
            itemView.layoutParams = lp
            itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(item.iconRes)
            itemView.findViewById<TextView>(R.id.tv_label).text = item.label
            itemView.setOnClickListener(SharePanelComponentExternalSyntheticLambda6(item, spmMap))
            // Exposure is reported once per fill for each item that has exposeSpm, when the row is
            // built rather than when it scrolls into view.
            item.exposeSpm?.let { spm -> LPSpmUtil.expose(spm, spmMap) }
            container.addView(itemView)
        }
    }

    /**
     * 设置点击事件监听器
     */
    fun setupClickListeners(view: View) {
        // Missing format or shareFrom become empty strings. Entries parsed from spmInfo are added
        // last, so any key they share with the fixed entries replaces that value.
        val spmMap = HashMap<String, String>().apply {
            put(
                "actualform",
                LeopardActualForm.PIC.actualFormName
            )
            put("format", format ?: "")
            put("sharefrom", shareFrom ?: "")
            put("PortraitMode", isPortraitMode.toString())
            val spmStr = spmInfo ?: ""
            if (!TextUtils.isEmpty(spmStr)) {
                putAll(LpSpmBizHelper.spmStrParamsToMap(spmStr))
            }
        }

        // 关闭按钮
        view.findViewById<View>(R.id.iv_share_close)?.setOnClickListener(SharePanelComponentExternalSyntheticLambda9(this))

        // 分享行容器
        val llShareContainer = view.findViewById<LinearLayout>(R.id.ll_share_container) ?: return
        // If the container id is missing, the row is never built, but the close button still works
        // because it is wired before this.
        fillShareRow(llShareContainer, buildShareItems(), spmMap)
    }

    /**
     * 构建分享渠道项列表
     *
     * 顺序：保存图片（固定第一个）→ 已安装渠道 → 更多（固定最后一个）
     * 只显示已安装 App 的渠道
     */
    fun buildShareItems(): List<ShareItem> {
        // Without a context, no installed channels can be queried, so only save and more are
        // shown.
        val ctx = componentContext.context ?: return listOf(saveItem(), moreItem())
        // The channel builder adds only installed apps and gets a callback that takes the clicked
        // channel.
        val channelItems = ShareChannelBuilder.buildInstalledChannelItems(ctx, fn1(SharePanelComponentExternalSyntheticLambda11(this)))
        return buildList {
            add(saveItem())
            addAll(channelItems)
            add(moreItem())
        }
    }

    /**
     * 根据渠道分发点击操作
     */
    fun dispatchChannelClick(channel: ShareHelper.Channel) {
        // QQ and QQ_SPACE go through the QQ SDK flows, which do not show the link-copied panel.
        // Every other channel goes through shareViaChannel.
        when (channel) {
            ShareHelper.Channel.QQ -> shareToQQ()
            ShareHelper.Channel.QQ_SPACE -> shareToQQZone()
            else -> shareViaChannel(channel)
        }
    }

    /**
     * 保存图片 item
     */
    fun saveItem(): ShareItem = ShareItem(
        ITEM_SAVE,
        iconRes = R.drawable.icon_share_save_img,
        label = "保存图片",
        clickSpm = "a5053.b162673.c464941.d737416",
        exposeSpm = "a5053.b162673.c464941.d737416",
        onClick = fn0(SharePanelComponentExternalSyntheticLambda0(this)),
    )

    /**
     * 更多 item
     */
    fun moreItem(): ShareItem = ShareItem(
        ITEM_MORE,
        iconRes = R.drawable.icon_share_more,
        label = "更多",
        clickSpm = "a5053.b162673.c464941.d684001",
        exposeSpm = "a5053.b162673.c464941.d684001",
        onClick = fn0(SharePanelComponentExternalSyntheticLambda2(this)),
    )

    /**
     * 通过渠道分享图片（微信/小红书等）
     * - 未安装对应 App 时提示
     * - 否则保存图片并显示链接复制面板
     */
    fun shareViaChannel(channel: ShareHelper.Channel) {
        // Only a ShareImageActivityImpl host can share here; any other context returns silently.
        val impl = componentContext.context as? ShareImageActivityImpl ?: return
        if (!ShareHelper.isAppInstalled(impl, channel)) {
            // A channel with an empty displayName gets the generic failure toast instead of a
            // named one.
            val appName = channel.displayName.takeIf { it.isNotEmpty() }
            if (appName != null) {
                toast("未安装${appName}，无法分享", R.drawable.icon_red_fail)
            } else {
                toast("分享失败", R.drawable.icon_red_fail)
            }
            return
        }
        // displayName falls back to channelName and is only used in the log line below.
        saveBitmapAndShowPanel(
            impl,
            channel,
            displayName = channel.displayName.ifEmpty { channel.channelName },
        )
    }

    /**
     * 保存图片并显示链接复制面板
     * 已有 uri 时直接显示面板，否则先保存到相册再显示
     */
    fun saveBitmapAndShowPanel(
        context: ShareImageActivityImpl,
        channel: ShareHelper.Channel,
        displayName: String,
    ) {
        // The bitmap is required even when uri is set. Without it no panel appears and only an
        // error is logged.
        val serviceFinder = componentContext.findService(ShareImagePagerService::class) as? ShareImagePagerService
        val bitmap = serviceFinder?.getBitmap()
        if (bitmap == null) {
            logger.error("shareViaChannel failed, bitmap is null, channel=${channel.channelName}")
            return
        }

        logger.info("saveBitmapAndShowPanel: channel=$displayName will show ShareLinkCopiedPanel")

        // Built once so that both the given-uri branch and the save callback show the panel the
        // same way.
        val showPanel: (Uri?) -> Unit = fn1(SharePanelComponentExternalSyntheticLambda7(this, context, channel))

        // A constructor uri skips saving, so the album gets no new copy on this path.
        if (uri != null) {
            showPanel(uri)
        } else {
            // 保存到相册后显示面板
            ShareImageGenerator.savePic(
                context, bitmap, "已保存到相册",
                false,
                false,
                callback = fn1(SharePanelComponentExternalSyntheticLambda8(showPanel)))
        }
    }

    /**
     * 显示分享链接复制成功面板
     */
    fun showShareLinkCopiedPanel(
        activity: ShareImageActivityImpl,
        channel: ShareHelper.Channel,
    ) {
        // The panel's shareFrom comes from the activity's intent, not from the constructor's
        // shareFrom.
        ShareLinkCopiedPanel.builder()
            .setPlatform(channel)
            .setContentMode(ShareLinkCopiedPanel.ShareContentMode.IMAGE_ONLY)
            .setShareFrom(activity.shareFromFromIntent())
            .setOnDismiss(fn0(SharePanelComponentExternalSyntheticLambda4(activity)))
            .show(activity)
    }

    override fun close() {
        logger.info("close clicked")
        // The component does not close anything itself; closing depends entirely on the injected
        // callback.
        onCloseAction?.invoke()
    }

    override fun saveImage() {
        logger.info("saveImage clicked")

        // With a uri given, nothing is written here. The toast is shown and the host is closed
        // without using the pager service.
        if (uri != null) {
            // 有外部图片 uri，不走内部 service，直接提示保存成功并关闭
            toast("已保存到相册", R.drawable.icon_green_select)
            onCloseAction?.invoke()
        } else {
            // 走保存图片逻辑
            val pagerService = componentContext.findService(ShareImagePagerService::class) as? ShareImagePagerService
            // If the service is not registered, the click only produces the log line.
            pagerService?.saveCurrentImage()
        }
    }

    override fun shareMore() {
        logger.info("shareMore clicked")
        val serviceFinder = componentContext.findService(ShareImagePagerService::class) as? ShareImagePagerService
        // A missing bitmap stops the whole flow, even when a uri was given.
        val bitmap = serviceFinder?.getBitmap()

        if (bitmap != null) {
            // The hard cast requires the host context to be ShareImageActivityImpl.
            val activity = componentContext.context as ShareImageActivityImpl
            if (uri != null) {
                // 有外部图片 uri，直接调用系统分享面板后关闭
                ShareHelper.shareImageWithSystemPanel(activity, uri, "分享到")
                // Here the close follows the system panel call directly. On the save path, the
                // callback does the same once a uri arrives.
                onCloseAction?.invoke()
            } else {
                // 更多分享走系统面板
                ShareImageGenerator.savePic(activity, bitmap, callback = fn1(SharePanelComponentExternalSyntheticLambda1(activity, this)))
            }
        } else {
            logger.error("shareMore failed, bitmap is null")
        }
    }

    override fun shareToWechat() {
        logger.info("shareToWechat clicked")
        shareViaChannel(ShareHelper.Channel.WECHAT)
    }

    override fun shareToQQ() {
        // Checks run in a fixed order: install, then SDK initialization, then bitmap. Only the
        // first two show a toast.
        val activity = componentContext.context as ShareImageActivityImpl
        if(!ShareHelper.isAppInstalled(activity,ShareHelper.Channel.QQ)){
            toast("未安装QQ，无法分享", R.drawable.icon_red_fail)
            logger.info("doShareAppToQQ: isAppInstalled = false")
            return
        }

        // QQ SDK 初始化失败时拦截分享
        if (!QQShareSDKHelperImpl.ensureInitialized(activity)) {
            toast("分享失败",R.drawable.icon_red_fail)
            logger.error("shareToQQ: ensureInitialized failed, skip share")
            return
        }

        logger.info("shareToQQ clicked")
        // The manager is obtained only after both checks pass, so a failed check never touches it.
        val shareManager = ShareManager.getInstance(activity)
        val serviceFinder = componentContext.findService(ShareImagePagerService::class) as? ShareImagePagerService
        val bitmap = serviceFinder?.getBitmap()

        if (bitmap != null) {
            // The monitor is registered only when a bitmap exists, before either the direct share
            // or the save-then-share callback.
            QQShareAssistActivityMonitorImpl.register(activity)
            if (uri != null) {
                val filePath = ShareHelper.uriToFilePath(activity, uri)
                logger.info("shareToQQ filePath: $filePath")
                // 直接通过 QQ SDK 分享图片文件
                shareManager.shareImageToQQ(activity, filePath.toString(), ShareToQqListener(this))
                // Returns right after handing the file to the SDK; the listener gets the component
                // for the result.
                return
            } else {
                // The callback gets the newly saved file; a null result starts no share.
                ShareImageGenerator.savePic(activity, bitmap, callback = fn1(SharePanelComponentExternalSyntheticLambda5(activity, this, shareManager)))
            }
        }
    }

    override fun shareToQQZone() {
        // This is logged before the check; the clicked line is logged only after both checks pass.
        logger.info("doShareAppToQQ isAppInstalled ?")

        val activity = componentContext.context as ShareImageActivityImpl
        // The install check uses the QQ channel, not QQ_SPACE, and the toast text names QQ.
        if(!ShareHelper.isAppInstalled(activity,ShareHelper.Channel.QQ)){
            toast("未安装QQ，无法分享",R.drawable.icon_red_fail)
            logger.info("doShareAppToQQ: isAppInstalled = false")
            return
        }

        // QQ SDK 初始化失败时拦截分享
        if (!QQShareSDKHelperImpl.ensureInitialized(activity)) {
            toast("分享失败",R.drawable.icon_red_fail)
            logger.error("shareToQQZone: ensureInitialized failed, skip share")
            return
        }

        logger.info("shareToQQZone clicked")
        val shareManager = ShareManager.getInstance(activity)
        val serviceFinder = componentContext.findService(ShareImagePagerService::class) as? ShareImagePagerService
        val bitmap = serviceFinder?.getBitmap()

        if (bitmap != null) {
            // As in shareToQQ, the monitor is registered before publishing, and only when a bitmap
            // exists.
            QQShareAssistActivityMonitorImpl.register(activity)
            if (uri != null) {
                val filePath = ShareHelper.uriToFilePath(activity, uri)
                logger.info("shareToQQZone filePath: $filePath")
                // 直接通过 QQ 空间说说分享图片
                val shareParams = ShareParams.newBuilder()
                    .addImageUrl(filePath.toString())
                    .build()

                shareManager.publishToQZone(activity, shareParams,ShareToQqZoneListener(this))
                return
            } else {
                // The callback gets the saved file; a null result publishes nothing.
                ShareImageGenerator.savePic(activity, bitmap, callback = fn1(SharePanelComponentExternalSyntheticLambda10(activity, this, shareManager)))
            }
        }
    }

    override fun shareToXHS() {
        // XHS takes the generic channel path: an install check, then save or reuse of the uri,
        // then the link-copied panel.
        logger.info("shareToXHS clicked")
        shareViaChannel(ShareHelper.Channel.XHS)
    }
}
