package com.pelrilia.leopard.livecall.container

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.api.ComponentRemover
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.core.ComponentManger
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.R
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionHandler
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityGuideController
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleChatComponent
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
class LiveCallContainerComponent : UIComponent(), OnConfigurationChangedExtension, EventSubscriber, ChatLiveCallContainerControl, OnBackPressedExtension, LiveCallInteractionCallback, LiveCallPanelBridge, LiveCallRealtimeActivityActionHandler {
    
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ContainerComponent")
    
    // 顶层容器
    private var liveCallRootView: FrameLayout? = null
    private var liveCallSession: LiveCallSession? = null
    
    /** 群聊成员操作栏（多人场景） */
    private var sceneMemberBarComponent: LiveCallSceneMemberBarComponent? = null

    /** 话题引导 TAG */
    private var topicGuideTagComponent: TopicGuideTagComponent? = null

    /** 实时互动活动引导控制器 */
    private var realtimeActivityGuideController: LiveCallRealtimeActivityGuideController? = null

    /**
     * 语音对话框模块
     */
    private var liveCallSubtitleChatComponent: LiveCallSubtitleChatComponent? = null
    private var liveCallTipsComponent: LiveCallTipsComponent? = null

    /**
     * 全局背景模块
     */
    private var liveCallChatBgAnimationComponent: LiveCallChatBgAnimationComponent? = null

    private val componentManager: ComponentManger by lazy {
        // The cast throws if liveCallRootView is still null on first access, so the manager must
        // not be touched before the root view is set. Lazy keeps the first manager, bound to that
        // view, even if liveCallRootView is reassigned later.
        ComponentManger.of(requireContext(), this, liveCallRootView as View)
    }

    /** 场景标签入口按钮点击回调，点击后弹出角色选择面板 */
    private fun onSceneEntryClick(view: View) {
        view.performUIFeedback(UIFeedback.TICK);
        logger.info("role switch entry click from titleBar scene pill");
        showRoleSelectDialog()
    };

    /** 将图标摆放在场景标签右侧并垂直居中，标签左移半个图标宽度加间距 */
    private fun alignSceneEntryIcon(icon: ImageView, scenePill: LinearLayout) {
        // If the icon is not in a FrameLayout, or has no layout params yet, nothing moves.
        val params = icon.layoutParams as? FrameLayout.LayoutParams ?: return
        val gap = 10.dp2px()
        // Width and height are 0 until the views are laid out, so a 32dp size stands in until
        // then.
        val iconWidth = if (icon.width > 0) icon.width else 32.dp2px()
        val iconHeight = if (icon.height > 0) icon.height else 32.dp2px()
        // With a 32dp icon and a 10dp gap, the pill shifts left by (32 + 10) / 2 = 21dp, which
        // roughly recenters the pill and icon as a pair.
        scenePill.translationX = -((iconWidth + gap) / 2f)
        // scenePill.x already includes the translationX set just above, so the icon lands one gap
        // past the pill's shifted right edge.
        params.leftMargin = (scenePill.x + scenePill.width + gap).toInt()
        // This centers the icon vertically on the pill. For example, pill y = 100, height 40 and
        // icon height 32 give 100 + (40 - 32) / 2 = 104.
        params.topMargin = (scenePill.y + (scenePill.height - iconHeight) / 2f).toInt()
        icon.layoutParams = params
    }

        /**
         * Child components that are still null are skipped, and each one is hosted by its own slot
         * id.
         */
        private fun assembleComponents(componentCreator: ComponentCreator) {
        liveCallSubtitleChatComponent?.let { componentCreator.addComponent { addSubtitleChatSlot(it) } };
        liveCallChatBgAnimationComponent?.let { componentCreator.addComponent { addChatBgAnimationSlot(it) } };
        liveCallTipsComponent?.let { componentCreator.addComponent { addTipsSlot(it) } };
        // 多人场景下才添加成员操作栏组件
        if (isGroupScene()) {
            sceneMemberBarComponent?.let { componentCreator.addComponent { addSceneMemberBarSlot(it) } };
        };
        // 添加话题引导 TAG 组件
        topicGuideTagComponent?.let { componentCreator.addComponent { addTopicGuideTagSlot(it) } };
    }

    /**
     * 语音对话框UI
     */
    private fun ComponentBuilder.addSubtitleChatSlot(liveCallSubtitleChatComponent: LiveCallSubtitleChatComponent) {
            
        setInstance { liveCallSubtitleChatComponent }
        setParentId(R.id.livecall_subtitle_chat_slot)
        
    }

    /**
     * 全局背景动效
     */
    private fun ComponentBuilder.addChatBgAnimationSlot(liveCallChatBgAnimationComponent: LiveCallChatBgAnimationComponent) {
            
        setInstance { liveCallChatBgAnimationComponent }
        setParentId(R.id.livecall_bg_animation_chat)
        
    }

    /**
     * 提示信息
     */
    private fun ComponentBuilder.addTipsSlot(liveCallTipsComponent: LiveCallTipsComponent) {
            
        setInstance { liveCallTipsComponent }
        setParentId(R.id.livacall_indicator)

    }

    /**
     * 添加群聊场景成员操作栏组件（多人场景）。
     */
    private fun ComponentBuilder.addSceneMemberBarSlot(sceneMemberBarComponent: LiveCallSceneMemberBarComponent) {
        setInstance { sceneMemberBarComponent }
        setParentId(R.id.livecall_scene_member_bar_slot)
    }

    /**
     * 添加话题引导 TAG 组件。
     */
    private fun ComponentBuilder.addTopicGuideTagSlot(topicGuideTagComponent: TopicGuideTagComponent) {
        setInstance { topicGuideTagComponent }
        setParentId(R.id.livecall_topic_guide_tag_slot)
    }

    /**
     * 按快照移除子组件
     */
    private fun disassembleSnapshotComponents(
        componentRemover: ComponentRemover,
        subtitleChatComponent: LiveCallSubtitleChatComponent?,
        tipsComponent: LiveCallTipsComponent?,
        chatBgAnimationComponent: LiveCallChatBgAnimationComponent?,
        memberBarComponent: LiveCallSceneMemberBarComponent?,
        guideTagComponent: TopicGuideTagComponent?
    ) {
        // These are the references handed in by the caller, not the current fields, so removal
        // still reaches the instances that were added even after the fields change.
        componentRemover.removeComponent(subtitleChatComponent)
        componentRemover.removeComponent(tipsComponent)
        componentRemover.removeComponent(chatBgAnimationComponent)
        componentRemover.removeComponent(memberBarComponent)
        componentRemover.removeComponent(guideTagComponent)
    }

    /**
     * 视频模式下相机切换按钮
     */
    private fun onVideoCameraSwitchClick(v: View) {
        v.performUIFeedback(UIFeedback.TICK)
        logger.info("video camera switch click")
        switchVideoCamera()
    }

    /**
     * 进入视频模式时的组件状态
     */
    private fun LiveCallComponentState.toVideoChromeState(): LiveCallComponentState =
        copy(
            mute = false,
            cancelButton = false
        )

    /**
     * 退出视频模式时的组件状态
     */
    private fun LiveCallComponentState.toExitVideoChromeState(audioOn: Boolean?, videoOn: Boolean?): LiveCallComponentState =
        copy(
            mute = audioOn == true,
            speaker = videoOn == true,
            cancelButton = false
        )

    /**
     * 实时互动引导连接成功后刷新引导视图
     */
    private fun onRealtimeActivityGuideConnected() {
        applyRealtimeActivityGuideTopInset()
        // With no session, or no session id, the controller gets an empty string instead.
        realtimeActivityGuideController?.handleConnectSuccess(liveCallSession?.sessionId ?: "")
    }


}
