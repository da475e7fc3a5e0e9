/*
 * A bottom-sheet editor overlay made of a dimming background layer and a sliding sheet. render and
 * bindData pass each editor state to the embedded list component, then slide the sheet in or out
 * only when overlayVisible differs from the last render. Dragging the title down past 50dp, or
 * handleOverlayClick, sends Close to the event handler rather than hiding the sheet directly. The
 * views are lateinit fields set in onViewCreated, so that must run before any render.
 * Sub-component assembly places the list component inside fl_editor_list.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")

package com.pelrilia.leopard.flashApp.mycreation.component

import com.pelrilia.leopard.editor.click.EditorComponentBuilderFunction
import com.pelrilia.leopard.editor.click.EditorComponentCreatorFunction
import com.pelrilia.leopard.editor.click.EditorOverlayClickListener
import com.pelrilia.leopard.editor.click.EditorOverlayRunnable
import com.pelrilia.leopard.editor.click.EditorOverlaySupplier
import com.pelrilia.leopard.editor.click.EditorOverlayTouchListener
import com.pelrilia.leopard.editor.click.EditorRefreshRunnable
import com.pelrilia.leopard.editor.click.EditorStaticClickListener
import com.pelrilia.leopard.editor.click.EditorStaticRunnable
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.framwork.Component
import com.alipay.mobile.framework.MpaasClassInfo
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentAssembler
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.flashApp.mycreation.editor.FlashAppEditorState
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass
/**
 * 编辑状态浮层容器组件。
 *
 * 容器自身负责组装浮层列表子组件。
 */
@Suppress("unused")
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
)
/**
 * eventHandler receives every Close this component raises. The default argument creates a private
 * list component, which is the same instance that bindData updates and that
 * fetchEditorOverlayListComponent returns.
 */
class EditorOverlayComponent(
    private val eventHandler: EditorOverlayEventHandler,
    private val editorOverlayListComponent: EditorOverlayListComponent = EditorOverlayListComponent(),
) : UIComponent(), EditorOverlayService, SubComponentAssembler {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("EditorOverlayComponent")
    /**
     * Both views are assigned in onViewCreated, and reading them earlier throws
     * UninitializedPropertyAccessException. This includes bindData, the animations and the drag
     * handling.
     */
    private lateinit var backgroundView: View
    private lateinit var sheetView: View
    /**
     * Null means nothing has been rendered yet. Because null never equals a Boolean, the first
     * bindData always runs either expand or collapse.
     */
    private var lastOverlayVisible: Boolean? = null

    // 内部维护“强制隐藏空态文案”的覆盖标记。
    // 在 hideEmptyState 调用后生效，浮层收起时恢复默认展示能力。
    private var forceHideEmptyState: Boolean = false

    private lateinit var titleView: FrameLayout
    /**
     * The drag fields belong to one title gesture. They are filled on ACTION_DOWN and cleared by
     * resetSheetDragState whenever an expand or collapse starts.
     */
    private var isDraggingSheet: Boolean = false
    private var dragStartRawY: Float = 0f
    private var dragStartTranslationY: Float = 0f
    private var touchSlop: Int = 0
    private var dragDownThresholdPx: Float = 0f
    /**
     * A single instance is kept so that removeCallbacks can cancel an expand that an earlier call
     * posted, because removal only matches the same Runnable object.
     */
    private val expandSheetRunnable = EditorRefreshRunnable(this)

    /**
     * 强制隐藏空态文案。
     */
    override fun hideEmptyState() {
        forceHideEmptyState = true
    }

    /**
     * 绑定容器布局。
     */
    override fun layoutResource(): Int = R.layout.biz_cmp_flash_app_editor_overlay

    /**
     * 页面创建后初始化浮层基础交互状态。
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        backgroundView = findViewById(R.id.backgroundView)
        // The background starts gone and fully transparent, so the first expand fades it in from
        // 0.
        backgroundView.visibility = View.GONE
        backgroundView.alpha = 0f
        backgroundView.setOnClickListener(EditorOverlayClickListener(this))
        sheetView = findViewById(R.id.ll_overlay_sheet)
        // INVISIBLE rather than GONE keeps the sheet in layout, so it still gets measured and has
        // a height to use as the slide distance.
        sheetView.visibility = View.INVISIBLE
        sheetView.translationY = 0f
        // 拦截容器内部点击事件，避免点击空白区域时触发背景层的关闭事件
        sheetView.setOnClickListener(EditorStaticClickListener())
        titleView = findViewById(R.id.tv_editor_title)
        // The threshold is 50dp in pixels. For example, at density 3.0 a drag must reach a
        // translationY of 150px to close the sheet.
        dragDownThresholdPx = view.resources.displayMetrics.density * 50
        // The platform's scaled touch slop is the distance a finger must move down before
        // handleTitleDrag treats the gesture as a drag.
        touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        titleView.setOnTouchListener(EditorOverlayTouchListener(this))
    }

    /**
     * 统一处理外部注入的编辑器状态。
     */
    override fun render(data: EditorOverlayData) {
        bindData(data)
    }

    /**
     * 将浮层数据应用到浮层容器。
     *
     * @param data 当前浮层数据
     */
    fun bindData(data: EditorOverlayData) {
        val editorState = data.editorState
        // The list component gets the new state before the visibility check, so it is updated on
        // every render, even when no animation runs.
        editorOverlayListComponent.updateEditorState(editorState)
        syncEmptyStateVisibility(editorState)
        val currentOverlayVisible = editorState.overlayVisible
        // This reset runs before the unchanged-visibility early return, so every hidden render
        // clears the override, repeated ones included.
        if (!currentOverlayVisible) {
            // 浮层关闭时解除强制隐藏空态文案的覆盖。
            forceHideEmptyState = false
        }
        // Renders that leave visibility unchanged do not touch the views. For example, true
        // followed by true leaves the sheet and any drag offset as they are.
        if (lastOverlayVisible == currentOverlayVisible) {
            logger.debug("bindData skipped animation, overlayVisible unchanged, visible=$currentOverlayVisible pendingInputEmpty=${editorState.pendingInputText.isBlank()}")
            return
        }
        lastOverlayVisible = currentOverlayVisible

        logger.debug("bindData overlayVisible=$currentOverlayVisible")
        if (currentOverlayVisible) {
            expandSheetWithAnimation()
        } else {
            collapseSheetWithAnimation()
        }
    }

    /**
     * 按浮层可见性与待发送输入状态同步空态文案展示。
     *
     * 空态文案的展示条件是：浮层处于可见状态、未被强制隐藏、且无待发送输入。
     *
     * @param editorState 当前编辑浮层状态
     */
    private fun syncEmptyStateVisibility(editorState: FlashAppEditorState) {
        val overlayVisible = editorState.overlayVisible
        if (!overlayVisible || forceHideEmptyState || editorState.pendingInputText.isNotBlank()) {
            return
        }
        editorOverlayListComponent.hasOverlayContent()
    }

    /**
     * 执行底部浮层展开动画。
     */
    private fun expandSheetWithAnimation() {
        logger.debug("expandSheetWithAnimation")
        // The order matters. Clearing the drag state, the posted expand and both running
        // animations first means an unfinished collapse cannot hide the sheet after this expand
        // starts. A cancelled ViewPropertyAnimator does not run its withEndAction.
        resetSheetDragState()
        sheetView.removeCallbacks(expandSheetRunnable)
        sheetView.animate().cancel()
        backgroundView.animate().cancel()
        // When the sheet sits far enough down, it appears at once with the background fully opaque
        // and no slide.
        if (shouldSkipSheetAnimation()) {
            backgroundView.visibility = View.VISIBLE
            sheetView.visibility = View.VISIBLE
            sheetView.alpha = 1f
            sheetView.translationY = 0f
            backgroundView.alpha = 1f
            return
        }
        backgroundView.visibility = View.VISIBLE
        // The sheet stays INVISIBLE at translationY 0 until startExpandSheetAnimation moves it a
        // full height down, so it never shows at its final position first.
        backgroundView.alpha = 0f
        sheetView.alpha = 1f
        sheetView.visibility = View.INVISIBLE
        sheetView.translationY = 0f
        val targetSheetView = sheetView
        // A height of 0 means the sheet has not been laid out yet. Posting to the view defers the
        // expand until after the current layout pass.
        if (targetSheetView.height <= 0) {
            targetSheetView.post(expandSheetRunnable)
            return
        }
        startExpandSheetAnimation()
    }

    /**
     * 执行底部浮层收起动画。
     */
    private fun collapseSheetWithAnimation() {
        logger.debug("collapseSheetWithAnimation")
        resetSheetDragState()
        // This clears the same state as the expand path, so a pending expand post cannot reopen a
        // sheet that is collapsing.
        sheetView.removeCallbacks(expandSheetRunnable)
        sheetView.animate().cancel()
        backgroundView.animate().cancel()
        // An invisible or unmeasured sheet has nothing to slide. It goes straight to the hidden
        // state, which is also what the first render with overlayVisible false hits.
        if (sheetView.visibility != View.VISIBLE || sheetView.height <= 0) {
            val sheetVisible = (sheetView.visibility == View.VISIBLE)
            logger.info("collapseSheetWithAnimation fallback, sheetVisible=$sheetVisible sheetHeight=${sheetView.height}")
            sheetView.visibility = View.INVISIBLE
            sheetView.translationY = 0f
            backgroundView.visibility = View.GONE
            backgroundView.alpha = 0f
            return
        }
        if (shouldSkipSheetAnimation()) {
            sheetView.visibility = View.INVISIBLE
            sheetView.translationY = 0f
            backgroundView.visibility = View.GONE
            backgroundView.alpha = 0f
            return
        }
        val targetSheetView = sheetView
        // The sheet slides down by its own height over 320 ms while the background fades out in
        // parallel. For example, a height of 900 ends at translationY 900, and then the end action
        // restores the hidden state.
        targetSheetView.animate().translationY(targetSheetView.height.toFloat()).setDuration(320).withEndAction(EditorOverlayRunnable(this)).start()
        backgroundView.animate().alpha(0f).setDuration(320).start()
    }

    /**
     * 动画是否跳过。
     *
     * 当浮层顶部外边距大于 72dp 时不执行卡片动画。
     */
    private fun shouldSkipSheetAnimation(): Boolean {
        val targetSheetView = sheetView
        // Layout params that are not FrameLayout params never skip the animation.
        val layoutParams = targetSheetView.layoutParams as? FrameLayout.LayoutParams ?: return false
        // For example, at density 3.0 the limit is 216px, so a topMargin of 240px skips the
        // animation and a topMargin of 200px animates.
        val expandedTopMarginPx = targetSheetView.resources.displayMetrics.density * 72
        return layoutParams.topMargin > expandedTopMarginPx
    }

    /**
     * 重置底部浮层的拖拽状态。
     */
    private fun resetSheetDragState() {
        isDraggingSheet = false
        dragStartRawY = 0f
        dragStartTranslationY = 0f
    }

    /**
     * 处理底部浮层拖拽交互。
     */
    private fun handleTitleDrag(event: MotionEvent): Boolean {
        val targetSheetView = sheetView
        // Drags are ignored while the sheet is hidden or still waiting for its delayed expand.
        // Returning false leaves the event unconsumed.
        if (targetSheetView.visibility != View.VISIBLE) {
            logger.debug("handleTitleDrag skipped, sheetView is not visible")
            return false
        }
        when (event.actionMasked) {
            // Returning true claims the gesture so that later MOVE and UP events arrive.
            // Cancelling the animations stops a restore or expand from fighting the finger.
            MotionEvent.ACTION_DOWN -> {
                dragStartRawY = event.rawY
                dragStartTranslationY = targetSheetView.translationY
                isDraggingSheet = false
                targetSheetView.animate().cancel()
                backgroundView.animate().cancel()
                return true
            }

            // A drag starts only after a downward move beyond touchSlop, and upward moves never
            // start one. For example, with slop 24 and a down at rawY 500, a move to 520 is
            // ignored and a move to 530 sets translationY to start + 30. Once dragging, moving up
            // is clamped at 0.
            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.rawY - dragStartRawY
                if (!isDraggingSheet && deltaY > touchSlop) {
                    isDraggingSheet = true
                }
                if (!isDraggingSheet) {
                    return true
                }
                updateSheetDragProgress((dragStartTranslationY + deltaY).coerceAtLeast(0f))
                return true
            }

            // A tap with no drag returns false. A real drag either reaches the threshold and emits
            // Close, leaving the sheet where the finger left it, or it springs back.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isDraggingSheet) {
                    isDraggingSheet = false
                    logger.debug("handleTitleDrag end without dragging, action=${event.actionMasked} translationY=${targetSheetView.translationY}")
                    return false
                }
                if (targetSheetView.translationY >= dragDownThresholdPx) {
                    logger.info("handleTitleDrag trigger close, translationY=${targetSheetView.translationY} threshold=$dragDownThresholdPx")
                    eventHandler.onEditorEvent(EditorOverlayEvent.Close)
                } else {
                    logger.info("handleTitleDrag restore sheet, translationY=${targetSheetView.translationY} threshold=$dragDownThresholdPx")
                    restoreSheetPosition()
                }
                isDraggingSheet = false
                return true
            }
        }
        // Other actions, such as extra pointers, are not consumed.
        return false
    }

    /**
     * 恢复底部浮层初始位置。
     */
    private fun restoreSheetPosition() {
        // No visibility change is needed here, because a drag only starts while the sheet is
        // visible.
        sheetView.animate().translationY(0f).setDuration(320).start()
        backgroundView.animate().alpha(1f).setDuration(320).start()
    }

    /**
     * 更新拖拽过程中的位移和背景透明度。
     */
    private fun updateSheetDragProgress(translationY: Float) {
        val currentSheetView = sheetView
        currentSheetView.translationY = translationY
        val sheetHeight = currentSheetView.height.toFloat()
        // A sheet with no height gives no progress ratio, so the background stays opaque instead
        // of dividing by zero.
        if (sheetHeight <= 0f) {
            logger.warn("updateSheetDragProgress skipped alpha update, sheetHeight=$sheetHeight")
            backgroundView.alpha = 1f
            return
        }
        // The background fades in proportion to how far the sheet is dragged. For example, 150px
        // on a 600px sheet gives progress 0.25 and alpha 0.75, and dragging past the sheet's full
        // height clamps alpha at 0.
        val progress = (translationY / sheetHeight).coerceIn(0f, 1f)
        backgroundView.alpha = 1f - progress
    }

    /**
     * 真正执行底部浮层展开动画。
     */
    private fun startExpandSheetAnimation() {
        val currentSheetView = sheetView
        // This method checks the height again, since it can be reached before layout. In that case
        // the sheet is shown in place without animating.
        if (currentSheetView.height <= 0) {
            logger.error("startExpandSheetAnimation sheet height is 0")
            currentSheetView.visibility = View.VISIBLE
            currentSheetView.translationY = 0f
            backgroundView.alpha = 1f
            return
        }
        val sheetHeight = currentSheetView.height.toFloat()
        // The sheet is moved down by its full height before it is made visible, then slides up to
        // 0 over 320 ms while the background fades to opaque. For example, a height of 800 starts
        // at 800px below.
        currentSheetView.translationY = sheetHeight
        currentSheetView.visibility = View.VISIBLE
        currentSheetView.animate().translationY(0f).setDuration(320).withEndAction(EditorStaticRunnable()).start()
        backgroundView.animate().alpha(1f).setDuration(320).start()
    }

    override fun assembleSubComponent(assembler: ComponentAssembler) {
        // The creator function built from this overlay decides which sub-components are added.
        // Here that is the list entry that configureCreatorEntry and configureListBuilderEntry set
        // up.
        assembler.assemble(fnRecv(EditorComponentCreatorFunction(this)))
    }

    /**
     * 提供编辑状态浮层服务。
     *
     * @return 浮层容器服务接口
     */
    override fun defineServices(): Array<out KClass<out ComponentService>> {
        // Only EditorOverlayService is published, so other components reach this container through
        // hideEmptyState and render.
        return arrayOf(EditorOverlayService::class)
    }

    companion object {
        /**
         * These are unchecked casts of a plain object to the function types the assembler and
         * builder APIs expect, so their parameter types are not verified when the cast is made.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun fnComp(f: Any) = f as () -> Component<*>

        // The overlay's listeners, tasks and sub-component steps (editor/click pieces) reach it through these.

        @JvmStatic
        fun handleOverlayClick(overlay: EditorOverlayComponent, v: View) {
            // This sends Close to the handler without changing any views. The sheet itself only
            // moves on a later render.
            overlay.eventHandler.onEditorEvent(EditorOverlayEvent.Close)
        }

        /** 拦截容器内部点击事件，避免点击空白区域时触发背景层的关闭事件 */
        @JvmStatic
        fun onBackgroundViewHook(v: View) {
        }

        /**
         * The event must be non-null, because the !! throws a NullPointerException otherwise.
         */
        @JvmStatic
        fun dispatchTitleTouch(overlay: EditorOverlayComponent, v: View, event: MotionEvent?): Boolean =
            overlay.handleTitleDrag(event!!)

        /**
         * This starts the slide without the resets and height wait done by
         * expandSheetWithAnimation, and startExpandSheetAnimation handles a zero height itself.
         */
        @JvmStatic
        fun runExpandSheetTask(overlay: EditorOverlayComponent) {
            overlay.startExpandSheetAnimation()
        }

        /** The collapse's end: translationY goes back to 0 while hidden, so the next expand always starts from the same state. */
        @JvmStatic
        fun runCollapseSheetTask(overlay: EditorOverlayComponent) = with(overlay) {
            // These are the same values the collapse fallback and skip branches set, so every way
            // of hiding leaves identical view state.
            sheetView.visibility = View.INVISIBLE
            sheetView.translationY = 0f
            backgroundView.visibility = View.GONE
            backgroundView.alpha = 0f
        }

        /** The expand's end: nothing is left to do. */
        @JvmStatic
        fun runStartExpandHook() {
        }

        @JvmStatic
        fun configureCreatorEntry(overlay: EditorOverlayComponent, creator: ComponentCreator): Any {
            // The builder function is cast to a ComponentBuilder receiver lambda and registered,
            // and Unit is returned as the Any result.
            creator.addComponent(fnRecv(EditorComponentBuilderFunction(overlay)))
            return Unit
        }

        @JvmStatic
        fun configureListBuilderEntry(overlay: EditorOverlayComponent, builder: ComponentBuilder): Any {
            // The list is attached under fl_editor_list and must be created on the main thread,
            // since it builds views.
            builder.setInstance(fnComp(EditorOverlaySupplier(overlay)))
            builder.setParentId(R.id.fl_editor_list)
            builder.createOnMainThread = true
            return Unit
        }

        /**
         * This returns the instance held by the constructor parameter, the same object that
         * bindData updates.
         */
        @JvmStatic
        fun fetchEditorOverlayListComponent(overlay: EditorOverlayComponent): Any = overlay.editorOverlayListComponent
    }
}
