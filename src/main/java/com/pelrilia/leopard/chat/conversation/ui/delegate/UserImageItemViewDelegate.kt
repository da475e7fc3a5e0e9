/*
 * Shows a user's image message in a chat list as a flow of upload thumbnails, and sends the
 * follow-up text query once those images are uploaded and understood. onBindViewHolder copies the
 * item's images and reconciles the thumbnails through updateImageViews, which keys each view by
 * cloud id or source path. On the first live render it plays an entry animation, and it asks the
 * chat service to process the last message while any image still lacks a cloud id. Thumbnail
 * callbacks route removals to removeImageAt and understanding results to
 * onImageUnderstandComplete. The send path backfills upload results into the last message, builds
 * a normal or create-world text message, and dispatches it only while the list still shows the
 * same session.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.UserImageContentFunction
import com.pelrilia.leopard.callbacks4.UserImageContentFunction2
import com.pelrilia.leopard.callbacks4.UserImageHolderTask
import com.pelrilia.leopard.callbacks4.UserImageIndexFunction
import com.pelrilia.leopard.callbacks4.UserImageItemFunction1

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.message.ImageSendType
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeOverlayHelper
import com.pelrilia.leopard.chat.util.PageSource
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.widget.UploadUserImageViewLayout
import com.pelrilia.leopard.chat.widget.WrapFlowLayout
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.id

/**
 * Keeps no per-item state besides the logger. Everything it reads or changes comes from the
 * ListComponent (chat service, list container, session id, creative manager), the UserImageItem
 * being bound, or the ViewHolder.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public class UserImageItemViewDelegate(private val component: ListComponent) : ItemViewDelegate<UserImageItem, UserImageItemViewDelegate.ViewHolder> {

    private val logger: Logger = ServiceLoader.findGlobalService(
        Logger::class
    ).tag("UserImageItemViewDelegate")

    /**
     * Copies the public URL and cloud id from each successfully uploaded image with the same
     * source path into msgContent. A field is filled only while it is still empty, so values
     * already on the message are kept. Among several matches, the first one with a non-empty value
     * wins for each field.
     */
    fun backfillUploadedImageInfo(
        msgContent: ImageContent,
        imageList: List<ImageContent>
    ) {
        for (content in imageList) {
            if (content.uploadStatus == ImageContent.UploadStatus.UPLOAD_SUCCESS
                && content.imageSourcePath == msgContent.imageSourcePath
            ) {
                if (msgContent.imagePublicUrl.isEmpty()) {
                    msgContent.imagePublicUrl = content.imagePublicUrl
                }
                if (msgContent.imageCloudId.isEmpty()) {
                    msgContent.imageCloudId = content.imageCloudId
                }
            }
        }
    }

    /**
     * Copies the page source only when the last chat message has the same queryId and holds
     * images. Otherwise the new message keeps whatever page source it already has.
     */
    fun inheritPageSourceFromImageMessage(
        message: Message,
        queryId: String
    ) {
        val lastMsg = component.chatService.lastMessage() ?: return
        if (lastMsg.queryId != queryId || lastMsg.imageContents.length <= 0) {
            return
        }
        PageSource.copyToMessageIfPresent(lastMsg, message)
    }

    /**
     * Resets every image content of the last message to the normal send type and backfills its
     * upload results. It returns the creation type of the last image visited: for images typed A
     * then B it returns B. With no last message, or no images on it, it returns TYPE_NORMAL and
     * touches nothing.
     */
    fun syncUploadedImagesToLastMessage(imageList: List<ImageContent>): CreationType {
        var creationType = CreationType.TYPE_NORMAL
        val lastMsg = component.chatService.lastMessage() ?: return creationType
        if (lastMsg.imageContents.isNullOrEmpty()) return creationType
        for (content in lastMsg.contents) {
            if (content is ImageContent) {
                val imageContent = content as ImageContent
                imageContent.imageSendType = ImageSendType.TYPE_NORMAL
                creationType = imageContent.creationType
                backfillUploadedImageInfo(imageContent, imageList)
            }
        }
        return creationType
    }

    fun sendQueryTextMessage(
        data: UserImageItem,
        imageList: List<ImageContent>,
        currentContent: ImageContent,
        queryId: String
    ) {
        // The create-world scene takes a separate path entirely; none of the normal text building
        // below runs for it.
        if (RICH_QUERY_SCENE_CREATE_WORLD == currentContent.richQueryScene) {
            sendCreateWorldQueryMessage(data, imageList, queryId)
            return
        }
        val msg = MessageFactory.createMessage()
        // The sync runs before the text content is built, so the text inherits the creation type
        // of the image message it follows.
        val currentCreateType = syncUploadedImagesToLastMessage(imageList)
        msg.sendImmediately = true
        msg.createTime = ServerTimeUtils.getCurrentServerTime()
        msg.queryId = queryId
        msg.sessionId = data.sessionId
        // Called after queryId is set but gets the id passed in. The page source is copied only
        // when the last message belongs to this query.
        inheritPageSourceFromImageMessage(msg, queryId)
        val textContent = TextContent()
        textContent.creationType = currentCreateType
        textContent.text = currentContent.queryText
        // inputType is overwritten only when the image carries one, so an empty value leaves the
        // TextContent default in place.
        if (!TextUtils.isEmpty(currentContent.inputType)) {
            textContent.inputType = currentContent.inputType
        }
        msg.contents.add(textContent)
        // Query params are merged after the contents are added but before dispatch, so they travel
        // with this send.
        fillQueryParams(msg, currentContent)
        dispatchMessageIfSameSession(msg, data.sessionId, queryId)
    }

    /**
     * Builds the create-world message. It is tagged with the CREATE_WORLD page source instead of
     * inheriting one, and it ignores the creation type from the sync because its text is always
     * TYPE_REALIZE.
     */
    fun sendCreateWorldQueryMessage(
        data: UserImageItem,
        imageList: List<ImageContent>,
        queryId: String
    ) {
        val msg = MessageFactory.createMessage()
        PageSource.CREATE_WORLD.putToMessage(msg)
        syncUploadedImagesToLastMessage(imageList)
        msg.sendImmediately = true
        msg.createTime = ServerTimeUtils.getCurrentServerTime()
        msg.queryId = queryId
        msg.sessionId = data.sessionId
        msg.contents.add(buildCreateWorldTextContent(queryId, data.sessionId, imageList))
        setCreateWorldMonitorParams()
        // The creative manager is notified only when the message was actually sent, not when the
        // session changed in the meantime.
        if (dispatchMessageIfSameSession(msg, data.sessionId, queryId)) {
            component.chatListCreativeManager?.notifyImageCreative(queryId)
        }
    }

    /**
     * Builds a TextContent that quotes the original query. The quote carries the query and session
     * ids plus attachments for the uploaded images, while the visible text and from field are
     * fixed constants.
     */
    fun buildCreateWorldTextContent(
        queryId: String,
        sessionId: String,
        imageList: List<ImageContent>
    ): TextContent {
        val quote = Content.Quote()
        quote.queryId = queryId
        quote.sessionId = sessionId
        quote.creationType = CreationType.TYPE_NORMAL
        quote.source = "query"
        quote.attachmentList = buildRealizeAttachments(imageList)
        return TextContent().apply {
            text = UserImageItemViewDelegate.CREATE_WORLD_TEXT
            creationType = CreationType.TYPE_REALIZE
            from = UserImageItemViewDelegate.CREATE_WORLD_FROM
            this.quote = quote
        }
    }

    /**
     * An image becomes an attachment only if its upload succeeded and it has both a cloud id and a
     * public URL; each attachment is marked with the realize action. For three images (one failed,
     * one successful but missing its URL, one complete) the result is one attachment. An empty
     * list is only logged and still returned, so the message goes out without attachments.
     */
    fun buildRealizeAttachments(imageList: List<ImageContent>): ArrayList<AttachmentVOPB> {
        val attachments = ArrayList<AttachmentVOPB>()
        for (content in imageList) {
            if (content.uploadStatus == ImageContent.UploadStatus.UPLOAD_SUCCESS
                && content.imageCloudId.isNotEmpty()
                && content.imagePublicUrl.isNotEmpty()
            ) {
                val attachment = AttachmentVOPB()
                attachment.type = content.type.type
                attachment.fileId = content.imageCloudId
                attachment.fileUrl = content.imagePublicUrl
                attachment.action = CreationType.TYPE_REALIZE.type
                attachments.add(attachment)
            }
        }
        if (attachments.isEmpty()) {
            logger.warn("buildRealizeAttachments: no valid uploaded image, createWorld attachments empty")
        }
        return attachments
    }

    /**
     * Writes three fixed keys into the shared PerfMonitorParamsHelper instance before the
     * create-world message is dispatched.
     */
    fun setCreateWorldMonitorParams() {
        val helper = PerfMonitorParamsHelper.getInstance()
        helper.utMonitorParams.put("inputType", "sysRecommend")
        helper.utMonitorParams.put(
            "querySource",
            "ImageToWorld"
        )
        helper.utMonitorParams.put("contentType", "creative_world")
    }

    /**
     * Drops the message when the user has moved to another session while images were uploading, so
     * it is not posted into the wrong conversation. The Boolean result lets callers run follow-up
     * work only after a real send.
     */
    fun dispatchMessageIfSameSession(
        message: Message,
        sessionId: String,
        queryId: String
    ): Boolean {
        if (component.sessionId != sessionId) {
            logger.info("dispatchMessageIfSameSession skip, sessionId mismatch, queryId=$queryId")
            return false
        }
        logger.info("dispatchMessageIfSameSession send, queryId=$queryId")
        component.sendMessage(message)
        // After sending, the input panel switches to its sent state and the list scrolls to the
        // bottom. Neither happens on the skipped path.
        val inputPanelControl =
            component.componentContext.findService(InputPanelControl::class)
        inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
        component.onScroolToBottom(true)
        return true
    }

    /**
     * Parses queryParamsJson as a JSON object and copies each top-level key into grpcParams as its
     * string form. An empty string skips the parse, and a null parse result adds nothing.
     */
    fun fillQueryParams(
        message: Message,
        currentContent: ImageContent
    ) {
        if (!TextUtils.isEmpty(currentContent.queryParamsJson)) {
            try {
                val jsons = JSON.parseObject(
                    currentContent.queryParamsJson
                )
                if (jsons != null) {
                    for (key in jsons.keys) {
                        message.grpcParams.put(key, jsons.getString(key))
                    }
                }
            } catch (e: Throwable) {
                // A parse failure is logged and swallowed, so the message is still dispatched by
                // the caller, just without these params.
                logger.error("fillQueryParams, parse queryParams error: " + e.message, e)
                return
            }
        }
    }

    /**
     * The key switches from source path to cloud id once an upload fills the cloud id. The next
     * updateImageViews then treats the old key as removed and builds a fresh view under the new
     * key.
     */
    fun getImageKey(imageContent: ImageContent): String {
        return if (imageContent.imageCloudId.isNotEmpty()) imageContent.imageCloudId else imageContent.imageSourcePath
    }

    /**
     * Returns false when the query has no section in the list, and true only if that section
     * contains a UserTextItem.
     */
    fun hasTextContent(queryId: String, luiList: LuiList): Boolean {
        val section = luiList.getSectionById(queryId)
        return section?.items?.any { it is UserTextItem } ?: false
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MultiTypeAdapter.ViewHolder {
        // Inflates with attachToRoot false because the adapter attaches the row itself.
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.biz_item_user_image, parent, false)
        return ViewHolder(rootView)
    }

    @SuppressLint("PermissionApiAndConstantDetector")
    override fun onBindViewHolder(
        holder: ViewHolder,
        data: UserImageItem,
        position: Int,
        payloads: List<Any>?
    ) {
        // Tags the row with its queryId so screenshot code can find it from the view.
        holder.itemView.setTag(R.id.view_screen_shot_query_id, data.queryId)
        holder.hasText = hasTextContent(data.queryId, component.listContainer)
        logger.info("loadImage onBindViewHolder hasText: " + holder.hasText)
        val images = data.images
        // imageList gets its own ArrayList copy of the images. removeImageAt edits that copy while
        // this bind iterates images.
        data.imageList = ArrayList(images)

        // The sent flag is derived from the first image only, and it is only ever raised here,
        // never cleared.
        if (data.imageList.isNotEmpty() && data.imageList[0].hasSendMsg) {
            data.hasSendMsg = true
        }

        logger.info("loadImage onBindViewHolder images count: " + images.size)
        if (NewSessionCreativeOverlayHelper.shouldSuppressCreativeInteractiveForNewSessionAigc()) {
            data.fromNewSession = true
        }
        // A failure while rebuilding thumbnails is logged and swallowed, so the entry animation
        // and the upload trigger below still run.
        try {
            updateImageViews(holder, images, data)
        } catch (e: Throwable) {
            logger.error("updateImageViews error", e)
        }
        if (data.firstRender) {
            logger.info("loadImage onBindViewHolder firstRender")
            // firstRender is cleared before animating, so later rebinds of the same item never
            // replay the animation. History items skip it entirely.
            data.firstRender = false
            if (!data.history) {
                val view = holder.itemView
                animateView(view)
            }
        }
        // An image needs upload when it has no cloud id and has not failed. Failed images are left
        // alone rather than retried here.
        val needUploadImages = images.filter { 
            it.imageCloudId.isEmpty() && it.uploadStatus != ImageContent.UploadStatus.UPLOAD_FAILED
        }
        if (needUploadImages.isNotEmpty()) {
            logger.info("loadImage onBindViewHolder start upload, count: " + needUploadImages.size)
            component.chatService.processLastMessage(true, true)
            component.inputPanelControl?.onSwitchInputState(MainChatEvent.UserUploadPicture)
        }
    }

    private fun animateView(view: View) {
        // Scales from 60% to full size around the view's right-top corner (pivot x 1, y 0,
        // relative to self) while fading in, over 300 ms with ease-in-out timing.
        val scaleAnimation = ScaleAnimation(
            0.6f,
            1.0f,
            0.6f,
            1.0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )

        val alphaAnimation = AlphaAnimation(0f, 1f)

        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.duration = 300

        view.startAnimation(animationSet)
    }

    /**
     * Reconciles the flow layout with images by key. Views whose key disappeared are dropped,
     * existing views are rebound, new views are created, and children are re-added only when the
     * resulting order differs.
     */
    fun updateImageViews(
        holder: ViewHolder,
        images: List<ImageContent>,
        data: UserImageItem
    ) {
        val wrapFlowLayout = holder.wrapFlowLayout
        val imageViewMap = holder.imageViewMap
        val currentKeys = images.map { getImageKey(it) }.toSet()
        val removed = imageViewMap.keys.filter { it !in currentKeys }
        removed.forEach { key ->
            val v = imageViewMap.remove(key)
            if (v != null) {
                wrapFlowLayout.removeChildView(v)
            }
        }

        // Snapshot of the current thumbnail children in display order, used below to detect
        // whether anything changed.
        val oldChildren = mutableListOf<View>()
        for (i in 0 until wrapFlowLayout.childCount) {
            val child = wrapFlowLayout.getChildAt(i)
            if (child is UploadUserImageViewLayout) {
                oldChildren.add(child)
            }
        }

        val newChildren = mutableListOf<UploadUserImageViewLayout>()
        images.forEachIndexed { index, imageContent ->
            val key = getImageKey(imageContent)
            var view = imageViewMap[key]
            if (view != null) {
                // Reused views and newly created views get different callback objects, wrapped by
                // fn1 and fn2 into the function types bindData expects.
                view.bindData(imageContent, data, component, holder.hasText, images.size, fn1(UserImageIndexFunction(this, holder, data)),
                    index, fn2(UserImageContentFunction(this, data)))
                newChildren.add(view)
            } else {
                view = UploadUserImageViewLayout(wrapFlowLayout.context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                view.bindData(imageContent, data, component, holder.hasText, images.size, fn1(UserImageItemFunction1(this, holder, data)),
                    index, fn2(UserImageContentFunction2(this, data)))
                // New views are stored under their key, so a later bind with the same key reuses
                // the view instead of inflating again.
                imageViewMap[key] = view
                newChildren.add(view)
            }
            updateCreativeInteractiveViewRender(images)
        }

        // A rebuild happens only when the count or the identity at any position differs. Rebinding
        // [A,B] leaves the layout untouched, while [A,B] becoming [B,A] or [A] forces remove-all
        // and re-add.
        val needRebuild =
            oldChildren.size != newChildren.size || (oldChildren zip newChildren).any { (a, b) -> a != b }

        if (needRebuild) {
            wrapFlowLayout.removeAllChildViews()
            newChildren.forEach { child ->
                wrapFlowLayout.addChildView(child)
            }
        }
    }

    /**
     * Runs for each image during reconciliation. A null creative manager does not stop it; only an
     * explicit false from shouldShowCreativeInteractiveView does.
     */
    fun updateCreativeInteractiveViewRender(images: List<ImageContent>) {
        val chatListCreativeManager = component.chatListCreativeManager
        if (chatListCreativeManager?.shouldShowCreativeInteractiveView() == false) {
            return
        }

        val section = component.listContainer.section
        if (section.isEmpty()) {
            return
        }

        // Only the CreativeInteractiveItem in the last list section is considered.
        val lastSectionId = section.last().id
        val lastSection = component.listContainer.getSectionById(lastSectionId)
        if (lastSection == null) {
            logger.error("removeCreativeInteractiveViewRender section is null")
            return
        }

        val oldItem = lastSection.getItemById("CreativeInteractiveItem") ?: run {
            logger.error("removeCreativeInteractiveViewRender item is null")
            return
        }

        if (oldItem is CreativeInteractiveItem) {
            // With no successfully uploaded image the creative item is removed. Otherwise it is
            // refreshed with its animation turned off.
            val hasSuccessImage = images.any { it.uploadStatus == ImageContent.UploadStatus.UPLOAD_SUCCESS }
            if (!hasSuccessImage) {
                oldItem.section?.removeItem(oldItem)
                return
            }

            oldItem.needAnimation = false
            oldItem.section?.updateItem(oldItem)
        }
    }

    /**
     * Removes one image from the item by index. Out-of-range positions are ignored.
     */
    fun removeImageAt(holder: ViewHolder, pos: Int, data: UserImageItem) {
        val images = data.imageList
        if (pos < 0 || pos >= images.size) return

        val imageContent = images[pos]
        val key = getImageKey(imageContent)
        images.removeAt(pos)

        if (images.isEmpty()) {
            // imageStr is cleared when nothing remains, otherwise re-serialized from the remaining
            // images.
            data.imageStr = ""
        } else {
            data.imageList = ArrayList(images)
            data.imageStr = JSON.toJSONString(images)
        }

        // Also removes the first content in the last message with the same cloud id, so the
        // pending message stops carrying the removed image.
        val lastMessage = component.chatService.lastMessage()
        lastMessage?.contents?.let {
            val imageToRemove = it.firstOrNull { img ->
                img is ImageContent && img.imageCloudId == imageContent.imageCloudId
            }
            imageToRemove?.let { content ->
                it.remove(content)
            }
        }

        // Removing the last image tears down the whole item: its view, the creative interactive
        // view and the creative item. If the list has no sections left, the chat background
        // animation is started with false.
        if (images.isEmpty()) {
            val imageView = holder.imageViewMap.remove(key)
            if (imageView != null) {
                holder.wrapFlowLayout.removeChildView(imageView)
            }
            component.chatListCreativeManager?.removeCreativeInteractiveViewRender()
            component.chatListCreativeManager?.cancelItem(data.itemId, data.queryId)

            if (component.listContainer.section.isEmpty()) {
                val chatBackgroundControl =
                    component.componentContext.findService(ChatBackgroundControl::class)
                chatBackgroundControl?.startAnimation(false)
            }
        } else {
            // With images left, the removed view is detached first, then the rest are reconciled.
            // The holder task is posted to run after the current layout pass.
            holder.imageViewMap.remove(key)?.let {
                holder.wrapFlowLayout.removeChildView(it)
            }
            updateImageViews(holder, images, data)
            holder.wrapFlowLayout.post(UserImageHolderTask(holder))
        }
    }

    fun onImageUnderstandComplete(
        data: UserImageItem,
        content: ImageContent,
        success: Boolean
    ) {
        // A failed understanding is only logged; no text is sent, and the item waits for a later
        // result.
        if (!success) {
            logger.info("onImageUnderstandComplete: image understand failed, queryId=" + data.queryId)
            return
        }
        // imageStr is re-serialized before the send check so it reflects the latest upload
        // results.
        data.imageStr = JSON.toJSONString(data.imageList)
        trySendQueryTextMessageIfAllImagesReady(data, data.imageList, content)
    }

    /**
     * Sends the query text at most once per item, guarded by hasSendImageWithTextMsg. With no
     * image marked UPLOAD_IMAGE_WITH_TEXT, it sends at once. Otherwise, for two marked images: one
     * failed means wait, one still uploading means wait, and both successful means send.
     */
    fun trySendQueryTextMessageIfAllImagesReady(
        data: UserImageItem,
        imageList: List<ImageContent>,
        currentContent: ImageContent
    ) {
        val queryId = data.queryId
        if (data.hasSendImageWithTextMsg) {
            logger.info("trySendQueryTextMessageIfAllImagesReady: text already sent, queryId=$queryId")
            return
        }
        val imageWithTextList = imageList.filter {
            it.imageSendType == ImageSendType.UPLOAD_IMAGE_WITH_TEXT
        }
        if (imageWithTextList.isEmpty()) {
            logger.info("trySendQueryTextMessageIfAllImagesReady: no imageWithText, send text immediately, queryId=$queryId")
            sendQueryTextMessage(data, imageList, currentContent, queryId)
            // On this immediate path the flag is set after sending, and hasSendMsg is left
            // unchanged.
            data.hasSendImageWithTextMsg = true
            return
        }
        if (imageWithTextList.any { it.uploadStatus == ImageContent.UploadStatus.UPLOAD_FAILED }) {
            logger.info("trySendQueryTextMessageIfAllImagesReady: some images failed, wait retry, queryId=$queryId")
            return
        }
        val allReady = imageWithTextList.all {
            it.uploadStatus == ImageContent.UploadStatus.UPLOAD_SUCCESS
        }
        if (!allReady) {
            logger.info("trySendQueryTextMessageIfAllImagesReady: not all images success, queryId=$queryId")
            return
        }
        logger.info("trySendQueryTextMessageIfAllImagesReady: all images success, send text, queryId=$queryId")
        // Both flags are raised before sending, so a re-entrant call during the send sees the text
        // as already sent.
        data.hasSendMsg = true
        data.hasSendImageWithTextMsg = true
        sendQueryTextMessage(data, imageList, currentContent, queryId)
    }

    /**
     * Holds the row's flow layout and the key-to-view map that survives rebinds, letting
     * updateImageViews reuse thumbnails across binds of this holder.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val debugQueryId: TextView = itemView.findViewById(R.id.debug_query_id)
        var hasText: Boolean = false
            set(value) {
                field = value
            }
        val imageViewMap = mutableMapOf<String, UploadUserImageViewLayout>()
        val wrapFlowLayout: WrapFlowLayout = itemView.findViewById(R.id.wrap_flow_layout)
    }

    /**
     * Shared constants for the create-world query, plus static bridges that callback objects call
     * by these exact names.
     */
    companion object{
        const val CREATE_WORLD_TEXT: String = "生成图中世界"
        const val RICH_QUERY_SCENE_CREATE_WORLD: String = "createWorld"
        private const val CREATE_WORLD_FROM = "mainChat"
        private const val CREATE_WORLD_QUERY_SOURCE = "ImageToWorld"
        private const val CREATE_WORLD_CONTENT_TYPE = "creative_world"
        private const val INPUT_TYPE_SYS_RECOMMEND = "sysRecommend"

        // ---- The bodies the callbacks4 pieces run (Java), under the names they call ----

        @JvmStatic
        fun removeImageAtForAdapter(delegate: UserImageItemViewDelegate, holder: ViewHolder, data: UserImageItem, removePosition: Int): Any {
            // Forwards a removal to removeImageAt and returns Unit typed as Any, so a caller
            // expecting an object result gets one.
            delegate.removeImageAt(holder, removePosition, data)
            return Unit
        }

        /**
         * Same as removeImageAtForAdapter, reachable under this second name.
         */
        @JvmStatic
        fun `updateImageLayout$lambda$3`(delegate: UserImageItemViewDelegate, holder: ViewHolder, data: UserImageItem, removePosition: Int): Any =
            removeImageAtForAdapter(delegate, holder, data, removePosition)

        @JvmStatic
        fun notifyImageUnderstandCompleteBridge(delegate: UserImageItemViewDelegate, data: UserImageItem, content: ImageContent, success: Boolean): Any {
            // Forwards an understanding result to onImageUnderstandComplete and returns Unit typed
            // as Any.
            delegate.onImageUnderstandComplete(data, content, success)
            return Unit
        }

        /**
         * Same as notifyImageUnderstandCompleteBridge, reachable under this second name.
         */
        @JvmStatic
        fun `processImage$lambda$9$lambda$8`(delegate: UserImageItemViewDelegate, data: UserImageItem, content: ImageContent, success: Boolean): Any =
            notifyImageUnderstandCompleteBridge(delegate, data, content, success)

        @JvmStatic
        fun refreshWrapFlowLayout(holder: ViewHolder) {
            // Requests a new measure and layout, then a redraw, of the flow layout after its
            // children changed.
            holder.wrapFlowLayout.requestLayout()
            holder.wrapFlowLayout.invalidate()
        }

        /**
         * The casts check only that f is a one- or two-argument function; because of erasure, the
         * argument types are not checked until the function is called.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun <A, B> fn2(f: Any) = f as (A, B) -> Unit
    }
}
