/*
 * Shows a row of call members: the user's own avatar at position 0, then one item per role, and
 * plays a looping speaking animation on at most one avatar at a time. Three view-model
 * subscriptions drive it. The mode flags show or hide the bar, the tips state starts the user's
 * animation or clears it, and the speaking role id picks role position index + 1. marsContainers,
 * marsPlayers and memberItemViews all share this position index, and every rebuild destroys all
 * players. Playback runs only while both visibility flags hold and the component is alive; pausing
 * destroys players on the UI task executor.
 */
package com.pelrilia.leopard.livecall.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.container.LiveCallComponentState
import com.pelrilia.leopard.livecall.container.LiveCallViewModel
import com.pelrilia.leopard.livecall.model.LiveCallRoleItem
import com.pelrilia.leopard.livecall.view.RoundImageView
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.MarsFactory

/**
 * 通话场景角色栏组件
 *
 * 展示通话场景角色列表，支持用户头像与说话角色的 Mars 动画联动。
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallSceneMemberBarComponent(
    private val liveCallViewModel: LiveCallViewModel,
    private val initialRoles: List<LiveCallRoleItem> = emptyList(),
) : UIComponent() {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_SceneMemberBar")
    /**
     * Selected item position: 0 is the user, role i is i + 1. Only updateRoles and the click
     * helpers change it, so a rebuild keeps it.
     */
    private var selectedIndex: Int = 0
    private var memberContainer: LinearLayout? = null
    /**
     * Item views in the same order as the container's children. Its size is the upper bound that
     * showMarsAnimation checks.
     */
    private val memberItemViews = mutableListOf<android.view.View>()
    var currentRoles: List<LiveCallRoleItem> = initialRoles
        private set

    // Mars 说话动画相关
    private val marsPlayers = mutableMapOf<Int, MarsNativePlayer?>()
    /**
     * Animation host per item position, filled while items are built. destroyAllMarsPlayers
     * empties it, so a rebuild is needed before animations can attach again.
     */
    private val marsContainers = mutableMapOf<Int, FrameLayout>()
    /**
     * Read inside the asynchronous Mars init callback, which may finish after onDestroy.
     */
    @Volatile
    private var isDestroyed = false
    /**
     * Position whose animation is currently shown, or -1 when none is.
     */
    private var activeMarsIndex = -1
    /**
     * One options instance is shared by every play call.
     */
    private val reusableLoopOption = MarsNativePlayer.PlayOptions().apply { setRepeatCount(-1) }

    // ====== 页面生命周期：资源释放 + 可见性控制 ======

    override fun layoutResource(): Int = R.layout.biz_cmp_livecall_scene_member_bar

    /** 页面可见性，由 onPause/onResume 控制 */
    @Volatile
    private var visibleByActivity = true
    /** Tab 可见性，由 setUserVisible 控制 */
    @Volatile
    private var visibleByTab = true
    /**
     * Every condition must hold. For example, a paused activity blocks playback even while the tab
     * is visible.
     */
    private fun isPlaybackAllowed(): Boolean = visibleByActivity && visibleByTab && !isDestroyed

    override fun onPause() {
        super.onPause()
        // Acts only on a real change, so a repeated onPause does not log or destroy players again.
        if (!visibleByActivity) return
        visibleByActivity = false
        applyVisibility("onPause")
    }

    override fun onResume() {
        super.onResume()
        // Acts only on a real change, so a plain resume does not rebuild the items.
        if (visibleByActivity) return
        visibleByActivity = true
        applyVisibility("onResume")
    }

    /**
     * 控制 tab 可见性。
     */
    fun setUserVisible(visible: Boolean) {
        // Same transition guard as onPause/onResume; an unchanged value is ignored.
        if (visibleByTab == visible) return
        visibleByTab = visible
        applyVisibility("setUserVisible")
    }

    /** 统一可见性判定入口 */
    private fun applyVisibility(reason: String) {
        val allowed = isPlaybackAllowed()
        logger.info("applyVisibility from=$reason, allowed=$allowed, byActivity=$visibleByActivity, byTab=$visibleByTab, activeIndex=$activeMarsIndex")
        if (allowed) {
            // Resuming rebuilds the items, because pausing cleared the cached containers along
            // with the players.
            resumePlayback()
        } else {
            pausePlayback()
        }
    }

    /** 释放所有 Mars 播放器，保留组件 */
    private fun pausePlayback() {
        if (isDestroyed) return
        // Destroys players instead of stopping them, so resuming must create new ones through
        // initMarsPlayer.
        destroyAllMarsPlayers()
    }

    /** 重建成员项并恢复 Mars 动画 */
    private fun resumePlayback() {
        if (isDestroyed || memberContainer == null) return
        // Needed before any animation: buildMemberItems refills marsContainers and resets
        // activeMarsIndex to -1, so the showMarsAnimation call below is never skipped as a
        // duplicate.
        buildMemberItems()
        val tipsState = liveCallViewModel.state.liveCallTipsState
        if (tipsState == null) return
        // Derives the position from the current state the same way the subscriptions do. Listening
        // gives 0. Interrupt with the speaking role at currentRoles[2] gives 3. Interrupt with an
        // unknown role, or any other state, gives -1 and no animation.
        val targetIndex = if (tipsState.stateListening) {
            0
        } else if (tipsState.stateInterrupt) {
            val speakingRoleId = liveCallViewModel.state.speakingRoleId
            var roleIndex = -1
            for (i in currentRoles.indices) {
                if (currentRoles[i].roleId == speakingRoleId) {
                    roleIndex = i
                    break
                }
            }
            if (roleIndex >= 0) roleIndex + 1 else -1
        } else {
            -1
        }
        if (targetIndex >= 0) showMarsAnimation(targetIndex)
    }

    override fun onDestroy() {
        // Set first, so that Mars init callbacks still pending destroy their own player instead of
        // storing it.
        isDestroyed = true
        destroyAllMarsPlayers()
        memberContainer = null
        memberItemViews.clear()
        super.onDestroy()
    }

    /**
     * The container must be looked up before buildMemberItems, which returns early while
     * memberContainer is null. The subscriptions come last, so their first callbacks find the
     * items in place.
     */
    override fun onViewCreated(view: android.view.View) {
        super.onViewCreated(view)

        // 获取成员容器
        memberContainer = view.findViewById(R.id.ll_scene_member_container)

        // 构建成员项
        buildMemberItems()

        // 订阅 visibility 状态，控制成员栏显示/隐藏
        subscribeVisibilityState()

        // 订阅 tips 状态，Listening 时显示用户自身的 Mars 动画
        subscribeTipsState()

        // 订阅正在说话的角色，显示对应角色的 Mars 动画
        subscribeSpeakingRole()
    }

    /**
     * 构建成员项列表
     */
    fun buildMemberItems() {
        // Does nothing before onViewCreated or after onDestroy, when memberContainer is null.
        val container = memberContainer ?: return
        container.removeAllViews()
        // Clears views, item list and all players, so a rebuild always starts with no active
        // animation.
        memberItemViews.clear()

        // 清理旧的 Mars 播放器
        destroyAllMarsPlayers()

        // 第 0 项：用户自身
        addUserSelfItem(container)

        // 后续：角色列表
        currentRoles.forEachIndexed { index, role ->
            val loopIndex = index + 1
            // Role i gets position i + 1, because position 0 is the user item added above.
            val itemView = createMemberItemView(role, loopIndex)
            container.addView(itemView)
            memberItemViews.add(itemView)
        }

        // 更新选中状态
        updateSelectedState(selectedIndex)
    }

    /**
     * 添加用户自身条目（第 0 项）
     */
    fun addUserSelfItem(container: LinearLayout) {
        // Inflated without attaching; it is added to the container explicitly at the end.
        val itemView = LayoutInflater.from(requireContext())
            .inflate(R.layout.biz_item_livecall_scene_member, container, false)

        // 获取用户信息
        val userProfile = AccountManagerService.getUserProfile()
        // A missing avatar becomes an empty string, which loadAvatar turns into the default header
        // image.
        val avatarUrl = userProfile.avatar.orEmpty()
        val userName = userProfile.nickname.orEmpty()

        // 设置头像
        itemView.findViewById<RoundImageView>(R.id.iv_member_avatar).run {
            loadAvatar(this, avatarUrl)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        // 设置名称
        itemView.findViewById<TextView>(R.id.tv_member_name).apply {
            // An empty or missing nickname falls back to the fixed label shown here.
            text = if (TextUtils.isEmpty(userName)) "我" else userName
        }

        // 缓存 Mars 容器（包含自己，mars 动画展示在背景层）
        cacheMarsContainer(itemView, 0)

        // 设置点击事件
        itemView.setOnClickListenerWithDebounce { view -> onUserSelfClick(this, view) }

        container.addView(itemView)
        memberItemViews.add(itemView)
    }

    /**
     * 创建成员项 View（头像 + 名称）
     */
    fun createMemberItemView(role: LiveCallRoleItem, index: Int): View {
        // The container is passed only to resolve layout params; the caller adds the view itself.
        val itemView = LayoutInflater.from(requireContext())
            .inflate(R.layout.biz_item_livecall_scene_member, memberContainer, false)

        // 设置头像
        itemView.findViewById<RoundImageView>(R.id.iv_member_avatar).run {
            loadAvatar(this, role.roleAvatar)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        // 设置名称
        itemView.findViewById<TextView>(R.id.tv_member_name).apply {
            text = role.roleName
        }

        // 缓存 Mars 容器
        cacheMarsContainer(itemView, index)

        // 设置点击事件
        itemView.setOnClickListenerWithDebounce { view -> onMemberItemClick(this, index, role, view) }

        return itemView
    }

    /**
     * 缓存 Mars 容器
     */
    fun cacheMarsContainer(itemView: android.view.View, index: Int) {
        // Items whose layout lacks this container get no entry, so their animation can never be
        // attached.
        val marsContainer = itemView.findViewById<FrameLayout>(R.id.fl_member_mars_container)
        if (marsContainer != null) {
            marsContainers[index] = marsContainer
        }
    }

    /** 加载头像 */
    fun loadAvatar(imageView: ImageView, url: String) {
        // Empty URLs skip the image service and show the default header right away.
        if (url.isEmpty()) {
            imageView.setImageResource(R.drawable.icon_default_header) // 默认头像
            return
        }
        // Errors while building or starting the request also fall back to the default header, the
        // same as the async onError path.
        try {
            val imageService = ImageService.build(requireContext())
            imageService.withUrl(url).onError {
                logger.error("load avatar failed, url=$url")
                imageView.setImageResource(R.drawable.icon_default_header)
            }.into { drawable -> applyLoadedAvatar(imageView, drawable) }
        } catch (e: Exception) {
            logger.error("loadAvatar error", e)
            imageView.setImageResource(R.drawable.icon_default_header)
        }
    }

    /**
     * 更新选中状态（预留接口，暂无视觉反馈）
     */
    fun updateSelectedState(index: Int) {
        // 暂无视觉反馈区分选中/未选中
    }

    /**
     * 更新角色列表
     */
    fun updateRoles(roles: List<LiveCallRoleItem>) {
        logger.info("updateRoles: ${roles.map { it.roleName }}")
        currentRoles = roles
        // New roles reset the selection to the user item before the rebuild.
        selectedIndex = 0
        buildMemberItems()
    }

    /**
     * 根据 LiveCallState 切换成员栏容器的显示/隐藏
     * 字幕模式（subtitleOn=true）或视频模式（videoModeEnabled=true）时隐藏，全 false 时显示
     */
    fun subscribeVisibilityState() {
        liveCallViewModel.selectSubscribe(
            componentScope,
            LiveCallComponentState::subtitleOn,
            LiveCallComponentState::videoModeEnabled,
        ) { subtitleOn, videoModeEnabled ->
            logger.info("visibility changed: subtitleOn=$subtitleOn, videoModeEnabled=$videoModeEnabled")
            applyModeVisibility(subtitleOn, videoModeEnabled)
        }
    }

    fun applyModeVisibility(subtitleOn: Boolean, videoModeEnabled: Boolean) {
        // The bar shows only when both flags are false. For example, subtitleOn = true with
        // videoModeEnabled = false gives GONE.
        val visible = !subtitleOn && !videoModeEnabled
        val visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
        // 控制容器自身
        view?.visibility = visibility
        // 也控制父容器
        (view?.parent as? android.view.View)?.visibility = visibility
    }

    /**
     * 订阅 tips 状态：Listening 时显示用户自己的 Mars 动画
     */
    fun subscribeTipsState() {
        liveCallViewModel.selectSubscribe(
            componentScope,
            LiveCallComponentState::liveCallTipsState,
        ) { tipsState ->
            when {
                // Interrupt keeps the current animation until the speakingRoleId subscription
                // picks a role. A null state, or any state other than listening or interrupt,
                // clears the animation.
                tipsState != null && tipsState.stateListening -> showMarsAnimation(0)
                tipsState != null && tipsState.stateInterrupt -> { /* 等待 speakingRoleId 更新 */ }
                else -> hideAllMarsAnimation()
            }
        }
    }

    /**
     * 订阅正在说话的角色：显示对应角色的 Mars 动画
     * index+1 因为 index 0 始终是用户自身
     */
    fun subscribeSpeakingRole() {
        liveCallViewModel.selectSubscribe(
            componentScope,
            LiveCallComponentState::speakingRoleId,
        ) { roleId ->
            if (roleId.isEmpty()) return@selectSubscribe

            // 按 roleId 在 currentRoles 中匹配位置
            val roleIndex = currentRoles.indexOfFirst { it.roleId == roleId }

            // For example, roleIndex 1 maps to item position 2. When nothing matches, the message
            // is only logged and any current animation keeps playing.
            if (roleIndex >= 0) {
                // +1 因为 index 0 是用户自身
                logger.info("subscribeSpeakingRole: matched roleIndex=$roleIndex, roleId=$roleId")
                showMarsAnimation(roleIndex + 1)
            } else {
                logger.info("subscribeSpeakingRole: no match for roleId=$roleId, roles=${currentRoles.map { it.roleId }}")
            }
        }
    }

    // ---- Mars 说话动画 ----

    /** 驱动 Mars 动画播放/隐藏（切换 index 时自动 stop 上一个 → play 当前） */
    fun showMarsAnimation(index: Int) {
        // Showing the active position again does nothing; hideAllMarsAnimation resets
        // activeMarsIndex so that a later show is not skipped.
        if (index == activeMarsIndex) return
        // Valid positions run from 0 to currentRoles.size, matching the items built.
        if (index < 0 || index >= memberItemViews.size) return

        logger.info("showMarsAnimation: index=$index, prev=$activeMarsIndex")

        // 停掉之前播放的头像
        hideMarsAnimation(activeMarsIndex)
        // The previous position's player was destroyed by the hide above, so returning to it later
        // goes through initMarsPlayer again.
        activeMarsIndex = index

        // 显示容器
        marsContainers[index]?.visibility = android.view.View.VISIBLE

        val player = marsPlayers[index]
        // A stored player exists here only when its init finished after the animation had already
        // moved to another position. Such a player was attached but left idle, so it can be played
        // directly.
        if (player != null) {
            // 复用已有播放器，直接播放
            player.play(reusableLoopOption)
        } else {
            // 首次播放该头像，初始化 Mars
            initMarsPlayer(index)
        }
    }

    /** 停止 Mars 播放、隐藏容器并异步销毁播放器 */
    fun hideMarsAnimation(index: Int) {
        // Lets callers pass -1 (no active animation) without a check.
        if (index < 0) return

        val player = marsPlayers[index]
        if (player != null) {
            // The view is detached and the container made invisible (not GONE) before the destroy
            // is posted.
            player.stop()

            // 移除 Mars View 并隐藏容器
            marsContainers[index]?.removeView(player)
            marsContainers[index]?.visibility = android.view.View.INVISIBLE

            // 异步销毁 Player
            val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.UI)
            val runnable = Runnable {
                try {
                    player.destroy()
                } catch (ignored: Throwable) {
                    // 忽略销毁异常
                }
            }
            taskExecutor.execute(runnable)

            // The entry is set to null, not removed; showMarsAnimation treats null like a missing
            // player.
            marsPlayers[index] = null
        }
    }

    /** 隐藏全部 Mars 动画 */
    fun hideAllMarsAnimation() {
        // hideMarsAnimation leaves activeMarsIndex alone, so it is reset here.
        if (activeMarsIndex >= 0) {
            hideMarsAnimation(activeMarsIndex)
            activeMarsIndex = -1
        }
    }

    /** 批量异步销毁所有 Mars 播放器 */
    fun destroyAllMarsPlayers() {
        // Takes a snapshot before the maps are cleared, because the destroy runnable runs later.
        val playersToDestroy = marsPlayers.values.filterNotNull().toList()
        for (container in marsContainers.values) {
            // Detaches every player view still hosted, including idle ones that were never played.
            container.removeAllViews()
        }
        marsPlayers.clear()
        marsContainers.clear()
        // With no active position left, the next showMarsAnimation for any index goes ahead.
        activeMarsIndex = -1

        if (playersToDestroy.isNotEmpty()) {
            val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.UI)
            val runnable = Runnable {
                for (p in playersToDestroy) {
                    try {
                        p.destroy()
                    } catch (e: Exception) {
                        logger.error("destroyMarsPlayer async error", e)
                    }
                }
            }
            taskExecutor.execute(runnable)
        }
    }

    /**
     * 初始化 Mars 播放器并绑定到指定头像
     */
    fun initMarsPlayer(index: Int) {
        try {
            // Each call builds a new player from the same two asset constants; nothing is cached
            // across positions.
            val builder = MarsFactory.createLiveCallMars(MEMBER_MARS_URL, MEMBER_MARS_IMAGE_URL)
            // 创建播放器，供 InitCallback 回调管理
            val player = builder.build(requireContext())

            // Init finishes asynchronously, so the component may have been destroyed, rebuilt or
            // moved to another position before this callback runs.
            builder.initPlayer(object : MarsNativeBuilder.InitCallback() {
                override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
                    // 页面已销毁则直接销毁播放器
                    if (isDestroyed) {
                        player?.destroy()
                        return
                    }
                    if (!success) {
                        logger.error("initMarsPlayer failed, index=$index, errCode=$errCode")
                        player?.destroy()
                        return
                    }

                    // An earlier init for this index already stored its player; keep that one.
                    val previous = marsPlayers[index]
                    // Happens when a position is left and shown again before its first init
                    // finishes: both inits run, and the one that finishes second destroys its own
                    // player.
                    if (previous != null && previous !== player) {
                        player?.destroy()
                        return
                    }

                    marsPlayers[index] = player
                    // 将 MarsNativeView 添加到对应的 FrameLayout 容器
                    val container = marsContainers[index]

                    if (container != null) {
                        // The animation view is added at a fixed 60 dp square.
                        container.addView(player, ViewGroup.LayoutParams(
                            dp2px(60),
                            dp2px(60)
                        ))

                        logger.info("initMarsPlayer success, index=$index")

                        // 若该 index 仍是当前激活项，自动播放
                        if (index == activeMarsIndex) {
                            // Plays only if this position is still active; otherwise the player
                            // stays attached and idle for later reuse.
                            player.play(reusableLoopOption)
                            logger.info("initMarsPlayer auto-play, index=$index")
                        }
                    }
                }

                override fun onShowPlaceHolder() {
                    // 暂不做处理
                }
            })
        } catch (error: Exception) {
            logger.error("initMarsPlayer error, index=$index", error)
        }
    }

    /**
     * Static helpers that receive the component explicitly; the item click listeners call the two
     * click helpers.
     */
    companion object {
        /** A member's click body (lens TagClickListener 0 calls it too). */
        @JvmStatic
        fun onMemberItemClick(component: LiveCallSceneMemberBarComponent, index: Int, role: LiveCallRoleItem, view: View) = with(component) {
            // Tick feedback fires on every click; the selection only updates when it changes.
            view.performUIFeedback(UIFeedback.TICK)
            logger.info("member click index=$index, name=${role.roleName}")
            if (selectedIndex != index) {
                selectedIndex = index
                updateSelectedState(index)
            }
        }

        /** loadAvatar's success body (lens SceneDrawableApplier 1 calls it too). */
        @JvmStatic
        fun applyLoadedAvatar(imageView: ImageView, drawable: Drawable?): Any = imageView.setImageDrawable(drawable)

        @JvmStatic
        fun onUserSelfClick(component: LiveCallSceneMemberBarComponent, view: View) {
            // Same flow as onMemberItemClick, but always for position 0.
            view.performUIFeedback(UIFeedback.TICK)
            component.logger.info("user self click")
            if (component.selectedIndex != 0) {
                component.selectedIndex = 0
                component.updateSelectedState(0)
            }
        }

        /** loadAvatar's error fallback (lens CallbackDispatcher 5). */
        @JvmStatic
        fun onImageLoadFailed(component: LiveCallSceneMemberBarComponent, url: String, imageView: ImageView, e: ImageLoadException?): Any {
            // Logs the failure and shows the default header, like the inline onError in
            // loadAvatar.
            component.logger.error("load avatar failed, url=$url")
            imageView.setImageResource(R.drawable.icon_default_header)
            return Unit
        }

        /** hideMarsAnimation's deferred destroy (lens CardPostRunnable 25). */
        @JvmStatic
        fun runPostedPlayerTask(player: MarsNativePlayer) {
            // Same swallowed destroy as the runnable in hideMarsAnimation.
            try {
                player.destroy()
            } catch (ignored: Throwable) {
                // 忽略销毁异常
            }
        }

        /** The async destroy of destroyAllMarsPlayers (lens RunnableDispatcher 9 runs it). */
        @JvmStatic
        fun destroyPlayersAsync(players: List<*>, component: LiveCallSceneMemberBarComponent) {
            // Entries that are not MarsNativePlayer are skipped; each destroy failure is logged
            // and the loop goes on.
            for (p in players) {
                try {
                    (p as? MarsNativePlayer)?.destroy()
                } catch (e: Exception) {
                    component.logger.error("destroyMarsPlayer async error", e)
                }
            }
        }

        // Mars 动画资源
        private const val MEMBER_MARS_URL =
            "https://assets.example/mars/afts/file/A*Oac2QYDc_E0AAAAAQLAAAAgAelB4AQ"
        private const val MEMBER_MARS_IMAGE_URL =
            "https://assets.example/graph_jupiter/afts/img/A*jFcKTqBvcKUAAAAAQDAAAAgAesF2AQ/original"
    }
}
