/*
 * A custom layout that shows horizontally scrolling suggestion chips and turns a tap on a chip
 * into a send request for a query flow. setData must run first: it stores the item, session id and
 * query ids that onClickSend reads, and onClickSend dereferences mFunFactItem with !!, so a send
 * with non-empty content before a non-null item is set throws. showDetailsSuggestList fills the
 * second list with up to six de-duplicated items stamped with the current query id. A tap in
 * either list goes through a holder delegate to onClickSend, which empties and collapses both
 * lists, notifies the SendListener, then advances the query ids.
 */
package com.pelrilia.leopard.lensdetail.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.ama.EmeraldEyesAmaSuggestAdapter
import com.pelrilia.leopard.lensdetail.ama.EmeraldEyesAmaSuggestHolder
import com.pelrilia.leopard.lensdetail.util.dp
import com.pelrilia.leopard.spi.api.ServiceLoader
import widget.animator.CustomItemAnimator

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
/**
 * Holds two suggestion lists but only the second is filled by showDetailsSuggestList; the first is
 * only cleared and hidden here.
 */
class AmsSuggestionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val logger =
        ServiceLoader.findGlobalService(Logger::class).tag("AmsSuggestionView")
    private var mRootView: ViewGroup? = null
    private var mFirstSuggestListView: RecyclerView? = null
    private var mSecondSuggestListView: RecyclerView? = null
    /**
     * Backing lists handed to the two adapters at construction; they are mutated in place and
     * followed by notifyDataSetChanged.
     */
    private var mFirstSuggestList = ArrayList<EmeraldEyesFunFactItem>()
    private var mSecondSuggestList = ArrayList<EmeraldEyesFunFactItem>()
    private var mFirstSuggestAdapter = EmeraldEyesAmaSuggestAdapter(mFirstSuggestList)
    private var mSecondSuggestAdapter = EmeraldEyesAmaSuggestAdapter(mSecondSuggestList)
    private var mFirstSuggestLayoutManager: FixLinearLayoutManager? = null
    private var mSecondSuggestLayoutManager: FixLinearLayoutManager? = null
    /**
     * Intent names already added to each list, used to skip duplicates; a null name is stored as
     * an empty string.
     */
    private var mFirstSuggestSet = HashSet<String>()
    private var mSecondSuggestSet = HashSet<String>()
    private var mChatSessionId: String? = null
    private var mFunFactItem: EmeraldEyesFunFactItem? = null
    /**
     * The midColor from the previous showDetailsSuggestList call; a change forces an adapter
     * refresh even when no item was added.
     */
    private var mLastMidColor = false
    private var mListener: SendListener? = null
    /**
     * Set in setData and only logged in this class.
     */
    private var mActivityHashCode: Int = -1
    /**
     * Query id for the next send; stamped onto new suggestion items and passed to the listener as
     * both chatQueryId and questionId.
     */
    private var mCurrentChatQueryId = ""
    /**
     * Query id of the last send; in FUN_FACT mode it starts from getChatQueryId(false), otherwise
     * null until the first send.
     */
    private var mLatestChatQueryId: String? = null
    private var mLatestQueryContent: String? = null
    /**
     * True until the first send with non-empty content, after which it stays false.
     */
    private var mIsFirstSend = true
    /**
     * Set by setData; when false, onClickSend appends a timestamp to the session id on every call.
     */
    private var isFunFact: Boolean = false

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
    )
    /**
     * Receives each send with non-empty content, already holding the pre-send query id and
     * first-send flag.
     */
    interface SendListener {
        fun clickSend(
            chatSessionId: String?,
            chatQueryId: String,
            queryContent: String?,
            queryIcon: String?,
            questionId: String,
            isFirstSend: Boolean,
            contentStyleType: String?
        )
    }

    /**
     * Inflation attaches the layout to this view before initView, so findViewById can locate the
     * children; reversing these steps leaves the list views null.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.biz_view_layout_ama_suggest, this, true)
        initView()
    }

    /**
     * Emptying the name sets as well lets a later showDetailsSuggestList add the same names again.
     */
    fun clearSuggestListViews() {
        logger.debug("clearSuggestListViews")
        mFirstSuggestSet.clear()
        mFirstSuggestList.clear()
        mFirstSuggestAdapter.notifyDataSetChanged()
        mSecondSuggestSet.clear()
        mSecondSuggestList.clear()
        mSecondSuggestAdapter.notifyDataSetChanged()
        mRootView?.layoutParams?.height = 0.dp()
    }

    /**
     * Keeps the data; showDetailsSuggestList makes only the second list visible again.
     */
    fun hideSuggestListViews() {
        logger.debug("hideSuggestListViews")
        mFirstSuggestListView?.visibility = View.GONE
        mSecondSuggestListView?.visibility = View.GONE
        mRootView?.layoutParams?.height = 0.dp()
    }

    /**
     * If an id is missing, the matching setup method logs a warning and leaves that list
     * unconfigured.
     */
    fun initView() {
        mRootView = findViewById(R.id.root)
        mFirstSuggestListView = findViewById(R.id.first_suggest_list)
        mSecondSuggestListView = findViewById(R.id.second_suggest_list)
        setupFirstSuggestListView()
        setupSecondSuggestListView()
    }

    fun onClickSend(
        queryContent: String?,
        queryIcon: String?,
        chatSessionId: String?,
        contentStyleType: String?
    ) {
        logger.debug("onClickSend, queryContent=$queryContent, queryIcon=$queryIcon")
        // Example: chatSessionId "s1" outside FUN_FACT gives "s1_" plus the current millis; a null
        // id gives "null_" plus millis through the string template. This runs even when the
        // content turns out empty.
        mChatSessionId = if (!isFunFact) {
            "$chatSessionId" + "_" + System.currentTimeMillis()
        } else {
            chatSessionId
        }
        // Null or empty content only updates the session id: no listener call, and the query ids
        // and first-send flag stay as they are.
        if (!TextUtils.isEmpty(queryContent)) {
            clearSuggestListViews()
            hideSuggestListViews()
            mListener?.clickSend(
                mChatSessionId,
                mCurrentChatQueryId,
                queryContent,
                queryIcon,
                mCurrentChatQueryId,
                mIsFirstSend,
                contentStyleType
            )
            // These updates follow the listener call so it sees the old values; the current id
            // becomes the latest one and a fresh id is drawn from the item.
            mIsFirstSend = false
            mLatestQueryContent = queryContent
            mLatestChatQueryId = mCurrentChatQueryId
            mCurrentChatQueryId = mFunFactItem!!.getChatQueryId(true)
            logger.debug("onClickSend, mCurrentChatQueryId=$mCurrentChatQueryId, mLatestChatQueryId=$mLatestChatQueryId")
        } else {
            logger.warn("onClickSend, queryContent is empty")
        }
    }

    /**
     * Example: with intentType "FUN_FACT", latest is getChatQueryId(false) and current is
     * getChatQueryId(true); otherwise latest is null and current is getChatQueryId(false). A null
     * item leaves current as "" and latest null.
     */
    fun setData(
        item: EmeraldEyesFunFactItem?,
        chatSessionId: String?,
        intentType: String?
    ) {
        mActivityHashCode = ActivityUtils.getActivityHashCode(context)
        mFunFactItem = item
        mChatSessionId = chatSessionId
        if (TextUtils.equals(intentType, "FUN_FACT")) {
            mLatestChatQueryId = item?.getChatQueryId(false)
            mCurrentChatQueryId = item?.getChatQueryId(true) ?: ""
            isFunFact = true
        } else {
            mLatestChatQueryId = null
            mCurrentChatQueryId = item?.getChatQueryId(false) ?: ""
            isFunFact = false
        }
        logger.debug(
            "init, mActivityHashCode=$mActivityHashCode, mChatSessionId=$mChatSessionId, intentType=" + item?.intentType + ", mCurrentChatQueryId=" + mCurrentChatQueryId + ", mLatestChatQueryId=" + mLatestChatQueryId
        )
    }

    fun setSendListener(listener: SendListener) {
        mListener = listener
    }

    fun setupFirstSuggestListView() {
        if (mFirstSuggestListView == null) {
            logger.warn("setupFirstSuggestListView, mFirstSuggestListView is null")
        } else {
            // Horizontal, non-reversed layout; each list gets its own manager instance because a
            // manager belongs to one RecyclerView.
            mFirstSuggestLayoutManager = FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            mFirstSuggestListView!!.layoutManager = mFirstSuggestLayoutManager
            mFirstSuggestListView!!.itemAnimator = CustomItemAnimator()
            mFirstSuggestListView!!.adapter = mFirstSuggestAdapter
            // The delegate is attached per created holder so every chip click routes back into
            // this view's onClickSend.
            mFirstSuggestAdapter.setOnCreateViewHolderDelegate(object :
                EmeraldEyesAmaSuggestAdapter.OnCreateViewHolderDelegate {
                override fun onCreateViewHolder(holder: EmeraldEyesAmaSuggestHolder) {
                    holder?.setDelegate(object : EmeraldEyesAmaSuggestHolder.Delegate {
                        override fun onClick(item: EmeraldEyesFunFactItem?) {
                            logger.debug("onClick, FirstSuggestList item")
                            // A null intentName becomes "", which onClickSend treats as empty and
                            // does not send.
                            onClickSend(
                                item?.intentName.orEmpty(),
                                item?.intentIcon,
                                item?.chatSessionId,
                                item?.intent?.contentStyleType.orEmpty()
                            )
                        }

                        fun provideChatSessionId(): String? {
                            return mChatSessionId
                        }

                        fun provideStartPosition(): Int {
                            return 3
                        }

                        fun provideTrackParams(): Map<String, String>? {
                            return mFunFactItem?.trackParams
                        }
                    })
                }
            })
        }
    }

    /**
     * Same wiring as the first list; only the log text and start position differ.
     */
    fun setupSecondSuggestListView() {
        if (mSecondSuggestListView == null) {
            logger.warn("setupSecondSuggestListView, mSecondSuggestListView is null")
        } else {
            // A separate manager from the first list's, for the same reason.
            mSecondSuggestLayoutManager =
                FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            mSecondSuggestListView!!.layoutManager = mSecondSuggestLayoutManager
            mSecondSuggestListView!!.itemAnimator = CustomItemAnimator()
            mSecondSuggestListView!!.adapter = mSecondSuggestAdapter
            mSecondSuggestAdapter.setOnCreateViewHolderDelegate(object :
                EmeraldEyesAmaSuggestAdapter.OnCreateViewHolderDelegate {
                override fun onCreateViewHolder(holder: EmeraldEyesAmaSuggestHolder) {
                    holder?.setDelegate(object : EmeraldEyesAmaSuggestHolder.Delegate {
                        override fun onClick(item: EmeraldEyesFunFactItem?) {
                            logger.debug("onClick, SecondSuggestList item")
                            onClickSend(
                                item?.intentName.orEmpty(),
                                item?.intentIcon,
                                item?.chatSessionId,
                                item?.intent?.contentStyleType.orEmpty()
                            )
                        }

                        fun provideChatSessionId(): String? {
                            return mChatSessionId
                        }

                        fun provideStartPosition(): Int {
                            return 0
                        }

                        fun provideTrackParams(): Map<String, String>? {
                            return mFunFactItem?.trackParams
                        }
                    })
                }
            })
        }
    }

    /**
     * Precondition: suggestList must be non-null, since it is dereferenced with !!.
     */
    fun showDetailsSuggestList(suggestList: List<EmeraldEyesFunFactItem>?, midColor: Boolean) {
        logger.debug("showDetailsSuggestList, midColor=$midColor, mLastMidColor=$mLastMidColor")
        var hasUpdate = false
        mSecondSuggestListView?.visibility = View.VISIBLE
        mFirstSuggestListView?.visibility = View.GONE
        val maxSuggestListSize: Int = 6
        val maxSuggestListHeight: Int = 52
        // Height is set to 52dp on every call, undoing the zero height set by clear or hide.
        mRootView?.layoutParams?.height = maxSuggestListHeight.dp()
        // Example: with 4 items already shown and 5 new distinct names, the first 2 are added and
        // the other 3 dropped; names already present are skipped.
        suggestList!!.forEach {
            if (mSecondSuggestList.size < maxSuggestListSize &&
                !mSecondSuggestSet.contains(it.intentName)
            ) {
                // Added items carry the query id current at display time, not at click time.
                it.setChatQueryId(mCurrentChatQueryId)
                mSecondSuggestSet.add(it.intentName ?: "")
                mSecondSuggestList.add(it)
                hasUpdate = true
            }
        }
        // The colour goes to the adapter on every call, but rows redraw only when hasUpdate is
        // true.
        mSecondSuggestAdapter.setMidColor(midColor)
        if (mLastMidColor != midColor) {
            mLastMidColor = midColor
            hasUpdate = true
        }
        if (hasUpdate) {
            mSecondSuggestAdapter.notifyDataSetChanged()
        }
    }
}
