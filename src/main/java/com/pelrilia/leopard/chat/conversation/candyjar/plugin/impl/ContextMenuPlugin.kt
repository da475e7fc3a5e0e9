/*
 * A WebView bridge plugin that turns JS calls into native context menus. "ContextMenu.show" builds
 * a PopupWindow of buttons over an HTML element, "ContextMenu.hide" only acknowledges, and
 * "ContextMenu.showImageMenu" shows an image menu. For the image menu, the local copy of the image
 * is decoded, placed as a rounded overlay at the image's scaled page position, and given a
 * centered option popup whose dismissal removes the overlay again. Button and option clicks go
 * through small listener objects into the onXClicked methods and onImageMenuItemSelected. Each of
 * these first checks for a guest login, then posts a bridge message, routes or simulates a touch,
 * and closes the popup. The attached streamWebView is the only shared state: onAttachView sets it,
 * onFinalized clears it, and every path using it with !! assumes a view is attached.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.SystemClock
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.MainFragment
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext
import com.pelrilia.leopard.chat.conversation.candyjar.loader.WebResourceFsManager
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.conversation.rpc.model.RefAttachment
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.popwindow.SecondInterPopupInstance
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionOptionItem
import com.pelrilia.leopard.chat.ui.GraffitiPreviewParams
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.ui.PhotoHelper
import com.pelrilia.leopard.chat.ui.PreviewStyle
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.widget.CornerImageView
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.util.AFTSUtils
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.webkit.WebViewCompat

import java.io.File
import com.pelrilia.leopard.callbacks11.*
import com.pelrilia.leopard.chat.list.creativeManager
import com.pelrilia.leopard.chat.list.rootView

/**
 * 上下文菜单插件
 *
 * 负责在 WebView 中上下文菜单展示和交互，支持：
 * - HTML 页面长按菜单
 * - 图片上下文菜单
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ContextMenuPlugin : BridgePlugin, ViewAware<StreamWebView> {
    companion object {
        private const val SCENE_CONTEXT_MENU = "candyjar_context_menu"

        // ---- The guest-login dismissals the callbacks11 pieces run ----

        @JvmStatic
        fun dismissMenuHelperOnSave(helper: SecondaryInteractionPopupHelper): Any {
            // Returns Unit typed as Any, giving a uniform result shape. The five helper dismissals
            // and the five PopupWindow dismissals below differ only in their names and receiver
            // type.
            helper.dismiss()
            return Unit
        }

        @JvmStatic
        fun dismissMenuHelperOnQuote(helper: SecondaryInteractionPopupHelper): Any {
            helper.dismiss()
            return Unit
        }

        @JvmStatic
        fun dismissMenuHelperOnVideo(helper: SecondaryInteractionPopupHelper): Any {
            helper.dismiss()
            return Unit
        }

        @JvmStatic
        fun dismissMenuHelperOnGraffiti(helper: SecondaryInteractionPopupHelper): Any {
            helper.dismiss()
            return Unit
        }

        @JvmStatic
        fun dismissMenuHelperOnCancel(helper: SecondaryInteractionPopupHelper): Any {
            helper.dismiss()
            return Unit
        }

        @JvmStatic
        fun dismissDeepInsightPopup(popupWindow: PopupWindow): Any {
            // Same shape as the helper dismissals above, but for a plain PopupWindow as built by
            // initPopupWindow.
            popupWindow.dismiss()
            return Unit
        }

        @JvmStatic
        fun onPopupAction(popupWindow: PopupWindow): Any {
            popupWindow.dismiss()
            return Unit
        }

        @JvmStatic
        fun dismissContentCopyPopup(popupWindow: PopupWindow): Any {
            popupWindow.dismiss()
            return Unit
        }

        @JvmStatic
        fun dismissContentExtractPopup(popupWindow: PopupWindow): Any {
            popupWindow.dismiss()
            return Unit
        }

        @JvmStatic
        fun dismissImageShareWindow(popupWindow: PopupWindow): Any {
            popupWindow.dismiss()
            return Unit
        }

        /**
         * Unchecked cast of a callback object to a no-argument function. An object that does not
         * implement a Kotlin Function0 fails here with ClassCastException, while the Unit return
         * type is not checked at runtime.
         */
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit
        /**
         * The parameter type A is erased, so the cast only checks for a one-argument function. A
         * mismatch in A surfaces only when the function is invoked with an argument of another
         * type.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit

        /** The image menu's choice: save, quote, video, graffiti or share (a guest is asked to sign in first). */
        @JvmStatic
        fun onImageMenuItemSelected(plugin: ContextMenuPlugin, streamWebView: StreamWebView, relativeWrapper: CornerImageView, popupWindow: SecondaryInteractionPopupHelper, streamContext: StreamContext, src: String, localPath: String, sceneCode: String, bridgeContext: BridgeContext, selectedItem: SecondaryInteractionOptionItem): Any {
            // with(plugin) makes logger and ifGuestLoginInterrupt resolve against the given plugin
            // instance, since the companion has none of its own.
            with(plugin) {
                logger.info("选中：${selectedItem.id}")
                // The ids match the options built in buildImageMenuPopup. An unknown id only gets
                // the log line above and falls through to return Unit.
                when (selectedItem.id) {
                    "image_save" -> {
                        // Every branch starts with the guest check. When it interrupts, the
                        // callback object handed in is what ifGuestLoginInterrupt invokes, and the
                        // branch returns before doing its action.
                        if (ifGuestLoginInterrupt("image_save", fn0(ContextMenuPopupDismissCallback(popupWindow)))) return Unit

                        val context = streamWebView.context
                        // The drawable is the bitmap decoded in showImageMenu and set on the
                        // overlay in postImageMenu, so the saved image is the local decoded copy.
                        val drawable = relativeWrapper.drawable
                        ImageUtils.viewHolderDownloadImage(context, drawable, streamWebView)
                        // Dismissing also fires the dismiss listener set in buildImageMenuPopup,
                        // which removes the overlay frame from the WebView's parent.
                        popupWindow.dismiss()
                        logger.info("保存")
                    }

                    "image_quote" -> {
                        if (ifGuestLoginInterrupt("image_quote", fn0(ContextMenuSupplier(popupWindow)))) return Unit

                        popupWindow.dismiss()
                        // Both services are looked up by the main chat scene. If Messenger is
                        // missing, imageQuoteMessage is null. If InputPanelControl is missing, the
                        // panel change is skipped by the safe call.
                        val messenger: Messenger? = ServiceLoader.findService(
                            Messenger::class,
                            ComponentScene.SCENE_MAIN_CHAT.scene
                        )
                        val creativeManager = messenger?.creativeManager
                        // The file id comes from src through AFTSUtils.extractFileId, while src
                        // and localPath are passed as they are, so the quote carries both the
                        // remote and the local reference.
                        val imageQuoteMessage =
                            creativeManager?.createSimpleImageQuoteMessage(
                                streamContext.queryId,
                                streamContext.sessionId,
                                AFTSUtils.extractFileId(src),
                                src,
                                localPath,
                                sceneCode
                            )

                        val controller: InputPanelControl? = ServiceLoader.findService(
                            InputPanelControl::class,
                            ComponentScene.SCENE_MAIN_CHAT.scene
                        )
                        // The panel switches to PICTURE_ASK even when the quote message is null,
                        // because only the controller is null-checked.
                        controller?.changeInputPanelModel(
                            InputPanelModel.PICTURE_ASK,
                            imageQuoteMessage
                        )
                        // Records the follow-up click against this stream's query and trace ids
                        // under the source tag "ImagePressFollowUp".
                        PerfMonitorParamsHelper.getInstance().querySourceClick(streamContext.queryId, streamContext.traceId,
                            "ImagePressFollowUp")
                        logger.info("追问")
                    }

                    "image_video" -> {
                        if (ifGuestLoginInterrupt("image_video", fn0(ContextMenuPopupOpenCallback(popupWindow)))) return Unit

                        popupWindow.dismiss()
                        // Opens the creative route with mode "video"; see animateImageRoute for
                        // the params and the blur it applies.
                        animateImageRoute(
                            streamContext,
                            localPath,
                            src,
                            "video",
                            sceneCode
                        )

                        logger.info("生成视频")
                    }
                    "image_change" -> {
                        if (ifGuestLoginInterrupt("image_change", fn0(ListItemHolder(popupWindow)))) return Unit
                        popupWindow.dismiss()
                        // The overlay image view is the shared element, so the preview can animate
                        // from where the menu was opened.
                        openImagePreviewForGraffiti(
                            streamWebView.context,
                            relativeWrapper,
                            localPath,
                            src,
                            streamContext,
                            sceneCode
                        )
                        logger.info("指尖改图")
                    }
                    // 分享：仅对非回流图片显示
                    "image_share" -> {
                        if (ifGuestLoginInterrupt("image_share", fn0(ContextMenuHelperSupplier(popupWindow)))) return Unit

                        popupWindow.dismiss()
                        // The HtmlItem comes from the bridge data store and may be null; the share
                        // params then use an empty sceneCode.
                        val imageItem = bridgeContext.getDataStore().getData(HtmlItem::class.java)
                        val router = ServiceLoader.findGlobalService(Router::class)
                        // The route starts from the plugin object itself, unlike
                        // onImageShareClicked, which starts from the clicked layout view.
                        router.from(plugin)
                            .path("chatShare")
                            .params(fn1(ContextMenuInvoker2(bridgeContext, imageItem)))
                            .navigation()
                        logger.info("分享")
                    }
                }
            }
            return Unit
        }

        @JvmStatic
        fun sendHtmlContentOffFocus(bridgeContext: BridgeContext, focusEvent: JSONObject) {
            // Counterpart of the "CandyJar.HtmlContent.OnFocus" message posted in showMenu,
            // carrying a focus event of the same {element: {id}} shape.
            bridgeContext.postMessage("CandyJar.HtmlContent.OffFocus", focusEvent)
        }

        /** The chat share route's params from the image menu; sectionId and queryId both carry the query id. */
        @JvmStatic
        fun putImageMenuTrackParams(bridgeContext: BridgeContext, imageItem: HtmlItem?, params: MutableMap<String, String>): Any {
            params["sectionId"] = bridgeContext.queryId()
            params["serverTraceId"] = bridgeContext.traceId()
            params["queryId"] = bridgeContext.queryId()
            // Falls back to an empty string when either the item or its sceneCode is null, so the
            // map never holds a null value.
            params["sceneCode"] = imageItem?.sceneCode ?: ""
            return Unit
        }

        /** The chat share route's params from the html menu's share button. */
        @JvmStatic
        fun putChatShareTrackParams(bridgeContext: BridgeContext, htmlItem: HtmlItem?, params: MutableMap<String, String>): Any =
            putImageMenuTrackParams(bridgeContext, htmlItem, params)

        /** The creative route's params for an image of the stream. */
        @JvmStatic
        fun handleMenuResult(streamContext: StreamContext, path: String, src: String, type: String, sceneCode: String, params: MutableMap<String, String>): Any {
            // Fills the creative route's map from the stream context and the image. For example,
            // type "video" yields creativeMode "video", and cloudId is the file id extracted from
            // src.
            params["queryId"] = streamContext.queryId
            params["traceId"] = streamContext.traceId
            params["sessionId"] = streamContext.sessionId
            params["sceneCode"] = sceneCode
            params["cloudId"] = AFTSUtils.extractFileId(src)
            params["imgUrl"] = src
            params["imgPath"] = path
            // The value is the key's own name: a non-empty marker string, not a boolean.
            params["needAppendImage"] = "needAppendImage"
            params["creativeMode"] = type
            return Unit
        }

        /**
         * 移除图片菜单布局
         *
         * @param streamWebView WebView 实例
         * @param frameLayout 菜单布局容器
         */
        @JvmStatic
        fun removeImageMenuLayout(streamWebView: StreamWebView, frameLayout: FrameLayout){
            (streamWebView.parent as? ViewGroup)?.removeView(frameLayout)
        }

        /**
         * Fakes a long press at (x, y) in the view's own pixel coordinates. For example, with a
         * 100 ms tap timeout and a 400 ms long-press timeout, the up event is sent 500 ms after
         * the down.
         */
        @JvmStatic
        fun simulateLongClickAt(x: Float, y: Float, compat: WebViewCompat) {
            val downTime = SystemClock.uptimeMillis()

            // The meta state 0 means no modifier keys; the down event's time and down time are
            // equal, as for the first event of a gesture.
            val downEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0)
            compat.dispatchTouchEvent(downEvent)

            // A down and an up at the same point are sent, the up only after the long-press delay.
            // Both share downTime, as one gesture needs.
            val holdTime = (ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout()).toLong()

            // Each event is recycled after its dispatch and must not be used afterwards.
            downEvent.recycle()
            // The up is posted to the view's message queue rather than sent on a blocking wait, so
            // the UI thread keeps running during the hold.
            compat.postDelayed({
                // A fresh event with the current uptime as its event time; it reuses downTime so
                // both events read as one gesture.
                val upEvent = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0)
                compat.dispatchTouchEvent(upEvent)
                upEvent.recycle()
            }, holdTime)

        }
    }

    // WebView 实例（用于生命周期管理）
    private var streamWebView: StreamWebView? = null
    
    // 日志
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ContextMenuPlugin")
    /**
     * Read only in showMenu, for the "LP_ENABLE_FR_MENU_COPY" flag that gates the copy button.
     */
    private val configService = ServiceLoader.findGlobalService(ConfigService::class)

    /**
     * 桥接插件回调
     *
     * 处理 WebJS 消息，包括菜单展示和隐藏
     */
    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback,
    ) {
        // Only these three names are handled; any other funName gets no bridge response at all.
        when (funName) {
            "ContextMenu.show" -> {
                val element = params.getJSONObject("element")
                logger.info("elementJSON: $element")
                showMenu(element, bridgeContext, callback)
            }
            "ContextMenu.hide" -> {
                // Only acknowledges: no popup is dismissed here.
                callback.sendBridgeResponse(BridgeResponse.Success())
            }
            "ContextMenu.showImageMenu" ->{
                // The image menu needs both an attached WebView and its stream context; either
                // missing answers error code 1.
                if (streamWebView == null || streamWebView?.streamContext == null) {
                    callback.sendBridgeResponse(BridgeResponse.Error(1, "webView is null"))
                    return
                }
                val recyclerView = streamWebView?.recyclerView
                // The menu only opens while the list is at rest. A null recyclerView gets the same
                // "not idle" error as a scrolling one.
                if (recyclerView != null && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Success is sent once showImageMenu returns, even if it stopped early on a
                    // missing path, an empty scene code or a failed decode, since those only log.
                    showImageMenu(streamWebView!!, streamWebView!!.streamContext!!, bridgeContext, params)
                    callback.sendBridgeResponse(BridgeResponse.Success())
                } else {
                    callback.sendBridgeResponse(BridgeResponse.Error(1, "recyclerView is not idle"))
                }
            }
        }
    }


    override fun onAttachView(view: StreamWebView) {
        // Stores the view that later bridge calls, showMenu and the copy and extract clicks read.
        streamWebView = view
    }

    override fun onFinalized() {
        // After this, showMenu and showImageMenu answer "webView is null" until a view is attached
        // again.
        streamWebView = null
    }

    override fun onInitialized() {

    }

    /**
     * 安放绘制图片
     */
    fun postImageMenu(streamWebView: StreamWebView,width: Int,scale: Float,height: Int,bitmap: Bitmap,top: Int,left: Int,streamContext: StreamContext,
                      plugin: ContextMenuPlugin,src: String,localPath: String,sceneCode: String,bridgeContext: BridgeContext
    ){
        val context = streamWebView.context
        val relativeWrapper = CornerImageView(context)
        // The JS size is in page units and is multiplied by the WebView scale, then truncated. For
        // example, a width of 200 at scale 2.75 gives 550 px, and a height of 101 gives 277 px
        // (from 277.75).
        relativeWrapper.layoutParams = ViewGroup.MarginLayoutParams(
            (width * scale).toInt(),
            (height * scale).toInt(),
        )
        relativeWrapper.setImageBitmap(bitmap)
        relativeWrapper.setCornerRadius(8f, 8f, 8f, 8f)
        // Landscape or square bitmaps are cropped to fill the rounded box, while portrait ones are
        // fitted inside it without cropping.
        if (bitmap.width >= bitmap.height) {
            relativeWrapper.scaleType = ImageView.ScaleType.CENTER_CROP
        }else relativeWrapper.scaleType = ImageView.ScaleType.FIT_CENTER
        val frameLayout = FrameLayout(streamWebView.context)
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The position is carried by the wrapper's margins. For example, top 40 and left 12 at
        // scale 3 give margins of 120 and 36 px.
        params.topMargin = (top * scale).toInt()
        params.leftMargin = (left * scale).toInt()
        frameLayout.layoutParams = params
        frameLayout.addView(relativeWrapper)
        (streamWebView.parent as ViewGroup).addView(frameLayout)

        // The popup build is queued on the WebView's message loop, so it runs after this call has
        // attached the overlay. The task's arguments match buildImageMenuPopup's.
        streamWebView.post(ContextMenuTask(streamWebView, streamContext, relativeWrapper, frameLayout, plugin, src, localPath, sceneCode, bridgeContext))
    }

    /**
     * 显示图片菜单
     */
    fun showImageMenu(webView: StreamWebView, streamContext: StreamContext, bridgeContext: BridgeContext, params: JSONObject){
        // fastjson's getIntValue yields 0 for a missing key, so absent geometry places a
        // zero-sized overlay at the origin instead of failing.
        val left = params.getIntValue("left")
        val top = params.getIntValue("top")
        val width = params.getIntValue("width")
        val height = params.getIntValue("height")
        val src = params.getString("src")
        // The src is resolved to a file through the stream's resource store. Without a local file
        // there is no menu, only a log line.
        val localPath = WebResourceFsManager.readFile(streamContext, webView.context, src)?.path
        if (localPath == null){
            logger.info("image localPath is null")
            return
        }
        // The scene code comes from the HtmlItem attached to the WebView; a missing item, or an
        // empty or null code, also ends here.
        val sceneCode = webView.getData(HtmlItem::class.java)?.sceneCode
        if (sceneCode.isNullOrEmpty()){
            logger.info("sceneCode is empty")
            return
        }
        val scale = webView.getScale()
        val file = File(localPath)
        BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The whole file is decoded on the calling thread and the stream is closed by use.
        // decodeStream returns null for data it cannot decode, which is handled below.
        val bitmap = file.inputStream().use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) {
            logger.info("image decode failed")
            return
        }
        // Overlay placement is deferred to the WebView's queue. The runnable's arguments match
        // postImageMenu's, with this plugin passed as plugin.
        webView.post(ContextMenuRunnable(webView, width, scale, height, bitmap, top, left, streamContext, this, src, localPath, sceneCode, bridgeContext))

    }

    /**
     * 构建并显示图片长按菜单弹窗
     * 支持根据是否从分享回流选择适当选项，并通过路由进入对应功能页
     */
    fun buildImageMenuPopup(
        streamWebView: StreamWebView,
        streamContext: StreamContext,
        relativeWrapper: CornerImageView,
        frameLayout: FrameLayout,
        plugin: ContextMenuPlugin,
        src: String,
        localPath: String,
        sceneCode: String,
        bridgeContext: BridgeContext
    ) {
        // 读取扩展字段，判断是否从分享回流
        val htmlItem = streamWebView.getData(HtmlItem::class.java)
        val fromSourceValue = htmlItem?.fromSource
        // A share-back item is recognized by its fromSource equal to FromSource.SHARE_BACK.value;
        // a null item or fromSource counts as not shared back.
        val isShareBack = fromSourceValue == FromSource.SHARE_BACK.value

        // 主聊天场景：保存、追问、动起来、指尖改图；其他场景仅保存；非回流时再追加分享
        val defaultOptions = if (TextUtils.equals(ComponentScene.SCENE_MAIN_CHAT.scene, streamContext.scene)) {
            // The resulting menu size ranges from one to five options. For example, main chat
            // without share-back gives five options (save, quote, video, graffiti, share), while
            // another scene with share-back gives save alone.
            mutableListOf(
                SecondaryInteractionOptionItem(
                    "image_save",
                    "保存",
                    R.drawable.icon_popview_downloader
                ),
                SecondaryInteractionOptionItem(
                    "image_quote",
                    "追问",
                    R.drawable.icon_text_pop_ask
                ),
                SecondaryInteractionOptionItem(
                    "image_video",
                    "动起来",
                    R.drawable.icon_creative_video
                ),
                SecondaryInteractionOptionItem(
                    "image_change",
                    "指尖改图",
                    R.drawable.icon_graffiti
                ),
            )
        } else {
            mutableListOf(
                SecondaryInteractionOptionItem(
                    "image_save",
                    "保存",
                    R.drawable.icon_popview_downloader
                )
            )
        }
        if (!isShareBack) {
            defaultOptions.add(
                SecondaryInteractionOptionItem(
                    "image_share",
                    "分享",
                    R.drawable.ic_image_share
                )
            )
        }

        // The popup comes from SecondInterPopupInstance for this context, is filled with the
        // options, and is centered on the overlay image rather than on the WebView.
        val popupWindow = SecondInterPopupInstance.getInstance(streamWebView.context)
        popupWindow.initPopup(defaultOptions)
        popupWindow.show(
            Gravity.CENTER,
            relativeWrapper
        )
        // Every dismissal, including the ones after an option is chosen, removes the overlay
        // frame, so the image copy never outlives its menu.
        popupWindow.setOnDismissListener {
            removeImageMenuLayout(streamWebView, frameLayout)
        }


        // The selection listener is cast through fn1. Its arguments match
        // onImageMenuItemSelected's, minus the selected item, with this instance passed as the
        // plugin.
        popupWindow.setOnItemSelectedListener(fn1(ContextMenuOptionInvoker(this, streamWebView, relativeWrapper, popupWindow, streamContext, src, localPath, sceneCode, bridgeContext)))

    }

    /**
     * 打开相册图片预览页，支持指尖改图
     */
    fun openImagePreviewForGraffiti(
        context: Context,
        sharedElementView: View,
        localPath: String,
        src: String,
        streamContext: StreamContext,
        sceneCode: String
    ){
        // The preview gets a one-item list opened at index 0, holding this image's url, local
        // path, cloud id and stream ids.
        val currentItem = ImageInfo()
        val imageInfoList = arrayListOf(currentItem)
        currentItem.imageUrl = src
        currentItem.imagePathString = localPath
        currentItem.imageCloudId = AFTSUtils.extractFileId(src)
        currentItem.queryId = streamContext.queryId
        currentItem.sessionId =streamContext.sessionId
        currentItem.traceId =streamContext.traceId
        currentItem.sceneCode = sceneCode

        // 同步构建 currentContent JSON
        val currentContent = RefChatContent()
        // The reference content has an empty itemId and source "query", with the image as its
        // single attachment (file id plus url), and is serialized to JSON for the preview.
        currentContent.itemId = ""
        currentContent.queryId =streamContext.queryId
        currentContent.sessionId =streamContext.sessionId
        currentContent.source = "query"
        val attachment = RefAttachment()
        attachment.fileId = AFTSUtils.extractFileId(src)
        attachment.fileUrl = src
        currentContent.attachmentList = arrayListOf(attachment)

        // With a fragment, the preview is opened for a result; without one, it falls back to a
        // plain preview that returns no graffiti result.
        val mainFragment = findMainFragmentForGraffiti(context)
        if (mainFragment != null) {
            val extras = GraffitiPreviewParams.buildLaunchMap(
                true,
                true,
                "",
                0,
                GraffitiSource.CHAT_ENTRY.value,
                false
            ).apply {
                put("autoEnterGraffiti", "true")
            }
            // The request key is "graffiti_" plus src.hashCode(), which can be negative. For
            // example, a hash of -123 gives "graffiti_-123".
            PhotoHelper.previewPhotoForGraffitiResult(
                imageInfoList,
                0,
                mainFragment,
                "graffiti_" + src.hashCode(),
                sharedElementView,
                JsonUtil.toJson(currentContent),
                extras
            )
        } else {
            // 不阻塞，降级以原有方式打开预览（不支持回调）
            logger.error("openImagePreviewForGraffiti fragment is null, fallback to previewPhoto")
            // The fallback still enables graffiti through the enabled-preview extras with
            // auto-enter set, turns the watermark off, and uses the full style.
            PhotoHelper.previewPhoto(
                imageInfoList,
                0,
                context,
                "graffiti_" + src.hashCode(),
                sharedElementView,
                refChatContent = JsonUtil.toJson(currentContent),
                needWatermark = false,
                style = PreviewStyle.STYLE_FULL.value,
                graffitiParamsExtras = GraffitiPreviewParams.extrasGraffitiPreviewEnabled().toMutableMap().apply {
                    put("autoEnterGraffiti", "true")
                }
            )
        }
    }

    /**
     * 尝试获取 MainFragment，取不到时退回第一个 Fragment
     */
    fun findMainFragmentForGraffiti(context: Context): Fragment? {
        // Only a context that is itself a FragmentActivity is searched; a wrapper around an
        // activity fails the is check and returns null.
        if (context is FragmentActivity) {
            val fm = context.supportFragmentManager ?: return null
            val mainFragment = fm.fragments.firstOrNull { it is MainFragment }
            // The first MainFragment wins; otherwise the first attached fragment is used, and an
            // activity with no fragments gives null.
            return mainFragment ?: fm.fragments.firstOrNull()
        }
        return null
    }


    /**
     * 检查用户是否为游客，如果是则触发登录
     *
     * @param actionTag 操作标签，用于日志记录
     * @param dismiss 触发登录时关闭菜单的回调
     * @return 如果触发了登录返回 true，否则返回 false
     */
    fun ifGuestLoginInterrupt(actionTag: String, dismiss: () -> Unit): Boolean {
        // checkAndLogin is called with the tag and a null second argument. A true result means the
        // action must stop, and dismiss runs only in that case.
        val interrupted = AccountManagerService.checkAndLogin(actionTag, null)
        if (interrupted) {
            logger.info("$actionTag guest mode, login triggered")
            dismiss()
        }
        // Callers return immediately on true, so no message or route follows a login prompt.
        return interrupted
    }

    /**
     * 显示 HTML 内容上下文菜单
     *
     * @param elementJSON 元素信息
     * @param bridgeContext Bridge 上下文
     * @param callback 回调
     */
    fun showMenu(
        elementJSON: JSONObject,
        bridgeContext: BridgeContext,
        callback: BridgeCallback,
    ) {
        // Errors use codes 1 (no view), 2 (not main chat) and 3 (stream context missing or not in
        // the required state).
        if (streamWebView == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "webView is null"))
            return
        }
        if (!TextUtils.equals(bridgeContext.scene(), ComponentScene.SCENE_MAIN_CHAT.scene)) {
            callback.sendBridgeResponse(BridgeResponse.Error(2, "on support on main chat"))
            return
        }
        val context = streamWebView!!.context
        val streamContext = streamWebView!!.streamContext
        // A menu is only offered when the stream context's state is 2. A null context falls under
        // the same error 3.
        if ( streamContext == null || streamContext.state != 2){
            logger.info("not support on stream update")
            callback.sendBridgeResponse(BridgeResponse.Error(3, "not support on stream update"))
            return
        }
        // All geometry is kept as scaled floats. For example, top 100 at scale 3 gives 300f, which
        // the copy and extract clicks later turn into a touch point.
        val scale = streamWebView!!.getScale()
        val top = (elementJSON.getIntValue("top") * scale)
        val left = (elementJSON.getIntValue("left") * scale)
        val width = (elementJSON.getIntValue("width") * scale)
        val height = (elementJSON.getIntValue("height") * scale)
        val attrsMap = elementJSON.getJSONObject("attributes")
        val recordId: String? = elementJSON.getString("id")
        // Only the presence of these attribute keys matters; their values are never read.
        val isInsightInclude = attrsMap?.get("deep-insight") != null
        val isClaimInclude = attrsMap?.get("fact-verify") != null
        // Copy needs a non-empty element id and the config flag, which defaults to true, and
        // below, an HtmlItem whose type is "html".
        var enableTextCopy = !recordId.isNullOrEmpty() && configService.getConfigBoolean(
            "LP_ENABLE_FR_MENU_COPY",
            true
        )
        val isHtmlItem =
            TextUtils.equals(bridgeContext.getDataStore().getData(HtmlItem::class.java)?.type, "html")
        if (!isHtmlItem) {
            enableTextCopy = false
        }

        logger.info("showMenu: $elementJSON")
        // contentMap holds only the element id. The same object is shared by every button's click
        // message and by the focus event.
        val contentMap = JSONObject()
        contentMap["id"] = recordId
        // A new PopupWindow is built on every call, so each show has its own popup and dismiss
        // listener.
        val popupWindow = initPopupWindow()
        val contentView = LayoutInflater.from(context).inflate(R.layout.biz_cj_context_menu, null)
        // These tracking params carry the query and session ids for the copy exposure and for the
        // copy and extract clicks.
        val trackParams = HashMap<String, String>()
        trackParams["queryId"] = bridgeContext.queryId()
        trackParams["sessionId"] = bridgeContext.sessionId()
        // The button's listener and visibility both follow the "deep-insight" attribute, and an
        // exposure is logged only when it is shown.
        contentView.findViewById<LinearLayout>(R.id.ll_deep_insight).apply {
            setOnClickListener(ContextMenuClickListener(this@ContextMenuPlugin, contentMap, bridgeContext, popupWindow))
            visibility = if (isInsightInclude) View.VISIBLE else View.GONE
        }
        
        // 曝光打点
        if (isInsightInclude) {
            val insightExposureParams = HashMap<String, String>().apply {
                put("queryId", bridgeContext.queryId())
            }
            LPSpmUtil.expose("a5053.b126268.c418352.d621612", insightExposureParams)
        }

        contentView.findViewById<LinearLayout>(R.id.ll_fact_verify).apply {
            setOnClickListener(ContextMenuClickListener2(this@ContextMenuPlugin, contentMap, bridgeContext, popupWindow))
            visibility = if (isClaimInclude) View.VISIBLE else View.GONE
        }
        
        // 曝光打点：事实核查按钮
        if (isClaimInclude) {
            val exposureParams = HashMap<String, String>().apply {
                put("queryId", bridgeContext.queryId())
            }
            LPSpmUtil.expose("a5053.b126268.c418352.d630057", exposureParams)
        }
        // The extract button's visibility is never set here, unlike the other four buttons.
        contentView.findViewById<LinearLayout>(R.id.ll_content_extract).apply {
            setOnClickListener(ContextMenuAnchorClickListener(this@ContextMenuPlugin, contentMap, bridgeContext, left, top, width, height, popupWindow, trackParams))
        }

        contentView.findViewById<LinearLayout>(R.id.ll_content_copy).apply {
            setOnClickListener(ContextMenuClickHandler(this@ContextMenuPlugin, contentMap, bridgeContext, left, top, width, height, popupWindow, trackParams))
            visibility = if (enableTextCopy) View.VISIBLE else View.GONE
        }
        
        // 曝光打点：复制按钮
        if (enableTextCopy) {
            LPSpmUtil.expose("a5053.b126268.c418352.d670376", trackParams)
        }
        
        // 分享按钮：仅在非分享回流场景下显示
        val htmlItem = bridgeContext.getDataStore().getData(HtmlItem::class.java)
        val fromSourceValue = htmlItem?.fromSource
        val isShareBack = fromSourceValue == FromSource.SHARE_BACK.value
        // The share button is hidden for share-back content, and this same check adds its width
        // below.
        contentView.findViewById<LinearLayout>(R.id.ll_image_share).apply {
            setOnClickListener(HtmlItemMenuClickListener(this@ContextMenuPlugin, this, popupWindow, bridgeContext, htmlItem))
            visibility = if (isShareBack) View.GONE else View.VISIBLE
        }

        // The width starts at one 66 dp slot and gains one slot per conditional button shown. For
        // example, copy plus share without insight or fact-check gives 3 × 66 = 198 dp.
        val defaultWidth = 66.dp2px()
        var wrapContentWidth = defaultWidth

        if (enableTextCopy) {
            wrapContentWidth += defaultWidth
        }
        if (isInsightInclude) {
            wrapContentWidth += defaultWidth
        }
        if (isClaimInclude) {
            wrapContentWidth += defaultWidth
        }
        // 若非回流，包括分享按钮宽度
        if (!isShareBack) {
            wrapContentWidth += defaultWidth
        }
        // This is the element's distance from the document bottom in px. For example,
        // documentHeight 2000 and top 100 at scale 3 give 1700. If the WebView is as tall as its
        // document, the offset below puts the popup 72 dp above the element's top.
        val anchorY = streamWebView!!.documentHeight - elementJSON.getIntValue("top") * streamWebView!!.getScale()
        // Centers the popup horizontally on the WebView. For example, a 1080 px width and a 594 px
        // popup give x = 243.
        val x = streamWebView!!.measuredWidth / 2 - wrapContentWidth / 2
        // OnFocus is posted before the popup shows, and the same object is later handed to the
        // dismiss listener.
        val focusEvent = contentMap.let { map ->
            JSONObject().apply {
                put("element", map)
            }.also {
                bridgeContext.postMessage("CandyJar.HtmlContent.OnFocus",it)
            }
        }
        popupWindow.contentView = contentView
        popupWindow.showAsDropDown(streamWebView, x, -anchorY.toInt() - 72.dp2px(), Gravity.NO_GRAVITY)
        streamWebView!!.performUIFeedback(UIFeedback.THUD)
        // The popup is shown at wrap-content size first, then resized to the computed width with a
        // wrap-content height.
        popupWindow.update(wrapContentWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Set after showing; the listener gets the bridge context and the focus event posted
        // above.
        popupWindow.setOnDismissListener(ContextMenuDismissListener(bridgeContext, focusEvent))
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    /**
     * 模拟长按
     */
    fun simulateLongClick(webView: WebViewCompat, x: Float, y: Float) {
        // The long press starts on the view's queue rather than at once. The runnable's arguments
        // match simulateLongClickAt's order (x, y, view).
        ContextMenuRunnable2(x, y, webView).also { runnable ->
            webView.post(runnable)
        }
    }

    /**
     * 模拟长按
     */
    private fun dismissWindow(popupWindow: PopupWindow) {
        popupWindow.dismiss()
    }

    fun initPopupWindow(): PopupWindow {
        val popupWindow = PopupWindow(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A transparent background together with outside touch lets a tap outside the popup close
        // it. Being focusable, it also takes key events such as back.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        return popupWindow
    }

    fun onDeepInsightClicked(
        contentMap: JSONObject,
        bridgeContext: BridgeContext,
        popupWindow: PopupWindow,
        anchorView: View,
    ) {
        // A guest returns before any message is posted; the popup is then left to the callback
        // that ifGuestLoginInterrupt ran.
        if (ifGuestLoginInterrupt("ll_deep_insight", fn0(PopupWindowFunction(popupWindow)))) return
        // The message shape is {item: {type}, element: {id}}, posted as "CandyJar.Menu.ItemClick",
        // and the fact-check, copy and extract buttons use the same shape.
        val itemMap = JSONObject().apply {
            put("type", "deep-insight")
        }
        JSONObject().apply {
            put("item", itemMap)
            put("element", contentMap)
        }.also {
            bridgeContext.postMessage("CandyJar.Menu.ItemClick", it)
        }
        dismissWindow(popupWindow)
    }

    fun onFactVerifyClicked(
        contentMap: JSONObject,
        bridgeContext: BridgeContext,
        popupWindow: PopupWindow,
        anchorView: View,
    ) {
        // 游客拦截：弹起登录
        if (ifGuestLoginInterrupt("ll_fact_verify", fn0(PopupMenuSupplier2(popupWindow)))) return
        // Differs from the deep-insight click only in its item type and in the callback object
        // used for a guest.
        val itemMap = JSONObject().apply {
            put("type", "fact-verify")
        }
        JSONObject().apply {
            put("item", itemMap)
            put("element", contentMap)
        }.also {
            bridgeContext.postMessage("CandyJar.Menu.ItemClick", it)
        }
        dismissWindow(popupWindow)
    }

    fun onContentCopyClicked(
        contentMap: JSONObject,
        bridgeContext: BridgeContext,
        left: Float,
        top: Float,
        width: Float,
        height: Float,
        popupWindow: PopupWindow,
        trackParams: HashMap<String, String>,
        onClickView: View,
    ) {
        // 游客拦截：弹起登录
        if (ifGuestLoginInterrupt("ll_content_copy", fn0(ContextMenuPopupInvoker(popupWindow)))) return
        // The item type "content-copy" tells the page which button was pressed before the
        // simulated press arrives.
        JSONObject().apply {
            put(
                "item", JSONObject().apply {
                put("type", "content-copy")
            },
            )
            put("element", contentMap)
        }.also {
            bridgeContext.postMessage("CandyJar.Menu.ItemClick", it)
        }
        // The press lands at the element's center in scaled px. For example, left 30 and width 300
        // give x = 180. It needs streamWebView to be attached.
        simulateLongClick(streamWebView!!, left + (width / 2f), (top + (height / 2f)))
        dismissWindow(popupWindow)

        // 打点：点击复制按钮
        LPSpmUtil.click("a5053.b126268.c418352.d670376", trackParams)
    }

    fun onContentExtractClicked(
        contentMap: JSONObject,
        bridgeContext: BridgeContext,
        left: Float,
        top: Float,
        width: Float,
        height: Float,
        popupWindow: PopupWindow,
        trackParams: HashMap<String, String>,
        onClickView: View,
    ) {
        // 游客拦截：弹起登录
        if (ifGuestLoginInterrupt("ll_content_extract", fn0(PopupMenuSupplier(popupWindow)))) return
        // Same flow as copy, with item type "content-extract" and its own click tracking id.
        JSONObject().apply {
            put(
                "item", JSONObject().apply {
                put("type", "content-extract")
            },
            )
            put("element", contentMap)
        }.also {
            bridgeContext.postMessage("CandyJar.Menu.ItemClick", it)
        }
        // The touch and dismiss follow the same order as copy. This tracking call is a click.
        simulateLongClick(streamWebView!!, left + (width / 2f), (top + (height / 2f)))
        dismissWindow(popupWindow)
        
        // 打点：点击选取按钮
        LPSpmUtil.click("a5053.b126268.c418352.d670378", trackParams)
    }

    /**
     * 处理图片分享按钮点击：进行游客拦截并打开分享面板
     */
    fun onImageShareClicked(
        linearLayout: LinearLayout,
        popupWindow: PopupWindow,
        bridgeContext: BridgeContext,
        htmlItem: HtmlItem? ,
        anchorView: View,
    ) {
        // A guest stops here; otherwise the share route opens from the clicked layout and the
        // popup closes afterwards.
        if (ifGuestLoginInterrupt("ll_image_share", fn0(PopupWindowSupplier(popupWindow)))) return
        val router = ServiceLoader.findGlobalService(Router::class)
        // The route params come from the ContextMenuMapInvoker object, built from the bridge
        // context and the possibly null HtmlItem.
        router.from(linearLayout)
            .path("chatShare")
            .params(fn1(ContextMenuMapInvoker(bridgeContext, htmlItem)))
            .navigation()
        dismissWindow(popupWindow)
    }

    /**
     * 动画图片路由
     * @param streamContext StreamContext
     * @param path 图片本地路径
     * @param src 图片地址
     * @param type 创作模式
     * @param sceneCode 场景码
     */
    fun animateImageRoute(streamContext: StreamContext, path: String, src: String, type: String, sceneCode: String) {
        // The creative route's params come from the ContextMenuInvoker object, whose arguments
        // match handleMenuResult's first five.
        val router = ServiceLoader.findGlobalService(Router::class)
        router.from(this)
            .path("creative")
            .params(fn1(ContextMenuInvoker(streamContext, path, src, type, sceneCode))).navigation()

        // On Android 12 and later, the main chat root view is blurred with a 50 px mirror-tiled
        // effect right after navigating. This method sets the blur but never clears it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val blurEffect = RenderEffect.createBlurEffect(50f, 50f, Shader.TileMode.MIRROR)
            val rootView = ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.rootView
            rootView?.setRenderEffect(blurEffect)
        }
    }
}
