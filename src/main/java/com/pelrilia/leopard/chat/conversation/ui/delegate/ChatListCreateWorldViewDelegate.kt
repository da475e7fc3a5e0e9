/*
 * Renders a chat list card for a generated world: it shows a looping loading animation while the
 * job is processing, and a retry state when it fails. Once done, it shows a subtitle, a blurred
 * cover image and an enter label. Binding parses the item's JSON content, settles the image size
 * and branches on the status string. Image downloads and player setup finish asynchronously, so
 * results come back through posted runnables. Those runnables are matched to the holder's current
 * cover URL, which lets a recycled holder drop stale results. One loading player is shared by all
 * holders of this delegate and moves between their containers.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.CreateWorldImageLoadingRunnable
import com.pelrilia.leopard.callbacks4.CreateWorldItemClickListener
import com.pelrilia.leopard.callbacks4.CreateWorldLoadImageRunnable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Outline
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.android.phone.torchlog.alipay.Torch
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeWorldDataContent
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreateWorldItem
import com.pelrilia.leopard.chat.element.AssembleSchemeHelper
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.getDrawable
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.stream.StreamOutputTextView
import com.pelrilia.leopard.chat.util.CreateWorldSourceMap
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.widget.FitWidthHeightImageView
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.renderer

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChatListCreateWorldViewDelegate(component: ListComponent) : ItemViewDelegate<ChatListCreateWorldItem, ChatListCreateWorldViewDelegate.ViewHolder> {
    /**
     * Single loading player for this delegate instance; created on the first PROCESSING bind and
     * afterwards only reattached, replayed or stopped.
     */
    private var marsPlayer: MarsNativePlayer? = null
    private var component: ListComponent
    private var logger: Logger

    /**
     * Blurs the cover and clips it to a 12dp rounded rectangle; below Android 12 (API 31)
     * RenderEffect is not available, so the image is left sharp and only a log line is written.
     */
    private fun applyBlurEffect(viewHolder: ViewHolder) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val targetView = viewHolder.imageView
            val blurEffect = RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP)

            targetView.setRenderEffect(blurEffect)

            val cornerRadius = dp2px(12).toFloat()
            targetView.clipToOutline = true

            targetView.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Skips the outline while the view is unmeasured, because a zero-size round
                    // rect has nothing to clip.
                    if (view.width > 0 && view.height > 0) {
                        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                    }
                }
            }
            logger.info("createWorldDelegate applyBlurEffect using RenderEffect")
        } else {
            logger.info("createWorldDelegate applyBlurEffect not supported on this Android version")
        }
    }

    /**
     * Size priority is the width/height in extInfo first, then the size cached on the item, then
     * (0, 0). An extInfo of {"width":"1024","height":"768"} returns (1024, 768). It also writes
     * those values into the item, so later binds keep them even if extInfo is gone.
     */
    fun getStableWidthHeight(contentDataObj: CreativeWorldDataContent?, data: ChatListCreateWorldItem): Pair<Int, Int> {
        val extWidthHeight = parseWidthHeightFromExtInfo(contentDataObj?.extInfo)
        if (extWidthHeight.first > 0 && extWidthHeight.second > 0) {
            data.sourceWidth = extWidthHeight.first
            data.sourceHeight = extWidthHeight.second
            return extWidthHeight
        }
        return if (data.sourceWidth > 0 && data.sourceHeight > 0) {
            Pair(data.sourceWidth, data.sourceHeight)
        } else {
            Pair(0, 0)
        }
    }

    /**
     * Used by the click handler to judge orientation; when no stable size exists it falls back per
     * axis to the displayed drawable's intrinsic size, or 0 if there is no drawable.
     */
    private fun getWidthHeightForPortrait(contentDataObj: CreativeWorldDataContent?, data: ChatListCreateWorldItem, viewHolder: ViewHolder): Pair<Int, Int> {
        val stableWidthHeight = getStableWidthHeight(contentDataObj, data)
        if (stableWidthHeight.first > 0 && stableWidthHeight.second > 0) {
            return stableWidthHeight
        }
        var width = if (data.sourceWidth > 0) data.sourceWidth else viewHolder.imageView.drawable?.intrinsicWidth ?: 0
        var height = if (data.sourceHeight > 0) data.sourceHeight else viewHolder.imageView.drawable?.intrinsicHeight ?: 0
        return Pair(width, height)
    }

    /**
     * Returns true when the item was aborted by the user and the whole card has been hidden;
     * otherwise it makes the card visible again, because a recycled holder may have been hidden by
     * an earlier aborted item.
     */
    fun handleUserAbort(viewHolder: ViewHolder, data: ChatListCreateWorldItem): Boolean {
        if (!data.isUserAbort) {
            viewHolder.itemView.visibility = View.VISIBLE
            return false
        }
        logger.info("createWorldDelegate user abort queryId=${data.queryId}")
        stopOwnMarsPlayer(viewHolder)
        // Clearing the cover URL keeps the reuse shortcut in onBindViewHolder from matching, and
        // makes pending image callbacks for this holder stale.
        viewHolder.coverImageUrl = ""
        viewHolder.itemView.visibility = View.GONE
        viewHolder.marsContainer.visibility = View.GONE
        viewHolder.contentContainer.visibility = View.GONE
        viewHolder.overlayView.visibility = View.GONE
        // The renderer is still told rendering finished, even though nothing is drawn.
        data.section?.renderer?.onRenderCompleted(data)
        return true
    }

    /** The loading player is shared by all holders; only the holder it sits in may stop it. */
    private fun stopOwnMarsPlayer(viewHolder: ViewHolder) {
        // A null player has a null parent, so this is a no-op before the player exists.
        if (marsPlayer?.parent == viewHolder.marsContainer) {
            marsPlayer?.stop()
            marsPlayer?.visibility = View.GONE
        }
    }

    /**
     * Shows the loading animation in this holder. An existing player attached to another holder's
     * container is detached and moved here, then made visible and replayed. On the first call it
     * builds the player but does not add it to any view. Attaching is left to the runnable posted
     * once initialisation reports back.
     */
    fun initImageLoadingMarsView(viewHolder: ViewHolder) {
        if (marsPlayer != null) {
            if (marsPlayer?.parent != null && marsPlayer?.parent != viewHolder.marsContainer) {
                (marsPlayer?.parent as ViewGroup).removeView(marsPlayer)
                viewHolder.marsContainer.addView(marsPlayer)
            }
            logger.info("marsPlayer != null play ")
            marsPlayer?.visibility = View.VISIBLE
            marsPlayer?.play()
            return
        }
        // The animation asset follows the app's light or dark UI mode at creation time; the player
        // is not rebuilt when the mode changes later.
        val builder = if (AppCompatDelegate.uiMode == UiMode.LIGHT) MarsNativeBuilder("leopard", "assets://mars_light_create_world_loading") else MarsNativeBuilder("leopard", "assets://mars_dark_create_world_loading")
        builder.repeatCount = -1
        builder.showPlaceHolderFirst = true
        marsPlayer = builder.build(viewHolder.marsContainer.context)
        builder.initPlayer(object : MarsNativeBuilder.InitCallback() {
            override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
                // Posted to the container in both the success and failure cases, so it runs on the
                // UI thread after the callback.
                viewHolder.marsContainer.post(CreateWorldImageLoadingRunnable(viewHolder, this@ChatListCreateWorldViewDelegate))
                if (success) {
                    logger.info("play: hashCode: ${hashCode()}")
                    marsPlayer?.play()
                } else {
                    logger.error("play error: hashCode: ${hashCode()}")
                }
            }
        })
    }

    /**
     * Records the cover URL on the holder before starting the download, so each callback can check
     * whether the holder still shows this item. The placeholder drawable stays visible until the
     * image arrives.
     */
    fun loadImage(viewHolder: ViewHolder, item: ChatListCreateWorldItem, data: CreativeWorldDataContent) {
        viewHolder.coverImageUrl = data.thumbImageUrl
        ImageUtils.loadImage(data.thumbImageUrl, getDrawable(R.drawable.bg_chat_creative_view), viewHolder.imageView, object : APImageDownLoadCallback {
            override fun onProcess(path: String?, percentage: Int) {
            }

            override fun onError(rsp: APImageDownloadRsp?, e: Exception?) {
                logger.error("createWorldDelegate loadImage onFailed")
                UiHandler.post(Runnable {
                    // On failure the container is shown with the placeholder only if the holder
                    // was not rebound to another cover meanwhile.
                    if (TextUtils.equals(viewHolder.coverImageUrl, data.thumbImageUrl)) {
                        viewHolder.imageContainer.visibility = View.VISIBLE
                    }
                })
            }

            override fun onSucc(rsp: APImageDownloadRsp?) {
                UiHandler.post(CreateWorldLoadImageRunnable(viewHolder, data, this@ChatListCreateWorldViewDelegate, item))
            }
        })
    }

    /**
     * Fades a view in (alpha 0 to 1) or out (1 to 0) over 100 ms by default. Only the fade-out
     * sets the view to GONE when it ends. The fade-in never changes visibility, so the view must
     * already be visible to be seen.
     */
    fun loadingLottieWithAnimation(view: View, enter: Boolean, duration: Long = 100) {
        val animator = if (enter) ObjectAnimator.ofFloat(view, "alpha", 0f, 1f) else ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (enter) return
                view.visibility = View.GONE
            }
        })
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val layoutView = LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_chat_create_world_view, viewGroup, false)
        return ViewHolder(layoutView)
    }

    /**
     * Reads "width" and "height" from the extInfo JSON as strings and converts them to integers. A
     * missing or non-numeric field gives 0 for that axis. Empty input or JSON that fails to parse
     * gives (0, 0) instead of throwing.
     */
    fun parseWidthHeightFromExtInfo(extInfo: String?): Pair<Int, Int> {
        if (TextUtils.isEmpty(extInfo)) {
            return Pair(0, 0)
        }
        return try {
            val jsonObject: JSONObject? = JSON.parseObject(extInfo)
            val width = jsonObject?.getString("width")?.toIntOrNull() ?: 0
            val height = jsonObject?.getString("height")?.toIntOrNull() ?: 0
            Pair(width, height)
        } catch (ignore: Throwable) {
            logger.error("parseWidthHeightFromExtInfo error extInfo=$extInfo", ignore)
            Pair(0, 0)
        }
    }

    /**
     * Fits the image into a box that is the screen width minus 32dp wide and 260dp tall. At 3 px
     * per dp on a 1080 px screen, that box is 984x780 with a ratio of about 1.26. A 1600x900
     * source (ratio 1.78) is wider, so it fills the width at 984x553. A 768x1024 source (ratio
     * 0.75) fills the height at 585x780. A 4000x1000 source would be 246 px tall and is raised to
     * the 130dp minimum of 390. An unknown size uses 195x260dp.
     */
    private fun resizeWidthHeight(viewHolder: ViewHolder, sourceWidth: Int, sourceHeight: Int) {
        if (sourceHeight > 0 && sourceWidth > 0) {
            val screenWidth = DisplayUtils.getScreenWidth(viewHolder.imageContainer.context) - DisplayUtils.dpToPx(32f)
            val targetHeight = dp2px(260)

            // 使用Float进行比较，更精确
            val sourceRatio = sourceWidth.toFloat() / sourceHeight.toFloat()
            val screenRatio = screenWidth.toFloat() / targetHeight.toFloat()

            if (sourceRatio > screenRatio) {
                var adjustedHeight = (screenWidth / sourceRatio).toInt()
                if (adjustedHeight < dp2px(130)) {
                    adjustedHeight = dp2px(130)
                }
                // 只设置 imageView 的期望尺寸
                viewHolder.imageView.setImageSize(screenWidth, adjustedHeight)
                // 同步更新容器的尺寸
                updateContainerViewWH(viewHolder, screenWidth, adjustedHeight)
            } else {
                // Tall images keep the full 260dp height; the width is clamped to at least 170dp
                // so very narrow images stay tappable.
                var adjustedWidth = (targetHeight * sourceRatio).toInt()
                if (adjustedWidth < dp2px(170)) {
                    adjustedWidth = dp2px(170)
                }
                viewHolder.imageView.setImageSize(adjustedWidth, targetHeight)
                // 同步更新容器的尺寸
                updateContainerViewWH(viewHolder, adjustedWidth, targetHeight)
            }
            viewHolder.imageView.setDefaultMaxSize()
        } else {
            val defWidth = dp2px(195)
            val defHeight = dp2px(260)
            viewHolder.imageView.setImageSize(defWidth, defHeight)
            viewHolder.imageView.setDefaultMaxSize()
            // 同步更新容器的尺寸
            updateContainerViewWH(viewHolder, defWidth, defHeight)
        }

        // 请求整个图片容器重新布局，以应用imageView尺寸修改带来的影响。
        viewHolder.imageContainer.requestLayout()
    }

    /**
     * Gives the image container the same pixel size as the image; assigning layoutParams back
     * makes the view request a new layout.
     */
    fun updateContainerViewWH(viewHolder: ViewHolder, width: Int, height: Int) {
        // 更新图片容器的尺寸
        val containerLayoutParams = viewHolder.imageContainer.layoutParams
        containerLayoutParams.width = width
        containerLayoutParams.height = height
        viewHolder.imageContainer.layoutParams = containerLayoutParams
    }

    /**
     * The order of steps matters here. The size is computed before the abort check, so extInfo
     * sizes are cached on the item even for hidden cards. The renderer is notified before any
     * status branch, so every path except an abort reports completion exactly once.
     */
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: ChatListCreateWorldItem,
        i: Int,
        payloads: List<Any>?
    ) {

        logger.info("createWorldDelegate onBindViewHolder start queryId=${data.queryId}")

        // 1. 安全地获取最新的 content 对象
        val contentDataObj = JsonUtil.getObject(data.content, CreativeWorldDataContent::class.java)

        // 2. 获取宽和高
        val (width, height) = getStableWidthHeight(contentDataObj, data)
        logger.info("setProcess status=${contentDataObj?.status}")


        // 检查用户中止状态
        if (handleUserAbort(viewHolder, data)) {
            return
        }


        // This item-held content object, not the freshly parsed one, decides reuse: if the holder
        // already shows its thumbnail, the rebind is skipped entirely.
        val mostUpToDateContent = data.creativeWorldDataContent

        // 封面未变化时直接复用
        if (mostUpToDateContent != null && viewHolder.coverImageUrl == mostUpToDateContent.thumbImageUrl) {
            data.section?.renderer?.onRenderCompleted(data)
            logger.info("createWorldDelegate onBindViewHolder fuyong")
            return
        }

        // 3. 告知 renderer 渲染已完成
        data.section?.renderer?.onRenderCompleted(data)

        // 4. 根据数据状态执行不同的UI操作
        if (TextUtils.equals(contentDataObj?.status, "PROCESSING")) {
            // Clearing the URL ensures the next bind after processing ends is not mistaken for an
            // unchanged cover.
            viewHolder.coverImageUrl = ""
            viewHolder.contentContainer.visibility = View.GONE
            viewHolder.marsContainer.visibility = View.VISIBLE
            // Returns before the subtitle, image and click listener are updated, so a processing
            // card keeps whatever the holder showed for those views.
            initImageLoadingMarsView(viewHolder)
            return

        } else if (TextUtils.equals(contentDataObj?.status, "FAILED")) {
            // FAILED shows the content area without the overlay and also returns early; the
            // loading player is stopped only if it sits in this holder.
            viewHolder.coverImageUrl = ""
            stopOwnMarsPlayer(viewHolder)
            viewHolder.marsContainer.visibility = View.GONE
            viewHolder.contentContainer.visibility = View.VISIBLE
            viewHolder.overlayView.visibility = View.GONE
            return

        } else if (TextUtils.equals(contentDataObj?.status, "COMPLETED")) {
            logger.info("setProcess COMPLETED")
            stopOwnMarsPlayer(viewHolder)
            viewHolder.marsContainer.visibility = View.GONE
            viewHolder.contentContainer.visibility = View.VISIBLE
            viewHolder.overlayView.visibility = View.VISIBLE
        }

        // 5. 更新UI组件的显示
        if (contentDataObj?.subtitles.isNullOrEmpty().not()) {
            // Newlines become <br> because the text view renders the subtitle as markdown, where
            // single newlines would otherwise be merged.
            val subtitle = contentDataObj!!.subtitles.replace("\n", "<br>")
            viewHolder.textView.visibility = View.VISIBLE
            // Tags the performance monitor's parameters with this content type before the markdown
            // render.
            PerfMonitorParamsHelper.getInstance().getUtMonitorParams()!!["contentType"] = "creative_world"
            viewHolder.textView.setMarkdownTextWithoutAnimation(subtitle, data.queryId)
        } else {
            viewHolder.textView.visibility = View.GONE
        }

        if (contentDataObj != null) {
            if (width > 0 && height > 0) {
                viewHolder.imageContainer.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the default-sized space reserved until a
                // successful download makes it visible.
                viewHolder.imageContainer.visibility = View.INVISIBLE
            }

            resizeWidthHeight(viewHolder, width, height)
            // The resize runs before the download so the card has its final box right away. When
            // the size was unknown, the successful download resizes it again from the drawable.
            loadImage(viewHolder, data, contentDataObj)
            // Binds exposure and click tracking on the image container, tagged with this session
            // and query.
            Torch.forView(viewHolder.imageContainer).setBizCode("explore").setSpm("a5053.b126268.c418352.d684059").addExtParam("session_id", data.sessionId).addExtParam("query_id", data.queryId).addManualSpm(true).bind()
        }

        // 6. 更新文本按钮
        if (data.history) {
            // History items get the re-explore label; live items get the tap-to-enter label.
            viewHolder.enterText.text = "重新探索"
        } else {
            viewHolder.enterText.text = "点击进入探索"
        }

        // 7. 设置点击监听器
        setOnClickListenerWithDebounce(viewHolder.imageContainer, CreateWorldItemClickListener(data, this, contentDataObj, viewHolder))
    }

    /**
     * Resolves the global logger once and tags it with the class name for every message this
     * delegate writes.
     */
    init {
        this.component = component
        val logger = ServiceLoader.findGlobalService(Logger::class)
        this.logger = (logger.tag("ChatListCreateWorldViewDelegate"))
    }

    /**
     * Looks up the card's views once per inflated layout; the beta badge is hidden by default.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val rootView: FrameLayout
        val textView: StreamOutputTextView
        val contentContainer: RelativeLayout
        val marsContainer: RelativeLayout
        val imageContainer: FrameLayout
        val imageView: FitWidthHeightImageView
        val overlayView: LinearLayout
        val image3D: ImageView
        val enterText: TextView
        val betaIcon: ImageView?
        var isLoading = false
            set(value) {
                field = value
            }
        /**
         * Identifies the cover currently bound to this holder. Download callbacks compare against
         * it to discard stale results, and the empty string means no completed cover is shown.
         */
        var coverImageUrl = ""
            set(value) {
                field = value
            }

        init {
            this.rootView = itemView.findViewById(R.id.chat_list_create_world_view_root)
            this.textView = itemView.findViewById(R.id.chat_list_create_world_text)
            this.contentContainer = itemView.findViewById(R.id.chat_list_create_world_content_container)
            this.marsContainer = itemView.findViewById(R.id.chat_list_create_world_mars_container)
            this.imageContainer = itemView.findViewById(R.id.chat_list_create_world_image_container)
            this.imageView = itemView.findViewById(R.id.chat_list_create_world_image)
            this.overlayView = itemView.findViewById(R.id.chat_list_create_world_overlay)
            this.image3D = itemView.findViewById(R.id.chat_list_create_world_3d_text)
            this.enterText = itemView.findViewById(R.id.chat_list_create_world_enter_text)
            this.betaIcon = itemView.findViewById(R.id.beta)
            // The badge lookup is forced non-null, so a layout without this id fails when the
            // holder is created.
            this.betaIcon!!.visibility = View.GONE
            coverImageUrl = ""

        }
    }

    companion object {
        @JvmStatic
        fun handleCreateWorldClick(item: ChatListCreateWorldItem, delegate: ChatListCreateWorldViewDelegate, content: CreativeWorldDataContent?, holder: ViewHolder, view: View) {
            val logger: Logger? = ServiceLoader.findGlobalService(Logger::class)
            val scene = "create_world_click"
            val isGuestMode = AccountManagerService.isGuestMode()
            logger?.info("[LoginCheck] Scene: $scene, isGuestMode: $isGuestMode")
            // 需要登录时跳过本次点击
            if (AccountManagerService.checkAndLogin(scene, mutableMapOf("appClearTop" to "false"))) {
                logger?.info("[LoginCheck] Scene: $scene, need login, action skipped")
                MusicOnlineManager.getInstance().pauseMP3()
                return
            }
            logger?.info("[LoginCheck] Scene: $scene, execute action")

            if (!ConfigHelper.showCreateWorldButton()) {
                ToastUtils.showCustomToast(app(), "功能暂不可用，请关注后续开放时间。", 0)
                return
            }

            val queryHint = AssembleSchemeHelper.assembleSchemeQueryHint(item.itemId, item.queryId, sessionId = item.sessionId)
            // 获取世界来源
            val createWorldSource = CreateWorldSourceMap.get(item.queryId) ?: "chat"
            delegate.logger.debug("onClick, createWorldSource=" + createWorldSource)

            // 检查是否是竖版图片
            val sizePair = delegate.getWidthHeightForPortrait(content, item, holder)
            // Portrait only when both sides are known and the height is strictly greater: 768x1024
            // is portrait, while 1024x1024 and 0x0 are not.
            val isPortrait = (sizePair.first > 0 && sizePair.second > 0 && sizePair.second > sizePair.first)

            // 使用assembleLingWorldUrl方法构建完整的URL
            val url = AssembleSchemeHelper.assembleLingWorldUrl(
                item.sessionId,
                content?.thumbImageUrl,
                item.userQuery(),
                queryHint,
                createWorldSource = createWorldSource,
                isPortrait = isPortrait
            )

            LeopardBizSchemeUtil.goLpSchemeInner(url)
        }

        @JvmStatic
        fun addMarsPlayerToContainer(holder: ViewHolder, delegate: ChatListCreateWorldViewDelegate) {
            holder.marsContainer.addView(delegate.marsPlayer)
        }

        @JvmStatic
        fun handleImageLoaded(holder: ViewHolder, content: CreativeWorldDataContent, delegate: ChatListCreateWorldViewDelegate, item: ChatListCreateWorldItem) {
            // 封面已变化时忽略过期回调
            if (!TextUtils.equals(holder.coverImageUrl, content.thumbImageUrl)) {
                 delegate.logger.info("createWorldDelegate ignore stale callback queryId=${item.queryId}")
                return
            }
            delegate.logger.info("createWorldDelegate loadImage onSucc")
            // Without a drawable nothing is resized or shown, and the container keeps its earlier
            // visibility.
            val drawable = holder.imageView.drawable ?: return
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            item.sourceWidth = width
            item.sourceHeight = height

            delegate.applyBlurEffect(holder)
            delegate.resizeWidthHeight(holder, width, height)
            holder.imageContainer.visibility = View.VISIBLE
        }
    }
}
