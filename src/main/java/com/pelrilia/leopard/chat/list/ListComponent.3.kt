package com.pelrilia.leopard.chat.list

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.View

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfo
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.rpc.model.QueryHint
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.JsonUtil
import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class ListComponent :
    UIComponent(), Messenger, OnActivityResultExtension,
    OnConfigurationChangedExtension, ChatListViewAdapter, SubComponentAssembler,
    LuiMessenger, ListSnapshotAbility, EventSubscriber, AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener,
    FlashAppModifyEventService, ChatStreamWebViewPreloadService {

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ListComponent")

    private var listBlockHeight = 0

    // 列表所占的高度
    private var pureListBlockHeight = 0

    // 列表的初始高度
    private var listBlockInitHeight = 0

    // 整个页面减去列表剩余其他布局 输入框 + 标题栏高度
    private var listBlockOtherViewHeight = 0

    // 列表Section的最小高度
    private var sectionInitMiniHeight = 0

    // 当前屏幕高度
    private var currentScreenHeight = 0

    private var sectionItemViewDelegate: SectionItemViewDelegate? = null

    //键盘和底部面板控制
    private var inputPanelControl: InputPanelControl? = null

    private var typingPreviewSection: LuiSection? = null
    private var typingPreviewItem: UserTextItem? = null
    private var isTypingPreviewInExistingSection: Boolean = false
    private var typingPreviewAddedAIDivider: Boolean = false

    private var currentScreenWidth = 0

    private companion object {
        @JvmField
        var 支: ChangeQuickRedirect? = null

        // Flash App WebView 是否允许复用
        //  默认会话基座  才允许复用
        @JvmStatic
        fun isReuseFlashAppWebViewEnabled(component: ListComponent): Boolean {
            val patchRedirect = 支
            if (patchRedirect != null) {
                // When the redirect is set and the proxy reports the call as supported, its result
                // replaces the body. Otherwise execution falls through to the normal path. Every
                // method in this companion opens with the same guard, each under its own key
                // string.
                val patchResult = PatchProxy.proxy(component, null, patchRedirect, "79", ListComponent::class.java, Boolean::class.javaPrimitiveType)
                if (patchResult.isSupported) {
                    return patchResult.result as Boolean
                }
            }
            // The check itself lives in enableReuseFlashAppWebViewDelegate. This wrapper only adds
            // its own redirect guard.
            return enableReuseFlashAppWebViewDelegate(component)
        }

        @JvmStatic
        fun clearMessages(component: ListComponent) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "82", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            clearMessageAction(component)
        }

        @JvmStatic
        fun clearMessageAction(component: ListComponent) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "92", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            (component.recyclerView?.adapter as MultiTypeAdapter).notifyDataSetChanged()
            component.recyclerView?.requestLayout()
        }

        @JvmStatic
        fun configChatServiceAction(component: ListComponent): Unit {
            val patchRedirect = 支
            if (patchRedirect != null) {
                val patchResult = PatchProxy.proxy(component, null, patchRedirect, "97", ListComponent::class.java, Unit::class.java)
                if (patchResult.isSupported) {
                    return patchResult.result as Unit
                }
            }
            // All four typing-preview fields are reset together so the flags never describe a
            // section or item that is no longer referenced.
            component.typingPreviewSection = null
            component.typingPreviewItem = null
            component.isTypingPreviewInExistingSection = false
            component.typingPreviewAddedAIDivider = false
        }

        @JvmStatic
        fun reloadPageCallback(component: ListComponent) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "104", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            reloadPageAction(component)
        }

        @JvmStatic
        fun handleQueryCallback(component: ListComponent, message: Message) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, message, ListComponent::class.java, Message::class.java, Void.TYPE), null, patchRedirect, "111").isSupported) {
                return
            }
            handleQueryAction(component, message)
        }

        @JvmStatic
        fun updateSectionMinimumHeight(component: ListComponent) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "112", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            initListBlockViewMinimumHeightAction(component)
        }

        @JvmStatic
        fun editFlashAppAction(
            component: ListComponent,
            flashAppInfo: FlashAppInfo,
            z6: Boolean,
            attachMap: HashMap<String, Any?>?
        ) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, flashAppInfo, z6, attachMap, ListComponent::class.java, FlashAppInfo::class.java, Boolean::class.javaPrimitiveType, HashMap::class.java, Void.TYPE), null, patchRedirect, "114").isSupported) {
                return
            }
            // processMessageReceived runs before the assembly render. Any Throwable from rendering
            // is swallowed after hiding loading and logging, and nothing is rethrown to the
            // caller.
            component.processMessageReceived()

            try {
                SectionHelper.renderAssembleFlashApp(
                    component,
                    flashAppInfo,
                    component.listContainer,
                    component.sessionId,
                    z6,
                    attachMap)
            } catch (e: Throwable) {
                component.hideLoading()
                component.logger.error("editFlashApp, assembleFlashApp error: ${e.message}")
            }
        }

        @JvmStatic
        fun editFlashAppInFrCardAction(component: ListComponent, flashAppInfoIdl: FlashAppInfoVOPB, z6: Boolean) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, flashAppInfoIdl, z6, ListComponent::class.java, FlashAppInfoVOPB::class.java, Boolean::class.javaPrimitiveType, Void.TYPE), null, patchRedirect, "116").isSupported) {
                return
            }
            // The message is built but not sent here. It carries the quote and a queryHint, and is
            // handed to the input panel in FLASH_EDIT mode for the user to finish.
            val message = MessageFactory.createMessage()
            message.sessionId = component.sessionId
            val refChatContent = SectionHelper.createRefChatContent(flashAppInfoIdl)

            val textContent = TextContent()
            component.logger.info("sendMessage, set quote: ")
            textContent.quote = SectionHelper.createQuote(flashAppInfoIdl)
            textContent.from = "mainChat"
            message.contents.add(textContent)
            // This logs grpcParams before queryHint is added, so the logged map does not yet
            // contain it.
            component.logger.info("sendMessage, set grpcParams: ${message.grpcParams}")
            message.grpcParams["queryHint"] = JsonUtil.toJson(QueryHint().apply {
                this.refChatContent = refChatContent
            })
            // If no InputPanelControl is set, the prepared message is dropped silently.
            component.inputPanelControl?.changeInputPanelModel(InputPanelModel.FLASH_EDIT, message, z6)
        }

        @JvmStatic
        fun enableReuseFlashAppWebViewDelegate(component: ListComponent): Boolean {
            val patchRedirect = 支
            if (patchRedirect != null) {
                val patchResult = PatchProxy.proxy(component, null, patchRedirect, "117", ListComponent::class.java, Boolean::class.javaPrimitiveType)
                if (patchResult.isSupported) {
                    return patchResult.result as Boolean
                }
            }
            // 编辑路径优化开启时, 强制开启复用
            if (FlashAppConfigHelper.instance.isEditPathOptEnable) {
                component.logger.info("flash edit path opt enabled, force enable flash app webView reuse")
                return true
            }

            // Exact class comparison: any subclass of ListComponent is excluded, even though it
            // shares this code.
            if (component::class.java != ListComponent::class.java) {
                component.logger.info("not ListComponent, disable reuse webview")
                return false
            }
            try {
                // The JSON literal is the fallback passed to getConfigString. It sets the minimum
                // API level, the minimum memory in GiB, and the two WebView pool limits.
                val configString = ServiceLoader.findGlobalService(ConfigService::class).getConfigString(
                    ConfigConst.REUSE_CONVERSATION_FLASH_APP_WEBVIEW,
                    """
                {
                    "apiLevel":31,
                    "memory":8,
                    "flashAppCount":4,
                    "normalAppCount":2
                }
            """
                )
                val config: Map<String, Any> = JSON.parseObject(configString, object : TypeReference<Map<String, Any>>() {}.type)
                // A missing key fails on !! and a non-numeric value fails on the cast. Both are
                // caught below, so an incomplete config disables reuse instead of crashing.
                if(Build.VERSION.SDK_INT < (config["apiLevel"]!! as Number).toInt()){
                    component.logger.info( "api level not match, disable reuse webview")
                    return false
                }

                // If the ActivityManager lookup yields null, memoryInfo keeps totalMem at 0, so
                // the memory check below fails and reuse is disabled.
                val memoryInfo = ActivityManager.MemoryInfo()
                (app()
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.getMemoryInfo(
                    memoryInfo)
                // totalMem is in bytes and is divided down to GiB as a float. For example,
                // 8589934592 bytes gives 8.0, which passes a limit of 8, while a 6 GiB device
                // gives 6.0 and is rejected.
                if (memoryInfo.totalMem / 1024.toFloat() / 1024 / 1024 < (config["memory"]!! as Number).toInt()) {
                    component.logger.info("memory not match, disable reuse webview")
                    return false
                }
                // Pool limits are written only after every check has passed, so a rejected device
                // leaves the manager's previous values in place.
                ReuseWebViewManager.maxFlashAppWebViewCount = (config["flashAppCount"]!! as Number).toInt()
                ReuseWebViewManager.maxNoFlashAppWebViewCount = (config["normalAppCount"]!! as Number).toInt()
                component.logger.info("enable reuse Flash App WebView:${configString}")
                return true
            } catch (e:Exception){
                component.logger.error("enable reuse Flash App WebView err", e)
                return false
            }

        }

        @JvmStatic
        fun initListBlockViewCallback(component: ListComponent, matchParentView: View, rect: Rect) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, matchParentView, rect, ListComponent::class.java, View::class.java, Rect::class.java, Void.TYPE), null, patchRedirect, "119").isSupported) {
                return
            }
            initListBlockViewAction(component, matchParentView, rect)
        }

        @JvmStatic
        fun scrollToLastAndResetInterceptCallback(component: ListComponent) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "123", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            scrollToLastAndResetInterceptAction(component)
        }

        @JvmStatic
        fun scheduleBottomCorrectionRetryCallback(component: ListComponent) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "124", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            scheduleBottomCorrectionRetryAction(component)
        }

        @JvmStatic
        fun onViewCreatedCallback(component: ListComponent, intent: Intent): Unit {
            val patchRedirect = 支
            if (patchRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(component, intent, ListComponent::class.java, Intent::class.java, Unit::class.java), null, patchRedirect, "154")
                if (patchResult.isSupported) {
                    return patchResult.result as Unit
                }
            }
            return onViewCreatedAction(component, intent)
        }

        @JvmStatic
        fun keepBottomAfterLayoutCallback(component: ListComponent) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "155", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            keepBottomAfterLayoutAction(component)
        }

        @JvmStatic
        fun isMainChatListAutoResizeEnabled(component: ListComponent): Boolean {
            val patchRedirect = 支
            if (patchRedirect != null) {
                val patchResult = PatchProxy.proxy(component, null, patchRedirect, "156", ListComponent::class.java, Boolean::class.javaPrimitiveType)
                if (patchResult.isSupported) {
                    return patchResult.result as Boolean
                }
            }
            return mainChatListAutoResizeEnabledDelegate(component)
        }

        @JvmStatic
        fun handleLegacyInputPanelHeightChangeAction(component: ListComponent) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "162", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            // With the legacy input panel, a height change only scrolls the list to the bottom;
            // nothing is recalculated.
            component.recyclerView?.smoothScrollToBottom(true)
        }

        @JvmStatic
        fun handleQueryShowBackgroundAction() {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(null, patchRedirect, "166", Void.TYPE).isSupported) {
                return
            }
            // Looks up the main-chat-scene InputPanelControl globally rather than through this
            // component's context. This is a no-op if none is registered.
            ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.showInputPanelBackground(true)
        }

        @JvmStatic
        fun handleQueryAction(component: ListComponent, message: Message) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, message, ListComponent::class.java, Message::class.java, Void.TYPE), null, patchRedirect, "167").isSupported) {
                return
            }
            // Order matters: the message is sent first, then the input panel is switched to the
            // user-sent state, then the list scrolls to the bottom.
            component.sendMessage(message)
            component.componentContext.findService(InputPanelControl::class)?.onSwitchInputState(MainChatEvent.UserSendMessage)
            component.onScroolToBottom(true)
        }

        @JvmStatic
        fun handleLegacyInputPanelHeightChangeCallback(component: ListComponent) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "173", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            handleLegacyInputPanelHeightChangeAction(component)
        }

        @JvmStatic
        fun initListBlockViewAction(component: ListComponent, matchParentView: View, rect: Rect) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, matchParentView, rect, ListComponent::class.java, View::class.java, Rect::class.java, Void.TYPE), null, patchRedirect, "178").isSupported) {
                return
            }
            //列表实际高度，按需要，预留输入框高度和marginTop间隙
            component.listBlockHeight = matchParentView.height
            component.pureListBlockHeight = component.listBlockHeight
            val reserverType: Int = ServiceLoader.findGlobalService(ConfigService::class).getConfigInt(ConfigConst.LP_LIST_COMPONENT_RESER_HEIGHT_TYPE,1)
            // componentContext.context must be an Activity, otherwise these casts throw.
            component.currentScreenHeight = DisplayUtils.getRealScreenHeight(component.componentContext.context as Activity)
            component.currentScreenWidth = DisplayUtils.getRealScreenWidth(component.componentContext.context as Activity)
            // The reserve type comes from config and defaults to 1. Type 1 stores -1 to mean "use
            // the fill height", type 2 computes the height from the screen, and any other value
            // uses the measured view height.
            when (reserverType) {
                1 -> {
                    // 直接使用填充高度
                    component.listBlockInitHeight = -1
                }

                2 -> {
                    val titleBarHeight: Int = component.componentContext.findService(TitleController::class)?.titleBarView?.height ?: 0
                    val inputAreaHeight: Int = component.componentContext.findService(InputPanelControl::class)?.inputPanelAllHeight ?: 0
                    val statusBarHeight: Int = DisplayUtils.getStatusBarHeight(matchParentView.context)
                    val botNavigatBarHeight: Int = DisplayUtils.getNavigationBarHeight(matchParentView.context as Activity)
                    //默认让列表边界距离输入框有一点距离
                    val scrollSafeMarginPadding: Int = dp2px(10)
                    // For example, a 2400 screen minus a 150 title bar, a 300 input area, an 80
                    // status bar, a 120 navigation bar and 30 for dp2px(10) at 3x density gives
                    // 1720. A missing title bar or input panel counts as 0.
                    component.listBlockInitHeight =
                        component.currentScreenHeight - titleBarHeight - inputAreaHeight - statusBarHeight - botNavigatBarHeight - scrollSafeMarginPadding
                }

                else -> {
                    //列表初始高度
                    component.listBlockInitHeight = matchParentView.height
                }
            }

            // The parent height comes from the rect. For example, top 0 and bottom 2200 with a
            // 1700 list leaves 500 for the input area and title bar.
            val listParentViewHeight = rect.bottom - rect.top

            //除开列表之外剩余的视图高度：输入框整体高度 + 基座自有的标题栏高度
            component.listBlockOtherViewHeight = listParentViewHeight - component.listBlockHeight

            component.logger.info ("MatchParentHeight: ${component.listBlockHeight} listBlockInitHeight: ${component.listBlockInitHeight} OtherViewHeight: ${component.listBlockOtherViewHeight} currentScreenHeight: ${component.currentScreenHeight}")

        }

        @JvmStatic
        fun initListBlockViewMinimumHeightAction(component: ListComponent) {
            val patchRedirect = 支
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "179", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            // recyclerView must be non-null here. The minimum section height is the list height
            // minus its bottom padding, so an 1800 list with 200 padding gives 1600. It is stored
            // even when no delegate is set to receive it.
            component.sectionInitMiniHeight = component.recyclerView!!.height - component.recyclerView!!.paddingBottom
            component.sectionItemViewDelegate?.setMinimumHeight(component.sectionInitMiniHeight)
        }
    }

}
