/*
 * Shows a bottom-sheet dialog whose panel holds a camera tile, an optional album tile and recent
 * photos in a horizontal row, with an optional vertical action list below and a send button for
 * selected photos. initView binds views and adapters and loads actions at once. It loads photos on
 * an IO task that hands results back to the UI thread, then posts a layout pass
 * (onPanelStateLayout) that measures the window, stores collapsed and expanded heights in the
 * controller and applies the current one. Drags on the drag area or on either list resize or
 * translate the panel live through updatePanelByDrag. On release, settlePanelAfterDrag animates to
 * a state or dismisses. Selection lives in the controller, and the send button, action padding,
 * mask and heights are recomputed from it after each toggle, while companion functions act as the
 * static entry points for the listeners.
 */
package com.pelrilia.leopard.chat.input.homecreate

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import com.pelrilia.leopard.chat.entry.EntryPanelTouchListener
import kotlin.jvm.internal.Ref
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.TextView
import com.alipay.android.phone.torchlog.alipay.Torch
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.BottomSheetNavBarHelper
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import com.pelrilia.leopard.view.ShapeFrameLayout
import kotlin.math.abs
import kotlin.math.min

/**
 * 首页创作入口面板：展示最近照片与创作动作，支持拖拽展开、收起和关闭。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Every setting comes from the Config passed in; the private getters near the end of the class
 * read it on each access, so the panel keeps no copy of those values.
 */
class HomeCreateEntryPanelDialog(private val config: Config) : AbstractDialog() {
    override val layoutId: Int = R.layout.biz_dialog_home_create_entry_panel
    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("HomeCreateEntryPanel")
    private val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)
    /**
     * Queried on the UI thread for the permission state and on an IO task for recent photos.
     */
    private val photoRepository = HomeCreatePhotoRepository()
    /**
     * Built from the config getters during construction, which works because those getters read
     * the constructor property config, assigned before any property initializer runs. It holds the
     * selection, the panel state and the collapsed and expanded heights used throughout.
     */
    val controller = HomeCreateEntryPanelController(maxSelectCount, preSelectedPaths)

    /**
     * Public so the companion callbacks and the drag listener can reach it; null until initView
     * runs, and every method that needs it returns early while it is null.
     */
    var panelRoot: View? = null
    private var navBarFillView: View? = null
    private var dragArea: View? = null
    private var photoList: RecyclerView? = null
    private var actionList: RecyclerView? = null
    private var actionMaskView: View? = null
    private var dividerView: View? = null
    private var allPhotosButton: TextView? = null
    private var sendButton: TextView? = null
    private var photoAdapter: HomeCreatePhotoAdapter? = null
    private var actionAdapter: HomeCreateActionAdapter? = null
    /**
     * Last full list given to the photo adapter, camera and album tiles included; onPhotoClick
     * reapplies the selection to this list instead of reloading photos.
     */
    private var photoItems: List<HomeCreatePhotoItem> = emptyList()
    /**
     * FULL until refreshPhotos reads the real state; it decides the collapsed height cap in
     * maxCollapsedPanelHeightDp.
     */
    private var currentPermissionState = HomeCreatePhotoRepository.PermissionState.FULL
    /**
     * Set once by playEnterAnimationIfNeeded, so later layout passes resize the panel without
     * sliding it in again.
     */
    private var hasPlayedEnterAnimation = false
    /**
     * Holds each spm already exposed by this dialog instance, so trackExpose reports each one at
     * most once.
     */
    private val exposedSpms = HashSet<String>()
    /**
     * Number of loaded action items; height estimates count it as that many rows of
     * ACTION_ITEM_HEIGHT_DP each.
     */
    private var actionCount = 0
    /**
     * Estimated pixel height of the action section, compared with the panel height to decide
     * whether the mask is shown.
     */
    private var actionContentHeight = 0
    /**
     * Bottom inset in pixels reported through BottomSheetNavBarHelper; subtracted from the
     * container height when the expanded height is computed.
     */
    private var panelBottomInset = 0
    /**
     * Read by the action list's layout manager; set true only while the panel is EXPANDED.
     */
    var isActionListScrollEnabled: Boolean = false
    /**
     * Running height animation; it is cancelled when a new one starts or a drag begins, so two
     * animations never compete for the layout height.
     */
    var panelHeightAnimator: ValueAnimator? = null

    override fun initView(view: View) {
        logger.info("home_create_panel_show")
        panelRoot = view.findViewById(R.id.fl_home_create_panel_root)
        navBarFillView = view.findViewById(R.id.view_home_create_nav_bar_fill)
        // Kept INVISIBLE rather than GONE so the panel is still measured;
        // playEnterAnimationIfNeeded needs its laid-out height to start the slide from just below
        // its resting place.
        panelRoot?.visibility = View.INVISIBLE
        dragArea = view.findViewById(R.id.view_home_create_drag_area)
        // This view takes over touch-outside handling, which resetDialog turns off on the dialog
        // itself.
        view.findViewById<View>(R.id.view_home_create_outside)?.setOnClickListener { onOutsideClick(this, it) }
        photoList = view.findViewById(R.id.rv_home_create_photos)
        actionList = view.findViewById(R.id.rv_home_create_actions)
        actionMaskView = view.findViewById(R.id.view_home_create_action_mask)
        dividerView = view.findViewById(R.id.view_home_create_divider)
        allPhotosButton = view.findViewById(R.id.tv_home_create_all_photos)
        sendButton = view.findViewById(R.id.tv_home_create_send)
        // The five lambdas are, in order, camera click, album click, camera exposure, album
        // exposure and photo click; all but the first go through companion functions.
        photoAdapter = HomeCreatePhotoAdapter(
            {
                trackClick(SPM_CAMERA, ENTRY_CAMERA)
                logger.info("home_create_camera_click")
                onCameraClick?.invoke()
            },
            { onAlbumButtonClick(this) },
            { exposeCameraButton(this) },
            { exposeAlbumButton(this) },
            { item -> onPhotoItemClick(this, item) }
        )
        photoList?.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        photoList?.adapter = photoAdapter
        // With hideActions the divider, list and mask are hidden and no action adapter is created,
        // so actionAdapter stays null and later calls on it do nothing.
        if (hideActions) {
            dividerView?.visibility = View.GONE
            actionList?.visibility = View.GONE
            actionMaskView?.visibility = View.GONE
        }
        if (!hideActions) {
            actionAdapter = HomeCreateActionAdapter(
                { item -> onActionItemExpose(this, item) },
                { item -> onActionItemClick(this, item) }
            )
            // 动作列表仅在面板展开时允许纵向滚动
            actionList?.layoutManager = object : LinearLayoutManager(view.context) {
                override fun canScrollVertically(): Boolean {
                    // Both the flag and the default check must hold, so even an expanded panel
                    // does not scroll a list that has nothing to scroll.
                    return isActionListScrollEnabled && super.canScrollVertically()
                }
            }
            actionList?.adapter = actionAdapter
        }
        allPhotosButton?.setOnClickListener { onAllPhotosButtonClick(this, it) }
        sendButton?.setOnClickListener { onSendButtonClick(this, it) }
        // Runs before loadActions and loadPhotos so the send button's visibility is already set
        // when actualContentHeight and the action padding read it.
        updateSendButton()
        if (!hideActions) {
            // Loaded on the UI thread, unlike photos, so actionCount is set before the first
            // posted layout pass computes heights.
            loadActions()
        }
        loadPhotos(view)
        applyPanelBackgroundColor()
        applyPanelBottomInset(view)
        // Several earlier steps also post layout passes; each recomputes heights from the current
        // state, so repeats only refresh the same result.
        initPanelState()
        // Drag handling is installed only when the photo list exists and, unless actions are
        // hidden, the action list too; otherwise initView returns with no drag gesture.
        val photo = photoList ?: return
        val action = if (hideActions) {
            null
        } else {
            actionList ?: return
        }
        setupDragGesture(photo, action)
    }

    /**
     * The panel stays invisible after showing until the first posted layout pass plays the enter
     * animation.
     */
    fun showPanel(activity: Activity?) {
        show(activity)
    }

    /**
     * Used for drag closes; the reason is only logged, and onCanceled is not called on this path.
     */
    fun dismissPanel(reason: String) {
        logger.info("home_create_panel_dismiss reason=$reason")
        dismiss()
    }

    /**
     * Checked by onPhotosLoaded so results that arrive after the dialog is gone are dropped.
     */
    fun isShowingPanel(): Boolean {
        return dialog?.isShowing == true
    }

    /**
     * The count is stored before initPanelState so the posted layout pass sizes the panel for
     * these rows; the adapter receives the items afterwards.
     */
    private fun loadActions() {
        val items = HomeCreateConfigHelper.loadActionItems()
        actionCount = items.size
        refreshActionContentHeight()
        initPanelState()
        actionAdapter?.updateItems(items)
    }

    private fun loadPhotos(view: View) {
        refreshPhotos()
    }

    /**
     * A toggle refused with reason max shows a toast and leaves the list untouched; any other
     * outcome, other failures included, refreshes the list from photoItems with the controller's
     * selection and updates the send button.
     */
    private fun onPhotoClick(item: HomeCreatePhotoItem) {
        val result = controller.togglePhoto(item)
        if (!result.success && result.reason == "max") {
            sendButton?.context?.let {
                // In the SCENE_LING_WORLD scene the toast text carries no count; elsewhere it is
                // formatted with maxSelectCount.
                val message = if (TextUtils.equals(trackingScene, ComponentScene.SCENE_LING_WORLD.scene)) {
                    it.getString(R.string.home_create_photo_max_selected_ling_world)
                } else {
                    it.getString(R.string.home_create_photo_max_selected, maxSelectCount)
                }
                ToastUtils.showCustomToast(it, message)
            }
            return
        }
        photoAdapter?.updateItems(controller.applySelection(photoItems))
        updateSendButton()
    }

    /**
     * Reads the permission state synchronously, adjusts the margins and all-photos button for it
     * and posts a layout pass before the IO task loads photos.
     */
    fun refreshPhotos() {
        val context = photoList?.context ?: return
        val permissionState = photoRepository.getPermissionState(context)
        currentPermissionState = permissionState
        updatePhotoListTopMargin(permissionState)
        updateAllPhotosButton(permissionState)
        initPanelState()
        // The permission state read here travels with the task, so buildPhotoItems uses the same
        // state that set the margins.
        taskExecutor.with(TaskType.IO).execute { loadPhotosInBackground(this, context, permissionState) }
    }

    /**
     * The camera tile always comes first and the album tile is added only when permission is
     * DENIED. With FULL permission and three photos the list has four items. With DENIED and no
     * photos it has two.
     */
    private fun buildPhotoItems(permissionState: HomeCreatePhotoRepository.PermissionState, photos: List<HomeCreatePhotoItem>): List<HomeCreatePhotoItem> {
        val items = ArrayList<HomeCreatePhotoItem>()
        items.add(HomeCreatePhotoItem(PHOTO_ITEM_ID_CAMERA, null, "", HomeCreatePhotoItem.Type.CAMERA))
        if (permissionState == HomeCreatePhotoRepository.PermissionState.DENIED) {
            items.add(HomeCreatePhotoItem(PHOTO_ITEM_ID_ALBUM, null, "", HomeCreatePhotoItem.Type.ALBUM))
        }
        items.addAll(photos)
        return items
    }

    /**
     * Posting defers the height pass until after the next layout, when the container and the panel
     * have real sizes.
     */
    private fun initPanelState() {
        val root = panelRoot ?: return
        root.post { onPanelStateLayout(this, root) }
    }

    /**
     * Starts one panel height below its resting place and slides up over ENTER_ANIMATION_DURATION
     * ms; if the height is still 0 it simply appears in place.
     */
    private fun playEnterAnimationIfNeeded() {
        val root = panelRoot ?: return
        if (hasPlayedEnterAnimation) {
            return
        }
        hasPlayedEnterAnimation = true
        root.translationY = root.height.toFloat()
        root.visibility = View.VISIBLE
        root.animate().translationY(0f).setDuration(ENTER_ANIMATION_DURATION).start()
    }

    /**
     * Panel and navigation bar fill get the same sheet color.
     */
    private fun applyPanelBackgroundColor() {
        (panelRoot as? ShapeFrameLayout)?.setSolidColor(ColorToken.COLOR_BG_SHEET.color)
        navBarFillView?.setBackgroundColor(ColorToken.COLOR_BG_SHEET.color)
    }

    private fun applyPanelBottomInset(view: View) {
        val root = panelRoot ?: return
        // The helper gets a predicate and a setter; each inset it reports is stored and triggers a
        // fresh height pass.
        BottomSheetNavBarHelper.bindPanelBottomInset(view, root, navBarFillView, { shouldAlignAboveNavBar(this) }, { bottomInset -> applyPanelBottomInsetValue(this, bottomInset) })
    }

    /**
     * True only when transparent navigation bars are enabled and the decor view lays out behind
     * the navigation bar through SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION; in every other case false.
     */
    private fun shouldAlignPanelAboveNavigationBar(): Boolean {
        if (TransparentNaviBarHelper.enableTransparentNaviBar()) {
            val decorView = dialog?.window?.decorView
            if (decorView != null && (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) != 0) {
                return true
            }
        }
        return false
    }

    /**
     * Layout params are reassigned only when the height differs, so repeated calls at a clamped
     * bound request no new layout. The mask refresh is posted so it runs when root.height reflects
     * the new value.
     */
    private fun applyPanelHeight(height: Int) {
        val root = panelRoot ?: return
        val layoutParams = root.layoutParams
        if (layoutParams.height != height) {
            layoutParams.height = height
            root.layoutParams = layoutParams
        }
        root.post { onPanelHeightApplied(this) }
    }

    /**
     * If the panel is not laid out yet, the animation starts at the target and effectively jumps
     * there. Each frame goes through onPanelHeightAnimated into applyPanelHeight.
     */
    private fun animatePanelHeight(targetHeight: Int) {
        val root = panelRoot ?: return
        val startHeight = root.height.takeIf { it > 0 } ?: targetHeight
        panelHeightAnimator?.cancel()
        panelHeightAnimator = ValueAnimator.ofInt(startHeight, targetHeight).apply {
            duration = DRAG_RESTORE_DURATION
            addUpdateListener { animator -> onPanelHeightAnimated(this@HomeCreateEntryPanelDialog, animator) }
            start()
        }
    }

    /**
     * The controller records the new state; scrolling is then enabled or disabled and the height
     * animates to the controller's value for that state. Going from EXPANDED to COLLAPSED also
     * stops the list and returns it to the first item, so the collapsed view shows the top of the
     * actions.
     */
    private fun animateToPanelState(targetState: HomeCreateEntryPanelController.PanelState) {
        val transition = controller.transitionTo(targetState)
        if (transition.changed) {
            logger.info("home_create_state_change from=${transition.from} to=${transition.to}")
        }
        updateActionListScrollState(
            transition.to,
            transition.from == HomeCreateEntryPanelController.PanelState.EXPANDED &&
                transition.to == HomeCreateEntryPanelController.PanelState.COLLAPSED
        )
        animatePanelHeight(controller.heightFor(transition.to))
    }

    /**
     * Used when a drag-area touch ends without passing the touch slop: it clears any translation
     * and re-animates to the state already held.
     */
    private fun restoreCurrentPanelState() {
        panelRoot?.animate()?.translationY(0f)?.setDuration(DRAG_RESTORE_DURATION)?.start()
        animateToPanelState(controller.currentPanelState())
    }

    /**
     * Without actions there is no list to adjust, so the flag is left as it is.
     */
    private fun updateActionListScrollState(panelState: HomeCreateEntryPanelController.PanelState, scrollToTop: Boolean) {
        if (hideActions) {
            return
        }
        isActionListScrollEnabled = panelState == HomeCreateEntryPanelController.PanelState.EXPANDED
        if (scrollToTop) {
            actionList?.stopScroll()
            actionList?.scrollToPosition(0)
        }
    }

    /**
     * The drag area gets its own listener with fresh holders for start Y, start height and the
     * dragging flag. The lists get item touch listeners so vertical drags on content also move the
     * panel. A missing context makes the slop 0, so any vertical movement starts a drag.
     */
    private fun setupDragGesture(photoList: RecyclerView, actionList: RecyclerView?) {
        val touchSlop = dragArea?.context?.let { ViewConfiguration.get(it).scaledTouchSlop } ?: 0
        dragArea?.setOnTouchListener(EntryPanelTouchListener(this, Ref.FloatRef(), Ref.IntRef(), Ref.BooleanRef(), touchSlop))
        setupContentDragGesture(photoList, touchSlop)
        if (actionList != null) {
            setupContentDragGesture(actionList, touchSlop)
        }
    }

    /**
     * Intercepts a gesture only after shouldStartContentDrag accepts it; from then until the
     * finger lifts the list's own scrolling receives no events.
     */
    private fun setupContentDragGesture(recyclerView: RecyclerView, touchSlop: Int) {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            private var startX = 0f
            private var startY = 0f
            private var startHeight = 0
            private var dragging = false

            override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {
                // The start point is reset on every down, so each gesture's deltas are measured
                // from where the finger first touched.
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    startX = event.rawX
                    startY = event.rawY
                }
                // Once dragging, every later event is claimed so onTouchEvent receives it.
                if (dragging) {
                    return true
                }
                if (event.actionMasked != MotionEvent.ACTION_MOVE) {
                    return false
                }
                if (!shouldStartContentDrag(view, event.rawX - startX, event.rawY - startY, touchSlop)) {
                    return false
                }
                // Without a panel the gesture is not taken; otherwise the current height becomes
                // the base for updatePanelByDrag.
                startHeight = panelRoot?.height ?: return false
                dragging = true
                panelHeightAnimator?.cancel()
                logger.info("home_create_drag_start state=${controller.currentPanelState()}")
                return true
            }

            override fun onTouchEvent(view: RecyclerView, event: MotionEvent) {
                val deltaY = event.rawY - startY
                when (event.actionMasked) {
                    // The delta is measured from the down point, not from where interception
                    // began, so the distance travelled before the slop was passed counts toward
                    // the drag.
                    MotionEvent.ACTION_MOVE -> updatePanelByDrag(startHeight, deltaY)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        dragging = false
                        // Content drags always settle as real drags, since this only runs after
                        // interception.
                        settlePanelAfterDrag(deltaY, true)
                    }
                }
            }

            // Children's disallow requests are ignored, so this listener keeps its interception
            // decision.
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        })
    }

    /**
     * Needs a vertical move of at least the slop that is larger than the horizontal one; with slop
     * 24, a move of (10, 30) passes and (40, 30) does not. When collapsed, a downward pull always
     * counts and an upward one only if the controller can expand. When expanded, only a downward
     * pull counts, and only once the list cannot scroll up further, so the list scrolls normally
     * otherwise.
     */
    fun shouldStartContentDrag(recyclerView: RecyclerView, deltaX: Float, deltaY: Float, touchSlop: Int): Boolean {
        if (abs(deltaY) < touchSlop || abs(deltaY) <= abs(deltaX)) {
            return false
        }
        return when (controller.currentPanelState()) {
            HomeCreateEntryPanelController.PanelState.COLLAPSED -> deltaY > 0f || (deltaY < 0f && controller.canExpand())
            HomeCreateEntryPanelController.PanelState.EXPANDED -> deltaY > 0f && !recyclerView.canScrollVertically(-1)
        }
    }

    /**
     * Collapsed: an upward pull grows the height, clamped between the two state heights, and a
     * downward pull translates the whole panel by the delta. Expanded: a downward pull shrinks the
     * height, and only the distance beyond the gap between the heights becomes translation.
     * Example with expanded 1800, collapsed 1200, start 1800 and delta 700: the height clamps to
     * 1200 and translationY is 700 − 600 = 100.
     */
    fun updatePanelByDrag(startHeight: Int, deltaY: Float) {
        val root = panelRoot ?: return
        val collapsedHeight = controller.heightFor(HomeCreateEntryPanelController.PanelState.COLLAPSED)
        val expandedHeight = controller.heightFor(HomeCreateEntryPanelController.PanelState.EXPANDED)
        // Cleared first so a pull that changes direction leaves no stale offset.
        root.translationY = 0f
        when (controller.currentPanelState()) {
            HomeCreateEntryPanelController.PanelState.COLLAPSED -> {
                // Example: start 1200 and delta −300 give 1500, which lies inside the range and is
                // applied as is.
                if (deltaY < 0f && controller.canExpand()) {
                    applyPanelHeight((startHeight - deltaY).toInt().coerceIn(collapsedHeight, expandedHeight))
                    return
                }
                if (deltaY > 0f) {
                    root.translationY = deltaY
                }
            }
            HomeCreateEntryPanelController.PanelState.EXPANDED -> {
                if (deltaY > 0f) {
                    applyPanelHeight((startHeight - deltaY).toInt().coerceIn(collapsedHeight, expandedHeight))
                    root.translationY = (deltaY - (expandedHeight - collapsedHeight)).coerceAtLeast(0f)
                }
            }
        }
    }

    /**
     * A touch that never became a drag just restores the held state. Collapsed: down beyond
     * CLOSE_THRESHOLD_DP closes, up beyond EXPAND_THRESHOLD_DP expands when the controller allows
     * it, anything else returns to collapsed. Expanded: down beyond EXPANDED_CLOSE_THRESHOLD_DP
     * closes, down beyond EXPAND_THRESHOLD_DP collapses, anything else returns to expanded. Each
     * threshold is converted with dp2px before comparison.
     */
    fun settlePanelAfterDrag(deltaY: Float, dragging: Boolean) {
        val root = panelRoot ?: return
        if (!dragging) {
            restoreCurrentPanelState()
            return
        }
        val expandThreshold = dp2px(EXPAND_THRESHOLD_DP)
        val closeThreshold = dp2px(CLOSE_THRESHOLD_DP)
        val expandedCloseThreshold = dp2px(EXPANDED_CLOSE_THRESHOLD_DP)
        when (controller.currentPanelState()) {
            HomeCreateEntryPanelController.PanelState.COLLAPSED -> {
                if (deltaY > closeThreshold) {
                    logger.info("home_create_drag_close")
                    dismissPanel("drag_close")
                    return
                }
                if (deltaY < -expandThreshold && controller.canExpand()) {
                    logger.info("home_create_drag_expand")
                    animateToPanelState(HomeCreateEntryPanelController.PanelState.EXPANDED)
                    return
                }
                root.animate().translationY(0f).setDuration(DRAG_RESTORE_DURATION).start()
                animateToPanelState(HomeCreateEntryPanelController.PanelState.COLLAPSED)
            }
            HomeCreateEntryPanelController.PanelState.EXPANDED -> {
                if (deltaY > expandedCloseThreshold) {
                    logger.info("home_create_drag_close")
                    dismissPanel("drag_close")
                    return
                }
                if (deltaY > expandThreshold) {
                    root.animate().translationY(0f).setDuration(DRAG_RESTORE_DURATION).start()
                    animateToPanelState(HomeCreateEntryPanelController.PanelState.COLLAPSED)
                    return
                }
                // Reached by small downward pulls and by any upward pull, which updatePanelByDrag
                // ignores while expanded.
                root.animate().translationY(0f).setDuration(DRAG_RESTORE_DURATION).start()
                animateToPanelState(HomeCreateEntryPanelController.PanelState.EXPANDED)
            }
        }
    }

    /**
     * From API 30 the inset ignores visibility, so a hidden status bar or a display cutout still
     * reserves its space; older versions, or a view with no window insets yet, fall back to the
     * status bar height.
     */
    private fun resolvePanelTopInset(root: View): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return DisplayUtils.getStatusBarHeight(root.context)
        }
        val rootInsets = root.rootWindowInsets ?: return DisplayUtils.getStatusBarHeight(root.context)
        return rootInsets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars() or WindowInsets.Type.displayCutout()).top
    }

    /**
     * Takes the first height above zero among the parent's, the root view's and the display's, in
     * that order.
     */
    private fun resolveDialogContainerHeight(root: View): Int {
        val parentHeight = (root.parent as? View)?.height ?: 0
        if (parentHeight > 0) {
            return parentHeight
        }
        val rootViewHeight = root.rootView?.height ?: 0
        if (rootViewHeight > 0) {
            return rootViewHeight
        }
        return root.resources.displayMetrics.heightPixels
    }

    /**
     * Example: a 191 dp top margin, 4 actions and a visible send button give 191 + 4 × 69 + 62 dp,
     * each term converted separately. The margin comes from the list's layout params, with
     * ACTION_LIST_TOP_DP used only when they are not FrameLayout params.
     */
    private fun refreshActionContentHeight() {
        if (hideActions) {
            actionContentHeight = 0
            return
        }
        val actionLayoutParams = actionList?.layoutParams as? FrameLayout.LayoutParams
        val topMargin = actionLayoutParams?.topMargin ?: dp2px(ACTION_LIST_TOP_DP)
        actionContentHeight = topMargin + actionCount * dp2px(ACTION_ITEM_HEIGHT_DP) + actionCollectionBottomInset()
    }

    /**
     * The mask shows only when the estimated action content is taller than the laid-out panel; at
     * height 0 it stays hidden. Example: 900 px of content in an 800 px panel shows it.
     */
    private fun refreshActionMask() {
        if (hideActions) {
            actionMaskView?.visibility = View.GONE
            return
        }
        val root = panelRoot ?: return
        val showMask = root.height > 0 && actionContentHeight > root.height
        actionMaskView?.visibility = if (showMask) View.VISIBLE else View.GONE
    }

    /**
     * Bottom padding is ACTION_LIST_BOTTOM_PADDING_DP plus ACTION_SEND_RESERVED_HEIGHT_DP while
     * the send button is visible; the other three paddings are kept.
     */
    private fun refreshActionCollectionInsets() {
        if (hideActions) {
            return
        }
        val bottomSpacing = dp2px(ACTION_LIST_BOTTOM_PADDING_DP) + actionCollectionBottomInset()
        actionList?.setPadding(actionList?.paddingLeft ?: 0, actionList?.paddingTop ?: 0, actionList?.paddingRight ?: 0, bottomSpacing)
    }

    /**
     * Depends on the send button's visibility, so callers must read it after updateSendButton has
     * set that visibility.
     */
    private fun actionCollectionBottomInset(): Int {
        return if (sendButton?.visibility == View.VISIBLE) dp2px(ACTION_SEND_RESERVED_HEIGHT_DP) else 0
    }

    /**
     * Estimated height of the panel's full content, used as the content height in the layout pass.
     * With actions: photo top margin + 98 + 24 + 1 + 8 + actionCount × 69 dp; without: top margin
     * + 98 + 26 dp. The send reserve is added in both cases.
     */
    private fun actualContentHeight(): Int {
        val photoLayoutParams = photoList?.layoutParams as? FrameLayout.LayoutParams
        val photoTopMargin = photoLayoutParams?.topMargin ?: 0
        val visibleContentHeight = photoTopMargin + dp2px(PHOTO_ITEM_HEIGHT_DP) + if (hideActions) {
            dp2px(PHOTO_SECTION_BOTTOM_WITHOUT_ACTION_DP)
        } else {
            dp2px(PHOTO_TO_DIVIDER_SPACING_DP) + dp2px(DIVIDER_HEIGHT_DP) + dp2px(DIVIDER_TO_ACTION_SPACING_DP) + actionCount * dp2px(ACTION_ITEM_HEIGHT_DP)
        }
        return visibleContentHeight + actionCollectionBottomInset()
    }

    /**
     * DENIED uses the smaller margin; otherwise the larger one leaves room for the all-photos
     * button, which updateAllPhotosButton shows in exactly those states. The divider and action
     * list are then moved to follow.
     */
    private fun updatePhotoListTopMargin(permissionState: HomeCreatePhotoRepository.PermissionState) {
        val layoutParams = photoList?.layoutParams as? FrameLayout.LayoutParams ?: return
        val topMargin = dp2px(if (permissionState == HomeCreatePhotoRepository.PermissionState.DENIED) PHOTO_LIST_TOP_WITH_ALBUM_DP else PHOTO_LIST_TOP_WITHOUT_ALBUM_DP)
        if (layoutParams.topMargin != topMargin) {
            layoutParams.topMargin = topMargin
            photoList?.layoutParams = layoutParams
        }
        updateActionSectionTopMargins(topMargin)
    }

    /**
     * Stacks the divider below the photo row and the actions below the divider. Example with a 61
     * dp photo margin: divider at 61 + 98 + 24 = 183 dp and actions at 183 + 8 = 191 dp, terms
     * converted separately.
     */
    private fun updateActionSectionTopMargins(photoTopMarginPx: Int) {
        val dividerTopMargin = photoTopMarginPx + dp2px(PHOTO_ITEM_HEIGHT_DP) + dp2px(PHOTO_TO_DIVIDER_SPACING_DP)
        val actionTopMargin = dp2px(DIVIDER_TO_ACTION_SPACING_DP) + dividerTopMargin
        val dividerLayoutParams = dividerView?.layoutParams as? FrameLayout.LayoutParams
        if (dividerLayoutParams != null && dividerLayoutParams.topMargin != dividerTopMargin) {
            dividerLayoutParams.topMargin = dividerTopMargin
            dividerView?.layoutParams = dividerLayoutParams
        }
        val actionLayoutParams = actionList?.layoutParams as? FrameLayout.LayoutParams
        if (actionLayoutParams != null && actionLayoutParams.topMargin != actionTopMargin) {
            actionLayoutParams.topMargin = actionTopMargin
            actionList?.layoutParams = actionLayoutParams
        }
        // Recomputed because the action section estimate includes the list's top margin.
        refreshActionContentHeight()
    }

    /**
     * Hidden when DENIED. LIMITED shows a smaller secondary-colored notice with a trailing info
     * icon, and any other state shows the bold all-photos label. Exposure is tracked each time it
     * becomes visible, but trackExpose reports it once per dialog.
     */
    private fun updateAllPhotosButton(permissionState: HomeCreatePhotoRepository.PermissionState) {
        val button = allPhotosButton ?: return
        if (permissionState == HomeCreatePhotoRepository.PermissionState.DENIED) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        trackExpose(SPM_ALL_PHOTOS, ENTRY_ALL_PHOTOS)
        val layoutParams = button.layoutParams as? FrameLayout.LayoutParams
        if (permissionState == HomeCreatePhotoRepository.PermissionState.LIMITED) {
            button.text = button.context.getString(R.string.home_create_limited_photo_access)
            button.setTextColor(ContextCompat.getColor(button.context, R.color.color_text_secondary))
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            button.typeface = Typeface.DEFAULT
            // mutate keeps the tint from affecting other users of the same drawable resource.
            val icon = ContextCompat.getDrawable(button.context, R.drawable.info_input_icon)?.mutate()
            icon?.setTint(ContextCompat.getColor(button.context, R.color.color_text_secondary))
            val iconSize = dp2px(18)
            icon?.setBounds(0, 0, iconSize, iconSize)
            // setCompoundDrawables uses the bounds set above instead of the drawable's intrinsic
            // size.
            button.setCompoundDrawables(null, null, icon, null)
            button.compoundDrawablePadding = dp2px(4)
            layoutParams?.topMargin = dp2px(12)
        } else {
            button.text = button.context.getString(R.string.home_create_all_photos)
            button.setTextColor(ContextCompat.getColor(button.context, R.color.home_create_all_photos_text))
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            button.typeface = Typeface.DEFAULT_BOLD
            button.setCompoundDrawables(null, null, null, null)
            button.compoundDrawablePadding = 0
            layoutParams?.topMargin = dp2px(18)
        }
        // The margin set in either branch only takes effect once the params are reassigned here.
        if (layoutParams != null) {
            button.layoutParams = layoutParams
        }
    }

    /**
     * Order matters: visibility is set first because actionCollectionBottomInset reads it, then
     * the padding and content estimate are recomputed, a layout pass is posted and the mask
     * refreshed. Send exposure is tracked only while the button is visible.
     */
    private fun updateSendButton() {
        val selectedCount = controller.selectedCount()
        val visible = selectedCount > 0
        sendButton?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
            Torch.visibilityChanged(it)
        }
        // With single selection in SCENE_LING_WORLD the label carries no count and the view gets
        // its own tracking binding; elsewhere the label shows the selected count.
        if (maxSelectCount == 1 && TextUtils.equals(trackingScene, ComponentScene.SCENE_LING_WORLD.scene)) {
            sendButton?.let {
                it.text = it.context.getString(R.string.home_create_send_image)
                Torch.forView(it)
                    .setBizCode("explore")
                    .setSpm("a5053.b214967.c485542.d734865")
                    .addManualSpm(true)
                    .bind()
            }
        } else {
            sendButton?.let {
                it.text = it.context?.getString(R.string.home_create_send_count, selectedCount)
            }
        }
        refreshActionCollectionInsets()
        refreshActionContentHeight()
        initPanelState()
        refreshActionMask()
        if (visible) {
            trackExpose(SPM_SEND, ENTRY_SEND)
        }
    }

    /**
     * A blank spm skips tracking. Extra params are merged after the base ones, so a key present in
     * both takes the extra value. Any error is logged and swallowed, so tracking never interrupts
     * the click handling that follows it.
     */
    private fun trackClick(spm: String, entry: String, extraParams: HashMap<String, String>? = null) {
        if (spm.isBlank()) {
            return
        }
        try {
            val params = trackingParams(entry)
            if (extraParams != null) {
                params.putAll(extraParams)
            }
            LPSpmUtil.click(spm, params)
            logger.info("home_create_spm_click spm=$spm entry=$entry extraParams=$extraParams")
        } catch (e: Throwable) {
            logger.error("home_create_spm_click_error spm=$spm entry=$entry", e)
        }
    }

    /**
     * add returns false for an spm already recorded, so repeated exposures, including action items
     * that share one spm, are reported once.
     */
    private fun trackExpose(spm: String, entry: String) {
        if (spm.isBlank() || !exposedSpms.add(spm)) {
            return
        }
        try {
            LPSpmUtil.expose(spm, trackingParams(entry))
            logger.info("home_create_spm_expose spm=$spm entry=$entry")
        } catch (e: Throwable) {
            logger.error("home_create_spm_expose_error spm=$spm entry=$entry", e)
        }
    }

    /**
     * Always carries scene and entry; editor_source is added only when it is not blank.
     */
    private fun trackingParams(entry: String): HashMap<String, String> {
        val params = hashMapOf("scene" to trackingScene, "entry" to entry)
        if (editorSource.isNotBlank()) {
            params["editor_source"] = editorSource
        }
        return params
    }

    /**
     * Touch-outside cancel is off because the outside view handles those taps; other cancels still
     * reach onCanceled through this listener.
     */
    override fun resetDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnCancelListener { onDialogCancel(this, it) }
    }

    /**
     * The window fills the screen, anchored to the bottom with a 50% dim; window animations are
     * off since the panel slides in by itself. The edited attributes are written back last.
     */
    override fun resetWindowAttribute(window: Window) {
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.BOTTOM
        attributes.y = 0
        window.setDimAmount(0.5f)
        window.setWindowAnimations(0)
        BottomSheetNavBarHelper.applyWindowAppearance(window)
        window.attributes = attributes
    }

    /**
     * maxSelectCount defaults to the ConfigHelper value read when the Config is built; callbacks
     * left null are simply not invoked.
     */
    data class Config(
        val onCameraClick: (() -> Unit)? = null,
        val onAlbumClick: (() -> Unit)? = null,
        val onAllPhotosClick: (() -> Unit)? = null,
        val onSendPhotos: ((ArrayList<String>) -> Unit)? = null,
        val onActionClick: ((HomeCreateActionItem) -> Unit)? = null,
        val onCanceled: (() -> Unit)? = null,
        val hideActions: Boolean = false,
        val maxSelectCount: Int = ConfigHelper.getSelectImageMaxLength(),
        val preSelectedPaths: List<String> = emptyList(),
        val editorSource: String = "",
        val trackingScene: String = "main_page",
    )

    /**
     * The cap is 475 dp when photos are DENIED and 510 dp otherwise; onPanelStateLayout applies it
     * only when actions are shown.
     */
    private fun maxCollapsedPanelHeightDp(): Int {
        return if (currentPermissionState == HomeCreatePhotoRepository.PermissionState.DENIED) {
            MAX_COLLAPSED_PANEL_HEIGHT_WITHOUT_ALBUM_PERMISSION_DP
        } else {
            MAX_COLLAPSED_PANEL_HEIGHT_DP
        }
    }

    /**
     * These read config on every access, so the dialog has no separate copy to keep in sync.
     */
    private val onCameraClick get() = config.onCameraClick
    private val onAlbumClick get() = config.onAlbumClick
    private val onAllPhotosClick get() = config.onAllPhotosClick
    private val onSendPhotos get() = config.onSendPhotos
    private val onActionClick get() = config.onActionClick
    private val onCanceled get() = config.onCanceled
    private val hideActions get() = config.hideActions
    private val maxSelectCount get() = config.maxSelectCount
    private val preSelectedPaths get() = config.preSelectedPaths
    private val editorSource get() = config.editorSource
    private val trackingScene get() = config.trackingScene

    companion object {
        /** The drag area's touch handling (EntryPanelTouchListener): start Y, start height and the dragging flag live across one gesture. */
        @JvmStatic fun onDragTouch(dialog: HomeCreateEntryPanelDialog, startY: Ref.FloatRef, startHeight: Ref.IntRef, dragging: Ref.BooleanRef, touchSlop: Int, view: View?, event: MotionEvent?): Boolean = with(dialog) {
            // Down claims the gesture, cancels any height animation and records the base. Moves
            // inside the slop are swallowed until dragging starts, then each move resizes or
            // translates the panel. Up or cancel settles using the dragging flag, so a tap
            // restores the held state, and then clears the flag.
            event ?: return false
            val root = panelRoot ?: return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    panelHeightAnimator?.cancel()
                    startY.element = event.rawY
                    startHeight.element = root.height
                    root.translationY = 0f
                    dragging.element = false
                    logger.info("home_create_drag_start state=${controller.currentPanelState()}")
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaY = event.rawY - startY.element
                    if (!dragging.element && abs(deltaY) < touchSlop) {
                        return true
                    }
                    dragging.element = true
                    updatePanelByDrag(startHeight.element, deltaY)
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    settlePanelAfterDrag(event.rawY - startY.element, dragging.element)
                    dragging.element = false
                    true
                }
                else -> false
            }
        }

        // View callbacks of the panel (also the chat/entry pieces' entry points).
        @JvmStatic fun loadPhotosInBackground(dialog: HomeCreateEntryPanelDialog, context: Context, permissionState: HomeCreatePhotoRepository.PermissionState) {
            // Runs on the IO task with the configured preview limit, then hands the photos back on
            // the UI task.
            with(dialog) {
                val photos = photoRepository.loadRecentPhotos(context, ConfigHelper.getHomeCreatePreviewPhotoLimit())
                taskExecutor.with(TaskType.UI).execute { onPhotosLoaded(this, permissionState, photos) }
            }
        }

        @JvmStatic fun onPhotosLoaded(dialog: HomeCreateEntryPanelDialog, permissionState: HomeCreatePhotoRepository.PermissionState, photos: List<HomeCreatePhotoItem>) {
            with(dialog) {
                // Results that arrive after the dialog has closed are dropped.
                if (!isShowingPanel()) return
                photoItems = buildPhotoItems(permissionState, photos)
                photoAdapter?.updateItems(controller.applySelection(photoItems))
                initPanelState()
            }
        }

        /**
         * Example: a 2000 px container, 100 px top inset and 50 px bottom inset give an expanded
         * height of 1850; if MIN_TOP_VISIBLE_DP converts to 72 px the top-space limit is 1778.
         * With 1500 px of content and a 1530 px dp cap, collapsed is 1500 and the content height
         * stays 1500.
         */
        @JvmStatic fun onPanelStateLayout(dialog: HomeCreateEntryPanelDialog, root: View) {
            with(dialog) {
                val dialogContainerHeight = resolveDialogContainerHeight(root)
                val topInset = resolvePanelTopInset(root)
                val expandedPanelHeight = (dialogContainerHeight - topInset - panelBottomInset).coerceAtLeast(0)
                val maxPanelByMinimumTopSpace = (expandedPanelHeight - dp2px(MIN_TOP_VISIBLE_DP)).coerceAtLeast(0)
                val desiredActualContentHeight = actualContentHeight().coerceAtLeast(0)
                // Without actions the dp cap is skipped and only the top-space limit applies.
                val collapsedPanelHeight = if (hideActions) {
                    desiredActualContentHeight.coerceAtMost(maxPanelByMinimumTopSpace)
                } else {
                    min(
                        desiredActualContentHeight,
                        min(dp2px(maxCollapsedPanelHeightDp()), maxPanelByMinimumTopSpace)
                    )
                }
                // Never below the collapsed height, so expanding cannot shrink the panel.
                val resolvedExpandedPanelHeight = desiredActualContentHeight.coerceAtLeast(collapsedPanelHeight)
                logger.info("home_create_panel_height container=$dialogContainerHeight topInset=$topInset bottomInset=$panelBottomInset collapsed=$collapsedPanelHeight expanded=$expandedPanelHeight content=$resolvedExpandedPanelHeight permissionState=$currentPermissionState")
                controller.configurePanelHeights(collapsedPanelHeight, expandedPanelHeight, resolvedExpandedPanelHeight)
                applyPanelHeight(controller.heightFor(controller.currentPanelState()))
                // While collapsed, each pass also returns the action list to its first item.
                updateActionListScrollState(
                    controller.currentPanelState(),
                    controller.currentPanelState() == HomeCreateEntryPanelController.PanelState.COLLAPSED
                )
                // Runs after the first height is applied, so the slide starts from the real
                // height.
                playEnterAnimationIfNeeded()
                refreshActionMask()
            }
        }

        @JvmStatic fun shouldAlignAboveNavBar(dialog: HomeCreateEntryPanelDialog): Boolean = dialog.shouldAlignPanelAboveNavigationBar()

        /**
         * Stores the reported inset and reruns the height pass with it.
         */
        @JvmStatic fun applyPanelBottomInsetValue(dialog: HomeCreateEntryPanelDialog, bottomInset: Int): Any {
            dialog.panelBottomInset = bottomInset
            dialog.initPanelState()
            return Unit
        }

        @JvmStatic fun onPanelHeightApplied(dialog: HomeCreateEntryPanelDialog) = dialog.refreshActionMask()

        @JvmStatic fun onPanelHeightAnimated(dialog: HomeCreateEntryPanelDialog, animator: ValueAnimator) = dialog.applyPanelHeight(animator.animatedValue as Int)

        /**
         * Only reports the cancel; closing the dialog is left to the cancel itself.
         */
        @JvmStatic fun onDialogCancel(dialog: HomeCreateEntryPanelDialog, dialogInterface: DialogInterface?) {
            dialog.logger.info("home_create_panel_dismiss reason=cancel")
            dialog.onCanceled?.invoke()
        }

        /**
         * Reports the cancel before dismissing, so the host gets the same callback as for other
         * cancels.
         */
        @JvmStatic fun onOutsideClick(dialog: HomeCreateEntryPanelDialog, view: View?) = with(dialog) {
            logger.info("home_create_panel_dismiss reason=outside")
            onCanceled?.invoke()
            dismiss()
        }

        @JvmStatic fun onAlbumButtonClick(dialog: HomeCreateEntryPanelDialog): Any = with(dialog) {
            trackClick(SPM_ALBUM, ENTRY_ALBUM)
            logger.info("home_create_album_click")
            onAlbumClick?.invoke()
            Unit
        }

        @JvmStatic fun exposeCameraButton(dialog: HomeCreateEntryPanelDialog): Any = dialog.trackExpose(SPM_CAMERA, ENTRY_CAMERA)

        @JvmStatic fun exposeAlbumButton(dialog: HomeCreateEntryPanelDialog): Any = dialog.trackExpose(SPM_ALBUM, ENTRY_ALBUM)

        @JvmStatic fun onPhotoItemClick(dialog: HomeCreateEntryPanelDialog, item: HomeCreatePhotoItem): Any = dialog.onPhotoClick(item)

        @JvmStatic fun onActionItemExpose(dialog: HomeCreateEntryPanelDialog, item: HomeCreateActionItem): Any = dialog.trackExpose(item.spm, item.title)

        @JvmStatic fun onActionItemClick(dialog: HomeCreateEntryPanelDialog, item: HomeCreateActionItem): Any = with(dialog) {
            trackClick(item.spm, item.title)
            logger.info("home_create_action_click title=${item.title} action=${item.action}")
            onActionClick?.invoke(item)
            Unit
        }

        @JvmStatic fun onAllPhotosButtonClick(dialog: HomeCreateEntryPanelDialog, view: View?) = with(dialog) {
            trackClick(SPM_ALL_PHOTOS, ENTRY_ALL_PHOTOS)
            logger.info("home_create_all_photo_click")
            onAllPhotosClick?.invoke()
        }

        /**
         * Nothing is tracked or sent when no photo is selected; the selected count goes into the
         * click params.
         */
        @JvmStatic fun onSendButtonClick(dialog: HomeCreateEntryPanelDialog, view: View?) = with(dialog) {
            val selectedPaths = controller.selectedPhotoPaths()
            logger.info("home_create_send_click count=${selectedPaths.size}")
            if (selectedPaths.isNotEmpty()) {
                trackClick(SPM_SEND, ENTRY_SEND, hashMapOf("count" to selectedPaths.size.toString()))
                onSendPhotos?.invoke(selectedPaths)
            }
        }

        /**
         * Space kept free above the panel's largest allowed height.
         */
        const val MIN_TOP_VISIBLE_DP = 24
        const val MAX_COLLAPSED_PANEL_HEIGHT_DP = 510
        const val MAX_COLLAPSED_PANEL_HEIGHT_WITHOUT_ALBUM_PERMISSION_DP = 475
        const val PHOTO_LIST_TOP_WITH_ALBUM_DP = 26
        const val PHOTO_LIST_TOP_WITHOUT_ALBUM_DP = 61
        const val PHOTO_ITEM_HEIGHT_DP = 98
        const val PHOTO_TO_DIVIDER_SPACING_DP = 24
        const val DIVIDER_HEIGHT_DP = 1
        const val DIVIDER_TO_ACTION_SPACING_DP = 8
        const val PHOTO_SECTION_BOTTOM_SPACING_DP = 24
        const val PHOTO_SECTION_BOTTOM_WITHOUT_ACTION_DP = 26
        const val ACTION_LIST_BOTTOM_PADDING_DP = 8
        const val ACTION_LIST_TOP_DP = 192
        const val ACTION_ITEM_HEIGHT_DP = 69
        const val ACTION_SEND_RESERVED_HEIGHT_DP = 62
        const val CLOSE_THRESHOLD_DP = 72
        const val EXPANDED_CLOSE_THRESHOLD_DP = 180
        const val EXPAND_THRESHOLD_DP = 48
        /**
         * Durations in milliseconds, as ValueAnimator and view property animations take them.
         */
        const val DRAG_RESTORE_DURATION = 200L
        const val ENTER_ANIMATION_DURATION = 280L
        /**
         * Fixed ids of the camera and album tiles built by buildPhotoItems.
         */
        const val PHOTO_ITEM_ID_CAMERA = -1L
        const val PHOTO_ITEM_ID_ALBUM = -2L
        /**
         * Tracking codes, each paired with the ENTRY value of the same button.
         */
        const val SPM_CAMERA = "a5053.b126268.c473296.d704363"
        const val SPM_ALBUM = "a5053.b126268.c473296.d704364"
        const val SPM_ALL_PHOTOS = "a5053.b126268.c473296.d704362"
        const val SPM_SEND = "a5053.b126268.c473296.d704365"
        const val ENTRY_CAMERA = "camera"
        const val ENTRY_ALBUM = "album"
        const val ENTRY_ALL_PHOTOS = "all_photos"
        const val ENTRY_SEND = "send"
    }
}
