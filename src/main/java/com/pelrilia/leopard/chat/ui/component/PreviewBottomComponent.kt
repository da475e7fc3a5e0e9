/*
 * Builds the bottom action bar of the image preview screen and wires its buttons. onViewCreated
 * reads param.style, makes one layout container visible, hides the others and attaches debounced
 * listeners from the preview2 package; the companion's static functions are the entry points into
 * the private click handlers. About half of the handlers first call checkAndLogin. When it returns
 * true they pause music and stop; otherwise they act through PreviewMessenger,
 * MultiImagePreviewMessenger, EditPhotoManager or a popup. As the PreViewBottomService provider,
 * the component also receives alpha, reset and multi-selection callbacks. These share rootView,
 * aiView and the mutable param, so a selection change redirects every later click to the newly
 * selected image.
 */
package com.pelrilia.leopard.chat.ui.component

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.preview2.PreviewBottomActivityClickListener
import com.pelrilia.leopard.preview2.PreviewBottomActivityClickListener2
import com.pelrilia.leopard.preview2.PreviewBottomActivityClickListener3
import com.pelrilia.leopard.preview2.PreviewBottomClickListener
import com.pelrilia.leopard.preview2.PreviewBottomClickListener2
import com.pelrilia.leopard.preview2.PreviewBottomCloseClickListener
import com.pelrilia.leopard.preview2.PreviewBottomShareClickListener
import com.pelrilia.leopard.preview2.PreviewBottomContextClickListener
import com.pelrilia.leopard.preview2.PreviewBottomContextClickListener2
import com.pelrilia.leopard.preview2.PreviewBottomContextPressListener
import com.pelrilia.leopard.preview2.PreviewBottomContextSelectListener
import com.pelrilia.leopard.preview2.PreviewBottomContextTapListener
import com.pelrilia.leopard.preview2.PreviewBottomItemClickListener
import com.pelrilia.leopard.preview2.PreviewBottomPopupActionClickListener
import com.pelrilia.leopard.preview2.PreviewBottomPopupClickListener
import com.pelrilia.leopard.preview2.PreviewBottomViewClickListener
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity
import com.pelrilia.leopard.chat.ui.PreViewBottomService
import com.pelrilia.leopard.chat.ui.PreviewMessenger
import com.pelrilia.leopard.chat.ui.PreviewStyle
import com.pelrilia.leopard.chat.widget.PreviewImageLayout
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.picture.EditPhotoManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ConfigUtils
import com.pelrilia.leopard.utils.JsonUtil
import kotlin.reflect.KClass

/**
 * The constructor arguments fix most behaviour. param supplies the style, image identifiers and
 * image list, and some of its fields are overwritten when the multi-preview selection changes.
 * needWatermark is used only when downloading. refChatContent is read only by the full-style ask
 * action.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class PreviewBottomComponent(
    val activity: ImagePreViewActivity,
    val refChatContent: String?,
    private val needWatermark: Boolean,
    val param: PreviewImageComponent.Param
) : UIComponent(), PreViewBottomService {

    /**
     * This tag is visible only while param.creativeId is non-empty. It is kept so that
     * onMultiSelectedPreviewImageChanged can re-evaluate it for the new selection. It stays null
     * before onViewCreated, or if the layout has no such view.
     */
    private var aiView: TextView? = null

    /**
     * ResetAnimatorListener sets this flag when the onReset fade-in starts and clears it when that
     * fade ends.
     */
    var isAnimatorShow: Boolean = false

    /**
     * This is set to true each time showPopView opens the creative popup.
     */
    private var popViewShow: Boolean = false

    /**
     * This is the inflated bar, stored in onViewCreated. onAlphaChange and onReset do nothing
     * while it is null, so callbacks arriving before view creation are dropped.
     */
    private var rootView: View? = null

    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("PreviewBottomComponent")

    // Image urls whose exposure has already been reported
    private val spmExposeInfoList: MutableList<String> = ArrayList()

    /**
     * PreViewBottomService is the one service this component declares to the component context.
     */
    override fun defineServices(): Array<KClass<out ComponentService>>? {
        return arrayOf(PreViewBottomService::class)
    }

    /**
     * A guest user is sent to login with scene "scene_grpc" and nothing is downloaded. Unlike the
     * handlers' checks, this one tests isGuestMode directly and does not use checkAndLogin's
     * return value. Otherwise the download is delegated to PreviewMessenger with the watermark
     * flag, param.creativeId and the given fileId, which may be null.
     */
    fun downloadImage(context: Context?, fileId: String? = null) {
        logger.info("downloadImage, needWatermark=" + needWatermark + ", fileId=" + fileId)
        val accountService = AccountManagerService
        if (accountService.isGuestMode()) {
            logger.info("downloadImage, isGuestMode")
            accountService.checkAndLogin("scene_grpc", null)
            return
        }
        // If no PreviewMessenger is registered, the safe call skips everything. If context is
        // null, the elvis in the argument returns from the method before the call is made.
        val previewMessenger = componentContext.findService(PreviewMessenger::class)
        previewMessenger?.downloadImage(context ?: return, needWatermark, param.creativeId, fileId)
    }

    /**
     * This returns the placeholder for a failed image load. Every style gets the generic
     * preview-fail icon except the flash-app-cover style, which takes its holder image from
     * FlashAppInfoHelper.
     */
    override fun getFailRes(): Int {
        var temp0: Int = R.drawable.icon_image_preview_fail
        if (param.style == PreviewStyle.STYLE_FLASH_APP_COVER.value) {
            logger.info("getFailRes, style=FLASH_APP_COVER")
            temp0 = FlashAppInfoHelper.getFlashAppCoverImageHolderResId()
        }
        return temp0
    }

    /**
     * The download-only, ext, full and multi styles do not
     * touch the photo-camera, flash-app-cover or input-thumb containers, leaving them as the
     * layout inflates them.
     */
    fun initStyleDownloadOnly(view: View) {
        logger.info("initStyleDownloadOnly")
        // Exactly one of the four shared containers ends up VISIBLE. Every initStyle method hides
        // or shows these same four before its own work.
        view.findViewById<View>(R.id.ll_download).visibility = View.VISIBLE
        view.findViewById<View>(R.id.ll_layout_full_ext).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full_multi).visibility = View.GONE
        val context: Context = view.context
        val view4: View = view.findViewById(R.id.ll_download)
        // The listener receives this component and the view's context, the same pair the
        // companion's download-only handler takes.
        view4.setOnClickListenerWithDebounce(PreviewBottomContextTapListener(this, context))
    }

    /**
     * This is the single-image branch of STYLE_FULL_EXCLUDE_ASK: a download button plus two
     * creative buttons whose labels come from config. If the config object for a button is null,
     * the TextView is given null text and shows nothing.
     */
    fun initStyleExt(view: View) {
        logger.info("initStyleExt")
        view.findViewById<View>(R.id.ll_download).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full_ext).visibility = View.VISIBLE
        view.findViewById<View>(R.id.ll_layout_full).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full_multi).visibility = View.GONE
        val context: Context = view.context
        val view4: View = view.findViewById(R.id.ext_iv_image_download)
        view4.setOnClickListenerWithDebounce(PreviewBottomContextClickListener(this, context))
        val view5: View = view.findViewById(R.id.ext_ll_creative_video)
        view5.setOnClickListenerWithDebounce(PreviewBottomCloseClickListener(this))
        val view6: View = view.findViewById(R.id.ext_ll_creative_image)
        view6.setOnClickListenerWithDebounce(PreviewBottomShareClickListener(this))
        val tvVideo = view.findViewById<TextView>(R.id.ext_tv_creative_video)
        val tvImage = view.findViewById<TextView>(R.id.ext_tv_creative_image)
        val configVideo = ConfigUtils.getCreativeInteractiveButtonName("video")
        tvVideo.text = configVideo?.getString("name")
        val configImage = ConfigUtils.getCreativeInteractiveButtonName("image")
        tvImage.text = configImage?.getString("name")
    }

    /**
     * Besides the four shared containers, this hides the photo-camera container and shows the
     * flash-app-cover one; the input-thumb container is left as inflated. The cast requires the
     * view's context to be the Activity itself, because a wrapping context would make it throw
     * ClassCastException.
     */
    fun initStyleFlashAppCover(view: View) {
        logger.info("initStyleFlashAppCover")
        view.findViewById<View>(R.id.ll_download).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full_ext).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full_multi).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_photo_camera).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_flash_app_cover).visibility = View.VISIBLE
        val activity = view.context as Activity
        val view4: View = view.findViewById(R.id.ll_flash_app_cover_modify)
        view4.setOnClickListenerWithDebounce(PreviewBottomActivityClickListener2(this, activity))
    }

    /**
     * The ask, download and creative buttons are wired here. The creative listener also gets the
     * root view. showPopView later looks up view_preview_creative_holder inside the view it is
     * given, to anchor the popup.
     */
    fun initStyleFull(view: View) {
        logger.info("initStyleFull")
        val context: Context = view.context
        view.findViewById<View>(R.id.ll_download).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full_ext).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full).visibility = View.VISIBLE
        view.findViewById<View>(R.id.ll_layout_full_multi).visibility = View.GONE
        val askView: View = view.findViewById(R.id.full_ll_image_ask)
        askView.setOnClickListenerWithDebounce(PreviewBottomClickListener2(this))
        val download: View = view.findViewById(R.id.full_iv_image_download)
        download.setOnClickListenerWithDebounce(PreviewBottomContextClickListener2(this, context))
        val creative: View = view.findViewById(R.id.full_ll_image_creative)
        creative.setOnClickListenerWithDebounce(PreviewBottomViewClickListener(this, context, view))
    }

    /**
     * Six containers are hidden and input-thumb is shown, which makes this the only style that
     * sets all seven containers. Save downloads with no file id. Delete forwards to
     * PreviewMessenger.onInputThumbDeleteImage.
     */
    fun initStyleInputThumb(view: View) {
        logger.info("initStyleInputThumb")
        view.findViewById<View>(R.id.ll_download).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full_ext).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full_multi).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_photo_camera).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_flash_app_cover).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_input_thumb).visibility = View.VISIBLE
        val context: Context = view.context
        val view9: View = view.findViewById(R.id.input_thumb_ll_save)
        view9.setOnClickListenerWithDebounce(PreviewBottomContextSelectListener(this, context))
        val view10: View = view.findViewById(R.id.input_thumb_ll_delete)
        view10.setOnClickListenerWithDebounce(PreviewBottomItemClickListener(this))
    }

    /**
     * This layout is chosen both for STYLE_UNSEND_QUERY_MULTI_IMAGE and for STYLE_FULL_EXCLUDE_ASK
     * with more than one image. Save is login-gated; cancel goes to MultiImagePreviewMessenger.
     */
    fun initStyleMulti(view: View) {
        logger.info("initStyleMulti")
        view.findViewById<View>(R.id.ll_download).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full_ext).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full_multi).visibility = View.VISIBLE
        val context: Context = view.context
        val view4: View = view.findViewById(R.id.multi_ll_save)
        view4.setOnClickListenerWithDebounce(PreviewBottomContextPressListener(this, context))
        val view5: View = view.findViewById(R.id.multi_ll_cancel)
        view5.setOnClickListenerWithDebounce(PreviewBottomClickListener(this))
    }

    /**
     * The photo-camera container is shown, while flash-app-cover and input-thumb are left as
     * inflated. Both buttons need the view's context to be an Activity for the cast to succeed.
     */
    fun initStylePhotoCamera(view: View) {
        logger.info("initStylePhotoCamera")
        view.findViewById<View>(R.id.ll_download).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full_ext).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_full_multi).visibility = View.GONE
        view.findViewById<View>(R.id.ll_layout_photo_camera).visibility = View.VISIBLE
        val activity = view.context as Activity
        val view4: View = view.findViewById(R.id.ll_from_photo)
        view4.setOnClickListenerWithDebounce(PreviewBottomActivityClickListener3(this, activity))
        val view5: View = view.findViewById(R.id.ll_from_camera)
        view5.setOnClickListenerWithDebounce(PreviewBottomActivityClickListener(this, activity))
    }

    /**
     * This opens the photo editor with integer arguments 2 and 0 and empty strings. It is reached
     * directly when custom capture is disabled, or through CameraPermissionGrantedRunnable once
     * CAMERA is granted.
     */
    fun startEditPhoto(context: Activity) {
        EditPhotoManager.openEditPhoto(context, 2, 0, "", "", "", "", StartEditPhotoCallback(context))
    }

    /**
     * A new map is built on every call from the current param. After a multi-selection change,
     * both the query id and the picture url therefore describe the newly selected image.
     */
    fun createSpmParam(): Map<String, String> {
        val queryId = HashMap<String, String>()
        queryId.put("query_id", param.queryId)
        queryId.put("picture_url", param.imageUrl)
        return queryId
    }

    override fun layoutResource(): Int {
        return R.layout.biz_block_image_preview_bottom
    }

    /**
     * Any alpha other than exactly 1 records the alpha and makes the whole bar INVISIBLE,
     * which keeps its layout space. Alpha 1 is ignored here, so the bar only comes back through
     * onReset.
     */
    override fun onAlphaChange(alpha: Float) {
        if (rootView == null) {
            return
        }
        if (alpha == 1f) {
            return
        }
        // The reduced alpha is what onReset checks later. For example, 0.4 is stored and the bar
        // turns INVISIBLE; onReset then sees 0.4 != 1 and fades the bar back in.
        rootView!!.alpha = alpha
        rootView!!.visibility = View.INVISIBLE
    }

    /**
     * Eight image fields are copied from the selected layout's param into this component's param.
     * Later download, ask, creative and analytics actions then target the selected image. style
     * and imageList are not touched, so the layout chosen in onViewCreated stays the same.
     */
    override fun onMultiSelectedPreviewImageChanged(selectedImageLayout: PreviewImageLayout) {
        logger.info("onMultiSelectedPreviewImageChanged, selectedImageLayout.params=" + selectedImageLayout.param)
        param.imageUrl = selectedImageLayout.param.imageUrl
        param.imagePath = selectedImageLayout.param.imagePath
        param.imageUri = selectedImageLayout.param.imageUri
        param.creativeId = selectedImageLayout.param.creativeId
        param.queryId = selectedImageLayout.param.queryId
        param.transitionName = selectedImageLayout.param.transitionName
        param.previewPosition = selectedImageLayout.param.previewPosition
        param.imageFileId = selectedImageLayout.param.imageFileId
        val aiView = this.aiView
        if (aiView != null) {
            // This repeats the rule from onViewCreated: an empty or null creativeId hides the AI
            // tag, and any other value shows it.
            if (TextUtils.isEmpty(param.creativeId)) {
                aiView.visibility = View.GONE
            } else {
                aiView.visibility = View.VISIBLE
            }
        }
        // Full-style exposure is reported once per image url for the life of this component. For
        // example, selecting A, then B, then A again reports A and B only. Urls are never removed
        // from the list.
        if (param.style == PreviewStyle.STYLE_FULL.value && !spmExposeInfoList.contains(param.imageUrl)) {
            val createSpmParam = createSpmParam()
            LPSpmUtil.expose("a5053.b126268.c418352.d677120", createSpmParam)
            spmExposeInfoList.add(param.imageUrl)
        }
    }

    /**
     * Runs only when the bar was faded by onAlphaChange (alpha != 1). It always restarts from
     * alpha 0 and VISIBLE, even after a partial fade such as 0.6, then fades to 1 over 300 ms.
     */
    override fun onReset() {
        if (rootView != null) {
            logger.info("onReset, rootView alpha:" + rootView!!.alpha)
            if (rootView!!.alpha != 1f) {
                rootView!!.alpha = 0f
                rootView!!.visibility = View.VISIBLE
                // ResetAnimatorListener keeps isAnimatorShow true while this 300 ms fade runs.
                rootView!!.animate().alpha(1f).setDuration(300L).setListener(ResetAnimatorListener()).start()
            }
        }
    }

    /**
     * rootView is stored first so the alpha and reset callbacks can act. The AI tag is then set
     * up, and param.style selects exactly one initStyle method. A style matching none of the
     * branches leaves the layout as inflated, with no click listeners attached.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        rootView = view

        val aiView = view.findViewById<TextView>(R.id.tv_preview_ai)
        this.aiView = aiView
        if (aiView != null) {
            if (TextUtils.isEmpty(param.creativeId)) {
                aiView.visibility = View.GONE
            } else {
                aiView.visibility = View.VISIBLE
            }
            // ConfigHelper sets the tag's text whether the tag ends up visible or gone.
            ConfigHelper.configAiTagText(aiView)
        }

        val style = this.param.style
        if (style == PreviewStyle.STYLE_ONLY_DOWNLOAD.value) {
            initStyleDownloadOnly(view)
            return
        } else if (style == PreviewStyle.STYLE_FULL.value) {
            initStyleFull(view)
            return
        } else if (style == PreviewStyle.STYLE_FULL_EXCLUDE_ASK.value) {
            // STYLE_FULL_EXCLUDE_ASK splits on list size. Two or more images get the multi layout,
            // and zero or one get the ext layout.
            if (this.param.imageList.size > 1) {
                initStyleMulti(view)
                return
            } else {
                initStyleExt(view)
                return
            }
        } else if (style == PreviewStyle.STYLE_UNSEND_QUERY_MULTI_IMAGE.value) {
            initStyleMulti(view)
            return
        } else if (style == PreviewStyle.STYLE_PHOTO_CAMERA.value) {
            initStylePhotoCamera(view)
            return
        } else if (style == PreviewStyle.STYLE_INPUT_THUMB_SAVE_DELETE.value) {
            initStyleInputThumb(view)
            return
        } else if (style == PreviewStyle.STYLE_FLASH_APP_COVER.value) {
            initStyleFlashAppCover(view)
            return
        }
    }

    /**
     * A true result from checkAndLogin means login is needed: music is paused and the tap is
     * dropped, and nothing here retries it after login. Otherwise the editor opens with integer
     * arguments 1 and 1 and a callback that only logs success.
     */
    private fun photoCameraFromPhotoClick(activity: Activity, view: View) {
        logger.info("initStylePhotoCamera, click from photo")
        val logger100: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val accountService = AccountManagerService
        logger100?.info("[LoginCheck] Scene: preview_photo_camera, isGuestMode: " + accountService.isGuestMode())
        if (accountService.checkAndLogin("preview_photo_camera", mutableMapOf("appClearTop" to "false"))) {
            logger100?.info("[LoginCheck] Scene: preview_photo_camera, need login, action skipped")
            MusicOnlineManager.Companion.getInstance().pauseMP3()
            return
        }
        logger100?.info("[LoginCheck] Scene: preview_photo_camera, execute action")
        val manager = EditPhotoManager
        val callback: EditPhotoManager.EditPhotoCallback = PhotoCameraEditCallback(activity)
        manager.openEditPhoto(activity, 1, 1, "", "", "", "", callback)
    }

    /**
     * This is login-gated like the photo button. The config flag is read with true as its default.
     * When it is on, CAMERA permission is checked with request code 100: granted opens the editor,
     * denied only logs. When it is off, the editor opens with no permission check.
     */
    private fun photoCameraCameraClick(activity: Activity, view: View) {
        logger.info("initStylePhotoCamera, click from camera")
        val loggerG: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val settings = AccountManagerService
        loggerG?.info("[LoginCheck] Scene: preview_photo_camera, isGuestMode: " + settings.isGuestMode())
        if (settings.checkAndLogin("preview_photo_camera", mutableMapOf("appClearTop" to "false"))) {
            loggerG?.info("[LoginCheck] Scene: preview_photo_camera, need login, action skipped")
            MusicOnlineManager.Companion.getInstance().pauseMP3()
            return
        }
        loggerG?.info("[LoginCheck] Scene: preview_photo_camera, execute action")
        val isOpen: Boolean = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(ConfigConst.LEOPARD_CUSTOM_CAPTURE_ENABLE, true)
        if (isOpen) {
            val permissionHelper = LeopardPermissionHelper
            val status: Runnable = CameraPermissionGrantedRunnable(activity)
            val status2: Runnable = CameraPermissionDeniedRunnable()
            permissionHelper.checkSinglePermission(activity, status, status2, "android.permission.CAMERA", 100)
        } else {
            startEditPhoto(activity)
        }
    }

    /**
     * There is no login check here. If MultiImagePreviewMessenger is not registered, the click
     * only logs.
     */
    private fun multiCancelClick(view: View) {
        logger.debug("initStyleMulti, cancel click, param.imageList.size=" + param.imageList.size + ", param.previewPosition=" + param.previewPosition)
        val messenger = componentContext.findService(MultiImagePreviewMessenger::class)
        messenger?.onCancelSelectionImage()
    }

    /**
     * The scene is preview_save_image. After checkAndLogin passes, downloadImage still runs its
     * own guest check, then downloads with a null file id.
     */
    private fun multiSaveClick(context: Context, view: View) {
        val loggerG: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val settings = AccountManagerService
        loggerG?.info("[LoginCheck] Scene: preview_save_image, isGuestMode: " + settings.isGuestMode())
        if (settings.checkAndLogin("preview_save_image", mutableMapOf("appClearTop" to "false"))) {
            loggerG?.info("[LoginCheck] Scene: preview_save_image, need login, action skipped")
            MusicOnlineManager.Companion.getInstance().pauseMP3()
            return
        }
        loggerG?.info("[LoginCheck] Scene: preview_save_image, execute action")
        var context0: Context? = context
        downloadImage(context0, null)
    }

    /**
     * There is no login check here beyond downloadImage's guest check. Unlike the multi and ext
     * saves, this passes param.imageFileId.
     */
    private fun downloadOnlyClick(context: Context, view: View) {
        var context0: Context? = context
        downloadImage(context0, param.imageFileId)
    }

    /**
     * This is login-gated with scene preview_creative. On success it opens the creative popup,
     * anchored to the holder found inside view.
     */
    private fun fullCreativeClick(context: Context, view: View, clickedView: View) {
        logger.info("initStyleFull, click creative")
        val loggerG: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val settings = AccountManagerService
        loggerG?.info("[LoginCheck] Scene: preview_creative, isGuestMode: " + settings.isGuestMode())
        if (settings.checkAndLogin("preview_creative", mutableMapOf("appClearTop" to "false"))) {
            loggerG?.info("[LoginCheck] Scene: preview_creative, need login, action skipped")
            MusicOnlineManager.Companion.getInstance().pauseMP3()
            return
        }
        loggerG?.info("[LoginCheck] Scene: preview_creative, execute action")
        showPopView(context, view)
    }

    /**
     * This is login-gated with scene preview_ask_image. It passes refChatContent and the current
     * imageFileId to PreviewMessenger.quoteImage. refChatContent must be non-null whenever this
     * button can be tapped, since the !! assertion throws otherwise.
     */
    private fun fullAskClick(view: View) {
        logger.info("initStyleFull, click ask")
        val loggerG: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val settings = AccountManagerService
        loggerG?.info("[LoginCheck] Scene: preview_ask_image, isGuestMode: " + settings.isGuestMode())
        if (settings.checkAndLogin("preview_ask_image", mutableMapOf("appClearTop" to "false"))) {
            loggerG?.info("[LoginCheck] Scene: preview_ask_image, need login, action skipped")
            MusicOnlineManager.Companion.getInstance().pauseMP3()
            return
        }
        loggerG?.info("[LoginCheck] Scene: preview_ask_image, execute action")
        val messenger = componentContext.findService(PreviewMessenger::class)
        messenger?.quoteImage(refChatContent!!, param.imageFileId)
    }

    /**
     * This creates a focusable popup sized to its content (-2 is WRAP_CONTENT). It is shown
     * through DexAOPEntry's showAtLocation proxy with gravity 0 at the holder's screen
     * coordinates. For example, a holder at (40, 1200) puts the popup's top-left at (40, 1200),
     * over the holder. Both item listeners receive pw so their handlers can dismiss it.
     */
    private fun showPopView(context: Context, creativeHolderView: View) {
        popViewShow = true
        val vContent: View = LayoutInflater.from(context).inflate(R.layout.biz_include_creative, null)
        val pw: PopupWindow = PopupWindow(vContent, -2, -2, true)
        val fullStyle = creativeHolderView.findViewById<View>(R.id.view_preview_creative_holder)
        val leftTopLocation: IntArray = IntArray(2)
        fullStyle.getLocationOnScreen(leftTopLocation)
        DexAOPEntry.android_widget_PopupWindow_showAtLocation_proxy(pw, fullStyle, 0, leftTopLocation[0], leftTopLocation[1])
        val rlCreativeVideo: View = vContent.findViewById(R.id.rl_creative_video)
        rlCreativeVideo.setOnClickListenerWithDebounce(PreviewBottomPopupClickListener(this, pw))
        val rlCreativeImage: View = vContent.findViewById(R.id.rl_creative_image)
        rlCreativeImage.setOnClickListenerWithDebounce(PreviewBottomPopupActionClickListener(this, pw))
        val tvCreativeVideo = vContent.findViewById<TextView>(R.id.tv_creative_video_text)
        val tvCreativeImage = vContent.findViewById<TextView>(R.id.tv_creative_image_text)
        val configVideo: JSONObject? = ConfigUtils.getCreativeInteractiveButtonName("video")
        // A missing config entry leaves the popup label empty, the same as in initStyleExt.
        tvCreativeVideo.text = configVideo?.getString("name")
        val configImage: JSONObject? = ConfigUtils.getCreativeInteractiveButtonName("image")
        tvCreativeImage.text = configImage?.getString("name")
    }

    /**
     * There is no login check here beyond downloadImage's guest check. The file id is null rather
     * than param.imageFileId.
     */
    private fun inputThumbSaveClick(context: Context, view: View) {
        logger.info("initStyleInputThumb, click save")
        var context0: Context? = context
        downloadImage(context0, null)
    }

    /**
     * There is no login check here. If PreviewMessenger is not registered, the tap only logs.
     */
    private fun inputThumbDeleteClick(view: View) {
        logger.info("initStyleInputThumb, click delete")
        val messenger = componentContext.findService(PreviewMessenger::class)
        messenger?.onInputThumbDeleteImage()
    }

    /**
     * downloadImage's guest check is the only gate here, and the file id is null.
     */
    private fun extDownloadClick(context: Context, view: View) {
        downloadImage(context, null)
    }

    /**
     * This is login-gated with scene preview_creative_image. On success it asks PreviewMessenger
     * to navigate to the "image" creative entry. If the messenger is missing, nothing happens
     * after the check.
     */
    private fun extCreativeImageClick(creativeImageHolder: View) {
        val loggerG: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val settings = AccountManagerService
        loggerG?.info("[LoginCheck] Scene: preview_creative_image, isGuestMode: " + settings.isGuestMode())
        if (settings.checkAndLogin("preview_creative_image", mutableMapOf("appClearTop" to "false"))) {
            loggerG?.info("[LoginCheck] Scene: preview_creative_image, need login, action skipped")
            MusicOnlineManager.Companion.getInstance().pauseMP3()
            return
        }
        loggerG?.info("[LoginCheck] Scene: preview_creative_image, execute action")
        val messenger = componentContext.findService(PreviewMessenger::class)
        if (messenger != null) {
            messenger.navigateToCreative("image")
        }
    }

    /**
     * This mirrors extCreativeImageClick, with scene preview_creative_video and the "video" entry.
     */
    private fun extCreativeVideoClick(creativeVideoHolder: View) {
        val loggerG: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val settings = AccountManagerService
        loggerG?.info("[LoginCheck] Scene: preview_creative_video, isGuestMode: " + settings.isGuestMode())
        if (settings.checkAndLogin("preview_creative_video", mutableMapOf("appClearTop" to "false"))) {
            loggerG?.info("[LoginCheck] Scene: preview_creative_video, need login, action skipped")
            MusicOnlineManager.Companion.getInstance().pauseMP3()
            return
        }
        loggerG?.info("[LoginCheck] Scene: preview_creative_video, execute action")
        val messenger = componentContext.findService(PreviewMessenger::class)
        if (messenger != null) {
            messenger.navigateToCreative("video")
        }
    }

    /**
     * This is login-gated with scene preview_flash_app_cover. The editor then opens with integer
     * arguments 3 and 3, and the raw flashAppCoverParams string is passed through unchanged.
     */
    private fun flashAppCoverClick(activity: Activity, view: View) {
        logger.info("initStyleFlashAppCover, click from photo, flashAppCoverParams=" + param.flashAppCoverParams)
        val logger100: Logger? = ServiceLoader.findGlobalService(Logger::class)
        val accountService = AccountManagerService
        logger100?.info("[LoginCheck] Scene: preview_flash_app_cover, isGuestMode: " + accountService.isGuestMode())
        if (accountService.checkAndLogin("preview_flash_app_cover", mutableMapOf("appClearTop" to "false"))) {
            logger100?.info("[LoginCheck] Scene: preview_flash_app_cover, need login, action skipped")
            MusicOnlineManager.Companion.getInstance().pauseMP3()
            return
        }
        logger100?.info("[LoginCheck] Scene: preview_flash_app_cover, execute action")
        // A flashAppCoverParams string that JsonUtil cannot parse is caught and logged here.
        // Execution continues, so the editor still opens.
        try {
            val paramsMap = JsonUtil.toMap(param.flashAppCoverParams)
            val entityId = paramsMap["artifactId"]
            val artifactVersion = paramsMap["artifactVersion"]
        } catch (e: Throwable) {
            logger.error("initStyleFlashAppCover, error", e)
        }

        val manager = EditPhotoManager
        val captical: EditPhotoManager.EditPhotoCallback = FlashAppCoverEditCallback(activity)
        manager.openEditPhoto(activity, 3, 3, "", "", "", param.flashAppCoverParams, captical)
    }

    /**
     * There is no checkAndLogin here. A guest's tap still records the click event, while
     * downloadImage sends the guest to login. The event id is the same one
     * onMultiSelectedPreviewImageChanged uses for exposure.
     */
    private fun fullDownloadClick(context: Context, ll: View) {
        logger.info("initStyleFull, click download")
        downloadImage(context, param.imageFileId)
        val createSpmParam: Map<String, String> = createSpmParam()
        LPSpmUtil.click("a5053.b126268.c418352.d677120", createSpmParam)
    }

    /**
     * The popup is dismissed before navigation. With no PreviewMessenger, dismissal is the only
     * effect.
     */
    private fun popViewImageClick(pw: PopupWindow, v: View) {
        logger.info("initStyleFull, click creative image")
        pw.dismiss()
        val messenger = componentContext.findService(PreviewMessenger::class)
        messenger?.navigateToCreative("image")
    }

    /**
     * This matches popViewImageClick but navigates to the "video" entry.
     */
    private fun popViewVideoClick(pw: PopupWindow, v: View) {
        logger.info("initStyleFull, click creative video")
        pw.dismiss()
        val messenger = componentContext.findService(PreviewMessenger::class)
        if (messenger != null) {
            messenger.navigateToCreative("video")
        }
    }

    /**
     * A denied CAMERA permission is only logged, and the user stays on the preview.
     */
    inner class CameraPermissionDeniedRunnable : Runnable {

        override fun run() {
            logger.info("checkSinglePermission, permission denied.")
        }
    }

    /**
     * When granted, this opens the editor on the activity captured when the camera button was
     * tapped.
     */
    inner class CameraPermissionGrantedRunnable(private val activity: Activity) : Runnable {

        override fun run() {
            logger.info("checkSinglePermission, permission granted, new activity.")
            this@PreviewBottomComponent.startEditPhoto(activity)
        }
    }

    /**
     * A successful flash-app-cover edit is only logged, and nothing on the bar changes.
     */
    inner class FlashAppCoverEditCallback(private val activity: Activity) : EditPhotoManager.EditPhotoCallback {

        override fun onSuccess(activity: Activity?) {
            logger.info("onSuccess, STYLE_FLASH_APP_COVER, onPhotoSuccess")
        }
    }

    /**
     * isAnimatorShow follows the onReset fade, true from its start until its end. Cancel and
     * repeat do nothing here.
     */
    private inner class ResetAnimatorListener : Animator.AnimatorListener {

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            logger.info("onReset, onAnimationEnd")
            isAnimatorShow = false
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            isAnimatorShow = true
        }
    }

    /**
     * A successful edit started from the photo button is only logged.
     */
    inner class PhotoCameraEditCallback(private val activity: Activity) : EditPhotoManager.EditPhotoCallback {

        override fun onSuccess(activity: Activity?) {
            logger.info("onSuccess, STYLE_PHOTO_CAMERA, onPhotoSuccess")
        }
    }

    /**
     * A successful edit started by startEditPhoto is only logged.
     */
    inner class StartEditPhotoCallback(private val activity: Activity) : EditPhotoManager.EditPhotoCallback {

        override fun onSuccess(activity: Activity?) {
            logger.info("onSuccess, STYLE_PHOTO_CAMERA, start edit photo")
        }
    }

    // The preview2 click pieces call these; each hands the click to the row's handler above.
    companion object {
        @JvmStatic fun handleStyleDownloadOnlyClick(component: PreviewBottomComponent, context: Context, view: View) = component.downloadOnlyClick(context, view)
        @JvmStatic fun handleStyleExtDownloadClick(component: PreviewBottomComponent, context: Context, view: View) = component.extDownloadClick(context, view)
        @JvmStatic fun handleStyleExtCreativeVideoClick(component: PreviewBottomComponent, view: View) = component.extCreativeVideoClick(view)
        @JvmStatic fun handleShareClick(component: PreviewBottomComponent, view: View) = component.extCreativeImageClick(view)
        @JvmStatic fun handleFlashAppCoverClick(component: PreviewBottomComponent, activity: Activity, view: View) = component.flashAppCoverClick(activity, view)
        @JvmStatic fun handleStyleFullAskClick(component: PreviewBottomComponent, view: View) = component.fullAskClick(view)
        @JvmStatic fun handleStyleFullDownloadClick(component: PreviewBottomComponent, context: Context, view: View) = component.fullDownloadClick(context, view)
        @JvmStatic fun handleStyleFullCreativeClick(component: PreviewBottomComponent, context: Context, view: View, clickedView: View) = component.fullCreativeClick(context, view, clickedView)
        @JvmStatic fun handleStyleInputThumbSaveClick(component: PreviewBottomComponent, context: Context, view: View) = component.inputThumbSaveClick(context, view)
        @JvmStatic fun handleInputThumbDeleteClick(component: PreviewBottomComponent, view: View) = component.inputThumbDeleteClick(view)
        @JvmStatic fun handleStyleMultiSaveClick(component: PreviewBottomComponent, context: Context, view: View) = component.multiSaveClick(context, view)
        @JvmStatic fun handleStyleMultiCancelClick(component: PreviewBottomComponent, view: View) = component.multiCancelClick(view)
        @JvmStatic fun handleStylePhotoCameraPhotoClick(component: PreviewBottomComponent, activity: Activity, view: View) = component.photoCameraFromPhotoClick(activity, view)
        @JvmStatic fun handlePhotoCameraCameraClick(component: PreviewBottomComponent, activity: Activity, view: View) = component.photoCameraCameraClick(activity, view)
        @JvmStatic fun handlePopViewVideoClick(component: PreviewBottomComponent, pw: PopupWindow, view: View) = component.popViewVideoClick(pw, view)
        /**
         * The popup entries take the PopupWindow as well as the view, so the handler can dismiss
         * the popup it belongs to.
         */
        @JvmStatic fun handlePopViewImageClick(component: PreviewBottomComponent, pw: PopupWindow, view: View) = component.popViewImageClick(pw, view)
    }
}
