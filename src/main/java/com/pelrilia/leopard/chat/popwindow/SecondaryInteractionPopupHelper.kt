/*
 * Shows a horizontal strip of options in a PopupWindow positioned at an anchor view, on top of a
 * dimming overlay owned by OverlayPopupHelper. initPopup must run first: it creates the overlay
 * helper, copies the options into currentOptions, inflates the layout, gives the RecyclerView an
 * adapter over that same list and builds the PopupWindow. show then checks the anchor, measures
 * the popup, places it below the anchor or flips it above, and shows the overlay before the popup.
 * Taps pass through a login check in handleItemSelected, and every PopupWindow dismissal reaches
 * the dismiss listener through notifyPopupDismissed.
 */
package com.pelrilia.leopard.chat.popwindow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

import widget.animator.CustomItemAnimator

/**
 * 二级交互弹窗管理类
 * 采用弹窗遮罩布局实现功能，使用RecyclerView展示二级交互选项
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SecondaryInteractionPopupHelper(context: Context?) {
    /**
     * The static entry points take the helper as an argument, so listener bodies can reach its
     * private members from Java.
     */
    companion object {
        // Listener bodies (also the chat/popupbinding pieces' entry points).
        /** Guests are intercepted (login check) and the popup closes; otherwise the listener gets the item. */
        @JvmStatic fun handleItemSelected(helper: SecondaryInteractionPopupHelper, selectedItem: SecondaryInteractionOptionItem): Any {
            helper.logger.debug("Item selected: ${selectedItem.id}")
            // 游客模式下拦截操作并关闭弹窗
            if (AccountManagerService.checkAndLogin("secondary_interaction", null)) {
                helper.logger.info("游客模式拦截二级交互操作: ${selectedItem.id}")
                // dismiss() closes the PopupWindow, whose OnDismissListener then runs
                // notifyPopupDismissed, so the dismiss listener also fires for an intercepted
                // guest tap.
                helper.dismiss()
            } else {
                // With no listener registered, the tap has no effect and the popup stays open.
                helper.onItemSelectedListener?.invoke(selectedItem)
            }
            // Always returns Unit, so callers get no information from the result.
            return Unit
        }

        /**
         * This path does not touch the isShowing flag; only dismiss() and a failed show() set it
         * back to false.
         */
        @JvmStatic fun notifyPopupDismissed(helper: SecondaryInteractionPopupHelper) {
            helper.logger.info("Popup dismissed")
            helper.onDismissListener?.invoke()
        }

        private const val TAG = "SecondaryInteractionPopupHelper"
        // 弹窗布局相关的尺寸常量
        private const val Y_OFFSET_DP = 12f
        /**
         * TITLE_HEIGHT_DP and INPUT_PANEL_HEIGHT_DP, together with Y_OFFSET_DP and the status and
         * navigation bars, are subtracted from the real screen height in
         * getAvailableContentHeight.
         */
        private const val TITLE_HEIGHT_DP = 44f
        private const val INPUT_PANEL_HEIGHT_DP = 70f
        private const val DIVIDER_HEIGHT_PX = 1
        /**
         * Gap in dp between the anchor and the popup, applied below the anchor or above it when
         * the popup is flipped.
         */
        private const val MARGIN_DP = 12f
    }

    /**
     * setNewContext can replace this. When it is null, initPopup only logs, and a non-Activity
     * value makes getAvailableContentHeight return 0.
     */
    private var context: Context? = context
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)
    
    // 遮罩弹窗helper
    private var overlayPopupHelper: OverlayPopupHelper? = null
    
    // 弹窗相关
    private var popupWindow: PopupWindow? = null
    /**
     * Stays null until setupRecyclerView runs, so an earlier updateOptions call only refills the
     * list.
     */
    private var adapter: SecondaryInteractionOptionAdapter? = null
    
    // 状态管理
    @get:JvmName("isShowingFlag")
    var isShowing = false
    /**
     * The adapter receives this exact list, so it is always changed in place and never reassigned;
     * reassigning it would leave the adapter showing stale items.
     */
    private var currentOptions = mutableListOf<SecondaryInteractionOptionItem>()
    
    // 回调
    private var onItemSelectedListener: ((SecondaryInteractionOptionItem) -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null
    
    /**
     * 初始化弹窗
     * @param options 二级交互选项列表
     */
    @SuppressLint("MissingInflatedId")
    fun initPopup(options: List<SecondaryInteractionOptionItem>) {
        logger.info("Initializing popup with ${options.size} options")
        
        // Calling initPopup again builds a new overlay helper and a new PopupWindow that replace
        // the old ones.
        context?.let { ctx ->
            try {
                // initPopup()将在show()方法中调用
                overlayPopupHelper = OverlayPopupHelper(ctx)
                
                // The list is filled before setupPopupWindow creates the adapter, so the adapter
                // starts with the items; the notify call inside is skipped because adapter is
                // still null here.
                updateOptions(options)
                
                // 初始化弹窗窗口
                setupPopupWindow(ctx)
                logger.info("Popup initialized successfully")
            } catch (e: Exception) {
                // On failure popupWindow may stay null, and show() then logs and returns.
                logger.error("Failed to initialize popup", e)
            }
        } ?: logger.error("Context is null, cannot initialize popup")
    }

    /**
     * 设置新的Context
     * @param newContext 新的上下文
     */
    fun setNewContext(newContext: Context) {
        // Only later initPopup calls and position calculations use the new context; views that
        // were already inflated are kept.
        this.context = newContext
        logger.info("Context updated")
    }

    /**
     * 设置弹窗窗口
     * 初始化PopupWindow实例并配置其基本属性
     * @param context 上下文
     */
    private fun setupPopupWindow(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.biz_block_pop_window, null).let { view ->
            setupRecyclerView(view, context)
            setupPopupWindowProperties(view)
        }
    }

    /**
     * 设置RecyclerView
     * @param view 弹窗视图
     * @param context 上下文
     */
    private fun setupRecyclerView(view: View, context: Context) {
        view.findViewById<RecyclerView>(R.id.rv_popView_options).apply {
            // Options run in one horizontal row, so the popup's measured width grows with the
            // option count.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = CustomItemAnimator().apply { setSupportsChangeAnimations(false) }
            setBackgroundResource(R.drawable.popview_selector_bg)
            // The adapter callback sends every tap through the companion's login check and not
            // straight to the listener.
            adapter = SecondaryInteractionOptionAdapter(currentOptions) { selectedItem ->
                handleItemSelected(this@SecondaryInteractionPopupHelper, selectedItem)
            }.also {
                this@SecondaryInteractionPopupHelper.adapter = it
            }
        }
    }

    /**
     * 配置弹窗属性
     * @param view 弹窗视图
     */
    private fun setupPopupWindowProperties(view: View) {
        // With WRAP_CONTENT the popup's real size is unknown until measurePopupWindow runs.
        PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // A touch outside the popup dismisses it without calling this class's dismiss().
            isOutsideTouchable = true
            // Fires on every dismissal of the PopupWindow, whether from an outside touch or from dismiss().
            setOnDismissListener(PopupWindow.OnDismissListener { notifyPopupDismissed(this@SecondaryInteractionPopupHelper) })
            popupWindow = this
        }
    }

    /**
     * 获取锚点位置
     * 获取锚点视图在屏幕上的位置
     * @param anchorView 锚点视图
     * @return 锚点位置
     */
    private fun getAnchorLocation(anchorView: View): AnchorLocation {
        // The coordinates are absolute screen coordinates, and showAtLocation with NO_GRAVITY
        // takes the result as the popup's top-left corner.
        return IntArray(2).apply {
            anchorView.getLocationOnScreen(this)
        }.let { location ->
            AnchorLocation(location[0], location[1])
        }
    }

    /**
     * 获取弹窗尺寸
     */
    private fun getPopupSize(popupWindow: PopupWindow): PopupSize {
        // These values are zero unless measure has run; calculatePopupPosition measures first.
        return popupWindow.contentView.let { contentView ->
            PopupSize(
                contentView.measuredWidth,
                contentView.measuredHeight
            )
        }
    }

    /**
     * 获取可用内容区域高度
     * 计算去掉标题和输入框后的可用内容区域高度
     * @return 可用内容区域高度（像素）
     */
    private fun getAvailableContentHeight(): Int {
        // Example at density 3: 2400 − status 80 − nav 120 − (36+132+210) = 1822 px. It returns 0
        // for a non-Activity context, so a positive proposed y always flips the popup above the
        // anchor.
        return (context as? Activity)?.let { activity ->
            DisplayUtils.getRealScreenHeight(activity) -
                    DisplayUtils.getStatusBarHeight(activity) -
                    DisplayUtils.getNavigationBarHeight(activity) -
                    DisplayUtils.dpToPx(context, Y_OFFSET_DP) -
                    DisplayUtils.dpToPx(context, TITLE_HEIGHT_DP) -
                    DisplayUtils.dpToPx(context, INPUT_PANEL_HEIGHT_DP)
        } ?: 0
    }

    /**
     * 弹窗锚点位置
     */
    private data class AnchorLocation(val x: Int, val y: Int)

    /**
     * 弹窗尺寸
     */
    private data class PopupSize(val width: Int, val height: Int)

    /**
     * 弹窗显示位置
     */
    private data class PopupPosition(val x: Int, val y: Int)

    /**
     * 计算弹窗显示位置
     * 采用分段式计算策略，根据对齐方式和可用空间计算最佳显示位置
     * @param gravity 对齐方式（START/CENTER/END）
     * @param anchorView 锚点视图
     * @param anchorZoomRatio 锚点视图缩放比例
     * @return 弹窗显示位置
     */
    private fun calculatePopupPosition(gravity: Int, anchorView: View, anchorZoomRatio: Float): PopupPosition {
        /**
         * show() catches this exception and resets isShowing.
         */
        val popupWindow = popupWindow ?: throw IllegalStateException("PopupWindow not initialized")
        
        // 测量弹窗尺寸
        measurePopupWindow(popupWindow)
        
        // 获取锚点位置和弹窗尺寸
        val anchorLocation = getAnchorLocation(anchorView)
        val popupSize = getPopupSize(popupWindow)
        /**
         * For example, 12 dp at density 3 is 36 px.
         */
        val spaceTop = DisplayUtils.dpToPx(context, MARGIN_DP)
        
        // 计算水平位置
        val xPosition = when (gravity) {
            Gravity.START -> anchorLocation.x
            // Right edges line up, for example anchor x 100, width 200, zoom 1.5 and popup width
            // 250 give 100 + 300 − 250 = 150.
            Gravity.END -> anchorLocation.x + anchorView.width * anchorZoomRatio - popupSize.width
            // Centers line up, so the same numbers give 100 + 150 − 125 = 125. Any other gravity
            // value falls back to the anchor's left edge.
            Gravity.CENTER -> anchorLocation.x + anchorView.width * anchorZoomRatio / 2 - popupSize.width / 2f
            else -> anchorLocation.x
        }
        
        // 计算垂直位置
        val yPosition = (anchorLocation.y + anchorView.height * anchorZoomRatio + spaceTop).let { proposedY ->
            if (proposedY > getAvailableContentHeight()) {
                // Flip above, for example anchor y 1700, height 100, zoom 1 and margin 36 give a
                // proposed y of 1836, which is more than 1822, so y = 1700 − popup height 150 − 36
                // = 1514.
                anchorLocation.y - popupSize.height * 1f - spaceTop
            } else {
                proposedY
            }
        }
        
        /**
         * toInt drops the fractional part from the zoom and half-width math.
         */
        return PopupPosition(xPosition.toInt(), yPosition.toInt())
    }

    /**
     * 显示弹窗
     * 采用分段式策略，分别处理遮罩与Popup的展示逻辑
     * @param gravity 对齐方式（START/CENTER/END）
     * @param anchorView 锚点视图
     * @param zoomRatio 锚点视图缩放比例
     * @param imgShot 是否需要显示截图
     * @param zoomPivot 缩放枢轴点
     */
    fun show(
        gravity: Int,
        anchorView: View?,
        zoomRatio: Float = 1f,
        imgShot: Boolean = false,
        zoomPivot: ZoomPivot = ZoomPivot.TOP_LEFT
    ) {
        // 验证输入
        if (!isValidAnchorView(anchorView)) {
            logger.warn("Invalid anchor view or activity is finishing")
            return
        }
        
        if (popupWindow == null) {
            logger.error("PopupWindow not initialized")
            return
        }
        
        try {
            logger.info("Showing popup with gravity: $gravity")
            // The flag is set before the work starts and goes back to false if anything below
            // throws.
            isShowing = true
            
            // 在这里初始化OverlayPopupHelper
            overlayPopupHelper?.initPopup()
            // showShot is set after initPopup, so a reset inside initPopup cannot overwrite it.
            overlayPopupHelper?.showShot = imgShot
            
            // 先显示遮罩，再显示弹窗
            val position = calculatePopupPosition(gravity, anchorView!!, zoomRatio)
            // The non-null assertion holds because isValidAnchorView returns false for a null
            // anchor.
            showPopupAtPosition(position, anchorView, zoomRatio, zoomPivot)
            
        } catch (e: Exception) {
            logger.error("Failed to show popup", e)
            isShowing = false
        }
    }

    /**
     * 验证锚点视图是否有效
     * @param anchorView 锚点视图
     * @return 是否有效
     */
    private fun isValidAnchorView(anchorView: View?): Boolean {
        // Returns false for a null anchor, a context that is not an Activity, or an Activity that
        // is finishing.
        return anchorView?.context?.let { context ->
            val activity = context as? Activity
            activity != null && !activity.isFinishing
        } ?: false
    }

    /**
     * 测量弹窗窗口
     * 测量弹窗窗口的宽度和高度
     * @param popupWindow 弹窗窗口
     */
    private fun measurePopupWindow(popupWindow: PopupWindow) {
        // UNSPECIFIED lets the content take its natural size, for example the full width of every
        // option in the row.
        popupWindow.contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }

    /**
     * 设置弹窗位置
     * @param position 位置
     * @param anchorView 锚点视图
     * @param anchorZoomRatio 锚点视图缩放比例
     * @param zoomPivot 缩放枢轴点
     */
    private fun showPopupAtPosition(
        position: PopupPosition,
        anchorView: View?,
        anchorZoomRatio: Float,
        zoomPivot: ZoomPivot = ZoomPivot.TOP_LEFT
    ) {
        val popupWindow = popupWindow ?: return
        
        // 先设置遮罩层并显示
        overlayPopupHelper?.show(anchorView, anchorZoomRatio, zoomPivot)
        
        // 再显示弹出窗口
        DexAOPEntry.android_widget_PopupWindow_showAtLocation_proxy(popupWindow, anchorView, Gravity.NO_GRAVITY, position.x, position.y)
        
        // show() already set this flag, so setting it again here has no effect on that path.
        isShowing = true
        logger.debug("Popup shown at position: (${position.x}, ${position.y})")
    }

    /**
     * 更新选项列表
     * @param options 新的选项列表
     */
    fun updateOptions(options: List<SecondaryInteractionOptionItem>) {
        // The list is cleared and refilled in place so the adapter keeps its reference to it.
        currentOptions.apply {
            clear()
            addAll(options)
        }
        // A full refresh is used because the whole list may have changed.
        adapter?.notifyDataSetChanged()
        logger.debug("Options updated: ${options.size} items")
    }

    /** 设置选项选择监听器 */
    fun setOnItemSelectedListener(listener: (SecondaryInteractionOptionItem) -> Unit) {
        onItemSelectedListener = listener
    }

    /** 设置关闭监听器 */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    /** 获取弹窗显示状态 */
    fun isShowing(): Boolean {
        // True only when the flag and the overlay both report showing. The field's getter is
        // renamed isShowingFlag for Java so that it does not clash with this method.
        val overlayShowing = overlayPopupHelper?.isShowing() ?: false
        val showing = isShowing && overlayShowing
        logger.debug("Popup showing: $showing (popup: $isShowing, overlay: $overlayShowing)")
        return showing
    }

    /** 关闭弹窗 */
    fun dismiss() {
        logger.info("Dismissing popup")
        // The overlay is closed first, then the popup; closing the popup triggers the dismiss
        // listener through notifyPopupDismissed.
        overlayPopupHelper?.dismiss()
        isShowing = false
        popupWindow?.dismiss()
    }
}
