/*
 * Binds chat-list items that show a generated creative video: the card's size, a looping loading
 * animation, a progress bar, a caption, a long-press popup and a row of follow-up suggestions.
 * Each bind parses the item's JSON content and branches on its status. PROCESSING starts the
 * progress bar. FAILED stops the animation and reports a metric. COMPLETED loads the cover
 * thumbnail, and success hands off to onImageLoaded on the UI thread. A single loading player is
 * shared by every holder this delegate binds, and the companion's static steps let the Java
 * callback classes reach into the delegate.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.CreativeVideoImageLoadingRunnable
import com.pelrilia.leopard.callbacks4.VideoImageLoadTask

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMsgDataContent
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.setOnLongClickListenerWithEvent
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.popwindow.SecondInterPopupInstance
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionOptionItem
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.widget.FitWidthHeightImageView
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.creative.ui.process.ProcessLayout
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.utils.VideoUtil
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.renderer
import com.pelrilia.leopard.callbacks4.ChatListCreativeVideoCallback
import com.pelrilia.leopard.callbacks4.CreativeVideoClickListener
import com.pelrilia.leopard.callbacks4.CreativeVideoFunction
import com.pelrilia.leopard.callbacks4.CreativeVideoMapFunction
import com.pelrilia.leopard.callbacks4.CreativeVideoOptionFunction
import com.pelrilia.leopard.callbacks4.VideoBindAction
import com.pelrilia.leopard.callbacks4.VideoDelegateRunnable

/**
 * Adapter delegate for ChatListCreativeVideoItem. It keeps the shared loading player and reaches
 * the list through component for sections, the scene, render notifications and sending
 * suggestions.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChatListCreativeVideoViewDelegate(private val component: ListComponent) : ItemViewDelegate<ChatListCreativeVideoItem, ChatListCreativeVideoViewDelegate.ViewHolder> {

    /**
     * Mars 视频播放器实例
     */
    private var marsPlayer: MarsNativePlayer? = null
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(
        "ChatListCreativeVideoViewDelegate")

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        // attachToRoot is false because the adapter attaches the row itself.
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_chat_creative_video_view, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * 检查当前 section 中是否包含用户图片卡片
     */
    private fun hasImageItem(data: ChatListCreativeBaseItem): Boolean {
        (data.section as DefaultSection).items.forEach { item ->
            if (item is UserImageItem) {
                // Returns at the first UserImageItem in the section, and false when the section
                // holds none.
                return true
            }
        }
        return false
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: ChatListCreativeVideoItem,
        position: Int,
        payloads: List<Any>?
    ) {
        // Tags the row with its queryId, keyed by the screenshot id resource, so other code can
        // map this view back to its query.
        viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, data.queryId)
        val imageCount = hasImageItem(data)
        logger.info("hasImageItem $imageCount")
        // The boolean chooses the expected generation duration, and it is stored on the item so
        // setProcess can pass it to the progress bar.
        val totalProcessTime = ConfigHelper.getVideoTimeDuring(imageCount)
        data.totalProcessTime = totalProcessTime
        logger.info("totalProcessTime $totalProcessTime")

        // 绑定联想推荐（由 CreativeRecommendBinder 统一完成）
        bindRecommend(viewHolder, data)

        // 已展示同一文件时只刷新字幕并通知渲染完成
        if (data.creativeMsgDataContent != null && viewHolder.fileId == data.creativeMsgDataContent?.fileId) {
            // holder.fileId is set by setImage, and creativeMsgDataContent only once status is
            // COMPLETED. So this short path is taken only when a finished video is rebound to the
            // holder already showing it, and the cover is not reloaded.
            updateCaptionVisibility(viewHolder, data.creativeMsgDataContent?.caption)
            data.section?.renderer?.onRenderCompleted(data)
            return
        }
        // Render completion is reported before the card is laid out for a fresh bind.
        data.section?.renderer?.onRenderCompleted(data)

        // 首次创作渲染完成
        if (data.firstRender) {
            // Only the flag is cleared here; nothing else in this method reads it.
            data.firstRender = false
        }

        // When several UserImageItems hold images, the last one's first image wins. These sizes
        // must be set before setImage, since resizeWidthHeight reads them there.
        val parentSection = data.parentNode
        (parentSection as DefaultSection).items.forEach { item ->
            if (item is UserImageItem && item.images.isNotEmpty()) {
                // 需要在图片展示前赋值
                data.sourceWidth = item.images[0].sourceWidth
                data.sourceHeight = item.images[0].sourceHeight
            }
        }
        // 重置视图状态
        initViewStatus(viewHolder)
        // 设置图片
        setImage(viewHolder, data)
        // 设置进度
        setProcess(viewHolder, data)
        // 给卡片添加长按事件
        viewHolder.creativeImageView.setOnLongClickListenerWithEvent(
            object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    // If the popup is already open, a long press just closes it, and returning
                    // true keeps the press from also firing the click.
                    if ((SecondInterPopupInstance.getInstance(viewHolder.creativeImageView.context) != null) &&
                        (SecondInterPopupInstance.getInstance(viewHolder.creativeImageView.context)!!
                            .isShowing)
                    ) {
                        SecondInterPopupInstance.getInstance(viewHolder.creativeImageView.context)
                            ?.dismiss()
                        return true
                    }

                    // Cards still processing or failed swallow the long press without showing
                    // anything.
                    if ("COMPLETED" == data.creativeMsgDataContent?.status) {
                        initCreativeImagePopWithResultView(viewHolder, data)
                        // A card nearly as wide as the screen (within 50dp) gets a centred popup;
                        // narrower cards anchor it at the start edge.
                        if (viewHolder.creativeImageView.width > DisplayUtils.getScreenWidth(
                                viewHolder.creativeImageView.context
                            ) - DisplayUtils.dpToPx(50f)
                        ) {
                            SecondInterPopupInstance.getInstance(
                                viewHolder.creativeImageView.context
                            )
                                ?.show(Gravity.CENTER, viewHolder.creativeImageViewContainer)
                        } else {
                            SecondInterPopupInstance.getInstance(
                                viewHolder.creativeImageView.context
                            )
                                ?.show(Gravity.START, viewHolder.creativeImageViewContainer)
                        }
                    }
                    // Consumed in every branch, so a long press never falls through to the click
                    // listener.
                    return true
                }
            }
        )

        // 给图片添加点击事件，打开预览页
        viewHolder.creativeImageView.setOnClickListenerWithDebounce(CreativeVideoClickListener(viewHolder, data))
    }

    /**
     * 绑定创作联想（统一由 CreativeRecommendBinder 完成 View 创建/刷新/复用）。
     */
    fun bindRecommend(holder: ViewHolder, data: ChatListCreativeVideoItem) {
        // 没有内容对象时从 content 解析，复用其 status/sugList_2
        val dataObj = data.creativeMsgDataContent
            ?: JsonUtil.getObject(data.content, CreativeMsgDataContent::class.java)
        // Suggestions come only from finished content; for any other status, or content that fails
        // to parse, null is handed to the binder.
        val parseRecommendList = if (null != dataObj && "COMPLETED" == dataObj.status) {
            dataObj.getSugList()
        } else {
            null
        }
        // Bundles the two SPM keys, the creation type, a supplier of report parameters and a
        // callback that sends the chosen suggestion.
        val spec = CreativeRecommendBinder.Spec(
            SPM_VIDEO_RECOMMEND_EXPOSE,
            SPM_VIDEO_RECOMMEND_CLICK,
            CreationType.TYPE_ACTIVE_IMAGE.type,
            fn0(CreativeVideoFunction(data)),
            fn1r(ChatListCreativeVideoCallback(this, data))
        )
        // The recommend container may be null when the layout lacks it; the binder receives it as
        // is.
        CreativeRecommendBinder.bind(
            holder.recommendContainer,
            parseRecommendList,
            component.scene,
            spec
        )
    }

    /**
     * 视频加载失败处理
     */
    fun creativeVideoFailed(viewHolder: ViewHolder) {
        // 停止并隐藏加载动画
        UiHandler.post(VideoDelegateRunnable(this))
    }

    /**
     * 初始化二次交互弹窗
     */
    fun initCreativeImagePopWithResultView(holder: ViewHolder, data: ChatListCreativeVideoItem) {
        logger.info("videoDelegate initCreativeImagePopWithResultView start")
        val secondInterPopupInstance =
            SecondInterPopupInstance.getInstance(holder.creativeImageView.context)
        // 初始化二次交互弹窗
        val popItems: MutableList<SecondaryInteractionOptionItem> =
            ArrayList<SecondaryInteractionOptionItem>()
        // Save is offered for every completed card.
        popItems.add(
            SecondaryInteractionOptionItem(
                "image_save", "保存", R.drawable
                    .icon_popview_downloader
            )
        )
        // Share is offered only when the section is complete with a footer, the item did not come
        // from a share-back, and the list is in the main chat scene.
        val ifSectionComplete = isCurrentSectionComplete(data.queryId)
        //如果是分享回来，默认 fromSource=SHARE_BACK，不显示分享按钮
        if (ifSectionComplete && data.fromSource != FromSource.SHARE_BACK.value &&
            this.component.scene == ComponentScene.SCENE_MAIN_CHAT.scene
        ) {
            logger.info("queryId: " + data.queryId + " is already completed")
            popItems.add(
                SecondaryInteractionOptionItem(
                    "image_share", "分享", R
                        .drawable.ic_image_share
                )
            )
        }
        // Both calls are skipped when no popup instance exists for this context.
        secondInterPopupInstance?.initPopup(popItems)
        // 处理选项：保存或分享创作视频
        secondInterPopupInstance?.setOnItemSelectedListener(fn1(CreativeVideoOptionFunction(this, secondInterPopupInstance, holder, data)))
    }

    /**
     * 初始化图片加载中的 Mars 动画并开始播放
     */
    fun initImageLoadingMarsView(viewHolder: ViewHolder) {
        // Reuse path: the player already exists, possibly inside another holder's container.
        if (null != marsPlayer) {
            // It is moved only when it has a parent. A player whose init has not yet attached it
            // is just made visible and played.
            if (marsPlayer!!.parent != null) {
                // 先从原父容器移除
                (marsPlayer!!.parent as ViewGroup).removeView(marsPlayer)
                // 添加到新的父容器
                viewHolder.creativeImageViewAiContainer.addView(marsPlayer)
            }
            marsPlayer!!.visibility = View.VISIBLE
            marsPlayer!!.play()
            logger.info("videoDelegate marsPlayer play")
            return
        }
        val builder: MarsNativeBuilder
        // The light UI mode gets its own animation asset; every other mode uses the default one.
        if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
            builder = MarsNativeBuilder("leopard", "assets://creative_image_scan_light")
        } else {
            builder = MarsNativeBuilder("leopard", "assets://creative_image_scan")
        }
        builder.repeatCount = -1
        // 初始化阶段显示占位
        builder.showPlaceHolderFirst = true
        // marsPlayer is assigned before init finishes, so a bind arriving meanwhile takes the
        // reuse branch instead of building a second player.
        marsPlayer = builder.build(viewHolder.creativeImageView.context)
        builder.initPlayer(object : MarsNativeBuilder.InitCallback() {
            // The callback holds the holder from the first call, so the posted attach step targets
            // that holder's container even if the player was later moved.
            override fun onInitResult(successed: Boolean, errorCode: Int, errorMsg: String?) {
                // 将播放器添加到容器中
                viewHolder.creativeImageViewAiContainer.post(CreativeVideoImageLoadingRunnable(viewHolder, this@ChatListCreativeVideoViewDelegate))
                // 初始化成功则开始播放
                if (successed) {
                    // hashCode() here is the callback object's, not the delegate's.
                    logger.info("play: hashCode: " + hashCode())
                    marsPlayer?.play()
                } else {
                    logger.error("play error: hashCode: " + hashCode())
                }
            }
        })
    }

    /**
     * 重置视图状态
     */
    fun initViewStatus(viewHolder: ViewHolder) {
        // 初始化卡片时隐藏视频播放按钮
        viewHolder.iconVideoPlay.setVisibility(View.GONE)
    }

    /**
     * 根据前端布局调整测算图片宽高
     */
    fun resizeWidthHeight(viewHolder: ViewHolder, sourceWidth: Int, sourceHeight: Int) {
        // A missing or non-positive size falls back to a fixed 195x260dp card.
        if ((sourceHeight <= 0) || (sourceWidth <= 0)) {
            viewHolder.creativeImageView.setImageSize(
                195.dp2px(),
                260.dp2px()
            )
            viewHolder.creativeImageView.setDefaultMaxSize()
            updateContainerViewWH(
                viewHolder,
                195.dp2px(),
                260.dp2px()
            )
        } else {
            // 先按照宽高比计算比率
            val ratio = sourceWidth.toFloat() / sourceHeight
            // 屏幕宽度减去左右边距
            val maxWidth = DisplayUtils.getScreenWidth(viewHolder.creativeImageView.context) - DisplayUtils.dpToPx(32f)
            // The width cap is the screen width minus 32dp; the height cap is fixed at 260dp.
            val maxHeight = 260.dp2px()
            // Worked example, assuming both dp helpers scale by 3 on a 1080px screen: maxWidth is
            // 984, maxHeight is 780, and the threshold ratio is about 1.26. A 1920x1080 source
            // (ratio 1.78) takes this branch, giving a height of 984 / 1.78 = 553. A 1080x1920
            // source (ratio 0.56) takes the else branch, giving a width of 438.
            if (ratio > (maxWidth.toFloat() / (maxHeight.toFloat()))) {
                //宽超了屏幕范围
                var resultHeight = (maxWidth.toFloat() / ratio).toInt()
                // Very wide sources are kept at least 130dp tall.
                if (resultHeight < 130.dp2px()) {
                    resultHeight = 130.dp2px()
                }
                viewHolder.creativeImageView.setImageSize(maxWidth, resultHeight)
                updateContainerViewWH(viewHolder, maxWidth, resultHeight)
            } else {
                //按最大高度比率计算宽度
                var resultWidth = (maxHeight.toFloat() * ratio).toInt()
                // Tall sources are kept at least 170dp wide, so the 438px from the example becomes
                // 510.
                if (resultWidth < 170.dp2px()) {
                    resultWidth = 170.dp2px()
                }
                viewHolder.creativeImageView.setImageSize(resultWidth, maxHeight)
                updateContainerViewWH(viewHolder, resultWidth, maxHeight)
            }
            viewHolder.creativeImageView.setDefaultMaxSize()
        }
        // The new size takes effect only on the next layout pass, which this requests.
        viewHolder.creativeImageView.requestLayout()
    }

    /**
     * 设置图片
     * 1. 请求生成
     * 2. 生成成功
     * 3. 生成失败
     */
    fun setImage(holder: ViewHolder, data: ChatListCreativeVideoItem) {
        logger.info("videoDelegate onBindViewHolder setImage")
        // 设置卡片背景图
        holder.creativeImageView.setImageResource(R.drawable.bg_chat_creative_view)
        // status: [PROCESSING, COMPLETED, FAILED]
        logger.info("data.content data.content=" + data.content)
        // Content is parsed again from the raw JSON on each bind, instead of reusing
        // creativeMsgDataContent.
        val dataObj = JsonUtil.getObject(
            data.content,
            CreativeMsgDataContent::class.java
        )
        // Unparseable content leaves the placeholder background up and leaves holder.fileId
        // unchanged.
        if (null == dataObj) {
            logger.info("videoDelegate onBindViewHolder setImage contentDataObj == null")
            return
        }
        // 设置文件ID
        holder.fileId = dataObj.fileId
        logger.info("data.content viewHolder.fileId=" + holder.fileId)
        // Only the newest query in the list triggers the list-wide render-complete notification.
        if (this.component.isLastQuery(data.queryId)) {
            // 触发图片渲染完毕
            this.component.notifyRenderComplete(data.queryId)
        }

        // This first pass uses sizes copied from the user's image. onImageLoaded resizes again
        // from the real cover size.
        resizeWidthHeight(holder, data.sourceWidth, data.sourceHeight)
        // The loading animation starts for every status. FAILED stops it through
        // creativeVideoFailed, and COMPLETED stops it once the cover loads.
        initImageLoadingMarsView(holder)
        // Render timing starts only for live items; history items are never measured.
        if ("PROCESSING" == dataObj.status && !data.history) {
            PerfMonitorHelper.costStepStartData(data.getUniqueTag(), "render", null)
        }
        // Failure stops the animation and, for live items, closes the render step. It then records
        // a zero-length server_error step and ends the measurement with the failure parameters.
        if ("FAILED" == dataObj.status) {
            logger.info("videoDelegate onBindViewHolder setImage FAILED")
            creativeVideoFailed(holder)
            if (!data.history) {
                // 发送渲染失败的埋点
                val params =
                    PerfMonitorParamsHelper.getInstance()
                        .getUtMonitorParams()!!
                // The file id is reported as the result message, together with a fixed failure
                // code.
                params["resultMsg"] = dataObj.fileId
                params["resultCode"] = "-11"
                params["contentType"] = "creative_video"
                logger.info(
                    "getTextSendPerfMonitor costEndData data.getUniqueTag()：" +
                            data.getUniqueTag()
                )
                PerfMonitorHelper.costStepEndData(data.getUniqueTag(), "render", null)
                PerfMonitorHelper.costStepStartData(
                    data.getUniqueTag(),
                    "server_error",
                    null
                )
                PerfMonitorHelper.costStepEndData(
                    data.getUniqueTag(),
                    "server_error",
                    null
                )
                PerfMonitorHelper.perfMonitorCostEnd(data.getUniqueTag(), params)
            }
        } else if ("COMPLETED" != dataObj.status) {
            // Still processing: only the caption is refreshed, and the progress bar is handled by
            // setProcess.
            updateCaptionVisibility(holder, dataObj.caption)
            // 创作中
            logger.info("videoDelegate onBindViewHolder setImage not complete")
        } else {
            updateCaptionVisibility(holder, dataObj.caption)
            // 完成时
            logger.info("videoDelegate onBindViewHolder Thumbnail setImage load")
            // Storing the parsed content enables onBindViewHolder's same-file short path and
            // supplies fillVideoParams and the long-press check.
            data.creativeMsgDataContent = dataObj
            // The traceId comes from the last ThinkTextListItem in this query's section, if any.
            val section = component.listContainer.getSectionById(data.queryId)
            if (null != section) {
                for (item in section.items) {
                    if (item is ThinkTextListItem) {
                        data.traceId = item.traceId
                    }
                }
            }
            // The image service is looked up by interface name on each completed bind and cast
            // without a check.
            val imageService = LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext()
                .findServiceByInterface(
                    MultimediaImageService::class.java.getName()
                ) as MultimediaImageService

            val options = DisplayImageOptions.Builder().build()
            // The decode size requested is the view's current size, as set by resizeWidthHeight's
            // layout request.
            options.width = holder.creativeImageView.width
            options.height = holder.creativeImageView.height
            imageService.loadImage(
                dataObj.thumbImageUrl,
                holder.creativeImageView,
                options,
                object :
                    APImageDownLoadCallback {
                    override fun onProcess(s: String, i: Int) {
                    }

                    // A failed cover download ends in the same path as a FAILED status.
                    override fun onError(apImageDownloadRsp: APImageDownloadRsp, e: Exception) {
                        creativeVideoFailed(holder)
                    }

                    override fun onSucc(apImageDownloadRsp: APImageDownloadRsp) {
                        // Success is posted to the UI handler so that view changes in the load
                        // step happen on the main thread.
                        UiHandler.post(VideoImageLoadTask(this@ChatListCreativeVideoViewDelegate, holder, data))
                    }
                }
            )

            // 标记末次渲染并补充监控参数
            if (data.imagePublicUrl.length > 0 && !data.lastTokenRender) {
                // Set once per item so the parameter is only added the first time a public URL is
                // present.
                data.lastTokenRender = true
                val params =
                    PerfMonitorParamsHelper.getInstance()
                        .getUtMonitorParams()
                params["contentType"] = "creative_video"
            }
        }
    }

    /**
     * 设置进度
     * 1. 请求生成
     * 2. 生成成功
     * 3. 生成失败
     */
    fun setProcess(holder: ViewHolder, data: ChatListCreativeVideoItem) {
        // The start time is truncated to Int before it reaches the progress bar.
        val startTime = data.getProcessStartTime().toInt()
        logger.info("setProcess start, queryId=" + data.queryId + ", startTime=" + startTime)
        // status: [PROCESSING, COMPLETED]
        val dataObj = JsonUtil.getObject(
            data.content,
            CreativeMsgDataContent::class.java
        )
        if (null == dataObj) {
            logger.info("videoDelegate onBindViewHolder setProcess contentDataObj == null")
            return
        }
        logger.info("setProcess status=" + dataObj.status)
        // COMPLETED fills the bar, PROCESSING animates it from startTime over totalProcessTime,
        // and FAILED or any other status stops it.
        if (TextUtils.equals(dataObj.status, "COMPLETED")) {
            logger.info("setProcess COMPLETED")
            holder.processLayout.complete()
        } else if (TextUtils.equals(dataObj.status, "PROCESSING")) {
            logger.info(
                "setProcess start: " + startTime + ", totalProcessTime: " +
                        data.totalProcessTime
            )
            holder.processLayout.start(startTime, data.totalProcessTime, data.getUniqueTag())
        } else {
            holder.processLayout.stop()
        }
    }

    /**
     * 更新字幕展示：有字幕时展示，否则隐藏
     */
    fun updateCaptionVisibility(viewHolder: ViewHolder, caption: String?) {
        logger.info("updateCaptionVisibility caption=$caption")
        // TextUtils.isEmpty treats both null and "" as no caption.
        if (!TextUtils.isEmpty(caption)) {
            viewHolder.tvCaption.setText(caption)
            viewHolder.tvCaption.visibility = View.VISIBLE
        } else {
            viewHolder.tvCaption.visibility = View.GONE
        }
    }

    /**
     * Makes the animation container match the card size computed in resizeWidthHeight.
     */
    fun updateContainerViewWH(holder: ViewHolder, width: Int, height: Int) {
        holder.creativeImageViewAiContainer.getLayoutParams()
            .apply {
                this.width = width
                this.height = height
            }.also {
                holder.creativeImageViewAiContainer.setLayoutParams(it)
            }

    }

    private fun isCurrentSectionComplete(queryId: String): Boolean {
        val section = this.component.listContainer.getSectionById(queryId)
        // A queryId with no section counts as incomplete, which hides the share option.
        return section != null && SectionHelper.isSectionCompleteAndHasFooter(section)
    }

    /**
     * Looks up every child view once at creation; the delegate's methods then work only through
     * these fields.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {

        val rootView: RelativeLayout = itemView.findViewById(R.id.chat_list_creative_image_view_root)
        val creativeImageViewAiContainer: FrameLayout = itemView.findViewById(R.id.chat_list_creative_image_view_ai_container)
        val creativeImageViewContainer: RelativeLayout = itemView.findViewById(R.id.chat_list_creative_image_view_container)
        val creativeImageView: FitWidthHeightImageView = itemView.findViewById(R.id.chat_list_creative_image_view)
        val iconVideoPlay: ImageView = itemView.findViewById(R.id.icon_video_play)
        val processLayout: ProcessLayout = itemView.findViewById(R.id.chat_list_creative_video_view_process)
        val tvCaption: TextView = itemView.findViewById(R.id.tv_creative_video_caption)
        /**
         * Nullable because a layout may lack the suggestion row; bindRecommend passes it on
         * without a check.
         */
        val recommendContainer: HorizontalScrollView? = itemView.findViewById(R.id.hsv_creative_recommend)
        /**
         * Holds the file id last shown by this holder; onBindViewHolder compares it against the
         * item's content to skip reloading.
         */
        var fileId: String = ""
    }

    /**
     * Handles a popup choice. Each branch first runs the login check and, when checkAndLogin
     * returns true, only closes the popup, so guests cannot save or share.
     */
    private fun onPopupOptionSelected(secondInterPopupInstance: SecondaryInteractionPopupHelper?, holder: ViewHolder, data: ChatListCreativeVideoItem, selectedItem: SecondaryInteractionOptionItem) {
        logger.info("选中：" + selectedItem.id)

        if ("image_save" == selectedItem.id) {
            if (AccountManagerService.checkAndLogin("video_long_press", null)) {
                // 未登录
                logger.info("游客模式拦截视频保存操作")
                secondInterPopupInstance?.dismiss()
                return
            }
            // 添加 AI 水印后下载视频
            secondInterPopupInstance?.dismiss()
            // The context is cast to AppCompatActivity, so this holder must live in one. The
            // download is keyed by creativeId.
            VideoUtil.addAiWatermarkAndDownload(
                (holder.creativeImageView.context as AppCompatActivity),
                data.creativeId
            )
            logger.info("保存")
        } else if ("image_share" == selectedItem.id) {
            if (AccountManagerService.checkAndLogin("video_long_press", null)) {
                // 未登录
                logger.info("游客模式拦截视频分享操作")
                secondInterPopupInstance?.dismiss()
                return
            }
            // 分享视频
            secondInterPopupInstance?.dismiss()
            // Navigates to the share page from the delegate, with parameters filled by
            // VideoBindAction.
            val router = ServiceLoader.findGlobalService(Router::class)
            router
                .from(this)
                .path("chatShare")
                .params(fn1(VideoBindAction(data)))
                .navigation()
        }
    }

    /**
     * Static entry points called by the Java classes in callbacks4, plus the SPM keys and the
     * casts that pass those classes on as Kotlin lambdas.
     */
    companion object {
        // ---- The posted steps the callbacks4 pieces run (Java) ----

        /** 将播放器添加到容器中 */
        @JvmStatic
        fun addPlayerView(viewHolder: ViewHolder, delegate: ChatListCreativeVideoViewDelegate) {
            // Adds the shared player to this holder's container; it must not still have another
            // parent.
            viewHolder.creativeImageViewAiContainer.addView(delegate.marsPlayer)
        }

        /** Views are touched only here, on the UI thread: the shared animation stops and the play icon shows. */
        @JvmStatic
        fun onImageLoaded(delegate: ChatListCreativeVideoViewDelegate, holder: ViewHolder, data: ChatListCreativeVideoItem): Unit = with(delegate) {
            logger.info("videoDelegate loadImage successfully. Is first resource: ")
            // Stopping and hiding the shared player affects whichever holder it currently sits in,
            // not only this one.
            marsPlayer?.stop()
            marsPlayer?.visibility = View.GONE
            holder.iconVideoPlay.visibility = View.VISIBLE
            // Closes the render step with a success result, but only for live items, matching
            // where setImage started it.
            if (!data.history) {
                // 发送渲染成功的埋点
                val params =
                    PerfMonitorParamsHelper.getInstance()
                        .getUtMonitorParams()!!
                params["resultMsg"] = "success"
                params["resultCode"] = "200"
                params["contentType"] = "creative_video"
                logger.info(
                    "getTextSendPerfMonitor costEndData data.getUniqueTag()：" +
                            data.getUniqueTag()
                )
                PerfMonitorHelper.costStepEndData(data.getUniqueTag(), "render", null)
                PerfMonitorHelper.perfMonitorCostEnd(data.getUniqueTag(), params)
            }
            // Without a drawable the card keeps the size from the first pass.
            if (holder.creativeImageView.drawable == null) {
                return
            }
            // 按封面图实际尺寸重新计算宽高
            resizeWidthHeight(
                holder,
                holder.creativeImageView.drawable.intrinsicWidth,
                holder.creativeImageView.drawable.intrinsicHeight
            )
        }

        // 视频联想推荐卡 SPM
        private const val SPM_VIDEO_RECOMMEND_EXPOSE: String = "a5053.b126268.c485547.d734870"
        private const val SPM_VIDEO_RECOMMEND_CLICK: String = "a5053.b126268.c485547.d734871"

        // The callbacks4 pieces are Java Function classes; these casts hand them on as the Kotlin function types.
        @Suppress("UNCHECKED_CAST")
        private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit
        /**
         * The casts are unchecked: a callbacks4 class whose arguments or result do not match fails
         * only when it is invoked.
         */
        @Suppress("UNCHECKED_CAST")
        private fun fn1r(f: Function1<*, *>) = f as (String) -> String?
        @Suppress("UNCHECKED_CAST")
        private fun fn0(f: Function0<*>) = f as () -> MutableMap<String, String>

        /**
         * A tap while the long-press popup is open only closes it; otherwise it opens the video
         * preview page with parameters from CreativeVideoMapFunction.
         */
        @JvmStatic fun openVideoPreview(viewHolder: ViewHolder, data: ChatListCreativeVideoItem, view: View) {
            if (SecondInterPopupInstance.getInstance(viewHolder.creativeImageView.context) != null && SecondInterPopupInstance.getInstance(
                    viewHolder.creativeImageView.context
                )!!.isShowing
            ) {
                SecondInterPopupInstance.getInstance(viewHolder.creativeImageView.context)?.dismiss()
                return
            }
            val router = ServiceLoader.findGlobalService(Router::class)
            router
                .from(viewHolder.creativeImageView.context)
                .path("videoPreview")
                .params(fn1(CreativeVideoMapFunction(data)))
                .navigation()
        }
        @JvmStatic fun fillVideoParams(data: ChatListCreativeVideoItem, params: MutableMap<String, String>): Any {
            // Requires creativeMsgDataContent with a fileId and fileUrl, which setImage stores
            // only for COMPLETED content; otherwise the !! throws.
            params.put("url", data.creativeMsgDataContent?.fileId!!)
            params.put("fileUrl", data.creativeMsgDataContent?.fileUrl!!)
            params.put("creativeId", data.creativeId)
            params.put("queryId", data.queryId)
            params.put("traceId", data.traceId)
            return Unit
        }
        /**
         * Report parameters for the suggestion row come from the binder's shared builder, tagged
         * as creative_video.
         */
        @JvmStatic fun buildRecommendSpmParams(data: ChatListCreativeVideoItem) = CreativeRecommendBinder.baseSpmParams(data, "creative_video")
        @JvmStatic fun sendRecommendMessage(delegate: ChatListCreativeVideoViewDelegate, data: ChatListCreativeVideoItem, sug: String) =
            delegate.component.chatListCreativeManager?.sendCreativeRecommendMessage(data, sug)
        /**
         * Only stops the shared player, and it stays visible.
         */
        @JvmStatic fun resetPlayerView(delegate: ChatListCreativeVideoViewDelegate) {
            delegate.logger.info("videoDelegate bitmap is error")
            delegate.marsPlayer?.stop()
        }
        /**
         * Bridge from the Java option callback to the private popup handler; it returns Unit as
         * Any so the Java function has a result.
         */
        @JvmStatic fun handleOptionSelected(
            delegate: ChatListCreativeVideoViewDelegate, popup: SecondaryInteractionPopupHelper?, holder: ViewHolder,
            data: ChatListCreativeVideoItem, selectedItem: SecondaryInteractionOptionItem
        ): Any {
            delegate.onPopupOptionSelected(popup, holder, data, selectedItem)
            return Unit
        }
        @JvmStatic fun fillSectionParams(data: ChatListCreativeVideoItem, params: MutableMap<String, String>): Any {
            // A missing section is written as an empty sectionId rather than left out.
            params.put("sectionId", data.getSection()?.getId() ?: "")
            params.put("serverTraceId", data.traceId)
            params.put("queryId", data.queryId)
            params.put("sceneCode", data.sceneCode)
            return Unit
        }
    }
}
