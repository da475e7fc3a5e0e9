/*
 * Hosts a bottom comment drawer that slides up over the screen and lists SquareCommentService as
 * its service. onViewCreated binds the views, sizes the drawer, closes it on an outside tap and
 * tracks keyboard height through a root layout listener. assembleSubComponent creates the header
 * and list components before assembly, and the companion's static helpers attach subcomponents
 * under the layout's containers. Showing sets the shown flag, hides bottom navigation and animates
 * the content up once it has a size. Hiding slides it down, then hides the container, restores
 * navigation and notifies the list service. onDestroy detaches the layout listener and drops view
 * references.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.component.BottomNaviService
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.chat.extension.gone
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.comment.callback.*
import com.pelrilia.leopard.component.api.ComponentAssembler
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.flashApp.fragment.square.comment.input.InputPlaceHolderComponent
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.AppLog
import com.pelrilia.leopard.infra.log.api.LogUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import java.util.HashMap
import kotlin.math.abs
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class UserCommentPanel : UIComponent(), SquareCommentService, SubComponentAssembler {
    /**
     * Last accepted keyboard height in pixels, set by onKeyboardLayout. It stays 0 when the
     * estimate is not above 15% of the real screen height.
     */
    private var keyboardHeight = 0  // 键盘高度

    //父组件contentContainer，可以移动的内容View
    private var drawerContent: View? = null

    //父组件，用于点击拦截，contentContainer的父容器
    private var drawerContainer: View? = null

    /**
     * Set by showCommentPanelV2 and not cleared on hide, so the last shown metadata is still
     * returned after the drawer closes.
     */
    private var currentMetaData: FlashMetadata? = null

    // Empty metadata until a panel has been shown.
    override val metaData: FlashMetadata
        get() = currentMetaData ?: FlashMetadata()

    //抽屉背景 View
    private var drawerBgView: FrameLayout? = null

    private var contentContainer: View? = null
    /**
     * Both are created in assembleSubComponent, and the companion's obtain helpers dereference
     * them with !!, so those helpers must only run after assembly.
     */
    private var headerComponent: CommentHeaderComponent? = null
    private var listComponent: CommentListComponent? = null

    // 监听键盘显示的
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    //底部导航栏自定义布局
    private var bottomContainer: View? = null
    /**
     * Last raw keyboard estimate, kept apart from keyboardHeight so that changes of 50 pixels or
     * less can be ignored. Unlike keyboardHeight, it also stores estimates below the 15% cutoff.
     */
    private var calculatedKeyboardHeight = 0 // 记录计算的键盘高度

    /**
     * Also gates onKeyboardLayout, which does nothing while this is null.
     */
    private var rootView: ViewGroup? = null // 保存rootView引用以便清理

    //是否显示抽屉
    private var drawerShown = false

    fun isDrawerShown(): Boolean {
        return drawerShown
    }

    internal val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("UserCommentPanel")

    /**
     * SquareCommentService is the only service this component lists.
     */
    override fun defineServices(): Array<KClass<*>> {
        return arrayOf(SquareCommentService::class)
    }

    /**
     * Open so a subclass can supply a different header. It is called once per
     * assembleSubComponent.
     */
    open fun createHeaderComponent(): CommentHeaderComponent {
        return CommentHeaderComponent()
    }

    val drawerContentView: View?
        get() = drawerContent

    /**
     * Only an Activity context installs the listener. With any other context rootView stays null,
     * so onKeyboardLayout has nothing to measure.
     */
    private fun setupKeyboardListener(view: View) {
        // 监听键盘显示/隐藏
        val context = componentContext.context
        val activity = context as? Activity
        if (activity != null) {
            rootView = view.rootView as? ViewGroup
            if (rootView == null) {
                logger.error("rootView is null")
                return
            }
            // The listener is kept in a field so removeKeyboardListener can detach this same
            // instance from the same rootView.
            keyboardListener = UserCommentPanelLayoutListener(this, activity)
            rootView?.viewTreeObserver?.addOnGlobalLayoutListener(
                keyboardListener
            )
        }
    }


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindViews(view)
    }

    /**
     * Both fields are set before assemble runs, which the companion's obtain helpers need because
     * they use !!.
     */
    override fun assembleSubComponent(assembler: ComponentAssembler) {
        listComponent = CommentListComponent()
        headerComponent = createHeaderComponent()

        assembler.assemble(fn1(UserCommentCreatorFunction(this)))
    }

    /**
     * Detaches from the root view saved at setup, then clears both references. A second call only
     * reassigns null.
     */
    private fun removeKeyboardListener() {
        if (keyboardListener != null) {
            rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        }
        keyboardListener = null
        rootView = null
    }

    /**
     * The keyboard listener is removed before the view fields are cleared, since
     * removeKeyboardListener relies on rootView still being set.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeKeyboardListener()
        drawerContent = null
        contentContainer = null
        bottomContainer = null
        drawerContainer = null
        logger.info("UserCommentPanel2 onDestroy")
    }

    override fun layoutResource(): Int {
        return R.layout.biz_drawer_bottom_sheet
    }

    /**
     * Called from onViewCreated. Any findViewById may yield null, and showCommentPanelV2 and
     * hideCommentPanel abort with a log if the drawer views they need are missing.
     */
    fun bindViews(view: View) {
        logger.info("initView")
        // 获取主容器（抽屉主体）
        drawerContainer = view.findViewById(R.id.drawer_container)
        // 获取抽屉内容容器
        drawerContent = view.findViewById(R.id.drawer_content)

        // 获取占位View
        contentContainer = view.findViewById(R.id.content_container)

        // 获取底部导航栏自定义布局
        bottomContainer = view.findViewById(R.id.bottom_container)

        // 获取抽屉背景 View
        drawerBgView = view.findViewById(R.id.drawer_bg)

        // 设置点击事件：点击 drawerContent 区域外关闭抽屉
        setupDrawerTouchListener()

        // 初始化键盘监听
        setupKeyboardListener(view)


        // 使用固定高度
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // Sizing uses the system display metrics rather than the window. For example, a 1080x2400
        // screen gives a drawer 1080 wide and 1560 (2400 * 0.65) tall.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        logger.info("initView: widthPixels=$screenWidth, heightPixels=$screenHeight")
        val layoutParams: ViewGroup.LayoutParams? = drawerContent?.layoutParams
        logger.info("initView: layoutParams?.width=${layoutParams?.width}")
        logger.info("initView: layoutParams?.height=${layoutParams?.height}")
        // height
        layoutParams?.height = (screenHeight * 0.65).toInt()

        // width
        layoutParams?.width = screenWidth
        // Assigning the params back applies the new width and height on the next layout.
        drawerContent?.layoutParams = layoutParams

        val context = view.context
        val barHeight = TransparentNaviBarHelper.getNavigationBarHeight(context)
        // When no positive navigation bar height is reported, the content keeps the padding from
        // its layout.
        if (barHeight > 0) {
            // 底部留出导航栏高度的 padding
            drawerContent?.setPadding(0, 0, 0, barHeight)
            logger.info("initView: applied navBar bottom padding=$barHeight")
        }

    }


    private fun setupDrawerTouchListener() {
        drawerContainer?.setOnTouchListener(UserCommentPanelTouchListener(this))
    }

    /**
     * Aborts with only a log if bindViews did not find all three views. Otherwise it marks the
     * drawer shown, updates the header count, hides bottom navigation, stores the metadata, shows
     * the container and starts the show animation.
     */
    fun showCommentPanelV2(
        contentId: String,
        commentNum: Int,
        ownerUser: OriginAuthor?,
        metaData: FlashMetadata
    ) {
        logger.info("UserCommentPanel showCommentPanelV2, contentId=$contentId")
        val container = drawerContainer
        val content = drawerContent
        val bg = drawerBgView
        if (container == null || content == null || bg == null) {
            logger.error(
                "showCommentPanelV2 aborted: container/content/bg is null, " +
                        "container=$container, content=$content, drawerBgView=$bg, panelHash=${hashCode()}"
            )
            return
        }
        logger.info("showCommentPanel: container.height=${container.height} content.width=${content.width}")
        logger.info("showCommentPanel: content.height=${content.height} content.width=${content.width}")
        logger.info("showCommentPanel: drawerBgView.height=${bg.height} drawerBgView.width=${bg.width}")

        // 更新UI状态
        drawerShown = true

        headerComponent?.setCommentCount(commentNum)
        setBottomNavVisible(false)
        currentMetaData = metaData
        //显示评论面板
        container.visible()

        val runShowAnimation = UserCommentPanelShowThunk(content, bg, this, contentId)

        // A container that has only just become visible may not be measured yet, so the animation
        // waits for the next layout pass. The listener removes itself so it fires only once, and
        // requestLayout asks for a pass.
        if (content.width == 0 || content.height == 0) {
            logger.info("showCommentPanel: content size is 0, wait for layout")
            content.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        runShowAnimation.invoke()
                    }
                })
            content.requestLayout()
        } else {
            logger.info("showCommentPanel: content size is not 0, run animation")
            // 尺寸已计算好，直接动画
            runShowAnimation.invoke()
        }
        val ownerUserId: String? = ownerUser?.alipayUserId
        // A null owner, or an owner without an id, is passed on as an empty id.
        listComponent?.resetContentState(contentId, ownerUserId ?: "")
    }

    /**
     * The config flag is logged, but the call always continues to showCommentPanelV2 whatever its
     * value.
     */
    override fun showCommentPanel(
        contentId: String, commentNum: Int, ownerUser: OriginAuthor, metaData: FlashMetadata
    ) {
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        val enable = configService.getConfigBoolean("LP_COMMENT_PANNEL_FIX_ENABLE", false)
        logger.info(
            "showCommentPanel: enable=$enable, panelHash=${hashCode()}"
        )
        showCommentPanelV2(contentId, commentNum, ownerUser, metaData)
    }

    /**
     * Reverses the show path. A measured content slides down by its own height while the
     * background fades to 0, both over 300 ms, and onDrawerHidden runs when the slide ends.
     */
    override fun hideCommentPanel() {
        logger.info("dismissCommentDrawer begin")
        val container = drawerContainer
        val content = drawerContent
        val bg = drawerBgView
        if (container == null || content == null || bg == null) {
            logger.error(
                "hideCommentPanel aborted: container/content/bg is null, " +
                        "container=$container, content=$content, drawerBgView=$bg, panelHash=${hashCode()}"
            )
            return
        }
        val height = content.height
        logger.info("dismissCommentDrawer: drawerHeight=$height")
        // Content with zero or negative height has no distance to slide, so the hidden state is
        // applied at once.
        if (height <= 0) {
            onDrawerHidden(container)
            return
        }
        content.animate().translationY(height.toFloat())
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        logger.info("dismissCommentDrawer: animation end")
                        onDrawerHidden(container)
                    }
                })
            .start()
        logger.info("dismissCommentDrawer: drawerHeight=$height")
        bg.animate().alpha(0f).setDuration(300).setInterpolator(DecelerateInterpolator()).start()
    }

    /**
     * Completes a hide by setting the container to gone, bringing navigation back and clearing the
     * shown flag. If the list service is registered, it is told the panel closed.
     */
    private fun onDrawerHidden(container: View) {
        container.gone()
        setBottomNavVisible(true)
        drawerShown = false
        // 通知列表组件面板已关闭
        val listService =
            componentContext.findService(CommentListService::class) as CommentListService?
        listService?.hideCommentPanel()
    }

    /**
     * 上传日志
     */
    internal fun uploadLog() {
        // Gated by a config switch that defaults to false, so a log is uploaded only when the
        // config enables it.
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        val configEnable = configService.getConfigBoolean("LP_COMMENT_PANNEL_LOG_ENABLE", false)
        if (!configEnable) {
            logger.info("uploadLog: enable is false")
            return
        }
        logger.info("uploadLog: enable is true, start upload log")
        val accountManagerService = AccountManagerService.getAlipayUserId()
        val appLog = ServiceLoader.findGlobalService(AppLog::class)
        // Uploads under the current user id, using the manual upload scene.
        appLog.upload(accountManagerService, LogUtil.SCENE_UPLOAD_APPLOG_MANUAL, fn1(UserCommentPanelTextThunk(this)))
    }

    /**
     * Looks up the service in the main navigation scene on each call. When it is absent, the
     * change is skipped with a log.
     */
    private fun setBottomNavVisible(visible: Boolean) {
        val service = ServiceLoader.findService(
            BottomNaviService::class,
            ComponentScene.SCENE_MAIN_NAVI.scene
        )
        if (service == null) {
            logger.info("setBottomNavVisible skipped: BottomNaviService not found")
            return
        }
        service.setBottomNavVisible(visible)
    }

    companion object {
        // The comment/callback pieces are Java Function classes; these casts hand them on as the Kotlin function types.
        @Suppress("UNCHECKED_CAST")
        private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit
        @Suppress("UNCHECKED_CAST")
        private fun fn0(f: Function0<*>) = f as () -> Component<*>

        /**
         * Registers five components with the creator in this order, and returns Unit typed as Any.
         */
        @JvmStatic fun assembleComponents(panel: UserCommentPanel, creator: ComponentCreator): Any {
            creator.addComponent(fn1(UserCommentPanelBuilderThunk(panel)))
            creator.addComponent(fn1(UserCommentPanelComponentThunk(panel)))
            creator.addComponent(fn1(UserCommentPanelBuilderFunction()))
            creator.addComponent(fn1(UserCommentPanelBuilder()))
            creator.addComponent(fn1(UserCommentPanelBinder()))
            return Unit
        }
        /**
         * Each add helper pairs an instance factory with the id of the layout container it is
         * placed under.
         */
        private fun add(builder: ComponentBuilder, instance: Function0<*>, parentId: Int): Any {
            builder.setInstance(fn0(instance))
            builder.setParentId(parentId)
            return Unit
        }
        /**
         * The header goes under header_container; the list and content components share
         * content_container; error and bottom components have their own containers.
         */
        @JvmStatic fun addHeaderComponent(panel: UserCommentPanel, builder: ComponentBuilder) = add(builder, UserCommentPanelFunction(panel), R.id.header_container)
        @JvmStatic fun addListComponent(panel: UserCommentPanel, builder: ComponentBuilder) = add(builder, UserCommentPanelThunk(panel), R.id.content_container)
        @JvmStatic fun addContentComponent(builder: ComponentBuilder) = add(builder, UserCommentPanelCreateThunk(), R.id.content_container)
        @JvmStatic fun addErrorComponent(builder: ComponentBuilder) = add(builder, UserCommentPanelOpenThunk(), R.id.error_container)
        @JvmStatic fun addBottomComponent(builder: ComponentBuilder) = add(builder, UserCommentPanelSupplier(), R.id.bottom_container)
        /**
         * Throws NullPointerException if called before assembleSubComponent has set the field.
         */
        @JvmStatic fun obtainHeaderComponent(panel: UserCommentPanel) = panel.headerComponent!!
        @JvmStatic fun obtainListComponent(panel: UserCommentPanel) = panel.listComponent!!
        @JvmStatic fun createContent() = CommentListEmptyComponent()
        @JvmStatic fun getErrorListComponent() = CommentListErrorComponent()
        @JvmStatic fun obtainPanel() = InputPlaceHolderComponent()

        /**
         * Forwards to the private onKeyboardLayout, so code outside the class can trigger a
         * recalculation.
         */
        @JvmStatic fun refreshKeyboardHeight(panel: UserCommentPanel, activity: Activity) = panel.onKeyboardLayout(activity)

        /**
         * The view argument is ignored; only the event decides whether the touch is consumed.
         */
        @JvmStatic fun onDrawerTouch(panel: UserCommentPanel, view: View, event: MotionEvent) = panel.onDrawerContainerTouch(event)

        /**
         * Forwards to the private runShowAnimation and returns Unit typed as Any.
         */
        @JvmStatic fun startShowAnimation(content: View, bg: FrameLayout, panel: UserCommentPanel, contentId: String): Any {
            panel.runShowAnimation(content, bg, contentId)
            return Unit
        }

        /**
         * Forwards the upload result to onLogUploaded and returns Unit typed as Any.
         */
        @JvmStatic fun onUploadResult(panel: UserCommentPanel, it: String): Any {
            panel.onLogUploaded(it)
            return Unit
        }
    }

    /**
     * Runs only while both bottomContainer and rootView exist. Example: root height 2400, visible
     * frame bottom 1500 and navigation bar 120 give 780. If the last estimate was 0, the change
     * exceeds 50, so 780 is stored, and since 780 > 360 (15% of 2400), keyboardHeight becomes 780.
     * A later estimate of 800 differs by only 20 and is ignored.
     */
    private fun onKeyboardLayout(activity: Activity) {
        if (bottomContainer != null && rootView != null) {
            try {
                // 获取应用可用区域
                val windowRect = Rect()
                rootView?.getWindowVisibleDisplayFrame(windowRect)

                // 计算键盘高度
                val actualHeight = rootView?.height ?: DisplayUtils.getRealScreenHeight(activity)
                val navigationBarHeight = if (DisplayUtils.hasNavigationBar(activity)) {
                    DisplayUtils.getNavigationBarHeight(activity)
                } else 0
                // This is the root view height minus the bottom of the visible frame and the
                // navigation bar, when the device has one. The local shadows the field of the
                // same name, so the field is reached through this@UserCommentPanel.
                val calculatedKeyboardHeight = actualHeight - windowRect.bottom - navigationBarHeight

                // 只有当高度变化超过一定阈值时才更新，避免瞬间变化
                if (abs(calculatedKeyboardHeight - this@UserCommentPanel.calculatedKeyboardHeight) > 50) {
                    this@UserCommentPanel.calculatedKeyboardHeight = calculatedKeyboardHeight

                    // When the keyboard closes, the estimate falls near 0, which passes the 50
                    // threshold and resets keyboardHeight to 0.
                    keyboardHeight = if (calculatedKeyboardHeight > DisplayUtils.getRealScreenHeight(activity) * 0.15) {
                        calculatedKeyboardHeight
                    } else {
                        0 // 不触发显示
                    }

                    logger.info("onGlobalLayout: keyboardHeight=$keyboardHeight, calculatedKeyboardHeight=$calculatedKeyboardHeight")
                }
            } catch (e: Exception) {
                logger.error("initKeyboardListener error", e)
            }
        }
    }

    /**
     * Only ACTION_DOWN is checked. rawX and rawY are screen coordinates, matching
     * getGlobalVisibleRect, so a press outside the drawer content hides the panel and consumes the
     * event. Presses inside the content and all other actions return false.
     */
    private fun onDrawerContainerTouch(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            drawerContainer?.let {
                drawerContent?.let { content ->
                    val rect = Rect()
                    content.getGlobalVisibleRect(rect) // 获取drawerContent在屏幕上的可见区域
                    val x = event.rawX.toInt()
                    val y = event.rawY.toInt()
                    if (!rect.contains(x, y)) {
                        logger.info("点击在drawerContent区域外，关闭抽屉: x=$x, y=$y, contentRect=$rect")
                        hideCommentPanel()
                        return true // 消费掉事件，防止穿透
                    }
                }
            }
        }
        return false
    }

    /**
     * Starts the content 65% of the screen height below its resting place, the same value
     * bindViews used as its height, and slides it to 0 over 300 ms. The background fades from 0 to
     * 0.5 in dark mode or to 0.1 otherwise.
     */
    private fun runShowAnimation(content: View, bg: FrameLayout, contentId: String) {
        val heightPixels = Resources.getSystem().displayMetrics.heightPixels
        val startTranslateY = (heightPixels * 0.65).toInt().toFloat()
        content.translationY = startTranslateY
        content
            .animate()
            .translationY(0f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // A zero size after the slide means nothing visible was shown. The failure is
                    // reported to the performance monitor and a log upload is tried, and the list
                    // service is not told to show.
                    if (content.width == 0 || content.height == 0) {
                        PerfMonitorManager.commonFailed(
                            PerfMonitorConst.PERF_COMMENT_PANEL_SHOW_ERROR,
                            -1,
                            "height width is empty",
                            HashMap<String, String>()
                        )
                        uploadLog()
                        return
                    }
                    val listService =
                        componentContext.findService(CommentListService::class) as CommentListService?
                    listService?.showCommentPanel(contentId)
                    logger.info(
                        "showCommentPanel: content animation end, width=${content.width}, height=${content.height}"
                    )
                }
            })
            .start()
        bg.alpha = 0f
        bg
            .animate()
            .alpha(if (AppCompatDelegate.uiMode == UiMode.DARK) 0.5f else 0.1f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * Counts as success only when the result is non-empty and contains res_success. Any throwable
     * raised while checking is caught and logged.
     */
    private fun onLogUploaded(it: String) {
        try {
            logger.info("upload it msg:$it")
            if (!TextUtils.isEmpty(it) && it.contains("res_success")) {
                logger.info("upload log it success")
            } else {
                logger.info("upload log it error")
            }
        } catch (e: Throwable) {
            logger.info("upload log it error:" + e.message)
        }
    }
}
