/*
 * A fun-fact content fragment with its own input panel, placed inside a host lens detail page. On
 * view creation it reads the generation request and page type from its arguments and builds the
 * cache key from the request's entity and intent ids. The host injects the app bar, layouts, top
 * image and bottom offset through setters, and updateFunFuctItem supplies the chat session and
 * content style. sendTextMessage builds a text message with a fresh query id, stamps it into the
 * shared request, marks the page loading and hands it to the list component.
 * rollbackValidChatQueryId returns the query-id state to the last successful query.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.manager.AmaScrollManager
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationRequest
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.RpcUtil
import com.pelrilia.leopard.lensdetail.view.LensDetailListComponent
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.HashMap

/**
 * Fun-fact page with its own input panel (LensDetailFragment.addAmaFunfactInputFragment). Written from the
 * callers and its pieces (listeners in this package): the state they read and write, the setters the host
 * page calls, and sendTextMessage through the list component.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailAmaFunFactInputFragment : LensDetailBaseContentFragment() {
    /**
     * The logger is tagged with the class name for all the info and error lines below.
     */
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LensDetailAmaFunFactInputFragment")
    var mDataRepository: Any? = null
    var mRequestParams: LensDetailGenerationRequest? = null
    var mCurrentFunFactItem: EmeraldEyesFunFactItem? = null
    var mIvTop: ImageView? = null
    var mRecyclerView: GestureControlRecyclerView? = null
    var mListComponent: LensDetailListComponent? = null
    var mAppBarLayout: AppBarLayout? = null
    var mScrollManager: AmaScrollManager? = null
    var inputPanelView: View? = null
    var mInputPanelComponent: com.pelrilia.leopard.chat.input.InputPanelComponent? = null
    var amaSuggestionView: com.pelrilia.leopard.lensdetail.view.AmsSuggestionView? = null
    private var mRootView: View? = null
    private var mLensDetailLayout: View? = null
    var mDistance = 0f
    var viewOriginY = 0f
    var keyboardHeight = 0
    var keyboardIsShowing = false
    var lastShowKeyBoardTime = 0L
    var isBigTopImage = false
    var needInterruptScroll = false
    var interruptAppBarScroll = false
    var hasAddAmaSuggestionView = false
    var firstPageNeedAddBottom = false
    var mMidColor = false
    /**
     * complete is false while a sent query is outstanding; isLoading reports its negation.
     */
    var complete = true
    var sessionHasBanned = false
    /**
     * This is the default page type, replaced when the arguments carry pageType.
     */
    var pageType = "fun_facts"
    var bizEntrance = ""
    var contentStyleType = ""
    var cacheKey = ""
    var mChatSessionId = ""
    /**
     * mValidChatQueryId is the query the page now expects. rollbackValidChatQueryId sets it and
     * mLatestFinishedChatQueryId back to mLatestSuccessChatQueryId.
     */
    var mValidChatQueryId = ""
    var mLatestFinishedChatQueryId = ""
    var mLatestSuccessChatQueryId = ""
    var mLastSectionId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logger.info("onCreateView")
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(R.layout.biz_fragment_lens_detail_ama_funfact_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRootView = view
        // A missing or differently typed "data" argument leaves mRequestParams null, and the
        // null-aware calls below then fall back to empty ids.
        mRequestParams = arguments?.getSerializable("data") as? LensDetailGenerationRequest
        pageType = arguments?.getString("pageType") ?: pageType
        // A session id that arrived before the view was created, for example through
        // updateFunFuctItem, is carried into the freshly read request.
        if (mRequestParams != null && mChatSessionId.isNotEmpty()) mRequestParams!!.chatSessionId = mChatSessionId
        // Missing entity or intent ids become empty strings before the key is built.
        cacheKey = LensDetailManager.getCurrentDataKey(mRequestParams?.entity?.entityId ?: "", mRequestParams?.intentId ?: "")
    }

    /**
     * canScrollVertically(1) asks whether the list can scroll further down; with no list yet, the
     * answer is false.
     */
    override fun canScrollDown(): Boolean = mRecyclerView?.canScrollVertically(1) ?: false

    override fun canScrollUp(): Boolean = mRecyclerView?.canScrollVertically(-1) ?: false

    /**
     * This reports loading from the moment sendTextMessage clears complete.
     */
    override fun isLoading(): Boolean? = !complete

    /** Sends a typed or suggested question as a new query of the current session. */
    fun sendTextMessage(content: String, queryIcon: String?, questionId: String?, inputType: String,
                        bizEntrance: String, contentStyleType: String?, fromInput: Boolean = false) {
        val message = Message()
        val text = TextContent()
        text.text = content
        text.from = bizEntrance
        text.inputType = inputType
        message.contents.add(text)
        // Each message gets a new query id, which below also becomes mLastSectionId and
        // mValidChatQueryId.
        message.queryId = RpcUtil.createQueryId()
        // The shared request is changed in place and attached as the "data" extra, so it carries
        // this query's id, the session and the text. Without a request, the message goes out
        // without that extra.
        mRequestParams?.let {
            it.chatQueryId = message.queryId
            it.chatSessionId = mChatSessionId
            it.queryContent = content
            message.extInfo["data"] = it
        }
        message.extInfo["queryContent"] = content
        // A null icon or question id becomes an empty string, and a null style falls back to the
        // one taken from the last fun-fact item.
        message.extInfo["queryIcon"] = queryIcon ?: ""
        message.extInfo["questionId"] = questionId ?: ""
        message.extInfo["contentStyleType"] = contentStyleType ?: this.contentStyleType
        // The input type is recorded in the global perf monitor params for this query.
        PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = inputType
        mLastSectionId = message.queryId
        mValidChatQueryId = mLastSectionId
        // The page stays loading until something sets complete back to true.
        complete = false
        logger.info("sendTextMessage queryId=$mValidChatQueryId fromInput=$fromInput")
        mListComponent?.sendMessage(message)
    }

    fun rollbackValidChatQueryId() {
        // For example, after successful q1 and failed q2, both the valid and the latest finished
        // id point at q1 again.
        mValidChatQueryId = mLatestSuccessChatQueryId
        mLatestFinishedChatQueryId = mValidChatQueryId
        logger.error("rollbackQueyId: mValidChatQueryId=$mValidChatQueryId ")
    }

    fun setAppBarLayout(appBarLayout: AppBarLayout) {
        mAppBarLayout = appBarLayout
        mScrollManager?.setAppBarLayout(appBarLayout)
    }

    override fun setAwayFromBottomDistance(distance: Int) {
        // The distance is negated so the input panel moves up. For example, 120 gives translationY
        // -120, and the value is kept in mDistance.
        mDistance = -distance.toFloat()
        inputPanelView?.translationY = mDistance
    }

    fun setLensDetailLayout(layout: View) {
        mLensDetailLayout = layout
    }

    fun setTopImage(topImage: ImageView) {
        mIvTop = topImage
    }

    override fun updateFunFuctItem(item: EmeraldEyesFunFactItem, params: HashMap<String, String>?) {
        // The item is kept, its session id (null becomes empty) and style are taken, and the
        // session id goes straight into the request so the request already carries it.
        mCurrentFunFactItem = item
        mChatSessionId = item.chatSessionId ?: ""
        contentStyleType = item.intent?.contentStyleType ?: ""
        mRequestParams?.chatSessionId = mChatSessionId
        logger.info("updateFunFuctItem params=$params contentStyleType=$contentStyleType")
    }
}
