package com.pelrilia.leopard.livecall.container

import android.graphics.ColorFilter
import android.widget.ImageView
import android.widget.TextView
import com.alipay.android.phone.lens.obfuscated.LiveCallContainerFunction
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.element.livecall.ChatLiveCallContainerControl
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.model.LiveCallRoleItem
import com.pelrilia.leopard.livecall.model.LiveCallSceneData
import com.pelrilia.leopard.livecall.model.LiveCallSceneItem
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityActionHandler
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.IdentityHashMap

/**
 * 通话页面Container组件
 */
@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
class LiveCallContainerComponent : UIComponent(),
    OnConfigurationChangedExtension, EventSubscriber, ChatLiveCallContainerControl,
 OnBackPressedExtension,
    LiveCallInteractionCallback, LiveCallPanelBridge, LiveCallRealtimeActivityActionHandler {

    private var currentSceneItem: LiveCallSceneItem? = null
    private var isFromHistory = false
    private var isInBackground = false
    private var isRequestingPermission = false
    private var keepLiveCallInBackground = false
    private var liveCallSession: LiveCallSession? = null
    private var liveCallVideoController: LiveCallVideoController? = null
    private var liveCallViewModel: LiveCallViewModel? = null
    private var pendingSelectedRoles: List<LiveCallRoleItem>? = null
    private var realtimeActivityDisplayOverride: RealtimeActivityDisplayOverride? = null
    private var sceneMemberBarComponent: LiveCallSceneMemberBarComponent? = null
    private var tab3ClickTimestamp: Long = 0L
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_ContainerComponent")
    private val videoFrameLogPrefix = "LiveCallVideoFrame"
    /**
     * This runs during construction, so the fields declared below it are still unassigned if
     * LiveCallBottomBarLogic reads them from its constructor.
     */
    private val bottomBarLogic = LiveCallBottomBarLogic(this)

    /**
     * As a set, it holds each usage type at most once, so adding the same type again has no
     * effect.
     */
    private val reportedBackgroundUsageTypes = mutableSetOf<String>()

    /**
     * The component manager is built on first access rather than during construction. Kotlin's
     * default lazy makes that first build synchronized.
     */
    private val componentManager by lazy(LiveCallContainerFunction(this, 0))
    /**
     * This starts empty rather than null, so readers can iterate it without a null check.
     */
    private var cachedSceneData: List<LiveCallSceneData> = emptyList()

    // Original colors of title bar views, kept so they can be restored
    private val titleBarImageColorFilterSnapshots = IdentityHashMap<ImageView, ColorFilter>()
    /**
     * The map compares keys by reference, so two distinct TextViews never share a snapshot even if
     * they compare equal. Each view keeps its own original text color.
     */
    private val titleBarTextColorSnapshots = IdentityHashMap<TextView, Int>()
    private var currentSource: String = "tab3"
    private var applyMainHostBottomNavOverlayInset: Boolean = true
}
