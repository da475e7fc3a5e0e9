package com.pelrilia.leopard.livecall.container

import android.graphics.Color
import android.graphics.ColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.LiveCallConst
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionHandler
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper

import java.util.IdentityHashMap

import org.json.JSONArray
import org.json.JSONObject

// This file shows part 7 of 15 of the LiveCallContainerComponent class. It deals with
// applying the live call's chrome, insets, role options and title bar styling to the views.
// Members of the class declared in other parts and used here:
//   fun findTitleController(): TitleController?
//   fun liveCallTitleIconColor(): Int
//   fun liveCallTitleTextColor(): Int
//   fun reassertVideoOverlayOrder()
//   fun releaseSceneRoleSwitchView()
//   fun restoreTitleBarChromeSnapshot()
//   fun roleSwitchBackgroundRes(z: Boolean): Int
//   fun sceneEntryBackgroundRes(z: Boolean): Int
//   fun sceneRoleSwitchIconRes(): Int
//   fun setVideoGradientVisible(z: Boolean)
//   fun startRealtimeActivityForegroundServiceIfNeeded(state: LiveCallSessionState, z: Boolean)
//   fun toggleVideoWindowMode(b: Boolean?)
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallContainerComponent : UIComponent(), OnConfigurationChangedExtension, EventSubscriber,
    ChatLiveCallContainerControl, OnBackPressedExtension,
    LiveCallInteractionCallback, LiveCallPanelBridge,
    LiveCallRealtimeActivityActionHandler {

    var currentSceneItem: LiveCallSceneItem? = null

    var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ContainerComponent")

    lateinit var bottomBarLogic: LiveCallBottomBarLogic

    private lateinit var titleBarTextColorSnapshots: IdentityHashMap<TextView, Int>

    private lateinit var titleBarImageColorFilterSnapshots:
        IdentityHashMap<ImageView, ColorFilter?>

    private var sceneRoleSwitchView: ImageView? = null

    private var videoCameraSwitchView: ImageView? = null

    private var forceDarkChromeForVideo: Boolean = false

    private var liveCallChatBgAnimationComponent: LiveCallChatBgAnimationComponent? = null

    private var liveCallTipsComponent: LiveCallTipsComponent? = null

    private var realtimeActivityGuideSlot: FrameLayout? = null

    private var applyMainHostBottomNavOverlayInset: Boolean = false

    /**
     * The gradient is updated on every call, even when the mode is unchanged. An unchanged call
     * with false still turns off dark mode on the background animation. All other chrome is
     * reapplied only when the mode actually flips.
     */
    fun applyForceDarkChromeForVideo(forceDark: Boolean) {
        setVideoGradientVisible(forceDark)
        if (forceDarkChromeForVideo == forceDark) {
            if (!forceDark) {
                liveCallChatBgAnimationComponent?.setForceDarkMode(false)
            }
            return
        }
        // The flag must be stored before the calls below, because applyTitleBarSceneEntryChrome
        // reads forceDarkChromeForVideo to pick the tinting path.
        forceDarkChromeForVideo = forceDark
        applyTransparentTitleBar()
        applyTitleBarSceneEntryChrome()
        bottomBarLogic.setForceDarkMode(forceDark)
        liveCallChatBgAnimationComponent?.setForceDarkMode(forceDark)
        liveCallTipsComponent?.setVideoFullscreenMode(forceDark)
        applyVideoCameraSwitchChrome()
    }

    /**
     * 底部栈避让导航栏；挂在主宿主页时改为避让底部 Tab 栏。
     */
    fun applyLiveCallBottomStackInset() {
        val root = view ?: return
        val bottomStack = root.findViewById<LinearLayout>(R.id.live_call_bottom_stack)
            ?: return
        val ctx = requireContext()
        val navInsetPx = TransparentNaviBarHelper.getNavigationBarHeight(ctx)
        // When hosted on the main page, the margin clears the tab bar (its height plus its bottom
        // margin) on top of the navigation bar height. With no main host and a zero navigation bar
        // height, 22dp is used instead.
        val mainHostOverlayPx = if (applyMainHostBottomNavOverlayInset) {
            ctx.resources.getDimensionPixelSize(com.pelrilia.leopard.biz.R.dimen.lp_main_host_bottom_nav_bar_height) +
                ctx.resources.getDimensionPixelSize(com.pelrilia.leopard.biz.R.dimen.lp_main_host_bottom_nav_margin_bottom)
        } else if (navInsetPx == 0) {
            dp2px(22)
        } else {
            0
        }
        val lp = bottomStack.layoutParams as? RelativeLayout.LayoutParams ?: return
        // For example, with no main host and navInsetPx 0, the bottom margin is dp2px(22).
        lp.bottomMargin = mainHostOverlayPx + navInsetPx
        bottomStack.layoutParams = lp
        logger.info(
            "applyLiveCallBottomStackInset overlayPx=$mainHostOverlayPx navBarH=$navInsetPx applyMainNav=$applyMainHostBottomNavOverlayInset"
        )
    }

    /**
     * 取 TitleController 的 titleBarHeight，否则取「44dp + 真实状态栏高度」；
     * 成员条可见时，引导位于成员条下方。
     */
    fun applyRealtimeActivityGuideTopInset() {
        val guideHost = realtimeActivityGuideSlot ?: return
        val titleBarH = findTitleController()?.titleBarHeight ?: 0
        // When there is no title controller or its height is 0, the top is 44dp plus the status
        // bar height.
        var topPx = if (titleBarH > 0) {
            titleBarH
        } else {
            val ctx = requireContext()
            ctx.resources.getDimensionPixelSize(com.pelrilia.leopard.biz.R.dimen.dp_44) +
                DisplayUtils.getStatusBarHeight(ctx)
        }
        val root = view
        val memberSlot: FrameLayout? = root?.findViewById(R.id.livecall_scene_member_bar_slot)
        // The member bar counts only once it is visible and measured. A zero height means it has
        // not been laid out yet. In that case the guide sits directly under the title bar.
        if (memberSlot != null && memberSlot.visibility == View.VISIBLE && memberSlot.height > 0) {
            // The guide is placed below the member bar, starting from the bar's own top margin.
            // For example, topMargin 120 plus height 60 gives 180, and the guide's margin becomes
            // 180 + dp2px(8).
            val top = (memberSlot.layoutParams as? RelativeLayout.LayoutParams)?.topMargin ?: topPx
            topPx = top + memberSlot.height
        }
        val lp = guideHost.layoutParams as? RelativeLayout.LayoutParams ?: return
        lp.topMargin = topPx + dp2px(8)
        guideHost.layoutParams = lp
        // bringToFront changes the sibling z-order, so the video overlay order is reasserted
        // afterwards.
        guideHost.bringToFront()
        reassertVideoOverlayOrder()
        logger.info(
            "applyRealtimeActivityGuideTopInset topMargin=${lp.topMargin}, titleBarHeight=$titleBarH, " +
                "sceneVisible=${memberSlot?.visibility == View.VISIBLE}, sceneHeight=${memberSlot?.height}"
        )
    }

    fun applyRoleOptions(
        session: ILiveCallSession,
        candidateRoleIds: List<String>?
    ) {
        // Without a current scene, no role options are sent to the session.
        val sceneItem = currentSceneItem ?: return
        try {
            val roleOptionJson = JSONObject().apply {
                put("groupId", sceneItem.groupId)
                put("groupName", sceneItem.groupName)
                put("groupDesc", sceneItem.groupDesc)
                put("groupIcon", sceneItem.groupIcon)
                put(
                    "roleIdList",
                    JSONArray(
                        candidateRoleIds ?: sceneItem.roleList.map { it.roleId }
                    )
                )
            }.toString()
            session.setRoleOptions(roleOptionJson)
        } catch (e: Exception) {
            logger.error("applyRoleOptions error", e)
        }
    }

    /**
     * V2 时成员条容器顶边对齐内容区起点。
     */
    fun applySceneMemberBarTopInset() {
        // Outside V2 the member bar keeps its layout margin. The fallback height matches
        // applyRealtimeActivityGuideTopInset.
        if (!LiveCallConfigUtils.isLiveCallV2Enable()) return
        val root = view ?: return
        val memberSlot = root.findViewById<FrameLayout?>(R.id.livecall_scene_member_bar_slot) ?: return
        val titleBarHeight = findTitleController()?.titleBarHeight ?: 0
        val topPx = if (titleBarHeight > 0) {
            titleBarHeight
        } else {
            val ctx = requireContext()
            ctx.resources.getDimensionPixelSize(com.pelrilia.leopard.biz.R.dimen.dp_44) +
                DisplayUtils.getStatusBarHeight(ctx)
        }
        val lp = memberSlot.layoutParams as? RelativeLayout.LayoutParams ?: return
        lp.topMargin = topPx
        memberSlot.layoutParams = lp
        logger.info("applySceneMemberBarTopInset topMargin=$topPx titleBarHeight=$titleBarHeight")
    }

    fun applyTitleBarChromeRecursive(view: View, textColor: Int) {
        // The role switch keeps its own background and no tint.
        if (view === sceneRoleSwitchView) return
        when (view) {
            is TextView -> {
                // Only the first colour seen for a view is recorded, so repeated dark passes never
                // overwrite the original with an already-tinted value. IdentityHashMap keys by
                // reference, not equals. Both snapshot maps must be assigned before this runs, or
                // lateinit access throws.
                if (!titleBarTextColorSnapshots.containsKey(view)) {
                    titleBarTextColorSnapshots[view] = view.currentTextColor
                }
                view.setTextColor(textColor)
            }
            is ImageView -> {
                if (!titleBarImageColorFilterSnapshots.containsKey(view)) {
                    titleBarImageColorFilterSnapshots[view] = view.colorFilter
                }
                // In this path ImageViews are tinted with the text colour, not the icon colour.
                view.setColorFilter(textColor)
            }
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    applyTitleBarChromeRecursive(view.getChildAt(i), textColor)
                }
            }
        }
    }

    fun applyTitleBarSceneEntryChrome() {
        val titleBarView = findTitleController()?.titleBarView ?: return
        val titleRoot = titleBarView.findViewById<LinearLayout?>(com.pelrilia.leopard.biz.R.id.ll_center_container) ?: return
        val textColor = liveCallTitleTextColor()
        val iconColor = liveCallTitleIconColor()
        val isLightForeground = forceDarkChromeForVideo || !LiveCallConst.isLightMode()
        // Dark mode tints the whole title bar and snapshots the original colours. Otherwise the
        // snapshots are restored first, so tints left by a previous dark pass are undone. Only
        // then is the centre container tinted.
        if (forceDarkChromeForVideo) {
            val fullTitleRoot = titleBarView.findViewById<View?>(com.pelrilia.leopard.biz.R.id.fl_title_bar_root_view)
            if (fullTitleRoot != null) {
                applyTitleBarChromeRecursive(fullTitleRoot, textColor)
            }
        } else {
            restoreTitleBarChromeSnapshot()
            applyTitleBarSceneEntryContentChrome(titleRoot, textColor, iconColor)
        }
        val useV2SceneEntry = LiveCallConfigUtils.isLiveCallV2Enable()
        if (!useV2SceneEntry) {
            releaseSceneRoleSwitchView()
        } else {
        val switchHost = titleBarView.findViewById<FrameLayout?>(com.pelrilia.leopard.biz.R.id.fl_title_bar_root_view) ?: titleBarView
        // The switch view is created and added to its host once, then reused on later calls.
        val switchView = sceneRoleSwitchView ?: ImageView(requireContext()).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            layoutParams = FrameLayout.LayoutParams(dp2px(32), dp2px(32))
            val padding = dp2px(7)
            setPadding(padding, padding, padding, padding)
            isClickable = true
        }.also {
            switchHost.addView(it)
            sceneRoleSwitchView = it
        }
        switchView.setImageResource(sceneRoleSwitchIconRes())
        switchView.clearColorFilter()
        switchView.setBackgroundResource(roleSwitchBackgroundRes(isLightForeground))
        switchView.visibility = View.VISIBLE
        switchView.setOnClickListenerWithDebounce {
            LiveCallInteractionDispatcher.onRoleSwitchClick(this)
        }
        switchView.bringToFront()
        // This is posted so that x and width are laid out. If the switch's right edge passes the
        // title's, the title shifts left by the overlap plus 4dp. For example, switchRight 500 and
        // titleRight 480 give -20 - dp2px(4).
        titleRoot.post {
            val switchRight = switchView.x + switchView.width
            val titleRight = titleRoot.x + titleRoot.width
            val shiftX = if (switchRight > titleRight) {
                titleRight - switchRight - dp2px(4)
            } else {
                0f
            }
            titleRoot.translationX = shiftX
        }
        }
        if (useV2SceneEntry) {
            titleRoot.setBackgroundResource(sceneEntryBackgroundRes(isLightForeground))
        } else {
            titleRoot.background = null
        }
    }

    fun applyTitleBarSceneEntryContentChrome(
        view: View,
        textColor: Int,
        iconColor: Int
    ) {
        // This applies separate text and icon colours and records no snapshot.
        if (view === sceneRoleSwitchView) return
        when (view) {
            is TextView -> view.setTextColor(textColor)
            is ImageView -> view.setColorFilter(iconColor)
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    applyTitleBarSceneEntryContentChrome(
                        view.getChildAt(i),
                        textColor,
                        iconColor
                    )
                }
            }
        }
    }

    fun applyTransparentTitleBar() {
        val titleBarView = findTitleController()?.titleBarView ?: return
        titleBarView.setBackgroundColor(null)
        // The inner root is cleared as well as the outer bar view.
        titleBarView.findViewById<View?>(com.pelrilia.leopard.biz.R.id.fl_title_bar_root_view)?.setBackgroundColor(Color.TRANSPARENT)
    }

    fun applyVideoCameraSwitchChrome() {
        videoCameraSwitchView?.setColorFilter(liveCallTitleIconColor())
    }

}
