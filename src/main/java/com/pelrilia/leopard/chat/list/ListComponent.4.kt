package com.pelrilia.leopard.chat.list

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.util.VisibleToUserWebView
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.jvm.functions.Function0

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class ListComponent : UIComponent(),
    Messenger, OnActivityResultExtension, OnConfigurationChangedExtension, ChatListViewAdapter,
    SubComponentAssembler,
    LuiMessenger, ListSnapshotAbility,
    EventSubscriber, AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener, FlashAppModifyEventService,
    ChatStreamWebViewPreloadService {

    var recyclerView: GestureControlRecyclerView? = null
    private lateinit var listUnitView: View

    var pureListBlockHeight = 0

    var listBlockInitHeight = 0

    var listBlockHeight = 0

    var listBlockOtherViewHeight = 0
    var inputPanelMoveHeight: Int = 0
    private var sectionInitMiniHeight = 0
    var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")

    var isScrollToBottom = false

    var suppressFollowModeChange = false

    private var onItemRenderListeners: List<ItemRenderListener> = emptyList()

    private var webViewManager: ReuseWebViewManager = ReuseWebViewManager()

    private var sectionItemViewDelegate: SectionItemViewDelegate? = null

    private fun onViewCreatedLogout(component: ListComponent, notification: Intent) {
        // When a redirect is installed and reports the call as supported, its result replaces this
        // whole method body. The same check opens every method below.
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    component, notification,
                    ListComponent::class.java, Intent::class.java,
                    Unit::class.java
                ),
                null,
                it,
                "233"
            )
            if (result.isSupported) {
                return result.result as Unit
            }
        }
        component.logger.info("logout, recalculate list height")
        // The guard is cleared at once, but the height recalculation waits 200 ms. It is skipped
        // if the view is gone when this runs.
        BindAlipayAccountChangeGuard.clear()
        component.view?.let { view ->
            val recalculateRunnable = Runnable { onViewCreatedLogoutPost(component) }
            DexAOPEntry.java_lang_Runnable_newInstance_Created(recalculateRunnable)
            view.postDelayed(recalculateRunnable, 200L)
        }
    }

    private fun onViewCreatedLogoutPost(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "234", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        component.recalculateListHeight()
    }


    private fun onViewCreatedBind(component: ListComponent, notification: Intent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    component, notification,
                    ListComponent::class.java, Intent::class.java,
                    Unit::class.java
                ),
                null,
                it,
                "235"
            )
            if (result.isSupported) {
                return result.result as Unit
            }
        }
        component.logger.info("bind alipay started, prepare to skip bind-triggered uid change clear")
        // Marks that binding has begun, so the uid change that binding triggers can be told apart
        // from a real one.
        BindAlipayAccountChangeGuard.mark()
    }

    private fun notifyGratifyCardExpiredRetry(component: ListComponent, queryId: String, retryCount: Int) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    component, queryId, retryCount,
                    ListComponent::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Void.TYPE
                ),
                null,
                it,
                "204"
            )
            if (result.isSupported) {
                return
            }
        }
        // The count goes up by one on each pass, so the receiver sees how many attempts came
        // before.
        component.notifyGratifyCardExpired(queryId, retryCount + 1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun onHistoryResult(
            scheduleClear: Boolean,
            component: ListComponent,
            sessionId: String,
            data: ChatRecordQueryResultPB,
            isMerge: Boolean,
            onDone: () -> Unit
        ) {
            changeQuickRedirect?.let {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        scheduleClear, component, sessionId, data, isMerge, onDone,
                        Boolean::class.javaPrimitiveType, ListComponent::class.java, String::class.java,
                        ChatRecordQueryResultPB::class.java, Boolean::class.javaPrimitiveType, Function0::class.java,
                        Unit::class.java
                    ),
                    null,
                    it,
                    "217"
                )
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            // With a scheduled clear, the theme-restore state is cleared through the component.
            // Otherwise the pending restore session id is cleared 2000 ms later, and only if the
            // view exists now.
            if (scheduleClear) {
                component.scheduleClearThemeRestorePending(sessionId, data, isMerge)
            } else {
                component.view?.let { view ->
                    val clearRunnable = Runnable { onHistoryResultClear(component) }
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(clearRunnable)
                    view.postDelayed(clearRunnable, 2000L)
                }
            }
            // Called in both branches, right away, and before any delayed clear has run.
            onDone()
        }

        private fun onHistoryResultClear(component: ListComponent) {
            changeQuickRedirect?.let {
                val result = PatchProxy.proxy(component, null, it, "218", ListComponent::class.java, Void.TYPE)
                if (result.isSupported) {
                    return
                }
            }
            (component.componentContext.context as? MainActivity)?.clearPendingRestoreSessionId()
        }

        fun dispatchLastItemRenderComplete(component: ListComponent, queryId: String) {
            changeQuickRedirect?.let {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        component, queryId,
                        ListComponent::class.java, String::class.java,
                        Void.TYPE
                    ),
                    null,
                    it,
                    "219"
                )
                if (result.isSupported) {
                    return
                }
            }
            // The listener list is an immutable reference, so a replacement during dispatch does
            // not affect this loop.
            component.onItemRenderListeners.forEach { listener ->
                listener.onLastItemRenderComplete(queryId)
            }
        }
    }

    private fun onResumeBlockHeight(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "224", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        // A zero block height means it has not been measured yet, so this block runs once until
        // the height is reset. It needs a laid-out list view whose context is an Activity, and a
        // non-null recycler view.
        if (component.listBlockHeight == 0) {
            component.listBlockHeight = component.listUnitView.height
            val activityView = (component.listUnitView.context as Activity)
                .findViewById<View>(android.R.id.content)
            val visibleWindowRect = Rect()
            activityView.getWindowVisibleDisplayFrame(visibleWindowRect)
            // This is the part of the visible window the list does not cover. For example, a
            // visible frame from 80 to 2340 is 2260 high; with a list of 1800 this gives 460.
            component.listBlockOtherViewHeight =
                visibleWindowRect.bottom - visibleWindowRect.top - component.listBlockHeight
            // Bottom padding is excluded so a section fills only the space above it.
            val recyclerViewHeight =
                component.recyclerView!!.height - component.recyclerView!!.paddingBottom
            component.sectionInitMiniHeight = recyclerViewHeight
            component.sectionItemViewDelegate?.setMinimumHeight(component.sectionInitMiniHeight)
        }
    }


    private fun onResumeViewHeight(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "225", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        // A missing view or missing layout params counts as height 0.
        val currentViewHeight = component.view?.layoutParams?.height ?: 0
        // 纯列表高度无效时兜底列表高度
        val targetHeight = component.pureListBlockHeight.takeIf {
            it > 0
        } ?: component.listBlockHeight
        // Only grows the view: a height of 0 (no layout params or not yet set) and any height
        // already at or above the target are left alone. For example, current 800, pure height 0
        // and block height 1200 give a new height of 1200.
        if (currentViewHeight in 1 until targetHeight) {
            component.setViewHeight(targetHeight)
        }
    }

    private fun onResumeLayout(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "226", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        // The height is reset first, and the measurement is posted so that it reads sizes after
        // the next layout pass instead of the stale ones.
        component.setViewHeight(component.listBlockInitHeight)
        val layoutRunnable = Runnable { onResumeLayoutPost(component) }
        DexAOPEntry.java_lang_Runnable_newInstance_Created(layoutRunnable)
        component.listUnitView.post(layoutRunnable)
    }

    private fun onResumeLayoutPost(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "227", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        val inputHeight = component.inputPanelMoveHeight
        val currentListHeight = component.listUnitView.height
        // Without a valid pure list height, the input panel offset is added back to the current
        // height. For example, a list of 1500 with a 300 offset gives 1800.
        val measuredListHeight = component.pureListBlockHeight.takeIf {
            it > 0
        } ?: (currentListHeight + inputHeight)
        // Non-positive results are dropped so a bad measurement never overwrites a good block
        // height.
        if (measuredListHeight > 0 && measuredListHeight != component.listBlockHeight) {
            component.listBlockHeight = measuredListHeight
        }
        // Null when there is no recycler view or the result is not positive, which leaves the
        // current minimum height in place.
        val targetMinHeight = component.recyclerView?.let { recyclerView ->
            val minimumHeight = component.pureListBlockHeight.takeIf { it > 0 }
                ?.let { it - recyclerView.paddingBottom }
                ?: (recyclerView.height - recyclerView.paddingBottom + inputHeight)
            minimumHeight.takeIf { it > 0 }
        }
        if (targetMinHeight != null && targetMinHeight != component.sectionInitMiniHeight) {
            component.sectionInitMiniHeight = targetMinHeight
            component.sectionItemViewDelegate?.setMinimumHeight(component.sectionInitMiniHeight)
        }
    }

    private fun keepBottomAfterLayout(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "193", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        // Both views are read once and checked, so later steps never see a null.
        val view = component.view
        val recyclerView = component.recyclerView
        if (view == null || recyclerView == null) {
            component.logger.warn("keepBottomAfterLayout view unavailable")
            return
        }
        // Both flags are set before scrolling so that scroll callbacks fired by this scroll see
        // them.
        component.isScrollToBottom = true
        component.suppressFollowModeChange = true
        recyclerView.smoothScrollToBottom(true)

        // Runs on the next frame. It clears the suppress flag only if the list is idle by then;
        // otherwise the flag stays set here.
        val clearRunnable = Runnable { keepBottomAfterLayoutPost(component) }
        DexAOPEntry.java_lang_Runnable_newInstance_Created(clearRunnable)
        recyclerView.post(clearRunnable)
        component.scheduleAutoResizeSync()

    }

    private fun keepBottomAfterLayoutPost(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "194", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        // A scroll still in progress keeps follow-mode changes suppressed.
        if (component.recyclerView!!.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            component.suppressFollowModeChange = false
        }
    }

    private fun onScroolToBottom(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "229", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        component.recyclerView?.smoothScrollToBottom(true)
    }

    fun initListBlockViewSampleFind(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "182", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        VisibleToUserWebView.sampleFindVisibleToUserWebView(component.recyclerView, component.webViewManager)
    }

    fun initListBlockView(
        component: ListComponent,
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    component, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom,
                    ListComponent::class.java, View::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Void.TYPE
                ),
                null,
                it,
                "180"
            )
            if (result.isSupported) {
                return
            }
        }
        // Decorations are recomputed on every layout change, since their offsets can depend on the
        // new bounds.
        component.recyclerView!!.invalidateItemDecorations()
        // Minimum height is synced when auto-resize is on or when the component asks for it on
        // layout. The resize sync itself needs auto-resize.
        if (component.mainChatListAutoResizeEnabled || component.shouldSyncSectionMinimumHeightOnLayout()) {
            component.syncSectionMinimumHeight()
        }
        if (component.mainChatListAutoResizeEnabled) {
            component.scheduleAutoResizeSync()
        }
    }

    private fun computeMainChatListAutoResizeEnabled(component: ListComponent): Boolean {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(
                component,
                null,
                it,
                "199",
                ListComponent::class.java,
                Boolean::class.javaPrimitiveType
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Both the main chat scene and the config switch are required; either one alone gives
        // false.
        return component.scene == ComponentScene.SCENE_MAIN_CHAT.scene &&
            ConfigHelper.enableMainChatListAutoResize()
    }
}
