/*
 * Shows one lens-detail result as a scrolling list inside a paged host and feeds it from the
 * server. The fragment only stores its root view on creation. The first onPageSelected reads the
 * arguments, normalizes the request in convertData, and then builds the list in initRecyclerView.
 * A pageType of "html" selects a gRPC repository; any other pageType selects an RPC-plus-sync
 * repository whose server pushes arrive through onReceiveMessage, are parsed off the main thread,
 * filtered by entity id and applied on the list's thread. destroyComponent undoes the list, audio
 * and sync registration in that order.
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

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntity
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.repository.SimpleConversationRepository
import com.pelrilia.leopard.chat.conversation.ui.delegate.ViewHolderPool
import com.pelrilia.leopard.chat.input.ScrollIndicatorComponent
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.lensdetail.LensDetailExecutor
import com.pelrilia.leopard.lensdetail.component.AntForestEnergyViewDelegate
import com.pelrilia.leopard.lensdetail.component.BaseInfoViewDelegate
import com.pelrilia.leopard.lensdetail.component.EvaluateViewDelegate
import com.pelrilia.leopard.lensdetail.component.ImageTextIntroductionViewDelegate
import com.pelrilia.leopard.lensdetail.component.ParamInfoConciseViewDelegate
import com.pelrilia.leopard.lensdetail.component.ParamInfoMuscleViewDelegate
import com.pelrilia.leopard.lensdetail.component.ParamInfoParagraphsViewDelegate
import com.pelrilia.leopard.lensdetail.component.ParamInfoViewDelegate
import com.pelrilia.leopard.lensdetail.component.ReferenceSourceViewDelegate
import com.pelrilia.leopard.lensdetail.component.RelatedProductViewDelegate
import com.pelrilia.leopard.lensdetail.component.RpcErrorViewDelegate
import com.pelrilia.leopard.lensdetail.component.SimilarSpeciesListViewDelegate
import com.pelrilia.leopard.lensdetail.component.SkeletonViewDelegate
import com.pelrilia.leopard.lensdetail.component.SyncLoadingViewDelegate
import com.pelrilia.leopard.lensdetail.component.SyncTitleHeaderViewDelegate
import com.pelrilia.leopard.lensdetail.component.SyncViewDelegate
import com.pelrilia.leopard.lensdetail.component.TitleHeaderViewDelegate
import com.pelrilia.leopard.lensdetail.component.TitleInfoAnimationViewDelegate
import com.pelrilia.leopard.lensdetail.component.TitleInfoViewDelegate
import com.pelrilia.leopard.lensdetail.constant.ComponentConstants
import com.pelrilia.leopard.lensdetail.listitem.AntForestHeaderItem
import com.pelrilia.leopard.lensdetail.listitem.BaseInfoItem
import com.pelrilia.leopard.lensdetail.listitem.EvaluateItem
import com.pelrilia.leopard.lensdetail.listitem.ImageTextIntroductionItem
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoConciseItem
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoItem
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoMuscleItem
import com.pelrilia.leopard.lensdetail.listitem.ParamInfoParagraphsItem
import com.pelrilia.leopard.lensdetail.listitem.ReferenceSourceItem
import com.pelrilia.leopard.lensdetail.listitem.RelatedProductItem
import com.pelrilia.leopard.lensdetail.listitem.RpcErrorItem
import com.pelrilia.leopard.lensdetail.listitem.SimilarSpecialListItem
import com.pelrilia.leopard.lensdetail.listitem.SkeletonItem
import com.pelrilia.leopard.lensdetail.listitem.SyncItem
import com.pelrilia.leopard.lensdetail.listitem.SyncLoadingItem
import com.pelrilia.leopard.lensdetail.listitem.SyncTitleHeaderItem
import com.pelrilia.leopard.lensdetail.listitem.TitleHeaderItem
import com.pelrilia.leopard.lensdetail.listitem.TitleInfoAnimationItem
import com.pelrilia.leopard.lensdetail.listitem.TitleInfoItem
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationRequest
import com.pelrilia.leopard.lensdetail.model.SyncResponse
import com.pelrilia.leopard.lensdetail.render.LensDetailGRPCChatViewRender
import com.pelrilia.leopard.lensdetail.render.LensDetailRPCAndSyncViewRender
import com.pelrilia.leopard.lensdetail.repository.LensDetailGRPCRepositoryImpl
import com.pelrilia.leopard.lensdetail.repository.LensDetailRPCAndSyncRepositoryImpl
import com.pelrilia.leopard.lensdetail.sync.LensDetailSyncOperation
import com.pelrilia.leopard.lensdetail.ui.factory.LensDetailConversationServiceFactory
import com.pelrilia.leopard.lensdetail.ui.sync.LensDetailSyncOptionManager
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.lensdetail.util.RpcUtil
import com.pelrilia.leopard.lensdetail.util.dp
import com.pelrilia.leopard.lensdetail.view.LensDetailListComponent
import com.pelrilia.leopard.lensdetail.view.VoiceExplanationView
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.HashMap

import kotlin.jvm.internal.Ref

import org.json.JSONObject

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailContentFragment : LensDetailBaseContentFragment(), LensDetailSyncOperation.SyncCallback {

    /**
     * Taken from the "data" argument, then rewritten in place by convertData. The list is built
     * only when this is non-null, so every later use dereferences it with !!.
     */
    private var mRequestParams: LensDetailGenerationRequest? = null
    /**
     * Holds a LensDetailRPCAndSyncRepositoryImpl when pageType is not "html" and a
     * LensDetailGRPCRepositoryImpl when it is. Readers test the type with `is` before casting,
     * because the declared type is Any.
     */
    var mDataRepository: Any? = null
    /**
     * Set on the first onPageSelected and never reset, so data and list setup run at most once per
     * fragment instance.
     */
    private var hasSend = false
    /**
     * Created in initRecyclerView; it stays null until the page is first selected, which is why
     * most calls on it use ?.
     */
    var mListComponent: LensDetailListComponent? = null
    /**
     * Stored by onViewCreated; onPageSelected builds the list only if this is already set.
     */
    private var mRootView: View? = null
    private var mRecyclerView: GestureControlRecyclerView? = null
    private var mScrollIndicatorComponent: ScrollIndicatorComponent? = null
    /**
     * Negated distance from setAwayFromBottomDistance, applied as translationY to the indicator
     * and the voice player.
     */
    private var mDistance = 0
    /**
     * On the immediate path of setAwayFromBottomDistance, the voice player is moved only while
     * this is true. The delayed path in startAutoRefresh moves it whenever it exists.
     */
    var hasShowVoiceBtn = false
    var mVoicePlayer: VoiceExplanationView? = null // 语音讲解音频播放器
    /**
     * From the "subEntity" argument. Its entityId replaces the request's subEntityId, is appended
     * to the component scene, and decides which sync messages are accepted.
     */
    private var mSubEntity: SubEntity? = null
    private var entityName: String? = null
    /**
     * Copied out of extInfo in convertData before that extInfo entry is blanked; an absent value
     * becomes an empty string.
     */
    private var clientImageUrl: String? = null
    /**
     * Copied from extInfo like clientImageUrl, but its extInfo entry is left in place.
     */
    private var imageId: String? = null
    /**
     * Only the exact value "html" switches to the gRPC path and drops the item delegates and
     * horizontal margin; every other value takes the native path.
     */
    private var pageType = "default"
    /**
     * Written into TextContent.from for every native message.
     */
    private var bizEntrance = "lensDetailDetail"
    /**
     * Built and sent once in initRecyclerView, then cleared.
     */
    private var initMessage: Message? = null

    var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LensDetailContentFragment")
    // 缓存的请求参数
    private var mSessionId = ""
    /**
     * mSessionId is set only when convertData had to fill the request's sessionId from extInfo.
     * This query id is the one sync pushes are applied under. It is reassigned by initData,
     * convertData, convertParamsToMessage and initRecyclerView, so the last of these wins.
     */
    private var mLatestChatQueryId = ""

    /**
     * 识物半屏AppbarLayout
     */
    var mAppBarLayout: AppBarLayout? = null

    /**
     * 该对象只做数据隔离的 key
     * 搜索结果页面每个 item 的身份信息
     * subEntityId + intentId
     */
    private var cacheKey = ""

    private var scene = ComponentScene.SCENE_LENS.scene
    /**
     * Read from the "multiResult" argument and passed to both repository kinds. Together with
     * pageType "html", it turns on the cached-query lookup in convertData.
     */
    private var multiResult: Boolean? = false

    /**
     * Non-zero only on the native path after LensDetailSyncOperation.initial. destroyComponent
     * tears sync down only when this is positive, then resets it to 0 so a second teardown skips
     * that step.
     */
    private var mHashId: Long = 0

    /**
     * Passed to RpcErrorViewDelegate, so error rows can call back into this fragment.
     */
    private val onRetryClickListener: LensDetailContentFragmentRetryClickListener = LensDetailContentFragmentRetryClickListener(this)

    /**
     * Inflates without attaching to the container; the list inside is filled only once the page is
     * selected.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.biz_fragment_lens_detail_content, container, false)
    }

    /**
     * super.onDestroy and the teardown share one try block. A throw is printed and not rethrown,
     * and if super throws, destroyComponent does not run.
     */
    override fun onDestroy() {
        logger.error("onDestroy")
        try {
            super.onDestroy()
            destroyComponent()
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }

    /**
     * Stops audio so the voice explanation does not keep playing while the page is paused.
     */
    override fun onPause() {
        super.onPause()
        logger.error("onPause")
        mVoicePlayer?.stopPlayAudio()
    }

    /**
     * Only keeps the view; onPageSelected later uses it as the root for all list setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logger.error("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        mRootView = view
    }

    /**
     * Used on the native path only. It pairs each list item class with the delegate that renders
     * it. It also stores a number in ViewHolderPool.viewSort keyed by that class's hashCode.
     * Several classes share a number (34, 60, 65 and 70 are each reused), and registration order
     * does not follow the numbers: ReferenceSourceItem gets 100 before the 70s are set.
     */
    private fun addViewDelegate() {
        mListComponent?.registerViewDelegate(AntForestHeaderItem::class.java, AntForestEnergyViewDelegate())
        ViewHolderPool.viewSort[AntForestHeaderItem::class.java.hashCode()] = 33

        mListComponent?.registerViewDelegate(SkeletonItem::class.java, SkeletonViewDelegate())
        ViewHolderPool.viewSort[SkeletonItem::class.java.hashCode()] = 34

        // Gives error rows the retry listener, the only delegate here that receives a fragment
        // callback.
        mListComponent?.registerViewDelegate(RpcErrorItem::class.java, RpcErrorViewDelegate(onRetryClickListener))
        ViewHolderPool.viewSort[RpcErrorItem::class.java.hashCode()] = 34

        mListComponent?.registerViewDelegate(SyncTitleHeaderItem::class.java, SyncTitleHeaderViewDelegate())
        ViewHolderPool.viewSort[SyncTitleHeaderItem::class.java.hashCode()] = 35

        mListComponent?.registerViewDelegate(TitleInfoAnimationItem::class.java, TitleInfoAnimationViewDelegate())
        ViewHolderPool.viewSort[TitleInfoAnimationItem::class.java.hashCode()] = 60

        mListComponent?.registerViewDelegate(TitleInfoItem::class.java, TitleInfoViewDelegate())
        ViewHolderPool.viewSort[TitleInfoItem::class.java.hashCode()] = 60
        mListComponent?.registerViewDelegate(TitleHeaderItem::class.java, TitleHeaderViewDelegate())
        ViewHolderPool.viewSort[TitleHeaderItem::class.java.hashCode()] = 61

        mListComponent?.registerViewDelegate(RelatedProductItem::class.java, RelatedProductViewDelegate())
        ViewHolderPool.viewSort[RelatedProductItem::class.java.hashCode()] = 62

        mListComponent?.registerViewDelegate(ParamInfoConciseItem::class.java, ParamInfoConciseViewDelegate())
        ViewHolderPool.viewSort[ParamInfoConciseItem::class.java.hashCode()] = 65
        mListComponent?.registerViewDelegate(ParamInfoMuscleItem::class.java, ParamInfoMuscleViewDelegate())
        ViewHolderPool.viewSort[ParamInfoMuscleItem::class.java.hashCode()] = 65
        mListComponent?.registerViewDelegate(ParamInfoParagraphsItem::class.java, ParamInfoParagraphsViewDelegate())
        ViewHolderPool.viewSort[ParamInfoParagraphsItem::class.java.hashCode()] = 65
        mListComponent?.registerViewDelegate(ParamInfoItem::class.java, ParamInfoViewDelegate())
        ViewHolderPool.viewSort[ParamInfoItem::class.java.hashCode()] = 65
        mListComponent?.registerViewDelegate(BaseInfoItem::class.java, BaseInfoViewDelegate())
        ViewHolderPool.viewSort[BaseInfoItem::class.java.hashCode()] = 66

        mListComponent?.registerViewDelegate(ReferenceSourceItem::class.java, ReferenceSourceViewDelegate())
        ViewHolderPool.viewSort[ReferenceSourceItem::class.java.hashCode()] = 100

        mListComponent?.registerViewDelegate(SimilarSpecialListItem::class.java, SimilarSpeciesListViewDelegate())
        ViewHolderPool.viewSort[SimilarSpecialListItem::class.java.hashCode()] = 70

        mListComponent?.registerViewDelegate(ImageTextIntroductionItem::class.java, ImageTextIntroductionViewDelegate())
        ViewHolderPool.viewSort[ImageTextIntroductionItem::class.java.hashCode()] = 70

        mListComponent?.registerViewDelegate(EvaluateItem::class.java, EvaluateViewDelegate())
        ViewHolderPool.viewSort[EvaluateItem::class.java.hashCode()] = 70

        mListComponent?.registerViewDelegate(SyncLoadingItem::class.java, SyncLoadingViewDelegate())
        ViewHolderPool.viewSort[SyncLoadingItem::class.java.hashCode()] = 88

        mListComponent?.registerViewDelegate(SyncItem::class.java, SyncViewDelegate())
        ViewHolderPool.viewSort[SyncItem::class.java.hashCode()] = 90
    }

    /**
     * 讲 RequestParams 内容分装到原有的数据结构里
     */
    private fun convertData() {
        // Without a request, nothing is normalized; onPageSelected then also skips building the
        // list.
        if (mRequestParams == null) {
            logger.warn("convertData fail requestParams == null")
            return
        }
        val lensDetailManager = LensDetailManager
        val intents = mRequestParams!!.entity?.intents
        // The intent matched by id and type may be null; it is used only as a fallback for
        // queryContent.
        val intent = lensDetailManager.findIntent(intents, mRequestParams!!.intentId, mRequestParams!!.intentType)

        // A sub-entity passed as an argument overrides the request's subEntityId; a null entityId
        // becomes "".
        if (mSubEntity != null) {
            val entityId = mSubEntity!!.entityId ?: ""
            mRequestParams!!.subEntityId = entityId
        }

        // Each id in this block is filled from extInfo only when the request field is empty, so a
        // value set directly on the request takes precedence.
        if (TextUtils.isEmpty(mRequestParams!!.chatSessionId)) {
            mRequestParams!!.chatSessionId = mRequestParams!!.extInfo["chatSessionId"]
        }
        if (TextUtils.isEmpty(mRequestParams!!.chatQueryId)) {
            mRequestParams!!.chatQueryId = mRequestParams!!.extInfo["chatQueryId"]
        }

        // The priority is extInfo "queryContent", then the matched intent's name, then "". For
        // example, with no extInfo entry and an intent named "X", queryContent becomes "X".
        mRequestParams!!.queryContent = mRequestParams!!.extInfo["queryContent"] ?: intent?.intentName ?: ""

        // The sub-entity's name is preferred; otherwise the name falls back to the queryContent
        // just computed.
        entityName = if (mSubEntity != null && mSubEntity!!.entityName != null) {
            mSubEntity!!.entityName
        } else {
            mRequestParams!!.queryContent
        }

        if (TextUtils.isEmpty(mRequestParams!!.questionId)) {
            val questionId = mRequestParams!!.extInfo["questionId"]
            mRequestParams!!.questionId = questionId
        }
        // When the request already carries a sessionId, this branch is skipped and mSessionId
        // keeps its previous value.
        if (TextUtils.isEmpty(mRequestParams!!.sessionId)) {
            val sessionId = mRequestParams!!.extInfo["sessionId"]
            mRequestParams!!.sessionId = sessionId
            mSessionId = sessionId ?: ""
        }

        //创建cacheKey
        cacheKey = lensDetailManager.getCurrentDataKey(mRequestParams?.subEntityId ?: "", mRequestParams?.intentId ?: "")
        // The chatQueryId chosen above is overwritten unconditionally by the
        // subEntityId-plus-intentId key. This holds unless the html multi-result branch below
        // replaces it again.
        mRequestParams!!.chatQueryId = cacheKey
        mLatestChatQueryId = cacheKey

        // For html multi-result pages, the gRPC cache is checked under the same key. A cache miss
        // writes a fresh query id into chatQueryId and into the extInfo chatQueryId and
        // questionId. A hit reuses the first cached section's id, so returning to the same
        // sub-entity and intent continues the earlier query.
        if (multiResult == true && pageType == "html") {
            val sections = lensDetailManager.getGrpcCache(cacheKey)
            if (ListUtil.isEmpty(sections)) {
                // 反查也找不到，创建新的queryId
                val queryId: String = RpcUtil.createQueryId()
                mRequestParams?.chatQueryId = queryId
                if (mRequestParams?.extInfo != null) {
                    mRequestParams?.extInfo?.put("chatQueryId", queryId)
                }
                if (mRequestParams?.extInfo != null) {
                    mRequestParams?.extInfo?.put("questionId", queryId)
                }
                mLatestChatQueryId = queryId

                logger.info("convertData createQueryId: $queryId")
            } else {
                // 得到queryId传递
                val section = sections?.get(0)
                if (section != null) {
                    val queryId = section.getId()
                    mRequestParams?.chatQueryId = queryId
                    if (mRequestParams?.extInfo != null) {
                        mRequestParams?.extInfo?.put("chatQueryId", queryId)
                    }
                    if (mRequestParams?.extInfo != null) {
                        mRequestParams?.extInfo?.put("questionId", queryId)
                    }
                    mLatestChatQueryId = queryId
                    logger.info("convertData find QueryId: $queryId")
                }
            }
        }

        // The client image fields are copied out first, then blanked in extInfo together with
        // clientTrackInfo and clientSafeArea. Because of that order, the request placed in
        // messages carries empty strings for these keys.
        clientImageUrl = mRequestParams!!.extInfo["clientImageUrl"]
        clientImageUrl = clientImageUrl ?: ""

        imageId = mRequestParams!!.extInfo["imageId"]
        imageId = imageId ?: ""
        mRequestParams!!.extInfo["clientImageUrl"] = ""
        mRequestParams!!.extInfo["clientTrackInfo"] = ""
        mRequestParams!!.extInfo["clientSafeArea"] = ""
    }

    /**
     * Runs list, indicator, audio and sync-option teardown before releasing the sync operation.
     * The unregister uses the same biz name, "EMERALD-EYES-H5", that run$lambda$6 registers under.
     * Only the native repository kind is cleared here.
     */
    private fun destroyComponent() {
        logger.error("destroyComponent")
        mListComponent?.onDestroy()
        mScrollIndicatorComponent?.onDestroy()
        mVoicePlayer?.destroyPlayAudio()
        mListComponent?.clearSyncOption()
        if (mHashId > 0) {
            val operation = LensDetailSyncOperation.get()
            operation?.unregister("EMERALD-EYES-H5", this)
            LensDetailSyncOperation.destroy(mHashId)
            mHashId = 0
        }
        if (mDataRepository is LensDetailRPCAndSyncRepositoryImpl) {
            (mDataRepository as LensDetailRPCAndSyncRepositoryImpl).clear()
        }
    }

    /**
     * Reads the arguments and casts "data" and "subEntity" to their types. The mLatestChatQueryId
     * seeded from the argument is replaced by convertData right after. getBoolean yields false for
     * a missing key, and the elvis yields false when there are no arguments.
     */
    private fun initData() {
        logger.error("initData")
        if (arguments?.getSerializable("data") != null) {
            mRequestParams = arguments?.getSerializable("data") as LensDetailGenerationRequest
            mLatestChatQueryId = mRequestParams?.chatQueryId ?: ""
        }

        if (arguments?.getSerializable("subEntity") != null) {
            mSubEntity = arguments?.getSerializable("subEntity") as SubEntity
        }
        multiResult = arguments?.getBoolean("multiResult") ?: false
        pageType = arguments?.getString("pageType") ?: "default"
        // 继续转换数据到原有的结构里
        convertData()
    }

    /**
     * Builds the list, picks the repository, and sends the first query. The uptime taken here is
     * logged at the end as the setup cost.
     */
    private fun initRecyclerView(rootView: View) {
        val startTime = SystemClock.uptimeMillis()
        mVoicePlayer = rootView.findViewById(R.id.vev_audio)

        // The list component is constructed with a flag that is true only for html pages.
        mListComponent = LensDetailListComponent(pageType == "html")
        logger.error("init pageType: $pageType")

        mScrollIndicatorComponent = ScrollIndicatorComponent()
        // The scene is the base lens scene with the sub-entity id appended; with no sub-entity,
        // Kotlin string concatenation appends "null". The same scene string is used for the
        // container and the sync repository.
        val scene = ComponentScene.SCENE_LENS.scene + mSubEntity?.entityId
        logger.error("scene: $scene")
        // Assembles this fragment's components into rootView through a closure. The scroll
        // indicator has already been created on the line above, so it exists when assembly runs.
        ComponentContainer(scene, rootView, this)
                .assemble(fnRecv(LensDetailContentFragmentExternalSyntheticLambda3(this)))

        // 判断是native还是html
        if (pageType != "html") {
            // Keys passed to the native repository. Missing values become "", and category carries
            // queryContent rather than the entity's category.
            val params = HashMap<String, String>()
            params["intentType"] = mRequestParams?.intentType ?: ""
            params["intentId"] = mRequestParams?.intentId ?: ""
            params["subEntityId"] = mRequestParams?.subEntityId ?: ""
            params["category"] = mRequestParams?.queryContent ?: ""
            params["entityName"] = entityName ?: ""

            // The repository's data listener is attached before the repository is registered or
            // used.
            mDataRepository = LensDetailRPCAndSyncRepositoryImpl(false, multiResult
                    ?: false, params)
            (mDataRepository as LensDetailRPCAndSyncRepositoryImpl).mDataListener = LensDetailContentFragmentInitRecyclerView2(this)
            // Each path registers its repository in a fresh SimpleConversationRepository keyed by
            // its class. The list and the service factory are given the same class, so the service
            // resolves this exact instance. getSyncOperation()!! throws if the list has no sync
            // operation.
            val repository = SimpleConversationRepository()
            repository.registerDataRepository(LensDetailRPCAndSyncRepositoryImpl::class, mDataRepository as LensDetailRPCAndSyncRepositoryImpl)
            mListComponent?.setChatDataRepository(LensDetailRPCAndSyncRepositoryImpl::class)
            // 服务
            mListComponent?.chatService = (LensDetailConversationServiceFactory.createChatConversationService(rootView.context, mListComponent!!.listContainer, LensDetailRPCAndSyncRepositoryImpl::class, repository, LensDetailRPCAndSyncViewRender(false), scene, mListComponent!!.getSyncOperation()!!))

            // Ties the list's sync operation to this page's scene string.
            LensDetailSyncOptionManager.registerSyncRepository(scene, mListComponent!!.getSyncOperation()!!)

            // The elapsed-realtime timestamp is a positive number after boot, which is what
            // destroyComponent's "> 0" test relies on. initial runs before the IO task is queued.
            mHashId = SystemClock.elapsedRealtimeNanos()
            LensDetailSyncOperation.initial(mHashId)
            LensDetailExecutor.executeIO(LensDetailContentFragmentExternalSyntheticLambda4(this))

            val ext = HashMap<String, String>()
            ext["pageType"] = "native"
            // Records the page type "native". Start and end are reported back to back, so the
            // entry marks the type rather than timing any work.
            PerfMonitorManager.getInstance().getCommonCostPerfMonitor("lens-detail-page-type", "4016").costStartData(ext)
            PerfMonitorManager.getInstance().getCommonCostPerfMonitor("lens-detail-page-type", "4016").costEndData(ext)
        } else {
            // The gRPC repository receives the list component directly. This path creates no sync
            // operation id, so destroyComponent skips sync teardown and onReceiveMessage ignores
            // pushes for this page.
            mDataRepository = LensDetailGRPCRepositoryImpl(false, multiResult
                    ?: false)
            (mDataRepository as LensDetailGRPCRepositoryImpl).mListComponent = mListComponent
            val repository = SimpleConversationRepository()
            repository.registerDataRepository(LensDetailGRPCRepositoryImpl::class, mDataRepository as LensDetailGRPCRepositoryImpl)
            mListComponent?.setChatDataRepository(LensDetailGRPCRepositoryImpl::class)
            // 服务
            mListComponent?.chatService = (LensDetailConversationServiceFactory.createChatConversationService(rootView.context, mListComponent!!.listContainer, LensDetailGRPCRepositoryImpl::class, repository, LensDetailGRPCChatViewRender(), scene, mListComponent!!.getSyncOperation()!!))

            LensDetailSyncOptionManager.registerSyncRepository(scene, mListComponent!!.getSyncOperation()!!)
            val ext = HashMap<String, String>()
            ext["pageType"] = "html"
            PerfMonitorManager.getInstance().getCommonCostPerfMonitor("lens-detail-page-type", "4016").costStartData(ext)
            PerfMonitorManager.getInstance().getCommonCostPerfMonitor("lens-detail-page-type", "4016").costEndData(ext)
        }

        // Html pages register none of these item delegates.
        if (pageType != "html") {
            addViewDelegate()
        }

        // Later lines dereference the RecyclerView with !!, so a list component without one throws
        // here.
        mRecyclerView = mListComponent?.getRecycleView()
        // Pull-to-refresh is disabled and its header hidden; the list only scrolls.
        mListComponent?.getRefreshableViewLayout()?.ableToPull = false
        mListComponent?.getRefreshableViewLayout()?.headerView?.visibility = View.GONE
        //设置边距
        var horizontalMargin = ComponentConstants.LIST_MARGIN_HORIZONTAL
        if (pageType == "html") {
            horizontalMargin = 0
        }
        mRecyclerView!!.setPadding(horizontalMargin, mRecyclerView!!.paddingTop, horizontalMargin, dp(30))
        mRecyclerView!!.clipChildren = false
        mRecyclerView!!.clipToPadding = false
        // This holder is shared by the touch listener and the scroll listener below; a finger down
        // resets it so each gesture is measured on its own.
        val mRecyclerViewScrollState = Ref.IntRef()
        mRecyclerView!!.setOnTouchListener(LensDetailContentFragmentExternalSyntheticLambda5(mRecyclerViewScrollState))

        // The scroll since the last finger down collapses or expands the app bar once the list settles.
        mRecyclerView!!.addOnScrollListener(LensDetailContentFragmentInitRecyclerView5(mRecyclerViewScrollState, this))

        // Because inputType is written here after convertParamsToMessage has set it to "text",
        // non-video pages end with "sysRecommend". A "Video" messageType keeps "text" and only
        // changes querySource.
        initMessage = convertParamsToMessage()
        if (mRequestParams!!.extInfo["messageType"] == "Video") {
            PerfMonitorParamsHelper.getInstance().getUtMonitorParams().put("querySource", "LensRealtimeStreamCard")
        } else {
            PerfMonitorParamsHelper.getInstance().getUtMonitorParams().put("querySource", "LensResultBubble")
            PerfMonitorParamsHelper.getInstance().getUtMonitorParams().put("inputType", "sysRecommend")
        }
        logger.error("subEntityId:mRequestParams ${mRequestParams!!.subEntityId} ==== ${mSubEntity?.entityId} ===== $this")
        // The first message's queryId becomes the id under which later sync pushes are applied.
        // The message is sent once and the field is then cleared.
        if (initMessage != null) {
            mLatestChatQueryId = initMessage!!.queryId
            logger.error("sendMessage queryId: " + mLatestChatQueryId)
            mListComponent?.sendMessage(initMessage!!)
            initMessage = null
        }
        logger.error("init cost time: ${SystemClock.uptimeMillis() - startTime} ms")
    }

    /**
     * Reports whether the list can still move toward its top, meaning it is not scrolled to the
     * top; before the list exists, it reports false.
     */
    override fun canScrollDown(): Boolean {
        if (mRecyclerView != null) {
            return mRecyclerView!!.canScrollVertically(-1)
        }
        return false
    }

    /**
     * Always false, so the host never treats this page as scrollable in that direction.
     */
    override fun canScrollUp(): Boolean {
        return false
    }

    /**
     * On html pages, the message carries only the request, and its queryId is the chatQueryId
     * settled in convertData. On native pages, it carries one TextContent and, when the entity has
     * contextData, the "cat2" category, intentId and queryContent. A resend with a known id reuses
     * it, for example "q1" again. Otherwise a fresh id is created and becomes mLatestChatQueryId.
     */
    fun convertParamsToMessage(reSend: Boolean = false): Message {
        if (pageType == "html") {
            val message = Message()
            // 存储参数
            message.extInfo.put("data", mRequestParams!!)
            mLatestChatQueryId = mRequestParams!!.chatQueryId
            message.queryId = mLatestChatQueryId
            return message
        }

        val message = Message()

        val contents = message.contents
        val content = TextContent()

        // 存储参数
        message.extInfo.put("data", mRequestParams!!)

        if (mRequestParams!!.entity != null && mRequestParams!!.entity!!.contextData != null) {
            message.extInfo.put("category", mRequestParams!!.entity!!.contextData["cat2"] ?: "")
            message.extInfo.put("intentId", mRequestParams!!.intentId ?: "")
            message.extInfo.put("queryContent", mRequestParams!!.queryContent)

        }
        if (reSend && !TextUtils.isEmpty(mLatestChatQueryId)) {
            message.queryId = mLatestChatQueryId
        } else {
            message.queryId = RpcUtil.createQueryId()
            mLatestChatQueryId = message.queryId
        }

        // Overwritten by initRecyclerView for non-video pages right after this call.
        PerfMonitorParamsHelper.getInstance().getUtMonitorParams().put("inputType", "text")
        content.from = bizEntrance

        contents.add(content)

        return message
    }

    /**
     * Always reports not loading.
     */
    override fun isLoading(): Boolean? {
        return false
    }

    /**
     * Only the first selection does any work. If the root view is not set yet at that moment,
     * hasSend is already true, so this instance never builds its list.
     */
    override fun onPageSelected() {
        if (!hasSend) {
            hasSend = true
            initData()
            if (mRequestParams != null && mRootView != null) {
                logger.error("onViewCreated mRequestParams != null")
                initRecyclerView(mRootView!!)
            } else {
                logger.error("onViewCreated fail")
            }
        }
    }

    /***
     * 消息是否传递到具体业务
     * @param bizName 业务名称
     * @param message 消息内容
     */
    override fun onReceiveMessage(bizName: String, message: JSONObject) {
        // Only pushes for "EMERALD-EYES-H5" reaching a native-page repository are handled; parsing
        // them is moved to the IO executor.
        if (bizName != "EMERALD-EYES-H5") return
        logger.info("onMessageReceived receiveSync $this $message")
        if (mDataRepository is LensDetailRPCAndSyncRepositoryImpl) {
            LensDetailExecutor.executeIO(LensDetailContentFragmentExternalSyntheticLambda7(message, this))
        }
    }

    /**
     * Only stores the app bar; nothing else in this class reads it.
     */
    fun setAppBarLayout(appBarLayout: AppBarLayout) {
        mAppBarLayout = appBarLayout
    }

    /**
     * The distance is negated, so distance 120 gives translationY -120, moving the views up. If
     * the indicator does not exist yet, one retry is posted 100 ms later on the root view. With no
     * root view, nothing happens.
     */
    override fun setAwayFromBottomDistance(distance: Int) {
        mDistance = -distance
        if (mScrollIndicatorComponent == null) {
            mRootView?.postDelayed(LensDetailContentFragmentExternalSyntheticLambda8(this), 100)
        } else {
            mScrollIndicatorComponent?.view?.translationY = mDistance.toFloat()
            if (hasShowVoiceBtn) {
                mVoicePlayer?.translationY = mDistance.toFloat()
            }
        }
    }

    companion object {
        // Bodies of the page's closures, run through the LensDetailContentFragmentExternalSyntheticLambdaN pieces.
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

        /** Assembles the list and, when present, the scroll indicator. */
        @JvmStatic
        fun `createComponent$lambda$5`(f: LensDetailContentFragment?, creator: ComponentCreator?): Any {
            creator!!.addComponent(fnRecv(LensDetailContentFragmentExternalSyntheticLambda1(f!!)))
            // Without a scroll indicator, only the list is added.
            if (f.mScrollIndicatorComponent != null) {
                creator.addComponent(fnRecv(LensDetailContentFragmentExternalSyntheticLambda0(f)))
            }
            return Unit
        }

        /**
         * Configures the component placed in R.id.fl_list. Its instance comes from a closure that
         * runs only when the builder asks for it.
         */
        @JvmStatic
        fun `adjustSystemBarsWhenVisibilityChanged$lambda$2`(f: LensDetailContentFragment?, builder: ComponentBuilder?): Any {
            builder!!.setInstance(fn0(LensDetailContentFragmentExternalSyntheticLambda2(f!!)))//通过闭包延迟(懒)创建该实例
            builder.parentId = R.id.fl_list
            return Unit
        }

        /**
         * Same pattern for the component placed in R.id.fl_list_arrow.
         */
        @JvmStatic
        fun `configureBuilder$lambda$3`(f: LensDetailContentFragment?, builder: ComponentBuilder?): Any {
            builder!!.setInstance(fn0(LensDetailContentFragmentExternalSyntheticLambda6(f!!)))//通过闭包延迟(懒)创建该实例
            builder.parentId = R.id.fl_list_arrow
            return Unit
        }

        /**
         * Throws if the list component is requested before initRecyclerView has created it.
         */
        @JvmStatic
        fun `provideContent$lambda$4`(f: LensDetailContentFragment?): Any = f!!.mListComponent!!

        /**
         * Throws if the scroll indicator has not been created yet.
         */
        @JvmStatic
        fun `provideFallback$lambda$24`(f: LensDetailContentFragment?): Any = f!!.mScrollIndicatorComponent!!

        /**
         * Registers the fragment as the sync callback for "EMERALD-EYES-H5"; when no sync
         * operation exists, nothing is registered.
         */
        @JvmStatic
        fun `run$lambda$6`(f: LensDetailContentFragment?) {
            LensDetailSyncOperation.get()?.register("EMERALD-EYES-H5", f!!)
        }

        /** A finger down starts a new scroll total (SCROLL_STATE_IDLE is 0); returning false leaves the touch event to the RecyclerView. */
        @JvmStatic
        fun `setupFloatingContainer$lambda$23$lambda$22`(scrollState: Ref.IntRef?, v: View?, event: MotionEvent?): Boolean {
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                scrollState!!.element = RecyclerView.SCROLL_STATE_IDLE
            }
            return false
        }

        /**
         * Parses the push with fastjson into SyncResponse. It is accepted when either entity id is
         * empty or both are equal: fragment "A" with response "B" is logged and dropped, while a
         * response without an entityId is accepted. Accepted responses are posted to the
         * RecyclerView, and with no RecyclerView they are dropped.
         */
        @JvmStatic
        fun `setJson$lambda$11`(message: JSONObject?, f: LensDetailContentFragment?) {
            val syncResponse = JSON.parseObject(message.toString(), SyncResponse::class.java)
            if (syncResponse != null) {
                if (TextUtils.isEmpty(f!!.mSubEntity?.entityId) || TextUtils.isEmpty(syncResponse.entityId) || f.mSubEntity?.entityId == syncResponse.entityId) {
                    f.mRecyclerView?.post(LensDetailContentFragmentExternalSyntheticLambda9(f, syncResponse))
                } else {
                    f.logger.error("receiveSyncMessage hasInterupted because mSubEntity.entityId=${f.mSubEntity?.entityId} != syncResponse.entityId=${syncResponse.entityId}")
                }
            }
        }

        @JvmStatic
        fun `applySyncResponse$lambda$17`(f: LensDetailContentFragment?, syncResponse: SyncResponse?) {
            f!!.logger.error("onMessageReceived receiveSync post $f ${f.mLatestChatQueryId}, ${f.mSessionId}")
            (f.mDataRepository as LensDetailRPCAndSyncRepositoryImpl).receiveSyncMessage(f.mLatestChatQueryId, f.mSessionId, syncResponse!!)
        }

        /**
         * Applies mDistance as it is when the task runs, and moves the voice player whenever it
         * exists, without checking hasShowVoiceBtn.
         */
        @JvmStatic
        fun `startAutoRefresh$lambda$13`(f: LensDetailContentFragment?) {
            f!!.mScrollIndicatorComponent?.view?.translationY = f.mDistance.toFloat()
            if (f.mVoicePlayer != null) {
                f.mVoicePlayer?.translationY = f.mDistance.toFloat()
            }
        }
    }
}
