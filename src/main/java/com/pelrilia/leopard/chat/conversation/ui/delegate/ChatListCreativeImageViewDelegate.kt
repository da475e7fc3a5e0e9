/*
 * Renders one AI-generated image message in the chat list: a view holder with the image, a
 * caption, a loading animation, a progress bar and an optional row of suggested follow-up chips.
 * Binding parses the item's JSON content into CreativeMsgDataContent and branches on its status:
 * PROCESSING starts the progress bar and animation, FAILED posts the failure handling, and
 * COMPLETED loads the image and enables preview and long-press options. A single MarsNativePlayer
 * is kept on the delegate and moved into whichever holder is being bound. Click, long-press and
 * chip callbacks are Java Function objects that reach the private handlers through the companion's
 * static methods.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMsgDataContent
import com.pelrilia.leopard.chat.conversation.rpc.model.RefAttachment
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.getDrawable
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.setOnLongClickListenerWithEvent
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.popwindow.SecondInterPopupInstance
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionOptionItem
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper
import com.pelrilia.leopard.chat.ui.GraffitiPreviewParams
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.ui.PhotoHelper
import com.pelrilia.leopard.chat.ui.PreviewStyle
import com.pelrilia.leopard.chat.ui.helper.PreviewDownloadHelper
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.widget.FitWidthHeightImageView
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.creative.ui.process.ProcessLayout
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.lui.api.renderer
import com.pelrilia.leopard.callbacks4.ChatListCreativeImageFunction1
import com.pelrilia.leopard.callbacks4.ChatListCreativeImageItemFunction0
import com.pelrilia.leopard.callbacks4.CreativeImageOptionFunction
import com.pelrilia.leopard.callbacks4.CreativeImageRunnable
import com.pelrilia.leopard.callbacks4.ImageItemClickListener
import com.pelrilia.leopard.callbacks4.ImageMapBinder
import com.pelrilia.leopard.callbacks4.ImageMapUpdater

/**
 * @ClassName ChatListCreativeImageViewDelegate
 * @Description 创意图片展示区
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * One instance serves every holder of this item type in the list, so its fields (notably
 * marsPlayer) are shared across all bound rows.
 */
class ChatListCreativeImageViewDelegate(
    val component: ListComponent
) :
    ItemViewDelegate<ChatListCreativeImageItem, ChatListCreativeImageViewDelegate.ViewHolder> {

    /**
     * Created lazily by the first bind that reaches initImageLoadingMarsView and reused
     * afterwards; because there is only one, at most one container holds it at a time.
     */
    var marsPlayer: MarsNativePlayer? = null
    val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("ChatListCreativeImageViewDelegate")

    /**
     * Holds view lookups from biz_chat_creative_image_view plus fileId, the only per-row state,
     * used to tell whether a recycled holder already shows the same image.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val rootView: RelativeLayout
        val creativeImageViewAiContainer: FrameLayout
        val creativeImageViewContainer: RelativeLayout
        val creativeImageView: FitWidthHeightImageView
        // Starts empty and is set in setImage from the parsed content, before the status checks,
        // so it changes even when the image itself is not loaded.
        var fileId: String //服务端返回的文件id
        val processLayout: ProcessLayout
        val tvCaption: TextView

        // Declared nullable and passed to CreativeRecommendBinder.bind as-is, with no null check
        // here.
        val recommendContainer: HorizontalScrollView?

        init {
            rootView = itemView.findViewById(R.id.chat_list_creative_image_view_root)
            creativeImageViewAiContainer =
                itemView.findViewById(R.id.chat_list_creative_image_view_ai_container)
            creativeImageViewContainer =
                itemView.findViewById(R.id.chat_list_creative_image_view_container)
            creativeImageView = itemView.findViewById(R.id.chat_list_creative_image_view)
            fileId = ""
            processLayout = itemView.findViewById(R.id.chat_list_creative_image_view_process)
            tvCaption = itemView.findViewById(R.id.tv_creative_caption)
            recommendContainer = itemView.findViewById(R.id.hsv_creative_recommend)
        }
    }

    /**
     * Inflates without attaching (attachToRoot=false) because the adapter attaches the view
     * itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.biz_chat_creative_image_view, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Bind order matters: totalProcessTime is set first because setProcess reads it, the recommend
     * row is bound before the reuse check so it refreshes even on the early return, and setImage
     * runs before setProcess so the size and animation are ready when the progress bar starts.
     */
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: ChatListCreativeImageItem,
        adapterPosition: Int,
        payloads: List<Any>?
    ) {
        // 根据同一轮对话中是否有用户图片，确定生图进度条的总时长
        val hasImageItem = hasImageItem(data)
        logger.info("hasImageItem $hasImageItem")
        // The progress duration comes from ConfigHelper and depends only on whether the same
        // section contains a UserImageItem.
        val imageTimeDuring = ConfigHelper.getImageTimeDuring(hasImageItem)
        data.totalProcessTime = imageTimeDuring
        logger.info("totalProcessTime $imageTimeDuring")

        logger.info("imageDelegate onBindViewHolder start queryId=" + data.queryId)
        // Tags the row view with its queryId under view_screen_shot_query_id so code that walks
        // the list views can map a view back to its query.
        viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, data.queryId)
        bindRecommend(viewHolder, data)



        //复用判断
        if (null != data.creativeMsgDataContent && viewHolder.fileId == data.creativeMsgDataContent?.fileId
        ) {
            // Reuse path: the item already holds parsed content and this holder's fileId matches
            // it, so only the caption and the render-complete notice are refreshed and the image
            // is not reloaded. Within this class creativeMsgDataContent is assigned only on the
            // COMPLETED path of setImage.
            updateCaptionVisibility(viewHolder, data.creativeMsgDataContent?.caption)
            data.section?.renderer?.onRenderCompleted(data)
            logger.info("imageDelegate onBindViewHolder fuyong")
            return
        }

        // The section renderer is told the item rendered on both the reuse path and the full path,
        // before any image loading starts.
        data.section?.renderer?.onRenderCompleted(data)

        // 只渲染一次, 后台返回又会渲染
        if (data.firstRender) {
            data.firstRender = false
        }

        // parentNode is cast directly, so binding throws ClassCastException if the item's parent
        // is not a DefaultSection. Each UserImageItem with images overwrites the source size with
        // its last image, so the last such item in the section wins.
        val items = (data.parentNode as DefaultSection).items
        for (i in items) {
            if (i is UserImageItem) {
                val infos = i.images
                if (infos.isNotEmpty()) { // fitxy需要原图的宽高
                    data.sourceWidth = infos[infos.size - 1].sourceWidth
                    data.sourceHeight = infos[infos.size - 1].sourceHeight
                }
            }
        }

        // setImage reads sourceWidth and sourceHeight set just above to size the image view and
        // its container.
        setImage(viewHolder, data)

        setProcess(viewHolder, data)

        // Long-press and debounced click are rebound on every full bind so the listeners capture
        // this item and holder rather than a recycled row's.
        viewHolder.creativeImageView.setOnLongClickListenerWithEvent(ItemLongClickListener(this,viewHolder,data))
        viewHolder.creativeImageView.setOnClickListenerWithDebounce(ImageItemClickListener(viewHolder, data, this))
    }

    private fun bindRecommend(viewHolder: ViewHolder, data: ChatListCreativeImageItem) {
        // 底部推荐文案取自 dataContent.sugList
        var dataContent = data.creativeMsgDataContent
        // Uses the cached parsed content when present; otherwise parses data.content, which may
        // still give null if the JSON cannot be mapped.
        if (dataContent == null) {
            dataContent =
                JsonUtil.getObject(data.content, CreativeMsgDataContent::class.java)
        }
        // Suggestions are offered only once generation is COMPLETED; for any other status, or
        // unparsable content, the binder receives null.
        val sugList =
            if (dataContent != null && "COMPLETED" == dataContent.status) {
                dataContent.getSugList()
            } else null

        // 底部推荐骨架，见 CreativeRecommendBinder。
        CreativeRecommendBinder.bind(
            viewHolder.recommendContainer, sugList, component.scene,
            CreativeRecommendBinder.Spec(
                exposeSpm = SPM_IMAGE_RECOMMEND_EXPOSE,
                clickSpm = SPM_IMAGE_RECOMMEND_CLICK,
                actionForClick = CreationType.TYPE_CHANGE_IMAGE.type,
                spmParamsProvider = fn0(ChatListCreativeImageItemFunction0(data)),
                onChipClick = fnR(ChatListCreativeImageFunction1(this, data)),
            )
        )
    }

    /**
     * Drives the ProcessLayout from the parsed status: COMPLETED finishes it, PROCESSING starts it
     * from processStartTime over totalProcessTime, and every other status (FAILED, unknown or
     * null) stops it. Unparsable content leaves the layout untouched.
     */
    private fun setProcess(viewHolder: ViewHolder, data: ChatListCreativeImageItem) {
        // processStartTime is converted to Int before being handed to ProcessLayout.start.
        val startTime = data.processStartTime.toInt()
        logger.info("setProcess start, queryId=${data.queryId}, startTime=$startTime")

        val dataContent =
            JsonUtil.getObject(data.content, CreativeMsgDataContent::class.java)
        if (dataContent == null) {
            logger.info("imageDelegate onBindViewHolder setProcess contentDataObj == null")
            return
        }
        logger.info("setProcess status=" + dataContent.status)
        if (TextUtils.equals(dataContent.status, "COMPLETED")) {
            logger.info("setProcess COMPLETED")
            viewHolder.processLayout.complete()
        } else if (TextUtils.equals(dataContent.status, "PROCESSING")) {
            viewHolder.processLayout.start(startTime, data.totalProcessTime, data.uniqueTag)
        } else {
            viewHolder.processLayout.stop()
        }
    }

    /**
     * Resets the row to a placeholder, then parses the content and either stops (unparsable,
     * FAILED, not yet COMPLETED) or loads the final image. Each early return leaves the
     * placeholder, sizing and loading animation in place.
     */
    private fun setImage(
        viewHolder: ViewHolder,
        data: ChatListCreativeImageItem
    ) {
        logger.info("imageDelegate onBindViewHolder setImage")
        // Placeholder and hidden caption are set first so a recycled holder never shows the
        // previous item's image or caption while this one is loading or failing.
        viewHolder.creativeImageView.setImageResource(R.drawable.bg_chat_creative_view)
        viewHolder.tvCaption.visibility = View.GONE
        logger.info("data.content data.content=" + data.content)
        val contentDataObj =
            JsonUtil.getObject(data.content, CreativeMsgDataContent::class.java)
        if (contentDataObj == null) {
            logger.info("imageDelegate onBindViewHolder setImage contentDataObj == null")
            return
        }
        // Recorded before the status checks, so a PROCESSING row already carries its fileId even
        // though its image is not loaded yet.
        viewHolder.fileId = contentDataObj.fileId
        // 只有最后一个这里阻塞
        if (component.isLastQuery(data.queryId)) {
            component.notifyRenderComplete(data.queryId)
        }
        // Sizing uses the source dimensions gathered in onBindViewHolder; when they are 0 the
        // fixed fallback size in resizeWidthHeight applies.
        resizeWidthHeight(viewHolder, data.sourceWidth, data.sourceHeight)

        // The shared loading animation is moved into and played in this holder on every non-null
        // parse, including COMPLETED rows; it is stopped elsewhere, for example by
        // onImageLoadFailed.
        initImageLoadingMarsView(viewHolder)
        //生图中Loading的埋点
        if ("PROCESSING" == contentDataObj.status && !data.history) {
            // The render step timing starts only for live PROCESSING messages; history items are
            // skipped so reopened conversations do not produce metrics.
            PerfMonitorHelper.costStepStartData(data.uniqueTag, "render", null)
        }
        //生图失败是错误的消息
        if ("FAILED" == contentDataObj.status) {
            // FAILED returns before updateCaptionVisibility, so the caption stays hidden on failed
            // rows.
            logger.info("imageDelegate onBindViewHolder setImage FAILED");
            creativeImageFailed(viewHolder)
            //生图失败埋点
            if (!data.history) {
                val utMonitorParams =
                    PerfMonitorParamsHelper.getInstance().utMonitorParams
                utMonitorParams.put("resultMsg", contentDataObj.fileId)
                utMonitorParams.put("resultCode", "-11")
                utMonitorParams.put("contentType", "creative_image")
                logger.info("getTextSendPerfMonitor costEndData data.getUniqueTag()：" + data.uniqueTag)
                // Closes the render step, records a server_error step that starts and ends at
                // once, then ends the whole cost record with the parameters above; live messages
                // only.
                PerfMonitorHelper.costStepEndData(data.uniqueTag, "render", null)
                //服务端判定生图失败的耗时埋点
                PerfMonitorHelper.costStepStartData(data.uniqueTag, "server_error", null)
                PerfMonitorHelper.costStepEndData(data.uniqueTag, "server_error", null)
                PerfMonitorHelper.perfMonitorCostEnd(data.uniqueTag, utMonitorParams)
            }
            return
        }

        updateCaptionVisibility(viewHolder, contentDataObj.caption)
        // Any status other than COMPLETED (for example PROCESSING) keeps the placeholder and
        // animation and stops here, after the caption has been shown.
        if ("COMPLETED" != contentDataObj.status) {
            logger.info("imageDelegate onBindViewHolder setImage not complete")
            return
        }

        // 创意图片展示
        data.creativeMsgDataContent = contentDataObj
        // 获取TraceId用于图片预览进入
        val thinkTextSection = component.listContainer.getSectionById(data.queryId)
        // The traceId comes from the section whose id equals this queryId; if several
        // ThinkTextListItems exist the last one wins, and with none the previous traceId is kept.
        thinkTextSection?.items?.forEach {
            if (it is ThinkTextListItem) {
                data.traceId = it.traceId
            }
        }
        logger.info("imageDelegate onBindViewHolder setImage load")
        // Source order is fileUrl, then fileId, then the fixed "url_empty" string, so
        // ImageUtils.loadImage is never given an empty URI.
        var imageUri = contentDataObj.fileUrl
        if (TextUtils.isEmpty(imageUri)) {
            imageUri = contentDataObj.fileId
        }
        if (TextUtils.isEmpty(imageUri)) {
            imageUri = "url_empty"
        }
        logger.info("creative image imageUri: $imageUri")
        // The callback gets the delegate, item and holder so the load result can be handled for
        // this row.
        ImageUtils.loadImage(
            imageUri,
            getDrawable(R.drawable.bg_shape_transparent_image_place_holder),
            viewHolder.creativeImageView,
            ImageDownloadCallback(this,data,viewHolder)
        )
        // 埋点
        if (data.imagePublicUrl.isNotEmpty() && !data.lastTokenRender) {
            // 标记是否最后一个tokenRender事件，防止重复埋点
            data.lastTokenRender = true
            // lastTokenRender makes this run at most once per item even if the row is rebound; it
            // only runs when imagePublicUrl is non-empty.
            val utMonitorParams = PerfMonitorParamsHelper.getInstance().utMonitorParams
            utMonitorParams.put("contentType", "creative_image")
        }
    }

    /**
     * 根据创意图片的宽高调整图片尺寸
     */
    fun resizeWidthHeight(viewHolder: ViewHolder, sourceWidth: Int, sourceHeight: Int) {

        // 这里应用场景是保持原图不压缩，等比缩放
        // 容器宽度为屏幕宽度-32dp，最大高度260dp；
        // 宽图的高度至少130dp，高图的宽度至少170dp；原图宽高未知时按195dp*260dp展示


        if (sourceHeight > 0 && sourceWidth > 0) {
            //原图的长宽比
            val ratioOri = sourceWidth.toFloat() / sourceHeight
            //容器的宽度
            val viewWidth =
                DisplayUtils.getScreenWidth(viewHolder.creativeImageView.context) - DisplayUtils.dpToPx(
                    32f
                )
            //容器的最大高度h
            val viewMaxHeight = dp2px(260)
            //容器的长宽比（最大高度限制下）
            val ratioViewMax = viewWidth.toFloat() / viewMaxHeight
            // 再判断原图的长宽比大于窗口的长宽比？
            if (ratioOri > ratioViewMax) { // 真图的宽高比例（宽更大）大于容器的宽高比（宽更大），则以 viewWidth 为准
                // Wide image: width fills the container. Example with viewWidth 984px and max
                // height 780px (container ratio about 1.26): a 1600x900 source (ratio 1.78) gives
                // height 984/1.78 = 553px, above the 130dp floor (390px at density 3), so 984x553
                // is used.
                var imageHeight = (viewWidth.toFloat() / ratioOri).toInt() //那么高按窗口宽缩放后的高度
                if (imageHeight < dp2px(130)) {
                    imageHeight = dp2px(130)
                }
                viewHolder.creativeImageView.setImageSize(viewWidth, imageHeight)
                updateContainerViewWH(viewHolder, viewWidth, imageHeight)
            } else { //真图的宽高比例（高更大）小于容器的宽高比例（高更大），则以 viewMaxHeight 为准
                // Tall image: height is fixed at the 260dp maximum. Example: a 900x1600 source
                // (ratio 0.5625) with max height 780px gives width 438px, which is below the 170dp
                // floor (510px at density 3), so 510x780 is used and the aspect ratio is not kept.
                var imageWidth = (ratioOri * viewMaxHeight).toInt() // 那么宽按最大高度缩放后的宽度
                if (imageWidth < dp2px(170)) {
                    imageWidth = dp2px(170)
                }
                viewHolder.creativeImageView.setImageSize(imageWidth, viewMaxHeight)
                updateContainerViewWH(viewHolder, imageWidth, viewMaxHeight)
            }
            // Both sized branches and the fallback call setDefaultMaxSize after setImageSize, so
            // that call comes after the size is set.
            viewHolder.creativeImageView.setDefaultMaxSize()

        } else {
            // Source size unknown (either side 0 or negative): fixed 195dp x 260dp box.
            viewHolder.creativeImageView.setImageSize(dp2px(195), dp2px(260))
            viewHolder.creativeImageView.setDefaultMaxSize()
            updateContainerViewWH(viewHolder, dp2px(195), dp2px(260))
        }
        // A layout pass is requested explicitly because only layout params and the image size were
        // changed.
        viewHolder.creativeImageView.requestLayout()

    }

    /**
     * Null and empty captions both hide the view; any other text is shown.
     */
    private fun updateCaptionVisibility(viewHolder: ViewHolder, content: String?) {
        logger.error("updateSubtitlesVisibility caption=$content")
        if (!TextUtils.isEmpty(content)) {
            viewHolder.tvCaption.text = content
            viewHolder.tvCaption.visibility = View.VISIBLE
        } else {
            viewHolder.tvCaption.visibility = View.GONE
        }
    }

    /**
     * Resizes the AI container, which holds the Mars animation, to the same box as the image so
     * the loading effect covers exactly the image area.
     */
    private fun updateContainerViewWH(
        viewHolder: ViewHolder,
        imageWidth: Int,
        imageHeight: Int
    ) {
        val containerViewLayoutParams: ViewGroup.LayoutParams = viewHolder.creativeImageViewAiContainer.getLayoutParams()
        containerViewLayoutParams.width = imageWidth
        containerViewLayoutParams.height = imageHeight
        viewHolder.creativeImageViewAiContainer.setLayoutParams(containerViewLayoutParams)
    }

    /**
     * The failure work is posted to the UI handler instead of being run inline during bind.
     */
    fun creativeImageFailed(viewHolder: ViewHolder) {
        UiHandler.post(CreativeImageRunnable(this))
    }

    /**
     * 打开图片预览界面
     */
    fun openImagePreviewForGraffiti(viewHolder: ViewHolder, data: ChatListCreativeImageItem) {
        // Builds a one-element image list and a RefChatContent that points back at this query so
        // the preview screen can quote the image; itemId is left empty and source is "query".
        val list: MutableList<ImageInfo> = ArrayList()

        val imageInfo = ImageInfo()
        imageInfo.imageUrl =
            data.creativeMsgDataContent?.fileUrl + ""
        imageInfo.imageCloudId =
            data.creativeMsgDataContent?.fileId + ""
        imageInfo.sourceWidth = data.sourceWidth
        imageInfo.sourceHeight = data.sourceHeight
        imageInfo.creativeId = data.creativeId

        imageInfo.queryId = data.queryId
        imageInfo.traceId = data.traceId
        imageInfo.sessionId = data.sessionId
        imageInfo.sceneCode = data.sceneCode
        list.add(imageInfo)

        //构建ChatRefData
        val refChatContent = RefChatContent()
        refChatContent.itemId = ""
        refChatContent.queryId = data.queryId
        refChatContent.sessionId = data.sessionId
        refChatContent.source = "query"
        val refAttachments: ArrayList<RefAttachment> = ArrayList()
        val refAttachment = RefAttachment()
        refAttachment.fileId =
            data.creativeMsgDataContent?.fileId + ""
        refAttachment.fileUrl =
            data.creativeMsgDataContent?.fileUrl + ""
        refAttachments.add(refAttachment)
        refChatContent.attachmentList = refAttachments

        val mUniqueTag = data.itemId + data.itemId

        // Graffiti editing needs a Fragment host and the main chat scene; otherwise a plain
        // preview opens with the graffiti extras from extrasGraffitiPreviewUnabled.
        if (component.componentContext.lifecycleOwner as? Fragment != null && component.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
            val launchMap: MutableMap<String, String> =
            GraffitiPreviewParams.buildLaunchMap(
                true,
                true,
                data.itemId,
                0,
                GraffitiSource.CHAT_ENTRY.value,
                true
            )
            // Added on top of buildLaunchMap so the preview opens straight into graffiti editing,
            // the difference from a normal tap, which uses AIGC_IMAGE as source.
            launchMap["autoEnterGraffiti"] = "true"
            // 指尖改图
            PhotoHelper.previewPhotoForGraffitiResult(
                ArrayList(list),
                0,
            component.componentContext.lifecycleOwner as Fragment,
                mUniqueTag,
                viewHolder.creativeImageView,
                JsonUtil.toJson(refChatContent),
                launchMap
            )
        } else {
            // Fallback opens the full-style preview from the holder's context with a watermark.
            PhotoHelper.previewPhoto(
                ArrayList(
                    list
                ),
                0,
                viewHolder.rootView.context,
                mUniqueTag,
                viewHolder.creativeImageView,
                refChatContent = JsonUtil.toJson(refChatContent),
                needWatermark = true,
                style = PreviewStyle.STYLE_FULL.value,
                graffitiParamsExtras = GraffitiPreviewParams.extrasGraffitiPreviewUnabled()
            )

        }
    }

    /**
     * 初始化二次交互pop
     */
    //长按会弹出二交弹层，二交选项有：保存、追问、动起来、指尖改图，点击按钮弹层消失，并执行相应操作
    fun initCreativeImagePopWithResultView(viewHolder: ViewHolder, data: ChatListCreativeImageItem) {
        // Builds the option list for the long-press popup: save always comes first, quote, animate
        // and graffiti are added only in the main chat scene, and share is added last only when
        // the section is complete with a footer, the item did not come from SHARE_BACK, and the
        // scene is main chat.
        logger.info("initCreativeImagePopWithResultView start")
        //二次交互pop window
        val secondInterPopupInstance: SecondaryInteractionPopupHelper? =
            SecondInterPopupInstance.getInstance(
                viewHolder.creativeImageView.context
            )
        //追问、动起来、指尖改图等选项仅在主对话场景展示，其他场景只保留保存
        val secondaryInteractionOption = arrayListOf(SecondaryInteractionOptionItem("image_save", "保存", R.drawable.icon_popview_downloader))
        // The same scene check appears again in the share condition below, so outside main chat
        // only save is offered.
        if (component.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
            secondaryInteractionOption.add(SecondaryInteractionOptionItem("image_quote", "追问", R.drawable.icon_text_pop_ask))
            secondaryInteractionOption.add(SecondaryInteractionOptionItem("image_video", "动起来", R.drawable.icon_creative_video))
            secondaryInteractionOption.add(SecondaryInteractionOptionItem("image_change", "指尖改图", R.drawable.icon_graffiti))
        }

        if (isCurrentSectionComplete(data.queryId) && data.fromSource != FromSource.SHARE_BACK.value && component.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
            logger.info("queryId: ${data.queryId} is already completed")
            secondaryInteractionOption.add(
                SecondaryInteractionOptionItem(
                    "image_share",
                    "分享",
                    R.drawable.ic_image_share
                )
            )
        }

        // 二交选项构造完成，开始展示
        secondInterPopupInstance?.initPopup(secondaryInteractionOption)
        // If getInstance gives no popup for this context, both calls are skipped through the safe
        // calls and the long press shows nothing.
        secondInterPopupInstance?.setOnItemSelectedListener(fn1(CreativeImageOptionFunction(this, secondInterPopupInstance, viewHolder, data)))
    }

    // 初始化图片生成播放动画
    private fun initImageLoadingMarsView(viewHolder: ViewHolder) {
        // The single player is reparented into the current holder's container when it currently
        // sits in another parent; if it is already in this container it stays in place.
        if (marsPlayer != null) {
            // 如果marsPlayer 在其他的viewHolder中，先移除
            if (marsPlayer!!.parent != null) {
                if (marsPlayer?.parent != viewHolder.creativeImageViewAiContainer) {
                    (marsPlayer?.parent as ViewGroup).removeView(marsPlayer)
                    // 再将其添加到当前 ViewHolder 中
                    viewHolder.creativeImageViewAiContainer.addView(marsPlayer)
                }
            }
            logger.info("marsPlayer != null play ")

            marsPlayer?.visibility = View.VISIBLE
            marsPlayer?.play()
        } else {
            // The animation asset is chosen from the app's UI mode at creation time only; later
            // binds reuse the same player, so a later mode change does not switch assets.
            val builder: MarsNativeBuilder = if (AppCompatDelegate.uiMode == UiMode.LIGHT){
                MarsNativeBuilder("leopard", "assets://creative_image_scan_light")
            }else{
                MarsNativeBuilder("leopard", "assets://creative_image_scan")
            }
            builder.repeatCount = -1
            builder.showPlaceHolderFirst = true
            // The player is built with the image view's context and kept on the delegate; this
            // method does not add it to a container.
            marsPlayer = builder.build(viewHolder.creativeImageView.context)
            // Player setup continues in PlayerInitCallback, which receives the holder being bound.
            builder.initPlayer(PlayerInitCallback(viewHolder,this))
        }
    }

    /**
     * 判断当前section是否已经全部完成 简单判断下能否从当前Section找到SectionFooterItem
     */
    private fun isCurrentSectionComplete(queryId: String): Boolean {
        // A section that cannot be found counts as not complete, which hides the share option.
        val section = component.listContainer.getSectionById(queryId)
        return if (null != section) {
            SectionHelper.isSectionCompleteAndHasFooter(section)
        } else {
            false
        }
    }

    private fun animateImageRoute(data: ChatListCreativeImageItem, creativeMode: String) {

        // Opens the "creative" route with the query, trace and image identifiers filled in by
        // fillAnimateRouteParams through ImageMapBinder.
        ServiceLoader.findGlobalService(Router::class).from(
            this
        ).path(
            "creative"
        ).params(fn1(ImageMapBinder(data, creativeMode))).navigation()
        // RenderEffect exists only from API 31 (Android S), so older devices open the route
        // without blurring the chat behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //PopUpWindow 背景处理
            val effect = RenderEffect.createBlurEffect(50f, 50f, Shader.TileMode.MIRROR)
            component.view?.rootView?.setRenderEffect(effect)
        }

    }

    /**
     * Unlike the loop in onBindViewHolder, which uses parentNode, this reads data.section and
     * casts it to DefaultSection, so a different section type throws ClassCastException.
     */
    private fun hasImageItem(data: ChatListCreativeBaseItem): Boolean {
        val items = (data.section as DefaultSection).items
        for (i in items) {
            if (i is UserImageItem) {
                return true
            }
        }
        return false
    }

    private fun onImageClick(viewHolder: ViewHolder, data: ChatListCreativeImageItem) {
        // 二交弹层展示中时，点击只关闭弹层
        if (SecondInterPopupInstance.getInstance(viewHolder.creativeImageView.context) != null) {
            // A tap while the long-press popup is showing only dismisses it and is consumed, so it
            // does not also open the preview.
            if (SecondInterPopupInstance.getInstance(viewHolder.creativeImageView.context)!!.isShowing) {
                SecondInterPopupInstance.getInstance(viewHolder.creativeImageView.context)?.dismiss()
                return
            }
        }
        // Taps do nothing until the content is COMPLETED, because creativeMsgDataContent is only
        // filled on that path.
        if ("COMPLETED" == data.creativeMsgDataContent?.status) {
            val list: MutableList<ImageInfo> = ArrayList()

            val imageInfo = ImageInfo()
            imageInfo.imageUrl =
                data.creativeMsgDataContent?.fileUrl + ""
            imageInfo.imageCloudId =
                data.creativeMsgDataContent?.fileId + ""
            imageInfo.sourceWidth = data.sourceWidth
            imageInfo.sourceHeight = data.sourceHeight
            imageInfo.creativeId = data.creativeId

            imageInfo.queryId = data.queryId
            imageInfo.traceId = data.traceId
            imageInfo.sessionId = data.sessionId
            imageInfo.sceneCode = data.sceneCode
            list.add(imageInfo)

            val itemId = data.itemId

            //构建ChatRefData
            val refChatContent = RefChatContent()
            refChatContent.itemId = ""
            refChatContent.queryId = data.queryId
            refChatContent.sessionId = data.sessionId
            refChatContent.source = "query"
            val refAttachments: ArrayList<RefAttachment> = ArrayList()
            val refAttachment = RefAttachment()
            refAttachment.fileId =
                data.creativeMsgDataContent?.fileId + ""
            refAttachment.fileUrl =
                data.creativeMsgDataContent?.fileUrl + ""
            refAttachments.add(refAttachment)
            refChatContent.attachmentList = refAttachments

            // Fragment host plus main chat opens the graffiti-capable preview and returns; the
            // shared-element transition uses the image view and the unique tag is the itemId.
            val fragment = component.componentContext.lifecycleOwner as? Fragment
            if (fragment != null && component.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
                val launchMap: Map<String, String> =
                    GraffitiPreviewParams.buildLaunchMap(
                        true,
                        true,
                        data.itemId,
                        0,
                        GraffitiSource.AIGC_IMAGE.value,
                        true
                    )
                PhotoHelper.previewPhotoForGraffitiResult(
                    ArrayList(list),
                    0,
                    fragment,
                    itemId,
                    sharedElementView = viewHolder.creativeImageView,
                    refChatContent = JsonUtil.toJson(refChatContent),
                    needWatermark = true,
                    style = PreviewStyle.STYLE_FULL.value,
                    graffitiParamsExtras = launchMap
                )
                return
            }
            // 非主对话场景只允许下载
            val previewStyle =
                if (component.scene != ComponentScene.SCENE_MAIN_CHAT.scene) {
                    // Reached only when the main-chat Fragment branch did not run, so FULL is used
                    // here only in main chat with a non-Fragment host; every other scene gets
                    // download-only.
                    PreviewStyle.STYLE_ONLY_DOWNLOAD.value
                } else {
                    PreviewStyle.STYLE_FULL.value
                }
            PhotoHelper.previewPhoto(
                ArrayList(list),
                0,
                viewHolder.rootView.context,
                itemId,
                viewHolder.creativeImageView,
                refChatContent = JsonUtil.toJson(refChatContent),
                needWatermark = true,
                style = previewStyle,
                graffitiParamsExtras = GraffitiPreviewParams.extrasGraffitiPreviewUnabled()
            )
        }
    }

    private fun onOptionSelected(secondInterPopupInstance: SecondaryInteractionPopupHelper?, viewHolder: ViewHolder, data: ChatListCreativeImageItem, selectedItem: SecondaryInteractionOptionItem) {
        // When checkAndLogin returns true the popup is closed and no option runs, whichever option
        // was chosen.
        logger.info("选中：" + selectedItem.id)
        // 游客模式下拦截长按操作
        if (AccountManagerService.checkAndLogin("image_long_press", null)) {
            logger.info("游客模式拦截图片长按操作: " + selectedItem.id)
            secondInterPopupInstance?.dismiss()
            return
        }
        // Each known option dismisses the popup before acting; an unknown id does nothing and
        // leaves the popup open.
        when (selectedItem.id) {
            "image_quote" -> {
                secondInterPopupInstance?.dismiss()
                // createMessage is reached through a safe call, so without a creative manager the
                // input panel gets a null message.
                val message = component.chatListCreativeManager?.createMessage(
                    data,
                    CreationType.TYPE_QUOTE,
                    "query",
                    data.sceneCode
                )
                component.inputPanelControl?.changeInputPanelModel(InputPanelModel.PICTURE_ASK, message)
                logger.info("initCreativeImagePopWithResultView 追问")
                PerfMonitorParamsHelper.getInstance()
                    .querySourceClick(data.queryId, data.traceId, "ImagePressFollowUp")
            }
            "image_share" -> {
                secondInterPopupInstance?.dismiss()
                // Uses the same API 31 blur on the root view as animateImageRoute, applied after
                // navigation is requested.
                ServiceLoader.findGlobalService(Router::class).from(this)
                    .path("chatShare").params(fn1(ImageMapUpdater(data)))
                    .navigation()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    //PopUpWindow 背景处理
                    val effect = RenderEffect.createBlurEffect(50f, 50f, Shader.TileMode.MIRROR)
                    component.view?.rootView?.setRenderEffect(effect)
                }
            }
            "image_video" -> {
                secondInterPopupInstance?.dismiss()
                animateImageRoute(data, "video")
                logger.info("生成视频")
            }
            "image_save" -> {
                secondInterPopupInstance?.dismiss()
                // Saving is keyed by creativeId and tied to the host lifecycle owner, not to the
                // image URL shown in the row.
                PreviewDownloadHelper.preDownloadImage(
                    viewHolder.creativeImageView.context,
                    data.creativeId,
                    component.componentContext.lifecycleOwner
                )
                logger.info("initCreativeImagePopWithResultView 保存")
            }
            "image_change" -> {
                // Same entry as a normal preview but with autoEnterGraffiti set, so the user lands
                // directly in the editor.
                secondInterPopupInstance?.dismiss()
                openImagePreviewForGraffiti(viewHolder, data)
                logger.info("initCreativeImagePopWithResultView 指尖改图")
            }
            else -> {
            }
        }
    }

    companion object {
        // SPM 埋点常量：图推荐问题点击 / 曝光
        private const val SPM_IMAGE_RECOMMEND_CLICK = "a5053.b126268.c485517.d734748"
        /**
         * Both constants are passed to CreativeRecommendBinder.Spec in bindRecommend as the click
         * and exposure tracking ids for the suggestion chips.
         */
        private const val SPM_IMAGE_RECOMMEND_EXPOSE = "a5053.b126268.c485517.d734713"

        // The callbacks4 pieces are Java Function classes; these casts hand them on as the Kotlin function types.
        @Suppress("UNCHECKED_CAST")
        private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit
        /**
         * The casts are unchecked, so a Function object with other parameter or return types fails
         * only when the resulting lambda is invoked.
         */
        @Suppress("UNCHECKED_CAST")
        private fun fn0(f: Function0<*>) = f as () -> MutableMap<String, String>

        /**
         * Forwards to the private onImageClick; the view argument is not used.
         */
        @JvmStatic fun handleImageClick(viewHolder: ViewHolder, data: ChatListCreativeImageItem, delegate: ChatListCreativeImageViewDelegate, view: View) =
            delegate.onImageClick(viewHolder, data)
        @Suppress("UNCHECKED_CAST")
        private fun fnR(f: Function1<*, *>) = f as (String) -> String?

        @JvmStatic fun sendCreativeRecommend(delegate: ChatListCreativeImageViewDelegate, data: ChatListCreativeImageItem, sug: String): String? =
            delegate.component.chatListCreativeManager?.sendCreativeRecommendMessage(data, sug)
        /**
         * The shared recommend parameters are built by CreativeRecommendBinder with the fixed
         * "creative_image" content type.
         */
        @JvmStatic fun getBaseSpmParams(data: ChatListCreativeImageItem) = CreativeRecommendBinder.baseSpmParams(data, "creative_image")
        /**
         * Stopping the shared player on a load failure also stops it for whichever holder
         * currently contains it.
         */
        @JvmStatic fun onImageLoadFailed(delegate: ChatListCreativeImageViewDelegate) {
            delegate.logger.info("loadImage bitmap is error")
            delegate.marsPlayer?.stop()
        }
        /**
         * Returns Unit as Any so a Java Function implementation can return it directly.
         */
        @JvmStatic fun onPopupOptionSelected(
            delegate: ChatListCreativeImageViewDelegate, popup: SecondaryInteractionPopupHelper?, viewHolder: ViewHolder,
            data: ChatListCreativeImageItem, selectedItem: SecondaryInteractionOptionItem
        ): Any {
            delegate.onOptionSelected(popup, viewHolder, data, selectedItem)
            return Unit
        }
        /**
         * Writes four tracking keys into the caller's map; a missing section gives an empty
         * sectionId.
         */
        @JvmStatic fun fillSectionParams(data: ChatListCreativeImageItem, it: MutableMap<String, String>): Any {
            it["sectionId"] = data.section?.id ?: ""
            it["serverTraceId"] = data.traceId
            it["queryId"] = data.queryId
            it["sceneCode"] = data.sceneCode
            return Unit
        }
        /**
         * Fills the route parameters for animateImageRoute: cloudId and imgUrl fall back to empty
         * strings when content has not been parsed, imgPath is always empty, and creativeMode is
         * passed through (animateImageRoute is called with "video").
         */
        @JvmStatic fun fillAnimateRouteParams(data: ChatListCreativeImageItem, creativeMode: String, it: MutableMap<String, String>): Any {
            it["queryId"] = data.queryId
            it["sessionId"] = data.sessionId
            it["traceId"] = data.traceId
            it["sceneCode"] = data.sceneCode
            it["cloudId"] = data.creativeMsgDataContent?.fileId ?: ""
            it["imgUrl"] = data.creativeMsgDataContent?.fileUrl ?: ""
            it["imgPath"] = ""
            it["needAppendImage"] = "needAppendImage"
            it["creativeMode"] = creativeMode
            return Unit
        }
    }

}
