/*
 * Shows an authorization overlay over a flash app item and records the user's answer. An
 * OnNoAuthorize render event for the current instance opens the panel. A manual request opens the
 * full card with deny and ok buttons, and any other request opens a bottom tip; the text comes
 * from the request's API names or its description. bindDataStore restores or hides the panel when
 * item data is rebound, and resets everything when the instance id changes. Clicks reach the
 * private handlers through listener objects that call the companion's static functions. Accepting
 * stores the grant through FlashAppAuthManager, and dismissPanel dispatches
 * OnAuthPermissionLayerDismissed.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.flashApp.fragment.FlashAppAuthManager
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderContext
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEvent
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderEventSubscriber
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderLayer
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.layer.UserAuthorizeContentClickListener
import com.pelrilia.leopard.layer.UserAuthorizeDenyClickListener
import com.pelrilia.leopard.layer.UserAuthorizeOkClickListener
import com.pelrilia.leopard.layer.UserAuthorizePermissionTipClickListener
import com.pelrilia.leopard.layer.UserAuthorizeTextContainerClickListener
import com.pelrilia.leopard.layer.UserAuthorizeViewRunnable
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
/**
 * UserAuthorizeView 相关布局，展示用户授权界面，用户可以选择授权或拒绝
 *
 */
class UserAuthorizeViewLayer : RenderLayer, RenderEventSubscriber {

    /**
     * Set by attachContext; while null, dispatching events and registering the layer are skipped.
     */
    private var renderContext: RenderContext? = null
    /**
     * The FlashAppItem in this store carries the panel flags: isVisible is the show flag, coverUrl
     * holds the current auth type and tag holds the instance id.
     */
    private var dataStore: DataStore? = null
    /**
     * Auth type of the open request. bindDataStore compares it with the item's coverUrl to decide
     * whether to restore the panel. It is cleared by resetState and dismissPanel.
     */
    private var authType: String? = null
    /**
     * 当次授权信息，用于确认授权时的接口授权持久化（调用 [FlashAppAuthManager.setApiAuthState]）。
     */
    private var flashAuthorize: FlashAuthorize? = null
    /**
     * Instance id seen on the last bindDataStore; when it differs from the item's tag, all panel
     * state is reset.
     */
    private var instanceId: String? = null
    /**
     * HIDDEN is the only state from which a visible state can be entered (see isValidTransition).
     */
    private var authPanelState: AuthPanelState = AuthPanelState.HIDDEN
    /**
     * Assigned in createView; bindDataStore, events and clicks use it without a check, so
     * createView must run first.
     */
    private lateinit var contentView: View
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("UserAuthorizeViewLayer")
    /**
     * Runs the delayed guide-card hide on the main thread. Pending callbacks are removed in
     * bindDataStore and resetState, so an old hide cannot run against rebound content.
     */
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var permissionDescTopView: TextView
    private lateinit var permissionDescBelowView: TextView
    private lateinit var guideDescView: TextView
    private lateinit var permissionGuideImage: ImageView
    private lateinit var guideCardView: View
    private lateinit var permissionButtonsLayout: LinearLayout
    private lateinit var permissionTextContainer: LinearLayout
    private lateinit var permissionTipView: TextView

    /**
     * Listeners are bound only after every lookup, because bindPanelListeners uses contentView,
     * permissionTipView and permissionTextContainer.
     */
    private fun bindViews(view: View) {
        permissionDescTopView = view.findViewById(R.id.flash_permission_des_top)
        permissionDescBelowView = view.findViewById(R.id.flash_permission_des_below)
        guideCardView = view.findViewById(R.id.include_permission_guide_card)
        permissionButtonsLayout = view.findViewById(R.id.ll_permission_buttons)
        guideDescView = view.findViewById(R.id.tv_permission_desc)
        permissionGuideImage = view.findViewById(R.id.iv_permission_guide)
        permissionTextContainer = view.findViewById(R.id.ll_permission_text_container)
        permissionTipView = view.findViewById(R.id.tv_permission_tip)

        bindButtonListeners(view)
        bindPanelListeners()
    }

    /**
     * Has three outcomes. Example: same instance, isVisible true, coverUrl equal to authType and
     * state SHOW_BOTTOM_TIP makes the bottom tip visible again. isVisible false or null forces
     * HIDDEN. Any other case, such as a different auth type or a HIDDEN state, only makes the view
     * invisible and leaves the state alone until an event arrives.
     */
    override fun bindDataStore(dataSource: DataStore) {
        dataStore = dataSource

        handler.removeCallbacksAndMessages(null)

        val flashAppItem = dataStore?.getData(FlashAppItem::class.java)
        val showAuth = flashAppItem?.isVisible
        val curAuthType = flashAppItem?.coverUrl
        val curInstanceId = flashAppItem?.tag
        logger.info("onRender: showAuth=${showAuth}, authType=${curAuthType}, cur authType=${authType}, state=${authPanelState}, instanceId=${curInstanceId}")

        // Reset runs before the restore check, so a new instance never matches the previous
        // instance's authType. When both ids are null, no reset happens.
        if (curInstanceId != instanceId) {
            resetState()
            instanceId = curInstanceId
        }

        if (showAuth == true && curAuthType == authType && authPanelState != AuthPanelState.HIDDEN) {
            contentView.visibility = View.VISIBLE
            applyAuthState(authPanelState)
            return
        }
        if (showAuth != true) {
            authPanelState = AuthPanelState.HIDDEN
            applyAuthState(authPanelState)
            contentView.visibility = View.INVISIBLE
            return
        }

        contentView.visibility = View.INVISIBLE
    }

    override fun attachContext(renderContext: RenderContext) {
        this.renderContext = renderContext
    }

    /**
     * Inflated with attachToRoot false; the caller adds the returned view to its parent.
     */
    override fun createView(context: Context, viewGroup: ViewGroup): View {
        contentView = LayoutInflater.from(context).inflate(R.layout.biz_flash_app_item_permission, viewGroup, false)
        bindViews(contentView)
        return contentView
    }

    /**
     * pause2 and refresh only write log lines.
     */
    override fun pause2() {
        logger.debug("onShow")
    }

    override fun refresh() {
        logger.debug("onHide")
    }

    override fun onRenderEvent(event: RenderEvent) {
        if (event is OnNoAuthorize) {
            val flashAppItem = dataStore?.getData(FlashAppItem::class.java)
            val curInstanceId = flashAppItem?.tag
            logger.info("onEvent: $event, info=${event.authorizeInfo}, event.instanceId=${event.instanceId}, cur instanceId=${curInstanceId}")
            // TextUtils.equals treats two nulls as equal, so an event with a null instance id
            // matches an item whose tag is null.
            if (!TextUtils.equals(event.instanceId, curInstanceId)) {
                logger.info("onEvent: skip")
                return
            }
            // Returning to HIDDEN first is required; otherwise setAuthState would reject the move
            // from one visible state to another.
            if (authPanelState != AuthPanelState.HIDDEN) {
                resetState()
            }
            authType = event.authorizeInfo.authType
            flashAuthorize = event.authorizeInfo

            // A manual request gets the full card with buttons; any other request gets the bottom
            // tip.
            val entered = if (event.isManual) AuthPanelState.SHOW_FULL_CARD else AuthPanelState.SHOW_BOTTOM_TIP
            if (!setAuthState(entered)) {
                logger.info("onEvent: failed to enter initial state $entered")
                return
            }
            bindPermissionDesc(event.authorizeInfo)
            bindGuideDesc(event.authorizeInfo)

            contentView.visibility = View.VISIBLE

            // Writing back the show flag and auth type lets a later bindDataStore for the same
            // item pass the restore check and show the panel again.
            dataStore?.getData(FlashAppItem::class.java)?.isVisible = true
            dataStore?.getData(FlashAppItem::class.java)?.coverUrl = event.authorizeInfo.authType

            renderContext?.registerLayer(this)
        }
    }

    /**
     * Only a Custom request with at least one API name builds its own text, after removing
     * duplicates. Example: [A, B, A] becomes [A, B]; the text names A plus a count of 2, and the
     * tip becomes visible. [A] names only A and hides the tip. Every other request shows its
     * description with the tip hidden.
     */
    fun bindPermissionDesc(info: FlashAuthorize) {
        if (info is FlashAuthorize.Custom) {
            if (info.apiNames.isNotEmpty()) {
                val distinctApiList = info.apiNames.distinct()
                val desStr = if (distinctApiList.size > 1) {
                    "此闪应用需使用${distinctApiList[0]}等${distinctApiList.size}个能力"
                } else {
                    "此闪应用需使用${distinctApiList[0]}"
                }
                permissionDescTopView.text = desStr
                permissionTipView.visibility = if (distinctApiList.size > 1) View.VISIBLE else View.GONE
                return
            }
        }

        permissionDescTopView.text = info.description
        permissionTipView.visibility = View.GONE
    }

    /**
     * Unlike the top text, this lists every distinct name joined by 、 and appends the count only
     * when there is more than one. Example: [A, B, C] yields the prefix, then A、B、C, then 3个能力.
     */
    fun bindGuideDesc(flashAuthorize: FlashAuthorize) {
        if (flashAuthorize is FlashAuthorize.Custom) {
            if (flashAuthorize.apiNames.isNotEmpty()) {
                val distinctApiList = flashAuthorize.apiNames.distinct()
                val sb = StringBuilder()
                sb.append("此闪应用需使用")
                distinctApiList.forEachIndexed { index, item ->
                    sb.append(item)
                    if (index != distinctApiList.size - 1) {
                        sb.append("、")
                    }
                }
                if (distinctApiList.size > 1) {
                    sb.append("${distinctApiList.size}个能力")
                }
                guideDescView.text = sb.toString()
                return
            }
        }
        guideDescView.text = flashAuthorize.description
    }

    /**
     * A rejected transition returns false and changes neither the state nor any view.
     */
    fun setAuthState(newState: AuthPanelState): Boolean {
        if (!isValidTransition(authPanelState, newState)) {
            logger.info("illegal auth state transition: $authPanelState -> $newState")
            return false
        }
        authPanelState = newState
        applyAuthState(newState)
        return true
    }

    /**
     * Changes only the child visibilities and the background; callers set contentView's own
     * visibility. Resource 0 removes the background.
     */
    fun applyAuthState(state: AuthPanelState) {
        when (state) {
            AuthPanelState.SHOW_FULL_CARD -> {
                guideCardView.visibility = View.VISIBLE
                permissionButtonsLayout.visibility = View.VISIBLE
                permissionTextContainer.visibility = View.GONE
                contentView.setBackgroundResource(R.drawable.bg_flash_permission_overlay_50)
            }
            AuthPanelState.SHOW_BOTTOM_TIP -> {
                guideCardView.visibility = View.GONE
                permissionButtonsLayout.visibility = View.GONE
                permissionTextContainer.visibility = View.VISIBLE
                contentView.setBackgroundResource(R.drawable.bg_flash_webview_permission_overlay)
            }
            AuthPanelState.HIDDEN -> {
                guideCardView.visibility = View.GONE
                permissionButtonsLayout.visibility = View.GONE
                permissionTextContainer.visibility = View.GONE
                contentView.setBackgroundResource(0)
            }
        }
    }

    /**
     * Any state may go to HIDDEN, including HIDDEN itself. Visible states can be entered only from
     * HIDDEN, so SHOW_BOTTOM_TIP to SHOW_FULL_CARD and re-entering the same visible state both
     * return false.
     */
    fun isValidTransition(from: AuthPanelState, to: AuthPanelState): Boolean {
        return when {
            to == AuthPanelState.HIDDEN -> true
            from == AuthPanelState.HIDDEN && to == AuthPanelState.SHOW_FULL_CARD -> true
            from == AuthPanelState.HIDDEN && to == AuthPanelState.SHOW_BOTTOM_TIP -> true
            else -> false
        }
    }

    /**
     * Unlike dismissPanel, this leaves the FlashAppItem flags untouched and dispatches no event.
     */
    fun resetState() {
        handler.removeCallbacksAndMessages(null)
        authPanelState = AuthPanelState.HIDDEN
        authType = null
        flashAuthorize = null
        contentView.visibility = View.INVISIBLE
        applyAuthState(AuthPanelState.HIDDEN)
        logger.info("resetState: instanceId changed, auth layer reset")
    }

    /**
     * Safe calls mean a layout without these buttons just gets no listener; both clicks are
     * debounced.
     */
    fun bindButtonListeners(view: View) {
        view.findViewById<View>(R.id.btn_permission_deny)?.setOnClickListenerWithDebounce(UserAuthorizeDenyClickListener(this))
        view.findViewById<View>(R.id.btn_permission_ok)?.setOnClickListenerWithDebounce(UserAuthorizeOkClickListener(this))
    }

    /**
     * Denying stores nothing and dispatches no UserAuthorizeEvent, only the dismissal event with
     * false.
     */
    private fun onPermissionDenyClick(view: View) {
        logger.info("permission deny clicked")
        dismissPanel(false)
    }

    private fun onPermissionOkClick(view: View) {
        logger.info("permission ok clicked, req userAuthorize")
        val instanceId = dataStore?.getData(FlashAppItem::class.java)?.tag
        // The grant is stored only with a non-empty instance id and a current request. Custom
        // requests are keyed by customAuthType and all others by authType.
        if (!TextUtils.isEmpty(instanceId) && flashAuthorize != null) {
            val info = flashAuthorize!!
            if (info is FlashAuthorize.Custom) {
                FlashAppAuthManager.setApiAuthState(instanceId!!, info.customAuthType, true)
            } else {
                FlashAppAuthManager.setApiAuthState(instanceId!!, info.authType, true)
            }
        } else {
            logger.info("permission ok: instanceId empty or lastAuthorizeInfo null, skip persist")
        }
        // This dispatch and the dismissal happen even when storing the grant was skipped.
        renderContext?.dispatch(UserAuthorizeEvent().apply {
            authorized = true
        })
        dismissPanel(true)
    }

    /**
     * 隐藏授权面板，并通过 [OnAuthPermissionLayerDismissed] 告知是否已授权。
     */
    fun dismissPanel(authorized: Boolean) {
        // The early return makes a repeated dismiss a no-op, so the dismissal event is sent at
        // most once per open panel.
        if (authPanelState == AuthPanelState.HIDDEN) return
        if (!setAuthState(AuthPanelState.HIDDEN)) return
        // Clearing the flags makes a later bindDataStore hide the panel instead of restoring it.
        dataStore?.getData(FlashAppItem::class.java)?.isVisible = false
        dataStore?.getData(FlashAppItem::class.java)?.coverUrl = ""
        authType = null
        flashAuthorize = null
        contentView.visibility = View.INVISIBLE
        renderContext?.dispatch(OnAuthPermissionLayerDismissed(authorized))
    }

    fun bindPanelListeners() {
        // Unlike the tip and the text container, clicks on the whole overlay are not debounced.
        contentView.setOnClickListener(UserAuthorizeContentClickListener(this))
        permissionTipView.setOnClickListenerWithDebounce(UserAuthorizePermissionTipClickListener(this))
        permissionTextContainer.setOnClickListenerWithDebounce(UserAuthorizeTextContainerClickListener(this))
    }

    /**
     * Works only in the bottom-tip state. It shows the guide card without buttons, keeps the text
     * container and leaves authPanelState unchanged.
     */
    private fun onPermissionTipClick(view: View) {
        if (authPanelState != AuthPanelState.SHOW_BOTTOM_TIP) return
        logger.info("tv permission view clicked, show permission view dialog")
        guideCardView.visibility = View.VISIBLE
        permissionButtonsLayout.visibility = View.GONE
        permissionTextContainer.visibility = View.VISIBLE
        // 1.5s 后收起引导卡片
        handler.postDelayed(UserAuthorizeViewRunnable(this), 1500L)
    }

    /**
     * Changes only the card's visibility; the panel state stays the same.
     */
    private fun hideGuideCard() {
        guideCardView.visibility = View.GONE
    }

    /**
     * On the full card, a tap outside counts as authorization: UserAuthorizeEvent is dispatched
     * without setting authorized, the panel is dismissed with true, and no grant is stored. On the
     * bottom tip, the tap hides the guide card and fires the text container's listener, which
     * stores a grant and dismisses. A HIDDEN state ignores the tap.
     */
    private fun onContentViewClick(view: View) {
        when (authPanelState) {
            AuthPanelState.SHOW_FULL_CARD -> {
                logger.info("contentView click, full card dismiss with authorize")
                renderContext?.dispatch(UserAuthorizeEvent())
                dismissPanel(true)
            }
            AuthPanelState.SHOW_BOTTOM_TIP -> {
                logger.info("contentView click, bottom tip no action")
                hideGuideCard()
                permissionTextContainer.performClick()
            }
            else -> Unit
        }
    }

    /**
     * Stores the grant through setMultipleAuthState instead of per-API state, then dispatches and
     * dismisses as authorized even when the instance id is empty.
     */
    private fun onTextContainerClick(view: View) {
        if (authPanelState != AuthPanelState.SHOW_BOTTOM_TIP) return
        logger.info("ll permission text container clicked, setMultipleAuthState and dismiss")
        val instanceId = dataStore?.getData(FlashAppItem::class.java)?.tag
        if (!TextUtils.isEmpty(instanceId)) {
            FlashAppAuthManager.setMultipleAuthState(instanceId!!)
        } else {
            logger.info("ll permission: instanceId empty, skip setMultipleAuthState")
        }
        renderContext?.dispatch(UserAuthorizeEvent())
        dismissPanel(true)
    }

    /**
     * Window attach and detach need no handling here.
     */
    override fun onAttachedToWindow() {
    }

    override fun onDetachedFromWindow() {
    }

    companion object {
        @JvmStatic
        fun dispatchDenyClick(layer: UserAuthorizeViewLayer, view: View) = layer.onPermissionDenyClick(view)

        @JvmStatic
        fun dispatchOkClick(layer: UserAuthorizeViewLayer, view: View) = layer.onPermissionOkClick(view)

        @JvmStatic
        fun dispatchContentClick(layer: UserAuthorizeViewLayer, view: View) = layer.onContentViewClick(view)

        @JvmStatic
        fun dispatchPermissionTipClick(layer: UserAuthorizeViewLayer, view: View) = layer.onPermissionTipClick(view)

        @JvmStatic
        fun dispatchTextContainerClick(layer: UserAuthorizeViewLayer, view: View) = layer.onTextContainerClick(view)

        @JvmStatic
        fun dispatchHideGuideCard(layer: UserAuthorizeViewLayer) = layer.hideGuideCard()
    }
}
