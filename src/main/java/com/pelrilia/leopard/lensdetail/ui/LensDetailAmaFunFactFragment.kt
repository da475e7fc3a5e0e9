/*
 * Shows a lens-detail answer page as a chat-style list in one of two modes, chosen by the intent's
 * content style. "html_ff" uses a streaming gRPC repository; any other style uses an RPC-plus-sync
 * repository that also takes pushed messages under the "EMERALD-EYES-H5" business name.
 * onViewCreated calls onPageSelected, which reads the arguments once (initData, then convertData)
 * and builds the list in initRecyclerView, so values passed through updateFunFuctItem only count
 * if they arrive before that. The list either restores cached sections for the entity and intent,
 * or sends an initial message whose query id becomes mValidChatQueryId. Repository callbacks
 * accept only results for that id, track the latest finished and successful ids, and on error roll
 * back to the last successful one; teardown aborts an unfinished query and then saves or drops the
 * cache.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.os.Bundle
import android.os.SystemClock
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.alibaba.fastjson.JSON
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntity
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.api.ILeopardInputService
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.repository.SimpleConversationRepository
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.ViewHolderPool
import com.pelrilia.leopard.chat.input.ScrollIndicatorComponent
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.lensdetail.LensDetailExecutor
import com.pelrilia.leopard.lensdetail.component.SyncTitleHeaderViewDelegate
import com.pelrilia.leopard.lensdetail.component.TopImageViewDelegate
import com.pelrilia.leopard.lensdetail.extension.screenHeight
import com.pelrilia.leopard.lensdetail.listitem.SyncTitleHeaderItem
import com.pelrilia.leopard.lensdetail.listitem.TopImageItem
import com.pelrilia.leopard.lensdetail.manager.AmaScrollManager
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationRequest
import com.pelrilia.leopard.lensdetail.model.SyncResponse
import com.pelrilia.leopard.lensdetail.render.LensDetailGRPCChatViewRender
import com.pelrilia.leopard.lensdetail.render.LensDetailRPCAndSyncViewRender
import com.pelrilia.leopard.lensdetail.repository.LensDetailGRPCRepositoryImpl
import com.pelrilia.leopard.lensdetail.repository.LensDetailRPCAndSyncRepositoryImpl
import com.pelrilia.leopard.lensdetail.repository.MDataListener
import com.pelrilia.leopard.lensdetail.sync.LensDetailSyncOperation
import com.pelrilia.leopard.lensdetail.ui.factory.LensDetailConversationServiceFactory
import com.pelrilia.leopard.lensdetail.ui.sync.LensDetailSyncOptionManager
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.lensdetail.util.dp
import com.pelrilia.leopard.lensdetail.util.RpcUtil
import com.pelrilia.leopard.lensdetail.view.LensDetailListComponent
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils

import java.util.HashMap

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * Ama和funfact的fragment，本质上是同一个fragment
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail", BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailAmaFunFactFragment : LensDetailBaseContentFragment(), LensDetailSyncOperation.SyncCallback {
    /**
     * Set from the "autoSend" parameter in updateFunFuctItem. When true, convertData prefers
     * mQueryContent for the query text, and initRecyclerView sends the initial message even on an
     * AMA page or when a cache exists.
     */
    private var autoSend = false
    /**
     * Holds a LensDetailGRPCRepositoryImpl in html_ff mode and a
     * LensDetailRPCAndSyncRepositoryImpl otherwise. Callers test for the gRPC type with `is` and
     * cast everything else to the RPC-and-sync type.
     */
    var mDataRepository: Any? = null
    /**
     * Makes onPageSelected do its work once; it is set before initialisation, so a failed first
     * pass is not retried.
     */
    private var hasInit = false
    /**
     * Status bar height plus two 44dp bars, passed to AmaScrollManager. For example, a 63px status
     * bar with dp(44)=132 gives titleViewHeight 195 and mOffset 327.
     */
    private var mOffset = 0
    var mRequestParams: LensDetailGenerationRequest? = null
    /**
     * Its chatSessionId takes precedence over the request's in initData.
     */
    private var mCurrentFunFactItem: EmeraldEyesFunFactItem? = null
    private var mIvTop: ImageView? = null
    var mRecyclerView: GestureControlRecyclerView? = null
    private var mScrollIndicatorComponent: ScrollIndicatorComponent? = null
    private var mRootView: View? = null
    private var mLensDetailLayout: View? = null
    /**
     * Stores the negated distance from setAwayFromBottomDistance; it is used as the scroll
     * indicator's translationY.
     */
    private var mDistance = 0
    private var isBigTopImage = false
    private var fromVoice = false
    /**
     * When true, the list is stopped as soon as it scrolls forward by any positive amount after
     * the last finger-down.
     */
    var needInterruptScroll = false
    private var mListComponent: LensDetailListComponent? = null
    private var mQueryContent: String? = null
    var mAppBarLayout: AppBarLayout? = null
    private var childViewScroll = false
    private var interruptAppBarScroll = false
    private var mMidColor = false
    /**
     * Stays 0 in gRPC mode. In RPC-and-sync mode it holds the elapsedRealtimeNanos value used to
     * initialise and later destroy the sync operation.
     */
    private var mHashId: Long = 0
    private var pageType = "fun_facts"
    /**
     * Set in initData to the funfact or AMA entrance and written into the initial message's
     * TextContent.from.
     */
    private var bizEntrance = ""
    var mScrollManager: AmaScrollManager? = null
    private var hasCache = false
    /**
     * mValidChatQueryId is the only query whose results the listeners accept. The "finished" and
     * "success" ids record the last query that completed and the last one that completed with no
     * error message.
     */
    var mChatSessionId = ""
    var mValidChatQueryId = ""
    var mLatestFinishedChatQueryId = ""
    var mLatestSuccessChatQueryId = ""
    /**
     * Section id passed to receiveSyncMessage and stored with the gRPC cache in saveCache.
     */
    var mLastSectionId = ""
    private var isFirstMessage = true
    private var isFirstValidMessage = true
    /**
     * Built from the entity id and intent id in initRecyclerView; it keys both the section cache
     * and the cached message.
     */
    var cacheKey = ""
    /**
     * imageId and clientImageUrl keep the extInfo values that convertData reads just before it
     * blanks clientImageUrl in the request.
     */
    private var imageId: String? = null
    private var clientImageUrl: String? = null
    private var contentStyleType = ""
    private var mSubEntity: SubEntity? = null
    /**
     * True when no query is in flight. sendInitMessage clears it; completion callbacks and errors
     * set it again. onDestroy aborts the query only while it is false.
     */
    private var isComplete = true

    /** The same flag under the name the repository listeners (RpcAndSyncDataListener, InitGrpcRepositoryListener) use. */
    var complete: Boolean
        get() = isComplete
        set(value) { isComplete = value }
    /**
     * The first message built by initRecyclerView. sendInitMessage sends it directly or from a
     * callback posted later.
     */
    private var initMessage: Message? = null
    /**
     * When true, teardown removes this cacheKey's sections and message instead of saving them.
     */
    private var sessionHasBanned = false
    private val scene = ComponentScene.SCENE_LENS.scene

    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LensDetailAmaFunFactFragment")

    /**
     * Placeholder until onViewCreated adds the status bar height.
     */
    private var titleViewHeight = dp(44)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logger.info("onCreateView")
        return inflater.inflate(R.layout.biz_fragment_lens_detail_ama_funfact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logger.info("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        mRootView = view
        // Recomputed here because the status bar height needs a context.
        titleViewHeight = DisplayUtils.getStatusBarHeight(view.context) + dp(44)
        mOffset = titleViewHeight + dp(44)
        // Runs after mRootView is assigned, because onPageSelected builds the list only when the
        // root view exists.
        onPageSelected()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        logger.error("onDestroy: mValidChatQueryId=$mValidChatQueryId")
        // The whole teardown is wrapped so that any exception is printed and swallowed; steps
        // after the failing one are then skipped.
        try {
            super.onDestroy()
            // An unfinished query is aborted with the current valid id so that its results stop
            // arriving after teardown.
            if (!isComplete) {
                if (mDataRepository is LensDetailGRPCRepositoryImpl) {
                    // Only html_ff pages mark their last items as user-aborted before the stream
                    // is cut.
                    if (contentStyleType == "html_ff") {
                        val sections = mListComponent?.luiList?.getSection()
                        if (!ListUtil.isEmpty(sections)) {
                            val lastSection = sections!!.last()
                            val lastItem = lastSection.getItems().lastOrNull()
                            logger.error("onDestroy size=" + lastSection.getItems().size + " lastItem=" + lastItem)
                            if (lastItem is HtmlItem) {
                                logger.error("onDestroy set HtmlItem isUserAbort=true")
                                lastItem.isUserAbort = true
                                // 标记 HtmlItem 前面的思考项为已停止
                                val thinkIndex = lastSection.getItems().size - 2
                                if (thinkIndex >= 0 && lastSection.getItems().getOrNull(thinkIndex) != null) {
                                    val thinkItem = lastSection.getItems()[thinkIndex]
                                    if (thinkItem is ThinkTextListItem) {
                                        thinkItem.title = "加载已停止"
                                        thinkItem.cotTitle = "加载已停止"
                                        thinkItem.isUserAbort = true
                                    }
                                }
                            } else if (lastItem is ThinkTextListItem) {
                                lastItem.isUserAbort = true
                                logger.error("onDestroy set ThinkTextListItem isUserAbort=true")
                            }
                        }
                    }
                    (mDataRepository as LensDetailGRPCRepositoryImpl).abort(mValidChatQueryId, true)
                } else {
                    (mDataRepository as LensDetailRPCAndSyncRepositoryImpl).abort(mValidChatQueryId, true)
                }
            }
            // Runs whether or not a query was in flight, after any abort.
            destroyComponent()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 选中tab时加载页面
     */
    override fun onPageSelected() {
        // hasInit is set first, so a later call never rebuilds the page, even when this pass logs
        // a failure.
        if (!hasInit) {
            hasInit = true
            initData()
            // Without request params or a root view the list is never built.
            if (mRequestParams != null && mRootView != null) {
                logger.error("onPageSelected mRequestParams != null")
                initRecyclerView(mRootView!!)
            } else {
                logger.error("onPageSelected fail")
            }
        }
    }

    private fun initData() {
        // The chat session id comes from the fun fact item if it has a non-empty one, otherwise
        // from the request, otherwise it is "".
        if (arguments?.getSerializable("data") != null) {
            mRequestParams = arguments?.getSerializable("data") as LensDetailGenerationRequest
            mChatSessionId = if (!TextUtils.isEmpty(mCurrentFunFactItem?.chatSessionId)) {
                mCurrentFunFactItem?.chatSessionId!!
            } else {
                mRequestParams?.chatSessionId ?: ""
            }
            mValidChatQueryId = mRequestParams?.chatQueryId ?: ""
        }
        if (arguments?.getSerializable("subEntity") != null) {
            mSubEntity = arguments?.getSerializable("subEntity") as SubEntity
        }

        // An absent pageType falls back to "fun_facts"; AMA page types switch bizEntrance below.
        pageType = arguments?.getString("pageType") ?: "fun_facts"
        bizEntrance = "lensDetailFunfact"
        if (LensDetailManager.isAmaByPageType(pageType)) {
            bizEntrance = "lensDetailAMA"
        }
        logger.error("initData pageType" + pageType + " this=" + this)
        convertData()
    }

    fun convertData() {
        if (mRequestParams == null) {
            logger.warn("convertData fail requestParams == null")
            return
        }
        // findIntent chooses the intent matching the request's intent id and type. Its content
        // style overrides contentStyleType only when non-empty, so a style set in
        // updateFunFuctItem otherwise survives.
        val intent = LensDetailManager.findIntent(
                mRequestParams!!.entity?.intents,
                mRequestParams!!.intentId,
                mRequestParams!!.intentType
        )
        if (!TextUtils.isEmpty(intent?.contentStyleType)) {
            contentStyleType = intent!!.contentStyleType!!
        }
        logger.error("convertData contentStyleType=$contentStyleType")
        if (mSubEntity != null) {
            val subEntityId = mSubEntity!!.entityId ?: ""
            mRequestParams!!.subEntityId = subEntityId
            logger.error("convertData subEntityId: $subEntityId")
        }
        // Each missing request id (chat session, chat query, question, session) is filled from the
        // same-named extInfo entry.
        if (TextUtils.isEmpty(mRequestParams!!.chatSessionId)) {
            val chatSessionId = mRequestParams!!.extInfo["chatSessionId"]
            mRequestParams!!.chatSessionId = chatSessionId
            // The page's session id is only filled when nothing earlier supplied one.
            if (TextUtils.isEmpty(mChatSessionId)) {
                mChatSessionId = chatSessionId ?: ""
            }
        }
        if (TextUtils.isEmpty(mRequestParams!!.chatQueryId)) {
            val chatQueryId = mRequestParams!!.extInfo["chatQueryId"]
            mRequestParams!!.chatQueryId = chatQueryId
        }

        // Query text precedence: with autoSend, a non-empty mQueryContent wins over extInfo
        // "queryContent". In every case it falls back to the intent name and then to "". For
        // example, autoSend true with content "abc" gives "abc"; autoSend false gives the extInfo
        // value.
        if (autoSend) {
            var content = mRequestParams!!.extInfo["queryContent"]
            if (!TextUtils.isEmpty(mQueryContent)) {
                content = mQueryContent
            }
            mRequestParams!!.queryContent = content ?: intent?.intentName ?: ""
        } else {
            mRequestParams!!.queryContent = mRequestParams!!.extInfo["queryContent"] ?: intent?.intentName ?: ""
        }

        if (TextUtils.isEmpty(mRequestParams!!.questionId)) {
            val questionId = mRequestParams!!.extInfo["questionId"]
            mRequestParams!!.questionId = questionId
        }

        if (TextUtils.isEmpty(mRequestParams!!.sessionId)) {
            val sessionId = mRequestParams!!.extInfo["sessionId"]
            mRequestParams!!.sessionId = sessionId
        }
        // The values are copied into fields before the request's extInfo entries are overwritten
        // with empty strings.
        clientImageUrl = mRequestParams!!.extInfo["clientImageUrl"] ?: ""
        imageId = mRequestParams!!.extInfo["imageId"] ?: ""
        mRequestParams!!.extInfo["clientImageUrl"] = ""
        mRequestParams!!.extInfo["clientTrackInfo"] = ""
        mRequestParams!!.extInfo["clientSafeArea"] = ""
    }

    fun addViewDelegate() {
        // Registers view delegates for the top image and the sync title header items. Their
        // ViewHolderPool.viewSort entries are keyed by the class hash code.
        mListComponent!!.registerViewDelegate(TopImageItem::class.java, TopImageViewDelegate())
        ViewHolderPool.viewSort[TopImageItem::class.java.hashCode()] = 30
        mListComponent!!.registerViewDelegate(SyncTitleHeaderItem::class.java, SyncTitleHeaderViewDelegate())
        ViewHolderPool.viewSort[SyncTitleHeaderItem::class.java.hashCode()] = 35
    }

    override fun canScrollDown(): Boolean {
        // Reports whether the list can still scroll toward its top (direction -1); false before
        // the list exists.
        return mRecyclerView?.canScrollVertically(-1) ?: false
    }

    override fun canScrollUp(): Boolean {
        return childViewScroll
    }

    fun destroyComponent() {
        // Pop views and the sync option are cleared before the cache is written.
        mListComponent?.hideUnsafePopView()
        mListComponent?.clearSyncOption()
        // A banned session drops both caches for this key. Otherwise saveCache runs, and it stores
        // sections only in html_ff mode.
        if (sessionHasBanned) {
            LensDetailManager.removeGrpcCache(cacheKey)
            LensDetailManager.removeCacheMessage(cacheKey)
        } else {
            saveCache()
        }
        // Only RPC-and-sync mode sets mHashId, so only that mode unregisters the sync receiver and
        // destroys its operation.
        if (mHashId > 0) {
            LensDetailSyncOperation.get()?.unregister("EMERALD-EYES-H5", this)
            LensDetailSyncOperation.destroy(mHashId)
        }
        val inputService = ComponentService.get(ILeopardInputService::class.java)
        // Clears the input service's lens detail callback.
        inputService?.setLeopardLensDetailCallback(null)

        mListComponent?.onDestroy()
        mScrollIndicatorComponent?.onDestroy()
        // The repository is cleared last, after the list and indicator components are destroyed.
        if (mDataRepository is LensDetailGRPCRepositoryImpl) {
            (mDataRepository as LensDetailGRPCRepositoryImpl).clear()
        } else {
            (mDataRepository as LensDetailRPCAndSyncRepositoryImpl).clear()
        }
    }

    /**
     * Grpc 模式
     */
    fun initGrpcRepository(rootView: View) {
        mDataRepository = LensDetailGRPCRepositoryImpl(true, false)
        // Stream results, errors, resends and aborts reach this page through the repository's data listener;
        // the ref holds the query id of a stream still in progress ("" for none).
        (mDataRepository as LensDetailGRPCRepositoryImpl).mDataListener =
            InitGrpcRepositoryListener(kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = "" }, this)
        // Captured by the listener below; it makes the completion bookkeeping run once per query
        // id even if several completed updates arrive.
        var cacheChatQueryId = ""
        (mDataRepository as LensDetailGRPCRepositoryImpl).setMDataListener(object : MDataListener {
            override fun onError(error: String?) {
                logger.error("mDataListener onError data=$error")
                isComplete = true
                rollbackValidChatQueryId()
            }

            override fun onDataChanged(data: MutableList<MiddleSection>, queryId: String?, isComplete: Boolean, errorMsg: String?) {
                // gRPC results must match the valid query id exactly; results for an older or
                // aborted query are dropped.
                if (queryId != mValidChatQueryId) {
                    logger.error("mDataListener onDataChanged ignore: queryId: $queryId mValidChatQueryId=$mValidChatQueryId")
                    return
                }
                logger.info("mDataListener onDataChanged  queryId=$queryId isComplete=$isComplete")
                // For example, the first completed update for "q2" records q2 as finished, and as
                // successful when errorMsg is empty. A repeated completed update for q2 changes
                // nothing.
                if (isComplete && cacheChatQueryId != mValidChatQueryId) {
                    cacheChatQueryId = mValidChatQueryId
                    // Qualified because the callback parameter isComplete shadows the page's
                    // field.
                    this@LensDetailAmaFunFactFragment.isComplete = true
                    mLatestFinishedChatQueryId = mValidChatQueryId
                    if (TextUtils.isEmpty(errorMsg)) {
                        mLatestSuccessChatQueryId = mValidChatQueryId
                    }
                }
            }
        })

        // The conversation service finds the repository by its class key, so the same class is
        // registered here and passed to setChatDataRepository and the factory.
        val repository = SimpleConversationRepository().apply {
            registerDataRepository(LensDetailGRPCRepositoryImpl::class, mDataRepository as LensDetailGRPCRepositoryImpl)
        }
        mListComponent?.setChatDataRepository(LensDetailGRPCRepositoryImpl::class)
        mListComponent?.chatService = LensDetailConversationServiceFactory.createChatConversationService(
                rootView.context,
                mListComponent!!.listContainer,
                LensDetailGRPCRepositoryImpl::class, repository, LensDetailGRPCChatViewRender(), scene, mListComponent!!.getSyncOperation()!!)

        LensDetailSyncOptionManager.registerSyncRepository(scene, mListComponent!!.getSyncOperation()!!)
        registerInputService()
        // Records the "html" page type as a start and end pair under the same monitor.
        val pageTypeParams = hashMapOf("pageType" to "html")
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor("lens-detail-page-type", "4016").costStartData(pageTypeParams)
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor("lens-detail-page-type", "4016").costEndData(pageTypeParams)
    }


    fun initRecyclerView(rootView: View) {
        val startTime = SystemClock.uptimeMillis()
        // The mode is fixed from contentStyleType once; the list component, repository and cache
        // type all follow from it.
        val isHtmlFf = contentStyleType == "html_ff"
        mListComponent = LensDetailListComponent(isHtmlFf)
        logger.info("init pageType: $pageType isHtmlFf=$isHtmlFf")
        mScrollIndicatorComponent = ScrollIndicatorComponent()

        // The list and scroll indicator components are created just above, because the assembly
        // step needs them to exist.
        ComponentContainer(scene, rootView, this)
                .assemble(fnRecv(`LensDetailAmaFunFactFragment$$ExternalSyntheticLambda3`(this)))
        logger.error("initRecyclerView contentStyleType=$contentStyleType")
        when {
            isHtmlFf -> {// FunFact的模式
                initGrpcRepository(rootView)
            }
            else -> {// Ama的模式
                initRpcAndSyncDataRepository(rootView)
            }
        }

        // The list view is read from the component only after the repository and conversation
        // service are set up.
        mRecyclerView = mListComponent?.recyclerView
        mListComponent?.resetCanPullFresh(false)
        mListComponent?.getRefreshableViewLayout()?.headerView?.visibility = View.GONE
        // The 30dp bottom padding together with clipToPadding=false lets the last items scroll
        // into the padding area.
        mRecyclerView!!.setPadding(0, mRecyclerView!!.paddingTop, 0, dp(30))
        mRecyclerView!!.supportStackFromEnd(false)
        mRecyclerView!!.clipChildren = false
        mRecyclerView!!.clipToPadding = false
        mRecyclerView!!.isNestedScrollingEnabled = true
        // This running total of dy is shared by the touch listener, which resets it on
        // finger-down, and the scroll listener, which adds to it.
        val upDownInterruptCount = Ref.IntRef()
        mRecyclerView!!.setOnTouchListener(`LensDetailAmaFunFactFragment$$ExternalSyntheticLambda4`(upDownInterruptCount))
        mRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                upDownInterruptCount.element += dy
                // Any net forward scroll since the finger went down stops the list while
                // interruption is on; backward scrolls are allowed.
                if (needInterruptScroll && upDownInterruptCount.element > 0) {
                    logger.info("mRecyclerView onScrolled interrupt dy=$dy")
                    mRecyclerView?.stopScroll()
                }
            }
        })
        addViewDelegate()
        // With autoSend, the page's session id overrides the one convertData put into the request.
        if (autoSend && !TextUtils.isEmpty(mChatSessionId)) {
            mRequestParams!!.chatSessionId = mChatSessionId
        }
        // Needs the list view and mOffset. setAppBarLayout may have run earlier, so a stored app
        // bar is applied here.
        mScrollManager = AmaScrollManager(mRecyclerView!!, mOffset)
        if (mAppBarLayout != null) {
            mScrollManager?.setAppBarLayout(mAppBarLayout!!)
        }
        val message = Message()
        val content = TextContent()
        // The whole request travels in the message's extInfo "data"; the other fields are only
        // added when the entity has context data.
        message.extInfo["data"] = mRequestParams!!
        if (mRequestParams!!.entity != null && mRequestParams!!.entity?.contextData != null) {
            message.extInfo["category"] = mRequestParams!!.entity!!.contextData["cat2"] ?: ""
            message.extInfo["intentId"] = mRequestParams!!.intentId ?: ""
            message.extInfo["queryContent"] = mRequestParams!!.queryContent
            message.extInfo["queryIcon"] = mRequestParams!!.extInfo["queryIcon"] ?: ""
        }
        // A new query id is created on every initialisation and copied into the request, replacing
        // any chatQueryId from convertData.
        message.queryId = RpcUtil.createQueryId()
        mRequestParams!!.chatQueryId = message.queryId
        PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "text"
        content.from = bizEntrance
        message.contents.add(content)
        initMessage = message
        // Fun fact pages overwrite the "text" input type set just above with a recommendation
        // source.
        if (LensDetailManager.isFunFactByPageType(pageType)) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = "LensResultBubble"
            PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "sysRecommend"
        }
        cacheKey = LensDetailManager.getCurrentDataKey(mRequestParams?.entity?.entityId
                ?: "", mRequestParams?.intentId ?: "")
        // hasCache is true only when the cache for this key has at least one entry of the current
        // mode's type.
        if (isHtmlFf) {
            val list = LensDetailManager.getGrpcCache(cacheKey)
            hasCache = !ListUtil.isEmpty(list)
        } else {
            val cacheResults = LensDetailManager.getRpcAndSyncCache(cacheKey)
            hasCache = !ListUtil.isEmpty(cacheResults)
        }
        logger.error("cacheKey=$cacheKey hasCache=$hasCache autoSend=$autoSend queryContent=$mQueryContent")
        if (hasCache) {
            val cacheMessage = LensDetailManager.getCacheMessage(cacheKey)
            // A cached message restores its query and session ids and replays through
            // recoveryQuery. Without one, the new init message's id becomes the valid id.
            if (cacheMessage != null) {
                mValidChatQueryId = cacheMessage.queryId ?: ""
                mChatSessionId = cacheMessage.sessionId ?: ""
                mLastSectionId = mValidChatQueryId
                mListComponent!!.chatService.recoveryQuery(cacheMessage, null)
            } else {
                mValidChatQueryId = initMessage?.queryId ?: ""
                mLastSectionId = mValidChatQueryId
            }
            val size: Int
            if (isHtmlFf) {
                // The cache is read again to get the list to add; in RPC mode the cached results
                // are first converted to sections by the repository.
                val list = LensDetailManager.getGrpcCache(cacheKey)
                size = list?.size ?: 0
                logger.error("initRecyclerView: historyList sections size=$size")
                if (size > 0) {
                    mListComponent?.luiList?.addAll(list!!, true)
                }
            } else {
                val cacheResults = LensDetailManager.getRpcAndSyncCache(cacheKey)
                val sections = (mDataRepository as LensDetailRPCAndSyncRepositoryImpl).doAmaFunfactCache(cacheResults!!)
                size = sections.size
                logger.error("initRecyclerView: historyList sections size=$size")
                mListComponent?.luiList?.addAll(SectionHelper.convertSections(sections), true)
            }
            isFirstMessage = false
            // With autoSend, a cached page still sends the initial message, in a callback posted
            // when the executor is idle. Otherwise a cache with more than one section scrolls to
            // the top of the latest one.
            if (autoSend) {
                LensDetailExecutor.postIdle(fn0(`LensDetailAmaFunFactFragment$$ExternalSyntheticLambda8`(this)))
            } else if (size > 1) {
                if (isHtmlFf) {
                    mScrollManager?.scrollToHtmlPositionTop()
                } else {
                    mScrollManager?.scrollToPositionTop()
                }
            }
        } else {
            // With no cache, fun fact pages and autoSend requests send the first query at once;
            // AMA pages without autoSend wait for user input.
            if (LensDetailManager.isFunFactByPageType(pageType) || autoSend) {
                sendInitMessage()
            }
            // An AMA page without autoSend shows a large top image. From voice its height is the
            // screen height minus 162dp; for example 2400px at density 3 gives 2400 - 252 - 234 =
            // 1914px. Otherwise it is 320dp.
            if (!autoSend && LensDetailManager.isAmaByPageType(pageType)) {
                if (fromVoice) {
                    mIvTop?.layoutParams?.height = screenHeight() - dp(84) - dp(78)
                } else {
                    mIvTop?.layoutParams?.height = dp(320)
                }
                mIvTop?.requestLayout()
                isBigTopImage = true
                // Turns on the forward-scroll interruption handled by the scroll listener above.
                needInterruptScroll = true
                mMidColor = true
                mLensDetailLayout?.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.darkColor)
                val eventParams: MutableMap<String, Any> = HashMap()
                eventParams["PARAM_LENS_CHANGE_INPUT_COLOR_MIDDLE"] = true
                val service = ComponentService.get(ILeopardInputService::class.java)
                // Tells the input component to switch to its middle color through the lens
                // callback, if the service exists.
                service?.lensCallback?.notifyLensEvent(1044744, eventParams)
                activity?.window?.navigationBarColor = ColorToken.COLOR_BG_PRIMARY.darkColor
            }
        }
        // Posted on every initialisation regardless of mode or cache state.
        LensDetailExecutor.postIdle(fn0(`LensDetailAmaFunFactFragment$$ExternalSyntheticLambda6`()))
        logger.error("init cost time: " + (SystemClock.uptimeMillis() - startTime) + " ms")
    }


    /**
     * rpc和sync模式
     */
    fun initRpcAndSyncDataRepository(rootView: View) {
        // The repository's constructor flags are passed exactly as in the gRPC path, with one
        // extra null argument.
        mDataRepository = LensDetailRPCAndSyncRepositoryImpl(true, false, null)
        // RPC results, sync pushes, resends and aborts reach this page through the repository's data listener.
        (mDataRepository as LensDetailRPCAndSyncRepositoryImpl).mDataListener = RpcAndSyncDataListener(this)

        (mDataRepository as LensDetailRPCAndSyncRepositoryImpl).setMDataListener(object : MDataListener {
            override fun onError(error: String?) {
                logger.error("mDataListener onError data=$error")
                isComplete = true
                rollbackValidChatQueryId()
            }

            override fun onDataChanged(data: MutableList<MiddleSection>, queryId: String?, isComplete: Boolean, errorMsg: String?) {
                // Sync results only need to start with the valid id, so "q1_2" is accepted while
                // the valid id is "q1", and "q2" is dropped. A null queryId is never dropped, and
                // an empty valid id accepts everything.
                if (queryId?.startsWith(mValidChatQueryId) == false) {
                    logger.error("mDataListener onDataChanged ignore queryId=$queryId")
                    return
                }
                logger.info("mDataListener onDataChanged  queryId=$queryId isComplete=$isComplete")
                // Unlike the gRPC listener, every completed update repeats this bookkeeping.
                if (isComplete) {
                    this@LensDetailAmaFunFactFragment.isComplete = true
                    mLatestFinishedChatQueryId = mValidChatQueryId
                    if (TextUtils.isEmpty(errorMsg)) {
                        mLatestSuccessChatQueryId = mValidChatQueryId
                    }
                }
            }
        })

        val repository = SimpleConversationRepository().apply {
            registerDataRepository(LensDetailRPCAndSyncRepositoryImpl::class, mDataRepository as LensDetailRPCAndSyncRepositoryImpl)
        }
        mListComponent?.setChatDataRepository(LensDetailRPCAndSyncRepositoryImpl::class)
        val viewRender = LensDetailRPCAndSyncViewRender(true)
        mListComponent?.chatService = LensDetailConversationServiceFactory.createChatConversationService(
                rootView.context,
                mListComponent!!.listContainer,
                LensDetailRPCAndSyncRepositoryImpl::class,
                repository, viewRender, scene, mListComponent!!.getSyncOperation()!!)
        LensDetailSyncOptionManager.registerSyncRepository(scene, mListComponent!!.getSyncOperation()!!)
        // A nanosecond uptime value is always positive here, which is what destroyComponent checks
        // before tearing down the sync operation.
        mHashId = SystemClock.elapsedRealtimeNanos()
        LensDetailSyncOperation.initial(mHashId)
        // The remaining setup runs on the IO executor after this method returns.
        LensDetailExecutor.executeIO(`LensDetailAmaFunFactFragment$$ExternalSyntheticLambda2`(this))
    }

    override fun isLoading(): Boolean? {
        // Always reports not loading.
        return java.lang.Boolean.FALSE
    }

    override fun onReceiveMessage(bizName: String, message: JSONObject) {
        // Only RPC-and-sync mode handles pushes for this business name; parsing happens on the IO
        // executor.
        if ("EMERALD-EYES-H5" == bizName) {
            if (mDataRepository is LensDetailRPCAndSyncRepositoryImpl) {
                LensDetailExecutor.executeIO(`LensDetailAmaFunFactFragment$$ExternalSyntheticLambda1`(message, this))

            } else {
                logger.error("onMessageReceived receiveSync ignore message $mValidChatQueryId")
            }
        }
    }

    fun registerInputService() {
        val service = ComponentService.get(ILeopardInputService::class.java)
        // Only logs when the service is absent; nothing is registered in either case.
        if (service == null) {
            logger.error("registerInputService fail service is null")
        }
    }

    fun rollbackValidChatQueryId() {
        // On error both ids fall back to the last successful query. For example, if "q1" succeeded
        // and "q2" fails, valid and finished both become "q1", so late q2 results are ignored.
        mValidChatQueryId = mLatestSuccessChatQueryId
        mLatestFinishedChatQueryId = mValidChatQueryId
        // isFirstValidMessage becomes true only on AMA pages that have had no successful query
        // yet.
        isFirstValidMessage = if (LensDetailManager.isAmaByPageType(pageType) && TextUtils.isEmpty(mLatestSuccessChatQueryId)) {
            true
        } else {
            false
        }
        logger.error("rollbackQueyId: mValidChatQueryId=$mValidChatQueryId ")
    }

    fun saveCache() {
        // Only the gRPC html_ff sections are cached here.
        if (contentStyleType != "html_ff") {
            logger.error("saveCache fail")
            return;
        }
        val sections = mListComponent?.luiList?.getSection();
        if (!ListUtil.isEmpty(sections)) {
            val lastSection = sections!!.last();
            // If the last section ends with a sync title header, the whole last section is left
            // out of the cache.
            val needRemoveSyncTitleHeader = !ListUtil.isEmpty(lastSection.getItems()) && lastSection.getItems().last() is SyncTitleHeaderItem
            // The cast does not copy, so the removal applies to the list returned by getSection.
            val list = sections as ArrayList<LuiSection>
            if (needRemoveSyncTitleHeader) {
                logger.error("saveCache need remove last section item")
                list.remove(lastSection)
            }
            logger.info("saveCache addGrpcCache size=" + list.size)
            if (!ListUtil.isEmpty(list)) {
                // An empty list after the removal stores nothing.
                LensDetailManager.addGrpcCache(cacheKey, mLastSectionId, list)
            }
        }
    }

    fun sendInitMessage() {
        // Does nothing until initRecyclerView has built the message. Each call makes that
        // message's query id the valid one and marks a query as in flight.
        if (initMessage != null) {
            mLastSectionId = initMessage?.queryId ?: ""
            mValidChatQueryId = mLastSectionId
            logger.error("sendMessage queryId: mValidChatQueryId=$mValidChatQueryId")
            isComplete = false
            mListComponent?.sendMessage(initMessage!!)
            isFirstMessage = false
        }
    }

    fun setAppBarLayout(appBarLayout: AppBarLayout) {
        // Stored as well as forwarded, because the scroll manager may not exist yet;
        // initRecyclerView applies the stored value.
        mAppBarLayout = appBarLayout
        mScrollManager?.setAppBarLayout(appBarLayout)
    }

    override fun setAwayFromBottomDistance(distance: Int) {
        logger.info("setAwayFromBottomDistance: distance=" + -distance + " interruptAppBarScroll=" + interruptAppBarScroll)
        // For example, a distance of 120 gives translationY -120, moving the indicator up.
        mDistance = -distance
        // If the indicator does not exist yet, a callback is posted on the root view 100 ms later.
        // If the root view is null too, nothing happens.
        if (mScrollIndicatorComponent == null) {
            mRootView?.postDelayed(`LensDetailAmaFunFactFragment$$ExternalSyntheticLambda9`(this), 100)
        } else {
            mScrollIndicatorComponent?.view?.translationY = mDistance.toFloat()
        }
    }

    fun setLensDetailLayout(layout: View) {
        mLensDetailLayout = layout
    }

    fun setTopImage(topImage: ImageView) {
        mIvTop = topImage
    }

    override fun updateFunFuctItem(item: EmeraldEyesFunFactItem, params: HashMap<String, String>?) {
        logger.info("updateFunFuctItem:params=" + params + " contentStyleType=" + item.intent.contentStyleType)
        mCurrentFunFactItem = item
        // Overwrites the session id every time. The request is only updated if it has already been
        // read from the arguments.
        mChatSessionId = item.chatSessionId
        autoSend = "true" == params?.get("autoSend")
        // An absent "content" becomes "", so convertData falls back to extInfo.
        mQueryContent = params?.get("content") ?: ""
        fromVoice = "true" == params?.get("clickVoice")
        // A missing intent style clears contentStyleType; convertData may still set it from the
        // request's intent.
        contentStyleType = item.intent?.contentStyleType ?: "";
        logger.error("updateFunFuctItem contentStyleType=$contentStyleType")
        if (mRequestParams != null) {
            mRequestParams!!.chatSessionId = mChatSessionId
        }
        logger.error("updateFunFuctItem " + this + " : mChatSessionId=" + mChatSessionId + " ")
    }

    companion object {
        // Bodies of the page's closures, run through the LensDetailAmaFunFactFragment$$ExternalSyntheticLambdaN pieces.
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

        /** Assembles the list and, when present, the scroll indicator. */
        @JvmStatic
        fun assembleComponentsLambda(fragment: LensDetailAmaFunFactFragment, creator: ComponentCreator): Any {
            creator.addComponent(fnRecv(`LensDetailAmaFunFactFragment$$ExternalSyntheticLambda10`(fragment)))
            // The indicator is added only when it exists; initRecyclerView always creates it
            // before assembly.
            if (fragment.mScrollIndicatorComponent != null) {
                creator.addComponent(fnRecv(`LensDetailAmaFunFactFragment$$ExternalSyntheticLambda11`(fragment)))
            }
            return Unit
        }

        @JvmStatic
        fun buildListComponentLambda(fragment: LensDetailAmaFunFactFragment, builder: ComponentBuilder): Any {
            builder.setInstance(fn0(`LensDetailAmaFunFactFragment$$ExternalSyntheticLambda0`(fragment)))
            // Attaches the list component under the fl_list container.
            builder.setParentId(R.id.fl_list)
            return Unit
        }

        @JvmStatic
        fun buildScrollIndicatorComponentLambda(fragment: LensDetailAmaFunFactFragment, builder: ComponentBuilder): Any {
            builder.setInstance(fn0(`LensDetailAmaFunFactFragment$$ExternalSyntheticLambda5`(fragment)))
            // Attaches the scroll indicator under the fl_list_arrow container.
            builder.setParentId(R.id.fl_list_arrow)
            return Unit
        }

        @JvmStatic
        fun listComponentInstanceLambda(fragment: LensDetailAmaFunFactFragment): Any = fragment.mListComponent!!

        @JvmStatic
        fun scrollIndicatorInstanceLambda(fragment: LensDetailAmaFunFactFragment): Any = fragment.mScrollIndicatorComponent!!

        /** Resets the scroll sum on each finger down; the touch still reaches the list. */
        @JvmStatic
        fun resetInterruptCountOnTouchLambda(upDownInterruptCount: Ref.IntRef, v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                upDownInterruptCount.element = 0
            }
            // Returning false leaves the touch unconsumed, so the list still scrolls.
            return false
        }

        @JvmStatic
        fun sendInitMessageAndScrollLambda(fragment: LensDetailAmaFunFactFragment): Any {
            // Sends the prepared first query, then asks the scroll manager to scroll to the top.
            fragment.sendInitMessage()
            fragment.mScrollManager?.autoScrollToTop()
            return Unit
        }

        @JvmStatic
        fun markNativePageTypeLambda(): Any {
            // Records the "native" page type as an immediate start and end pair, mirroring the
            // "html" record in gRPC mode.
            val pageTypeParams = hashMapOf("pageType" to "native")
            PerfMonitorManager.getInstance().getCommonCostPerfMonitor("lens-detail-page-type", "4016").costStartData(pageTypeParams)
            PerfMonitorManager.getInstance().getCommonCostPerfMonitor("lens-detail-page-type", "4016").costEndData(pageTypeParams)
            return Unit
        }

        @JvmStatic
        fun registerSyncReceiverLambda(fragment: LensDetailAmaFunFactFragment) {
            // After this, onReceiveMessage gets pushes for "EMERALD-EYES-H5" until
            // destroyComponent unregisters the fragment.
            LensDetailSyncOperation.get()?.register("EMERALD-EYES-H5", fragment)
        }

        @JvmStatic
        fun applyAwayFromBottomDistanceLambda(fragment: LensDetailAmaFunFactFragment) {
            // Reapplies the stored distance once the indicator may exist.
            fragment.mScrollIndicatorComponent?.view?.translationY = fragment.mDistance.toFloat()
        }

        @JvmStatic
        fun receiveSyncMessageLambda(message: JSONObject, fragment: LensDetailAmaFunFactFragment) {
            val syncResponse = JSON.parseObject(message.toString(), SyncResponse::class.java)
            // If parsing yields null, the message is dropped before anything is posted.
            if (syncResponse == null) {
                fragment.logger.error("onMessageReceived receiveSync ignore message " + fragment.mValidChatQueryId + " syncResponse==null")
                return
            }
            // Parsing runs on the IO executor; checking and applying the message are posted back
            // to the list's UI thread. If the list view is null, the message is not applied.
            fragment.mRecyclerView?.post {
                if (!TextUtils.isEmpty(syncResponse.chatQueryId)) {
                    // With no valid id yet, the first pushed id is adopted. For example, valid ""
                    // and pushed "q5" makes "q5" valid; a later "q6" is then ignored.
                    if (TextUtils.isEmpty(fragment.mValidChatQueryId)) {
                        fragment.mValidChatQueryId = syncResponse.chatQueryId!!
                    }
                    fragment.logger.info("onMessageReceived receiveSync message ${fragment.mValidChatQueryId}  " + (syncResponse.chatQueryId ?: ""))
                    if (fragment.mValidChatQueryId != syncResponse.chatQueryId) {
                        fragment.logger.error("onMessageReceived receiveSync ignore message " + fragment.mValidChatQueryId + " != " + syncResponse.chatQueryId)
                        return@post
                    }
                } else {
                    fragment.logger.error("onMessageReceived receiveSync ignore message " + fragment.mValidChatQueryId + " syncResponse.chatQueryId==null")
                }
                applySyncResponseLambda(syncResponse, fragment)
            }
        }

        @JvmStatic
        fun applySyncResponseLambda(syncResponse: SyncResponse, fragment: LensDetailAmaFunFactFragment) {
            // A missing session id in the push falls back to the page's session. The cast assumes
            // RPC-and-sync mode, which onReceiveMessage checks before parsing.
            val sessionId = syncResponse.chatSessionId ?: fragment.mChatSessionId
            (fragment.mDataRepository as LensDetailRPCAndSyncRepositoryImpl).receiveSyncMessage(fragment.mLastSectionId, sessionId, syncResponse)
        }
    }
}
