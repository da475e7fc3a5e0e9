/*
 * Renders a multi-image creative message in the chat list and wires up what the user can do with
 * its images. onBindViewHolder derives the expected processing time, binds suggestion chips,
 * records source image sizes, then calls setImages, which parses the item's JSON content, chooses
 * the tiles to show from the status and installs a new MultiImageAdapter on the inner horizontal
 * RecyclerView. The adapter shows progress and a scan animation for unfinished tiles, loads images
 * once the status is COMPLETED, and fires onAllImagesLoaded after every tile has reported success
 * or failure. A tap opens a photo preview and a long press builds a popup menu whose choice leads
 * to quote, share, video, save or image-change actions. The companion functions are entry points
 * that take the delegate, holder or item as arguments, and function-typed callbacks are produced
 * by casting separate callback objects with fn0, fn1 and fnR.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.ChatListCreativeMultiImageCallback
import com.pelrilia.leopard.callbacks4.CreativeMultiImageFunction
import com.pelrilia.leopard.callbacks4.CreativeMultiImageMapCallback
import com.pelrilia.leopard.callbacks4.MultiImageCountFunction
import com.pelrilia.leopard.callbacks4.MultiImageIndexFunction
import com.pelrilia.leopard.callbacks4.MultiImageInvoker
import com.pelrilia.leopard.callbacks4.MultiImageOptionFunction
import com.pelrilia.leopard.callbacks4.CreativeMultiImageIndexFunction
import com.pelrilia.leopard.callbacks4.CreativeMultiImageTextCallback
import com.pelrilia.leopard.callbacks4.MultiImageBindAction
import com.pelrilia.leopard.callbacks4.MultiImageItemInvoker

import android.annotation.SuppressLint
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.CommonInitCallback
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMsgDataContentItem
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMsgDataContentMultiImage
import com.pelrilia.leopard.chat.conversation.rpc.model.RefAttachment
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem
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
import com.pelrilia.leopard.utils.ConfigUtils
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.view.RoundCornerFrameLayout
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.lui.api.renderer

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * The component is the list host that every path reads: it supplies the scene, the creative
 * manager, the input panel, the list container used for section lookups, the root view to blur and
 * the lifecycle owner.
 */
class ChatListCreativeMultiImageViewDelegate(
    private var component: ListComponent
) : ItemViewDelegate<ChatListCreativeMultiImageItem, ChatListCreativeMultiImageViewDelegate.ViewHolder> {

    /**
     * These functions take the delegate, view holder and item as explicit arguments rather than
     * using an instance, and most return Unit typed as Any so callers outside Kotlin always get an
     * object back.
     */
    companion object {
        /**
         * The click and expose codes are not interpreted here; bindRecommend passes them unchanged
         * to CreativeRecommendBinder through its Spec.
         */
        private const val SPM_IMAGE_RECOMMEND_CLICK = "a5053.b126268.c485517.d734748"
        private const val SPM_IMAGE_RECOMMEND_EXPOSE = "a5053.b126268.c485517.d734713"

        // ---- The bodies the callbacks4 pieces run (Java), under the names they call ----

        @JvmStatic
        fun getRecommendSpmParams(data: ChatListCreativeMultiImageItem): Any = CreativeRecommendBinder.baseSpmParams(data, "creative_multi_image")

        /**
         * This returns null when the component has no chatListCreativeManager; otherwise it
         * returns whatever the manager produces for the chosen suggestion text.
         */
        @JvmStatic
        fun sendCreativeRecommend(delegate: ChatListCreativeMultiImageViewDelegate, data: ChatListCreativeMultiImageItem, sug: String): String? =
            delegate.component.chatListCreativeManager?.sendCreativeRecommendMessage(data, sug)

        /**
         * The adapter flag is set only when the inner adapter really is a MultiImageAdapter, so a
         * strip that has no adapter is skipped without an error.
         */
        @JvmStatic
        fun onImagesRendered(viewHolder: ViewHolder, data: ChatListCreativeMultiImageItem): Any {
            // 所有图片加载完成：刷新列表并上报渲染耗时
            (viewHolder.recyclerView.adapter as? MultiImageAdapter)?.setAllImagesLoadedAndNotify()
            // History messages are replayed and were never timed, so only live messages close the
            // render step and the overall cost measurement.
            if (!data.history) {
                // The double-bang throws if the helper has no params map. The map is filled in
                // place and the same map is then passed to both end calls, so they report the same
                // result fields.
                val params = PerfMonitorParamsHelper.getInstance().utMonitorParams!!
                params["resultMsg"] = "success"
                params["resultCode"] = "200"
                params["contentType"] = "creative_multi_image"
                PerfMonitorHelper.costStepEndData(data.uniqueTag, "render", params)
                PerfMonitorHelper.perfMonitorCostEnd(data.uniqueTag, params)
            }
            return Unit
        }

        /**
         * The menu-less tap path delegates straight to openPreview, which dismisses an open popup
         * instead of previewing when one is showing.
         */
        @JvmStatic
        fun openPreviewAt(delegate: ChatListCreativeMultiImageViewDelegate, data: ChatListCreativeMultiImageItem, contentList: List<CreativeMsgDataContentItem>, viewHolder: ViewHolder, position: Int): Any {
            delegate.openPreview(data, contentList, position, viewHolder)
            return Unit
        }

        /**
         * A null content item yields empty cloudId and imgUrl values, imgPath is always empty, and
         * the caller's type string is written as creativeMode. Existing keys in the map are
         * overwritten.
         */
        @JvmStatic
        fun fillRouteParams(data: ChatListCreativeMultiImageItem, contentItem: CreativeMsgDataContentItem?, type: String, params: MutableMap<String, String>): Any {
            params["queryId"] = data.queryId
            params["sessionId"] = data.sessionId
            params["traceId"] = data.traceId
            params["sceneCode"] = data.sceneCode
            params["cloudId"] = contentItem?.fileId ?: ""
            params["imgUrl"] = contentItem?.fileUrl ?: ""
            params["imgPath"] = ""
            params["needAppendImage"] = "needAppendImage"
            params["creativeMode"] = type
            return Unit
        }

        /** The long-pressed tile's menu: the quote position, then the popup over the tile. */
        @JvmStatic
        fun showQuotePopupAt(data: ChatListCreativeMultiImageItem, delegate: ChatListCreativeMultiImageViewDelegate, viewHolder: ViewHolder, position: Int): Any {
            with(delegate) {
                // The pressed index is stored on the item before the menu is built, so anything
                // reading quotePosition later sees the tile that was long-pressed.
                data.quotePosition = position
                // The menu is rebuilt on every long press, so its options reflect the scene and
                // whether the section is complete at that moment.
                initCreativeMultiImagePopWithResultView(viewHolder, data, position)
                // findViewHolderForAdapterPosition returns null for a tile that is not laid out;
                // the anchor is then null and is passed to show as it is.
                val itemView =
                    viewHolder.recyclerView.findViewHolderForAdapterPosition(position)?.itemView
                val anchorView =
                    itemView?.findViewById<View>(R.id.chat_list_creative_multi_image_item_anchor)

                // The popup is centred when the strip is nearly full width and start-aligned
                // otherwise. Example: a 1080 px screen at density 3 gives a threshold of 1080 −
                // 150 = 930, so a 1000 px wide strip uses CENTER and an 800 px strip uses START.
                if (viewHolder.recyclerView.width > DisplayUtils.getScreenWidth(viewHolder.recyclerView.context) - DisplayUtils.dpToPx(
                        50f
                    )
                ) {
                    val pop: SecondaryInteractionPopupHelper? = SecondInterPopupInstance.getInstance(
                        viewHolder.recyclerView.context
                    )
                    pop?.show(Gravity.CENTER, anchorView)
                } else {
                    val pop: SecondaryInteractionPopupHelper? = SecondInterPopupInstance.getInstance(
                        viewHolder.recyclerView.context
                    )
                    pop?.show(Gravity.START, anchorView)
                }
            }
            return Unit
        }

        /**
         * The choice is logged, guests are sent to log in first, and then the option id is
         * dispatched. An id with no branch below is ignored and leaves the popup open.
         */
        @JvmStatic
        fun handlePopupSelection(delegate: ChatListCreativeMultiImageViewDelegate, pop: SecondaryInteractionPopupHelper, viewHolder: ViewHolder, data: ChatListCreativeMultiImageItem, contentItem: CreativeMsgDataContentItem?, position: Int, contentList: List<CreativeMsgDataContentItem>, selected: SecondaryInteractionOptionItem): Any {
            with(delegate) {
                logger.info("选中：" + selected.id)
                // 游客模式下拦截长按操作，先引导登录
                if (AccountManagerService.checkAndLogin("image_long_press", null)) {
                    logger.info("游客模式拦截图片长按操作: " + selected.id)
                    pop.dismiss()
                    return Unit
                }
                when (selected.id) {
                    "image_quote" -> {
                        pop.dismiss()
                        // The message is null when the component has no creative manager; it is
                        // still passed along when the input panel switches to PICTURE_ASK.
                        val message: Message? = component.chatListCreativeManager?.createMessage(
                            data, CreationType.TYPE_QUOTE, "query", data.sceneCode
                        )
                        component.inputPanelControl?.changeInputPanelModel(InputPanelModel.PICTURE_ASK, message)
                        PerfMonitorParamsHelper.getInstance()
                            .querySourceClick(data.queryId, data.traceId, "MultiImagePressFollowUp")
                    }
                    "image_share" -> {
                        pop.dismiss()
                        // The share route gets its parameters from the map callback cast to a
                        // function by fn1, and the blur is applied only after navigation has been
                        // requested.
                        ServiceLoader.findGlobalService(Router::class).from(this).path("chatShare")
                            .params(fn1(CreativeMultiImageMapCallback(data)))
                            .navigation()
                        // 跳转后对当前页面做模糊处理
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // RenderEffect exists only on API 31 and above, hence the version
                            // guard. The blur is 50 px on both axes with mirrored edges and is set
                            // on the host root view; nothing in this class clears it.
                            val blurEffect: RenderEffect = RenderEffect.createBlurEffect(50f, 50f, Shader.TileMode.MIRROR)
                            component.view?.rootView?.setRenderEffect(blurEffect)
                        }
                    }
                    "image_video" -> {
                        pop.dismiss()
                        // The video option reuses the pressed position; animateMultiImageRoute
                        // falls back to the first image when that position is out of range.
                        animateMultiImageRoute(data, "video", position)
                    }
                    "image_save" -> {
                        pop.dismiss()
                        // The file id is null when the pressed position has no cached content
                        // item, and it is passed to the download helper as it is.
                        PreviewDownloadHelper.preDownloadImage(
                            viewHolder.recyclerView.context,
                            data.creativeId,
                            component.componentContext.lifecycleOwner,
                            contentItem?.fileId
                        )
                    }
                    "image_change" -> {
                        pop.dismiss()
                        // Unlike a plain tap, this path keeps going after dismissing the popup and
                        // opens the preview meant for editing the image.
                        openPreviewForGraffiti(data, contentList, position, viewHolder)
                    }
                }
            }
            return Unit
        }

        @JvmStatic
        fun fillSectionParams(data: ChatListCreativeMultiImageItem, params: MutableMap<String, String>): Any {
            // An item without a section gets an empty sectionId rather than a missing key.
            params["sectionId"] = data.section?.id ?: ""
            params["serverTraceId"] = data.traceId
            params["queryId"] = data.queryId
            params["sceneCode"] = data.sceneCode
            return Unit
        }

        /** The failed grid's tiles: nothing to report when loaded, taps ignored. */
        @JvmStatic
        fun doNothing(): Any = Unit

        @JvmStatic
        fun onIndexSkipped(position: Int?): Any = Unit

        @JvmStatic
        fun onPositionSkipped(position: Int?): Any = Unit

        /**
         * These are unchecked casts. At runtime only the Function0 or Function1 interface is
         * checked, so a callback object with the wrong parameter or return type fails later, at
         * the point where it is invoked, rather than here.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun fnR(f: Any) = f as (String) -> String?
    }

    /**
     * The logger is resolved once per delegate through the global service loader.
     */
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag(
        "ChatListCreativeMultiImageViewDelegate"
    )

    /**
     * This returns true when any item in the item's DefaultSection is a UserImageItem. It returns
     * false when the section is null or of another type. The result picks the expected processing
     * time in onBindViewHolder.
     */
    private fun hasImageItem(data: ChatListCreativeBaseItem): Boolean {
        var hasImageItem = false
        (data.section as? DefaultSection)?.items?.forEach { item ->
            if (item is UserImageItem) {
                hasImageItem = true
            }
        }
        return hasImageItem
    }

    /**
     * caption 非空时展示，否则隐藏
     */
    fun updateCaptionVisibility(viewHolder: ViewHolder, caption: String?) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the caption
        // view.
        if (!TextUtils.isEmpty(caption)) {
            viewHolder.tvCaption.text = caption
            viewHolder.tvCaption.visibility = View.VISIBLE
        } else {
            viewHolder.tvCaption.visibility = View.GONE
        }
    }

    /**
     * The recommend container is nullable and is passed unchanged to the recommend binder.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val rootView: LinearLayout = itemView.findViewById(R.id.chat_list_creative_multi_image_view_root)
        val tvCaption: TextView = itemView.findViewById(R.id.tv_creative_caption)

        val recyclerView: RecyclerView = itemView.findViewById(R.id.chat_list_creative_multi_image_recycler)

        val recommendContainer: HorizontalScrollView? =
            itemView.findViewById(R.id.hsv_creative_recommend)
    }

    /**
     * Inflating with attachToRoot false leaves attaching the view to the RecyclerView.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.biz_chat_creative_multi_image_view, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * This prefers the object that setImages caches on COMPLETED and otherwise parses the JSON
     * again. Because onBindViewHolder runs this before setImages, the first COMPLETED bind always
     * takes the parse path. Suggestions are passed only when the status is COMPLETED; every other
     * case passes null.
     */
    fun bindRecommend(viewHolder: ViewHolder, data: ChatListCreativeMultiImageItem) {
        val multiImage = data.creativeMsgDataContentMultiImage
            ?: JsonUtil.getObject(data.content, CreativeMsgDataContentMultiImage::class.java)
        // 仅完成状态展示推荐
        val sugList = if (multiImage != null && "COMPLETED" == multiImage.status) multiImage.getSugList() else null
        val spec = CreativeRecommendBinder.Spec(
            SPM_IMAGE_RECOMMEND_EXPOSE,
            SPM_IMAGE_RECOMMEND_CLICK,
            CreationType.TYPE_CHANGE_IMAGE.type,
            fn0(MultiImageItemInvoker(data)),
            fnR(MultiImageBindAction(this, data))
        )
        CreativeRecommendBinder.bind(viewHolder.recommendContainer, sugList, component.scene, spec)
    }

    /**
     * An out-of-range position falls back to the first item, and an empty or uncached list gives a
     * null item. Example: with 4 images, position 7 uses image 0, and position 2 uses image 2.
     */
    fun animateMultiImageRoute(data: ChatListCreativeMultiImageItem, type: String, position: Int) {
        val contentList = data.creativeMsgDataContentMultiImage?.contentList ?: emptyList()
        val contentItem = if (position >= 0 && position < contentList.size) {
            contentList[position]
        } else {
            contentList.firstOrNull()
        }
        ServiceLoader.findGlobalService(Router::class).from(this).path("creative")
            .params(fn1(CreativeMultiImageTextCallback(data, contentItem, type)))
            .navigation()
        // 跳转后对当前页面做模糊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val blurEffect: RenderEffect = RenderEffect.createBlurEffect(50f, 50f, Shader.TileMode.MIRROR)
            component.view?.rootView?.setRenderEffect(blurEffect)
        }
    }

    /**
     * The content is parsed again on every bind. When parsing yields null the method returns
     * before touching the caption or adapter, so the strip keeps whatever it showed before.
     */
    fun setImages(viewHolder: ViewHolder, data: ChatListCreativeMultiImageItem) {
        val multiImage = JsonUtil.getObject(data.content, CreativeMsgDataContentMultiImage::class.java)
        if (multiImage == null) {
            return
        }

        updateCaptionVisibility(viewHolder, multiImage.caption)
        /**
         * 检查是否是当前会话的最后一个query，如果是则触发渲染完成回调
         */
        if (component.isLastQuery(data.queryId)) {
            // 通知渲染完成
            component.notifyRenderComplete(data.queryId)
        }
        // The layout manager is created once per holder; a reused holder keeps its existing
        // horizontal manager.
        if (viewHolder.recyclerView.layoutManager == null) {
            viewHolder.recyclerView.layoutManager = LinearLayoutManager(viewHolder.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // Only live PROCESSING binds open the render step, and every such rebind calls the start
        // again.
        if ("PROCESSING" == multiImage.status && !data.history) {
            // 进入 图片渲染阶段
            PerfMonitorHelper.costStepStartData(data.uniqueTag, "render", null)
        }
        val contentList = multiImage.contentList
        // numImages that is empty or not numeric falls back to 2. Example: numImages "4" with a
        // config limit of 3 gives totalCount 4 and maxShowCount 3.
        val totalCount = multiImage.numImages.toIntOrNull() ?: 2
        val maxShowCount = Math.min(totalCount, ConfigHelper.getAigcMaxShowImagesCount())
        // A live failed message closes the render step, records an immediate start and end of a
        // server_error step, and ends the overall measurement with the failed params.
        if ("FAILED" == multiImage.status) {
            if (!data.history) {
                val params = PerfMonitorParamsHelper.getInstance().utMonitorParams!!
                params["resultMsg"] = "failed"
                params["resultCode"] = "-11"
                params["contentType"] = "creative_multi_image"
                PerfMonitorHelper.costStepEndData(data.uniqueTag, "render", null)
                PerfMonitorHelper.costStepStartData(data.uniqueTag, "server_error", null)
                PerfMonitorHelper.costStepEndData(data.uniqueTag, "server_error", null)
                PerfMonitorHelper.perfMonitorCostEnd(data.uniqueTag, params)
            }
            // With no images, placeholders stand in for the expected count, clamped to 1..10.
            // Example: maxShowCount 0 gives 1 empty tile, and 12 gives 10.
            val displayContentList = if (contentList.isEmpty()) {
                // 没有图片：为多张图创建空 item
                val count = maxShowCount.coerceIn(1, 10)
                (1..count).map { CreativeMsgDataContentItem() }
            } else {
                contentList.take(maxShowCount)
            }

            // The list can be empty only when the content has images and maxShowCount is 0 or
            // less; in that case no adapter is installed.
            if (displayContentList.isNotEmpty()) {
                // The trace id is copied from the query's section; if several ThinkTextListItems
                // exist, the last one wins.
                component.listContainer.getSectionById(data.queryId)?.items?.forEach {
                    if (it is ThinkTextListItem) {
                        data.traceId = it.traceId
                    }
                }
                // Passing status FAILED means the tiles show no progress and load no image, and
                // their click handlers ignore taps because isCompleted is false.
                viewHolder.recyclerView.adapter = MultiImageAdapter(
                    displayContentList,
                    data,
                    component,
                    imageItemSize = dp2px(195),
                    imageItemHeight = dp2px(260),
                    processStatus = "FAILED",
                    processStart = data.processStartTime.toInt(),
                    totalProcessTime = data.totalProcessTime,
                    uniqueTag = data.uniqueTag,
                    onAllImagesLoaded = fn0(MultiImageInvoker()),
                    onImageClick = fn1(MultiImageIndexFunction()),
                    onImageLongClick = fn1(MultiImageCountFunction())
                )
            }
        } else {
            // The non-failed branch picks the tiles to show: COMPLETED uses real results, an empty
            // list gets placeholders whatever its status, and any other status shows the available
            // images up to the limit.
            val displayContentList = when {
                "COMPLETED" == multiImage.status -> {
                    // 完成状态下保存结果
                    data.creativeMsgDataContentMultiImage = multiImage
                    // COMPLETED：优先使用服务端的 numImages 作为上限
                    val actualMax = if (multiImage.numImages.isEmpty()) {
                        // numImages 为空时按配置上限截断
                        Math.min(contentList.size, ConfigHelper.getAigcMaxShowImagesCount())
                    } else {
                        // Example: numImages "3", 4 images and a config limit of 4 gives min(3, 4)
                        // = 3. With an empty numImages the 2 fallback is skipped, and the same 4
                        // images under that limit all show.
                        Math.min(maxShowCount, contentList.size)
                    }
                    contentList.take(actualMax)
                }
                contentList.isEmpty() -> {
                    // PROCESSING：没有图片，为多张图创建空 item
                    val count = maxShowCount.coerceIn(1, 10)
                    (1..count).map { CreativeMsgDataContentItem() }
                }
                else -> {
                    // PROCESSING：已有图片数据，直接展示
                    contentList.take(maxShowCount)
                }
            }

            if (displayContentList.isNotEmpty()) {
                component.listContainer.getSectionById(data.queryId)?.items?.forEach {
                    if (it is ThinkTextListItem) {
                        data.traceId = it.traceId
                    }
                }
                // A new adapter is built on every bind, so loadedCount, loadedPositions,
                // allImagesLoaded and the progress cache all start again from empty each time the
                // row is rebound.
                viewHolder.recyclerView.adapter = MultiImageAdapter(
                    displayContentList,
                    data,
                    component,
                    imageItemSize = dp2px(195),
                    imageItemHeight = dp2px(260),
                    processStatus = multiImage.status,
                    processStart = data.processStartTime.toInt(),
                    totalProcessTime = data.totalProcessTime,
                    uniqueTag = data.uniqueTag,
                    onAllImagesLoaded = fn0(CreativeMultiImageFunction(viewHolder, data)),
                    onImageClick = fn1(CreativeMultiImageIndexFunction(this, data, displayContentList, viewHolder)),
                    onImageLongClick = fn1(ChatListCreativeMultiImageCallback(data, this, viewHolder))
                )
                // 图片公开链接已下发且尚未标记时，记录上报的内容类型
                if( data.imagePublicUrl.isNotEmpty() && !data.lastTokenRender) {
                    // The flag makes this reporting happen once per item even though binds repeat.
                    data.lastTokenRender = true
                    val params: MutableMap<String, String> = PerfMonitorParamsHelper.getInstance().utMonitorParams
                    params["contentType"] = "creative_multi_image"
                }
            }
        }

    }

    /**
     * The status, timing values and tile list are fixed for the life of an adapter instance; a
     * status change reaches the tiles only through the new adapter setImages installs.
     */
    class MultiImageAdapter(
        val contentList: List<CreativeMsgDataContentItem>,
        private val data: ChatListCreativeMultiImageItem,
        private val component: ListComponent,
        private val imageItemSize: Int,
        private val imageItemHeight: Int,
        private val processStatus: String,
        private val processStart: Int,
        private val totalProcessTime: Int,
        private val uniqueTag: String,
        val onAllImagesLoaded: () -> Unit,
        private val onImageClick: (Int) -> Unit,
        private val onImageLongClick: (Int) -> Unit
    ) : RecyclerView.Adapter<MultiImageAdapter.ImageViewHolder>() {

        /** Image click / long-click bodies (the MultiImage*ClickListener pieces call them); only completed images react. */
        companion object {
            @JvmStatic
            fun handleImageClick(isCompleted: Boolean, adapter: MultiImageAdapter, position: Int, view: View?) {
                // The view argument is not used. Taps on tiles that are still processing or failed
                // are ignored.
                if (isCompleted) {
                    adapter.onImageClick(position)
                }
            }

            @JvmStatic
            fun handleImageLongClick(isCompleted: Boolean, adapter: MultiImageAdapter, position: Int, view: View?): Boolean {
                // This always returns true, so the long press is consumed even when the tile is
                // not completed.
                if (isCompleted) {
                    adapter.onImageLongClick(position)
                }
                return true
            }
        }

        /**
         * This rises only when loadedPositions gains a new index, so it equals that set's size and
         * is compared with contentList.size to detect completion.
         */
        var loadedCount = 0

        /** 已计入 loadedCount 的图片位置，同一位置重复加载只计一次 */
        private val loadedPositions = mutableSetOf<Int>()

        // 标记是否已经处理过所有图片加载完成
        private var allImagesLoaded = false

        /** 缓存图片加载完成前的进度状态（status + 已经经过的耗时秒数），用于 RecyclerView 滚动回收后恢复 */
        private val processLayoutCache = mutableMapOf<Int, ProcessLayoutCacheEntry>()

        /**
         * Status is kept with the elapsed seconds so that a PROCESSING bind can skip an entry
         * saved under another status.
         */
        data class ProcessLayoutCacheEntry(
            val status: String,
            val elapsedTimeSec: Int
        )

        @MpaasClassInfo(
            BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
            ExportJarName = "api",
            Level = "product",
            Product = "默认业务"
        )
        /**
         * The animation player is created lazily, at most once per holder, and kept across rebinds
         * of that holder.
         */
        class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val itemRootView: RoundCornerFrameLayout = itemView.findViewById(R.id.chat_list_creative_multi_image_item_root)
            val imageView: FitWidthHeightImageView = itemView.findViewById(R.id.chat_list_creative_multi_image_item_view)
            val processLayout: ProcessLayout = itemView.findViewById(R.id.chat_list_creative_multi_image_item_process)
            var marsPlayer: MarsNativePlayer? = null

            /** 当前 ViewHolder 在 Adapter 中绑定的位置，-1 表示尚未绑定 */
            var boundPosition: Int = RecyclerView.NO_POSITION

            /** 绑定时记录的系统时间戳（毫秒），用于 onViewRecycled 计算已经经过的时间 */
            var processBindTime: Long = 0L

            /** 绑定时记录的初始耗时（秒），复用缓存或 processStart，用于 onViewRecycled 累加计算 */
            var initialProcessStart: Int = 0
        }

        /**
         * Repeated calls are no-ops, so the full rebind this triggers cannot start another notify.
         * That rebind takes the COMPLETED branch with allImagesLoaded true and hides the progress
         * and animation.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setAllImagesLoadedAndNotify() {
            if (!allImagesLoaded) {
                allImagesLoaded = true
                // 刷新全部 item，隐藏进度与动画
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return contentList.size
        }

        /**
         * The 12 dp corner radius is applied only when the inflated root is a
         * RoundCornerFrameLayout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.biz_chat_creative_multi_image_item, parent, false)
            if (view is RoundCornerFrameLayout) {
                view.setRadius(dp2px(12f))
            }
            return ImageViewHolder(view)
        }

        /**
         * The player is built synchronously, but it is attached and played only when
         * initialisation completes, which is asynchronous. An init error is ignored, so the player
         * then stays unattached. The asset chosen depends on whether the UI mode is LIGHT.
         */
        fun initMarsInItem(holder: ImageViewHolder) {
            if (holder.marsPlayer == null) {
                val builder = if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
                    MarsNativeBuilder("leopard", "assets://creative_image_scan_light")
                } else {
                    MarsNativeBuilder("leopard", "assets://creative_image_scan")
                }

                builder.repeatCount = -1
                builder.showPlaceHolderFirst = true

                holder.marsPlayer = builder.build(holder.itemRootView.context)

                builder.initPlayer(object : CommonInitCallback {
                    override fun onInitCompleted() {
                        if (holder.marsPlayer != null) {
                            // A View can have only one parent and addView throws if it already has
                            // one, so the player is first removed from any other parent.
                            if (holder.marsPlayer!!.parent == null) {
                                holder.itemRootView.addView(holder.marsPlayer)
                            } else {
                                // 动画已挂在其他父布局上时，先移除再添加到当前 item，防止重复添加
                                if (holder.marsPlayer!!.parent != holder.itemRootView) {
                                    (holder.marsPlayer!!.parent as ViewGroup).removeView(holder.marsPlayer)
                                    holder.itemRootView.addView(holder.marsPlayer)
                                }
                            }

                            holder.marsPlayer?.visibility = View.VISIBLE
                            holder.marsPlayer?.play()
                        }
                    }

                    override fun onInitError(type: String, msg: String) {
                    }
                })
            } else {
                // 动画已创建过：若挂在其他父布局上，先移除再添加到当前 item
                if (holder.marsPlayer?.parent != null) {
                    // An existing player is moved here only when it is attached to some other
                    // parent; otherwise it is just made visible and played where it is.
                    if (holder.marsPlayer?.parent != holder.itemRootView) {
                        (holder.marsPlayer?.parent as ViewGroup).removeView(holder.marsPlayer)
                        holder.itemRootView.addView(holder.marsPlayer)
                    }
                }

                holder.marsPlayer?.visibility = View.VISIBLE

                holder.marsPlayer?.play()
            }
        }

        /**
         * The long side is set to imageItemHeight and the short side is scaled, with a minimum of
         * 100 dp. At density 3, maxSide is 780 and minSide 300: a 1024×512 source gives 780×390,
         * and a 400×1600 source gives 195, raised to 300, by 780. A zero or negative size leaves
         * the default size unchanged.
         */
        fun resizeMultiImage(imageView: FitWidthHeightImageView, sourceWidth: Int, sourceHeight: Int) {
            if (sourceWidth > 0 && sourceHeight > 0) {
                // 长边固定为 imageItemHeight，短边按比例缩放且不小于 100dp
                val maxSide = imageItemHeight
                val minSide = dp2px(100f).toInt()
                val targetWidth: Int
                val targetHeight: Int
                if (sourceWidth == sourceHeight) {
                    targetWidth = maxSide
                    targetHeight = maxSide
                } else if (sourceWidth > sourceHeight) {
                    targetWidth = maxSide
                    targetHeight = maxOf(sourceHeight * maxSide / sourceWidth, minSide)
                } else {
                    targetWidth = maxOf(sourceWidth * maxSide / sourceHeight, minSide)
                    targetHeight = maxSide
                }
                imageView.setMaxSize(targetWidth, targetHeight)
                imageView.setImageSize(targetWidth, targetHeight)
                val layoutParams = imageView.layoutParams
                layoutParams.width = targetWidth
                layoutParams.height = targetHeight
                imageView.layoutParams = layoutParams
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        /**
         * Each bind first resets the placeholder, size and scale, so a recycled holder never shows
         * the previous tile's image or proportions. Only COMPLETED tiles load an image, and clicks
         * and long presses are routed through the companion handlers with the completed flag.
         */
        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            val item = contentList[position]

            // 记录当前绑定的位置，用于 onViewRecycled 时保存 processLayout 状态
            holder.boundPosition = position

            // 设置图片的 transitionName
            holder.imageView.transitionName = item.fileId + data.itemId

            // 设置默认背景
            holder.imageView.setImageResource(R.drawable.bg_chat_creative_view)

            // 设置图片尺寸
            holder.imageView.setMaxSize(imageItemSize, imageItemHeight)
            holder.imageView.setImageSize(imageItemSize, imageItemHeight)
            // 设置布局参数
            val layoutParams = holder.imageView.layoutParams
            layoutParams.width = imageItemSize
            layoutParams.height = imageItemHeight
            holder.imageView.layoutParams = layoutParams
            // 设置为 centerCrop 模式，保持宽高比且填满区域
            holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            // 控制进度条
            if (TextUtils.equals(processStatus, "COMPLETED")) {
                // COMPLETED：图片全部加载完成或历史消息时隐藏进度，否则继续显示进度
                if (allImagesLoaded) {
                    holder.processLayout.visibility = View.GONE
                    holder.marsPlayer?.stop()
                    holder.marsPlayer?.visibility = View.GONE
                } else if (data.history) {
                    // 历史消息不播放
                    holder.processLayout.visibility = View.GONE
                } else {
                    // 优先使用本地缓存的进度（刷新或滚动恢复），兜底用 processStart，并封顶不超过总耗时
                    val cacheEntry = processLayoutCache[position]
                    // Here any cached entry is reused whatever its status, capped at the total
                    // time. Example: cached 30 s with a total of 20 s starts at 20.
                    val initial = if (cacheEntry != null) {
                        minOf(cacheEntry.elapsedTimeSec, totalProcessTime)
                    } else {
                        processStart
                    }
                    // 记录绑定时间戳和初始耗时，用于 onViewRecycled 累加计算
                    holder.processBindTime = System.currentTimeMillis()
                    holder.initialProcessStart = initial
                    holder.processLayout.start(initial, totalProcessTime, uniqueTag)
                    holder.processLayout.visibility = View.VISIBLE
                    initMarsInItem(holder)
                    holder.marsPlayer?.visibility = View.VISIBLE
                }
            } else if (TextUtils.equals(processStatus, "PROCESSING")) {
                // PROCESSING：优先使用本地缓存的进度（刷新或滚动恢复），兜底用 processStart，并封顶不超过总耗时
                val cacheEntry = processLayoutCache[position]
                // Only an entry saved while PROCESSING is reused; otherwise the server-supplied
                // processStart is used.
                val initial = if (cacheEntry != null && "PROCESSING" == cacheEntry.status) {
                    minOf(cacheEntry.elapsedTimeSec, totalProcessTime)
                } else {
                    processStart
                }
                // 记录绑定时间戳和初始耗时，用于 onViewRecycled 累加计算
                holder.processBindTime = System.currentTimeMillis()
                holder.initialProcessStart = initial
                holder.processLayout.start(initial, totalProcessTime, uniqueTag)
                initMarsInItem(holder)
            } else {
                // Failed and unknown statuses stop and hide both the progress and the animation.
                holder.processLayout.stop()
                holder.processLayout.visibility = View.GONE
                holder.marsPlayer?.stop()
                holder.marsPlayer?.visibility = View.GONE
            }

            // 加载图片
            val isCompleted = TextUtils.equals(processStatus, "COMPLETED")
            if (isCompleted) {
                // The URL falls back to fileId and then to a fixed non-empty string, so the loader
                // is always called and always reports back for this position.
                var imageUrl = item.fileUrl

                if (TextUtils.isEmpty(imageUrl)) {
                    // 降级：使用 fileId
                    imageUrl = item.fileId
                }
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "url_empty"
                }

                // ImageUtils reports through APImageDownLoadCallback, possibly off the main thread,
                // so the counting and resizing are posted to the image view.
                ImageUtils.loadImage(imageUrl, getDrawable(R.drawable.bg_chat_creative_view), holder.imageView, object : APImageDownLoadCallback {
                    override fun onProcess(sourcePath: String?, progress: Int) {
                    }

                    override fun onError(rsp: APImageDownloadRsp?, e: Exception?) {
                        // A failed load still counts toward completion, so one broken image cannot
                        // block onAllImagesLoaded.
                        holder.imageView.post {
                            // 加载失败，仍然计入已加载数量（防止阻塞）
                            if (loadedPositions.add(position)) loadedCount++

                            // 所有图片加载完成（成功或失败）
                            if (loadedCount == contentList.size) {
                                onAllImagesLoaded()
                            }
                        }
                    }

                    // The drawable is read on the callback thread, and all view work and counting
                    // happen inside the post, which runs on the UI thread.
                    override fun onSucc(rsp: APImageDownloadRsp?) {
                        val resource = rsp?.drawable
                        holder.imageView.post {
                            // 按原图比例调整尺寸
                            if (resource != null && holder.boundPosition == position) {
                                resizeMultiImage(holder.imageView, resource.intrinsicWidth, resource.intrinsicHeight)
                            }
                            if (loadedPositions.add(position)) loadedCount++

                            // 所有图片加载完成
                            if (loadedCount == contentList.size) {
                                onAllImagesLoaded()
                            }
                        }
                    }
                })
            }

            // 点击事件（只对已完成的图片有效）
            setOnClickListenerWithDebounce(holder.imageView, MultiImageClickListener(isCompleted, this, position))

            // 长按事件（只对已完成的图片有效）
            setOnLongClickListenerWithEvent(holder.imageView, MultiImageLongClickListener(isCompleted, this, position))
        }

        /**
         * The elapsed time is saved so that a tile scrolled away and rebound within the same
         * adapter continues its progress. The animation is stopped, hidden and detached before the
         * holder is reused.
         */
        override fun onViewRecycled(holder: ImageViewHolder) {
            super.onViewRecycled(holder)

            // 回收前保存已经经过的耗时到缓存中
            // 这样在 RecyclerView 滚动导致 ViewHolder 回收时，不丢失进度信息
            val pos = holder.boundPosition
            // NO_POSITION is -1, so a holder that was never bound saves nothing.
            if (pos >= 0) {
                if (TextUtils.equals(processStatus, "PROCESSING") ||
                    (TextUtils.equals(processStatus, "COMPLETED") && !allImagesLoaded && !data.history)) {
                    // 计算已经经过的秒数：绑定时的耗时 + 从绑定到回收的时间差
                    // initialProcessStart 在 onBindViewHolder 中记录，优先复用上次缓存值
                    val elapsed = holder.initialProcessStart +
                            ((System.currentTimeMillis() - holder.processBindTime) / 1000).toInt()
                    processLayoutCache[pos] = ProcessLayoutCacheEntry(
                        processStatus,
                        minOf(elapsed, totalProcessTime)  // 封顶不超过总耗时
                    )
                } else if (TextUtils.equals(processStatus, "COMPLETED") && (allImagesLoaded || data.history)) {
                    // Finished tiles store a zero COMPLETED entry. A later PROCESSING bind skips
                    // it because of that bind's status check.
                    processLayoutCache[pos] = ProcessLayoutCacheEntry(
                        "COMPLETED",
                        0
                    )
                }
            }

            holder.marsPlayer?.stop()
            holder.marsPlayer?.visibility = View.GONE
            // 将动画从父布局中移除
            if (holder.marsPlayer?.parent != null) {
                (holder.marsPlayer?.parent as? ViewGroup)?.removeView(holder.marsPlayer)
            }
        }

    }

    /**
     * The menu's options depend on the scene: the main chat gets save, quote, video and image
     * change, and other scenes get save only. Share is appended last when the section is complete,
     * the item did not come from share-back, and the scene is the main chat. The listener captures
     * the full cached content list, not the truncated displayed one, together with the item at the
     * pressed position.
     */
    fun initCreativeMultiImagePopWithResultView(
        viewHolder: ViewHolder,
        data: ChatListCreativeMultiImageItem,
        position: Int
    ) {
        val pop: SecondaryInteractionPopupHelper? = SecondInterPopupInstance.getInstance(viewHolder.recyclerView.context)
        val contentList = data.creativeMsgDataContentMultiImage?.contentList ?: emptyList()
        // getOrNull gives null when the position is beyond the cached list or nothing has been
        // cached yet.
        val contentItem = contentList.getOrNull(position)
        val secondaryInteractionOptionList = arrayListOf<SecondaryInteractionOptionItem>()
        if (component.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
            secondaryInteractionOptionList.add(SecondaryInteractionOptionItem("image_save","保存", R.drawable.icon_popview_downloader))
            secondaryInteractionOptionList.add(SecondaryInteractionOptionItem("image_quote","追问", R.drawable.icon_text_pop_ask))
            secondaryInteractionOptionList.add(
                SecondaryInteractionOptionItem("image_video","动起来", R.drawable.icon_creative_video)
            )
            val imageChangeOption = ConfigUtils.getCreativeInteractiveButtonName("image")
            var imageChangeName = "指尖改图"
            if(imageChangeOption != null){
                // The default label is kept both when no config object exists and when its
                // shortName is null.
                imageChangeName = imageChangeOption.getString("shortName") ?: "指尖改图"
            }
            secondaryInteractionOptionList.add(
                SecondaryInteractionOptionItem("image_change",imageChangeName, R.drawable.icon_graffiti)
            )
        } else {
            secondaryInteractionOptionList.add(SecondaryInteractionOptionItem("image_save","保存", R.drawable.icon_popview_downloader))
        }

        // 检查当前section是否已完成，如果完成则添加分享选项
        if (isCurrentSectionComplete(data.queryId) && data.fromSource != FromSource.SHARE_BACK.value &&
            component.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
            logger.info("queryId: ${data.queryId} is already completed")
            // 分享选项放在最后
            secondaryInteractionOptionList.add(
                SecondaryInteractionOptionItem("image_share","分享", R.drawable.ic_image_share)
            )
        }

        // Both calls are skipped if no popup instance exists, and then no menu appears.
        pop?.initPopup(secondaryInteractionOptionList)
        pop?.setOnItemSelectedListener(fn1(MultiImageOptionFunction(this, pop, viewHolder, data, contentItem, position, contentList)))
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: ChatListCreativeMultiImageItem,
        position: Int,
        payloads: List<Any>?
    ) {
        val hasImageItem = hasImageItem(data)
        // The time budget is set on the item before setImages, which passes it into the new
        // adapter. Whether the section holds a user image picks the value.
        data.totalProcessTime = ConfigHelper.getImageTimeDuring(hasImageItem)
        logger.info("multiImageDelegate onBindViewHolder start queryId=${data.queryId}")
        // The query id is stored as a view tag so that code walking the list's views can find
        // which query a row belongs to.
        viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, data.queryId)
        bindRecommend(viewHolder, data)

        val multiImage = JsonUtil.getObject(data.content, CreativeMsgDataContentMultiImage::class.java)
        // The render-completed callback runs only when the JSON parses and a COMPLETED result has
        // already been cached on the item, that is, on a bind after the first completed one.
        if (multiImage != null && data.creativeMsgDataContentMultiImage != null) {
            data.section?.renderer?.onRenderCompleted(data)
            if (data.firstRender) {
                data.firstRender = false
            }
            ((data.parentNode as? DefaultSection)?.items?.forEach {
                if (it is UserImageItem) {
                    val images = it.images
                    if (images.isNotEmpty()) {
                        data.sourceWidth = images[images.size - 1].sourceWidth
                        data.sourceHeight = images[images.size - 1].sourceHeight
                    }
                }
            })
        }
        setImages(viewHolder, data)
    }

    /**
     * An open popup means this tap only closes it, so a tap right after a long press dismisses the
     * menu instead of opening the preview. position must be a valid index into contentList,
     * because contentList[position] is read directly below.
     */
    fun openPreview(
        data: ChatListCreativeMultiImageItem,
        contentList: List<CreativeMsgDataContentItem>,
        position: Int,
        viewHolder: ViewHolder
    ) {
        val pop: SecondaryInteractionPopupHelper? = SecondInterPopupInstance.getInstance(viewHolder.recyclerView.context)
        if (pop != null && pop.isShowing) {
            val pop: SecondaryInteractionPopupHelper? = SecondInterPopupInstance.getInstance(viewHolder.recyclerView.context)
            pop?.dismiss()
            return
        }

        val imageList = contentList.map { item ->
            ImageInfo().apply {
                // An empty fileUrl falls back to fileId, the same order the adapter uses when
                // loading.
                imageUrl = if (item.fileUrl.isNotEmpty()) item.fileUrl else item.fileId
                imageCloudId = item.fileId
                sourceWidth = data.sourceWidth
                sourceHeight = data.sourceHeight
                creativeId = data.creativeId
                queryId = data.queryId
                traceId = data.traceId
                sessionId = data.sessionId
                sceneCode = data.sceneCode
            }
        }

        val refChatContent = RefChatContent().apply {
            itemId = ""
            this.queryId = data.queryId
            this.sessionId = data.sessionId
            source = "query"
            attachmentList = contentList.map { item ->
                RefAttachment().apply {
                    fileId = item.fileId
                    fileUrl = item.fileUrl
                }
            }.toMutableList() as ArrayList<RefAttachment>
        }

        // 主会话使用完整模式，其他场景仅支持下载
        var style = PreviewStyle.STYLE_FULL.value
        // The main chat gets the full preview style, and every other scene gets download only.
        if (component.scene != ComponentScene.SCENE_MAIN_CHAT.scene) {
            style = PreviewStyle.STYLE_ONLY_DOWNLOAD.value
        }

        // The tile's image view serves as the transition source; if the tile is not laid out, the
        // whole strip is used instead.
        val targetView = viewHolder.recyclerView.findViewHolderForAdapterPosition(position)?.itemView
            ?.findViewById<View>(R.id.chat_list_creative_multi_image_item_view)
            ?: viewHolder.recyclerView

        val hostLifecycleOwner = component.componentContext.lifecycleOwner
        val hostFragment = hostLifecycleOwner as? Fragment
        // Results come back through the Fragment only in the main chat with a Fragment host;
        // otherwise the plain multi-photo preview is used.
        if (component.scene == ComponentScene.SCENE_MAIN_CHAT.scene && hostFragment != null) {
            val launchExtras = GraffitiPreviewParams.buildLaunchMap(
                true,
                true,
                data.itemId,
                position,
                GraffitiSource.AIGC_IMAGE.value,
                true
            )
            PhotoHelper.previewPhotoForGraffitiResult(
                ArrayList(imageList),
                position,
                hostFragment,
                contentList[position].fileId + data.itemId,
                contentList[position].fileId,
                targetView,
                JsonUtil.toJson(refChatContent),
                true,
                style,
                launchExtras
            )
            return
        }

        PhotoHelper.previewMultiPhoto(
            ArrayList(imageList),
            position,
            viewHolder.recyclerView.context,
            contentList[position].fileId + data.itemId,
            contentList[position].fileId,
            targetView,
            refChatContent = JsonUtil.toJson(refChatContent),
            needWatermark = true,
            style = style,
            graffitiParamsExtras = if (component.scene == ComponentScene.SCENE_MAIN_CHAT.scene) {
                GraffitiPreviewParams.extrasGraffitiPreviewUnabled()
            } else {
                null
            }
        )
    }

    /**
     * Unlike openPreview, an open popup is dismissed and the preview still opens. It always uses
     * the full style and, with a Fragment host in the main chat, asks the preview to enter editing
     * mode at once.
     */
    fun openPreviewForGraffiti(
        data: ChatListCreativeMultiImageItem,
        contentList: List<CreativeMsgDataContentItem>,
        position: Int,
        viewHolder: ViewHolder
    ) {
        val pop: SecondaryInteractionPopupHelper? = SecondInterPopupInstance.getInstance(viewHolder.recyclerView.context)
        if (pop != null && pop.isShowing) {
            SecondInterPopupInstance.getInstance(viewHolder.recyclerView.context)?.dismiss()
        }

        val imageList = contentList.map { item ->
            ImageInfo().apply {
                imageUrl = if (item.fileUrl.isNotEmpty()) item.fileUrl else item.fileId
                imageCloudId = item.fileId
                sourceWidth = data.sourceWidth
                sourceHeight = data.sourceHeight
                creativeId = data.creativeId
                queryId = data.queryId
                traceId = data.traceId
                sessionId = data.sessionId
                sceneCode = data.sceneCode
            }
        }

        val refChatContent = RefChatContent().apply {
            itemId = ""
            this.queryId = data.queryId
            this.sessionId = data.sessionId
            source = "query"
            attachmentList = contentList.map { item ->
                RefAttachment().apply {
                    fileId = item.fileId
                    fileUrl = item.fileUrl
                }
            }.toMutableList() as ArrayList<RefAttachment>
        }

        val targetView = viewHolder.recyclerView.findViewHolderForAdapterPosition(position)?.itemView
            ?.findViewById<View>(R.id.chat_list_creative_multi_image_item_view)
            ?: viewHolder.recyclerView

        val hostLifecycleOwner = component.componentContext.lifecycleOwner
        val hostFragment = hostLifecycleOwner as? Fragment
        // A missing Fragment host or another scene falls back to a normal preview with editing
        // disabled, so no result can come back.
        if (hostFragment == null || component.scene != ComponentScene.SCENE_MAIN_CHAT.scene) {
            PhotoHelper.previewMultiPhoto(
                ArrayList(imageList),
                position,
                viewHolder.recyclerView.context,
                contentList[position].fileId + data.itemId,
                contentList[position].fileId,
                targetView,
                refChatContent = JsonUtil.toJson(refChatContent),
                needWatermark = true,
                style = PreviewStyle.STYLE_FULL.value,
                graffitiParamsExtras = GraffitiPreviewParams.extrasGraffitiPreviewUnabled()
            )
            return
        }

        val launchExtras = GraffitiPreviewParams.buildLaunchMap(
            true,
            true,
            data.itemId,
            position,
            GraffitiSource.CHAT_ENTRY.value,
            true
        ).apply {
            // This flag is added only on this path; openPreview's launch map does not carry it.
            put("autoEnterGraffiti", "true")
        }

        PhotoHelper.previewPhotoForGraffitiResult(
            ArrayList(imageList),
            position,
            hostFragment,
            contentList[position].fileId + data.itemId,
            contentList[position].fileId,
            targetView,
            JsonUtil.toJson(refChatContent),
            true,
            PreviewStyle.STYLE_FULL.value,
            launchExtras
        )
    }

    /**
     * 判断当前section是否已完成
     */
    private fun isCurrentSectionComplete(queryId: String?): Boolean {
        // A null query id is looked up as "", and a missing section counts as not complete.
        val section = component.listContainer.getSectionById(queryId ?: "")
        return section != null && SectionHelper.isSectionCompleteAndHasFooter(section)
    }

}
