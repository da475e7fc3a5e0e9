/*
 * Renders a row of creative action buttons under an image message in the chat list and turns taps
 * on them into either sent chat messages or navigation. onBindViewHolder picks which buttons show
 * from three inputs: whether the related image content is in graffiti mode, whether that graffiti
 * comes from a source that gets an advanced-prompt button, and whether the image component
 * currently holds more than one image. Message actions build a message through the list
 * component's creative manager, add one TextContent that quotes the item's query and session, and
 * send it through listUnit. Route actions open the creative page or the graffiti preview instead.
 * Per-item state lives on the CreativeInteractiveItem and survives rebinds of recycled holders:
 * the cached prompt texts, the advanced-prompt loading and requested flags, and the last edit
 * label.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.rpc.model.RefAttachment
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.list.IMultiImageComponent
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.ui.GraffitiPreviewParams
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.ui.PhotoHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.widget.InteractiveFleetingTextView
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ConfigUtils
import com.pelrilia.leopard.utils.InternalStorageHelper
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.SpUserUtil
import com.pelrilia.leopard.chat.list.currentImageListCount
import com.pelrilia.leopard.callbacks4.CreativeInteractiveClickListener
import com.pelrilia.leopard.callbacks4.CreativeInteractiveClickListener2
import com.pelrilia.leopard.callbacks4.CreativeInteractiveClickListener3
import com.pelrilia.leopard.callbacks4.CreativeInteractiveHolderClickListener
import com.pelrilia.leopard.callbacks4.CreativeInteractiveItemClickListener
import com.pelrilia.leopard.callbacks4.CreativeInteractiveItemClickListener2
import com.pelrilia.leopard.callbacks4.CreativeInteractiveRunnable
import com.pelrilia.leopard.callbacks4.CreativeInteractiveRunnable2
import com.pelrilia.leopard.callbacks4.CreativeInteractiveTaskRunnable
import com.pelrilia.leopard.callbacks4.InteractiveMapFunction
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChatListCreativeInteractiveViewDelegate(private val listUnit: ListComponent): ItemViewDelegate<CreativeInteractiveItem, ChatListCreativeInteractiveViewDelegate.ViewHolder> {
    private val logger = ServiceLoader
        .findGlobalService(Logger::class)
        .tag("ChatListCreativeImageViewDelegate")
    companion object {
        /** 涂鸦功能是否已被点击标记 */
        private const val SP_KEY_GRAFFITI_CLICKED = "sp_key_graffiti_clicked"

        // The callbacks4 pieces are Java Function classes; this cast hands them on as the Kotlin function type.
        @Suppress("UNCHECKED_CAST")
        private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit

        // Public static entry points that take the delegate as an explicit first argument and
        // forward to its private handlers. This lets code outside the class trigger those handlers
        // when it holds an instance. Their View parameters are accepted but not passed on.
        @JvmStatic fun onInterpretImageClick(d: ChatListCreativeInteractiveViewDelegate, data: CreativeInteractiveItem, view: View) = d.onInterpretClick(data)
        @JvmStatic fun onAnimateImageClick(d: ChatListCreativeInteractiveViewDelegate, data: CreativeInteractiveItem, viewHolder: ViewHolder, view: View) =
            d.onAnimateClick(viewHolder, data)
        @JvmStatic fun onEditImageClick(d: ChatListCreativeInteractiveViewDelegate, data: CreativeInteractiveItem, viewHolder: ViewHolder, view: View) =
            d.onEditClick(viewHolder, data)
        @JvmStatic fun onInteractiveClick(d: ChatListCreativeInteractiveViewDelegate, data: CreativeInteractiveItem, view: View) = d.onCreateWorldClick(data)
        @JvmStatic fun onInteractiveItemClick(d: ChatListCreativeInteractiveViewDelegate, data: CreativeInteractiveItem, view: View) = d.onImgToMusicClick(data)
        @JvmStatic fun onAdvancePlayClick(d: ChatListCreativeInteractiveViewDelegate, viewHolder: ViewHolder, data: CreativeInteractiveItem, view: View) =
            d.onAdvancePlayButtonClick(viewHolder, data)
        // The mode string is forwarded unchanged to animateImageRoute, which writes it into the
        // route params as creativeMode. These two wrappers differ only in that string.
        @JvmStatic fun routeAnimateVideo(d: ChatListCreativeInteractiveViewDelegate, data: CreativeInteractiveItem) = d.animateImageRoute(data, "video")
        @JvmStatic fun routeEditImage(d: ChatListCreativeInteractiveViewDelegate, data: CreativeInteractiveItem) = d.animateImageRoute(data, "image")
        @JvmStatic fun openGraffitiForEdit(d: ChatListCreativeInteractiveViewDelegate, data: CreativeInteractiveItem) = d.openGraffitiFromCreative(data)
        // Writes the creative-page route parameters into the caller's map in place. The tracking
        // ids come from the UserImageItem, and the three image fields come from the single chosen
        // image. The whole list is serialized to a JSON string under imgList, with fixed "no" for
        // needAppendImage. Existing keys with the same names are overwritten.
        @JvmStatic fun fillRouteParams(imageContent: UserImageItem, image: ImageContent, imageList: ArrayList<ImageContent>, creativeMode: String, it: MutableMap<String, String>): Any {
            it["queryId"] = imageContent.queryId
            it["sessionId"] = imageContent.sessionId
            it["traceId"] = imageContent.traceId
            it["sceneCode"] = imageContent.sceneCode
            it["cloudId"] = image.imageCloudId
            it["imgUrl"] = image.imagePublicUrl
            it["imgPath"] = image.imageSourcePath
            it["imgList"] = JSON.toJSONString(imageList)
            it["needAppendImage"] = "no"
            it["creativeMode"] = creativeMode
            // The declared result type is Any, so returning Unit explicitly gives callers a value
            // while the real output is the mutated map.
            return Unit
        }
    }

    /**
     * Sends the image-interpretation request as a chat message. Every message-sending handler here
     * follows the same order: create the message, build a quote of the item, attach the quote's
     * images, add the text, set the monitor params, send, notify the manager, then switch the
     * input panel state.
     */
    private fun onInterpretClick(data: CreativeInteractiveItem) {
        logger.info("btnInterpretImage click")
        // The !! requires chatListCreativeManager to be set whenever this button can be tapped; if
        // it is null, this line throws before anything is sent.
        val manager = listUnit.chatListCreativeManager!!
        val creationType = CreationType.TYPE_EXPLAIN_IMAGE
        val message = manager.createMessage(data, creationType, "query", data.sceneCode)
        // The quote ties the new text back to the original query and session, so the sent message
        // refers to this item rather than standing alone.
        val quote = Content.Quote().apply {
            queryId = data.queryId
            sessionId = data.sessionId
            this.creationType = creationType
            source = "query"
        }
        // Fills the quote's attachments from the item for this creation type. This happens before
        // the quote is placed in the TextContent, so the content carries the filled quote.
        manager.fillCreativeInteractiveQuoteAttachments(quote, data, creationType)
        message.contents.add(TextContent().apply {
            text = "图片解读"
            this.creationType = creationType
            this.quote = quote
            from = "mainChat"
        })
        // These keys are written into a shared singleton map just before sending. Each handler
        // overwrites inputType and querySource with its own values.
        PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "sysRecommend"
        PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = "ImageInterpret"
        listUnit.sendMessage(message)
        // Runs only after sendMessage, and uses the safe call, so a missing manager at this point
        // skips the notification instead of throwing.
        listUnit.chatListCreativeManager?.notifyImageCreative(data.queryId)
        listUnit.inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
    }

    /**
     * The behaviour depends on the graffiti flag. In graffiti mode the handler sends a draw-out
     * message and returns early, so no click SPM is reported. Otherwise it routes to the creative
     * page in video mode and then reports the click.
     */
    private fun onAnimateClick(viewHolder: ViewHolder, data: CreativeInteractiveItem) {
        logger.info("btnAnimateImage click")
        // Null relativeImageContent or a false graffiti flag both count as the normal,
        // non-graffiti mode.
        val isInAdvancedMode = data.relativeImageContent?.graffiti == true
        if (isInAdvancedMode) {
            // 发送"画出来"消息（TYPE_DRAW）
            val manager = listUnit.chatListCreativeManager!!
            val creationType = CreationType.TYPE_DRAW
            val message = manager.createMessage(data, creationType, "query", data.sceneCode)
            val quote = Content.Quote().apply {
                queryId = data.queryId
                sessionId = data.sessionId
                this.creationType = creationType
                source = "query"
            }
            manager.fillCreativeInteractiveQuoteAttachments(quote, data, creationType)
            message.contents.add(TextContent().apply {
                text = "画出来"
                this.creationType = creationType
                this.quote = quote
                from = "mainChat"
            })
            PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "sysRecommend"
            PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = "ImageDrawOut"
            listUnit.sendMessage(message)
            listUnit.chatListCreativeManager?.notifyImageCreative(data.queryId)
            listUnit.inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
            return
        } else {
            // With the keyboard already closed, the route opens at once. Otherwise the keyboard is
            // asked to close first, and the follow-up work is deferred by 300 ms on the button's
            // message queue.
            if (KeyboardWatcher.instance.keyboardClosed) {
                animateImageRoute(data, "video")
            } else {
                listUnit.componentContext.findService(InputPanelControl::class)?.onSwitchKeyBoardState(false)
                // The runnable captures this delegate and the item, not the holder, so a later
                // rebind of the holder does not change which item it acts on.
                viewHolder.btnAnimateImage.postDelayed(CreativeInteractiveTaskRunnable(this, data), 300)
            }
        }
        // Reached only on the non-graffiti path, both when the route ran immediately and when it
        // was deferred.
        val spmParams = HashMap<String, String>()
        spmParams["queryId"] = data.queryId
        spmParams["serverTraceId"] = data.traceId
        LPSpmUtil.click("a5053.b126268.c418352.d640173", spmParams)
    }

    /**
     * Graffiti mode sends an erase message. Otherwise the current image count decides: with more
     * than one image the creative page opens in image mode, and with one or no image the graffiti
     * editor opens.
     */
    private fun onEditClick(viewHolder: ViewHolder, data: CreativeInteractiveItem) {
        logger.info("btnEditImage click")
        val isInAdvancedMode = data.relativeImageContent?.graffiti == true
        if (isInAdvancedMode) {
            // 发送"擦除"消息
            sendEraseMessage(data)
        } else {
            // 普通模式：多图跳转创意页，单图打开涂鸦
            val imageComponent = listUnit.componentContext.findService(IMultiImageComponent::class)
            // The count comes from the image component service, not from the item. A missing
            // component yields null, which the == true check below treats as single-image.
            val isMultiImage = imageComponent?.let { it.currentImageListCount > 1 }
            if (isMultiImage == true) {
                if (KeyboardWatcher.instance.keyboardClosed) {
                    animateImageRoute(data, "image")
                } else {
                    listUnit.componentContext.findService(InputPanelControl::class)?.onSwitchKeyBoardState(false)
                    viewHolder.btnEditImage.postDelayed(CreativeInteractiveRunnable(this, data), 300)
                }
            } else {
                // Persists that the graffiti entry has been used. onBindViewHolder reads the same
                // key and keeps the new badge hidden from then on. The holder's badge is hidden
                // here as well, so the change shows without waiting for a rebind.
                SpUserUtil.putBoolean(SP_KEY_GRAFFITI_CLICKED, true)
                viewHolder.ivEditNewBadge.visibility = View.GONE
                if (KeyboardWatcher.instance.keyboardClosed) {
                    openGraffitiFromCreative(data)
                } else {
                    listUnit.componentContext.findService(InputPanelControl::class)?.onSwitchKeyBoardState(false)
                    viewHolder.btnEditImage.postDelayed(CreativeInteractiveRunnable2(this, data), 300)
                }
            }
        }
    }

    /**
     * Thin logging wrapper; the message is built in sendCreateWorldMessage.
     */
    private fun onCreateWorldClick(data: CreativeInteractiveItem) {
        logger.info("btnCreateWorld click")
        sendCreateWorldMessage(data)
    }

    /**
     * Thin logging wrapper; the message is built in sendImageToMusicMessage.
     */
    private fun onImgToMusicClick(data: CreativeInteractiveItem) {
        logger.info("btnImgToMusic click")
        sendImageToMusicMessage(data)
    }

    /**
     * Thin logging wrapper; the click guards live in handleAdvancedPromptClick.
     */
    private fun onAdvancePlayButtonClick(viewHolder: ViewHolder, data: CreativeInteractiveItem) {
        logger.info("btnAdvancePlay click")
        handleAdvancedPromptClick(viewHolder, data)
    }
    /**
     * Returns only the images whose upload succeeded. It also mutates every image in the input: a
     * source path that does not exist on disk is cleared, whether or not that upload succeeded.
     * The returned list holds the same objects, so it sees those cleared paths. For example, [A
     * uploaded with a file present, B failed with its file missing] returns [A] and clears B's
     * path.
     */
    private fun findSuccessImageContent(originalImageList: ArrayList<ImageContent>): ArrayList<ImageContent> {
        val successImageList = arrayListOf<ImageContent>()
        originalImageList.forEach {
            if (it.uploadStatus == ImageContent.UploadStatus.UPLOAD_SUCCESS) {
                successImageList.add(it)
            }
            // This check runs for every image, not just the successful ones, so the input list is
            // changed even for images that are left out of the result.
            if (!InternalStorageHelper.isFileExists(it.imageSourcePath)) {
                logger.info("findSuccessImageContent imageSourcePath is not exists: ${it.imageSourcePath}")
                it.imageSourcePath = ""
            }
        }
        return successImageList
    }

    /**
     * Opens the creative page for the item's uploaded images in the given mode. It does nothing,
     * apart from logging, when the item has no image content or none of its images uploaded.
     */
    private fun animateImageRoute(data: CreativeInteractiveItem, creativeMode: String) {
        val imageContent = data.relativeImageContent
        if (imageContent == null) {
            logger.info("animateImageRoute data.relativeImageContent is null")
            return
        }
        // Must run before imageListJson is built, because it clears missing source paths on the
        // shared image objects and the logged JSON then reflects those cleared paths.
        val imageList = findSuccessImageContent(imageContent.imageList)
        // The first uploaded image supplies the single-image fields (cloud id, public url, source
        // path) of the route params.
        val image = imageList.firstOrNull()
        if (image == null) {
            logger.info("animateImageRoute no uploaded images")
            return
        }
        // Serializes the unfiltered list for logging, so failed uploads appear in the log even
        // though they are not the list handed to the route.
        val imageListJson = JSON.toJSONString(imageContent.imageList)
        logger.info("animateImageRoute data.relativeImageContent: $imageListJson")
        val routerService = ServiceLoader.findGlobalService(Router::class)
        // Navigates from this delegate to the "creative" path. The params come from an
        // InteractiveMapFunction built from the content, the first uploaded image, the uploaded
        // list and the mode, passed as a Kotlin function through fn1.
        routerService.from(this)
            .path("creative")
            .params(fn1(InteractiveMapFunction(imageContent, image, imageList, creativeMode)))
            .navigation()
        // RenderEffect exists only from API 31 (S), so older devices skip the blur. The effect is
        // a 50-radius blur with mirrored edges, applied to the whole root view after navigation is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val blurEffect = RenderEffect.createBlurEffect(50f, 50f, Shader.TileMode.MIRROR)
            listUnit.view?.rootView?.setRenderEffect(blurEffect)
        }
    }

    /**
     * Inflates with attachToRoot false, so the adapter can add the item view to the list itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.biz_chat_creative_interactive_view, viewGroup, false)
        return ViewHolder(itemView)
    }

    /**
     * Rebuilds every piece of button state on each call, because holders are recycled and may
     * still show another item's mode. Listeners are replaced each time so that they capture the
     * current item and holder.
     */
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: CreativeInteractiveItem,
        position: Int,
        payloads: List<Any>?
    ) {
        // Stores the queryId on the item view under a dedicated tag id, so code holding only the
        // view can tell which query it belongs to.
        viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, data.queryId)

        // Each listener is built with the delegate and the current item. The debounced setter
        // replaces any listener left over from the holder's previous item.
        viewHolder.btnInterpretImage.setOnClickListenerWithDebounce(CreativeInteractiveClickListener(this, data))

        // 画出来按钮点击
        viewHolder.btnAnimateImage.setOnClickListenerWithDebounce(CreativeInteractiveHolderClickListener(this, data, viewHolder))

        // 精修功能按钮点击
        viewHolder.btnEditImage.setOnClickListenerWithDebounce(CreativeInteractiveItemClickListener(this, data, viewHolder))

        // 世界按钮点击
        viewHolder.btnCreateWorld.setOnClickListenerWithDebounce(CreativeInteractiveClickListener2(this, data))

        // 图转歌按钮点击
        viewHolder.btnImgToMusic.setOnClickListenerWithDebounce(CreativeInteractiveItemClickListener2(this, data))

        // 玩法互动按钮点击
        viewHolder.btnAdvancePlay.setOnClickListenerWithDebounce(CreativeInteractiveClickListener3(this, viewHolder, data))

        // 检查是否为涂鸦模式ui
        val isGraffitiMode = data.relativeImageContent?.graffiti == true
        // Computed before the branches because it needs relativeImageContent's graffiti source; it
        // is only consulted inside the graffiti branch.
        val isAdvancedPromptMode = isAdvancedPromptGraffitiMode(data)
        logger.debug("isGraffitiMode=$isGraffitiMode isAdvancedPromptMode=$isAdvancedPromptMode")

        // 检查是否为多图模式
        val imageComponent =  listUnit.componentContext.findService(IMultiImageComponent::class)
        // False when the component is missing or holds one or no images, so single-image labels
        // and icons are the default.
        val isMulti = imageComponent?.currentImageListCount?.let { it > 1 } == true

        // 当前需要展示的按钮，用于入场动画
        val showViews = mutableListOf<View>()
        // Buttons are added to showViews in display order, and their position in that list sets
        // their animation delay.
        if (isGraffitiMode) {
            // The advanced branch sets the draw and erase buttons itself, and the shared code
            // after the branches sets them again. Both buttons therefore reach showViews twice,
            // and distinct() before animating keeps only the first entry of each.
            if (isAdvancedPromptMode) {
                // 玩法互动涂鸦模式：隐藏图片解读按钮，额外显示玩法互动按钮

                // 画出来按钮
                viewHolder.btnAnimateText.text = "画出来"
                viewHolder.btnAnimateImage.visibility = View.VISIBLE
                viewHolder.ivAnimateIcon.setImageResource(R.drawable.icon_draw)
                showViews += viewHolder.btnAnimateImage

                // 擦除按钮
                viewHolder.btnEditText.text = "擦除"
                viewHolder.ivEditIcon.setImageResource(R.drawable.icon_clear)
                viewHolder.btnEditImage.visibility = View.VISIBLE
                viewHolder.ivEditNewBadge.visibility = View.GONE
                showViews += viewHolder.btnEditImage

                // 生成图中世界按钮：隐藏
                viewHolder.btnCreateWorld.visibility = View.GONE

                // 涂鸦引导文案
                viewHolder.tvGraffitiPrompt.visibility = View.VISIBLE
                // A random guide text is picked on the first bind and stored on the item, so
                // scrolling back to the same item shows the same sentence instead of a new random
                // one.
                val promptText = data.graffitiPromptText ?: graffitiPromptTexts.random().also { data.graffitiPromptText = it }
                viewHolder.tvGraffitiPrompt.text = promptText

                // 图片解读按钮：隐藏
                viewHolder.btnInterpretImage.visibility = View.GONE

                // 玩法互动按钮
                viewHolder.btnAdvancePlay.visibility = View.VISIBLE
                // Must run before bindAdvancedPromptButton. The request sets the loading flag and
                // placeholder text on the item, and the button binding reads those fields to
                // choose shine, text or hidden.
                requestAdvancedPromptOnShow(data)
                bindAdvancedPromptButton(viewHolder, data)
                // The button stays out of the entrance animation when the bind above hid it.
                if (viewHolder.btnAdvancePlay.visibility == View.VISIBLE) showViews += viewHolder.btnAdvancePlay
            } else {
                viewHolder.tvGraffitiPrompt.visibility = View.GONE

                // 涂鸦模式：显示 文字:图片解读 动图:画出来 文字:擦除 静图:隐藏
                // 图片解读按钮
                viewHolder.btnInterpretText.text = "图片解读"
                viewHolder.btnInterpretImage.visibility = View.VISIBLE
                showViews += viewHolder.btnInterpretImage

                // 玩法互动按钮：隐藏
                viewHolder.btnAdvancePlay.visibility = View.GONE
            }

            // 画出来按钮
            viewHolder.btnAnimateText.text = "画出来"
            // Shared by both graffiti sub-modes: the animate slot becomes the draw-out action and
            // the edit slot becomes erase. This is consistent with onAnimateClick and onEditClick,
            // which branch on the same graffiti flag.
            viewHolder.btnAnimateImage.visibility = View.VISIBLE
            viewHolder.ivAnimateIcon.setImageResource(R.drawable.icon_draw)
            showViews += viewHolder.btnAnimateImage

            // 擦除按钮
            viewHolder.btnEditText.text = "擦除"
            viewHolder.ivEditIcon.setImageResource(R.drawable.icon_clear)
            viewHolder.btnEditImage.visibility = View.VISIBLE
            viewHolder.ivEditNewBadge.visibility = View.GONE
            showViews += viewHolder.btnEditImage

            // 隐藏图转歌按钮和世界按钮
            viewHolder.btnImgToMusic.visibility = View.GONE
            viewHolder.btnCreateWorld.visibility = View.GONE
        } else {
            // 非涂鸦模式：根据是否为多图设置按钮文字

            if (isMulti) {
                // Labels come from remote config keyed by action ("text", "video", "image"), with
                // a separate multiName for multi-image. If the config entry is missing, the safe
                // call sets the text to null.
                viewHolder.btnInterpretText.text = ConfigUtils.getCreativeInteractiveButtonName("text")?.getString("multiName")
            } else {
                viewHolder.btnInterpretText.text = ConfigUtils.getCreativeInteractiveButtonName("text")?.getString("name")
            }

            // 非涂鸦模式：显示所有按钮，隐藏玩法互动控件
            viewHolder.tvGraffitiPrompt.visibility = View.GONE
            viewHolder.btnAdvancePlay.visibility = View.GONE

            // 显示图片解读按钮
            viewHolder.btnInterpretImage.visibility = View.VISIBLE
            showViews += viewHolder.btnInterpretImage

            // 非涂鸦模式按钮文字
            if (isMulti) {
                viewHolder.btnAnimateText.text = ConfigUtils.getCreativeInteractiveButtonName("video")?.getString("multiName")
            } else {
                viewHolder.btnAnimateText.text = ConfigUtils.getCreativeInteractiveButtonName("video")?.getString("name")
            }
            // 设置动图按钮图标
            viewHolder.ivAnimateIcon.setImageResource(R.drawable.icon_create_video)
            viewHolder.btnAnimateImage.visibility = View.VISIBLE
            showViews += viewHolder.btnAnimateImage

            if (isMulti) {
                viewHolder.btnEditText.text = ConfigUtils.getCreativeInteractiveButtonName("image")?.getString("multiName")
            } else {
                viewHolder.btnEditText.text = ConfigUtils.getCreativeInteractiveButtonName("image")?.getString("name")
            }
            // The edit button is always shown in non-graffiti mode; only its label, icon and badge
            // vary with the image count.
            viewHolder.btnEditImage.visibility = View.VISIBLE
            // 图标根据单多图切换
            if (isMulti) {
                viewHolder.ivEditIcon.setImageResource(R.drawable.icon_creative_image)
                viewHolder.ivEditNewBadge.visibility = View.GONE
            } else {
                viewHolder.ivEditIcon.setImageResource(R.drawable.icon_graffiti)
                // The new badge shows until the single-image graffiti entry is tapped once. After
                // that, onEditClick's stored flag keeps it hidden for every item.
                val isGraffitiClicked = SpUserUtil.getBoolean(SP_KEY_GRAFFITI_CLICKED)
                viewHolder.ivEditNewBadge.visibility = if (isGraffitiClicked) View.GONE else View.VISIBLE
            }
            showViews += viewHolder.btnEditImage

            // 生成图中世界按钮：单图且开关启用时显示
            if (!isMulti && ConfigHelper.showCreateWorldButton()) {
                // Shown only for a single image with the config switch on. The multi-image case
                // and the disabled case both hide it, so a recycled holder cannot keep a stale
                // visible button.
                viewHolder.btnCreateWorld.visibility = View.VISIBLE
                showViews += viewHolder.btnCreateWorld
            } else {
                viewHolder.btnCreateWorld.visibility = View.GONE
            }

            // 图转歌按钮：单图且开关启用时显示
            if (!isMulti && ConfigHelper.showImageToMusicButton()) {
                // The music button's label is set only when it is shown; the hidden case leaves
                // the text as it was.
                viewHolder.btnImgToMusicText.text = "照片唱歌"
                viewHolder.btnImgToMusic.visibility = View.VISIBLE
                showViews += viewHolder.btnImgToMusic
            } else {
                viewHolder.btnImgToMusic.visibility = View.GONE
            }
        }

        // 上报曝光
        val spmParams = HashMap<String, String>()
        // An exposure is reported on every bind, including rebinds of the same item, and it uses
        // the same SPM code as the click report in onAnimateClick.
        spmParams["queryId"] = data.queryId
        spmParams["serverTraceId"] = data.traceId
        LPSpmUtil.expose("a5053.b126268.c418352.d640173", spmParams)

        // 编辑按钮文案变化时才播放入场动画
        if (data.lastBtnEditText != viewHolder.btnEditText.text.toString()) {
            // Animates only when the edit label differs from the last one stored on this item. The
            // first bind (null stored) animates, rebinding the same item does not, and switching
            // from normal to graffiti mode changes the label and animates again.
            startAnimation(showViews.distinct())
        }
        // Stored on the item rather than the holder, so the comparison follows the data across
        // recycled holders.
        data.lastBtnEditText = viewHolder.btnEditText.text.toString()
    }

    private fun startAnimation(buttonViews: List<View>) {
        // Each view starts 100 px below its place and fully transparent, then slides up and fades
        // in over 500 ms, with the start delay growing by 150 ms per index. Three views start at
        // 0, 150 and 300 ms, so the last one finishes at 800 ms.
        buttonViews.forEachIndexed { index, view ->
            view.translationY = 100f
            view.alpha = 0f
            // Forces visibility on, so any view passed in here ends up visible regardless of what
            // the bind set earlier.
            view.visibility = View.VISIBLE
            view.animate()
                .translationY(0f)
                .alpha(1f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(500)
                .setStartDelay(index * 150L)
                .start()
        }
    }

    // ==================== 玩法互动（涂鸦图接口请求） ====================

    /** 涂鸦图按钮文案轮换池 */
    private val graffitiPromptTexts = listOf(
        "这笔灵气十足！想怎么改？写下指令或看推荐。",
        "审美满分！想加点魔法？输入想法或点个玩法。",
        "捕捉到精妙一笔！想怎么变？亲自整活或翻牌。",
        "潜力画手请进！这里想怎么变身？看下推荐灵感。",
        "可爱满分！想变什么直接说，或者pick趣味方案。",
        "魔力加载中！手动输入创意，或试试推荐玩法。",
        "构图满分！写下你的脑洞，或一键开启推荐玩法。",
        "交给我吧！想怎么变？直接写下指令或看灵感。",
        "画笔有灵魂！写下硬核创意，或看我为你准备的。",
        "眼光真准！想怎么改？手动输入或尝试热门玩法。",
        "灵魂画工请指教！是想亲自整活，还是翻牌方案？",
        "奇迹发生地！告诉我你的心愿，或偷瞄推荐玩法。",
        "既然圈中了，想怎么变？写下心愿或看我整活。",
        "天机不可泄露！写下指令，开启下方隐藏剧情。",
        "懂你的小心思！想怎么变？写下来或看推荐玩法。"
    )

    /** 加载中按钮文案池 */
    private val advancedPromptLoadingTexts = listOf(
        "竭尽脑汁想玩法中...",
        "玩法正在派送",
        "正在翻箱倒柜找灵感",
        "高能玩法，加载中",
        "魔法咒语生效中...",
        "创意引擎已加载 99%",
        "正在搬运银河系的灵感",
        "奇思妙想正在连线",
        "灵感塞车，疏通中",
        "玩法马上到！等等我"
    )

    private fun isAdvancedPromptGraffitiMode(data: CreativeInteractiveItem): Boolean {
        val context = data.relativeImageContent ?: return false
        // True only when graffiti is on and the source equals one of the four listed
        // GraffitiSource values; any other source, or no image content, gives plain graffiti mode.
        return context.graffiti && (
            context.graffitiSource == GraffitiSource.CHAT_ENTRY.value ||
            context.graffitiSource == GraffitiSource.AIGC_IMAGE.value ||
            context.graffitiSource == GraffitiSource.SEND_QUERY_IMAGE.value ||
            context.graffitiSource == GraffitiSource.OTHER.value
        )
    }

    /**
     * Requests the advanced prompt for an item at most once. It skips the request while one is
     * loading, after one has been issued, or when text already exists. Failed checks reset the
     * loading flag and return, which leaves the item free to try again on a later bind.
     */
    private fun requestAdvancedPromptOnShow(data: CreativeInteractiveItem) {
        if (data.advancedPromptRequested || data.advancedPromptLoading) return
        if (!data.advancedPromptText.isNullOrEmpty()) return

        // Set before the checks so that a re-entrant bind during this call sees loading and
        // returns at the first guard.
        data.advancedPromptLoading = true

        val context = data.relativeImageContent
        if (context == null) {
            logger.info("requestAdvancedPromptOnShow relativeImageContent is null")
            data.advancedPromptLoading = false
            return
        }

        // Unlike findSuccessImageContent, this filter leaves source paths untouched.
        val successImages = context.imageList.filter {
            it.uploadStatus == ImageContent.UploadStatus.UPLOAD_SUCCESS
        }
        if (successImages.isEmpty()) {
            logger.info("requestAdvancedPromptOnShow no uploaded images")
            data.advancedPromptLoading = false
            return
        }

        // graffitiPosition indexes the uploaded-only list, not the original list.
        val position = context.graffitiPosition
        // A negative position falls back to index 0, and an index past the end falls back to the
        // first image. With two uploaded images, position -1 and position 5 both pick the first
        // image, and position 1 picks the second.
        val selected = successImages.getOrNull(
            if (position >= 0) position else 0
        ) ?: successImages.first()

        val fileId = selected.imageCloudId.orEmpty()
        val fileUrl = selected.imagePublicUrl.orEmpty()
        // Both the cloud id and the public URL are required; null values were turned into empty
        // strings above, so either one missing stops the request.
        if (fileId.isEmpty() || fileUrl.isEmpty()) {
            logger.info("requestAdvancedPromptOnShow fileId or fileUrl empty")
            data.advancedPromptLoading = false
            return
        }

        // The placeholder is set only after the checks above pass, so an early return leaves the
        // text empty and a later bind can try again.
        data.advancedPromptText = advancedPromptLoadingTexts.random()
        // After this point the item is marked requested and advancedPromptLoading stays true.
        // bindAdvancedPromptButton therefore shows the shining placeholder, and
        // handleAdvancedPromptClick ignores taps, while the flag remains set.
        data.advancedPromptRequested = true
        listUnit.chatListCreativeManager?.requestAdvancedPrompt(
            data.queryId, fileId, fileUrl, ""
        )
    }

    private fun handleAdvancedPromptClick(viewHolder: ViewHolder, data: CreativeInteractiveItem) {
        // Ignores taps while loading, so the random placeholder text is never sent as a prompt;
        // empty text is ignored for the same reason.
        if (data.advancedPromptLoading) return
        val promptText = data.advancedPromptText
        if (promptText.isNullOrEmpty()) return
        sendAdvancedPromptMessage(data, promptText)
    }

    /**
     * Sends the stored advanced prompt text as a normal-type message that quotes the item,
     * following the same build-send-notify order as the other send methods.
     */
    private fun sendAdvancedPromptMessage(data: CreativeInteractiveItem, promptText: String) {
        val manager = listUnit.chatListCreativeManager!!
        val creationType = CreationType.TYPE_NORMAL
        val message = manager.createMessage(data, creationType, "query", data.sceneCode)
        val quote = Content.Quote().apply {
            queryId = data.queryId
            sessionId = data.sessionId
            this.creationType = creationType
            source = "query"
        }
        manager.fillCreativeInteractiveQuoteAttachments(quote, data, creationType)
        message.contents.add(TextContent().apply {
            text = promptText
            this.creationType = creationType
            this.quote = quote
            from = "mainChat"
        })
        PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "sysRecommend"
        PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = "AdvancedPrompt"
        listUnit.sendMessage(message)
        listUnit.chatListCreativeManager?.notifyImageCreative(data.queryId)
        listUnit.inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
    }

    /**
     * Unlike the other send methods, this one does not fill the quote's attachments. It also uses
     * three different creation types: explain-image for the message, normal for the quote, and
     * realize for the text content.
     */
    private fun sendCreateWorldMessage(data: CreativeInteractiveItem) {
        val manager = listUnit.chatListCreativeManager!!
        val message = manager.createMessage(data, CreationType.TYPE_EXPLAIN_IMAGE, "query", data.sceneCode)
        val quote = Content.Quote().apply {
            queryId = data.queryId
            sessionId = data.sessionId
            this.creationType = CreationType.TYPE_NORMAL
            source = "query"
        }
        message.contents.add(TextContent().apply {
            text = "生成图中世界"
            this.creationType = CreationType.TYPE_REALIZE
            this.quote = quote
            from = "mainChat"
        })
        PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "sysRecommend"
        PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = "ImageToWorld"
        // Also sets contentType; only this method and sendImageToMusicMessage write that key.
        PerfMonitorParamsHelper.getInstance().utMonitorParams["contentType"] = "creative_world"
        listUnit.sendMessage(message)
        listUnit.chatListCreativeManager?.notifyImageCreative(data.queryId)
        listUnit.inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
    }

    /**
     * Sends the erase action in graffiti mode; it uses the same build-send-notify order as
     * onInterpretClick, with the erase creation type throughout.
     */
    private fun sendEraseMessage(data: CreativeInteractiveItem) {
        val manager = listUnit.chatListCreativeManager!!
        val creationType = CreationType.TYPE_ERASE
        val message = manager.createMessage(data, creationType, "query", data.sceneCode)
        val quote = Content.Quote().apply {
            queryId = data.queryId
            sessionId = data.sessionId
            this.creationType = creationType
            source = "query"
        }
        listUnit.chatListCreativeManager!!.fillCreativeInteractiveQuoteAttachments(quote, data, creationType)
        message.contents.add(TextContent().apply {
            text = "擦除"
            this.creationType = creationType
            this.quote = quote
            from = "mainChat"
        })
        PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "sysRecommend"
        PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = "ImageErase"
        listUnit.sendMessage(message)
        listUnit.chatListCreativeManager?.notifyImageCreative(data.queryId)
        listUnit.inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
    }

    /**
     * Sends the image-to-music request with the music creation type throughout and also tags
     * contentType in the monitor params.
     */
    private fun sendImageToMusicMessage(data: CreativeInteractiveItem) {
        val manager = listUnit.chatListCreativeManager!!
        val creationType = CreationType.TYPE_IMAGE_TO_MUSIC
        val message = manager.createMessage(data, creationType, "query", data.sceneCode)
        val quote = Content.Quote().apply {
            queryId = data.queryId
            sessionId = data.sessionId
            this.creationType = creationType
            source = "query"
        }
        listUnit.chatListCreativeManager!!.fillCreativeInteractiveQuoteAttachments(quote, data, creationType)
        message.contents.add(TextContent().apply {
            text = "根据图片生成一首歌"
            this.creationType = creationType
            this.quote = quote
            from = "mainChat"
        })
        PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "sysRecommend"
        PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = "ImageToMusic"
        PerfMonitorParamsHelper.getInstance().utMonitorParams["contentType"] = "creative_music"
        listUnit.sendMessage(message)
        listUnit.chatListCreativeManager?.notifyImageCreative(data.queryId)
        listUnit.inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
    }

    /**
     * Three states: while loading it shows the placeholder with shine on; when loading has
     * finished with no text it hides the button; and when text is present it shows that text
     * without shine.
     */
    private fun bindAdvancedPromptButton(viewHolder: ViewHolder, data: CreativeInteractiveItem) {
        if (data.advancedPromptLoading) {
            viewHolder.advancePlayText.text = data.advancedPromptText
            viewHolder.advancePlayText.setShine(true)
        } else {
            val promptText = data.advancedPromptText
            if (promptText.isNullOrEmpty()) {
                // Hiding here is what makes onBindViewHolder leave the button out of showViews,
                // which it checks right after this call.
                viewHolder.btnAdvancePlay.visibility = View.GONE
            } else {
                viewHolder.advancePlayText.text = promptText
                viewHolder.advancePlayText.setShine(false)
            }
        }
    }

    /**
     * Opens the graffiti preview straight into editing for the item's uploaded images, starting at
     * index 0. It returns silently when there is no image content, no uploaded image, or the
     * lifecycle owner is not a support Fragment.
     */
    private fun openGraffitiFromCreative(data: CreativeInteractiveItem) {
        val context = data.relativeImageContent
        if (context == null) {
            logger.info("openGraffitiFromCreative relativeImageContent is null")
            return
        }
        // Images that did not upload are left out of both the preview list and the attachment
        // list, so the two lists stay the same length and in the same order.
        val successImages = context.imageList
            .filter { it.uploadStatus == ImageContent.UploadStatus.UPLOAD_SUCCESS }
        if (successImages.isEmpty()) {
            logger.info("openGraffitiFromCreative no uploaded images")
            return
        }
        // Each preview entry carries the image's url, uri string, path, cloud id and size, plus
        // the scene, query and session taken from the shared content.
        val imageInfos = successImages.map { image ->
            ImageInfo().apply {
                imageUrl = image.imagePublicUrl
                imageUriString = image.imageSourceUri.toString()
                imagePathString = image.imageSourcePath
                sceneCode = context.sceneCode
                imageCloudId = image.imageCloudId
                sourceWidth = image.sourceWidth
                sourceHeight = image.sourceHeight
                queryId = context.queryId
                sessionId = context.sessionId
            }
        }
        // Quote-like context for the preview: one attachment per uploaded image, with its cloud id
        // and public url, tied to the content's query and session. It is passed on as JSON.
        val refChatContent = RefChatContent().apply {
            this.itemId = ""
            this.queryId = context.queryId
            this.sessionId = context.sessionId
            this.source = "query"
            this.attachmentList = ArrayList(
                successImages.map { image ->
                    RefAttachment().apply {
                        this.fileId = image.imageCloudId
                        this.fileUrl = image.imagePublicUrl
                    }
                }
            )
        }
        val lifeCycleOwner = listUnit.componentContext.lifecycleOwner
        // The preview helper needs a Fragment as its host; any other lifecycle owner ends the call
        // after the lists are built but before anything opens.
        val fragment = lifeCycleOwner as? Fragment ?: return
        // The launch source is always CHAT_ENTRY here, whatever graffitiSource the content had,
        // and the item's itemId is passed along.
        val queryExtra = GraffitiPreviewParams.buildLaunchMap(
            true,
            true,
            data.itemId,
            0,
            GraffitiSource.CHAT_ENTRY.value,
            false
        )
        // Extra flags added to the launch map after it is built; as map entries, they replace any
        // values buildLaunchMap set under the same keys.
        queryExtra["hideToolbarDownload"] = "true"
        queryExtra["autoEnterGraffiti"] = "true"
        PhotoHelper.previewPhotoForGraffitiResult(
            ArrayList(imageInfos),
            0,
            fragment,
            null,
            null,
            JsonUtil.toJson(refChatContent),
            queryExtra
        )
    }

    /**
     * Looks up every child view once per inflation, so binds only change state. The create-world
     * button's fixed label and badge are set here rather than in onBindViewHolder, because they do
     * not depend on the item.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val btnInterpretImage: LinearLayout = itemView.findViewById(R.id.btn_interpret_image)
        val btnInterpretText: TextView = itemView.findViewById(R.id.btn_interpret_text)
        val btnAnimateImage: LinearLayout = itemView.findViewById(R.id.btn_animate_image)
        val ivAnimateIcon: ImageView = itemView.findViewById(R.id.iv_animate_image)
        val btnAnimateText: TextView = itemView.findViewById(R.id.btn_animate_text)
        val btnEditImage: LinearLayout = itemView.findViewById(R.id.btn_edit_image)
        val btnEditText: TextView = itemView.findViewById(R.id.btn_edit_text)
        val ivEditIcon: ImageView = itemView.findViewById(R.id.iv_edit_icon)
        val ivEditNewBadge: ImageView = itemView.findViewById(R.id.iv_edit_new_badge)
        val btnImgToMusic: LinearLayout = itemView.findViewById(R.id.btn_img_to_music)
        val btnImgToMusicText: TextView = itemView.findViewById(R.id.img_to_music_text)
        val btnCreateWorld: LinearLayout = itemView.findViewById(R.id.btn_create_world)
        val createWorldText: TextView = itemView.findViewById(R.id.create_world_text)
        val ivCreateWorldBadge: ImageView = itemView.findViewById(R.id.iv_create_world_badge)
        val btnAdvancePlay: LinearLayout = itemView.findViewById(R.id.btn_advance_play)
        val advancePlayText: InteractiveFleetingTextView = itemView.findViewById(R.id.advance_play_text)
        val tvGraffitiPrompt: TextView = itemView.findViewById(R.id.tv_graffiti_prompt)

        init {
            createWorldText.text = "生成图中世界"
            // The badge drawable follows the dark or light UI mode at the time the holder is
            // created; existing holders keep the drawable they were created with.
            ivCreateWorldBadge.setImageResource(
                if (AppCompatDelegate.getUiMode() == UiMode.DARK) R.drawable.ic_world_model_beta
                else R.drawable.ic_world_model_beta_light
            )
            val configService = ServiceLoader.findGlobalService(ConfigService::class)
            // The beta badge is shown only when the config flag is on, and the default is off.
            // When it is off, the badge keeps whatever visibility the layout gave it.
            val showBeta = configService.getConfigBoolean(ConfigConst.LP_ENABLE_IMAGE_TO_WORLD_BETA_ICON, false)
            if (showBeta) {
                ivCreateWorldBadge.visibility = View.VISIBLE
                // Only the right padding changes, set to the dp_6 dimension, to make room for the
                // visible badge; the other three sides keep their current values.
                btnCreateWorld.setPadding(
                    btnCreateWorld.paddingLeft,
                    btnCreateWorld.paddingTop,
                    ivCreateWorldBadge.resources.getDimensionPixelSize(R.dimen.dp_6),
                    btnCreateWorld.paddingBottom
                )
            }
        }
    }
}
