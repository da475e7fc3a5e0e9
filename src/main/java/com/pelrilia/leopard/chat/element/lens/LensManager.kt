/*
 * Drives one camera lens overlay on the chat screen. It creates the lens SDK instance on demand
 * and moves it through start, resume, pause, stop, close and destroy, and it shows or hides three
 * views looked up in rootView plus the camera view the SDK returns. There are two ways in. The
 * animated path runs onVideoButtonClicked, then lensAnimation, then doLensAnimation, then the
 * circular mask animation, and ends in lensCircleAnimationEnd. The tab path runs directOpenLens
 * and ends in showLensDirectWithoutAnimation. isLensStart records whether the lens is shown, and
 * isLensBizStarted picks lensStart or lensResume on the next direct open. Both open paths publish
 * a parameter map to ILeopardInputService and preload RTC on an IO task.
 */
package com.pelrilia.leopard.chat.element.lens

import com.pelrilia.leopard.callbacks9.*

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.ImageView

import com.alipay.android.phone.multimedia.rtcloaderapi.IRtcBundleLoader
import com.alipay.android.phone.multimedia.rtcloaderapi.LoadOptions
import com.alipay.android.phone.scancode.apibundle.ILensApiService
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.alipay.mobile.scan.lens.LensExportShowInstance
import com.alipay.mobile.scan.lens.ShowInstanceCallback
import com.pelrilia.leopard.api.ILeopardInputService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.KnowledgeBubbleService
import com.pelrilia.leopard.chat.element.HomeGuidePopControl
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.ScrollIndicator
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager
import com.pelrilia.leopard.chat.report.InteractionEventReporter
import com.pelrilia.leopard.chat.util.ChatBgViewCapture
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DeviceInfoUtils
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.chat.input.inputPanelViewWithWarning

/**
 * Holds the lens state for one rootView and one activity. Every public method assumes it is called
 * on the UI thread, because each one touches views directly.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class LensManager(
    private var componentContext: ComponentContext, // ComponentContext 用于查找服务
    private var activity: Activity, // Activity 上下文
    private var rootView: View, // 根视图，用于查找子视图
    private var onLensStateChanged: (isOpen: Boolean) -> Unit // 状态变化回调，传递镜头是否开启的状态
) {

    /**
     * Assigned once in init, so it is ready before any method or SDK callback logs.
     */
    private val logger: Logger

    /**
     * Looked up at most once, on first access. Kotlin's lazy also caches a null result, so if the
     * id is missing from rootView at that moment, the property stays null for the manager's
     * lifetime and every "?." on it becomes a no-op.
     */
    val lensContainerView: FrameLayout? by lazy(fn0<FrameLayout?>(LensContainerViewSupplier(this)))

    /**
     * Same single lazy lookup. It is also read by isCircleAnimatorStart and by both back-press
     * handlers, which refuse to handle a press while this view is animating.
     */
    val lensCircularMaskView: LensCircularMaskView? by lazy(fn0<LensCircularMaskView?>(LensCircularMaskViewSupplier(this)))

    /**
     * Outermost lens container. Its height is the animation distance passed to the mask, and it is
     * the first view made visible on open.
     */
    val layoutLensContainer: FrameLayout? by lazy(fn0<FrameLayout?>(LayoutLensContainerSupplier(this)))

    /**
     * Decides between lensStart() and lensResume() in directOpenLens. Only directStopLens,
     * directStopLensForTab and onDestroy reset it. After lensTabHidden, the next directOpenLens
     * resumes instead of starting.
     */
    private var isLensBizStarted = false

    /**
     * Set in onVideoButtonClicked before the lens opens. The first startPreview callback that sees
     * it reports a success and clears it, so one click produces at most one success report.
     */
    private var isLensOpenClick = false //是否点了镜头打开
    /**
     * Set to true by doLensAnimation(true) and by showLensDirectWithoutAnimation. Set to false by
     * doLensAnimation(false), directStopLens, directStopLensForTab and lensTabHidden.
     * directOpenLens, the stop paths, onPause and onStop all branch on it.
     */
    private var isLensStart = false //镜头是否启动了
    /**
     * Null until initLensView runs, and null again after onDestroy. Each open path checks this
     * field to decide whether to build a new instance.
     */
    private var lensExportShowInstance: LensExportShowInstance? = null // Lens SDK的实例
    /**
     * Inserted at index 0 of lensContainerView by initLensView. Every show or hide step toggles
     * this view together with the three container views.
     */
    private var lensRealView: View? = null // Lens SDK返回的视图，用于相机预览

    init {
        // The tag groups every log line from this manager, including those written from the SDK
        // callbacks and the companion preload helpers.
        logger = ServiceLoader.findGlobalService(Logger::class).tag("LensManager")
    }

    /**
     * 处理相机停止事件
     * 停止镜头SDK实例的相机
     */
    fun cameraStop() {
        // Does nothing when no SDK instance exists yet, so it can be called before initLensView.
        logger.info("cameraStop11")
        // 停止镜头SDK
        lensExportShowInstance?.cameraStop()
    }

    /**
     * 获取聊天背景控制器
     * @return ChatBackgroundControl? 背景控制器实例，如果未找到则返回 null
     */
    fun chatBackgroundControl(): ChatBackgroundControl? {
        // Prefers the service registered in this component context and falls back to the main chat
        // scene. The same two-step lookup is used for the input panel and the title controller.
        return componentContext.findService(ChatBackgroundControl::class)
            ?: ServiceLoader.findService(
                ChatBackgroundControl::class,
                ComponentScene.SCENE_MAIN_CHAT.scene
            )
    }

    /**
     * 从 ListView 视图创建 Bitmap
     * 用于捕获视图内容并转换为 Bitmap
     *
     * @param view 要捕获的视图
     * @param top 视图顶部内边距
     * @return Bitmap? 捕获的 Bitmap，如果失败则返回 null
     */
    fun createBitmapFromListView(view: View?, top: Int): Bitmap? {
        // 检查视图是否为空
        if (view == null) {
            // A null view gives null, with no drawing and no side effects.
            logger.info("createBitmapFromListView view is null")
            return null
        }

        // 测量并布局视图以确保尺寸正确
        var width = view.width
        // The height comes from the screen, not from the view. The cast makes an Activity context
        // mandatory: any other context type throws ClassCastException here.
        var height = DisplayUtils.getRealScreenHeight(view.context as Activity)

        // A view that has not been laid out reports width 0. Measuring with UNSPECIFIED then uses
        // the view's natural size, and that measured height replaces the screen height.
        if (width <= 0 || height <= 0) {
            // 如果刚添加到 ListView，可能需要重新测量
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            width = view.measuredWidth
            height = view.measuredHeight
        }

        // 检查尺寸是否有效
        if (width <= 0 || height <= 0) {
            logger.info("createBitmapFromListView width or height is 0")
            return null
        }

        // 设置内边距和布局
        view.setPadding(0, top, 0, 0)
        view.layout(0, 0, width, top + height)
        // The drawn image gets the primary background colour behind the content.
        view.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color)

        // 使用 ChatBgViewCapture 捕获视图
        val chatBgViewCapture = ChatBgViewCapture(width, height)
        val canvas: Canvas = chatBgViewCapture.beginRecording()
        view.draw(canvas)
        chatBgViewCapture.endRecording()

        // The capture size is width by height, as passed to ChatBgViewCapture, not the larger
        // laid-out box.
        val bitmap = chatBgViewCapture.createBitmap()
        // 重置视图属性
        view.setPadding(0, 0, 0, 0)

        return bitmap
    }

    /**
     * 获取当前选中的标签 ID
     * 尝试多个服务来源获取当前选中的标签 ID
     */
    fun currentSelectedTabId(): String {
        // Tries three sources in order. An empty id from the component context or from the main
        // chat scene is skipped, but the lens tab scene's answer is taken as it is.
        val selectedTabId =
            componentContext.findService(KnowledgeBubbleService::class)?.getCurrentTabId()
                ?.takeIf { it.isNotEmpty() }
                ?: ServiceLoader.findService(
                    KnowledgeBubbleService::class,
                    ComponentScene.SCENE_MAIN_CHAT.scene
                )?.getCurrentTabId()?.takeIf { it.isNotEmpty() }
                ?: ServiceLoader.findService(
                    KnowledgeBubbleService::class,
                    ComponentScene.SCENE_LENS_TAB.scene
                )?.getCurrentTabId()
        // Never returns null. If no service gives an id, the result is the empty string, which
        // then goes into the "tab_id" parameter.
        return selectedTabId ?: ""
    }

    /**
     * 直接打开镜头（不播放动画）
     * 用于镜头 Tab 等场景，立即显示镜头预览界面
     */
    fun directOpenLens() {
        // The no-animation open used by the lens tab. It publishes parameters, creates the SDK
        // instance if needed, starts or resumes the lens business, starts the camera and shows the
        // views.
        logger.info("directOpenLens isLensStart=$isLensStart isLensBizStarted=$isLensBizStarted")

        // 如果已经启动，不需要重复启动
        if (isLensStart) {
            return
        }

        // 暂停音乐播放
        MusicOnlineManager.getInstance().pauseMP3()
        StreamMusicSessionManager.pauseActiveSession()

        // 设置 tab 相关的镜头参数
        setupLensParamsForTab()

        // 没有 LensExportShowInstance 时初始化镜头视图
        if (lensExportShowInstance == null) {
            // When this creates the instance, initLensView already calls cameraStart, so the
            // camera receives a second cameraStart further down.
            initLensView()
        }

        // 根据启动状态决定调用 lensStart 还是 lensResume
        if (!isLensBizStarted) {
            logger.info("directOpenLens first time, call lensStart()")
            lensExportShowInstance?.lensStart()
            isLensBizStarted = true
        } else {
            logger.info("directOpenLens resume, call lensResume()")
            lensExportShowInstance?.lensResume()
        }

        // 启动相机并直接显示界面（不播放动画）
        lensExportShowInstance?.cameraStart()
        // Sets isLensStart to true and reports the open. Because this comes last, listeners are
        // told only after the camera has been asked to start.
        showLensDirectWithoutAnimation()
    }

    /**
     * 直接打开镜头（用于镜头 Tab，不播放开启动画）
     * 与 directOpenLens 相同，但用于镜头 Tab 的命名区分
     */
    fun directOpenLensForTab() {
        // Adds nothing of its own: tab callers get exactly the directOpenLens sequence, including
        // its isLensStart guard.
        directOpenLens()
    }

    /**
     * 直接设置镜头为关闭状态（不播放动画）
     * 通过回调通知外部镜头已关闭
     */
    fun directStopLens() {
        // The full direct close. It shuts down the SDK business, gives the screen back to keyboard
        // input, hides the views and reports the lens as closed.
        logger.info("directStopLens isLensStart=$isLensStart")

        if (!isLensStart) {
            return
        }

        // isLensBizStarted is reset, so the next directOpenLens calls lensStart() again.
        isLensStart = false
        isLensBizStarted = false

        // 关闭镜头业务
        lensClose()

        // 切换为键盘输入模式
        inputPanelControl()?.onShowInputPanelWithoutAnimation()
        titleController()?.showAppWallEntryIcon()
        AudioContext2Manager.setOpenEyesStatus(false)

        // 隐藏所有镜头相关视图
        lensContainerView?.visibility = View.GONE
        lensCircularMaskView?.visibility = View.GONE
        layoutLensContainer?.visibility = View.GONE
        lensRealView?.visibility = View.GONE

        // 通过回调通知外部镜头已关闭
        onLensStateChanged(false)
    }

    /**
     * 直接关闭镜头（用于镜头 Tab）
     * - 停止相机
     * - 关闭镜头业务
     */
    fun directStopLensForTab() {
        // Same guard as directStopLens: it does nothing unless the lens is currently open.
        logger.info("directStopLensForTab isLensStart=$isLensStart")

        if (!isLensStart) {
            return
        }
        // Unlike directStopLens, this does not restore the input panel or the title icon. Like it,
        // it forces a fresh lensStart() on the next open.
        lensClose()

        // 更新状态标志
        isLensStart = false

        // 重置镜头业务启动标志，下次调用 directOpenLens() 时会重新调用 lensStart()
        isLensBizStarted = false

        // 重置开眼状态
        AudioContext2Manager.setOpenEyesStatus(false)

        // 隐藏所有镜头相关视图
        lensContainerView?.visibility = View.GONE
        lensCircularMaskView?.visibility = View.GONE
        layoutLensContainer?.visibility = View.GONE
        lensRealView?.visibility = View.GONE

        // 通过回调通知外部镜头已关闭
        onLensStateChanged(false)
    }

    /**
     * 执行镜头动画
     * 控制镜头的打开和关闭动画过程
     * @param open 是否开启镜头
     */
    fun doLensAnimation(open: Boolean) {
        // The flag is set before the callback, so a listener that reads isLensOpen inside
        // onLensStateChanged already sees the new state.
        isLensStart = open
        // 通过回调通知外部，镜头状态发生变化，外部可以更新自己的状态并进行各种隐藏操作
        onLensStateChanged(open)
        if (open) {
            // Opening stops the chat background video. Closing restarts it, but only while the
            // background's rootView is visible.
            inputPanelControl()?.onStartBlinkAnim(false)
            // 停止聊天背景视频
            chatBackgroundControl()?.stopVideo()
        } else {
            // 关闭镜头时，若聊天背景可见则恢复背景视频
            chatBackgroundControl()
                ?.takeIf { control ->
                    control.rootView?.visibility == View.VISIBLE
                }?.let {
                    // chatBackgroundControl() is looked up again here, so the instance that gets
                    // showVideo is a fresh lookup, not the one checked above.
                    chatBackgroundControl()?.showVideo()
                }
            // 写入关闭镜头日志
            logger.info("lensAnimation open=$open")
        }

        // 隐藏输入面板背景
        inputPanelControl()?.showInputPanelBackground(false)

        // 获取或初始化镜头视图组件
        var maskView = lensCircularMaskView
        var contentView = lensContainerView
        var layoutContainerView = layoutLensContainer


        // 显示镜头相关视图并设置蒙版
        layoutContainerView?.visibility = View.VISIBLE
        contentView?.visibility = View.VISIBLE
        maskView?.visibility = View.VISIBLE
        lensRealView?.visibility = View.VISIBLE
        if (open) {
            // 设置蒙版内容
            maskView?.setMaskView(componentContext)
            // 显示相机预览
            showLensCameraView()
        }
        // Low-end devices skip the animation. The mask jumps to its end state and the end handler
        // runs at once, so both branches reach lensCircleAnimationEnd(open).
        if (!DeviceInfoUtils.isLowerDevice()) {
            // 启动镜头圆形蒙版动画，传递结束回调
            maskView?.startAnimation(
                open,
                layoutContainerView?.getHeight()
                    ?: DisplayUtils.getRealScreenHeight(componentContext.context),
                onAnimationStart = fn1(LensManagerBooleanMapper()),
                onAnimationEnd = fn1(LensCircleAnimationEndForwarder(this))
            )
        } else {
            maskView?.setAnimationEndState(
                open,
                layoutContainerView?.getHeight()
                    ?: DisplayUtils.getRealScreenHeight(componentContext.context)
            )
            lensCircleAnimationEnd(open)
        }
    }

    /**
     * 在视图树中查找 TextureView
     * 递归遍历视图层次结构查找 TextureView
     * @param parent 根视图
     * @return TextureView? 找到的 TextureView，如果未找到则返回 null
     */
    fun findTextureView(parent: ViewGroup?): TextureView? {
        // Depth-first search in child order. Each child is checked before its subtree, and a
        // subtree is fully searched before the next sibling. For example,
        // container[Frame[TextureView A], TextureView B] returns A. A null or empty parent returns
        // null.
        parent?.let {
            val count = parent.getChildCount()
            for (i in 0 until count) {
                val child = parent.getChildAt(i)
                if (child is TextureView) return child
                if (child is ViewGroup) {
                    val textureView = findTextureView(child)
                    if (textureView != null) return textureView
                }
            }
        }
        return null
    }

    /**
     * 处理 Lens SDK 的返回按键事件
     * 如果 Lens SDK 处理了返回按键，则不关闭页面
     * @return Boolean 是否处理了返回按键
     */
    fun handleLensSdkBackPressed(): Boolean {

        // 如果动画正在进行中，不处理返回按键
        if (lensCircularMaskView?.isAnimating == true) {
            return false
        }

        // 如果 Lens SDK 实例存在，让 SDK 先处理返回按键
        if (lensExportShowInstance?.onBackPressed() == false) {
            // Lens SDK 处理了，不关闭页面
            logger.info("handleLensSdkBackPressed lensExportShowInstance handled")
            return true
        }
        return false
    }

    /**
     * 隐藏镜头页面上的摄像头展示
     * 通过隐藏 TextureView 来隐藏相机预览
     */
    fun hideLensCameraView() {
        // INVISIBLE keeps the TextureView's layout space, so showLensCameraView can bring the
        // preview back without a relayout. Only the first TextureView found is hidden.
        logger.debug("hideLensCameraView")
        val contentView = lensContainerView
        if (contentView != null) {
            findTextureView(contentView)?.visibility = View.INVISIBLE
        }
    }

    /**
     * 初始化镜头视图
     * 创建 LensExportShowInstance 并配置回调，获取相机视图并添加到容器中
     */
    fun initLensView() {
        // Builds a new SDK instance with callbacks that capture this manager. It then stores the
        // camera view and adds it to the container, hidden.
        logger.info("lensExportShowInstance initLensView")
        // 创建 LensExportShowInstance 实例，配置各种回调
        lensExportShowInstance = LensExportShowInstance(
            activity,
            object : ShowInstanceCallback {
                /**
                 * 获取输入面板高度
                 * 用于镜头相机视图的布局
                 */
                override fun getInputHeight(): Int {
                    logger.info("lensExportShowInstance getInputPanelHeight")
                    // Reports -1 when there is no input panel or no panel view, instead of a real
                    // height.
                    return inputPanelControl()?.inputPanelViewWithWarning?.height ?: -1
                }

                /**
                 * 获取传给镜头页面的参数
                 * 返回空 Map
                 */
                override fun getLeopardParams(map: Map<String?, String?>): Map<String?, String?> {
                    logger.info("lensExportShowInstance getLeopardParams")
                    // Ignores the incoming map and always gives the SDK a new empty map.
                    return HashMap()
                }

                /**
                 * Lens SDK 事件通知回调
                 * 处理各种镜头相关事件
                 */
                override fun notifyEvent(event: Int, map: Map<String?, String?>?) {
                    logger.info("lensExportShowInstance notifyEvent event=$event params=$map")
                    // Only this one event code gets handled, by making the input panel visible.
                    // Every other code is logged and otherwise ignored.
                    when (event) {
                        // 切换输入面板可见性
                        1044481 -> {
                            inputPanelControl()?.onSwitchInputPanelVisible(true, false)
                        }
                    }
                }

                /**
                 * 预览后回调，仅记录日志
                 */
                override fun postPreview() {
                    logger.info("lensExportShowInstance postPreview")
                }

                /**
                 * 开始预览时回调
                 */
                override fun startPreview() {
                    logger.info("lensExportShowInstance startPreview ")
                    // Only previews that follow a video button click are counted, and only once
                    // per click.
                    if (isLensOpenClick) {
                        // 埋点，镜头打开成功
                        PerfMonitorManager.commonSuccess(
                            PerfMonitorConst.PERF_MONITOR_CODE_LENS_OPEN,
                            HashMap<String, String>()
                        )
                        isLensOpenClick = false
                    }
                }
            }
        )
        // 获取相机视图对象
        lensRealView = lensExportShowInstance?.getCameraView()

        // 设置相机视图的宽度和高度为全屏
        lensRealView?.let {
            // If the camera view has no layout params yet, both assignments are skipped and its
            // size is decided when addView below supplies defaults.
            it.getLayoutParams()?.let { lp ->
                lp.width = LayoutParams.MATCH_PARENT
            }
            it.getLayoutParams()?.let { lp ->
                lp.height = LayoutParams.MATCH_PARENT
            }
        }

        // 启动相机
        lensExportShowInstance?.cameraStart()
        lensRealView?.visibility = View.GONE
        lensRealView?.setBackgroundColor(Color.BLACK)
        lensContainerView?.setBackgroundColor(Color.TRANSPARENT)
        // 将相机视图添加到容器第一个位置
        lensContainerView?.addView(lensRealView, 0)
    }

    /**
     * Forwards the click type and its params to the SDK unchanged. With no SDK instance the click
     * is dropped after logging.
     */
    fun inputPanelBtnClick(type: Int, params: Map<String, String>?) {
        logger.info("inputPanelBtnClick type=" + type)

        lensExportShowInstance?.notifyLeopardEvent(type, params)
    }

    /**
     * 输入面板控制接口
     * 用于获取 InputPanelControl 服务
     */
    fun inputPanelControl(): InputPanelControl? {
        // Same lookup order as chatBackgroundControl: the component context first, then the main
        // chat scene.
        return componentContext.findService(InputPanelControl::class)
            ?: ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
    }

    /**
     * 判断镜头圆形蒙版动画是否开始
     * @return Boolean 动画是否开始
     */
    val isCircleAnimatorStart: Boolean
        get() = lensCircularMaskView?.isAnimating == true

    /**
     * 判断镜头是否开启
     * @return Boolean 镜头是否开启
     */
    val isLensOpen: Boolean
        get() = this.isLensStart

    /**
     * 打开或关闭镜头，必要时先初始化镜头视图
     */
    fun lensAnimation(open: Boolean) {
        // Opening with no SDK instance creates one and defers the rest to a posted
        // StartLensAnimationTask. That first open therefore skips the input panel, scroll
        // indicator and title steps in the else branch.
        logger.info("lensAnimation open=$open")
        if (open) { // 打开镜头
            if (lensExportShowInstance == null) {
                logger.info("lensExportShowInstance == null, initLensView then startAnimation")
                initLensView()
                UiHandler.post(StartLensAnimationTask(this))
                return
            } else {
                // A reopen with an existing instance restarts the camera and updates the input
                // panel, the scroll indicator and the title before the shared animation.
                lensExportShowInstance?.cameraStart()
                inputPanelControl()?.startCameraAnimation(true)
                componentContext.findService(ScrollIndicator::class)
                    ?.lensOpen(true)
                titleController()?.hideAppWallEntryIcon()
            }
        }
        // Closing goes straight here. This path makes no SDK stop or close call; the camera keeps
        // whatever state it had.
        doLensAnimation(open)
    }

    /**
     * 圆形动画结束后的回调
     * 根据动画结果更新界面可见性
     * @param open true 表示动画打开镜头，false 表示动画关闭镜头
     */
    fun lensCircleAnimationEnd(open: Boolean) {
        // Opening leaves all four views visible and shows the texture preview. Closing hides all
        // four views, which finishes what doLensAnimation(false) began.
        logger.info("circleAnimatorEnd open=$open")
        if (open) {
            layoutLensContainer?.visibility = View.VISIBLE
            lensContainerView?.visibility = View.VISIBLE
            lensCircularMaskView?.visibility = View.VISIBLE
            lensRealView?.visibility = View.VISIBLE
            showLensCameraView()
        } else {
            lensContainerView?.visibility = View.GONE
            lensCircularMaskView?.visibility = View.GONE
            lensRealView?.visibility = View.GONE
            layoutLensContainer?.visibility = View.GONE
        }
    }

    /**
     * 关闭镜头业务
     */
    fun lensClose() {
        // 写入关闭镜头日志
        logger.info("lensClose close=")
        // Order matters: the camera is stopped before the SDK's lensClose. With no instance, both
        // calls do nothing.
        cameraStop()

        lensExportShowInstance?.lensClose()
    }

    /**
     * 恢复镜头预览
     * 重新启动相机并恢复镜头业务
     */
    fun lensResume() {
        // Restarts the camera first, then resumes the SDK business. The flags are not changed.
        logger.info("lensResume resume=")
        // 启动相机
        lensExportShowInstance?.cameraStart()
        // 恢复镜头SDK
        lensExportShowInstance?.lensResume()
    }

    /**
     * 启动或停止镜头
     * @param start true 表示启动镜头，false 表示停止镜头
     */
    fun lensStart(start: Boolean) {
        // true starts the camera, then the business. false stops the camera, then the business.
        // Neither branch touches isLensStart or isLensBizStarted.
        logger.info("lensStart start=$start")
        if (start) {
            // 启动相机
            lensExportShowInstance?.cameraStart()
            // 启动镜头SDK
            lensExportShowInstance?.lensStart()
        } else {
            // 停止镜头
            cameraStop()
            lensExportShowInstance?.lensStop()
        }
    }

    /**
     * 镜头 Tab 隐藏时调用
     * 暂停并停止镜头业务，但不销毁相机和 LensExportShowInstance
     * - 暂停镜头业务
     * - 停止镜头业务
     * - 隐藏镜头视图
     */
    fun lensTabHidden() {
        // Hides the lens but keeps the SDK instance and isLensBizStarted, so the next
        // directOpenLens resumes instead of starting.
        logger.info("directStopLensForTab isLensStart=$isLensStart")

        if (!isLensStart) {
            return
        }

        // 必须先调用 onPause() 暂停镜头业务（会内部调用 cameraStop()）
        onPause()

        // 然后调用 onStop() 停止镜头业务（不会调用 destroy() 或 cameraStop()）
        onStop()

        // 注意：不在这里手动调用 cameraStop()
        // 因为 onPause() 内部已经调用了 cameraStop()

        // 更新状态标志
        isLensStart = false

        // 重置开眼状态
        AudioContext2Manager.setOpenEyesStatus(false)

        // 隐藏所有镜头相关视图
        lensContainerView?.visibility = View.GONE
        lensCircularMaskView?.visibility = View.GONE
        layoutLensContainer?.visibility = View.GONE
        lensRealView?.visibility = View.GONE

        // 通过回调通知外部镜头已关闭
        onLensStateChanged(false)
    }

    /**
     * 登录后调用，仅记录当前镜头状态
     */
    fun loginResetLens() {
        // Logs the state only. No flag or SDK state changes after login.
        logger.info("loginResetLens isLensStart=$isLensStart lensExportShowInstance=$lensExportShowInstance")
        // 目前不执行任何操作，保持现有状态
    }

    /**
     * 处理返回按键事件
     * @return Boolean 是否处理了返回按键
     */
    fun onBackPressed(): Boolean {
        // 如果动画正在进行中，不处理返回按键
        if (lensCircularMaskView?.isAnimating == true) {
            // Same animation guard as handleLensSdkBackPressed.
            return false
        }

        // The order gives priority to the SDK. Only a press it does not handle can close a visible
        // lens through the input panel animation.
        if (lensExportShowInstance?.onBackPressed() == false) {
            logger.info("onBackPressed lensExportShowInstance onBackPressed")
            return true // Lens SDK 已处理，返回 true 表示已处理（不关闭页面）
        } else if (lensRealView?.visibility == View.VISIBLE) {
            // 镜头可见时，关闭镜头
            logger.info("onBackPressed onCloseInputPanelCameraAnimation")
            // Starts the input panel's closing camera animation instead of hiding the views
            // directly, so isLensStart stays unchanged here.
            inputPanelControl()?.onCloseInputPanelCameraAnimation()
            titleController()?.showAppWallEntryIcon()
            // 重置开眼状态
            AudioContext2Manager.setOpenEyesStatus(false)
            return true // 已处理，不关闭页面
        }
        return false // 未处理，可以关闭页面
    }


    /**
     * 销毁镜头业务
     * 销毁镜头SDK实例并重置状态
     */
    fun onDestroy() {
        // Stops the camera, destroys the SDK instance and drops the reference. isLensStart is not
        // touched here.
        logger.info("lens onDestroy isLensStart=$isLensStart");
        cameraStop()
        // 注销并销毁镜头业务
        lensExportShowInstance?.destroy()
        // With the reference cleared, the next lensAnimation(true) or directOpenLens builds a new
        // instance through initLensView.
        lensExportShowInstance = null
        // 重置启动状态
        isLensBizStarted = false
    }

    /**
     * 暂停镜头业务
     * 暂停镜头预览但不销毁实例
     */
    fun onPause() {
        // Does nothing while the lens is closed. When open, it stops the camera before pausing the
        // business.
        logger.info("lens onPause isLensStart=$isLensStart");
        if (isLensStart) {
            cameraStop()

            // 暂停镜头业务
            lensExportShowInstance?.lensPause()
        }
    }

    /**
     * 停止镜头业务
     * 停止镜头预览但不销毁实例
     */
    fun onStop() {
        // Also gated on isLensStart. It stops the business without stopping the camera, which
        // onPause is expected to have done.
        logger.info("lens onStop isLensStart=$isLensStart");
        if (isLensStart) {
            // 停止镜头业务
            lensExportShowInstance?.lensStop()
        }
    }

    /**
     * 视频开关按钮点击事件处理
     */
    fun onVideoButtonClicked(
        enableHalfDuplexMode1130: Boolean,
        enableHalfDuplexMode1130RememberAmaState: Boolean,
        enableLiveAutoAma: Boolean,
        enableTranslate: Boolean,
        enableImagination: Boolean,
    ) {
        // The current time in milliseconds becomes this session's live_id, so each click gets a
        // new id, for example "1700000000000".
        val liveId = System.currentTimeMillis().toString()

        PerfMonitorManager.commonCount(
            PerfMonitorConst.PERF_MONITOR_CODE_LENS_OPEN,
            1,
            HashMap()
        )
        // Must be set before lensAnimation, because the startPreview callback reads it to report
        // the open success.
        isLensOpenClick = true

        logger.info("1initChatBgView onIvVideoClicked")
        // The lens starts opening before the parameter map below is published to the input
        // service.
        lensAnimation(true)


        // Every value is stored as a string, so the booleans arrive as "true" or "false".
        val map = HashMap<String, String>()
        map["live_id"] = liveId
        map["config_emerald_enable_half_duplex_mode_1130"] =
            enableHalfDuplexMode1130.toString()
        map["config_emerald_enable_pt1_remember_ama_state"] =
            enableHalfDuplexMode1130RememberAmaState.toString()
        map["param_enable_live_auto_ama"] = enableLiveAutoAma.toString()
        map["config_emerald_enable_translate"] = enableTranslate.toString()
        map["config_emerald_enable_imagination"] = enableImagination.toString()


        // 传入通过 Senlin 入口进入的标识，供 Lens 业务区分是否从 Senlin 跳转过来
        val iLensApiService =
            ComponentService.get(ILensApiService::class.java)
        // Becomes "false" when the lens API service is missing.
        map["param_is_from_senlin_scheme"] =
            (iLensApiService?.isFromSenlin(activity) ?: false).toString()

        // Becomes an empty string when no HomeGuidePopControl is registered in the main chat
        // scene.
        map["param_bubble_guide_scene_code"] =
            ServiceLoader.findService(
                HomeGuidePopControl::class,
                ComponentScene.SCENE_MAIN_CHAT.scene
            )
                ?.getBubbleGuideSceneCode(true)
                ?: ""

        // 获取 ConfigService
        val configService = ServiceLoader.findGlobalService(ConfigService::class)

        // 获取跳过绑定支付宝校验的配置，默认为 false（不跳过）
        val openEyeSkipBindAlipayCheck = configService.getConfigBoolean(
            "LP_OPEN_EYE_SKIP_BIND_ALIPAY_CHECK",
            false
        )
        // The global config value is forwarded under its own key, and defaults to false.
        map["LP_OPEN_EYE_SKIP_BIND_ALIPAY_CHECK"] =
            openEyeSkipBindAlipayCheck.toString()

        // 添加当前选中的二级导航 tabId，供 Lens 业务使用
        val selectedTabId = currentSelectedTabId()
        map["tab_id"] = selectedTabId
        logger.debug(
            "onIvVideoClicked, liveId=$liveId, enableHalfDuplexMode1130=$enableHalfDuplexMode1130, " +
                    "enableHalfDuplexMode1130RememberAmaState=$enableHalfDuplexMode1130RememberAmaState, " +
                    "enableLiveAutoAma=$enableLiveAutoAma, enableTranslate=$enableTranslate, " +
                    "openEyeSkipBindAlipayCheck=$openEyeSkipBindAlipayCheck, " +
                    "selectedSubTab=$selectedTabId"
        )

        val iLeopardInputService =
            ComponentService.get(ILeopardInputService::class.java)
        // If the input service is missing, the parameters are still used for the SPM and
        // interaction reports below but are not stored.
        iLeopardInputService?.putVideoParams(map)

        // 点击事件SPM埋点上报
        LPSpmUtil.click(
            PerfMonitorConst.SPM_CODE_OPEN_EYE,
            map
        )

        // 互动事件上报
        InteractionEventReporter.report(
            PerfMonitorConst.SPM_CODE_OPEN_EYE,
            map
        )

        // 后台预加载 RTC
        ServiceLoader
            .findGlobalService(TaskExecutor::class)
            .with(TaskType.IO)
            .execute(PreloadRtcTask(this))

        // 提前查询账户基础信息
        AccountManagerService.queryBaseInfo(null)

        // 暂停音乐播放和流式音乐会话
        MusicOnlineManager.getInstance().pauseMP3()
        StreamMusicSessionManager.pauseActiveSession()
    }

    /**
     * 为 tab 打开镜头设置参数
     * 与 onVideoButtonClicked 类似，但不涉及视图操作和输入面板
     */
    fun setupLensParamsForTab() {
        // 获取或生成 live_id
        val iLeopardInputService =
            ComponentService.get(ILeopardInputService::class.java)
        // Reads the stored video parameters so that a tab reopen can keep the same session.
        val currentVideoParams = if (iLeopardInputService != null) {
            iLeopardInputService.getVideoParams()
        } else {
            null
        }
        val liveId =
            if (iLeopardInputService != null && currentVideoParams != null)
                // Keeps an existing live_id, and uses a new timestamp only when none is stored or
                // the input service is missing.
                currentVideoParams.get("live_id") ?: System.currentTimeMillis().toString()
            else System.currentTimeMillis().toString()

        val map = HashMap<String, String>()
        map["live_id"] = liveId

        val iLensApiService =
            ComponentService.get(ILensApiService::class.java)

        // Unlike the button path, these flags come from the lens config. When the lens API service
        // is missing, half duplex defaults to true and every other flag to false.
        val enableHalfDuplexMode1130 = iLensApiService
            ?.getConfigBooleanByLens("config_emerald_enable_half_duplex_mode_1130", true) ?: true
        map["config_emerald_enable_half_duplex_mode_1130"] = enableHalfDuplexMode1130.toString()

        val enableAutoAMA = iLensApiService
            ?.getConfigBooleanByLens("config_emerald_ama_mic_state_autoama", false) ?: false
        map["param_enable_live_auto_ama"] = enableAutoAMA.toString()

        val enableTranslate = iLensApiService
            ?.getConfigBooleanByLens("config_emerald_enable_translate", false) ?: false
        map["config_emerald_enable_translate"] = enableTranslate.toString()

        val enableImagination = iLensApiService
            ?.getConfigBooleanByLens("config_emerald_enable_imagination", false) ?: false
        map["config_emerald_enable_imagination"] = enableImagination.toString()

        // This key appears only in the tab parameters; onVideoButtonClicked does not set it.
        val enableNewVideoEntity = iLensApiService
            ?.getConfigBooleanByLens("config_emerald_new_video_entity", false) ?: false
        map["config_emerald_new_video_entity"] = enableNewVideoEntity.toString()

        // 传入通过 Senlin 入口进入的标识，供 Lens 业务区分是否从 Senlin 跳转过来
        map["param_is_from_senlin_scheme"] =
            (iLensApiService?.isFromSenlin(activity) ?: false).toString()

        // 添加当前选中的二级导航 tabId
        val selectedTabId = currentSelectedTabId()
        map["tab_id"] = selectedTabId
        logger.debug(
            "setupLensParamsForTab, liveId=$liveId, enableHalfDuplexMode1130=$enableHalfDuplexMode1130, " +
                    "enableAutoAMA=$enableAutoAMA, enableTranslate=$enableTranslate, selectedSubTab=$selectedTabId"
        )

        // 写入视频参数
        ComponentService.get(ILeopardInputService::class.java)
            ?.putVideoParams(map)

        // 后台预加载 RTC
        ServiceLoader
            .findGlobalService(TaskExecutor::class)
            .with(TaskType.IO)
            .execute(PreloadRtcForTabTask(this))

        // 提前查询账户基础信息
        AccountManagerService.queryBaseInfo(null)
    }

    /**
     * 显示镜头相机视图
     * 显示 TextureView 来展示相机预览
     */
    fun showLensCameraView() {
        // Shows only the first TextureView inside lensContainerView. It does nothing if the
        // container or a TextureView is missing.
        logger.debug("showLensCameraView")
        lensContainerView?.let { contentView ->
            findTextureView(contentView)?.visibility = View.VISIBLE
        }
    }

    /**
     * 直接显示镜头页面（无动画）
     * 用于镜头 Tab，隐藏圆形蒙版，直接显示镜头预览
     */
    fun showLensDirectWithoutAnimation() {
        // Set before the views change and before the callback, matching the order in
        // doLensAnimation.
        isLensStart = true

        // 显示镜头容器相关视图
        layoutLensContainer?.visibility = View.VISIBLE
        lensContainerView?.visibility = View.VISIBLE
        lensRealView?.visibility = View.VISIBLE

        // 隐藏圆形蒙版（不需要动画）
        lensCircularMaskView?.visibility = View.GONE

        // 显示相机视图
        showLensCameraView()

        // 通过回调通知外部镜头已打开
        onLensStateChanged(true)
    }

    /**
     * 标题控制器接口
     * 用于获取 TitleController 服务
     */
    fun titleController(): TitleController? {
        // Same lookup order as inputPanelControl.
        return componentContext.findService(TitleController::class)
            ?: ServiceLoader.findService(TitleController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
    }

    companion object {
        // ---- The bodies the callbacks9 pieces run (Java), under the names they call ----

        @JvmStatic
        fun findLensContainerView(lensManager: LensManager): FrameLayout? =
            lensManager.rootView.findViewById<FrameLayout>(R.id.lens_view_container)

        /**
         * FIT_XY is set whenever the mask view is looked up, so the mask image fills the view's
         * bounds.
         */
        @JvmStatic
        fun findLensCircularMaskView(lensManager: LensManager): LensCircularMaskView? {
            val maskView = lensManager.rootView.findViewById<LensCircularMaskView?>(R.id.lens_circular_mask_view)
            maskView?.setScaleType(ImageView.ScaleType.FIT_XY)
            return maskView
        }

        @JvmStatic
        fun findLayoutLensContainer(lensManager: LensManager): FrameLayout? =
            lensManager.rootView.findViewById<FrameLayout>(R.id.layout_lens_container)

        /**
         * Returns Unit typed as Any, so it matches a function-object call site that expects a
         * value back.
         */
        @JvmStatic
        fun forwardLensCircleAnimationEnd(lensManager: LensManager, open: Boolean): Any {
            lensManager.lensCircleAnimationEnd(open)
            return Unit
        }

        /** The mask animation's start needs nothing from the lens. */
        @JvmStatic
        fun ignoreLensAnimation(open: Boolean): Any = Unit

        @JvmStatic
        fun startLensAnimation(lensManager: LensManager) = lensManager.doLensAnimation(true)

        /**
         * syncLoad makes the isRtcLoaded call do the loading on the calling IO thread. Its result
         * is ignored, and the "end" log only marks that the call returned.
         */
        @JvmStatic
        fun preloadRtc(lensManager: LensManager): Unit = with(lensManager) {
            logger.info("preload RTC begin")
            val loadOptions = LoadOptions()
            loadOptions.bizType = LoadOptions.BizType.RTC_APP
            loadOptions.syncLoad = true
            ComponentService.get(IRtcBundleLoader::class.java)?.isRtcLoaded(loadOptions)
            logger.info("preload RTC end")
        }

        /**
         * The same load as preloadRtc, with log lines that identify the tab path.
         */
        @JvmStatic
        fun preloadRtcForTab(lensManager: LensManager): Unit = with(lensManager) {
            logger.info("preload RTC begin for tab")
            val loadOptions = LoadOptions()
            loadOptions.bizType = LoadOptions.BizType.RTC_APP
            loadOptions.syncLoad = true
            ComponentService.get(IRtcBundleLoader::class.java)?.isRtcLoaded(loadOptions)
            logger.info("preload RTC end for tab")
        }

        /**
         * Unchecked casts of a callback object to a function type. The cast to the function
         * interface is checked when the cast runs, but the argument and return types are not
         * checked at all.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
    }
}
