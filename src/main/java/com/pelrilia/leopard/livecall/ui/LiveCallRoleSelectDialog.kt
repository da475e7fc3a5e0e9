/*
 * Shows a full-screen bottom sheet where the user picks up to maxSelect live-call roles from two
 * paged role queries, one for system roles and one for custom roles. initView sizes the card,
 * starts the dim fade-in, wires the listeners, builds the list and sends the first system-role
 * query, whose callback object is given this dialog. The selection lives in selectedIds, seeded
 * from currentSelectedIds. toggleSelection enforces the limit, and updateTitle keeps the title
 * count and the confirm button in step with it. refreshList renders nothing until endAnimating
 * clears isAnimating after the card is revealed. Every animated exit goes through animateDismiss,
 * which isDismissing lets run once, and isUserExit decides whether the dismiss is reported as a
 * user exit.
 */
package com.pelrilia.leopard.livecall.ui

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatRoleInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.model.LiveCallRoleItem
import com.pelrilia.leopard.livecall.monitor.LiveCallSpm
import com.pelrilia.leopard.livecall.monitor.RoleListViewMonitor
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.NavigationBarUtils
import com.pelrilia.leopard.utils.ToastUtils

/**
 * 角色选择弹窗。
 * Bottom dialog for selecting roles, with system and custom sections.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallRoleSelectDialog(
    private val currentSelectedIds: Set<String>,
    private val maxSelect: Int = 2,
    private val sessionId: String = "",
    private val entryPoint: String = "new",
    private val onConfirm: ((List<LiveCallRoleItem>) -> Unit)? = null,
    private val onNeedDisconnect: (() -> Unit)? = null,
    private val onNeedReconnect: (() -> Unit)? = null
) : AbstractDialog() {

    /**
     * The static bodies take the dialog as an explicit argument. Because they sit in the companion
     * of the same class, they can read and write its private members such as isUserExit and
     * animateDismiss.
     */
    companion object {
        /**
         * PAGE_SIZE is the page size of every role query. The two source keys choose which list a
         * query pages through.
         */
        private const val PAGE_SIZE = 10
        private const val SOURCE_SYSTEM = "system"
        private const val SOURCE_CUSTOM = "custom"
        /**
         * One duration is shared by the dim fade-in, the dim fade-out and the card slide-out, so
         * they finish together.
         */
        private const val SLIDE_DURATION_MS = 300L

        // Listener bodies (the lens dispatch pieces call them too).
        @JvmStatic fun onDialogDismissed(dialog: LiveCallRoleSelectDialog, di: android.content.DialogInterface?) {
            // The dismiss listener fires on every dismiss, including after confirm. Only exits
            // that set isUserExit first (close button, dim tap, back key) are reported to the
            // monitor.
            dialog.logger.info("onDismiss")
            if (dialog.isUserExit) {
                dialog.roleListMonitor.exit("role_list")
            }
        }
        /**
         * The animator comes from ofInt, so its value is an Int alpha between 0 and 255.
         */
        @JvmStatic fun initDim(dialog: LiveCallRoleSelectDialog, animator: ValueAnimator) {
            dialog.dimView?.background?.alpha = animator.animatedValue as Int
        }
        /**
         * Falls back to the default avatar. It returns Unit typed as Any to fit a callback that
         * expects a result.
         */
        @JvmStatic fun onImageLoadFailed(dialog: LiveCallRoleSelectDialog, url: String, imageView: ImageView, e: com.pelrilia.leopard.infra.image.api.data.ImageLoadException?): Any {
            dialog.logger.error("load role avatar failed, url=$url")
            imageView.setImageResource(R.drawable.icon_default_header)
            return Unit
        }
        @JvmStatic fun onNoOpClick(view: View) {}
        @JvmStatic fun onDeleteNoOpClick(view: View) {}
        @JvmStatic fun onDeleteConfirmCancel(dlg: Dialog, view: View) = dlg.dismiss()
        @JvmStatic fun onDeleteCancelClick(dlg: Dialog, view: View) = dlg.dismiss()
        /**
         * Closes the confirm dialog before the delete request is sent.
         */
        @JvmStatic fun onDeleteConfirmClick(dlg: Dialog, dialog: LiveCallRoleSelectDialog, role: ChatRoleInfoVOPB, view: View) {
            dlg.dismiss()
            dialog.deleteRole(role)
        }
        @JvmStatic fun onDeleteMenuClick(popup: PopupWindow, dialog: LiveCallRoleSelectDialog, role: ChatRoleInfoVOPB, view: View) {
            popup.dismiss()
            dialog.showDeleteConfirmDialog(role)
        }
        /**
         * Yields Unit when no reconnect callback was given.
         */
        @JvmStatic fun onReconnectRequested(dialog: LiveCallRoleSelectDialog): Any = dialog.onNeedReconnect?.invoke() ?: Unit
        // The dim tap and the close button: a user exit, reported by onDismiss.
        @JvmStatic fun onBackClick(dialog: LiveCallRoleSelectDialog, view: View?) = onExitClick(dialog, view)
        /**
         * The flag must be set before animateDismiss, because the dismiss it ends in reads the
         * flag in onDialogDismissed.
         */
        @JvmStatic fun onExitClick(dialog: LiveCallRoleSelectDialog, view: View?) {
            dialog.isUserExit = true
            dialog.animateDismiss()
        }
        @JvmStatic fun onCreateRoleClick(dialog: LiveCallRoleSelectDialog, view: View?) = dialog.createRoleClicked()
        @JvmStatic fun onConfirmClick(dialog: LiveCallRoleSelectDialog, view: View?) = dialog.confirmClicked()
        /**
         * Tells the monitor the flow is back on the list, then reloads custom roles from the first
         * page so the new role shows up.
         */
        @JvmStatic fun onRoleCreated(dialog: LiveCallRoleSelectDialog, roleId: String): Any {
            dialog.logger.info("role created, roleId=$roleId, reload custom roles")
            dialog.roleListMonitor.backToList()
            dialog.reloadCustomRoles()
            return Unit
        }
        /**
         * A null roleId becomes "", which toggleSelection ignores. The list and title are still
         * redrawn, even when the click changed nothing, for example after the limit toast.
         */
        @JvmStatic fun onRoleItemClick(dialog: LiveCallRoleSelectDialog, role: ChatRoleInfoVOPB): Any {
            dialog.toggleSelection(role.roleId ?: "")
            dialog.refreshList()
            dialog.updateTitle()
            return Unit
        }
        @JvmStatic fun dismissDialog(dialog: LiveCallRoleSelectDialog) = dialog.dismiss()
        /** The back key's listener body (lens AbstractDialogKeyListener calls it too). */
        @JvmStatic fun onBackKeyPressed(dialog: LiveCallRoleSelectDialog, di: android.content.DialogInterface?, keyCode: Int, event: android.view.KeyEvent): Boolean =
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialog.isUserExit = true
                dialog.animateDismiss()
                true
            } else {
                false
            }
        /** The dim fade-out's update (lens LiveCallDialogAnimUpdater calls it too). */
        @JvmStatic fun applyDimAlpha(drawable: android.graphics.drawable.Drawable, animator: ValueAnimator) {
            drawable.alpha = animator.animatedValue as Int
        }
        /** The card has slid in: the list shows the roles loaded meanwhile (refreshList waits for this). */
        @JvmStatic fun endAnimating(dialog: LiveCallRoleSelectDialog) {
            dialog.isAnimating = false
            dialog.refreshList()
        }
        @JvmStatic fun setAvatarDrawable(imageView: ImageView, drawable: android.graphics.drawable.Drawable?): Any = imageView.setImageDrawable(drawable)
        /**
         * Truncates toward zero. At density 2.625, 10dp is 26.25px and becomes 26px.
         */
        @JvmStatic fun dpToPx(context: android.content.Context, dp: Int): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
    }

    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("LiveCall_RoleSelectDialog")

    override val layoutId: Int = R.layout.biz_dialog_livecall_role_select

    override val dialogThemeResId: Int = R.style.ImmersiveBottomDialogTheme

    /**
     * Public so the create-role dialog can share the same monitor instance.
     */
    val roleListMonitor = RoleListViewMonitor(entryPoint, sessionId)
    private var adapter: RoleListAdapter? = null
    private var titleView: TextView? = null
    private var cardView: View? = null
    private var dimView: View? = null
    private var confirmBtn: View? = null
    private var isUserExit = false

    /**
     * A separate copy, so toggling never changes currentSelectedIds. That original set is what
     * showDeleteConfirmDialog checks.
     */
    var selectedIds: MutableSet<String> = mutableSetOf<String>().also { it.addAll(currentSelectedIds) }

    var systemRoles = mutableListOf<ChatRoleInfoVOPB>()
    var customRoles = mutableListOf<ChatRoleInfoVOPB>()
    /**
     * One flag is shared by both loaders, so only one role query, system or custom, is sent at a
     * time. No method shown here clears it except reloadCustomRoles.
     */
    var isLoading = false
    /**
     * Starts true, so refreshList does nothing until endAnimating runs.
     */
    var isAnimating = true
    /**
     * Paging cursors sent with each query. Null asks for the first page.
     */
    var systemLastTime: Long? = null
    var customLastTime: Long? = null

    // Guard against repeated animateDismiss calls
    private var isDismissing = false
    /**
     * Kept so animateDismiss can stop a fade-in that is still running before it starts the
     * fade-out.
     */
    private var dimFadeInAnimator: ValueAnimator? = null

    override fun initView(view: View) {
        titleView = view.findViewById(R.id.tv_role_title)
        val card = view.findViewById<LinearLayout>(R.id.ll_role_card)
        cardView = card
        if (card != null) {
            // 计算卡片期望高度：屏幕高度的 66% + 底部导航栏（导航栏由 applyNavigationBarPadding 单独处理）
            val screenH = Resources.getSystem().displayMetrics.heightPixels
            // Worked example: on a 2400px-high screen with a 126px navigation bar, the height is
            // 1584 + 126 = 1710px. The bar's share is later turned into bottom padding, so the
            // content ends above the bar.
            val expectedCardHeight = (screenH * 0.66).toInt() + NavigationBarUtils.getVisibleNavigationBarHeight(activity)
            val params = card.layoutParams
            params.height = expectedCardHeight
            card.layoutParams = params

            // 拦截卡片自身的点击，不触发遮罩关闭
            card.setOnClickListener { }

            // The listener is handed the card and a Runnable that runs endAnimating, which ends
            // the reveal phase and fills the list.
            card.viewTreeObserver.addOnPreDrawListener(CardRevealPreDrawListener(card, Runnable { endAnimating(this) }))
        }
        dimView = view.findViewById(R.id.fl_role_dim)

        // 遮罩背景渐显动画
        dimView?.background?.mutate()?.let { bg -> bg.alpha = 0 }
        dimFadeInAnimator = ValueAnimator.ofInt(0, 255).apply {
            duration = SLIDE_DURATION_MS
            addUpdateListener { dimView?.background?.alpha = it.animatedValue as Int }
            start()
        }

        // 点击空白区域关闭
        dimView?.setOnClickListener { onBackClick(this, it) }

        // onDismiss：用户主动关闭时上报退出埋点
        dialog?.setOnDismissListener { onDialogDismissed(this, it) }

        view.findViewById<ImageView>(R.id.iv_role_close)?.let { closeBtn ->
            closeBtn.setOnClickListenerWithDebounce { onExitClick(this, it) }
        }

        view.findViewById<View>(R.id.btn_create_role)?.let { btnCreate ->
            btnCreate.setOnClickListenerWithDebounce { onCreateRoleClick(this, it) }
        }

        view.findViewById<View>(R.id.btn_confirm_role)?.let { btnConfirm ->
            confirmBtn = btnConfirm
            btnConfirm.setOnClickListenerWithDebounce { onConfirmClick(this, it) }
        }

        // The adapter must exist before any query result can call refreshList. updateTitle runs
        // after confirmBtn is assigned, so the button starts in the disabled state.
        initRecyclerView(view)
        applyFadeDrawable(view)
        // Pads the card when it exists, otherwise the root view.
        applyNavigationBarPadding(cardView ?: view)

        updateTitle()

        roleListMonitor.entry()
        LiveCallSpm.roleListExpose(sessionId, entryPoint)

        // Only the system-role query is sent here.
        loadSystemRoles()
    }

    /** The create-role button's click body. */
    private fun createRoleClicked() {
        // The activity is captured before onNeedDisconnect runs. The create dialog is shown while
        // the call is disconnected, and its dismiss asks for a reconnect.
        logger.info("create role click, open create role dialog")
        roleListMonitor.createEntry()
        LiveCallSpm.roleListCreateEntryClick(entryPoint, sessionId)
        val hostActivity = activity
        onNeedDisconnect?.invoke()
        val createDialog = LiveCallCreateRoleDialog(roleListMonitor) { roleId -> onRoleCreated(this, roleId) }
        createDialog.onDismissAction = {
            onNeedReconnect?.invoke()
        }
        createDialog.show(hostActivity)
    }

    /** The confirm button's click body. */
    private fun confirmClicked() {
        // The button is enabled only at exactly maxSelect selections; this check only stops an
        // empty confirm. Output order follows the lists, system roles first and then custom ones,
        // not the click order. distinctBy keeps one entry for an id found in both lists, and
        // selected ids missing from both lists are dropped. Example: selectedIds {c1, s2} gives
        // the roles s2, c1, while the logged ids read c1、s2 in the set's insertion order.
        if (selectedIds.isEmpty()) return
        val selectedRoles = (systemRoles + customRoles)
            .filter { selectedIds.contains(it.roleId) }
            .distinctBy { it.roleId }
            .map { toRoleItem(it) }
        logger.info("confirm roles: ${selectedRoles.map { it.roleName }}")
        val roleIds = selectedIds.joinToString("、")
        roleListMonitor.roleSelect(roleIds)
        LiveCallSpm.roleConfirmSelectClick(roleIds, entryPoint, sessionId)
        onConfirm?.invoke(selectedRoles)
        animateDismiss()
    }

    /**
     * The three lambdas handle a row click, the more button of a row, and avatar loading.
     */
    fun initRecyclerView(view: View) {
        adapter = RoleListAdapter(
            { role -> onRoleItemClick(this, role) },
            { role, anchor -> showMorePopup(role, anchor) },
            { imageView, url -> loadRoleAvatar(imageView, url) })

        val rv = view.findViewById<RecyclerView>(R.id.rv_role_list)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.itemAnimator = null  // 禁用条目动画
        rv.adapter = adapter
    }

    fun applyFadeDrawable(view: View) {
        // The fade view is optional. The gradient runs from fully transparent (0) to the sheet
        // colour.
        val fadeView = view.findViewById<View>(R.id.view_role_list_fade) ?: return
        // 从透明渐变到面板背景色
        fadeView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(0, ColorToken.COLOR_BG_SHEET.getColor())
        )
    }

    /**
     * Adds the bar height to the current bottom padding, so it must run only once per view or the
     * padding grows. Any failure is only logged.
     */
    private fun applyNavigationBarPadding(view: View) {
        try {
            val navHeight = NavigationBarUtils.getVisibleNavigationBarHeight(activity)
            if (navHeight > 0) {
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    view.paddingBottom + navHeight
                )
            }
        } catch (e: Exception) {
            logger.error("applyNavigationBarPadding error", e)
        }
    }

    /**
     * Order matters: cancel the fade-in, fade the dim out from its current alpha, and slide the
     * card down by its own height. The dialog is dismissed in the slide's end action.
     */
    private fun animateDismiss() {
        if (isDismissing) return
        isDismissing = true
        dimFadeInAnimator?.cancel()
        // With no card there is nothing to animate, so the dialog closes at once.
        val card = cardView ?: run {
            dismiss()
            return
        }

        // The fade starts at the current alpha. A fade-in cancelled at 120 fades out from 120,
        // with no jump to 255.
        dimView?.background?.mutate()?.let { bg ->
            ValueAnimator.ofInt(bg.alpha, 0).apply {
                duration = SLIDE_DURATION_MS
                addUpdateListener { applyDimAlpha(bg, it) }
                start()
            }
        }

        val cardHeight = card.height.toFloat()
        card.animate()
                .translationY(cardHeight)
                .setDuration(SLIDE_DURATION_MS)
                .withLayer()
            .withEndAction { dismissDialog(this) }
            .start()
    }

    /**
     * With maxSelect 2 and one role picked, the title reads 选择角色（1/2）. With maxSelect 1, no count
     * is shown.
     */
    fun updateTitle() {
        titleView?.text = if (maxSelect <= 1) "选择角色" else "选择角色（${selectedIds.size}/${maxSelect}）"
        updateConfirmBtnState()
    }

    fun updateConfirmBtnState() {
        // Example: maxSelect 2 with one pick leaves the button disabled at alpha 0.4. It enables
        // at exactly two.
        val enabled = selectedIds.size == maxSelect
        confirmBtn?.alpha = if (enabled) 1.0f else 0.4f
        confirmBtn?.isEnabled = enabled
    }

    fun loadSystemRoles() {
        // Skips the call while any load is marked busy. The flag is set before the request, and
        // this method never clears it.
        if (isLoading) return
        isLoading = true
        logger.info("loadSystemRoles, lastTime=$systemLastTime")

        Rpc.chatRoleQuery()
                .assembleReq(SOURCE_SYSTEM, systemLastTime, PAGE_SIZE)
                .request2(LoadSystemRolesCallback(this))
    }

    fun loadCustomRoles() {
        if (isLoading) return
        isLoading = true
        logger.info("loadCustomRoles, lastTime=$customLastTime")

        Rpc.chatRoleQuery()
                .assembleReq(SOURCE_CUSTOM, customLastTime, PAGE_SIZE)
                .request2(LoadCustomRolesCallback(this))
    }

    /**
     * Forces isLoading to false so a page already in flight cannot block the reload. The cleared
     * cursor and list make it start again from the first custom page.
     */
    fun reloadCustomRoles() {
        customRoles.clear()
        customLastTime = null
        isLoading = false
        loadCustomRoles()
    }

    fun loadRoleAvatar(imageView: ImageView, url: String) {
        // An empty URL, or an exception while building the request, leaves the default avatar. A
        // failed load also sets the default avatar, through onError.
        if (url.isNotEmpty()) {
            try {
                ImageService.build(activity).withUrl(url).onError {
                    logger.error("load role avatar failed, url=$url")
                    imageView.setImageResource(R.drawable.icon_default_header)
                }.into { drawable -> setAvatarDrawable(imageView, drawable) }
                return
            } catch (e: Exception) {
                logger.error("loadRoleAvatar error", e)
            }
        }
        imageView.setImageResource(R.drawable.icon_default_header)
    }

    fun matchSelection() {
        // Drops ids found in neither loaded list. Example: selected {a, x} with only a loaded
        // gives {a}. The title and button are updated to match.
        val validIds = (systemRoles + customRoles).mapNotNull { it.roleId }.toSet()
        selectedIds.retainAll(validIds)
        updateTitle()
    }

    /**
     * Builds a flat list: a header, then its rows, for each non-empty source. If both sources are
     * empty, an empty list is passed to the adapter.
     */
    fun refreshList() {
        if (isAnimating) return
        val itemList = mutableListOf<RoleListItem>()

        if (systemRoles.isNotEmpty()) {
            itemList.add(RoleListItem.Section("为你推荐"))
            systemRoles.forEach { itemList.add(RoleListItem.Role(it, selectedIds.contains(it.roleId))) }
        }
        if (customRoles.isNotEmpty()) {
            itemList.add(RoleListItem.Section("自建角色"))
            customRoles.forEach { itemList.add(RoleListItem.Role(it, selectedIds.contains(it.roleId))) }
        }

        adapter?.updateData(itemList)
    }

    fun showMorePopup(role: ChatRoleInfoVOPB, anchor: View) {
        // Without an activity no popup is shown.
        val ctx = activity ?: return
        val dp: (Int) -> Int = { dpToPx(ctx, it) }

        // 气泡容器
        val container = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            background = GradientDrawable().apply {
                setColor(ColorToken.COLOR_BG_MENU.getColor())
                cornerRadius = dp(10).toFloat()
            }
        }

        val deleteCol = createPopupColumn(ctx, R.drawable.live_call_trash_outline, "删除", dp).apply {
            container.addView(this, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ))
        }

        val popupWidth = dp(78)
        val popupHeight = dp(68)
        // The popup is focusable and has a transparent background, so a touch outside it or the
        // back key closes it.
        val popup = PopupWindow(container, popupWidth, popupHeight, true).apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            isOutsideTouchable = true
        }

        deleteCol.setOnClickListener {
            popup.dismiss()
            showDeleteConfirmDialog(role)
        }

        // 向左偏移使气泡右边缘与锚点右边缘对齐，并向下偏移 8dp
        popup.showAsDropDown(anchor, anchor.width - popupWidth, dp(8))
    }

    /** 构建气泡中的一列（图标 + 文字） */
    fun createPopupColumn(
        ctx: Context,
        iconRes: Int,
        text: String,
        dp: (Int) -> Int,
    ): LinearLayout {
        // A column holds a 16dp icon and 11sp text 6dp below it, centred in the bubble.
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER

            val iconView = ImageView(ctx).apply {
                setImageResource(iconRes)
            }
            addView(iconView, LinearLayout.LayoutParams(dp(16), dp(16)))

            val textView = TextView(ctx).apply {
                this.text = text
                setTextColor(ColorToken.COLOR_TEXT_BODY.getColor())
                textSize = 11f
                gravity = Gravity.CENTER
            }
            addView(textView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = dp(6) })
        }
    }

    fun showDeleteConfirmDialog(role: ChatRoleInfoVOPB) {
        val roleId = role.roleId
        // 删除前检查角色是否正在使用中
        if (currentSelectedIds.contains(roleId)) {
            ToastUtils.showCustomToast(app(), "当前角色正在使用中，无法删除")
            return
        }
        val ctx = activity ?: return

        // A plain full-screen transparent window with no system dim and no animation. The layout
        // draws its own dim and card, a dim tap cancels, and the card swallows clicks.
        val dlg = Dialog(ctx).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.biz_dialog_delete_voice_confirm)
            window?.apply {
                setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
                // 清除遮罩，整层全透明
                setDimAmount(0f)

                // 使用系统API设置宽度，确保遮罩全屏
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )

                // 添加沉浸式标志以覆盖导航栏
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                setNavigationBarColor(android.graphics.Color.TRANSPARENT)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    isNavigationBarContrastEnforced = false
                }
                decorView.systemUiVisibility = decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

                // 禁用对话框动画
                setWindowAnimations(0)
            }
        }
        dlg.findViewById<View>(R.id.fl_delete_confirm_dim)?.setOnClickListener {
            dlg.dismiss()
        }
        dlg.findViewById<View>(R.id.ll_delete_confirm_card)?.setOnClickListener { }
        dlg.findViewById<TextView>(R.id.tv_title)?.text = "确定删除此角色"
        dlg.findViewById<View>(R.id.tv_cancel)?.setOnClickListener { dlg.dismiss() }
        dlg.findViewById<View>(R.id.tv_delete)?.setOnClickListener {
            dlg.dismiss()
            deleteRole(role)
        }
        dlg.show()
    }

    fun deleteRole(role: ChatRoleInfoVOPB) {
        // Nothing is sent for a null id. The callback is given the dialog and the id.
        val roleId = role.roleId ?: return
        logger.info("deleteRole: roleId=$roleId")
        Rpc.chatRoleDelete()
                .assembleReq(roleId)
                .request2(DeleteRoleCallback(this, roleId))
    }

    override fun resetDialog(dialog: Dialog) {
        // Outside touches are turned off because the window covers the whole screen and the dim
        // view handles taps itself.
        dialog.setCanceledOnTouchOutside(false)
        // BACK 键抬起时播放退出动画后关闭
        dialog.setOnKeyListener { di, keyCode, event -> onBackKeyPressed(this, di, keyCode, event) }
    }

    override fun resetWindowAttribute(window: Window) {
        // 窗口全屏+透明
        val layoutParams = window.attributes
        // The attributes are edited in place and committed by the final assignment at the end of
        // this method.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.NO_GRAVITY
        layoutParams.y = 0
        // 清除全屏标志，添加沉浸式标志
        layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        layoutParams.flags = layoutParams.flags or
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        window.setDimAmount(0.0f)

        // 允许绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置导航栏颜色为透明
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT)

        // Android 10+ 需要禁用导航栏对比度，避免系统添加半透明遮罩
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }

        // 设置 SystemUiVisibility 标志，内容延伸到导航栏区域
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

        window.attributes = layoutParams
    }

    fun toggleSelection(roleId: String) {
        // An empty id is ignored. With maxSelect 1, tapping the picked role keeps it, and tapping
        // another replaces it, so {a} becomes {b}. With more than one allowed, a full set shows a
        // toast and stays the same: maxSelect 2 with {a, b} and a tap on c leaves {a, b}.
        if (roleId.isEmpty()) return
        if (selectedIds.contains(roleId)) {
            if (maxSelect != 1) {
                selectedIds.remove(roleId)
            }
            // maxSelect == 1 不允许取消，保留当前选中
        } else {
            if (selectedIds.size >= maxSelect) {
                if (maxSelect == 1) {
                    // 单选模式：清空原有选中，切换为当前点击的角色
                    selectedIds.clear()
                } else {
                    logger.info("max selection reached: $maxSelect")
                    ToastUtils.showCustomToast(app(), "最多支持勾选${maxSelect}个角色")
                    return
                }
            }
            selectedIds.add(roleId)
        }
    }

    /**
     * Null fields become empty strings.
     */
    fun toRoleItem(role: ChatRoleInfoVOPB): LiveCallRoleItem {
        return LiveCallRoleItem(
            role.roleId ?: "",
            role.name ?: "",
            role.desc ?: "",
            role.avatar ?: ""
        )
    }
}
