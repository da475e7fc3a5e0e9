package com.pelrilia.leopard.chat.list

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallFavoriteHelper
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.ReuseWebViewManager
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadCoordinator
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadService
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.SectionItemViewDelegate
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.popwindow.UnsafePopview
import com.pelrilia.leopard.chat.share.ChatListViewSnapshotHelper
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.widget.Loading
import com.pelrilia.leopard.chat.widget.RefreshableViewLayout
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.flashApp.event.service.FlashAppModifyEventService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.QueryHint
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.JsonUtil
import java.util.HashMap
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.dexaop.DexAOPEntry
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.chat.util.VisibleToUserWebView
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import kotlin.jvm.functions.Function0
import android.view.ViewGroup
import com.pelrilia.leopard.loading.ThemeSwitchHelper
import com.pelrilia.leopard.utils.ServerTimeUtils
import android.support.v7.widget.LinearLayoutManager
import android.widget.LinearLayout
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.share.ScreenShot
import com.pelrilia.leopard.chat.share.ScreenShotV2
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UiHandler
import android.graphics.Bitmap
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.HtmlFragmentManager
import com.pelrilia.leopard.chat.conversation.message.Status
import com.pelrilia.leopard.chat.conversation.service.modelmanager.HistoryDataManager
import com.pelrilia.leopard.chat.conversation.sync.ChatSyncRepository
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.input.ScrollIndicator
import com.pelrilia.leopard.chat.lui.api.LuiRecyclerViewContainer
import com.pelrilia.leopard.chat.list.task.ListItemRenderAdapter
import com.pelrilia.leopard.chat.list.task.ListAdjustTask
import com.pelrilia.leopard.chat.list.task.HistoryResultDoneRunnable
import com.pelrilia.leopard.chat.list.task.ListCleanupTask
import com.pelrilia.leopard.chat.list.task.ListComponentRunTask
import com.pelrilia.leopard.chat.list.task.ListDismissTask
import com.pelrilia.leopard.chat.list.task.ListFlagTask
import com.pelrilia.leopard.chat.list.task.ListRefreshRunnable
import com.pelrilia.leopard.chat.list.task.ListTitleIndexTask
import com.pelrilia.leopard.chat.list.task.ResumeListRunnable
import com.pelrilia.leopard.chat.list.task.ListCreatorFunction
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.component.api.ComponentAssembler
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import kotlin.math.roundToInt
import com.pelrilia.leopard.chat.conversation.rpc.ChatDataRepositoryImpl
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService
import com.pelrilia.leopard.chat.conversation.service.ConversationServiceFactory
import com.pelrilia.leopard.chat.conversation.service.render.GRPCChatViewRender
import com.pelrilia.leopard.chat.input.InputPanelState
import com.pelrilia.leopard.chat.input.InputPanelStateChange
import com.pelrilia.leopard.chat.list.task.ListComponentFlashAppRunnable
import com.pelrilia.leopard.chat.list.task.ListComponentStateSupplier
import com.pelrilia.leopard.chat.list.task.ListUpdateTask
import com.pelrilia.leopard.chat.util.ScreenUtil
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.share.bridge.LeopardShareFormat
import com.pelrilia.leopard.share.bridge.LeopardShareFrom
import com.pelrilia.leopard.share.bridge.LeopardShareOriginal
import com.pelrilia.leopard.share.bridge.SharePanelFacade
import kotlin.reflect.KClass
import android.text.Spannable
import com.pelrilia.leopard.chat.conversation.service.ChatSyncOptionFactory
import com.pelrilia.leopard.chat.conversation.sync.SyncOption
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.os.Bundle
import android.widget.EditText
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.chat.ui.GraffitiPreviewParams
import com.pelrilia.leopard.chat.list.task.ListIdleTask
import com.pelrilia.leopard.chat.list.task.ListMessageTask
import com.pelrilia.leopard.chat.list.task.ListRelayoutTask
import com.pelrilia.leopard.infra.compat.lifecycle.ProcessLifeCycleOwner
import com.pelrilia.leopard.share.sharetoken.AlipayBindQueryHintHelper
import com.pelrilia.leopard.share.sharetoken.RewardPasswordHelper
import org.json.JSONException
import java.lang.ref.WeakReference
import android.view.MotionEvent
import com.pelrilia.leopard.chat.conversation.ui.AICreateDividerItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreateWorldItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem
import com.pelrilia.leopard.chat.conversation.ui.FlashAppFooterItem
import com.pelrilia.leopard.chat.conversation.ui.FlashAppHistoryDividerItem
import com.pelrilia.leopard.chat.conversation.ui.HistoryDividerItem
import com.pelrilia.leopard.chat.conversation.ui.LbsItem
import com.pelrilia.leopard.chat.conversation.ui.LoadingItem
import com.pelrilia.leopard.chat.conversation.ui.NormalListItem
import com.pelrilia.leopard.chat.conversation.ui.NormalTextListItem
import com.pelrilia.leopard.chat.conversation.ui.SuggestedQuestionItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.AIItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreateWorldViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeImageViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeInteractiveViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMultiImageViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMusicDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeVideoViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListTextItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.FlashAppFooterViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.FlashAppHistoryDividerItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.HistoryDividerItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.LbsItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.LoadingItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.NormalListItemDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.NormalTextListItemDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.SuggestedQuestionItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.ThinkItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserImageItemViewDelegate
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserTextItemViewDelegate
import com.pelrilia.leopard.candyjar.support.ImeInsetsTypeCompat
import com.pelrilia.leopard.candyjar.support.InsetsVisibilityCompat
import com.pelrilia.leopard.chat.list.task.ListComponentRectRunnable
import com.pelrilia.leopard.chat.list.task.ListComponentRunnable
import com.pelrilia.leopard.chat.list.task.ListGlobalLayoutListener
import com.pelrilia.leopard.chat.list.task.ListLayoutChangeListener
import com.pelrilia.leopard.chat.list.task.ListResetTask
import com.pelrilia.leopard.chat.list.task.ListSwipeDetectListener
import android.content.res.Configuration
import com.pelrilia.leopard.appwall.list.AppWallFavoriteCache
import com.pelrilia.leopard.chat.input.KeyboardWatcherController
import com.pelrilia.leopard.flashApp.event.FlashAppModifyEventHelper
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.chat.list.task.ViewCreatedIntentFunction
import com.pelrilia.leopard.chat.list.task.HandleViewCreatedFunction
import com.pelrilia.leopard.chat.list.task.ConfigChangeHandler
import com.pelrilia.leopard.chat.list.task.HandleOnResumeTask
import com.pelrilia.leopard.chat.list.task.ListIntentFunction
import com.pelrilia.leopard.chat.list.task.DispatchViewCreatedIntentFunction
import com.pelrilia.leopard.chat.list.task.ListRefreshTask2
import com.pelrilia.leopard.chat.list.task.RecordLoadAction
import com.pelrilia.leopard.chat.list.task.ResumeListScrollTask
import com.pelrilia.leopard.chat.list.task.ResumeListDisplayTask
import com.pelrilia.leopard.chat.list.task.ListComponentRunnable2
import com.pelrilia.leopard.chat.conversation.lbs.LbsHelper
import com.pelrilia.leopard.chat.input.InputFocus
import com.pelrilia.leopard.chat.input.InputPanelMainChatChange
import com.pelrilia.leopard.chat.input.OpenGraffitiFromUploadPanelEvent
import com.pelrilia.leopard.chat.popwindow.SecondInterPopupInstance
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.component.framwork.ComponentEvent
import com.pelrilia.leopard.message.db.MessageHelper
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.callbacks11.ViewRenderEffects
import android.support.v4.app.Fragment
import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.lui.api.CombineOperator
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.ui.PhotoHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.list.task.ListComponentStringFunction
import com.pelrilia.leopard.chat.list.task.QuoteImageMessageTask
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.list.task.ListClearRunnable
import com.pelrilia.leopard.chat.list.task.ListComponentDelayTask
import com.pelrilia.leopard.chat.list.task.ListComponentDispatchRunnable
import com.pelrilia.leopard.chat.list.task.ListComponentUpdateRunnable
import com.pelrilia.leopard.chat.list.task.RestoreListHeightTask
import com.pelrilia.leopard.chat.list.task.ListRefreshTask
import com.pelrilia.leopard.chat.list.task.RestoreSessionStateTask
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import android.graphics.RenderEffect
import android.graphics.Shader
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.list.task.ListIndexRunnable
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadPayload
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.chat.list.task.ListViewHolderTask
import kotlin.Pair
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.lui.api.renderer
import com.pelrilia.leopard.chat.conversation.service.chatConversationRepository
import com.pelrilia.leopard.chat.conversation.service.syncOption
import com.pelrilia.leopard.chat.element.titleBarView
import com.pelrilia.leopard.chat.input.inputPanelAllHeight

/**
 * ListComponent implements every listed interface itself, but defineServices publishes only
 * Messenger, LuiMessenger, ListSnapshotAbility and ChatStreamWebViewPreloadService to the
 * component context. The open members (logger, setViewHeight, the two delegate factories,
 * creativeChatService, getSyncOption and a few boolean hooks) are the points a subclass can
 * change. enableReuseFlashAppWebViewDelegate refuses WebView reuse for any subclass unless the
 * edit-path option is on.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class ListComponent : UIComponent(), Messenger, OnActivityResultExtension,
    OnConfigurationChangedExtension, ChatListViewAdapter, SubComponentAssembler,
    LuiMessenger, ListSnapshotAbility, EventSubscriber,
    AppWallFavoriteHelper.FlashAppFavoriteStatusChangeListener,
    FlashAppModifyEventService, ChatStreamWebViewPreloadService {

    /**
     * Holds static entry points for tasks posted from the chat/list/task package, plus two
     * redirect fields. Functions declared before changeQuickRedirect check staticCallRedirect;
     * functions declared after it check changeQuickRedirect.
     */
    private companion object {
        /**
         * Matches the 5000 ms delay that resolveClearDelay returns when history data exists. The
         * other constants match the 30 s typing-preview timeout, the 200 ms restore retry and the
         * 300 ms blank check, which are written as literals where they are used.
         */
        private const val THEME_RESTORE_PENDING_CLEAR_DELAY_MS: Long = 5000

        /**
         * The same string serves as the queryId, sectionId and id of the typing preview section.
         * getTypingPreviewAnchorQueryId skips sections that carry this id.
         */
        const val TYPING_PREVIEW_SECTION_ID = "typing_preview"

        private const val TYPING_PREVIEW_TIMEOUT_MS: Long = 30_000L

        private const val RESTORE_RETRY_INTERVAL_MS: Long = 200L

        private const val DEFERRED_BLANK_CHECK_DELAY_MS: Long = 300L

        /**
         * When this is non-null, each companion function up to changeQuickRedirect first passes
         * its arguments and a numeric id to PatchProxy.proxy. If the result is flagged
         * isSupported, its value is returned (or the call simply ends) and the body below never
         * runs. When it is null, the body always runs.
         */
        @JvmField
        var staticCallRedirect: ChangeQuickRedirect? = null

        // Flash App WebView 是否允许复用
        //  默认会话基座  才允许复用
        @JvmStatic
        fun isReuseFlashAppWebViewEnabled(component: ListComponent): Boolean {
            // This pattern repeats through the file: read the redirect once into a local, and
            // consult PatchProxy only when it is set.
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null) {
                val patchResult = PatchProxy.proxy(component, null, patchRedirect, "79", ListComponent::class.java, Boolean::class.javaPrimitiveType)
                if (patchResult.isSupported) {
                    return patchResult.result as Boolean
                }
            }
            // Besides deciding, the delegate may write ReuseWebViewManager's WebView count limits,
            // so each call can change those limits.
            return enableReuseFlashAppWebViewDelegate(component)
        }

        /**
         * Same as clearMessageAction. Despite the name it removes no sections; it only rebinds the
         * rows and relayouts the list.
         */
        @JvmStatic
        fun clearMessages(component: ListComponent) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "82", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            clearMessageAction(component)
        }

        @JvmStatic
        fun clearMessageAction(component: ListComponent) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "92", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            (component.recyclerView?.adapter as MultiTypeAdapter).notifyDataSetChanged()
            // notifyDataSetChanged above rebinds every row from the adapter's current data; this
            // extra layout request makes the RecyclerView measure those rows again.
            component.recyclerView?.requestLayout()
        }

        /**
         * Drops the component's references to the typing preview section and item and resets both
         * preview flags, without removing anything from listContainer. Afterwards
         * showTypingPreview(false) and removeTypingPreviewIfNeeded find no preview and do nothing.
         * typingPreviewConsumedQueryId and any pending timeout runnable are left as they are.
         */
        @JvmStatic
        fun configChatServiceAction(component: ListComponent): Unit {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null) {
                val patchResult = PatchProxy.proxy(component, null, patchRedirect, "97", ListComponent::class.java, Unit::class.java)
                if (patchResult.isSupported) {
                    return patchResult.result as Unit
                }
            }
            component.typingPreviewSection = null
            component.typingPreviewItem = null
            component.isTypingPreviewInExistingSection = false
            component.typingPreviewAddedAIDivider = false
        }

        /**
         * Rebinds every row through reloadPageAction. The adapter is cast with as?, so a
         * non-MultiTypeAdapter adapter makes this do nothing.
         */
        @JvmStatic
        fun reloadPageCallback(component: ListComponent) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "104", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            reloadPageAction(component)
        }

        /**
         * Runs handleQueryAction: send the message, switch the input panel to the sent state, then
         * request a scroll to the bottom.
         */
        @JvmStatic
        fun handleQueryCallback(component: ListComponent, message: Message) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, message, ListComponent::class.java, Message::class.java, Void.TYPE), null, patchRedirect, "111").isSupported) {
                return
            }
            handleQueryAction(component, message)
        }

        /**
         * Recomputes sectionInitMiniHeight from the RecyclerView's current height and pushes it to
         * the section delegate.
         */
        @JvmStatic
        fun updateSectionMinimumHeight(component: ListComponent) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "112", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            initListBlockViewMinimumHeightAction(component)
        }

        /**
         * Switches the input panel to MessageReceived, then asks SectionHelper to assemble the
         * flash app into listContainer under the current sessionId. Each attachMap value becomes a
         * string through "${value}", so a null value becomes "null" and 3 becomes "3"; a null map
         * becomes an empty one. Any Throwable from assembling hides the loading indicator and is
         * only logged, so callers never see the failure.
         */
        @JvmStatic
        fun editFlashAppAction(
            component: ListComponent,
            flashAppInfo: FlashAppInfo,
            z6: Boolean,
            attachMap: HashMap<String, Any?>?
        ) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, flashAppInfo, z6, attachMap, ListComponent::class.java, FlashAppInfo::class.java, Boolean::class.javaPrimitiveType, HashMap::class.java, Void.TYPE), null, patchRedirect, "114").isSupported) {
                return
            }
            component.processMessageReceived()

            try {
                SectionHelper.renderAssembleFlashApp(
                    component,
                    flashAppInfo,
                    component.listContainer,
                    component.sessionId,
                    z6,
                    HashMap(attachMap.orEmpty().mapValues { "${it.value}" }))
            } catch (e: Throwable) {
                component.hideLoading()
                component.logger.error("editFlashApp, assembleFlashApp error: ${e.message}")
            }
        }

        /**
         * Prepares the message instead of sending it. The Message is built in the current session;
         * its text content quotes the flash app and its grpcParams carry a QueryHint with the same
         * ref chat content. It is then handed to the input panel in FLASH_EDIT mode together with
         * the z6 flag.
         */
        @JvmStatic
        fun editFlashAppInFrCardAction(component: ListComponent, flashAppInfoIdl: FlashAppInfoVOPB, z6: Boolean) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, flashAppInfoIdl, z6, ListComponent::class.java, FlashAppInfoVOPB::class.java, Boolean::class.javaPrimitiveType, Void.TYPE), null, patchRedirect, "116").isSupported) {
                return
            }
            val message = MessageFactory.createMessage()
            message.sessionId = component.sessionId
            val refChatContent = SectionHelper.createRefChatContent(flashAppInfoIdl)

            val textContent = TextContent()
            component.logger.info("sendMessage, set quote: ")
            textContent.quote = SectionHelper.createQuote(flashAppInfoIdl)
            textContent.from = "mainChat"
            message.contents.add(textContent)
            // This log runs before queryHint is put, so it shows grpcParams without it.
            component.logger.info("sendMessage, set grpcParams: ${message.grpcParams}")
            message.grpcParams["queryHint"] = JsonUtil.toJson(QueryHint().apply {
                this.refChatContent = refChatContent
            })
            component.inputPanelControl?.changeInputPanelModel(InputPanelModel.FLASH_EDIT, message, z6)
        }

        /**
         * Checks run in order and the first one that decides returns. The edit-path option forces
         * true, and any subclass gets false. Otherwise the REUSE_CONVERSATION_FLASH_APP_WEBVIEW
         * config must pass the SDK and total-memory checks; its defaults are apiLevel 31, memory
         * 8, flashAppCount 4 and normalAppCount 2. Only a full pass sets the ReuseWebViewManager
         * limits and returns true. Any exception, including a missing key hitting !! or an
         * unparsable string, returns false.
         */
        @JvmStatic
        fun enableReuseFlashAppWebViewDelegate(component: ListComponent): Boolean {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null) {
                val patchResult = PatchProxy.proxy(component, null, patchRedirect, "117", ListComponent::class.java, Boolean::class.javaPrimitiveType)
                if (patchResult.isSupported) {
                    return patchResult.result as Boolean
                }
            }
            // 编辑路径优化开启时, 强制开启复用
            if (FlashAppConfigHelper.isEditPathOptEnable()) {
                component.logger.info("flash edit path opt enabled, force enable flash app webView reuse")
                return true
            }

            // Compares exact runtime classes, so even a subclass that overrides nothing is refused
            // here.
            if (component::class.java != ListComponent::class.java) {
                component.logger.info("not ListComponent, disable reuse webview")
                return false
            }
            try {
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
                // fastjson parses into a map of plain values. Casting through Number before toInt
                // accepts whichever numeric type the parser produced for each key.
                val config: Map<String, Any> = JSON.parseObject(configString, object : TypeReference<Map<String, Any>>() {}.type)
                // Example: on SDK 30 with the default apiLevel 31, 30 < 31 and reuse is refused.
                if(Build.VERSION.SDK_INT < (config["apiLevel"]!! as Number).toInt()){
                    component.logger.info( "api level not match, disable reuse webview")
                    return false
                }

                // If the ActivityManager lookup returns null, memoryInfo keeps totalMem at 0 and
                // the memory check below refuses reuse.
                val memoryInfo = ActivityManager.MemoryInfo()
                (app()
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.getMemoryInfo(
                    memoryInfo)
                // totalMem is in bytes, and dividing by 1024 three times gives GiB as a float.
                // Example: 8,000,000,000 bytes is about 7.45 GiB, which is below the default 8, so
                // reuse is refused.
                if (memoryInfo.totalMem / 1024.toFloat() / 1024 / 1024 < (config["memory"]!! as Number).toInt()) {
                    component.logger.info("memory not match, disable reuse webview")
                    return false
                }
                // These limits are global on ReuseWebViewManager and are written only on the path
                // that returns true.
                ReuseWebViewManager.maxFlashAppWebViewCount = (config["flashAppCount"]!! as Number).toInt()
                ReuseWebViewManager.maxNoFlashAppWebViewCount = (config["normalAppCount"]!! as Number).toInt()
                component.logger.info("enable reuse Flash App WebView:${configString}")
                return true
            } catch (e:Exception){
                component.logger.error("enable reuse Flash App WebView err", e)
                return false
            }

        }

        /**
         * Runs initListBlockViewAction with the list block view and the window's visible frame,
         * which was captured before layout.
         */
        @JvmStatic
        fun initListBlockViewCallback(component: ListComponent, matchParentView: View, rect: Rect) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, matchParentView, rect, ListComponent::class.java, View::class.java, Rect::class.java, Void.TYPE), null, patchRedirect, "119").isSupported) {
                return
            }
            initListBlockViewAction(component, matchParentView, rect)
        }

        /**
         * Scrolls to the last item with both intercept and optimize enabled;
         * scrollToLastAndResetIntercept holds the branches.
         */
        @JvmStatic
        fun scrollToLastAndResetInterceptCallback(component: ListComponent) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "123", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            scrollToLastAndResetInterceptAction(component)
        }

        /**
         * Clears the stored retry runnable and schedules one more bottom correction, which is not
         * allowed to retry again.
         */
        @JvmStatic
        fun scheduleBottomCorrectionRetryCallback(component: ListComponent) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "124", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            scheduleBottomCorrectionRetryAction(component)
        }

        /**
         * Recalculates the list height; the body does not read the intent.
         */
        @JvmStatic
        fun onViewCreatedCallback(component: ListComponent, intent: Intent): Unit {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null) {
                val patchResult = PatchProxy.proxy(arrayOf<Any?>(component, intent, ListComponent::class.java, Intent::class.java, Unit::class.java), null, patchRedirect, "154")
                if (patchResult.isSupported) {
                    return patchResult.result as Unit
                }
            }
            return onViewCreatedAction(component, intent)
        }

        /**
         * Runs keepBottomAfterLayout(component): turn follow mode on, raise suppression and scroll
         * smoothly to the bottom.
         */
        @JvmStatic
        fun keepBottomAfterLayoutCallback(component: ListComponent) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "155", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            keepBottomAfterLayoutAction(component)
        }

        /**
         * Computed from the scene and config on each call. It is separate from the instance
         * property mainChatListAutoResizeEnabled, which is fixed by its own lazy initializer.
         */
        @JvmStatic
        fun isMainChatListAutoResizeEnabled(component: ListComponent): Boolean {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null) {
                val patchResult = PatchProxy.proxy(component, null, patchRedirect, "156", ListComponent::class.java, Boolean::class.javaPrimitiveType)
                if (patchResult.isSupported) {
                    return patchResult.result as Boolean
                }
            }
            return mainChatListAutoResizeEnabledDelegate(component)
        }

        /**
         * Only scrolls smoothly to the bottom; no height field changes here.
         */
        @JvmStatic
        fun handleLegacyInputPanelHeightChangeAction(component: ListComponent) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "162", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            component.recyclerView?.smoothScrollToBottom(true)
        }

        /**
         * Looks up the input panel registered for the main chat scene, not for the component's own
         * scene, and shows its background.
         */
        @JvmStatic
        fun handleQueryShowBackgroundAction() {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(null, patchRedirect, "166", Void.TYPE).isSupported) {
                return
            }
            ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.showInputPanelBackground(true)
        }

        /**
         * The message is sent before the input state changes. The scroll request is posted last,
         * so it runs after the current UI work.
         */
        @JvmStatic
        fun handleQueryAction(component: ListComponent, message: Message) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, message, ListComponent::class.java, Message::class.java, Void.TYPE), null, patchRedirect, "167").isSupported) {
                return
            }
            component.sendMessage(message)
            component.componentContext.findService(InputPanelControl::class)?.onSwitchInputState(MainChatEvent.UserSendMessage)
            component.onScroolToBottom(true)
        }

        @JvmStatic
        fun handleLegacyInputPanelHeightChangeCallback(component: ListComponent) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "173", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            handleLegacyInputPanelHeightChangeAction(component)
        }

        /**
         * Measures the list block once its layout is known. listBlockHeight and
         * pureListBlockHeight both start at the view's height, and the screen size is recorded for
         * onConfigurationChanged. listBlockInitHeight is chosen by the
         * LP_LIST_COMPONENT_RESER_HEIGHT_TYPE config (default 1), and listBlockOtherViewHeight is
         * whatever remains of the visible frame.
         */
        @JvmStatic
        fun initListBlockViewAction(component: ListComponent, matchParentView: View, rect: Rect) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, matchParentView, rect, ListComponent::class.java, View::class.java, Rect::class.java, Void.TYPE), null, patchRedirect, "178").isSupported) {
                return
            }
            //列表实际高度，按需要，预留输入框高度和marginTop间隙
            component.listBlockHeight = matchParentView.height
            // pureListBlockHeight starts equal to the measured height and afterwards only grows,
            // inside coerceSetViewHeight, so it acts as the cap for later resizes.
            component.pureListBlockHeight = component.listBlockHeight
            val reserverType: Int = ServiceLoader.findGlobalService(ConfigService::class).getConfigInt(ConfigConst.LP_LIST_COMPONENT_RESER_HEIGHT_TYPE,1)
            // Both screen dimensions need an Activity context; onConfigurationChanged compares
            // against these values.
            component.currentScreenHeight = DisplayUtils.getRealScreenHeight(component.componentContext.context as Activity)
            component.currentScreenWidth = DisplayUtils.getRealScreenWidth(component.componentContext.context as Activity)
            when (reserverType) {
                // -1 equals ViewGroup.LayoutParams.MATCH_PARENT. A later
                // setViewHeight(listBlockInitHeight) passes through coerceSetViewHeight unchanged
                // and makes the list fill its parent.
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
                    // Example: a 2400 screen minus title bar 150, input area 300, status bar 80,
                    // navigation bar 120 and 10 dp at density 3 (30) gives 1720. A missing service
                    // counts as 0.
                    component.listBlockInitHeight =
                        component.currentScreenHeight - titleBarHeight - inputAreaHeight - statusBarHeight - botNavigatBarHeight - scrollSafeMarginPadding
                }

                else -> {
                    //列表初始高度
                    component.listBlockInitHeight = matchParentView.height
                }
            }

            // rect is the window's visible display frame, captured in initListBlockView before
            // this ran. Example: a frame from top 0 to bottom 2280 with a 1900 list leaves
            // listBlockOtherViewHeight at 380.
            val listParentViewHeight = rect.bottom - rect.top

            //除开列表之外剩余的视图高度：输入框整体高度 + 基座自有的标题栏高度
            component.listBlockOtherViewHeight = listParentViewHeight - component.listBlockHeight

            component.logger.info ("MatchParentHeight: ${component.listBlockHeight} listBlockInitHeight: ${component.listBlockInitHeight} OtherViewHeight: ${component.listBlockOtherViewHeight} currentScreenHeight: ${component.currentScreenHeight}")

        }

        /**
         * Takes the RecyclerView's height minus its bottom padding (for example 1800 - 120 = 1680)
         * as the minimum section height. The !! means this must run after initListBlockView has
         * bound recyclerView.
         */
        @JvmStatic
        fun initListBlockViewMinimumHeightAction(component: ListComponent) {
            val patchRedirect = staticCallRedirect
            if (patchRedirect != null && PatchProxy.proxy(component, null, patchRedirect, "179", ListComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            component.sectionInitMiniHeight = component.recyclerView!!.height - component.recyclerView!!.paddingBottom
            component.sectionItemViewDelegate?.setMinimumHeight(component.sectionInitMiniHeight)
        }

        /**
         * Adds the MultiImage, Data and ShareBack sub-components through the creator.
         */
        @JvmStatic fun onAssembleSubComponent(c: ListComponent, creator: ComponentCreator): Any = c.assembleSubComponent(creator)
        /**
         * Tells every registered ItemRenderListener that the query's last item has rendered.
         */
        @JvmStatic fun onItemRenderNotify(c: ListComponent, queryId: String) = dispatchLastItemRenderComplete(c, queryId)
        @JvmStatic fun runViewHolderTask(holder: RecyclerView.ViewHolder, c: ListComponent, view: View, shotText: String, shotList: ArrayList<Pair<String, String>>, queryId: String) =
            c.createQueryAnswerShot(holder, view, shotText, shotList, queryId)
        // Entry points of the chat/list/task pieces (the pieces' docs name them).
        @JvmStatic fun assembleDataSubComponent(c: ListComponent, builder: ComponentBuilder): Any = builder.setInstance { DataComponent(c) }
        /**
         * Each assemble* entry point installs one sub-component instance built around this list
         * component.
         */
        @JvmStatic fun assembleMultiImageSubComponent(c: ListComponent, builder: ComponentBuilder): Any = builder.setInstance { MultiImageComponent(c) }
        @JvmStatic fun assembleSubComponentBuilder(c: ListComponent, builder: ComponentBuilder): Any = builder.setInstance { ShareBackComponent(c) }
        @JvmStatic fun createDataComponent(c: ListComponent) = DataComponent(c)
        @JvmStatic fun createShareBackComponent(c: ListComponent) = ShareBackComponent(c)
        /**
         * Brings the existing MainActivity to the front and drops the activities above it
         * (CLEAR_TOP with SINGLE_TOP).
         */
        @JvmStatic fun launchMainActivityClearTop(c: ListComponent) = c.startMainActivityClearTop()
        /**
         * Clears suppressFollowModeChange only if the RecyclerView has stopped scrolling;
         * otherwise suppression stays.
         */
        @JvmStatic fun releaseFollowModeSuppression(c: ListComponent) = c.releaseFollowModeSuppressionIfIdle()
        /**
         * Clears the pending theme restore for sessionId right away, unlike
         * scheduleClearThemeRestorePending, which waits.
         */
        @JvmStatic fun scheduleClearThemeRestore(c: ListComponent, sessionId: String?, hasHistoryData: Boolean) = c.clearThemeRestorePending(sessionId, hasHistoryData)
        @JvmStatic fun editFlashAppInfo(c: ListComponent, info: FlashAppInfo, flag: Boolean, params: HashMap<String, Any?>?) = editFlashAppAction(c, info, flag, params)
        @JvmStatic fun editFlashAppInFrCard2(c: ListComponent, info: FlashAppInfoVOPB, flag: Boolean) = editFlashAppInFrCardAction(c, info, flag)
        /**
         * Hides the typing preview as if its 30 s timer had fired, including the toast and the
         * input panel interruption.
         */
        @JvmStatic fun onTypingPreviewTimeout(c: ListComponent) = c.hideTypingPreviewOnTimeout()
        @JvmStatic fun initListBlockView3(c: ListComponent, view: View, rect: Rect) = initListBlockViewCallback(c, view, rect)
        /**
         * Has the signature of View.OnLayoutChangeListener; the body reacts to any layout change,
         * whatever old and new bounds are passed in.
         */
        @JvmStatic fun initListBlockView2(c: ListComponent, view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) =
            c.initListBlockView(c, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        @JvmStatic fun scheduleBottomCorrectionRetry2(c: ListComponent) = scheduleBottomCorrectionRetryCallback(c)
        /**
         * Re-measures now from the current layout, and does nothing while the list unit view has
         * no height.
         */
        @JvmStatic fun recalculateListHeight2(c: ListComponent) = c.recalculateListHeightNow()
        @JvmStatic fun setupListBlockView(c: ListComponent) = c.initListBlockViewSampleFind(c)
        @JvmStatic fun handleLegacyInputPanelHeightChange2(c: ListComponent) = handleLegacyInputPanelHeightChangeCallback(c)
        /**
         * Writes the height without coercion, so callers pass a value that has already gone
         * through coerceSetViewHeight.
         */
        @JvmStatic fun setListViewHeight(c: ListComponent, height: Int) = c.applyViewHeight(height)
        @JvmStatic fun runAutoResizeSync(c: ListComponent) = c.syncAutoResizeLayout()
        @JvmStatic fun sendQueryMessage(c: ListComponent, message: Message) = handleQueryCallback(c, message)
        @JvmStatic fun runResetTask(c: ListComponent) = keepBottomAfterLayoutCallback(c)
        /**
         * The flag is not forwarded; afterSendMsgRvScrollBottom reads its own configuration.
         */
        @JvmStatic fun afterSendMsgScrollBottom(c: ListComponent, flag: Boolean) = c.afterSendMsgRvScrollBottom()
        /**
         * Only MultiTypeAdapter view holders have recycling work here; other holder types are
         * ignored.
         */
        @JvmStatic fun onRecyclerViewHolderRecycled(holder: RecyclerView.ViewHolder) {
            (holder as? MultiTypeAdapter.ViewHolder)?.onViewRecycled()
        }
        /**
         * The adapter is cast with as?, so a non-MultiTypeAdapter adapter is skipped.
         */
        @JvmStatic fun reloadPageAction(c: ListComponent) { (c.recyclerView.adapter as? MultiTypeAdapter)?.notifyDataSetChanged() }
        @JvmStatic fun reloadPage3(c: ListComponent) = reloadPageCallback(c)
        // Entry points of the chat/list/task pieces (Java) under their names, joined to the bodies above
        /** The list is touched (true) or released: the background hears it as the user's interaction. */
        @JvmStatic fun applyListBlockInit(touched: Boolean) =
            ServiceLoader.findService(com.pelrilia.leopard.chat.light.ChatBackgroundControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.updateUserClick(touched)
        /**
         * Shows the main-chat input panel background; no component is needed.
         */
        @JvmStatic fun runRelayoutTask() = handleQueryShowBackgroundAction()
        @JvmStatic fun runAdjustTask(c: ListComponent) = clearMessageAction(c)
        @JvmStatic fun runRefreshTask(c: ListComponent) = reloadPageCallback(c)
        @JvmStatic fun recoverFromQuery(c: ListComponent) = scrollToLastAndResetInterceptCallback(c)
        /**
         * With both flags true, the list jumps when more than two items separate the first visible
         * item from the last, and scrolls smoothly otherwise.
         */
        @JvmStatic fun scrollToLastAndResetInterceptAction(c: ListComponent) = c.scrollToLastAndResetIntercept(true, true)
        @JvmStatic fun scrollToLastAndResetIntercept(c: ListComponent) = scrollToLastAndResetInterceptCallback(c)
        @JvmStatic fun scheduleBottomCorrectionRetryAction(c: ListComponent) = c.runBottomCorrectionRetry()
        @JvmStatic fun onViewCreatedAction(c: ListComponent, intent: Intent) = c.onViewCreatedRecalculateHeight(intent)
        @JvmStatic fun keepBottomAfterLayoutAction(c: ListComponent) = c.keepBottomAfterLayout(c)
        @JvmStatic fun mainChatListAutoResizeEnabledDelegate(c: ListComponent) = c.computeMainChatListAutoResizeEnabled(c)
        /**
         * Sets the list height to listBlockInitHeight, then posts ResumeListRunnable on the list
         * unit view.
         */
        @JvmStatic fun resumeListDisplay(c: ListComponent) = c.onResumeLayout(c)
        /**
         * Grows the view back to the pure height (or the block height) when it is currently
         * shorter.
         */
        @JvmStatic fun resumeListScroll(c: ListComponent) = c.onResumeViewHeight(c)
        /**
         * Fills listBlockHeight and the related heights only when they were never measured.
         */
        @JvmStatic fun handleOnResume(c: ListComponent) = c.onResumeBlockHeight(c)
        /**
         * This overload scrolls smoothly at once, while onScroolToBottom(Boolean) posts
         * ListComponentRunnable2 instead.
         */
        @JvmStatic fun scrollToBottom(c: ListComponent) = c.onScroolToBottom(c)
        @JvmStatic fun onViewCreatedReady(c: ListComponent) = c.onViewCreatedRestoreSession()
        /**
         * keepBottom is passed to the auto-resize restore; the legacy path does not use it.
         */
        @JvmStatic fun restoreListHeight(c: ListComponent, keepBottom: Boolean) = c.restoreListHeightToBaselineNow(keepBottom)
        @JvmStatic fun restoreSessionState(c: ListComponent) = c.retryRestoreSessionAfterRecreate()
        @JvmStatic fun onViewCreatedIntent(c: ListComponent, intent: Intent): Any = c.onViewCreatedRecalculateHeight(intent)
        @JvmStatic fun dispatchViewCreatedIntent(c: ListComponent, intent: Intent): Any = c.onViewCreatedLogout(c, intent)
        @JvmStatic fun handleViewCreated(c: ListComponent, intent: Intent): Any = c.onViewCreatedBind(c, intent)
        /**
         * Shares its name with the Intent overload; this one stores the flashAppQueryNewChat flag
         * from a string value.
         */
        @JvmStatic fun handleViewCreated(c: ListComponent, value: String?) = c.onViewCreatedQueryFlag(value)
        @JvmStatic fun handleViewCreatedResult(c: ListComponent, intent: Intent): Any = c.onViewCreatedBindAlipay(intent)
        /**
         * A null message is ignored; any other message goes through sendMessage like any other
         * send.
         */
        @JvmStatic fun quoteImageMessage(c: ListComponent, message: Message?) { message?.let { c.sendMessage(it) } }
        @JvmStatic fun runMessageTask(c: ListComponent, message: Message) = c.sendMessage(message)
        @JvmStatic fun configChatService2(c: ListComponent): Any = configChatServiceAction(c)
        /**
         * A null queryId becomes "", which makes appendHistoryDataInUIThread skip query recovery.
         */
        @JvmStatic fun runOnHistoryResult(c: ListComponent, done: Function0<Unit>, queryId: String?): Any = c.appendHistoryDataInUIThread(done, queryId ?: "")
        /**
         * Takes its arguments in the same order as the RecordLoadAction built by the instance
         * onHistoryResult: keep-session flag, component, session, data, merge flag and completion
         * callback.
         */
        @JvmStatic fun dispatchHistoryResult(scheduleClear: Boolean, c: ListComponent, sessionId: String, data: ChatRecordQueryResultPB?, isMerge: Boolean, onDone: () -> Unit): Any = onHistoryResult(scheduleClear, c, sessionId, data, isMerge, onDone)

        /**
         * The redirect read by the companion functions below and by the instance methods that
         * check changeQuickRedirect; it is independent of staticCallRedirect.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Final step after a history page has rendered. For the first page of a session being
         * restored (scheduleClear true), it schedules clearing of the pending theme restore.
         * Otherwise it posts HistoryResultDoneRunnable 2 s later on the component's view, and
         * posts nothing when there is no view. onDone runs last in both cases.
         */
        fun onHistoryResult(
            scheduleClear: Boolean,
            component: ListComponent,
            sessionId: String,
            data: ChatRecordQueryResultPB?,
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
            if (scheduleClear) {
                component.scheduleClearThemeRestorePending(sessionId, data, isMerge)
            } else {
                component.view?.let { view ->
                    val clearRunnable = HistoryResultDoneRunnable(component)
                    // Every runnable posted in this file is first reported to DexAOPEntry, and the
                    // post itself follows.
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(clearRunnable)
                    view.postDelayed(clearRunnable, 2000L)
                }
            }
            onDone()
        }

        /**
         * Clears MainActivity's pending restore session id; with any other context it does
         * nothing.
         */
        @JvmStatic
        fun onHistoryResultDone(component: ListComponent) {
            onHistoryResultClear(component)
        }

        /**
         * Relayouts tvList only while auto-resize is on.
         */
        @JvmStatic
        fun refreshList(component: ListComponent) {
            if (component.mainChatListAutoResizeEnabled) {
                component.tvList.requestLayout()
            }
        }

        /**
         * Sets the view back to MATCH_PARENT and recalculates the heights after the next layout.
         */
        @JvmStatic
        fun updateAfterViewCreated(component: ListComponent) {
            component.onViewCreatedLogoutPost(component)
        }

        /**
         * Re-derives listBlockHeight and the section minimum height from the current layout after
         * a resume.
         */
        @JvmStatic
        fun onResume(component: ListComponent) {
            component.onResumeLayoutPost(component)
        }

        /**
         * Releases follow-mode suppression only once scrolling has stopped.
         */
        @JvmStatic
        fun runCleanupTask(component: ListComponent) {
            component.keepBottomAfterLayoutPost(component)
        }

        @JvmStatic
        fun finishTypingPreview(component: ListComponent) {
            component.hideTypingPreviewOnTimeout()
        }

        /**
         * Takes the same arguments as the ListFlagTask that afterSendMsgRvScrollBottom posts:
         * store the intercept flag on the RecyclerView, then request a bottom scroll.
         */
        @JvmStatic
        fun runFlagTask(component: ListComponent, interceptBottom: Boolean) {
            component.recyclerView.interceptBottom = interceptBottom
            component.onScroolToBottom(true)
        }

        /**
         * Each retry raises retryCount by one; notifyGratifyCardExpired stops delaying once the
         * count reaches 10.
         */
        @JvmStatic
        fun runTitleIndexTask(component: ListComponent, queryId: String, retryCount: Int) {
            component.notifyGratifyCardExpiredRetry(component, queryId, retryCount)
        }

        /**
         * Uses the second redirect, changeQuickRedirect, like the other functions declared after
         * it.
         */
        private fun onHistoryResultClear(component: ListComponent) {
            changeQuickRedirect?.let {
                val result = PatchProxy.proxy(component, null, it, "218", ListComponent::class.java, Void.TYPE)
                if (result.isSupported) {
                    return
                }
            }
            (component.componentContext.context as? MainActivity)?.clearPendingRestoreSessionId()
        }

        /**
         * Listeners run in registration order on the calling thread; the list is the one filled by
         * register and emptied by unregister.
         */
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
            component.onItemRenderListeners.forEach { listener ->
                listener.onLastItemRenderComplete(queryId)
            }
        }
    }

    /**
     * Bottom margin of the scroll arrow. Keyboard and input panel handlers rebuild it as 12 dp
     * plus the panel move height, plus the keyboard height while the keyboard is open. Example at
     * density 3: 36 + 200 + 900 = 1136 px.
     */
    var arrowMarginBottomHeight: Int = 0

    /**
     * Replaced by clearMessage and by initListBlockView. Each time, the old container is destroyed
     * first and a new one is attached to recyclerView, so anything holding the old instance must
     * be given the new one; clearMessage does this for HistoryDataManager.
     */
    lateinit var listContainer: LuiList

    /**
     * Open so a subclass can log under its own tag.
     */
    open var logger: Logger = ServiceLoader.findGlobalService(
        Logger::class
    ).tag("ListComponent")

    /**
     * Bound in initListBlockView. Nearly every method here touches it, so they must run after
     * onViewCreated.
     */
    lateinit var recyclerView: GestureControlRecyclerView
    /**
     * The empty-list hint view. It is hidden in the lens scene, on every send, and when history
     * arrives into an empty list.
     */
    lateinit var tvList: View
    /**
     * The view passed to onViewCreated; its height is the list block's measured height.
     */
    private lateinit var listUnitView: View
    /**
     * Created in onViewCreated; getCreativeManager asserts that it is set.
     */
    internal var chatListCreativeManager: ChatListCreativeManager? = null
    /**
     * Created only when the component's view is a ViewGroup; the preload calls do nothing while it
     * is null.
     */
    private var streamWebViewPreloadCoordinator: ChatStreamWebViewPreloadCoordinator? = null
    private lateinit var refreshableViewLayout: RefreshableViewLayout
    /**
     * Replaced by each creativeChatService call. configChatService must run again afterwards so
     * the stream listener and ChatServiceListener attach to the new instance.
     */
    lateinit var chatService: ConversationService
    /**
     * Looked up from the component context in initController and initListBlockView; it may stay
     * null.
     */
    internal var inputPanelControl: InputPanelControl? = null
    /**
     * Set when the keyboard opens: the root view height minus the bottom value that
     * KeyboardWatcher reports.
     */
    var keyboardHeight: Int = 0
    var currentKeyboardHeight: Int = 0
    /**
     * Created on first use by showLoading.
     */
    internal var loading: Loading? = null
    /**
     * Cached by historyController once a main-chat ChatHistoryController is found.
     */
    private var chatHistoryController: ChatHistoryController? = null
    /**
     * Holds only the latest snapshot helper; capture stops the old one and replaces it.
     */
    private var chatListViewSnapshotHelper: ChatListViewSnapshotHelper? = null

    /**
     * The input panel's full height as reported to moveViewHeightChanged; legacy resizing
     * subtracts it from listBlockHeight. It is reset to 0 on a baseline restore and on the first
     * resume after a stop.
     */
    var inputPanelMoveHeight: Int = 0

    /**
     * The height applied on resume and on recalculation; under the default reserve type it is -1
     * (MATCH_PARENT).
     */
    var listBlockInitHeight: Int = 0

    /**
     * Measured height of the list block. 0 means not yet measured, and setViewHeight does nothing
     * until it is set.
     */
    var listBlockHeight: Int = 0

    /**
     * The cap used by coerceSetViewHeight. It only grows, and only when a height equal to
     * listBlockHeight is applied; 0 disables the cap.
     */
    var pureListBlockHeight: Int = 0

    /**
     * Visible window height minus listBlockHeight: the space taken outside the list by the title
     * bar and input area.
     */
    var listBlockOtherViewHeight: Int = 0

    /**
     * The last minimum height pushed to the section delegate; compared against so the same value
     * is not pushed twice.
     */
    private var sectionInitMiniHeight: Int = 0

    var keyboardInsetsVisible =
        false

    /**
     * True between onKeyboardShowNotAdjust and onKeyboardHideNotAdjust. onResume and
     * runDeferredBlankCheck reset it when the IME is not actually visible.
     */
    var isKeyboardShown = false

    /**
     * Follow mode: while true, resizes and keyboard changes keep the last item aligned to the
     * bottom. finishBottomCorrection sets it from whether the list really is at the bottom.
     */
    var isScrollToBottom = false

    /**
     * Records whether the latest history result was a first page; clearMessage resets it.
     */
    var firstHistoryPage = false

    /**
     * Screen size recorded when the block is measured; onConfigurationChanged compares the width
     * to detect a real size change.
     */
    private var currentScreenWidth = 0

    private var currentScreenHeight = 0

    /**
     * Difference from the previous screen height; on a configuration change it is added to
     * listBlockHeight.
     */
    private var screenDy = 0

    /**
     * Non-null while the list serves a flash app (isFlashAppMode); clearMessage sets it back to
     * null.
     */
    private var flashAppInfo: FlashAppInfoVOPB? = null
    private var bindAlipayStartedAction = "com.pelrilia.leopard.payment.BIND_ALIPAY_STARTED"

    /**
     * Set by onStop. onResume reads it to choose a scroll restore instead of a display reset, then
     * clears it.
     */
    var hasStop: Boolean = false

    /**
     * Created once in showStatusCC and reused.
     */
    private var unsafePopview: UnsafePopview? = null

    /**
     * Set by createHtmlItemViewDelegate; while it is null, the flash app WebView methods return
     * null or false.
     */
    private var htmlItemViewDelegate: HtmlItemViewDelegate? = null

    /**
     * Built once in initListBlockView and reused by every container created later.
     */
    internal var sectionItemViewDelegate: SectionItemViewDelegate? = null

    /**
     * Kept so onDestroy can unregister the same listener instance.
     */
    private lateinit var listener: KeyboardWatcher.KeyboardStateListener

    internal var itemRenderNotifyManager: ItemRenderManager? = null

    /**
     * Raised around programmatic scrolls and padding changes, and lowered once they settle: on an
     * idle scroll, a finished bottom correction or a posted release.
     */
    var suppressFollowModeChange = false

    /**
     * The extra bottom padding that applyKeyboardAvoidance currently adds to the RecyclerView; a
     * request for the same value returns early.
     */
    private var keyboardAvoidanceBottom = 0

    /**
     * Set instead of scrolling when a message is sent while the keyboard is shown and
     * ConfigHelper.deferScrollAfterKeyboardClose() is on.
     */
    var pendingScrollAfterKeyboardClose = false

    /**
     * The three pending* fields describe one scheduled bottom correction;
     * removePendingBottomCorrection clears all of them together.
     */
    private var pendingBottomCorrectionListener: ViewTreeObserver.OnPreDrawListener? = null

    private var pendingBottomCorrectionObserver: ViewTreeObserver? = null

    private var pendingBottomCorrectionRetry: Runnable? = null

    /**
     * Set by showCreateAppGuide and cleared by disableCreateAppGuide and editFlashApp; it is read
     * when the list becomes empty again.
     */
    private var pendingReshowCreateGuide = false

    /**
     * The session whose history is being queried after a recreate; a second restore for the same
     * id returns early. scheduleClearThemeRestorePending clears it.
     */
    private var restoringSessionAfterRecreate: String? = null

    /**
     * Set by resolveClearDelay for a deferred session; handleAlreadyConsumedThemeRestore consumes
     * it once.
     */
    private var themeRestoreConsumedSessionId: String? = null

    /**
     * The typing preview fields below describe at most one preview: its section, its item, whether
     * it was appended into an existing section, and whether an AI divider was added just for it.
     */
    private var isTypingPreviewInExistingSection = false

    private var typingPreviewAddedAIDivider = false

    /**
     * The last anchor id a preview was shown for; a second show for the same non-empty anchor is
     * skipped.
     */
    private var typingPreviewConsumedQueryId: String? = null

    private var typingPreviewItem: UserTextItem? = null

    private var typingPreviewSection: LuiSection? = null

    /**
     * The pending 30 s hide; cancelTypingPreviewTimeout removes it from UiHandler.
     */
    private var typingPreviewTimeoutRunnable: Runnable? = null

    /**
     * The last chat entry of the most recent non-empty history page.
     */
    private var lastHistoryData: ChatContentVOPB? = null
    /**
     * Padding captured once from the layout. applyKeyboardAvoidance rebuilds the padding from
     * these values plus the avoidance amount, so the amount never accumulates.
     */
    private var baseRecyclerPaddingLeft = 0
    private var baseRecyclerPaddingTop = 0
    private var baseRecyclerPaddingRight = 0
    private var baseRecyclerPaddingBottom = 0

    /**
     * Set just before the graffiti editor opens from the upload panel; onActivityResult reads it
     * and clears it once.
     */
    private var isGraffitiFromUploadPanel = false

    /**
     * Filled by register and unregister, and walked by dispatchLastItemRenderComplete.
     */
    private val onItemRenderListeners: MutableList<ItemRenderListener> = ArrayList()

    /**
     * The query id that notifyRenderComplete reported last, so the same query is not reported to
     * the input panel twice. A cover retry resets it to "".
     */
    private var lastNotifyVibrateQuery = ""

    /**
     * Fixed at false by its lazy initializer, so every check of it below takes the non-auto-resize
     * branch.
     */
    val mainChatListAutoResizeEnabled: Boolean by lazy { false }

    /**
     * A single runnable instance, so scheduleAutoResizeSync can remove a pending post before
     * adding a new one and onDestroy can cancel it.
     */
    private val autoResizeSyncRunnable = ListRefreshRunnable(this)

    /**
     * Fixed at true; the companion's isReuseFlashAppWebViewEnabled computes its own answer
     * separately.
     */
    val enableReuseFlashAppWebView: Boolean by lazy { true }

    /**
     * Paused, resumed, focus-cleared and released together with the component's lifecycle.
     */
    val webViewManager = ReuseWebViewManager()

    /**
     * Each render notifies the manager (until the manager is set that does nothing), and the
     * listeners registered through [register] (the input panel) hear that the query's last item has rendered.
     */
    private val itemRenderAdapter = ListItemRenderAdapter(this)

    /**
     * Called by notifyRenderComplete for the last query. The render manager is told first, then
     * the adapter that forwards to the registered listeners.
     */
    private val onItemRenderListener: ItemRenderListener = ItemRenderListener { queryId ->
        itemRenderNotifyManager?.onNotifyRenderData()
        itemRenderAdapter.onLastItemRenderComplete(queryId)
    }

    /**
     * Mirrors stream progress into RenderableChatListService: STREAMING on start, COMPLETED plus a
     * completion notice on a clean end, TERMINATED on an end with an error, and every event
     * collected by name. onRequestExecute does nothing.
     */
    private val dataStreamStatusListener = object : StreamStatusListener(this) {
        override fun onRequestExecute(sessionId: String?, ask: String?) {
        }

        override fun onStreamStart(sessionId: String?) {
            Log.d(
                "DataStreamStatusListener",
                "DataStreamStatusListener onStartStream sessionId: " + sessionId
            )
            RenderableChatListService.getInstance()
                .renderableChatListHelper
                .setStreamStatus(sessionId, StreamStatus.STREAMING.name)
        }

        override fun onStreamEndHandled(
            sessionId: String?,
            errMsg: String?,
            isFinish: Boolean
        ) {
            Log.d(
                "DataStreamStatusListener",
                "DataStreamStatusListener onStreamEndHandled sessionId: %s;  isFinish: %s;  errMsg: %s;"
                    .format(sessionId, java.lang.Boolean.valueOf(isFinish), errMsg)
            )
            // An error message that is empty, null or the literal string "null" counts as a clean
            // end.
            if (((TextUtils.isEmpty(errMsg) || "null" == errMsg))) {
                RenderableChatListService.getInstance()
                    .renderableChatListHelper
                    .setStreamStatus(sessionId, StreamStatus.COMPLETED.name)
                RenderableChatListService.getInstance()
                    .renderableChatListHelper
                    .notifyStreamCompleted(sessionId)
            } else {
                RenderableChatListService.getInstance()
                    .renderableChatListHelper
                    .setStreamStatus(sessionId, StreamStatus.TERMINATED.name)
            }
        }

        override fun onEventHandled(sessionId: String?, eventName: String?, data: String?) {
            RenderableChatListService.getInstance()
                .renderableChatListHelper
                .collectStreamEvent(sessionId, eventName, data)
            Log.d("DataStreamStatusListener", "DataStreamStatusListener onEvent eventName: " + eventName)
        }
    }

    // Releases per-holder resources when the list recycles a view holder
    private val recyclerListener: RecyclerView.RecyclerListener = RecyclerView.RecyclerListener { viewHolder ->
        if (viewHolder is BaseViewHolderView) {
            // Order of release: the holder's own onRecycled first, then the text-detect model,
            // then the data-binding unbind.
            viewHolder.onRecycled()
        }
        // Releases the TfLite model when a recycled content holder carried a text-detect message
        // and the STREAM_ENABLE_RELEASE_TF_LITE switch is on (default true).
        if ((viewHolder is ContentHolder) &&
            streamEventPublicParams
                .getBoolean(STREAM_ENABLE_RELEASE_TF_LITE, true)
        ) {
            val message: Message? =
                viewHolder.payload as Message?
            if (message != null) {
                val componentId: String? = message.componentId
                if (componentId == ChatContentItemNames.COMP_NAME_TEXT_DETECT) {
                    TfLiteLoader.getInstance().release()
                }
            }
        }
        if (viewHolder is BindingViewHolder<out Any?>) {
            viewHolder.binding.unbind()
        }
    }

    /**
     * The user id seen at the last resume; it stays empty until the first onResume records it.
     */
    private var currentUid: String = ""
    /**
     * Whether sending a flash-app query or showing the create guide first clears a non-empty list.
     * It is set from config in onViewCreated and by onViewCreatedQueryFlag.
     */
    private var flashAppQueryNewChat = true

    /**
     * Adds three sub-components, each built around this component; the assemble* companion
     * functions build the same ones one at a time.
     */
    fun assembleSubComponent(creator: ComponentCreator) {
        with(creator) {
            addComponent { setInstance { MultiImageComponent(this@ListComponent) } }
            addComponent { setInstance { DataComponent(this@ListComponent) } }
            addComponent { setInstance { ShareBackComponent(this@ListComponent) } }
        }
    }

    /**
     * On logout, the bind-account guard is cleared and ListDismissTask is posted 200 ms later on
     * the view; without a view nothing is posted.
     */
    private fun onViewCreatedLogout(component: ListComponent, notification: Intent) {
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
        BindAlipayAccountChangeGuard.clear()
        component.view?.let { view ->
            val recalculateRunnable = ListDismissTask(component)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(recalculateRunnable)
            view.postDelayed(recalculateRunnable, 200L)
        }
    }

    /**
     * Delegates straight to recalculateListHeight.
     */
    private fun onViewCreatedLogoutPost(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "234", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        component.recalculateListHeight()
    }


    /**
     * Marks the bind guard when account binding starts, so the uid change seen at the next
     * onResume can skip clearing the list.
     */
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
        BindAlipayAccountChangeGuard.mark()
    }

    /**
     * Adding one to retryCount here is the only place the count advances.
     */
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
        component.notifyGratifyCardExpired(queryId, retryCount + 1)
    }

    /**
     * Runs only while listBlockHeight is still 0. It takes the list unit's height, derives
     * listBlockOtherViewHeight from the visible frame, and sets the section minimum from the
     * RecyclerView. Example: unit 1900 and frame 0..2280 give 380 for the other views;
     * RecyclerView 1800 with padding 120 gives a minimum of 1680.
     */
    private fun onResumeBlockHeight(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "224", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        if (component.listBlockHeight == 0) {
            component.listBlockHeight = component.listUnitView.height
            val activityView = (component.listUnitView.context as Activity)
                .findViewById<View>(android.R.id.content)
            val visibleWindowRect = Rect()
            activityView.getWindowVisibleDisplayFrame(visibleWindowRect)
            component.listBlockOtherViewHeight =
                visibleWindowRect.bottom - visibleWindowRect.top - component.listBlockHeight
            val recyclerViewHeight =
                component.recyclerView!!.height - component.recyclerView!!.paddingBottom
            component.sectionInitMiniHeight = recyclerViewHeight
            component.sectionItemViewDelegate?.setMinimumHeight(component.sectionInitMiniHeight)
        }
    }


    /**
     * Grows the layout height back only when it is a positive value below the target. Example:
     * 1500 with a pure height of 1900 becomes 1900, while MATCH_PARENT (-1) and 0 are left alone.
     * A pure height of 0 falls back to listBlockHeight.
     */
    private fun onResumeViewHeight(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "225", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        val currentViewHeight = component.view?.layoutParams?.height ?: 0
        // 纯列表高度无效时兜底列表高度
        val targetHeight = component.pureListBlockHeight.takeIf {
            it > 0
        } ?: component.listBlockHeight
        if (currentViewHeight in 1 until targetHeight) {
            component.setViewHeight(targetHeight)
        }
    }

    /**
     * Applies listBlockInitHeight now and re-measures once the posted runnable runs.
     */
    private fun onResumeLayout(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "226", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        component.setViewHeight(component.listBlockInitHeight)
        val layoutRunnable = ResumeListRunnable(component)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(layoutRunnable)
        component.listUnitView.post(layoutRunnable)
    }

    /**
     * Re-derives the heights after a resume. Without a pure height, the block height is the
     * current list height plus the panel move: 1700 + 200 = 1900. The section minimum is the pure
     * height minus the bottom padding, or else RecyclerView height minus padding plus the move
     * (1650 - 100 + 200 = 1750). Non-positive results are ignored, and an equal value is not
     * pushed again.
     */
    private fun onResumeLayoutPost(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "227", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        val inputHeight = component.inputPanelMoveHeight
        val currentListHeight = component.listUnitView.height
        val measuredListHeight = component.pureListBlockHeight.takeIf {
            it > 0
        } ?: (currentListHeight + inputHeight)
        if (measuredListHeight > 0 && measuredListHeight != component.listBlockHeight) {
            component.listBlockHeight = measuredListHeight
        }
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

    /**
     * Follow mode is turned on and suppression raised before the smooth scroll; ListCleanupTask is
     * posted afterwards and an auto-resize sync is requested. A missing view or RecyclerView only
     * logs a warning.
     */
    private fun keepBottomAfterLayout(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "193", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        val view = component.view
        val recyclerView = component.recyclerView
        if (view == null || recyclerView == null) {
            component.logger.warn("keepBottomAfterLayout view unavailable")
            return
        }
        component.isScrollToBottom = true
        component.suppressFollowModeChange = true
        recyclerView.smoothScrollToBottom(true)

        val clearRunnable = ListCleanupTask(component)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(clearRunnable)
        recyclerView.post(clearRunnable)
        component.scheduleAutoResizeSync()

    }

    /**
     * Suppression stays while the list is still moving; only an idle RecyclerView releases it.
     */
    private fun keepBottomAfterLayoutPost(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "194", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        if (component.recyclerView!!.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            component.suppressFollowModeChange = false
        }
    }

    /**
     * Scrolls at once instead of posting, unlike onScroolToBottom(Boolean).
     */
    private fun onScroolToBottom(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "229", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        component.recyclerView?.smoothScrollToBottom(true)
    }

    /**
     * Samples which WebViews in the list are visible to the user, through webViewManager.
     */
    fun initListBlockViewSampleFind(component: ListComponent) {
        changeQuickRedirect?.let {
            val result = PatchProxy.proxy(component, null, it, "182", ListComponent::class.java, Void.TYPE)
            if (result.isSupported) {
                return
            }
        }
        VisibleToUserWebView.sampleFindVisibleToUserWebView(component.recyclerView, component.webViewManager)
    }

    /**
     * Layout-change handler. It invalidates the item decorations, and resyncs the section minimum
     * height when auto-resize or the subclass hook asks for it.
     */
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
        component.recyclerView!!.invalidateItemDecorations()
        if (component.mainChatListAutoResizeEnabled || component.shouldSyncSectionMinimumHeightOnLayout()) {
            component.syncSectionMinimumHeight()
        }
        if (component.mainChatListAutoResizeEnabled) {
            component.scheduleAutoResizeSync()
        }
    }

    /**
     * True only in the main chat scene with the ConfigHelper switch on.
     */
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
        return component.scene == ComponentScene.SCENE_MAIN_CHAT.scene &&
            ConfigHelper.enableMainChatListAutoResize()
    }

    private fun onViewCreatedBindAlipay(intent: Intent) {
        logger.info("bind alipay success, skip next alipay uid change clear")
        BindAlipayAccountChangeGuard.mark()
    }

    /**
     * Only the exact string "true" turns the flag on; null or any other value turns it off.
     */
    private fun onViewCreatedQueryFlag(value: String?) {
        flashAppQueryNewChat = TextUtils.equals(value, "true")
    }

    private fun onViewCreatedRestoreSession() {
        restoreSessionAfterRecreate()
    }

    private fun onViewCreatedRecalculateHeight(intent: Intent) {
        recalculateListHeight()
    }

    private fun switchToPictureAsk(message: Message) {
        inputPanelControl?.changeInputPanelModel(InputPanelModel.PICTURE_ASK, message)
    }

    /**
     * With an empty queryId, only the relayout and the callback run. Otherwise the repository's
     * section for the query is recovered into the list, and the list stacks from the end when the
     * config switch is on and the query is still running. The callback always runs last.
     */
    private fun appendHistoryDataInUIThread(function: Function0<Unit>, queryId: String) {
        logger.info("appendHistoryDataInUIThread result")
        if (!TextUtils.isEmpty(queryId)) {
            chatService.recoveryQuery(
                SectionHelper.convertMessage(listContainer),
                chatService.chatConversationRepository?.recoverySection(queryId)
            )
            val recoveryQueryingFromEnd =
                ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_RECOVERY_QUERYING_FROMEND", true)
            // isQuerying is only consulted when the config switch is on
            if (recoveryQueryingFromEnd && chatService.chatConversationRepository?.isQuerying(queryId) == true) {
                recyclerView?.toggleStackFromEnd(true)
            } else {
                logger.info("recoveryQuery skip toggleStackFromEnd, recoveryQueryingFromEnd: $recoveryQueryingFromEnd, isQuerying: ${chatService.chatConversationRepository?.isQuerying(queryId)}")
            }
        }
        recyclerView?.requestLayout()
        function.invoke()
    }

    /**
     * Re-measures from the current layout, and returns at once when the unit height is not
     * positive. The section minimum becomes RecyclerView height minus bottom padding (1800 - 120 =
     * 1680) only when it changed, and the last bound section row is stretched to match. A missing
     * adapter returns before the final setViewHeight.
     */
    private fun recalculateListHeightNow() {
        val unitHeight = listUnitView.height
        if (unitHeight <= 0) {
            return
        }
        if (unitHeight != listBlockHeight) {
            listBlockHeight = unitHeight
        }
        recyclerView?.let { rv ->
            /** 中文注释: recyclerView 纯显示区域的高度 */
            val rvHeight = rv.height - rv.paddingBottom
            if (rvHeight > 0 && rvHeight != sectionInitMiniHeight) {
                sectionInitMiniHeight = rvHeight
                sectionItemViewDelegate?.setMinimumHeight(rvHeight)
                /** 中文注释: 处理最后一个元素 */
                val adapter = rv.adapter ?: return
                val lastPosition = adapter.itemCount - 1
                if (lastPosition >= 0) {
                    (rv.findViewHolderForAdapterPosition(lastPosition) as? SectionItemViewDelegate.ViewHolder)?.apply {
                        itemView.minimumHeight = sectionInitMiniHeight
                        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                }
            }
            setViewHeight(listBlockInitHeight)
        }
    }

    /**
     * Tells the input panel that a user message was sent.
     */
    private fun switchInputToUserSendMessage() {
        inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
    }

    private fun onHolderRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is MultiTypeAdapter.ViewHolder) {
            holder.onViewRecycled()
        }
    }

    private fun releaseFollowModeSuppressionIfIdle() {
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            suppressFollowModeChange = false
        }
    }

    /**
     * Empties the container without replacing it, unlike clearMessage.
     */
    private fun clearListContainer() {
        listContainer.clear()
    }

    /**
     * Queries history for the current session, starting from the current server time.
     */
    private fun queryHistoryFromNow() {
        historyController()?.queryHistoryChatRecord(chatService.sessionId, ServerTimeUtils.getCurrentServerTime())
    }

    /**
     * Resets the input panel offset. On the legacy path it then restores listBlockHeight, the
     * section minimum, the 12 dp arrow margin and the last section row's minimum height.
     */
    private fun restoreListHeightToBaselineNow(keepBottom: Boolean) {
        inputPanelMoveHeight = 0
        if (!handleAutoResizeHeightRestore(keepBottom)) {
            setViewHeight(listBlockHeight)
            sectionItemViewDelegate?.setMinimumHeight(sectionInitMiniHeight)
            arrowMarginBottomHeight = DisplayUtils.dpToPx(12f)
            logger.info("restoreListHeightToBaseline listBlockHeight=$listBlockHeight sectionInitMiniHeight=$sectionInitMiniHeight")
            val adapter = recyclerView?.adapter
            if (adapter != null) {
                val lastPosition = adapter.itemCount - 1
                if (lastPosition >= 0) {
                    (recyclerView?.findViewHolderForAdapterPosition(lastPosition) as? SectionItemViewDelegate.ViewHolder)?.apply {
                        itemView.minimumHeight = sectionInitMiniHeight
                        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        itemView.requestLayout()
                    }
                }
            }
        }
    }

    private fun retryRestoreSessionAfterRecreate() {
        restoreSessionAfterRecreate()
    }

    /**
     * Same body as the runnable from scheduleBottomCorrectionRetry: forget the retry, then
     * schedule a correction that may not retry.
     */
    private fun runBottomCorrectionRetry() {
        pendingBottomCorrectionRetry = null
        scheduleBottomCorrection(false)
    }

    /**
     * Clears each pending id only if it still equals sessionId, so a newer restore for another
     * session survives. It then lets ThemeSwitchHelper release the session if empty, drops the
     * session from the deferred set, and starts the background when nothing was restored.
     */
    private fun clearThemeRestorePending(sessionId: String?, hasHistoryData: Boolean) {
        val activity = componentContext.context as? MainActivity
        val helperSessionId = ThemeSwitchHelper.getPendingRestoreSessionId()
        val activitySessionId = activity?.pendingRestoreSessionId
        if (helperSessionId == sessionId) {
            ThemeSwitchHelper.setPendingSessionId(null)
        }
        if (activitySessionId == sessionId) {
            activity?.clearPendingRestoreSessionId()
        }
        sessionId?.let { ThemeSwitchHelper.releaseSessionIfEmpty(it, "list_pending_clear") }
        sessionId?.let { ThemeSwitchHelper.clearDeferredSession(it) }
        revealBgIfEmptyRestore(hasHistoryData)
    }

    private fun onDeferredBlankCheck() {
        runDeferredBlankCheck()
    }

    /**
     * Turns off the RecyclerView's interceptBottom flag, which afterSendMsgRvScrollBottom may have
     * set.
     */
    private fun resetInterceptBottom() {
        recyclerView.interceptBottom = false
    }

    /**
     * Sets bottom padding from a target: negative targets become 0 and an unchanged target returns
     * early. Outside follow mode, the first visible item and its top offset are captured before
     * the padding change and restored after it, so the content does not jump. In follow mode a
     * pre-draw bottom correction is scheduled instead. Example: base bottom padding 24 and target
     * 600 give padding 624.
     */
    fun applyKeyboardAvoidance(target: Int) {
        val targetBottom = target.coerceAtLeast(0)
        if (targetBottom == keyboardAvoidanceBottom) {
            return
        }

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val followModeEnabled = isScrollToBottom
        val anchor = if (followModeEnabled) {
            null
        } else {
            captureVisibleAnchor(layoutManager)
        }

        suppressFollowModeChange = true
        // A correction still pending from an earlier change is removed before the padding changes.
        removePendingBottomCorrection()

        recyclerView.setPadding(
            baseRecyclerPaddingLeft,
            baseRecyclerPaddingTop,
            baseRecyclerPaddingRight,
            baseRecyclerPaddingBottom + targetBottom
        )
        keyboardAvoidanceBottom = targetBottom

        restoreVisibleAnchor(layoutManager, anchor)
        syncAutoResizeSectionHeight()

        if (followModeEnabled) {
            scheduleBottomCorrection()
        } else {
            releaseFollowModeSuppressionAfterLayout()
        }
    }

    /**
     * The renderer is interrupted first, so nothing more renders while the service processes the
     * last message as aborted.
     */
    override fun abortMessage(isUserAbort: Boolean) {
        listContainer.renderer?.interrupt()
        chatService.processLastMessage(true, isUserAbort)
    }

    /**
     * Open so subclasses can resize differently. Nothing happens before listBlockHeight is
     * measured or without a view. Otherwise the height is coerced, then either posted as a
     * ListIndexRunnable or applied at once, depending on
     * ConfigHelper.enablePostUpdateListComHeight().
     */
    open fun setViewHeight(height: Int) {
        if (handleAutoResizeHeightRequest()) {
            return
        }
        if (listBlockHeight == 0 || view == null) {
            return
        } else {
            val finalHeight = coerceSetViewHeight(height)
            if (ConfigHelper.enablePostUpdateListComHeight()) {
                UiHandler.post(ListIndexRunnable(this, finalHeight))
            } else {
                applyViewHeight(finalHeight)
            }
        }
    }
    /** Writes the (already coerced) height: at once, or from the posted ListIndexRunnable. */
    private fun applyViewHeight(finalHeight: Int) {
        // 设置高度
        view?.apply {
            layoutParams = layoutParams.apply {
                this.height = finalHeight
            }
        }
    }

    /**
     * 展示或隐藏追问预览态。隐藏时只删除预览消息，不影响其他消息。
     *
     * - 最后一个 Section 以图片 Item 结尾时，追加到该 Section 末尾。
     * - 否则 push 新的 Section；列表为空时先补充 AI 分割线。
     * - 展示 30 秒后仍未隐藏则自动隐藏。
     * - 仅移除自增的 Section/Item，不清空或重置 list。
     */
    override fun showTypingPreview(show: Boolean, isInitialMessage: Boolean) {
        if (show) {
            // The anchor is the id of the last section that is not a preview. A second show for
            // the same non-empty anchor is ignored, so one preview appears per query.
            val anchorQueryId = getTypingPreviewAnchorQueryId()
            if (typingPreviewConsumedQueryId == anchorQueryId && !TextUtils.isEmpty(anchorQueryId)) {
                logger.info("showTypingPreview: skip, already shown for queryId $anchorQueryId")
                return
            }
            // Any pending hide from an earlier preview is cancelled before the old preview is
            // cleared.
            cancelTypingPreviewTimeout()
            typingPreviewSection?.let {
                listContainer.removeSection(it)
                logger.info("showTypingPreview: removed section")
                typingPreviewSection = null
                typingPreviewItem = null
                isTypingPreviewInExistingSection = false
                removeTypingPreviewAddedAIDividerIfNeeded()
                logger.info("showTypingPreview: cleaned up previous preview before showing new one")
            }
            // A new empty preview item each time; its fixed ids mark it as the preview.
            val item = UserTextItem().apply {
                queryId = "typing_preview"
                itemId = "user_typing_preview"
                isTypingPreview = true
                text = ""
            }
            typingPreviewConsumedQueryId = anchorQueryId
            typingPreviewAddedAIDivider = false

            (componentContext.findService(ChatBackgroundControl::class) as ChatBackgroundControl?)?.updateUserClick(
                true
            )
            (componentContext.findService(ChatBackgroundControl::class) as ChatBackgroundControl?)?.innerStopAnimation()

            // The creative interactive view render is removed before the preview is added.
            chatListCreativeManager?.removeCreativeInteractiveViewRender()

            // The divider added here is flagged, so removeTypingPreviewAddedAIDividerIfNeeded can
            // take it away again.
            if (listContainer.section.isEmpty()) {
                // 追问预览态：自动补充 AI 分割线
                listContainer.pushSection(SectionHelper.createAIDividerDefaultSection())
                typingPreviewAddedAIDivider = true
            }
            val lastSection = listContainer.section.lastOrNull()
            val lastItem = lastSection?.items?.lastOrNull()
            // Example: if the last section ends with a UserImageItem, the preview item is pushed
            // into that section. Any other ending gives the preview its own section.
            if (lastItem is UserImageItem) {
                lastSection.pushItem(item)
                typingPreviewSection = lastSection
                typingPreviewItem = item
                isTypingPreviewInExistingSection = true
                logger.info("showTypingPreview: added to existing section with image")
            } else {
                val section = DefaultSection().apply {
                    sectionId = "typing_preview"
                    id = "typing_preview"
                    pushItem(item)
                }
                listContainer.pushSection(section)
                typingPreviewSection = section
                typingPreviewItem = item
                isTypingPreviewInExistingSection = false
                logger.info("showTypingPreview: added new section")
            }

            // The scroll is requested 50 ms later, after the push above.
            UiHandler.postDelayed(
                Runnable { onScroolToBottom(true) }, 50L
            )

            // The runnable is kept so that a later show, hide, send or destroy can cancel it.
            typingPreviewTimeoutRunnable = ListComponentRunTask(this).also {
                UiHandler.postDelayed(it, 30_000L)
            }
            return
        }
        // The hide path runs even when no preview exists, so the timeout is always cancelled.
        cancelTypingPreviewTimeout()
        typingPreviewSection?.let {
            // When the preview lives in an existing section, only the added item is removed and
            // the section's other items stay.
            if (isTypingPreviewInExistingSection) {
                typingPreviewItem?.let { item -> it.removeItem(item) }
                logger.info("showTypingPreview false: removed typing preview item from existing section")
            } else {
                listContainer.removeSection(it)
                logger.info("showTypingPreview false: removed section")
                removeTypingPreviewAddedAIDividerIfNeeded()
                // Example: the preview was the only content of an initial message and the list is
                // now empty. The create guide is shown again if one is pending; otherwise the
                // background animation restarts.
                if (listContainer.section.isEmpty() && isInitialMessage) {
                    if (pendingReshowCreateGuide) {
                        // 有待重新展示的创建引导时交给 reshowCreateGuideIfNeeded 处理
                        reshowCreateGuideIfNeeded()
                    } else {
                        (componentContext.findService(ChatBackgroundControl::class) as ChatBackgroundControl?)?.startAnimation(
                            false
                        )
                    }
                }
            }
            typingPreviewSection = null
            typingPreviewItem = null
            isTypingPreviewInExistingSection = false
        }
    }

    /**
     * Removing the runnable from UiHandler and nulling the field makes a second call do nothing.
     */
    private fun cancelTypingPreviewTimeout() {
        typingPreviewTimeoutRunnable?.let {
            UiHandler.remove(it)
            typingPreviewTimeoutRunnable = null
        }
    }

    /**
     * Runs when the 30 s timer fires. It hides the preview as an initial message, shows the
     * init-error toast, and takes the input panel out of its loading and receiving states.
     */
    private fun hideTypingPreviewOnTimeout() {
        logger.info("showTypingPreview: timeout, auto hide after 30s")
        typingPreviewTimeoutRunnable = null
        showTypingPreview(false, true)
        ToastUtils.showCustomToast(componentContext.context as Activity, getResourceString(R.string.asr_toast_init_error))
        (componentContext.findService(InputPanelControl::class) as InputPanelControl?)?.onUserInterruptLoading()
        inputPanelControl?.onSwitchInputState(MainChatEvent.UserStopReceiveMessage)
    }


    override fun startMainActivityClearTop() {
        val intent = Intent(componentContext.context, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP returns to the existing MainActivity instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        componentContext.context?.startActivity(intent)
    }

    /**
     * Lays out the row again, then builds a query-answer image from its ll_root_view, choosing the
     * render-node path or the other one by config. Any exception, including a missing or
     * differently typed root view, is logged and swallowed.
     */
    private fun createQueryAnswerShot(
        holder: RecyclerView.ViewHolder,
        view: View,
        shotText: String,
        shotList: ArrayList<Pair<String, String>>,
        queryId: String
    ) {
        try {
            holder.itemView.requestLayout()
            val useRenderNode = ConfigHelper.isScreenShotUseRenderNode(null)
            logger.info("takeScreenshot: isScreenShotUseRenderNode:$useRenderNode")
            if (useRenderNode) {
                ScreenShotV2.tryCreateQueryAnswerShot(
                    view.findViewById<View>(R.id.ll_root_view) as LinearLayout,
                    shotText,
                    shotList
                )
                return
            }
            ScreenShot.tryCreateQueryAnswerShot(
                view.findViewById<View>(R.id.ll_root_view) as LinearLayout,
                queryId,
                componentContext.lifecycleOwner,
                this,
                shotText,
                shotList
            )
        } catch (e: Exception) {
            logger.error("takeScreenshot ScreenShot : queryId:$queryId, exception:${e.message}", e)
        }
    }

    /**
     * Returns early on an empty list in pin-top scenes. Otherwise it stores the intercept and
     * WebView-focus switches on the RecyclerView, then posts ListFlagTask after 300 ms when scroll
     * optimizing is on, or after 100 ms when it is off.
     */
    fun afterSendMsgRvScrollBottom() {
        logger.info("afterSendMsgRvScrollBottom")
        if (::listContainer.isInitialized && listContainer.section.isEmpty() && isPinTopScene()) {
            return
        }

        val config = ServiceLoader.findGlobalService(ConfigService::class)
        val interceptBottom = config.getConfigBoolean("lp_enable_intercept_bottom", true)
        val enableWebViewFocus = config.getConfigBoolean("lp_enable_enable_webView_focus", true)
        recyclerView.interceptBottom = interceptBottom
        recyclerView.enableWebViewFocus = enableWebViewFocus
        val enableScrollOptimize = config.getConfigBoolean("lp_enable_scroll_optimize", true)
        if (enableScrollOptimize) {
            recyclerView.postDelayed(ListFlagTask(this, interceptBottom), 300L)
        } else {
            recyclerView.postDelayed(ListFlagTask(this, interceptBottom), 100L)
        }
    }

    /**
     * Framework assembly hook; the ListCreatorFunction carries the sub-component setup.
     */
    override fun assembleSubComponent(generator: ComponentAssembler) {
        generator.assemble(ListCreatorFunction(this) as ComponentCreator.() -> Unit)
    }

    /**
     * For the last query, the message is first written to the query DB. It is then marked PENDING
     * and resent as a retry. Each step fetches lastMessageWithModelOption on its own.
     */
    override fun autoReSendLbsMessage(queryId: String) {
        if (isLastQuery(queryId)) {
            chatService.lastMessageWithModelOption()?.let {
                QueryDBHelper.insertChatQuery(it)
            }
        }
        chatService.lastMessageWithModelOption()?.let {
            it.status = Status.PENDING
            sendRetryMessageWithNotifyInputBlock(it)
        }
    }

    fun borrowActiveFlashAppWebView(queryId: String): StreamWebView? {
        return htmlItemViewDelegate?.borrowActiveFlashAppWebView(queryId)
    }

    /**
     * Example: instanceId "i1", artifactId "a1", no version and options {query_id: "q1", scene:
     * ""} give {instance_id: i1, artifact_id: a1, artifact_version: "", query_id: q1}. Empty
     * option values are left out, and putIfAbsent never overwrites the three base keys.
     */
    fun buildFlashAppShareSpmInfo(
        flashAppInfo: FlashAppInfoVOPB,
        options: HashMap<String, String>
    ): String {
        val params = hashMapOf(
            "instance_id" to (flashAppInfo.instanceId ?: ""),
            "artifact_id" to (flashAppInfo.artifactId ?: ""),
            "artifact_version" to (flashAppInfo.version ?: "")
        )
        options["query_id"]?.takeIf { it.isNotEmpty() }?.let {
            params.putIfAbsent("query_id", it)
        }
        // 场景
        options["scene"]?.takeIf { it.isNotEmpty() }?.let {
            params.putIfAbsent("scene", it)
        }
        return LpSpmBizHelper.mapToSpmStrParams(params)
    }

    /**
     * The panel moves up with a negative translationY, so the negated, rounded value is the
     * overlap, clamped to 0 through the RecyclerView height. Example: -612.4 gives 612. A missing
     * panel gives 0.
     */
    fun calculateInputPanelTranslationAvoidance(): Int {
        val inputPanel = listUnitView.rootView.findViewById<View?>(R.id.fl_input_panel)
        if (inputPanel == null) {
            logger.warn("calculateInputPanelTranslationAvoidance input panel missing")
            return 0
        }

        val translationY = inputPanel.translationY
        return (-translationY).roundToInt()
            .coerceIn(0, recyclerView.height)
    }

    /**
     * Must run before any keyboard avoidance changes the padding, since later padding is rebuilt
     * from these values. initListBlockView calls it right after binding recyclerView.
     */
    fun captureBaseRecyclerPadding() {
        baseRecyclerPaddingLeft = recyclerView.paddingLeft
        baseRecyclerPaddingTop = recyclerView.paddingTop
        baseRecyclerPaddingRight = recyclerView.paddingRight
        baseRecyclerPaddingBottom = recyclerView.paddingBottom
    }

    /**
     * Without a layout manager the position is -1; if the first visible view is not found, the
     * offset is 0. restoreVisibleAnchor ignores -1.
     */
    fun captureVisibleAnchor(layoutManager: LinearLayoutManager?): VisibleAnchor {
        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
        val anchorView = layoutManager?.findViewByPosition(firstVisiblePosition)
        val topOffset = if (layoutManager != null && anchorView != null) {
            anchorView.top
        } else {
            0
        }
        return VisibleAnchor(
            firstVisiblePosition,
            topOffset
        )
    }

    /**
     * Each queryId maps to its section index, which serves as the adapter position; an unknown id
     * maps to -1. Positions are sorted ascending, so [5, -1, 2] becomes [-1, 2, 5]. An empty
     * queryIds list calls back with null at once.
     */
    override fun capture(
        queryIds: List<String>,
        shareUrl: String,
        callback: (bitmap: Bitmap?) -> Unit
    ) {
        if (queryIds.isEmpty()) {
            logger.warn("snapshot failed, empty queryIds")
            callback.invoke(null)
            return
        }
        val positions = queryIds.map { queryId ->
            listContainer.section.indexOfFirst { it.id == queryId }
        }.toMutableList()
        if (positions.isEmpty()) {
            logger.warn("snapshot failed, empty positions")
            callback.invoke(null)
            return
        }
        positions.sort()  // 确保位置列表是按照从小到大的顺序排列的

        // Only one snapshot runs at a time: a running one is stopped and its helper replaced.
        chatListViewSnapshotHelper?.stopSnapshot()
        chatListViewSnapshotHelper = ChatListViewSnapshotHelper()
        chatListViewSnapshotHelper?.createSnapshot(
            recyclerView,
            positions,
            shareUrl,
            callback
        )
    }

    override fun cancelCapture() {
        chatListViewSnapshotHelper?.stopSnapshot()
    }

    /**
     * 取消收藏指定queryId的FlashApp
     */
    override fun cancelFavorite(queryId: String) {
        // Acts on the first section with that id, where every FooterListItem is cancelled and
        // updated. A failure partway leaves the earlier footers changed and is only logged.
        logger.info("cancelFavorite: $queryId")
        
        val sectionItem = listContainer.section.firstOrNull { TextUtils.equals(it.id, queryId) }
        if (sectionItem == null) {
            logger.info("cancelFavorite: queryId:$queryId not found")
            return
        }
        
        try {
            for (item in sectionItem.items) {
                if (item is FooterListItem) {
                    logger.info("cancelFavorite: queryId:$queryId item is FooterListItem do cancelFavorite")
                    item.cancelFavorite()
                    sectionItem.updateItem(item)
                }
            }
        } catch (ex: Exception) {
            logger.error("cancelFavorite: queryId:$queryId, exception:${ex.message}", ex)
        }
    }
    
    /**
     * 更改输入框提示文字。
     * 
     * @param hit 新的提示文字内容
     */
    fun changeInputHit(hit: String) {
        // An empty hint is ignored, so the current hint stays.
        logger.info("changeInputHit: $hit")
        if (!TextUtils.isEmpty(hit)) {
            inputPanelControl?.setInputPanelEdittextHint(hit)
        }
    }
    
    /**
     * 清空输入框文本内容。
     */
    fun clearInputText() {
        // Clears the text by setting an empty string through the input panel.
        logger.info("clearInputText")
        inputPanelControl?.setInputPanelEdittextText("")
    }

    /**
     * 清空当前消息列表并开启新会话。
     */
    override fun clearMessage() {
        // flashAppInfo is cleared even when the list is already empty; in that case only the
        // hidden-cot snapshot is refreshed.
        flashAppInfo = null

        if (listContainer.section.isEmpty()) {
            logger.info("clearMessage: listContainer is empty")
            chatService.refreshHideCotSnapshot()
            return
        }

        // The steps below keep their order. The new container is created before
        // creativeChatService, which builds the service around listContainer. configChatService
        // must follow so the listeners attach to the new service.
        HtmlFragmentManager.clearHtmlFragments()

        // The lens scene hides the empty hint; every other scene shows it again.
        if (componentContext.scene.name == ComponentScene.SCENE_LENS.scene) {
            tvList.visibility = View.GONE
        } else {
            tvList.visibility = View.VISIBLE
        }

        if (::listContainer.isInitialized) {
            (listContainer as LuiRecyclerViewContainer?)?.destroy()
        }

        listContainer = LuiRecyclerViewContainer().apply {
            attachView(recyclerView)
            isMainScene(this@ListComponent.scene == ComponentScene.SCENE_MAIN_CHAT.scene)
            registerItemView(DefaultSection::class.java, sectionItemViewDelegate!!)
        }
        logger.info("clearMessage ChatConversationService listContainer code:${listContainer.hashCode()}")
        // startNewSession is called on the current service before creativeChatService replaces it.
        chatService.startNewSession()
        creativeChatService()
        ChatSyncRepository.registerSyncRepository(scene, chatService.getSyncOption())
        historyController()?.let {
            it.lastChatSessionId(chatService.sessionId)
        }
        configChatService()

        componentContext.findService(ScrollIndicator::class)?.hide()
        logger.info("clearMessage: canToPull:false")
        // Pulling for history stays off until a history result or resetCanPullFresh turns it back
        // on.
        refreshableViewLayout.ableToPull = false
        firstHistoryPage = false
        // HistoryDataManager is pointed at the new container, and the adapter's data is emptied.
        HistoryDataManager.updateLuiList(listContainer)
        (recyclerView.adapter as MultiTypeAdapter).removeAll()
        // ListAdjustTask is posted to run after the current pass; the WebView manager's views are
        // released last.
        recyclerView.post(ListAdjustTask(this))
        webViewManager.release()
    }

    /**
     * Works like clearThemeRestorePending, but with the "list_consumed_clear" reason and no
     * background reveal.
     */
    fun clearPendingRestoreForConsumedSession(sessionId: String) {
        val activity = componentContext.context as? MainActivity
        val themeHelper = ThemeSwitchHelper

        if (themeHelper.getPendingRestoreSessionId() == sessionId) {
            themeHelper.setPendingSessionId(null)
        }
        if (activity?.pendingRestoreSessionId == sessionId) {
            activity.clearPendingRestoreSessionId()
        }

        themeHelper.releaseSessionIfEmpty(sessionId, "list_consumed_clear")
        themeHelper.clearDeferredSession(sessionId)
    }

    /**
     * FlashApp推荐问题
     */
    override fun clickSuggestedQuestion(question: String) {
        // Requires a flash app: without flashAppInfo nothing is sent. checkAndLogin returns true
        // when it has started a login for a guest, and the question is then dropped.
        if (flashAppInfo == null) {
            logger.info("clickSuggestedQuestion: flashAppInfo is null")
            return
        }

        if (AccountManagerService.checkAndLogin("flashapp_suggested_question", null)) {
            logger.info("clickSuggestedQuestion guest mode, login triggered")
            return
        }

        // SectionHelper builds the message for this question, app, list and session. The input
        // state switches before sending, and the hint is reset afterwards.
        val message = SectionHelper.clickSuggestedQuestion(
            question,
            flashAppInfo!!,
            listContainer,
            sessionId,
        )
        inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
        sendMessage(message)
        changeInputHit(getResourceString(R.string.input_hint_default_leopard))
    }

    // Caps the height at the pure list height; a height equal to the full list block height
    // is passed through and raises the pure list height when larger.
    fun coerceSetViewHeight(height: Int): Int {
        // Examples with listBlockHeight 1900 and a pure height of 1900: 1700 gives 1700, 2100
        // gives 1900, and -1 (MATCH_PARENT) gives -1. With listBlockHeight 2000 and a pure height
        // of 1900, 2000 is returned and the pure height becomes 2000. With a pure height of 0,
        // every height passes unchanged.
        val hasPure = pureListBlockHeight > 0
        return when {
            height <= 0 || !hasPure -> {
                if (height == listBlockHeight && height > pureListBlockHeight) {
                    pureListBlockHeight = height
                }
                height
            }
            height == listBlockHeight -> {
                if (height > pureListBlockHeight) {
                    pureListBlockHeight = height
                }
                height
            }
            else -> {
                height.coerceAtMost(pureListBlockHeight)
            }
        }
    }

    /**
     * Attaches to whichever chatService is current, so it must run after each creativeChatService.
     * On a GRPCChatViewRender the typing-preview-converted callback is set, and a
     * ChatConversationService gets a ChatServiceListener.
     */
    fun configChatService() {
        chatService.addDataStreamListener(dataStreamStatusListener)
        (chatService as? ChatConversationService)?.viewRender?.let { render ->
            if (render is GRPCChatViewRender) {
                render.onTypingPreviewConverted = ListComponentStateSupplier(this) as () -> Unit
            }
        }
        (chatService as? ChatConversationService)?.setListener(ChatServiceListener(this));
    }

    /**
     * Asks BindAlipayAccountChangeGuard whether the current uid change comes from binding; the
     * answer decides whether onResume clears the list.
     */
    fun consumeBindAlipayAccountChange(): Boolean {
        val skipClear = BindAlipayAccountChangeGuard.shouldSkipUidChangeClear()
        if (skipClear) {
            logger.info("skip clearMessage for bind alipay account change")
        } else {
            logger.info("do not skip clearMessage, no active bind alipay account change")
        }
        return skipClear
    }

    /**
     * Called by the bottom correction listeners. Outside follow mode it only lowers suppression.
     * Otherwise it finds how far the last item's bottom, plus its translationY, sits below the
     * content bottom, and scrolls by that amount. Example: decorated bottom 1850, translation 0,
     * height 1900 and bottom padding 100 give 1850 - 1800 = 50, so scrollBy(0, 50). A missing last
     * view goes to handleMissingBottomAnchor.
     */
    fun correctBottomAfterLayout(allowRetry: Boolean) {
        if (!isScrollToBottom) {
            suppressFollowModeChange = false
            return
        }
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val lastPosition = (recyclerView.adapter?.itemCount ?: 0) - 1
        val lastChild = layoutManager?.findViewByPosition(lastPosition)
        if (layoutManager == null || lastPosition < 0 || lastChild == null) {
            handleMissingBottomAnchor(layoutManager, lastPosition, allowRetry)
            return
        }
        val translationY = lastChild.translationY.roundToInt()
        val distanceToBottom = layoutManager.getDecoratedBottom(lastChild) + translationY - (recyclerView.height - recyclerView.paddingBottom)
        if (distanceToBottom != 0) {
            recyclerView.scrollBy(0, distanceToBottom)
        }
        finishBottomCorrection()
    }

    /**
     * Child-attach variant: each newly attached child triggers a correction with the stored retry
     * flag. createBottomCorrectionListener does not use this nested class; it builds the
     * package-level BottomCorrectionListener by its full name.
     */
    class BottomCorrectionListener(val component: ListComponent, val useChildAttachStateChangeListener: Boolean) : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
        }

        override fun onChildViewAttachedToWindow(view: View) {
            component.correctBottomAfterLayout(useChildAttachStateChangeListener)
        }
    }

    /**
     * The full name selects the package-level pre-draw listener, not the nested class of the same
     * name.
     */
    fun createBottomCorrectionListener(allowRetry: Boolean): ViewTreeObserver.OnPreDrawListener {
        return com.pelrilia.leopard.chat.list.BottomCorrectionListener(this, allowRetry)
    }

    /**
     * Keeps the delegate it creates. A subclass override that skips this assignment leaves the
     * flash app WebView methods answering null or false.
     */
    open fun createHtmlItemViewDelegate(enableHTMLTransport: Boolean): HtmlItemViewDelegate {
        return HtmlItemViewDelegate(this, enableHTMLTransport).also {
            htmlItemViewDelegate = it
        }
    }

    /**
     * Open factory. initListBlockView calls it once and registers every item delegate on the
     * result.
     */
    open fun createSectionItemViewDelegate(): SectionItemViewDelegate {
        return SectionItemViewDelegate()
    }

    /**
     * Only these four interfaces are published as services, although the class implements more.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> {
        val set = ArrayList<KClass<out ComponentService>>()
        set.add(Messenger::class)
        set.add(LuiMessenger::class)
        set.add(ListSnapshotAbility::class)
        set.add(ChatStreamWebViewPreloadService::class)
        return set.toTypedArray()
    }

    /**
     * Builds the service around the current listContainer, with ChatDataRepositoryImpl, the
     * component's scene and getSyncOption(). Call it again after replacing the container.
     */
    open fun creativeChatService() {
        chatService = ConversationServiceFactory.createChatConversationService(
            componentContext.context!!, listContainer, ChatDataRepositoryImpl::class, scene, getSyncOption())
    }

    fun detachActiveFlashAppWebView(queryId: String): StreamWebView? {
        return htmlItemViewDelegate?.detachActiveFlashAppWebView(queryId)
    }

    fun detachActiveFlashAppWebViewWithBounds(queryId: String): Pair<StreamWebView, Rect?>? {
        return htmlItemViewDelegate?.detachActiveFlashAppWebViewWithBounds(queryId)
    }

    override fun disableCreateAppGuide() {
        pendingReshowCreateGuide = false
    }

    /**
     * In the main chat scene, the screen stays on while a message is being sent or received, while
     * recording, and in NOT_START; every other state turns it off. Other scenes are untouched.
     */
    fun doAsrKeepAlive(event: InputPanelStateChange) {
        logger.info("doAsrKeepAlive")
        when (event.state) {
            InputPanelState.SENDING_WAIT_RECEIVE, InputPanelState.SENDING_RECEIVED, InputPanelState.NOT_START, InputPanelState.RECORDING -> {
                logger.info("onPostEvent: InputPanelState.SENDING_WAIT_RECEIVE, scene:${scene}")
                if (TextUtils.equals(scene, ComponentScene.SCENE_MAIN_CHAT.scene)) {
                    ScreenUtil.switchScreenOn(componentContext.context as? Activity, true)
                }
            }
            else -> {
                logger.info("onPostEvent: InputPanelStateChange, scene:${scene}")
                if (TextUtils.equals(scene, ComponentScene.SCENE_MAIN_CHAT.scene)) {
                    ScreenUtil.switchScreenOn(componentContext.context as? Activity, false)
                }
            }
        }
    }

    /**
     * Closes the history drawer (and the lens when configured), then starts from an empty list: a
     * non-empty list is cleared and an empty one only stops the background animation. flashAppInfo
     * is assigned after clearMessage, which sets it to null, and the edit itself is posted.
     */
    override fun editFlashApp(flashAppInfo: FlashAppInfo, isFavorite: Boolean, params: HashMap<String, String>) {
        logger.info("editFlashApp: isFavorite $isFavorite")
        try {
            ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.closeDrawer()
            if (ConfigHelper.isDirestStopEye()) {
                ServiceLoader.findService(ChatBackgroundControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.directStopLens()
            }
        } catch (e: Exception) {
            logger.error("editShareFlashApp, closeDrawer error: ${e.message}")
        }
        pendingReshowCreateGuide = false
        val currentListSize = luiList.section.size
        if (currentListSize > 0) {
            logger.info("editFlashApp, current list not empty size: $currentListSize")
            clearMessage()
        } else {
            componentContext.findService(ChatBackgroundControl::class)?.stopAnimation()
        }
        this.flashAppInfo = flashAppInfo.flashAppInfoPB
        UiHandler.post(ListComponentFlashAppRunnable(this, flashAppInfo, isFavorite, params))
    }

    /**
     * Clears nothing here: on an empty list only the background animation stops, before
     * ListUpdateTask is posted.
     */
    override fun editFlashAppInFrCard(flashAppInfo: FlashAppInfoVOPB, overActivity: Boolean, params: HashMap<String, String>) {
        logger.info("editFlashAppInFrCard: flashAppInfo $flashAppInfo overActivity $overActivity")
        if (luiList.section.size == 0) {
            logger.info("editFlashAppInFrCard, current list empty size is 0")
            componentContext.findService(ChatBackgroundControl::class)?.stopAnimation()
        }
        UiHandler.post(ListUpdateTask(this, flashAppInfo, overActivity))
    }

    /**
     * Resets the layout height to MATCH_PARENT only when it differs, avoiding an extra layout
     * request.
     */
    fun ensureListMatchParent() {
        val currentView = view ?: return
        val params = currentView.layoutParams ?: return
        if (params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            currentView.layoutParams = params
        }
    }

    /**
     * Follow mode takes on the list's real position, and suppression is lowered.
     */
    fun finishBottomCorrection() {
        isScrollToBottom = recyclerView.isAtBottom
        suppressFollowModeChange = false
    }

    /**
     * Missing fields become empty strings; the share panel needs the view's context to be an
     * AppCompatActivity.
     */
    override fun flashAppShare(flashAppInfo: FlashAppInfoVOPB, map: HashMap<String, String>) {
        val spmInfoMap: MutableMap<String, String> = HashMap()
        spmInfoMap["instanceId"] = flashAppInfo.instanceId ?: ""
        spmInfoMap["appName"] = flashAppInfo.appName ?: ""
        spmInfoMap["coverImageUrl"] = flashAppInfo.coverImage?.imageUrl ?: ""
        spmInfoMap["appDesc"] = flashAppInfo.appDesc ?: ""
        spmInfoMap["nickname"] = flashAppInfo.originAuthor?.nickName ?: ""
        spmInfoMap["avatarUrl"] = flashAppInfo.originAuthor?.avatar ?: ""
        spmInfoMap["alipayUserId"] = flashAppInfo.originAuthor?.alipayUserId ?: ""
        spmInfoMap["isFlashApp"] = "true"
        spmInfoMap["spmInfo"] = buildFlashAppShareSpmInfo(flashAppInfo, map)
        SharePanelFacade.showSharePanel(
            view?.context as AppCompatActivity,
            null,
            spmInfoMap,
            null,
            LeopardShareOriginal.FLASH_APP_MY_CREATIVE,
            LeopardShareFrom.MAIN,
            LeopardShareFormat.APP,
            null
        )
    }

    // 取两者中的较大值作为列表基准高度
    fun getListBaselineHeight(): Int {
        // Example: listBlockHeight 1800 and a pure height of 1900 give 1900.
        val pureListBlockHeight = this.pureListBlockHeight
        return if (listBlockHeight > pureListBlockHeight) listBlockHeight else pureListBlockHeight
    }
    private lateinit var mainChatListAutoResizeEnabledLazy: Lazy<Boolean>
    private lateinit var enableReuseFlashAppWebViewLazy: Lazy<Boolean>

    /**
     * 判断该 sessionId 的首屏恢复是否已被 fastRestore 消费；
     * 若是，则清空标记并清除该会话的待恢复状态。
     *
     * @return true 表示需要跳过本次恢复逻辑；false 表示继续正常恢复。
     */
    fun handleAlreadyConsumedThemeRestore(sessionId: String): Boolean {
        if (themeRestoreConsumedSessionId != sessionId) {
            return false
        }

        logger.info("restoreSessionAfterRecreate skip, already consumed by fastRestore, sessionId=$sessionId")
        // Consumed only once, so the next restore for this id runs normally.
        themeRestoreConsumedSessionId = null
        clearPendingRestoreForConsumedSession(sessionId)
        return true
    }

    /**
     * 主链路自适应高度：处理 LuiList 的测量请求。
     *
     * 开关打开时保持容器 match_parent，并安排一次自适应高度同步。
     */
    @Suppress("unused")
    fun handleAutoResizeHeightRequest(): Boolean {
        if (!mainChatListAutoResizeEnabled) return false
        ensureListMatchParent()
        scheduleAutoResizeSync()
        return true
    }

    /**
     * 主链路自适应高度（恢复场景）。
     *
     * 与 [handleAutoResizeHeightRequest] 一致，另外在 keepBottom 为 true 时于布局后保持到底。
     */
    @Suppress("unused")
    fun handleAutoResizeHeightRestore(keepBottom: Boolean): Boolean {
        if (!mainChatListAutoResizeEnabled) return false
        ensureListMatchParent()
        scheduleAutoResizeSync()
        if (keepBottom) {
            keepBottomAfterLayout()
        }
        return true
    }

    /**
     * 主链路自适应高度（输入面板高度变化）。
     *
     * 与 [handleAutoResizeHeightRequest] 一致；若调整前列表在底部，则于布局后保持到底。
     */
    @Suppress("unused")
    fun handleAutoResizeInputPanelHeight(): Boolean {
        if (!mainChatListAutoResizeEnabled) return false
        val wasAtBottom = isScrollToBottom
        ensureListMatchParent()
        scheduleAutoResizeSync()
        if (wasAtBottom) {
            keepBottomAfterLayout()
        }
        return true
    }

    /**
     * 刷新最新的历史记录
     */
    open fun freshHistory() {
        // The pull-to-refresh path: queries the current session from HistoryDataManager's chat
        // time, and the results come back through onHistoryResult.
        val chatTime = HistoryDataManager.chatTime
        logger.info("onRefresh chatTime: $chatTime")
        historyController()?.queryHistoryChatRecord(chatService.sessionId, chatTime)
    }

    override fun getConversationService(): ConversationService {
        return chatService
    }

    // 以最后一个可复制的条目为准
    fun getCopyString(sectionId: String): Spannable? {
        val section = this.listContainer.getSectionById(sectionId) ?: return null
        var spannable: Spannable? = null
        section.items.forEach {
            when (it) {
                is ChatTextListItem -> {
                    val copyText = it.getCopyText()
                    // A ChatTextListItem whose copy text is not a Spannable sets the result back
                    // to null, even if an earlier item had one.
                    spannable = (copyText as Any?) as? Spannable
                }

                is HtmlItem -> {
                    spannable = Spannable.Factory().newSpannable(it.getCopyText())
                }
            }
        }
        return spannable
    }

    /**
     * Throws until onViewCreated has created the manager.
     */
    override fun getCreativeManager(): ChatListCreativeManager {
        return this.chatListCreativeManager!!
    }

    override fun getListUnitView() = listUnitView

    val luiList: LuiList @JvmName("luiList") get() = getLuiList()

    override fun getLuiList(): LuiList {
        return listContainer
    }

    /**
     * This is the last adapter index; an empty adapter gives -1.
     */
    fun getRecycleviewItemCount(): Int {
        return recyclerView.adapter!!.itemCount - 1
    }

    open fun getRefreshLayout(): RefreshableViewLayout {
        return refreshableViewLayout
    }

    override fun getRefreshableViewLayout(): RefreshableViewLayout {
        return refreshableViewLayout
    }

    override fun getRootView(): View? {
        return view?.rootView
    }

    override val scene: String
        get() = componentContext.scene.name

    /**
     * JvmName keeps Java callers on sessionId(), separate from getSessionId().
     */
    val sessionId: String @JvmName("sessionId") get() = getSessionId()
    override fun getSessionId(): String {
        return chatService.sessionId
    }

    /**
     * Open so a subclass can choose another sync option; it is read when the chat service is
     * built.
     */
    open fun getSyncOption(): SyncOption {
        return ChatSyncOptionFactory.getMainSyncOptionImpl(scene)
    }

    /**
     * 获取打字预览锚点的 id：
     * 从末尾往前取第一个不是 typing_preview 的 section，返回其 id；没有时返回空串。
     */
    fun getTypingPreviewAnchorQueryId(): String {
        val section = listContainer.section.lastOrNull { !TextUtils.equals(it.id, "typing_preview") }
        return section?.id ?: ""
    }

    
    /**
     * Legacy resize after the input panel moved by diffHeight; the section minimum drops by the
     * panel height. In follow mode the view first shrinks by diffHeight (1900 - 300 = 1600) and
     * may post a bottom scroll. Then, with no keyboard, it is set again to listBlockHeight -
     * inputPanelMoveHeight, and that value stays. Outside follow mode without a keyboard, the same
     * block-minus-panel height applies with the base arrow margin.
     */
    fun handleLegacyInputPanelHeightChange(diffHeight: Int) {
        sectionItemViewDelegate?.minimumHeight = sectionInitMiniHeight - inputPanelMoveHeight
        if (isScrollToBottom) {
            logger.info("kestrel222 高度变化 & 滚动 ${listUnitView.height}  " + diffHeight)
            setViewHeight(listUnitView.height - diffHeight)
            if (ConfigHelper.inputPanelHeightChangeScrollBottom()) {
                recyclerView.post(ListIdleTask(this))
            }
        }
        if (isScrollToBottom || isKeyboardShown) {
            if (isScrollToBottom && !isKeyboardShown) {
                setViewHeight(listBlockHeight - inputPanelMoveHeight)
                arrowMarginBottomHeight = DisplayUtils.dpToPx(12f) + inputPanelMoveHeight
            } else {
                arrowMarginBottomHeight =
                    DisplayUtils.dpToPx(12f) + inputPanelMoveHeight + keyboardHeight
            }
        } else {
            logger.info("kestrel222 高度变化 listBlockHeight=$listBlockHeight inputPanelMoveHeight=$inputPanelMoveHeight")
            setViewHeight(listBlockHeight - inputPanelMoveHeight)
            arrowMarginBottomHeight = DisplayUtils.dpToPx(12f)
        }
    }

    /**
     * Results are routed to the creative manager when thumbnails are off or the source is fast
     * research. Otherwise the edited image goes to the input panel. An empty edited path also
     * falls back to the creative manager.
     */
    fun handleListGraffitiResult(data: Intent?) {
        val resultMap = GraffitiPreviewParams.readResultMap(data)
        val source = GraffitiPreviewParams.parseInt(resultMap["source"], GraffitiSource.CHAT_ENTRY.value)
        if (!shouldRewriteListGraffitiToInput(source)) {
            chatListCreativeManager?.handleGraffitiResult(data)
            return
        }
        val editedPath = resultMap["imagePath"].orEmpty()
        val originImageUrl = resultMap["originImageUrl"].orEmpty()
        val layerPath = resultMap["layerPath"].orEmpty()
        if (editedPath.isEmpty()) {
            logger.error("ImageThumbExp: list_graffiti_rewrite editedPath empty, fallback handleGraffitiResult")
            chatListCreativeManager?.handleGraffitiResult(data)
            return
        }
        val inputPanelControl = componentContext.findService(InputPanelControl::class) as InputPanelControl?
        inputPanelControl?.onGraffitiResultFromUploadPanel(editedPath, originImageUrl, layerPath)
        logger.info("ImageThumbExp: list_graffiti_rewrite_to_input source=$source editedPath=$editedPath")
    }



    /**
     * Allows only one retry: scroll the last position into view, then schedule one correction that
     * may not retry. Without a layout manager, without items or without the retry allowance,
     * suppression is lowered and follow mode is set from the real position.
     */
    fun handleMissingBottomAnchor(
        layoutManager: LinearLayoutManager?,
        lastPosition: Int,
        allowRetry: Boolean
    ) {
        if (layoutManager != null && lastPosition >= 0 && allowRetry) {
            layoutManager.scrollToPosition(lastPosition)
            scheduleBottomCorrectionRetry()
            return
        }
        suppressFollowModeChange = false
        isScrollToBottom = recyclerView.isAtBottom()
        logger.warn("handleMissingBottomAnchor last item unavailable, position=$lastPosition")
    }

    /**
     * Returns false only when queryText is empty. A startNewChat value other than "false",
     * including a missing one, clears a non-empty list. The message carries the query text and an
     * optional inputType, and the query params with the bind hint go into grpcParams.
     * ListMessageTask sends it 64 ms later, after the 50 ms ListRelayoutTask.
     */
    @Throws(JSONException::class)
    override fun handleQuery(bundle: Bundle): Boolean {
        val query = bundle.getString("queryText") ?: ""
        if (TextUtils.isEmpty(query)) {
            logger.error("handleQuery, queryText is empty")
            return false
        }
        
        logger.info("handleQuery, queryText: $query")
        
        // 关闭侧边栏
        try {
            ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)?.closeDrawer()
            (componentContext.findService(com.pelrilia.leopard.chat.light.ChatBackgroundControl::class) as com.pelrilia.leopard.chat.light.ChatBackgroundControl?)?.directStopLens()
        } catch (e: Exception) {
            logger.error("handleQuery, closeDrawer error: ${e.message}")
        }

        val startNewChat = bundle.getString("startNewChat") ?: ""
        logger.info("handleQuery: queryText $query, startNewChat: $startNewChat")

        // 如果目前的消息列表非空且需要开启新会话，清空当前的消息列表
        if (luiList.section.size > 0 && startNewChat != "false") {
            logger.info("editShareFlashApp, current list not empty size: ${luiList.section.size}")
            clearMessage()
        } else {
            (componentContext.findService(com.pelrilia.leopard.chat.light.ChatBackgroundControl::class) as com.pelrilia.leopard.chat.light.ChatBackgroundControl?)?.updateUserClick(true)
            (componentContext.findService(com.pelrilia.leopard.chat.light.ChatBackgroundControl::class) as com.pelrilia.leopard.chat.light.ChatBackgroundControl?)?.innerStopAnimation()
        }
        UiHandler.postDelayed(ListRelayoutTask(), 50)
        
        val userMessage = MessageFactory.createMessage().apply {
            this.createTime = ServerTimeUtils.getCurrentServerTime()
            this.contents.add(TextContent().apply {
                this.text = query
                (bundle.getString("inputType") ?: "").let {
                    if (it.isNotEmpty()) {
                        this.inputType = it
                    }
                }
            })
        }

        // Build the query params, attach the Alipay bind hint and put them into the message's grpc params.
        val queryResultForGrpc = RewardPasswordHelper.buildQueryResultFromJson(
            bundle.getString("queryParams"),
            userMessage.queryId,
            sessionId
        )
        val queryResultWithAlipayBindHint = AlipayBindQueryHintHelper
            .attachQueryHint(
                queryResultForGrpc,
                bundle.getString("lp_alipay_bind_query_hint_template"),
                userMessage.queryId,
                sessionId
            )
        RewardPasswordHelper.putQueryParams(userMessage.grpcParams as MutableMap<String, Any?>, queryResultWithAlipayBindHint)

        UiHandler.postDelayed(ListMessageTask(this, userMessage), 64)
        return true
    }

    /**
     * Checks the adapter's flat data for any FooterListItem; a non-MultiTypeAdapter adapter gives
     * false.
     */
    override fun hasFooter(): Boolean {
        val adapter = recyclerView.adapter
        val data = (adapter as? MultiTypeAdapter)?.data
        val hasFooter = data?.any { it is FooterListItem } ?: false
        logger.info("hasFooter: $hasFooter")
        return hasFooter
    }

    /**
     * Stops the guide from being shown again, and hides it through CreateAppMessenger.
     */
    fun hideCreateAppGuideForSend() {
        disableCreateAppGuide()
        (componentContext.findService(CreateAppMessenger::class) as CreateAppMessenger?)?.hideCreateAppGuide()
    }

    /**
     * Failures while hiding the loading indicator are only logged.
     */
    fun hideLoading() {
        logger.info("hideLoading")
        try {
            loading?.hideLoading()
        } catch (e: Throwable) {
            logger.error("hideLoading: exception:${e.message}", e)
        }
    }

    fun hideUnsafePopView() {
        unsafePopview?.dismiss()
    }
    /**
     * Caches the first non-null lookup; while the lookup returns null, each call tries again.
     */
    fun historyController(): ChatHistoryController? {
        if (chatHistoryController != null) {
            return chatHistoryController
        }
        chatHistoryController =
            ServiceLoader.findService(ChatHistoryController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        return chatHistoryController
    }

    private var initBackgroundObserver: InitBackgroundObserver? = null

    /**
     * Replaces any earlier observer, so only one is registered with the process lifecycle.
     */
    fun initBackground() {
        initBackgroundObserver?.let { ProcessLifeCycleOwner.get().removeObserver(it) }
        initBackgroundObserver = InitBackgroundObserver(this).also {
            ProcessLifeCycleOwner.get().addObserver(it)
        }
    }

    /**
     * A second setup of the chat service after initListBlockView: a fresh service replaces the one
     * built there, and its listeners are attached again.
     */
    fun initController(view: View) {
        creativeChatService()
        ChatSyncRepository.registerSyncRepository(scene, chatService.syncOption)
        configChatService()
        inputPanelControl =
                componentContext.findService(InputPanelControl::class) as InputPanelControl?
    }

    /**
     * Open. It registers on KeyboardWatcher.instance, and onDestroy unregisters the same listener.
     */
    open fun initKeyboardWatcher(view: View) {
        listener = InitKeyboardWatcherListener(this)
        KeyboardWatcher.instance.register(listener)
    }

    private class InitKeyboardWatcherListener(private val component: ListComponent) : KeyboardWatcher.KeyboardStateListener {
        override fun onKeyboardStateChanged(isClose: Boolean) {}
        /**
         * KeyboardWatcher reports bounds; the height passed on is the root view height minus the
         * bottom value. Example: root 2400 and bottom 1500 give 900.
         */
        override fun onKeyboardOpened(top: Int, bottom: Int, params: HashMap<String, Any>?) =
            onKeyboardShowNotAdjust(component.listUnitView.rootView.height - bottom)
        override fun onKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>?) =
            onKeyboardHideNotAdjust(component.listUnitView.rootView.height - bottom)
        override fun onKeyboardProgress(visible: Boolean, keyboardHeight: Int, progress: Float, isUserClose: Boolean) {}
        override fun onKeyboardWindowInsetsState(isShow: Boolean, height: Int, params: HashMap<String, Any>?) {}
        /**
         * Ignored while the list view is hidden. With the legacy scroll switch, follow mode is
         * forced on; otherwise a first keyboard show while the list is away from the bottom turns
         * follow mode off. The list then scrolls down and the guide is told. The height becomes
         * listBlockHeight - inputPanelMoveHeight, and the arrow margin becomes keyboard + panel +
         * 12 dp.
         */
        override fun onKeyboardShowNotAdjust(height: Int) {
            if (component.view?.visibility != View.VISIBLE) {
                component.logger.info("KeyboardWatcher ${component.scene} listener, listPageHide")
                return
            }
            component.executeTPBPerf(ConfigHelper.alwaysCompatForTPBSwitch())
            component.logger.info("KeyboardWatcher ${component.scene} listener, onKeyboardShowNotAdjust, height: $height")
            val legacyScrollBottom = ConfigHelper.inputPanelHeightChangeScrollBottom()
            component.recyclerView.adapter
                ?.takeIf { it.itemCount > 0 }
                ?.also {
                    if (legacyScrollBottom) {
                        component.suppressFollowModeChange = true
                        component.markFollowMode(true)
                    } else if (!(component.isKeyboardShown || component.recyclerView.isAtBottom())) {
                        component.suppressFollowModeChange = false
                        component.markFollowMode(false)
                    }
                }
            component.scrollToBottom()
            (component.componentContext.findService(
                com.pelrilia.leopard.chat.guide.GuideMessenger::class
            ) as com.pelrilia.leopard.chat.guide.GuideMessenger?)?.handleKeyboardShown()
            component.isKeyboardShown = true
            component.setViewHeight(component.listBlockHeight - component.inputPanelMoveHeight)
            component.logger.info("kestrel222 KeyboardWatcher listUnitView.height=${component.listUnitView.height} inputPanelHeight $height")
            component.keyboardHeight = height
            component.arrowMarginBottomHeight =
                height + component.inputPanelMoveHeight + DisplayUtils.dpToPx(12f)
        }

        /**
         * Scrolls back only in follow mode without the legacy switch, then notifies the guide and
         * handle messengers. With a moved panel, the height and margin are recomputed from it;
         * otherwise the margin takes the configured reset value when that value is non-zero.
         */
        override fun onKeyboardHideNotAdjust(height: Int) {
            if (component.view?.visibility != View.VISIBLE) {
                component.logger.info("KeyboardWatcher ${component.scene} listener, listPageHide")
                return
            }
            component.executeTPBPerf(ConfigHelper.alwaysCompatForTPBSwitch())
            component.logger.info("KeyboardWatcher ${component.scene} listener, onKeyboardHideNotAdjust, height: $height")
            val legacyScrollBottom = ConfigHelper.inputPanelHeightChangeScrollBottom()
            component.recyclerView.adapter
                ?.takeIf { it.itemCount > 0 }
                ?.also {
                    if (component.isScrollToBottom
                        && !legacyScrollBottom
                    ) {
                        component.scrollToBottom()
                    }
                }

            (component.componentContext.findService(
                com.pelrilia.leopard.chat.guide.GuideMessenger::class
            ) as com.pelrilia.leopard.chat.guide.GuideMessenger?)?.handleKeyboardHidden()
            (component.componentContext.findService(
                com.pelrilia.leopard.chat.handle.HandleMessenger::class
            ) as com.pelrilia.leopard.chat.handle.HandleMessenger?)?.handleKeyboardHidden()
            component.isKeyboardShown = false
            if (component.inputPanelMoveHeight > 0) {
                component.setViewHeight(component.listBlockHeight - component.inputPanelMoveHeight)
                component.logger.info("kestrel222 KeyboardWatcher listUnitView.height=${component.listUnitView.height} inputPanelMoveHeight ${component.inputPanelMoveHeight}")
                component.arrowMarginBottomHeight = DisplayUtils.dpToPx(12f) + component.inputPanelMoveHeight
            } else if (ConfigHelper.hideKeyboardResetArrowBottomHeight() != 0) {
                component.arrowMarginBottomHeight =
                    ConfigHelper.hideKeyboardResetArrowBottomHeight()
            }
        }

        /**
         * Only LIST_TOP_CLICK with the keyboard shown does anything: the input panel goes to rest
         * and the list scrolls down.
         */
        override fun onKeyboardChange(position: Position, height: Int, inputPanel: EditText?) {
            if (component.view?.visibility != View.VISIBLE) {
                component.logger.info("KeyboardWatcher ${component.scene} listener, listPageHide")
                return
            }
            component.executeTPBPerf(ConfigHelper.alwaysCompatForTPBSwitch())
            component.logger.info(
                "KeyboardWatcher ${component.scene} listener, onCommonChange, height: $height, position is $position"
            )
            when (position) {
                Position.LIST_TOP_CLICK -> {
                    if (component.isKeyboardShown) {
                        component.inputPanelControl?.changeInputPanelStateToRest()
                        component.scrollToBottom()
                        component.logger.info("kestrel222 KeyboardWatcher handleLoseFocus")
                    }
                }

                else -> {}
            }
        }
    }

    override fun layoutResource() = R.layout.biz_block_list

    /**
     * Builds the list. It records the visible frame and posts the measurement, then binds and
     * configures the RecyclerView and replaces the container. The item delegate registry is built
     * only once; after that the chat service is created and the touch, scroll and layout listeners
     * are installed.
     */
    fun initListBlockView(contentView: View) {
        val rootView =
            (contentView.context as Activity).findViewById<View>(android.R.id.content)
        val decorRect = Rect()
        rootView.getWindowVisibleDisplayFrame(decorRect)
        // The frame is taken now, but the measuring runnable is posted so it runs once contentView
        // has a size.
        contentView.post(ListComponentRectRunnable(this, contentView, decorRect))

        recyclerView = contentView.findViewById<View>(R.id.rv_list) as GestureControlRecyclerView
        captureBaseRecyclerPadding()
        // Subclass hook; the padding has already been captured when it runs.
        afterRecyclerViewBind()

        val chatStreamRecyclerView: GestureControlRecyclerView = recyclerView
        chatStreamRecyclerView.setListComponent(this)
        tvList = contentView.findViewById<View>(R.id.tv_list)
        if (componentContext.scene.name == ComponentScene.SCENE_LENS.scene) {
            tvList.visibility = View.GONE
        }
        refreshableViewLayout = contentView.findViewById(R.id.rl_layout)
        refreshableViewLayout.setOnRefreshListener(object : RefreshableViewLayout.PullToRefreshListener {
        override fun onTouch() {}
        override fun onRefresh() {
            // canScrollVertically(-1) is true when the list is not at its top. In that case
            // refreshing just ends and any new batch is appended (there is none here); at the top,
            // history is requested.
            if (recyclerView.canScrollVertically(-1)) {
                refreshableViewLayout.finishRefreshing()
                fetchNewChatItem()?.apply {
                    items?.let { addAtLast(it, resetCreated = created) }
                }
            } else {
                fetchHistoryChatItem().apply { items?.let { addAtFirst(it) } }
                logger.info("Recycle view can scroll vertically")
            }
        }
        })
        setFreshStyleLoading(true)

        val chatStreamRecyclerView2: GestureControlRecyclerView = recyclerView
        // Vertical LinearLayoutManager; captureVisibleAnchor and the bottom correction cast to
        // LinearLayoutManager and depend on it.
        val layoutManager = LinearLayoutManager(contentView.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        chatStreamRecyclerView2.layoutManager = layoutManager
        // True for scenes not named "chat"; it is passed to the HTML delegate as whether HTML
        // transfer is available.
        val isNotChatScene =
            !TextUtils.equals(componentContext.scene.name, "chat")
        recyclerView.setRecyclerListener(recyclerListener)

        // 释放旧的列表容器
        if (this::listContainer.isInitialized) {
            (listContainer as LuiRecyclerViewContainer?)?.destroy()
        }
        listContainer = LuiRecyclerViewContainer().also { container ->
            container.attachView(recyclerView)
            container.isMainScene(scene == ComponentScene.SCENE_MAIN_CHAT.scene)
            // Built only the first time; later containers reuse the same delegate with all its
            // registrations.
            if (sectionItemViewDelegate == null) {
                val delegate = createSectionItemViewDelegate()
                delegate.apply {
                    val availableHtmlTransferByChat = isNotChatScene
                    register(HistoryDividerItem::class.java, HistoryDividerItemViewDelegate())
                    register(FlashAppHistoryDividerItem::class.java, FlashAppHistoryDividerItemViewDelegate())
                    register(AICreateDividerItem::class.java, AIItemViewDelegate(this@ListComponent))
                    register(UserTextItem::class.java, UserTextItemViewDelegate(this@ListComponent))
                    register(UserImageItem::class.java, UserImageItemViewDelegate(this@ListComponent))
                    register(ChatListCreativeImageItem::class.java, ChatListCreativeImageViewDelegate(this@ListComponent))
                    register(ChatListCreativeMultiImageItem::class.java, ChatListCreativeMultiImageViewDelegate(this@ListComponent))
                    register(ChatListCreativeVideoItem::class.java, ChatListCreativeVideoViewDelegate(this@ListComponent))
                    register(ChatListCreativeMusicItem::class.java, ChatListCreativeMusicDelegate(this@ListComponent))
                    register(ChatListCreateWorldItem::class.java, ChatListCreateWorldViewDelegate(this@ListComponent))
                    register(CreativeInteractiveItem::class.java, ChatListCreativeInteractiveViewDelegate(this@ListComponent))
                    register(LoadingItem::class.java, LoadingItemViewDelegate(this@ListComponent))
                    register(ThinkTextListItem::class.java, ThinkItemViewDelegate(this@ListComponent))
                    register(ChatTextListItem::class.java, ChatListTextItemViewDelegate(this@ListComponent))
                    register(FooterListItem::class.java, FooterItemViewDelegate(this@ListComponent))
                    register(FlashAppFooterItem::class.java, FlashAppFooterViewDelegate(this@ListComponent))
                    register(NormalListItem::class.java, NormalListItemDelegate(this@ListComponent))
                    register(NormalTextListItem::class.java, NormalTextListItemDelegate(this@ListComponent))
                    register(HtmlItem::class.java, createHtmlItemViewDelegate(availableHtmlTransferByChat))
                    register(SuggestedQuestionItem::class.java, SuggestedQuestionItemViewDelegate(this@ListComponent))
                    register(LbsItem::class.java, LbsItemViewDelegate(this@ListComponent))
                }
                // Posted so it runs after the RecyclerView's current layout work.
                recyclerView.post(ListComponentRunnable(this@ListComponent))
                sectionItemViewDelegate = delegate
            }
            container.registerItemView(DefaultSection::class.java, sectionItemViewDelegate!!)
        }

        val chatStreamRecyclerView3: GestureControlRecyclerView = recyclerView
        chatStreamRecyclerView3.addOnScrollStateListener(object :
            GestureControlRecyclerView.OnScrollStateListener {
            override fun onScrollToBottom() {}
            override fun onScrollToTop() {}
            override fun awayFromBottom() {}
            // Starting a drag notifies the RecyclerView and closes an open keyboard.
            override fun onStateChanged(newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    recyclerView.onScroll()
                    if (inputPanelControl?.isKeyboardVisible() == true) {
                        inputPanelControl?.hideKeyboard()
                    }
                }
            }

            override fun onScroll(dx: Int, dy: Int) {
            }
        })

        itemRenderNotifyManager = ItemRenderManager(recyclerView)

        creativeChatService()
        ChatSyncRepository.registerSyncRepository(scene, chatService.getSyncOption())
        configChatService()
        historyController()
        inputPanelControl = componentContext.findService(InputPanelControl::class)

        recyclerView.addOnLayoutChangeListener(ListLayoutChangeListener(this))
        recyclerView.setSwipeListener(ListSwipeDetectListener())
        // A touch-down while the keyboard is visible is consumed: the panel goes to its bottom
        // state and the keyboard hides, so that first tap never reaches the items.
        recyclerView?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val action = e.action
                if (action == MotionEvent.ACTION_DOWN && inputPanelControl?.isKeyboardVisible() == true) {
                    inputPanelControl?.let { control ->
                        control.switchToBottomInputPanel(null)
                        control.hideKeyboard()
                    }
                    return true
                }
                return false
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // When the list is at the bottom, or no listener is set, a visible floating view
                // hides 1 s later.
                if ((resetButtonListener == null || resetButtonListener?.isScrollBottom() == true)
                    && floatingView != null
                    && floatingView?.visibility == View.VISIBLE
                ) {
                    UiHandler.postDelayed(Runnable {
                        floatingView?.visibility = View.GONE
                    }, 1000L)
                }
            }
        })
        val isUserVisibWebView = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean(ConfigConst.LP_AUDIO_USER_VISIBLE_WEBVIEW, false)
        // The global-layout WebView visibility listener is added only when
        // LP_AUDIO_USER_VISIBLE_WEBVIEW is on (default off).
        if (isUserVisibWebView) {
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                ListGlobalLayoutListener(this)
            )
        }
    }

    fun isActiveFlashAppWebViewAttached(
        queryId: String,
        webView: StreamWebView
    ): Boolean {
        return htmlItemViewDelegate?.isActiveFlashAppWebViewAttached(queryId, webView) == true
    }

    /**
     * On API 30 and above, IME visibility comes from the root window insets, and is false when
     * there are none. Earlier versions treat more than 100 dp of hidden content area as a
     * keyboard. Example at density 3: root 2400 and visible 1500 leave 900, which is over 300, so
     * the keyboard counts as visible.
     */
    fun isImeActuallyVisible(view: View): Boolean {
        if (Build.VERSION.SDK_INT >= 30) {
            val insets = view.rootWindowInsets ?: return false
            return InsetsVisibilityCompat.isVisible(
                insets,
                ImeInsetsTypeCompat.getImeType()
            )
        }
        val activity = view.context as? Activity ?: return false
        val rootView = activity.findViewById<View>(android.R.id.content) ?: return false
        val visibleFrame = Rect()
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val visibleHeight = visibleFrame.bottom - visibleFrame.top
        // 内容区被遮挡超过 100dp 视为键盘弹出
        return rootView.height - visibleHeight > 100.dp2px()
    }

    /**
     * On an empty list, every query counts as the last one.
     */
    fun isLastQuery(queryId: String): Boolean {
        return if (listContainer.section.isNotEmpty()) {
            TextUtils.equals(queryId, listContainer.section.last().id)
        } else {
            true
        }
    }

    /**
     * True when either ThemeSwitchHelper or MainActivity has this session pending.
     */
    fun isPendingThemeRestoreSession(sessionId: String?): Boolean {
        val currentActivity = (componentContext.context as? MainActivity)
        val pendingRestoreSessionId = currentActivity?.pendingRestoreSessionId
        val pendingThemeRestoreSessionId = ThemeSwitchHelper.getPendingRestoreSessionId()
        return pendingThemeRestoreSessionId == sessionId || pendingRestoreSessionId == sessionId
    }

    /**
     * True in every scene except app wall and AIGC creative.
     */
    fun isPinTopScene(): Boolean {
        val currentScene = scene
        return currentScene != ComponentScene.SCENE_APP_WALL.scene && currentScene != ComponentScene.SCENE_AIGC_CREATIVE.scene
    }

    /**
     * Results that are not merges always require a session match; merge results follow
     * LP_HISTORY_RPC_SESSIONID_FILTER (default true).
     */
    fun isRPCSessionIdNeedMatch(isMerge: Boolean): Boolean {
        if (!isMerge) {
            logger.info("isRPCSessionIdNeedMatch: isMerge is false")
            return true
        }
        return ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_HISTORY_RPC_SESSIONID_FILTER", true).also {
                logger.info("isRPCSessionIdNeedMatch: $it")
            }
    }

    /**
     * Ready when either height is unknown (0 or less) or the layout already reaches the baseline.
     * Example: baseline 1900 with layout 1500 is not ready, while MATCH_PARENT (-1) is ready.
     */
    fun isSessionHeightReadyForPayEvent() : Boolean {
        val baseListHeight = getListBaselineHeight()
        val realListHeight = view?.layoutParams?.height ?: 0
        return baseListHeight <= 0 ||
            realListHeight <= 0 ||
            realListHeight >= baseListHeight
    }

    /**
     * Posts ListResetTask on the view; without a view nothing happens.
     */
    fun keepBottomAfterLayout() {
        view?.post(ListResetTask(this))
    }

    /**
     * Stores the panel's full height, while the legacy handler receives moveHeight as the change.
     */
    override fun moveViewHeightChanged(fullHeight: Int, moveHeight: Int) {
        inputPanelMoveHeight = fullHeight
        if (handleAutoResizeInputPanelHeight()) {
            return
        }
        handleLegacyInputPanelHeightChange(moveHeight)
    }

    /**
     * Sends gratify_pay_expired to the query's active WebView once the keyboard is closed and the
     * height is at its baseline. While either is not the case and retryCount is below 10, it
     * re-posts itself after 80 ms, so it waits at most 10 times (about 800 ms) before sending
     * anyway. Readiness is read before the height restore, so a call that restores still waits one
     * round.
     */
    fun notifyGratifyCardExpired(queryId: String, retryCount: Int = 0) {
        val currentKeyboardBottom = KeyboardWatcherController.getInstance().viewMoveHeight
        val keyboardClosed = KeyboardWatcher.getInstance().keyboardClosed
        val currentHeight = view?.layoutParams?.height ?: 0
        val targetHeight = getListBaselineHeight()
        val sessionHeightReady = isSessionHeightReadyForPayEvent()

        // 支付事件下发前校准会话容器高度基准。
        if (keyboardClosed && currentKeyboardBottom == 0 && !sessionHeightReady) {
            restoreSessionHeightBeforePayEvent("gratify_pay_expired")
        }

        val shouldDelayForKeyboard = !keyboardClosed || currentKeyboardBottom > 0 || !sessionHeightReady
        if (shouldDelayForKeyboard && retryCount < 10) {
            logger.info(
                "notifyGratifyCardExpired delay for keyboard settling, " +
                    "queryId=$queryId, retryCount=$retryCount, keyboardClosed=$keyboardClosed, viewMoveHeight=$currentKeyboardBottom, " +
                    "sessionLayoutHeight=$currentHeight, targetHeight=$targetHeight, sessionHeightReady=$sessionHeightReady, " +
                    "listBlockHeight=$listBlockHeight, pureListBlockHeight=$pureListBlockHeight"
            )
            view?.postDelayed(ListTitleIndexTask(this, queryId, retryCount), 80)
            return
        }

        logger.info(
            "notifyGratifyCardExpired: queryId=$queryId, event=gratify_pay_expired, retryCount=$retryCount, " +
                "keyboardClosed=$keyboardClosed, viewMoveHeight=$currentKeyboardBottom, sessionLayoutHeight=$currentHeight, " +
                "targetHeight=$targetHeight, sessionHeightReady=$sessionHeightReady, listBlockHeight=$listBlockHeight, " +
                "pureListBlockHeight=$pureListBlockHeight"
        )
        val data = com.alibaba.fastjson.JSONObject()
        data.put("queryId", queryId)
        data.put("status", "expired")
        htmlItemViewDelegate?.postMessageToActiveWebView(queryId, "gratify_pay_expired", data)
    }

    fun notifyPreviousGratifyCardExpiredOnNewQuery(previousQueryId: String?, newQueryId: String) {
        // Requires a previous id that differs from the new one, and the new query's section must
        // already be the last one.
        if (previousQueryId.isNullOrEmpty() || newQueryId.isEmpty() || TextUtils.equals(previousQueryId, newQueryId)) {
            logger.info("notifyPreviousGratifyCardExpiredOnNewQuery ignore, previousQueryId=$previousQueryId, newQueryId=$newQueryId")
            return
        }
        val currentLastQueryId = listContainer.section.lastOrNull()?.id
        if (!TextUtils.equals(currentLastQueryId, newQueryId)) {
            logger.info(
                "notifyPreviousGratifyCardExpiredOnNewQuery skip, previousQueryId=$previousQueryId, newQueryId=$newQueryId, currentLastQueryId=$currentLastQueryId"
            )
            return
        }
        logger.info("notifyPreviousGratifyCardExpiredOnNewQuery success, previousQueryId=$previousQueryId, newQueryId=$newQueryId")
        notifyGratifyCardExpired(previousQueryId)
    }

    /**
     * For the last query it acts once per query id: it checks the history session, fires the
     * render listener and stops a showing background. For any older query, that query's gratify
     * card is reported as expired.
     */
    open fun notifyRenderComplete(queryId: String) {
        val isLastQuery = this.isLastQuery(queryId)
        logger.info("notifyRenderComplete: $queryId isLastQuery: $isLastQuery")
        if (isLastQuery) {
            if (lastNotifyVibrateQuery.isEmpty() || (lastNotifyVibrateQuery.isNotEmpty() && !TextUtils.equals(lastNotifyVibrateQuery, queryId))) {
                logger.info("notifyRenderComplete: $queryId to input panel")
                lastNotifyVibrateQuery = queryId
                historyController()?.let {
                    it.checkHistoryChatSession(chatService.sessionId)
                }
                onItemRenderListener.onLastItemRenderComplete(queryId)
                val backgroundControl = componentContext.findService(ChatBackgroundControl::class)
                if (backgroundControl != null && backgroundControl.isBgShowing) {
                    logger.info("notifyRenderComplete: stop background animation after history render")
                    backgroundControl.stopAnimation()
                }
            }
        } else {
            notifyGratifyCardExpired(queryId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        logger.info("onActivityResult: requestCode=$requestCode, resultCode=$resultCode")
        // Only a successful result (-1 is RESULT_OK) for request 8193 that carries data is
        // handled.
        if (requestCode == 8193 && resultCode == -1 && data != null) {
            if (isGraffitiFromUploadPanel) {
                isGraffitiFromUploadPanel = false
                val resultMap = GraffitiPreviewParams.readResultMap(data)
                val editedPath = resultMap["imagePath"] ?: ""
                val originImageUrl = resultMap["originImageUrl"] ?: ""
                val layerPath = resultMap["layerPath"] ?: ""
                if (editedPath.isNotEmpty()) {
                    val inputPanelControl = componentContext.findService(InputPanelControl::class)
                    inputPanelControl?.onGraffitiResultFromUploadPanel(editedPath, originImageUrl, layerPath)
                }
                logger.info("ImageThumbExp: graffiti_result_to_panel editedPath=$editedPath originImageUrl=$originImageUrl layerPath=$layerPath")
            } else {
                handleListGraffitiResult(data)
            }
        }
    }

    /**
     * Only a width change counts. Then all rows rebind, and a height change dy sets
     * listBlockHeight to view height + dy and moves the section minimum by the same dy. Example: a
     * 1900 view on a screen shrinking from 2400 to 2200 gives listBlockHeight 1700.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        if (DisplayUtils.getRealScreenWidth(componentContext.context as Activity) != currentScreenWidth) {
            recyclerView?.adapter?.notifyDataSetChanged()

            screenDy = DisplayUtils.getRealScreenHeight(componentContext.context as Activity) - currentScreenHeight
            currentScreenHeight = DisplayUtils.getRealScreenHeight(componentContext.context as Activity)
            currentScreenWidth = DisplayUtils.getRealScreenWidth(componentContext.context as Activity)

            if (screenDy != 0) {
                listBlockHeight = view!!.height + screenDy
                setViewHeight(listBlockInitHeight)

                currentScreenHeight = DisplayUtils.getRealScreenHeight(componentContext.context as Activity)

                sectionItemViewDelegate?.setMinimumHeight((recyclerView!!.height - recyclerView!!.paddingBottom) + screenDy)
            }
        }
    }

    override fun onCreateView(parent: View): View {
        logger.info("[HomeGuideCardDiagnose] event=cmp_onCreateView_start component=ListComponent")
        return super.onCreateView(parent)
    }

    /**
     * Marks the component destroyed, then cancels pending layout work, the keyboard listener, the
     * typing preview timer and the background observer. After that it releases preload, WebViews,
     * the favorite and modify listeners, music sessions and the consumed restore id.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        if (::recyclerView.isInitialized) {
            recyclerView.removeCallbacks(autoResizeSyncRunnable)
            removePendingBottomCorrection()
        }
        if (::listener.isInitialized) {
            KeyboardWatcher.getInstance().unregister(listener)
        }
        cancelTypingPreviewTimeout()
        initBackgroundObserver?.let {
            ProcessLifeCycleOwner.get().removeObserver(it)
            initBackgroundObserver = null
        }
        release("list_component_destroy")
        webViewManager.release()
        AppWallFavoriteHelper.removeListener(this)
        // 移除 FlashAppModifyEvent 事件监听
        FlashAppModifyEventHelper.removeService(this)
        // 释放音乐会话管理器
        StreamMusicSessionManager.releaseAll()
        themeRestoreConsumedSessionId = null
    }

    /**
     * Empty ids or urls are ignored. Each HtmlItem matched by instanceId or by its appInstanceId
     * extra gets the new cover url and size; errors are only logged.
     */
    override fun onFlashAppCoverModify(instanceId: String, newImageUrl: String, width: Int, height: Int) {
        logger.info("onFlashAppCoverModify, instanceId=$instanceId, newImageUrl=$newImageUrl, width=$width, height=$height")
        if (TextUtils.isEmpty(instanceId) || TextUtils.isEmpty(newImageUrl)) {
            logger.info("onFlashAppCoverModify, instanceId or newImageUrl empty, skip")
            return
        }
        try {
            for (section in listContainer.section) {
                for (item in section.items) {
                    if (item is HtmlItem
                        && (item.instanceId == instanceId || ExtInfoHelper.findFlashAppExtInfo(item, "appInstanceId") == instanceId)
                    ) {
                        // instanceId 匹配时同步更新封面
                        ExtInfoHelper.updateFlashAppExtInfo(item, "artifactCoverImage", newImageUrl)
                        ExtInfoHelper.updateFlashAppExtInfo(item, "artifactCoverImageWidth", width.toString())
                        ExtInfoHelper.updateFlashAppExtInfo(item, "artifactCoverImageHeight", height.toString())
                        section.updateItem(item)
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("onFlashAppCoverModify error, instanceId=$instanceId", e)
        }
    }

    /**
     * Updates every matching HtmlItem and the global favorite cache; one instance can match items
     * in several sections.
     */
    override fun onFlashAppFavoriteStatusChange(instanceId: String, isFavorite: Boolean) {
        logger.info("onFlashAppFavoriteStatusChange: instanceId = $instanceId, appFavorited = $isFavorite")
        try {
            for (section in listContainer.section) {
                for (node in section.items) {

                    if (node is HtmlItem) {
                        //通过instanceId或appInstanceId进行判断
                        if (node.instanceId == instanceId || ExtInfoHelper.findFlashAppExtInfo(node, "appInstanceId") == instanceId) {
                            logger.info("onFlashAppFavoriteStatusChange: instanceId:" + instanceId + "  item is HtmlItem do onFlashAppFavoriteStatusChange")
                            node.isAppFavorite = isFavorite
                            // 同步全局收藏缓存
                            AppWallFavoriteCache.updateStatus(instanceId, isFavorite)
                            section.updateItem(node)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("onFlashAppFavoriteStatusChange: instanceId:" + instanceId + ", exception:" + e.message, e)
        }
    }

    /**
     * Renames every matching HtmlItem; empty ids or names are ignored.
     */
    override fun onFlashAppNameModify(instanceId: String, newAppName: String) {
        logger.info("onFlashAppNameModify, instanceId=$instanceId, newAppName=$newAppName")
        if (TextUtils.isEmpty(instanceId) || TextUtils.isEmpty(newAppName)) {
            logger.info("onFlashAppNameModify, instanceId or newAppName empty, skip")
            return
        }
        try {
            for (section in listContainer.section) {
                for (item in section.items) {
                    if (item is HtmlItem
                        && (item.instanceId == instanceId || ExtInfoHelper.findFlashAppExtInfo(item, "appInstanceId") == instanceId)
                    ) {
                        item.artifactName = newAppName
                        section.updateItem(item)
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("onFlashAppNameModify error, instanceId=$instanceId", e)
        }
    }

    /**
     * isSyncKeepSession is true only for the first page of a session being restored after a
     * recreate or pending a theme restore. It goes into RecordLoadAction, which becomes the
     * completion callback.
     */
    override fun onHistoryResult(data: ChatRecordQueryResultPB?, firstPage: Boolean, sessionId: String, isMerge: Boolean, dataRenderCompleteCall: () -> Unit) {
        
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(
                data, java.lang.Boolean.valueOf(firstPage), sessionId, java.lang.Boolean.valueOf(isMerge),
                dataRenderCompleteCall,
                ChatRecordQueryResultPB::class.java, java.lang.Boolean.TYPE, String::class.java, java.lang.Boolean.TYPE, Function0::class.java, Void.TYPE,
            ), this, changeQuickRedirect, "216")
            if (proxy.isSupported) return
        }
        logger.info("onHistoryResult: firstPage: $firstPage, sessionId: $sessionId, isMerge: $isMerge")
        val isSyncKeepSession = firstPage &&
            (restoringSessionAfterRecreate == sessionId || isPendingThemeRestoreSession(sessionId))
        
        val realRunnable = RecordLoadAction(isSyncKeepSession, this, sessionId, data, isMerge, dataRenderCompleteCall)
        realOnHistoryResult(data, firstPage, sessionId, isMerge, realRunnable as () -> Unit)
    }

    override fun onPause() {
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(this, changeQuickRedirect, "220", Void.TYPE)
            if (proxy.isSupported) return
        }
        super.onPause()
        // Applies the panel-reduced height on pause, then pauses the WebViews.
        setViewHeight(listBlockHeight - inputPanelMoveHeight)
        webViewManager.onPause()
    }

    override fun onPostEvent(event: ComponentEvent) {
        
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(event, this, changeQuickRedirect, "221", ComponentEvent::class.java, Void.TYPE)
            if (proxy.isSupported) return
        }
        // An input focus event takes focus away from the reused WebViews.
        if (event is InputFocus) {
            webViewManager.clearFocus()
        }
        if (event is InputPanelStateChange) {
            // LP_ASR_KEEP_ALIVE_ENABLE (default true) keeps the screen on in more states; when it
            // is off, only SENDING_WAIT_RECEIVE keeps the screen on.
            if (
                ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_ASR_KEEP_ALIVE_ENABLE", true)
            ) {
                doAsrKeepAlive(event)
            } else {
                
                when (event.state) {
                    InputPanelState.SENDING_WAIT_RECEIVE -> {
                        logger.info("onPostEvent: InputPanelState.SENDING_WAIT_RECEIVE, scene:${scene}")
                        // 发送问题后屏幕常亮
                        if (TextUtils.equals(scene, ComponentScene.SCENE_MAIN_CHAT.scene)) {
                            ScreenUtil.switchScreenOn(componentContext.context as? Activity, true)
                        }
                    }
                    else -> {
                        logger.info("onPostEvent: InputPanelStateChange, scene:${scene}")
                        // 屏幕不常亮了
                        if (TextUtils.equals(scene, ComponentScene.SCENE_MAIN_CHAT.scene)) {
                            ScreenUtil.switchScreenOn(componentContext.context as? Activity, false)
                        }
                    }
                }
            }
        }
        if (event is InputPanelMainChatChange) {
            // Active only while ConfigHelper.clickQueryBackMainChatMode() is off. Example: a 400
            // px panel view at density 3, minus 48 and 156, leaves 196, so the section minimum
            // becomes sectionInitMiniHeight - 196.
            if (!ConfigHelper.clickQueryBackMainChatMode()) {
                
                when (event.getState()) {
                    InputPanelModel.DEFAULT -> {
                        logger.info("onPostEvent: InputPanelMainChatChange, sectionInitMiniHeight:$sectionInitMiniHeight")
                        sectionItemViewDelegate?.setMinimumHeight(sectionInitMiniHeight)
                    }
                    else -> {
                        event.getView()?.let {
                            logger.info("onPostEvent: InputPanelMainChatChange, sectionInitMiniHeight:$sectionInitMiniHeight, event.view.height:${it.height}")
                            sectionItemViewDelegate?.setMinimumHeight(sectionInitMiniHeight-(it.height-16.dp2px()-52.dp2px()))
                        }
                    }
                }
            }
        }
        if (event is OpenGraffitiFromUploadPanelEvent) {
            openGraffitiFromUploadPanel(event)
        }
    }

    override fun onQueryFinished(queryId: String, sessionId: String) {
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(queryId, sessionId, String::class.java, String::class.java, Void.TYPE), this, changeQuickRedirect, "222")
            if (proxy.isSupported) return
        }
        streamWebViewPreloadCoordinator?.onQueryFinished(queryId, sessionId)
    }

    /**
     * Order: correct a stale keyboard flag, schedule the blank check, restore a recreated session
     * and optionally re-measure. Then resume location and WebViews, clear the blur unless the
     * second popup shows, handle account changes, and finally reset or restore the list display.
     */
    override fun onResume() {
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(this, changeQuickRedirect, "223", Void.TYPE)
            if (proxy.isSupported) return
        }
        super.onResume()
        reconcileKeyboardStateOnResume()
        scheduleDeferredBlankCheck()
        restoreSessionAfterRecreate()
        if (ConfigHelper.changeModeUpdateListHeightSwitch()) {
            val listHeightRunnable = HandleOnResumeTask(this)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(listHeightRunnable)
            listUnitView.post(listHeightRunnable)
        }
        LbsHelper.onResume()
        webViewManager.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !(SecondInterPopupInstance.getInstance(
                    componentContext.context).isShowing())) {
            view?.rootView?.let { rootView ->
                ViewRenderEffects.applyRenderEffect(rootView, null)
            }
        }
        val userId = AccountManagerService.getAlipayUserId()
        // A resume with an empty recorded uid only records the user and skips the
        // account-change handling below.
        if (currentUid.length == 0) {
            currentUid = userId
            BindAlipayAccountChangeGuard.clearIfExpired()
        } else if (!TextUtils.equals(userId, currentUid)) {
            // A bind is considered only when the new uid is non-empty; otherwise the guard is not
            // consulted.
            val isBindAccountChanged = userId.isNotEmpty() && consumeBindAlipayAccountChange()
            currentUid = userId
            
            try {
                // A uid change from binding keeps the list and skips the background and history
                // refresh. Any other change clears a non-empty list and restarts the background
                // and the history list.
                if (!isBindAccountChanged && listContainer.section.isNotEmpty()) {
                    clearMessage()
                }
                if (isBindAccountChanged) {
                    logger.info("skip chat background animation for bind alipay account change")
                    logger.info("skip refreshHistoryList for bind alipay account change")
                } else {
                    componentContext.findService(ChatBackgroundControl::class)?.directStopLens()
                    componentContext.findService(ChatBackgroundControl::class)?.startAnimation(false)
                    historyController()?.refreshHistoryList()
                }
                inputPanelControl?.let {
                    it.onChangedAccount(currentUid)
                }
            } catch (e: Exception) {
                logger.error("onResume error: ${e.message}", e)
            }
        }
        // Without a stop, a settled list gets ResumeListDisplayTask. After a stop,
        // ResumeListScrollTask runs and the keyboard and panel state reset.
        if (!hasStop && inputPanelMoveHeight == 0 && !isKeyboardShown) {
            view?.let {
                val resumeRunnable = ResumeListDisplayTask(this)
                DexAOPEntry.java_lang_Runnable_newInstance_Created(resumeRunnable)
                it.post(resumeRunnable)
            }
        }
        if (hasStop) {
            view?.let {
                val restoreRunnable = ResumeListScrollTask(this)
                DexAOPEntry.java_lang_Runnable_newInstance_Created(restoreRunnable)
                it.post(restoreRunnable)
            }
            isKeyboardShown = false
            inputPanelMoveHeight = 0
            hasStop = false
        }
    }

    /**
     * Posts ListComponentRunnable2 on the RecyclerView; isSmooth is only logged.
     */
    override fun onScroolToBottom(isSmooth: Boolean) {
        
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(java.lang.Boolean.valueOf(isSmooth), this, changeQuickRedirect, "228", java.lang.Boolean.TYPE, Void.TYPE)
            if (proxy.isSupported) return
        }
        
        logger.info("onScroolToBottom: $isSmooth")
        recyclerView?.let {
            val scrollRunnable = ListComponentRunnable2(this)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(scrollRunnable)
            it.post(scrollRunnable)
        }
    }

    override fun onStart() {
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(this, changeQuickRedirect, "230", Void.TYPE)
            if (proxy.isSupported) return
        }
        super.onStart()
    }

    override fun onStop() {
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(this, changeQuickRedirect, "231", Void.TYPE)
            if (proxy.isSupported) return
        }

        super.onStop()
        // Read and cleared by the next onResume.
        hasStop = true
    }

    /**
     * Setup order matters. listUnitView and the preload coordinator come first, then
     * initListBlockView, initController and the keyboard watcher. Sync, the creative manager,
     * listeners, background, the config flag, a posted ListRefreshTask2 and the broadcast
     * subscriptions follow.
     */
    override fun onViewCreated(view: View) {
        
        var changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(view, this, changeQuickRedirect, "232", View::class.java, Void.TYPE)
            if (proxy.isSupported) return
        }
        logger.info("[HomeGuideCardDiagnose] event=cmp_onViewCreated_start component=ListComponent")
        super.onViewCreated(view)
        arrowMarginBottomHeight = DisplayUtils.dpToPx(12.0f)
        listUnitView = view
        val viewGroup = view as? ViewGroup
        streamWebViewPreloadCoordinator = viewGroup?.let {
            ChatStreamWebViewPreloadCoordinator(view.context, it)
        }
        initListBlockView(view)
        initController(view)
        initKeyboardWatcher(view.findViewById(R.id.fl_list_block_all_view))

        ChatSyncRepository.initSync()
        ChatSyncRepository.registerSync("CHAT-LLM-LEOPARD", null)
        ChatSyncRepository.registerSync("CHAT-LLM-DEVICE-NEW", null)
        ChatSyncRepository.registerSync("MSG-BOX-LEOPARD", MessageHelper.getMsgBoxSyncCallback())
        LbsHelper.initLbsRequest()
        chatListCreativeManager = ChatListCreativeManager(this)
        AppWallFavoriteHelper.addListener(this)
        FlashAppModifyEventHelper.addService(this)

        initBackground()
        flashAppQueryNewChat = ConfigHelper.isFlashAppQueryNewChat(ConfigChangeHandler(this))
        // getView() of the component, not the parameter
        this.view?.let {
            val postCreatedRunnable = ListRefreshTask2(this)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(postCreatedRunnable)
            it.post(postCreatedRunnable)
        }

        // 监听登录广播
        LocalBroadcastHelper.subscribe(this, LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS, ViewCreatedIntentFunction(this) as (Intent) -> Unit)
        LocalBroadcastHelper.subscribe(this, "com.alipay.security.logout", DispatchViewCreatedIntentFunction(this) as (Intent) -> Unit)
        LocalBroadcastHelper.subscribe(this, bindAlipayStartedAction, HandleViewCreatedFunction(this) as (Intent) -> Unit)
        LocalBroadcastHelper.subscribe(this, "com.smart.assistant.changeAlipaySuccess", ListIntentFunction(this) as (Intent) -> Unit)
    }

    fun onVisibilityChanged(visible: Boolean) {
        val recyclerView = this.recyclerView ?: return
        // Walks the inner view pool of each bound section row, pausing or resuming its HTML
        // WebViews and posting a visibility message to each page.
        if (recyclerView.childCount == 0) {
            return
        }

        for (i in 0 until recyclerView.childCount) {
            val view = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))

            val viewHolder = view as? SectionItemViewDelegate.ViewHolder ?: continue
            viewHolder.viewPool.viewHolders
                .filterIsInstance<HtmlItemViewDelegate.ViewHolder>()
                .forEach {
                    val bridgeDispatcher: BridgeDispatcher = it.webView.bridgeDispatcher
                    if (visible) {
                        it.webView.onResume()
                        bridgeDispatcher.resume()
                        bridgeDispatcher.onVisibleToUser(true)
                        val params = JSONObject()
                        params["visibilityState"] = "visible"
                        val messagePosterPlugin =
                            bridgeDispatcher.findPlugin(MessagePosterPlugin::class)
                        messagePosterPlugin?.postMessage("CandyJar.WebContainer.VisibilityChange", params)
                    } else {
                        it.webView.onPause()
                        bridgeDispatcher.pause()
                        bridgeDispatcher.onVisibleToUser(false)
                        val params = JSONObject()
                        params["visibilityState"] = "hidden"
                        val messagePosterPlugin =
                            bridgeDispatcher.findPlugin(MessagePosterPlugin::class)
                        messagePosterPlugin?.postMessage("CandyJar.WebContainer.VisibilityChange", params)
                    }
                }
        }
    }

    /**
     * 处理 OpenGraffitiFromUploadPanelEvent 事件，打开涂鸦功能。
     * 通过 PhotoHelper.previewPhotoForGraffitiResult 启动。
     */
    fun openGraffitiFromUploadPanel(event: OpenGraffitiFromUploadPanelEvent) {
        // Needs the lifecycle owner to be a Fragment; otherwise nothing opens. The flag set before
        // launch tells onActivityResult to send the result to the input panel.
        val component = (componentContext.lifecycleOwner as? Fragment) ?: return
        val imageInfo = ImageInfo().apply {
            imageUrl = event.imageUrl
            imagePathString = event.imagePath
            imageCloudId = event.imageCloudId // 云端 FileId
            queryId = event.queryId        // 请求 ID
        }
        val images = arrayListOf(imageInfo)

        val extParams = GraffitiPreviewParams.buildLaunchMap(
            openSaveToDB = true,
            openEdit = true,
            pageCode = "upload_panel_graffiti",
            currentIndex = 0,
            sourceType = GraffitiSource.CHAT_ENTRY.value,
            isNeedScreenShot = false,
        ).apply {
            put("hideToolbarDownload", "true")
            put("autoEnterGraffiti", "true")
        }
        isGraffitiFromUploadPanel = true
        PhotoHelper.previewPhotoForGraffitiResult(
            images, 0, component,
            null, null, "", extParams
        )
        logger.info("ImageThumbExp: openGraffitiFromUploadPanel launched")
    }

    fun operateFooter(sessionId: String, queryId: String) {
        // Moves the session to the head of history at the current server time.
        historyController()?.moveToHead(sessionId, ServerTimeUtils.getCurrentServerTime())
    }

    /**
     * Sends a "completed" CombineOperator payload to the last adapter item, so only that row
     * updates.
     */
    override fun preSendMessage() {
        if (recyclerView != null && recyclerView?.adapter != null) {
            recyclerView!!.adapter!!.notifyItemChanged(
                recyclerView!!.adapter!!.itemCount - 1,
                CombineOperator(null, "completed")
            )
        }
    }

    override fun prepare(queryId: String, sessionId: String, scene: String) {
        streamWebViewPreloadCoordinator?.prepare(queryId, sessionId, scene)
    }

    fun processMessageReceived() {
        inputPanelControl?.onSwitchInputState(MainChatEvent.MessageReceived)
    }

    /**
     * Searches the ThinkTextListItems of the query's section for a reference with exactly this
     * url. The first such item with an empty list ends the search with null.
     */
    override fun queryRefData(
        queryId: String,
        url: String
    ): GRPCRefData? {
        if (queryId.isNullOrEmpty() || url.isNullOrEmpty()) {
            logger.info("queryRefData: queryId or url is empty")
            return null
        }
        val section = listContainer.getSectionById(queryId)
        if (section == null || section.items.isEmpty()) {
            logger.info("queryRefData: section is null or items empty, queryId: $queryId")
            return null
        }
        for (item in section.items) {
            if (item !is ThinkTextListItem) {
                continue
            }
            val list = item.ref?.list
            if (list.isNullOrEmpty()) {
                logger.info("queryRefData: list is empty")
                break
            }
            for (data in list) {
                if (data.url == url) {
                    return data
                }
            }
        }
        return null
    }

    /**
     * 引用图片，并上报来源点击
     */
    override fun quoteImage(
        refChatContent: String,
        queryId: String,
        fileId: String
    ) {
        // traceId comes from the last HtmlItem or creative item in the section. The quote message
        // is sent 300 ms later, while the source click is reported now.
        val chatMessage = chatListCreativeManager?.createQuoteImageMessage(refChatContent, queryId, fileId)
        val section = listContainer.getSectionById(queryId)
        // 取最后一个可用条目的 traceId
        var traceId = ""
        if (section != null) {
            for (item in section.items) {
                if (item is HtmlItem) {
                    traceId = item.traceId
                    continue
                }
                if (item is ChatListCreativeBaseItem) {
                    traceId = item.traceId
                }
            }
        }
        UiHandler.postDelayed(QuoteImageMessageTask(this, chatMessage), 300L)
        PerfMonitorParamsHelper.getInstance().querySourceClick(queryId, traceId,"ImageDetailFollowUp")
    }

    /**
     * Applies a history page: it resets refresh state, handles empty results, clears the list when
     * the page belongs to another session, then appends. Every path calls dataRenderCompleteCall,
     * either directly or through the append callback.
     */
    fun realOnHistoryResult(
        data: ChatRecordQueryResultPB?,
        firstPage: Boolean,
        sessionId: String,
        isMerge: Boolean,
        dataRenderCompleteCall: () -> Unit
    ) {
        firstHistoryPage = firstPage
        if (firstPage) {
            refreshableViewLayout.resetLastUpdateTime()
        }

        refreshableViewLayout.finishRefreshing()

        // With no data, history starts for the session with an empty query id and pulling is
        // enabled.
        if (data == null) {
            chatService.startHistory(sessionId, "")
            refreshableViewLayout.ableToPull = true
            logger.info("onHistoryResult: data is null")
            dataRenderCompleteCall()
            return
        }
        // An empty chat list or a result code other than 200 only completes the call; pulling
        // stays as it was.
        if (data.chatList.isEmpty() || data.resultCode != 200) {
            logger.info("onHistoryResult: data is null or chatList is empty or resultCode != 200")
            dataRenderCompleteCall()
            return
        }
        logger.info("onHistoryResult: canToPull true")
        HistoryDataManager.updateLuiList(listContainer)
        componentContext.findService(TitleController::class)?.isFirstChat(false)
        try {
            // When matching is required, a non-empty list whose server session differs is cleared
            // first. firstHistoryPage is set again afterwards because clearMessage resets it.
            if (listContainer.section.isNotEmpty()
                && isRPCSessionIdNeedMatch(isMerge)
                && chatService.sessionId.isNotEmpty()
                && chatService.sessionId != data.chatList.first().sessionId
            ) {
                logger.info("onHistoryResult: clearMessage")
                inputPanelControl?.onSwitchInputState(MainChatEvent.MessageReceived)
                clearMessage()
                firstHistoryPage = firstPage
            }
            lastHistoryData = data.chatList.last()
            if (listContainer.section.isEmpty()) {
                tvList.visibility = View.GONE
            }
            chatService.startHistory(data.chatList.first().sessionId, data.chatList.first().queryId)
            historyController()?.lastChatSessionId(data.chatList.first().sessionId)

            // A first page arriving into an empty list stacks from the end, so the newest items
            // show at the bottom.
            if (firstPage && listContainer.section.isEmpty()) {
                recyclerView?.toggleStackFromEnd(true)
            }
            HistoryDataManager.appendHistoryDataInUIThread(
                recyclerView,
                scene,
                data,
                firstPage,
                isMerge,
                ListComponentStringFunction(this, dataRenderCompleteCall) as (String) -> Unit
            )
        } catch (e: Throwable) {
            // Errors are logged and the call still completes, so whoever waits on it is not left
            // waiting.
            logger.error("onHistoryResult: error: ${e.message}")
            dataRenderCompleteCall()
        }

        refreshableViewLayout.ableToPull = true
    }

    /**
     * 重新计算列表高度：将视图高度设为 MATCH_PARENT，并在下一次 post 回调中重新计算。
     */
    fun recalculateListHeight() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "255",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Without a view nothing is scheduled.
        val view = view ?: return
        val lp = view.getLayoutParams()
        if (lp != null && lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.setLayoutParams(lp)
        }
        val updateRunnable = ListComponentUpdateRunnable(this)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(updateRunnable)
        view.post(updateRunnable)
    }

    /**
     * Resume 时校验键盘实际可见性，键盘已不可见时重置 isKeyboardShown。
     */
    fun reconcileKeyboardStateOnResume() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "257",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (isKeyboardShown) {
            val view = view ?: return
            // Only ever corrects true to false; a false flag is never set to true here.
            if (!isImeActuallyVisible(view)) {
                isKeyboardShown = false
            }
        }
    }

    /**
     * Recovers the repository's section for the query into the list and fills the message's
     * reference into user text items that have none. It then posts ListComponentDelayTask after 32
     * ms and moves the session to the head of history.
     */
    override fun recoveryFromQuery(message: Message) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                message,
                this,
                ListComponent.changeQuickRedirect,
                "258",
                Message::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        logger.info("recoveryFromQuery: $message")
        val section = chatService.getChatConversationRepository()?.recoverySection(message.queryId)
        chatService.recoveryQuery(
            SectionHelper.convertMessage(listContainer), section
        )
        // 引用设置：将 message 的引用信息附加到恢复 Section 中尚无引用的用户文本消息
        val reference = message.getReference()
        if (reference != null && section != null) {
            for (item in section.items) {
                if (item is UserTextItem) {
                    if (item.contentQuote == null) {
                        item.contentQuote = reference
                    }
                }
            }
        }
        recyclerView?.let {
            val delayTask = ListComponentDelayTask(this)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(delayTask)
            it.postDelayed(delayTask, 32L)
        }
        historyController()?.moveToHead(message.sessionId, ServerTimeUtils.getCurrentServerTime())
        historyController()?.lastChatSessionId(message.sessionId)
    }
    /**
     * Duplicates are allowed: a listener registered twice is called twice.
     */
    override fun register(listener: ItemRenderListener) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                listener,
                this,
                ListComponent.changeQuickRedirect,
                "261",
                ItemRenderListener::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        onItemRenderListeners.add(listener)
    }
    
    override fun registerViewDelegate(
        clazz: Class<*>,
        delegate: ItemViewDelegate<*, *>
    ) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    clazz,
                    delegate,
                    Class::class.java,
                    ItemViewDelegate::class.java,
                    Void.TYPE
                ),
                this,
                ListComponent.changeQuickRedirect,
                "262"
            ).isSupported
        ) {
            return
        }
        // Registers on the shared section delegate, so every container created later uses it too.
        sectionItemViewDelegate?.register(clazz, delegate)
    }
    
    override fun release(reason: String) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                reason,
                this,
                ListComponent.changeQuickRedirect,
                "263",
                String::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Without a coordinator there is nothing to release.
        val coordinator = streamWebViewPreloadCoordinator ?: return
        coordinator.release(reason)
    }
    
    /**
     * 在 RecyclerView 下一次 post 回调中放开跟随模式抑制。
     */
    fun releaseFollowModeSuppressionAfterLayout() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "264",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val clearRunnable = ListClearRunnable(this)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(clearRunnable)
        recyclerView.post(clearRunnable)
    }

    /**
     * Skipped for an empty list. Otherwise ListComponentDispatchRunnable is posted, and
     * ListRefreshTask follows 100 ms later.
     */
    override fun reloadPage() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "266",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        logger.info("reloadPage")
        if (listContainer.section.isEmpty()) {
            logger.info("reloadPage: luiList is empty")
            return
        }
        val dispatchRunnable = ListComponentDispatchRunnable(this)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(dispatchRunnable)
        recyclerView.post(dispatchRunnable)

        val refreshTask = ListRefreshTask(this)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(refreshTask)
        recyclerView.postDelayed(refreshTask, 100L)
    }
    /**
     * The listener is removed only from an observer that is still alive, and the retry runnable is
     * removed from the RecyclerView. All three fields are null afterwards.
     */
    fun removePendingBottomCorrection() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "269",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val observer = pendingBottomCorrectionObserver
        val listener = pendingBottomCorrectionListener
        if (observer != null && observer.isAlive && listener != null) {
            observer.removeOnPreDrawListener(listener)
        }
        pendingBottomCorrectionObserver = null
        pendingBottomCorrectionListener = null
        val retry = pendingBottomCorrectionRetry
        if (retry != null) {
            recyclerView.removeCallbacks(retry)
        }
        pendingBottomCorrectionRetry = null
    }

    /**
     * Removes the divider only when it is the only section left; otherwise it stays. The flag is
     * cleared either way, so a divider is removed at most once.
     */
    fun removeTypingPreviewAddedAIDividerIfNeeded() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "270",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (!typingPreviewAddedAIDivider) {
            return
        }
        val sections = listContainer.section
        val firstSection = sections.firstOrNull()
        if (sections.size == 1 && firstSection != null && SectionHelper.isAIDivider(firstSection)) {
            listContainer.removeSection(firstSection)
            logger.info("removeTypingPreviewAddedAIDividerIfNeeded: removed temporary AI divider")
        } else {
            logger.info("removeTypingPreviewAddedAIDividerIfNeeded: keep AI divider, sectionSize=${sections.size} firstId=${firstSection?.getId()}")
        }
        typingPreviewAddedAIDivider = false
    }

    /**
     * sendMessage calls this when the message carries an image. It clears the preview the same way
     * the hide path does, but without background or guide handling.
     */
    fun removeTypingPreviewIfNeeded() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "271",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val previewSection = typingPreviewSection ?: return
        logger.info("removeTypingPreviewIfNeeded: removing active typing preview before sending")
        cancelTypingPreviewTimeout()
        if (isTypingPreviewInExistingSection) {
            typingPreviewItem?.let { previewSection.removeItem(it) }
            logger.info("removeTypingPreviewIfNeeded: removed typing preview item from existing section")
        } else {
            listContainer.removeSection(previewSection)
            logger.info("removeTypingPreviewIfNeeded: removed section")
            removeTypingPreviewAddedAIDividerIfNeeded()
        }
        typingPreviewSection = null
        typingPreviewItem = null
        isTypingPreviewInExistingSection = false
    }

    open fun resetCanPullFresh(can: Boolean) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                java.lang.Boolean.valueOf(can),
                this,
                ListComponent.changeQuickRedirect,
                "272",
                java.lang.Boolean.TYPE,
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        refreshableViewLayout.ableToPull = can
    }
    /**
     * Shows the guide again only when one is pending and the list is initialized and empty. Both
     * this component and the main-chat CreateAppMessenger are told.
     */
    override fun reshowCreateGuideIfNeeded() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "273",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (pendingReshowCreateGuide && this::listContainer.isInitialized && listContainer.section.isEmpty()) {
            showCreateAppGuide()
            val msg = ServiceLoader.findService(CreateAppMessenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            msg?.showCreateAppGuide()
        }
    }

    /**
     * Example: a deferred session returns 0 and is marked consumed; otherwise the delay is 5000 ms
     * with history data and 2000 ms without.
     */
    fun resolveClearDelay(
        sessionId: String?,
        hasHistoryData: Boolean
    ): Long {
        if (changeQuickRedirect != null) {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    sessionId,
                    java.lang.Boolean.valueOf(hasHistoryData),
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    java.lang.Long.TYPE
                ),
                this,
                changeQuickRedirect,
                "274"
            )
            if (proxyResult.isSupported) {
                val result = proxyResult.result
                return (result as java.lang.Long).toLong()
            }
        }
        if (sessionId != null && ThemeSwitchHelper.isDeferredSession(sessionId)) {
            themeRestoreConsumedSessionId = sessionId
            return 0L
        }
        return if (hasHistoryData) 5000L else 2000L
    }
    /**
     * Posts the restore so it runs after the current layout; the follow-mode value is read now and
     * passed along.
     */
    override fun restoreListHeightToBaseline() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "275",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val scrollToBottom = isScrollToBottom
        val recyclerView = this.recyclerView ?: return
        val restoreRunnable = RestoreListHeightTask(this, scrollToBottom)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(restoreRunnable)
        recyclerView.post(restoreRunnable)
    }

    /**
     * The pending id comes from ThemeSwitchHelper first and MainActivity second; with neither,
     * there is no restore. When the history controller exists, the session is bound and queried,
     * with no loading shown for a deferred session. Otherwise the attempt is retried on the view
     * every 200 ms.
     */
    fun restoreSessionAfterRecreate() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                this,
                changeQuickRedirect,
                "277",
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val themeSwitchHelper = ThemeSwitchHelper
        val sessionId = themeSwitchHelper.getPendingRestoreSessionId()
            ?: (componentContext.context as? MainActivity)?.pendingRestoreSessionId
            ?: return
        if (restoringSessionAfterRecreate == sessionId) {
            return
        }
        if (handleAlreadyConsumedThemeRestore(sessionId)) {
            return
        }
        val isFast = themeSwitchHelper.isDeferredSession(sessionId)
        val controller = historyController()
        if (controller != null) {
            themeSwitchHelper.bindActiveSession(sessionId, "list_restore_start:${if (themeSwitchHelper.getPendingRestoreSessionId() != null) "helper" else "activity"}")
            restoringSessionAfterRecreate = sessionId
            logger.info("restoreSessionAfterRecreate: sessionId=$sessionId isFast=$isFast")
            controller.queryHistoryChatRecord(sessionId, ServerTimeUtils.getCurrentServerTime(), true, roleOptions = null, showLoading = !isFast)
            return
        }
        view?.let {
            val retryRunnable = RestoreSessionStateTask(this)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(retryRunnable)
            it.postDelayed(retryRunnable, 200L)
        }
    }

    /**
     * Only grows the height: it returns unless both heights are positive and the layout is below
     * the baseline.
     */
    fun restoreSessionHeightBeforePayEvent(reason: String) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                reason,
                this,
                ListComponent.changeQuickRedirect,
                "279",
                String::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val targetHeight = getListBaselineHeight()
        val currentHeight = view?.layoutParams?.height ?: 0
        if (targetHeight <= 0 || currentHeight <= 0 || currentHeight >= targetHeight) {
            return
        }
        logger.info(
            "restoreSessionHeightBeforePayEvent reason=$reason currentHeight=$currentHeight targetHeight=$targetHeight " +
                 "listBlockHeight=$listBlockHeight pureListBlockHeight=$pureListBlockHeight"
        )
        setViewHeight(targetHeight)
    }

    /**
     * Does nothing for a missing anchor, for NO_POSITION (-1) or without a layout manager.
     */
    fun restoreVisibleAnchor(
        layoutManager: LinearLayoutManager?,
        anchor: VisibleAnchor?
    ) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    layoutManager,
                    anchor,
                    LinearLayoutManager::class.java,
                    VisibleAnchor::class.java,
                    Void.TYPE
                ),
                this,
                ListComponent.changeQuickRedirect,
                "280"
            ).isSupported
        ) {
            return
        }
        if (anchor == null || anchor.position == RecyclerView.NO_POSITION || layoutManager == null) {
            return
        }
        layoutManager.scrollToPositionWithOffset(anchor.position, anchor.top)
    }

    /**
     * 委托给 HtmlItemViewDelegate 归还 queryId 对应的 StreamWebView；Delegate 为空时返回 false。
     */
    fun returnActiveFlashAppWebView(queryId: String, webView: StreamWebView): Boolean {
        if (changeQuickRedirect != null) {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    queryId,
                    webView,
                    String::class.java,
                    StreamWebView::class.java,
                    java.lang.Boolean.TYPE
                ),
                this,
                ListComponent.changeQuickRedirect,
                "281"
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
        }
        return htmlItemViewDelegate?.returnActiveFlashAppWebView(queryId, webView) ?: false
    }

    /**
     * An uninitialized container counts as -1 sections, which is treated as empty.
     */
    fun revealBgIfEmptyRestore(hasHistoryData: Boolean) {
        val sections = if (this::listContainer.isInitialized) listContainer.section.size else -1
        if (hasHistoryData || sections > 0) return
        componentContext.findService(ChatBackgroundControl::class)?.startAnimation(false)
    }

    /**
     * Runs 300 ms after a resume. With no panel offset, no visible keyboard, no stop and a layout
     * height from 1 to the pure height minus 1, the view grows back to the pure height and a stale
     * keyboard flag is cleared.
     */
    fun runDeferredBlankCheck() {
        val rootView = view ?: return
        val viewHeight = rootView.layoutParams?.height ?: 0
        val blockHeight = pureListBlockHeight
        val keyboardVisible = isImeActuallyVisible(rootView)
        if (inputPanelMoveHeight == 0 && blockHeight > 0 &&
            !keyboardVisible && !hasStop &&
            viewHeight in 1 until blockHeight
        ) {
            if (isKeyboardShown) {
                isKeyboardShown = false
            }
            setViewHeight(blockHeight)
        }
    }

    /**
     * Removing before posting on the animation frame merges several requests within one frame into
     * one sync.
     */
    fun scheduleAutoResizeSync() {
        if (!mainChatListAutoResizeEnabled) {
            return
        }
        if (this::recyclerView.isInitialized) {
            recyclerView.apply {
                removeCallbacks(autoResizeSyncRunnable)
                postOnAnimation(autoResizeSyncRunnable)
            }
        }
    }

    /**
     * Replaces any pending correction. If the observer is no longer alive, suppression ends and
     * nothing is scheduled.
     */
    fun scheduleBottomCorrection(allowRetry: Boolean = true) {
        removePendingBottomCorrection()
        val viewTreeObserver = recyclerView.viewTreeObserver
        if (!viewTreeObserver.isAlive) {
            suppressFollowModeChange = false
            logger.warn("scheduleBottomCorrection observer is not alive")
            return
        }

        val listener = createBottomCorrectionListener(allowRetry)
        pendingBottomCorrectionObserver = viewTreeObserver
        pendingBottomCorrectionListener = listener
        viewTreeObserver.addOnPreDrawListener(listener)
    }

    /**
     * Runs on the next animation frame; the stored runnable lets removePendingBottomCorrection
     * cancel it.
     */
    fun scheduleBottomCorrectionRetry() {
        val runnable = Runnable {
            pendingBottomCorrectionRetry = null
            scheduleBottomCorrection(false)
        }
        pendingBottomCorrectionRetry = runnable
        recyclerView.postOnAnimation(runnable)
    }

    /**
     * No history data, a merge and a non-empty list mean a message was just sent in the live
     * session, so nothing is cleared. Otherwise the restore marker is dropped, and the pending
     * restore is cleared after resolveClearDelay, but only if the session is still the current one
     * by then.
     */
    fun scheduleClearThemeRestorePending(sessionId: String?, data: ChatRecordQueryResultPB?, isMerge: Boolean) {
        val hasHistoryData = !data?.chatList.isNullOrEmpty()
        val currentSectionCount = if (this::listContainer.isInitialized) listContainer.section.size else -1

        // 场景判定：没有历史数据、合并模式且当前列表已有数据时不处理
        val isJustSendingMessageInLiveSession = !hasHistoryData && isMerge && currentSectionCount > 0
        if (isJustSendingMessageInLiveSession) {
            return
        }
        restoringSessionAfterRecreate = null
        val clearDelayMs = resolveClearDelay(sessionId, hasHistoryData)
        view?.postDelayed(Runnable {
            if (sessionId == this.sessionId) {
                clearThemeRestorePending(sessionId, hasHistoryData)
            }
        }, clearDelayMs)
    }

    fun scheduleDeferredBlankCheck() {
        view?.postDelayed(Runnable { runDeferredBlankCheck() }, 300)
    }

    /**
     * Pinned scenes jump to the last item at the top. Without intercept the list jumps and returns
     * before the suppression release. With optimize it jumps when more than two items separate the
     * first visible item from the last (last 10, first 5), and scrolls smoothly otherwise.
     * Suppression is released 300 ms later.
     */
    fun scrollToLastAndResetIntercept(enableIntercept: Boolean, optimize: Boolean) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastPosition = layoutManager.itemCount - 1
        logger.info("lastPosition: $lastPosition, enableIntercept: $enableIntercept, optimize: $optimize")
        if (lastPosition < 0) return

        if (shouldPinSentMessageToTop()) {
            // 刚开始发消息需要top固定
            layoutManager.scrollToPositionWithOffset(lastPosition, 0)
        } else if (!enableIntercept) {
            layoutManager.scrollToPosition(lastPosition)
            return
        } else if (optimize) {
            val first = layoutManager.findFirstVisibleItemPosition()
            logger.info("firstVisibleItemPosition: $first, lastPosition: $lastPosition")
            if (lastPosition - first > 2) {
                layoutManager.scrollToPositionWithOffset(lastPosition, 0)
            } else {
                layoutManager.smoothScrollToPosition(recyclerView, null, lastPosition)
            }
        } else {
            layoutManager.smoothScrollToPosition(recyclerView, null, lastPosition)
        }

        recyclerView.postDelayed(Runnable {
            suppressFollowModeChange = false
        }, 300)
    }

    /**
     * A message carrying an image removes any typing preview first. An edit-flash-app query that
     * is not a retry gets the app quote on each text content and a queryHint. tvList is hidden and
     * the message goes on as a non-retry send.
     */
    override fun sendMessage(message: Message) {
        val contents = message.contents
        if (contents.any { it is ImageContent }) {
            removeTypingPreviewIfNeeded()
        }
        if (SectionHelper.isEditFlashAppQuery(message, listContainer, flashAppInfo, chatService)) {
            val isRetryMessage = SectionHelper.isRetryMessage(message, flashAppInfo)
            logger.info("sendMessage: isRetryMessage $isRetryMessage")
            if (!isRetryMessage) {
                val refChatContent = SectionHelper.createRefChatContent(flashAppInfo!!)
                message.contents.forEach { content ->
                    if (content is TextContent) {
                        logger.info("sendMessage, set quote: ${content.quote}")
                        content.quote = SectionHelper.createQuote(flashAppInfo!!)
                    }
                }
                logger.info("sendMessage, set grpcParams: ${message.grpcParams}")
                message.grpcParams["queryHint"] = JsonUtil.toJson(QueryHint().apply {
                    this.refChatContent = refChatContent
                })
            }
        }
        logger.info("sendMessage: ${JsonUtil.toJson(message)}")
        tvList.visibility = View.GONE
        val dataList = (recyclerView.adapter as MultiTypeAdapter).data
        logger.info("sendMessage: list size:${dataList.size}")
        sendMessageByHidedKeyboardOrFirst(message, false)
    }

    /**
     * previousLastQueryId is read before sending, so it names the prior query. A retry made of one
     * quoted creative text gains an ImageContent from the quote's first attachment. Lens scenes
     * stop before scrolling; with the keyboard shown and deferral on, the scroll is marked pending
     * instead.
     */
    fun sendMessageByHidedKeyboardOrFirst(message: Message, isRetry: Boolean) {
        listContainer.renderer?.interrupt()
        // 发送前记住上一轮 lastQueryId，用于通知其 GRATIFY_CARD 失效
        val previousLastQueryId = if (!isRetry) {
            listContainer.section.lastOrNull()?.id
        } else null
        logger.info(
            "sendMessageByHidedKeyboardOrFirst prepare expire previous gratify card, isRetry=$isRetry, " +
                "previousLastQueryId=$previousLastQueryId, newQueryId=${message.queryId}, " +
                "sectionSize=${listContainer.section.size}"
        )
        if (isRetry) {
            if (message.contents.size == 1) {
                val contentText = message.contents[0]
                if (contentText is TextContent && contentText.quote != null && chatListCreativeManager!!.isTypeCreative(contentText.quote!!.creationType) && contentText.quote!!.attachmentList.isNotEmpty()) {
                    message.contents.add(ImageContent().apply {
                        imageCloudId = (contentText.quote!!.attachmentList[0] as AttachmentVOPB).fileId
                        imagePublicUrl = (contentText.quote!!.attachmentList[0] as AttachmentVOPB).fileUrl
                    })
                }
            }
            chatService.retryMessage(message)
        } else {
            chatListCreativeManager?.sendMessage(message, chatService)
            notifyPreviousGratifyCardExpiredOnNewQuery(previousLastQueryId, message.queryId)
        }

        if (componentContext.scene.name.contains(ComponentScene.SCENE_LENS.scene)) {
            return
        }

        if (isKeyboardShown && ConfigHelper.deferScrollAfterKeyboardClose()) {
            pendingScrollAfterKeyboardClose = true
            return
        }
        afterSendMsgRvScrollBottom()
    }

    /**
     * 发送问题。
     *
     * @param query 查询
     */
    override fun sendQuery(query: String) {
        // Builds a text message in the current session. With flashAppQueryNewChat, a non-empty
        // list is cleared (or the background stopped) and the send is posted; otherwise it is sent
        // at once.
        if (TextUtils.isEmpty(query)) {
            logger.info("sendQuery: query is empty")
            return
        }
        logger.info("sendQuery: $query")
        val message = MessageFactory.createMessage()
        message.sessionId = sessionId
        val textContent = TextContent()
        textContent.text = query
        message.contents.add(textContent)
        logger.info("sendQuery, flashAppQueryNewChat: $flashAppQueryNewChat")
        if (flashAppQueryNewChat) {
            val size = luiList.section.size
            if (size > 0) {
                logger.info("sendQuery, current list not empty size: $size")
                clearMessage()
            } else {
                componentContext.findService(ChatBackgroundControl::class)?.stopAnimation()
            }
            // 等待列表清空
            UiHandler.post(Runnable { sendMessage(message) })
            return
        }
        sendMessage(message)
    }

    /**
     * A cover retry resets lastNotifyVibrateQuery, so the render of the retried query is reported
     * again.
     */
    fun sendRetryMessageWithNotifyInputBlock(message: Message) {
        logger.info("sendRetryMessageWithNotifyInputBlock: ${message.queryId}")

        componentContext.findService(InputPanelControl::class)?.onSwitchInputState(MainChatEvent.UserRetryChat)

        tvList.visibility = View.GONE
        if (message.isCoverRetry) {
            logger.info("sendRetryMessageWithNotifyInputBlock isCoverRetry true queryId:${message.queryId}")
            lastNotifyVibrateQuery = ""
        }
        sendMessageByHidedKeyboardOrFirst(message, true)
    }

    /**
     * Rebuilds the chat service around the current container and registers its sync option.
     */
    override fun setChatDataRepository(dataRepositoryClazz: KClass<out DataRepository<*>>) {
        creativeChatService()
        ChatSyncRepository.registerSyncRepository(scene, chatService.syncOption)
    }

    fun setChatListCreativeManager(chatListCreativeManager: ChatListCreativeManager?) {
        this.chatListCreativeManager = chatListCreativeManager
    }

    fun setChatListViewSnapshotHelper(chatListViewSnapshotHelper: ChatListViewSnapshotHelper?) {
        this.chatListViewSnapshotHelper = chatListViewSnapshotHelper
    }

    fun setFlashAppInfo(flashAppInfo: FlashAppInfoVOPB) {
        this.flashAppInfo = flashAppInfo
    }

    open fun setFreshStyleLoading(loading: Boolean) {
        refreshableViewLayout.setFreshStyle(loading)
    }

    fun setInputPanelControl(inputPanelControl: InputPanelControl?) {
        this.inputPanelControl = inputPanelControl
    }

    fun setItemRenderNotifyManager(itemRenderNotifyManager: ItemRenderManager?) {
        this.itemRenderNotifyManager = itemRenderNotifyManager
    }

    fun setLoading(loading: Loading?) {
        this.loading = loading
    }

    fun setSectionItemViewDelegate(sectionItemViewDelegate: SectionItemViewDelegate?) {
        this.sectionItemViewDelegate = sectionItemViewDelegate
    }

    /**
     * Blurs the root view with radius 50 on API 31 and above; onResume clears the blur when the
     * second popup is not showing.
     */
    override fun setRenderEffect() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            view?.rootView?.let { rootView ->
                val blurEffect = RenderEffect.createBlurEffect(50f, 50f, Shader.TileMode.MIRROR)
                rootView.setRenderEffect(blurEffect)
            }
        }
    }

    override fun setItemMinimumHeight(miniHeight: Int) {
        sectionItemViewDelegate?.setMinimumHeight(miniHeight)
    }

    /**
     * Results are rewritten to the input only when thumbnails are enabled and the source is not
     * fast research.
     */
    fun shouldRewriteListGraffitiToInput(source: Int): Boolean {
        return ConfigHelper.isInputImageThumbEnabled() && !(source == GraffitiSource.FAST_RESEARCH.value)
    }

    /**
     * Marks the guide pending and switches the panel to CREATE_FLASH with its hint and empty text.
     * With flashAppQueryNewChat, a non-empty list is cleared; otherwise the background stops.
     */
    override fun showCreateAppGuide() {
        logger.info("showCreateAppGuide, flashAppQueryNewChat: $flashAppQueryNewChat")
        pendingReshowCreateGuide = true
        inputPanelControl?.changeInputPanelModel(InputPanelModel.CREATE_FLASH, null)
        inputPanelControl?.setInputPanelEdittextHint(getResourceString(R.string.input_hint_default_create_flash_app))
        inputPanelControl?.setInputPanelEdittextText("")
        if (!flashAppQueryNewChat) return
        if (luiList.section.size > 0) {
            logger.info("sendQuery, current list not empty size: ${luiList.section.size}")
            clearMessage()
            return
        } else {
            val backgroundControl = componentContext.findService(ChatBackgroundControl::class)
            backgroundControl?.stopAnimation()
        }
    }

    /**
     * Creates the Loading on first use from the component's Activity; failures are only logged.
     */
    fun showLoading() {
        try {
            if (loading == null) {
                loading = Loading(componentContext.context as Activity)
            }
            loading?.showLoading()
        } catch (e: Throwable) {
            logger.error("showLoading: exception:${e.message}",e)
        }
    }

    fun showScrollIndicator() {
        val indicator = componentContext.findService(ScrollIndicator::class)
        indicator?.show()
    }

    /**
     * Builds the popup once, and only when an input panel is known; it is shown whenever it
     * exists.
     */
    fun showStatusCC() {
        var inputPanelControl = this.inputPanelControl
        if (unsafePopview == null && inputPanelControl != null) {
            unsafePopview = UnsafePopview(
                inputPanelControl,
                componentContext.context!!,
                recyclerView
            )
            unsafePopview!!.initPopup(scene)
        }
        unsafePopview?.show()
    }

    override fun stackFromEnd(fromEnd: Boolean) {
        logger.info("service call stackFromEnd: $fromEnd")
        recyclerView?.toggleStackFromEnd(fromEnd)
    }

    /**
     * Replaces each LbsItem in the last section with a LoadingItem for that section's query.
     */
    override fun startLbsLocation() {
        if (luiList.section.isEmpty()) {
            logger.info("startLbsLocation: luiList is empty")
            return
        }
        val renderSection = luiList.section.last()
        if (renderSection.items.isEmpty()) {
            logger.info("startLbsLocation: renderSection items is empty")
            return
        }
        for (item in renderSection.items) {
            if (item is LbsItem) {
                logger.info("startLbsLocation: lbsItem is not null")
                renderSection.removeItem(item)
                val loadingItem = LoadingItem()
                loadingItem.queryId = renderSection.id
                renderSection.pushItem(loadingItem)
            }
        }
    }

    override fun stopScroll() {
        recyclerView?.stopScroll()
    }

    /**
     * The bottom avoidance equals the input panel's overlap only while the keyboard is shown in
     * follow mode; in every other case it is removed (0).
     */
    fun syncAutoResizeLayout() {
        if (!mainChatListAutoResizeEnabled || !::recyclerView.isInitialized) {
            return
        }
        ensureListMatchParent()
        val targetBottom = if (isKeyboardShown && isScrollToBottom) {
            calculateInputPanelTranslationAvoidance()
        } else {
            0
        }
        applyKeyboardAvoidance(targetBottom)
    }

    /**
     * Same as syncSectionMinimumHeight, but only while auto-resize is on.
     */
    fun syncAutoResizeSectionHeight() {
        if (!mainChatListAutoResizeEnabled) {
            return
        }
        syncSectionMinimumHeight()
    }

    /**
     * Renders a synced message's section only when it belongs to the current session, has a query
     * id and is not already in the list.
     */
    override fun syncRenderMessage(message: Message?, section: MiddleSection) {
        if (message == null) {
            logger.info("syncRenderMessage skipped, message is null")
            return
        }
        if (!TextUtils.equals(message.sessionId, sessionId)) {
            logger.info("syncRenderMessage skipped, sessionId not match")
            return
        }
        val queryId = message.queryId
        if (queryId.isNullOrBlank()) {
            logger.info("syncRenderMessage skipped, queryId is blank")
            return
        }
        if (listContainer.getSectionById(queryId) != null) {
            logger.info("syncRenderMessage skipped, section already rendered for queryId=$queryId")
            return
        }
        logger.info("syncRenderMessage, render section for queryId=$queryId, items=${section.items.size}")
        (chatService as? ChatConversationService)?.updateMessage(message)
        (chatService as? ChatConversationService)?.processLuiList(section)
    }

    /**
     * Subclass hook: returning true makes layout changes resync the section minimum height even
     * with auto-resize off.
     */
    open fun shouldSyncSectionMinimumHeightOnLayout(): Boolean = false

    /**
     * 以列表可见高度（去掉底部 padding）作为 section 的最小高度，仅在高度变化时同步。
     */
    fun syncSectionMinimumHeight() {
        if (::recyclerView.isInitialized) {
            // Negative values clamp to 0, and 0 is never pushed.
            val height = (recyclerView.height - recyclerView.paddingBottom).coerceAtLeast(0)
            if (height > 0 && height != sectionInitMiniHeight) {
                sectionInitMiniHeight = height
                sectionItemViewDelegate?.setMinimumHeight(height)
            }
        }
    }

    override fun updateModelOption(model: String?, useDeepSeek: Boolean?, useNetSearch: Boolean?) {
        chatService.updateModelOption(model, useDeepSeek, useNetSearch)
    }

    /**
     * statusCC 状态更新直接落到本轨会话层。
     */
    override fun updateStatusCC(statusCC: Boolean) {
        chatService.updateStatusCC(statusCC)
    }

    /**
     * The last section with the id gives the adapter position. When none is found (-1), no view
     * holder exists and no screenshot is taken. The posted task receives the holder, view,
     * session, [(queryId, sceneCode)] and queryId.
     */
    override fun takeScreenshot(sessionId: String, queryId: String, sceneCode: String) {
        logger.info("takeScreenshot: $queryId")
        // 取最后一个 id 匹配的 section 位置
        var position = -1
        listContainer.section.forEachIndexed { index, section ->
            if (TextUtils.equals(section.id, queryId)) {
                position = index
            }
        }
        logger.info("takeScreenshot: queryId:$queryId position:$position")
        if (position < 0) {
            logger.info("takeScreenshot: queryId:$queryId not found")
        }

        val list = ArrayList<Pair<String, String>>()
        list.add(Pair(queryId, sceneCode))
        if (recyclerView != null) {
            val rmt = recyclerView!!.findViewHolderForAdapterPosition(position)
            val itemView = rmt?.itemView
            if (rmt != null && itemView != null) {
                recyclerView!!.post(ListViewHolderTask(rmt, this, itemView, sessionId, list, queryId))
            }
        }
    }

    /**
     * 返回列表层持有的轻量预加载协调器。
     */
    override fun takePrepared(): ChatStreamWebViewPreloadPayload? = streamWebViewPreloadCoordinator?.takePrepared()

    /**
     * Removes one registration; a listener that is not registered is ignored.
     */
    override fun unregister(listener: ItemRenderListener) {
        onItemRenderListeners.remove(listener)
    }

    /**
     * Disabling can also show the status popup when showToast is true.
     */
    override fun updateInputFromSync(enable: Boolean, showToast: Boolean) {
        logger.info("updateInputFromSync: $enable showToast=$showToast")
        if (enable){
            inputPanelControl?.onSwitchInputState(MainChatEvent.InputPanelEnable)
        } else {
            inputPanelControl?.onSwitchInputState(MainChatEvent.InputPanelDisable)
            if (showToast){
                showStatusCC()
            }
        }
    }


    /**
     * 性能监测被用户中断时，交给 PerfMonitorHelper 处理当前会话。
     */
    override fun userAboutPerfMonitor() {
        PerfMonitorHelper.perfMonitorUserInterrupt(chatService)
    }

    /**
     * 由列表层转发给 html 渲染 delegate 处理 flashApp 的 WebView。
     */
    fun detachActiveFlashAppWebView(queryId: String, webView: StreamWebView): StreamWebView? {
        return htmlItemViewDelegate?.detachActiveFlashAppWebView(queryId, webView)
    }

    override fun getRecycleView(): GestureControlRecyclerView {
        return recyclerView
    }

    /**
     * Called in initListBlockView right after recyclerView is bound and its padding captured.
     */
    open fun afterRecyclerViewBind() {
    }

    /**
     * 当前聊天会话：仅在发送新消息等场景需要把该条目顶到视口顶部时返回 true，其余情况滚动状态保留。
     */
    open fun shouldPinSentMessageToTop(): Boolean = false

    /**
     * The first visible adapter position and its top offset in pixels, as restored by
     * scrollToPositionWithOffset.
     */
    data class VisibleAnchor(val position: Int, val top: Int)

    /** Set by a page that shows the list in a floating window (the chat then keeps running in the background). */
    var isFloatWindowMode: Boolean = false

    /** A flash app's info is set while the list serves that flash app. */
    val isFlashAppMode: Boolean get() = flashAppInfo != null

    /** The floating scroll-to-bottom button and the listener that tells whether the list sits at the bottom. */
    var floatingView: View? = null
    /**
     * When null, the scroll listener treats the list as being at the bottom.
     */
    var resetButtonListener: ResetButtonListener? = null

    interface ResetButtonListener {
        fun isScrollBottom(): Boolean
    }

    /**
     * Set in onDestroy and never reset.
     */
    private var destroyed = false

    fun isDestroyed(): Boolean = destroyed

    /** A flash app page was (re)attached to its item: the render tracking of the query takes the item. */
    fun updateRenderNode(queryId: String, item: HtmlItem) {
        itemRenderNotifyManager?.addRenderItem(queryId, item.itemId)
    }

    /** Follow mode keeps the list pinned to the bottom while content grows. */
    fun markFollowMode(enabled: Boolean) {
        isScrollToBottom = enabled
    }

    /**
     * A posted scroll through onScroolToBottom(true).
     */
    fun scrollToBottom() = onScroolToBottom(true)

    /** Perf hook run on every keyboard change; the first commit gives it no work beyond the log. */
    fun executeTPBPerf(alwaysCompat: Boolean) {
        logger.info("executeTPBPerf alwaysCompat=$alwaysCompat")
    }

    /** Newer items come in through sync, so a pull never has a new batch here. */
    private fun fetchNewChatItem(): ChatItemBatch? = null

    /** History arrives through onHistoryResult; the returned batch is empty. */
    private fun fetchHistoryChatItem(): ChatItemBatch {
        // Starts a history query; the returned empty batch makes the refresh callback add nothing.
        freshHistory()
        return ChatItemBatch(null, false)
    }

    /**
     * created tells addAtLast to scroll to the bottom after appending.
     */
    private class ChatItemBatch(val items: List<LuiSection>?, val created: Boolean)

    private fun addAtLast(items: List<LuiSection>, resetCreated: Boolean) {
        listContainer.addAll(items)
        if (resetCreated) scrollToBottom()
    }

    /**
     * true tells the container to add at the front.
     */
    private fun addAtFirst(items: List<LuiSection>) = listContainer.addAll(items, true)
}

/**
 * Holds the component weakly, so the process lifecycle owner does not keep it alive. On process
 * start, unless the app was opened from a share, a missing leopard_chat_account service posts
 * ChatStopTask.
 */
class InitBackgroundObserver(component: ListComponent) :
    com.pelrilia.leopard.infra.compat.lifecycle.SimpleLifeCycleObserver() {
    private val weakRefComponent = WeakReference(component)


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart() {
        if (CreateAppServiceUtil.getOpenFromShare()) {
            return
        }
        AULog.i("kestrel</APMCOMPONENT> onStart")
        val handleLoginService = ServiceLoader.findService("leopard_chat_account")
        if (handleLoginService == null) {
            AULog.i("kestrel</APMCOMPONENT> onStart chatStop")
            UiHandler.post(
                ChatStopTask(weakRefComponent.get())
            )
        }
    }
}

/**
 * Also holds the component weakly; once the component is collected, run does nothing.
 */
private class ChatStopTask(listComponent: ListComponent?) : Runnable {
    val componentRef = WeakReference(listComponent)
    override fun run() {
        // 判断如果是在微件或者快应用的时候，不要停止
        if (componentRef.get()?.isFloatWindowMode == true || componentRef.get()?.isFlashAppMode == true) {
            return
        }
        (componentRef.get()?.componentContext?.findService(ChatBackgroundControl::class) as ChatBackgroundControl?)
            ?.chatStop()

    }

}
