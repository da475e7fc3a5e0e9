package com.pelrilia.leopard.chat.input

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback2.InputPanelTaskRunnable2
import com.pelrilia.leopard.chat.extension.getDrawable
import com.pelrilia.leopard.chat.input.animation.base.BaseInputPanelAnimationController
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Controller
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.utils.SpUtil
import com.pelrilia.leopard.view.CustomEditText
import com.pelrilia.leopard.view.RoundImageView
import java.io.File

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler,
    OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber,
    OnWindowFocusChangedListener {
    internal lateinit var logger: Logger

    private lateinit var inputPanelModel: InputPanelModel

    private var imageUploadPanel: ImageUploadPanelView? = null

    private var etInputBar: CustomEditText? = null

    private var flSelectPlus: View? = null
    private var btnSelectPlus: Button? = null

    private var flCameraIcon: View? = null
    private var btnVoiceDelete: Button? = null
    private var inputPanelAnnotationControl: BaseInputPanelAnimationController? = null
    internal var inputPlusStarLottiePlaying: Boolean = false
    private var inputPlusStarLottieLastMotionSignature: String? = null
    private var enterCamera: Boolean = false
    private var mainChatTabActiveProvider: (() -> Boolean)? = null
    private var isCameraForThumbMode: Boolean = false
    private var lastRecommendImageCount: Int = 0

    var isAnimation: Boolean = false
        private set

    var isSupportLongClickVoice: Boolean = false
        private set

    /**
     * This reads and clears the flag: only the first call after it is set returns true.
     */
    override fun isCameraResultForThumbMode(): Boolean {
        val result = isCameraForThumbMode
        isCameraForThumbMode = false
        return result
    }

    /**
     * 判断相机快捷入口是否可用。需要同时满足：场景策略允许展示（[CameraEntryPolicy]）
     * 且当前输入模式支持相机快捷入口。
     */
    fun isCameraShortcutEnabled(): Boolean {
        // The scene policy and the current input mode must both allow the shortcut.
        return CameraEntryPolicy.shouldShowShortcut(getComponentContext().getScene().getName(), isImageThumbEnabled())
            && isCameraShortcutSupportedInputMode()
    }

    /**
     * 判断当前输入模式是否展示相机快捷按钮。支持主聊天和各提问模式：
     * MAIN_CHAT / TEXT_ASK / PICTURE_ASK / INSPECT_ASK / TEXT_CHANGE。
     */
    fun isCameraShortcutSupportedInputMode(): Boolean {
        return inputPanelModel == InputPanelModel.MAIN_CHAT
            || inputPanelModel == InputPanelModel.TEXT_ASK
            || inputPanelModel == InputPanelModel.PICTURE_ASK
            || inputPanelModel == InputPanelModel.INSPECT_ASK
            || inputPanelModel == InputPanelModel.TEXT_CHANGE
    }

    fun isImageThumbEnabled(): Boolean {
        return ConfigHelper.isImageThumbEnabledForScene(getComponentContext().getScene().getName())
    }

    fun isImageUploadPanelVisible(): Boolean {
        val container = getImageUploadPanelContainer(false)
        // A missing container counts as not visible.
        return container != null && container.visibility == View.VISIBLE
    }

    /**
     * This returns true when any view from flSelectPlus up to the component root has transient
     * state or a running view animation. Otherwise it compares the capsule's motion signature with
     * the one from the previous call. The first call has nothing to compare with and returns
     * false. Every call stores the new signature, so two calls without movement between them
     * return false.
     */
    fun isInputCapsuleAnimating(): Boolean {
        val root = getView()
        var current: View? = flSelectPlus
        while (current != null) {
            val animation = current.animation
            val hasRunningAnimation = animation != null && animation.hasStarted() && !animation.hasEnded()
            if (current.hasTransientState() || hasRunningAnimation) {
                return true
            }
            // The walk stops at the root, so ancestors outside this component are never checked.
            if (current == root) {
                break
            }
            current = current.parent as? View
        }
        val currentMotionSignature = captureInputCapsuleMotionSignature()
        val previousMotionSignature = inputPlusStarLottieLastMotionSignature
        var motionChanged = false
        if (previousMotionSignature != null && previousMotionSignature != currentMotionSignature) {
            motionChanged = true
        }
        inputPlusStarLottieLastMotionSignature = currentMotionSignature
        return motionChanged
    }

    fun isInputPlusStarClickBlockedByLottie(): Boolean {
        if (inputPlusStarLottiePlaying) {
            logger.info("click select plus ignored because input plus star lottie is playing")
            return true
        }
        return false
    }

    fun isInputPlusStarLottieFrequencyAllowed(): Boolean {
        val lastShowTime = SpUtil.getLong(KEY_INPUT_PLUS_STAR_LOTTIE_LAST_SHOW_TIME)
        val now = System.currentTimeMillis()
        val elapsed = now - lastShowTime
        // A stored time of 0 (nothing recorded yet) always allows the animation. Otherwise it
        // stays locked until a full interval has passed since the last show. A stored time later
        // than now gives a negative elapsed value and also counts as locked.
        val locked = lastShowTime > 0L && elapsed < DEFAULT_FREQUENCY_INTERVAL_MS
        val allowed = !locked
        if (!allowed) {
            logger.info("inputPlusStar skipped by frequency lastShowTime=$lastShowTime now=$now elapsed=$elapsed interval=$DEFAULT_FREQUENCY_INTERVAL_MS")
        }
        return allowed
    }

    fun isInputShortcutTouchFromOverlay(
        sourceView: View,
        localX: Float,
        localY: Float
    ): Boolean {
        // Cached views are preferred; the lookup by id covers the case where they are not set.
        val cameraShortcut = flCameraIcon ?: getView()?.findViewById<View>(R.id.fl_camera_icon)
        val selectPlus = flSelectPlus ?: getView()?.findViewById<View>(R.id.fl_select_plus)
        // The camera shortcut is tested first. The select-plus target is only tested when the
        // camera shortcut misses.
        return isVisibleOverlayTargetHit(sourceView, localX, localY, cameraShortcut, "camera shortcut") ||
            isVisibleOverlayTargetHit(sourceView, localX, localY, selectPlus, "select plus")
    }

    fun isOverlayTouchInTarget(
        sourceView: View,
        localX: Float,
        localY: Float,
        target: View,
        name: String
    ): Boolean {
        val sourceOnScreen = IntArray(2)
        val targetOnScreen = IntArray(2)
        sourceView.getLocationOnScreen(sourceOnScreen)
        target.getLocationOnScreen(targetOnScreen)

        // Local touch coordinates are moved to screen space so they can be compared with the
        // target. For example, a source at (100, 200) with a touch at (10, 5) gives (110, 205).
        val rawX = sourceOnScreen[0] + localX
        val rawY = sourceOnScreen[1] + localY
        val slop = overlayTouchSlop(name)
        // The target bounds grow by the slop on each side. For example, a target at (300, 1000)
        // sized 80×80 with 10 px slop on every side gives Rect(290, 990, 390, 1090).
        val rect = Rect(
            targetOnScreen[0] - slop.left,
            targetOnScreen[1] - slop.top,
            targetOnScreen[0] + target.width + slop.right,
            targetOnScreen[1] + target.height + slop.bottom
        )
        val handled = rect.contains(rawX.toInt(), rawY.toInt())
        logger.info("$name overlay hit rawX=$rawX rawY=$rawY rect=$rect handled=$handled")
        return handled
    }

    fun isRightShortcutVisible(plusLayout: View?): Boolean {
        val layoutParams = plusLayout?.layoutParams as? RelativeLayout.LayoutParams
        // The right shortcut is reported only when the camera shortcut is enabled, the plus layout
        // is visible, and either the plus or the voice-delete button is showing.
        if (isCameraShortcutEnabled()) {
            if (plusLayout?.visibility != View.VISIBLE) {
                return false
            }
            val rightVisible = btnSelectPlus?.visibility == View.VISIBLE ||
                btnVoiceDelete?.visibility == View.VISIBLE
            return rightVisible && (layoutParams?.getRule(RelativeLayout.ALIGN_PARENT_END) != 0 ||
                layoutParams?.getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != 0)
        }
        return false
    }

    fun isUploadRecommendRestorable(): Boolean {
        val imageCount = imageUploadPanel?.imageCount ?: 0
        val hasText = !etInputBar?.text.isNullOrEmpty()
        // Every mode except MAIN_CHAT and CREATE_FLASH counts as ask mode here, and ask mode
        // blocks restoring.
        val isInAskMode = inputPanelModel != InputPanelModel.MAIN_CHAT &&
            inputPanelModel != InputPanelModel.CREATE_FLASH
        // Without a provider, the main chat tab is treated as active.
        val isMainChatTabActive = mainChatTabActiveProvider?.invoke() ?: true
        val canRestore = imageCount > 0 && !hasText && !isInAskMode && isMainChatTabActive
        if (!canRestore) {
            logger.info("ImageThumbExp: restore skip imageCount=$imageCount hasText=$hasText isInAskMode=$isInAskMode isMainChatTabActive=$isMainChatTabActive")
        }
        return canRestore
    }

    fun isVisibleOverlayTargetHit(
        sourceView: View,
        localX: Float,
        localY: Float,
        target: View?,
        name: String
    ): Boolean {
        if (target?.visibility == View.VISIBLE) {
            return isOverlayTouchInTarget(sourceView, localX, localY, target, name)
        }
        return false
    }

    override fun layoutResource(): Int {
        return R.layout.biz_block_input_panel_animation_view
    }

    /**
     * 已加载的 drawable 缓存，按资源 id 索引。
     */
    private val drawableCache = mutableMapOf<Int, Drawable>()

    // 有缓存时直接回调，否则交给 IO 线程任务加载
    fun loadDrawableAsync(resId: Int, onLoaded: ((Drawable) -> Unit)? = null) {
        // With this config on, nothing is loaded and onLoaded is never called.
        if (ConfigHelper.isAsrListenerMarsOpen()) {
            return
        }
        // 已有缓存，直接返回
        drawableCache[resId]?.let { cached ->
            onLoaded?.invoke(cached)
            return
        }
        val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)
        // Drawables missing from the cache are loaded on the IO executor.
        taskExecutor.with(TaskType.IO).execute(InputPanelTaskRunnable2(this, resId, onLoaded, taskExecutor))
    }

    fun loadImage(view: RoundImageView?, imagePath: String?, imageFileId: String?) {
        logger.info("loadImage $imagePath $imageFileId")
        if (imagePath.isNullOrEmpty() || !File(imagePath).exists()) {
            // 本地文件不可用时按文件 id 加载
            ImageUtils.loadImage(imageFileId, getDrawable(R.drawable.bg_selet_picture_placeholder), view)
        } else {
            // If the local file exists but no view is given, nothing is loaded and there is no id
            // fallback.
            if (view != null) {
                ImageUtils.loadImage(
                    imagePath,
                    getDrawable(R.drawable.bg_selet_picture_placeholder),
                    view,
                    InputPanelImageLoadCallback(this, imagePath, imageFileId, view)
                )
            }
        }
    }

    fun moveInputPanelTanMargin(isLand: Boolean) {
        val context = getComponentContext().getContext()
        val activity = if (context is Activity) context else null
        val point = Point()
        activity?.windowManager?.defaultDisplay?.getRealSize(point)
        val inputpanelAnimationView =
            getView()?.findViewById<FrameLayout>(R.id.fl_input_panel_animation_view_without_bg)
        // This only runs after entering the camera. rl_mic and circleSpaceWidth must be present
        // here, or the call throws.
        if (enterCamera && inputpanelAnimationView != null) {
            ensureInputPanelTanView()
            inputPanelAnnotationControl?.calculateWidth(3)
            inputPanelAnnotationControl?.let { control ->
                control.setViewRightMargin(
                    getView()?.findViewById<RelativeLayout>(R.id.rl_mic)!!,
                    control.circleSpaceWidth!!.toInt()
                )
            }
            inputPanelAnnotationControl?.let { control ->
                control.setTanViewRightMargin(control.inputPanelExternalOffsetWidth!!.toInt() / 2)
            }
            return
        }
        logger.warn("enterCamera is $enterCamera or inputpanelAnimationView is null")
    }


    fun needRefreshUploadRecommend(
        guideController: GuideLevel2Controller?,
        imageCount: Int
    ): Boolean {
        val recommendShowing = guideController?.isUploadRecommendShowing() == true
        val hasGraffitiImage = imageUploadPanel?.hasGraffitiImage ?: false
        // This is true only when the count crosses between at most one and two or more. For
        // example, 1 → 2 is true, while 2 → 3 and 0 → 1 are false.
        val oneImageBoundaryChanged = (lastRecommendImageCount <= 1) != (imageCount <= 1)
        // The recommendation refreshes when it is not showing, when the one-image boundary was
        // crossed, or when a graffiti image is present.
        return !recommendShowing || oneImageBoundaryChanged || hasGraffitiImage
    }

    companion object {
        private const val KEY_INPUT_PLUS_STAR_LOTTIE_LAST_SHOW_TIME = "input_plus_star_lottie_last_show_time"
        /**
         * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
         */
        private const val DEFAULT_FREQUENCY_INTERVAL_MS = 7L * 24 * 60 * 60 * 1000
    }

}
