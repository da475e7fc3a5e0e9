/*
 * Shows the text recognised for a lens detail request in a two-page pager: page 0 lists the source
 * lines and page 1 lists each source line with its translation. A skeleton animation covers the
 * pager while loading, and an error view replaces it on failure. onViewCreated builds these views
 * and wires the tabs, bottom bars and language row, then initData reads the request from the
 * arguments and calls loadData(true). loadData either replays a cached generation result, shows a
 * network error, or runs the generation RPC on the executor. The cache and RPC paths both end in
 * dealRpc, which stores textResults in mTextResult and posts the UI update to the main thread.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.EmeraldEyesRpcService
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenerationRpcResult
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.TextResult
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.widget.MarsPlayView
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.LensDetailExecutor
import com.pelrilia.leopard.lensdetail.extension.isNetworkAvailable
import com.pelrilia.leopard.lensdetail.extension.dp2px
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationRequest
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationResult
import com.pelrilia.leopard.lensdetail.rpc.ServiceFactory
import com.pelrilia.leopard.lensdetail.sync.LensDetailSyncOperation
import com.pelrilia.leopard.lensdetail.uiMode.ApplicationUiMode
import com.pelrilia.leopard.lensdetail.util.dp
import com.pelrilia.leopard.lensdetail.util.singleClick
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.lensdetail.util.MarsViewManager
import com.pelrilia.leopard.lensdetail.view.ErrorLayoutView
import com.pelrilia.leopard.lensdetail.widget.LinearVerticalSpaceDecoration
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ClipboardUtils
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ToastUtils

import java.lang.ref.WeakReference

import org.json.JSONObject

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailTextFragment : LensDetailBaseContentFragment(), LensDetailSyncOperation.SyncCallback {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LensDetailTextFragment")
    private lateinit var mRootView: View
    private var mSkeletonContainer: FrameLayout? = null
    private var mMarsPlayView: MarsPlayView? = null
    private var errorLayout: ErrorLayoutView? =null
    private var mViewPager: ViewPager? = null
    /**
     * Fetched once per fragment instance and called only from requestGenerationLambda; the call
     * uses ?. there, so a null proxy reaches dealRpc as a null response and ends in the data error
     * view.
     */
    private var mRpcService = ServiceFactory.getRpcProxy(EmeraldEyesRpcService::class.java)
    private var mAdapter: LensDetailTextViewPagerAdapter? = null
    private var mRequestParams: LensDetailGenerationRequest? = null
    /**
     * Weak so a page's RecyclerView can be collected after the pager drops it; canScrollDown then
     * sees null and answers false.
     */
    private var mCurrentRecyclerViewCache: WeakReference<RecyclerView>? = null
    /**
     * Written inside dealRpc before the UI step is posted, so the posted adapter and the copy-all
     * handlers read the latest result; a failed response leaves the previous value in place.
     */
    private var mTextResult: List<TextResult>? = null
    private var choiceLanguageIv: ImageView? = null
    private var mCurrentCode = ""
    /**
     * Read once when the fragment is constructed; it only chooses the language arrow icon, while
     * list pages read the mode again when they are created.
     */
    private var mUiMode: UiMode = ApplicationUiMode.applicationUiMode
    private var pageType: String? = null

    /**
     * Set only on the cached path of loadData; requestGenerationLambda writes to this key, and
     * only when useCache was true, so a non-cached reload never overwrites the cached entry.
     */
    private var cacheKey: String = ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logger.error("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        mRootView = view
        // Blank-area taps on the root go to a listener, so they are not passed on to views beneath
        // the fragment.
        mRootView.setOnClickListener(LensDetailTextFragmentLambda0())
        // The skeleton animation and the error view share skeleton_layout; the load paths toggle
        // the container and each child's visibility together so that only one of them, or neither,
        // shows over the pager.
        val makSkeletonMarsView = MarsViewManager.createSkeletonMarsView(
            mRootView.context, SkeletonAnimationCallback()
        )
        mSkeletonContainer = mRootView.findViewById(R.id.skeleton_layout)
        mMarsPlayView = makSkeletonMarsView
        mSkeletonContainer?.addView(mMarsPlayView)

        errorLayout = ErrorLayoutView(mRootView.context)
        mSkeletonContainer?.addView(errorLayout)
        errorLayout?.visibility = View.GONE
        // Retry reloads without the cache, so a failed cached replay is not repeated.
        errorLayout?.setOnRetryClickListener { loadData() }

        // Only the top padding changes: it becomes the status bar height plus dp(44), which keeps
        // the tabs below the status bar and a 44 dp band; the left, right and bottom padding are
        // kept.
        mRootView.setPadding(
            mRootView.paddingLeft,
            DisplayUtils.getStatusBarHeight(mRootView.context) + dp(44),
            mRootView.paddingRight,
            mRootView.paddingBottom
        )
        mViewPager = mRootView.findViewById(R.id.vp_lens_detail_text)
        // Runs before the click handlers below are set, so loading may already be underway when
        // they are attached.
        initData()
        mRootView.findViewById<FrameLayout>(R.id.ll_lens_detail_text_tab1).singleClick(fn1(LensDetailTextFragmentLambda6(this)))
        mRootView.findViewById<FrameLayout>(R.id.ll_lens_detail_text_tab2).singleClick(fn1(LensDetailTextFragmentLambda7(this)))
        mRootView.findViewById<RelativeLayout>(R.id.rl_lens_detail_text_bottom1)
            .singleClick(fn1(LensDetailTextFragmentLambda8(this, view)))
        mRootView.findViewById<View>(R.id.rl_lens_detail_text_change_language)
            .singleClick(fn1(LensDetailTextFragmentLambda9(view, this)))
        mRootView.findViewById<View>(R.id.ll_lens_detail_text_copy_translation)
            .singleClick(fn1(LensDetailTextFragmentLambda10(this, view)))
        // Keeps the tab header and bottom bar in sync with the selected page
        mViewPager?.addOnPageChangeListener(LensDetailTextFragmentOnViewCreated9(this))


        choiceLanguageIv = mRootView.findViewById<ImageView>(R.id.lens_text_fragment_choice_language_iv)
        // In light mode the arrow switches to the black icon; in any other mode the layout's own
        // drawable stays.
        if(mUiMode == UiMode.LIGHT){
            choiceLanguageIv?.setImageResource(R.drawable.icon_arrow_down_black)
        }
    }

    override fun onDestroy() {
        logger.error("onDestroy")
        super.onDestroy()
        // Stops the skeleton animation and drops the list references so that no view is held after
        // destruction; mAdapter.clear empties only the adapter's map of weak references.
        mMarsPlayView?.stop()
        mCurrentRecyclerViewCache?.clear()
        mCurrentRecyclerViewCache = null
        mAdapter?.clear()
    }

    private fun initData() {
        logger.error("initData")
        val request = arguments?.getSerializable("data") as LensDetailGenerationRequest?
        if (null != request) {
            mRequestParams = request
            // Every first load asks for automatic source and target languages; only
            // onLanguageSelectedLambda later replaces targetLang.
            mRequestParams?.sourceLang = "auto"
            mRequestParams?.targetLang = "auto"
        }
        pageType = (arguments?.getString("pageType") ?: "default")
        // The first load is the only one that reads and fills the cache; retries and language
        // changes call loadData() with useCache false.
        loadData(true)
    }

    /**
     * Called on the UI thread for a cache hit and on the RPC executor after a request, so it does
     * no view work itself and posts both outcomes through LensDetailExecutor.executeUI.
     */
    fun dealRpc(rpcResponse: GenerationRpcResult?) {
        if (rpcResponse == null || !rpcResponse.success) {
            LensDetailExecutor.executeUI(LensDetailTextFragmentLambda2(this))
            return
        }
        mTextResult = rpcResponse.textResults

        LensDetailExecutor.executeUI(LensDetailTextFragmentLambda3(this))
    }

    /**
     * Always reports false, including while the skeleton is shown.
     */
    override fun isLoading(): Boolean? {
        return false
    }


    /**
     * Without a request from the arguments nothing happens, and the skeleton keeps whatever
     * visibility the layout gave it.
     */
    fun loadData(useCache: Boolean = false) {
        if (mRequestParams == null) {
            return
        }
        if(useCache){
            // The cache is keyed by entity id and intent id only, so every language choice shares
            // a key; the non-cached paths neither read nor write it.
            cacheKey = LensDetailManager.getCurrentDataKey(
                mRequestParams!!.entity.entityId,
                mRequestParams!!.intentId
            )

            val cacheRequest =
                LensDetailManager.getRpcAndSyncCache(cacheKey)
            // Only the first cached entry is used, and the skeleton is shown first so that the
            // posted result replaces it like a fresh load.
            if (!cacheRequest.isNullOrEmpty()) {
                mSkeletonContainer?.visibility = View.VISIBLE
                mMarsPlayView?.visibility = View.VISIBLE
                mMarsPlayView?.player?.play()
                errorLayout?.visibility = View.GONE
                mViewPager?.visibility = View.GONE
                dealRpc(cacheRequest[0].rpcResult)

                logger.error("rpc 走缓存数据")
                return
            }
        }



        // No network goes straight to the network error view without calling dealRpc, so
        // mTextResult and the pager keep their previous state.
        if (!isNetworkAvailable()) {
            mSkeletonContainer?.visibility = View.VISIBLE
            mMarsPlayView?.visibility = View.GONE
            mMarsPlayView?.stop()
            errorLayout?.setErrorType(ErrorLayoutView.ErrorType.NETWORK)
            errorLayout?.visibility = View.VISIBLE
            mViewPager?.visibility = View.GONE
            return
        }

        // Loading state: the animation plays, and the error view and pager stay hidden until
        // dealRpc's posted step swaps them.
        mSkeletonContainer?.visibility = View.VISIBLE
        mMarsPlayView?.visibility = View.VISIBLE
        mMarsPlayView?.player?.play()
        errorLayout?.visibility = View.GONE
        mViewPager?.visibility = View.GONE

        // The request runs off the UI thread; useCache is passed through so that only a first load
        // stores its successful response.
        LensDetailExecutor.executeRPC(LensDetailTextFragmentLambda11(this, useCache))
    }

    /**
     * Always reports two pages, and each page is a RecyclerView over the same data list; the page
     * position becomes the row type, so page 1 (TYPE_TRANSLATE) shows translations. A new instance
     * is made for each result.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class LensDetailTextViewPagerAdapter(val data: List<TextResult>?) : PagerAdapter() {
        /**
         * Maps page position to that page's list so the fragment can find the visible list;
         * entries are replaced whenever a page is instantiated again.
         */
        private val recyclerViewCache = HashMap<Int, WeakReference<RecyclerView>>()

        fun clear() {
            recyclerViewCache.clear()
        }

        /**
         * The object returned by instantiateItem is the page view itself, so it can be removed
         * directly.
         */
        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }

        /**
         * Returns null for a page that has not been instantiated yet or after clear.
         */
        fun getRecyclerViewByPosition(position: Int): WeakReference<RecyclerView>? {
            return recyclerViewCache[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            // With no text the page is a bare View that is not added to the container and has no
            // entry in recyclerViewCache, so the scroll target stays null.
            if (ListUtil.isEmpty(data)) {
                return View(container.context)
            }

            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.biz_item_fragment_text, container, false)
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_item_fragment_text)
            recyclerView.addItemDecoration(LinearVerticalSpaceDecoration(dp2px(12)).apply {
                bottomSpace = dp2px(24)
            })
            recyclerView.layoutManager = LinearLayoutManager(container.context)
            // Written before the page is attached, so a later lookup finds this list even if the
            // page is not shown yet.
            recyclerViewCache[position] = WeakReference(recyclerView)
            // The light-mode flag is sampled when the page is created; a mode change only applies
            // to pages created after it.
            recyclerView.adapter =
                LensDetailTextListAdapter(position, data,ApplicationUiMode.uiModeIsLight())
            container.addView(view)
            return view
        }

        override fun getCount(): Int {
            return 2
        }

        /**
         * Identity comparison works because instantiateItem returns the page view as the key
         * object.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any
        }

        /**
         * Binds one TextResult per row; type decides whether the translation block, its copy icon
         * and the divider are shown, and which colour the source text uses.
         */
        @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
        class LensDetailTextListAdapter(
            private val type: Int,
            private val data: List<TextResult>?,
            private val isLightMode:Boolean
        ) : RecyclerView.Adapter<LensDetailTextListAdapter.ItemViewHolder>() {


            var mIsLightMode = isLightMode

            override fun getItemCount(): Int {
                return data?.size ?: 0
            }

            override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
                // The row only binds when the list is present; getItemCount is 0 for a null list,
                // so this return guards the nullable type.
                val data = data?.get(position) ?: return

                holder.setUiMode(mIsLightMode)

                holder.tvOrigin.text = data.sourceText

                holder.ivOriginCopy.singleClick(fn1(LensDetailTextListAdapterLambda0(data)))

                // Both branches set visibility and colour explicitly because recycled holders keep
                // the state of the row they last showed.
                if (type == LensDetailTextFragment.TYPE_TRANSLATE) {
                    holder.tvTranslate.text = data.targetText
                    holder.llTranslate.visibility = View.VISIBLE
                    holder.ivLine.visibility = View.VISIBLE
                    holder.ivTranslateCopy.singleClick(fn1(LensDetailTextListAdapterLambda1(data)))
                    holder.tvOrigin.setTextColor(ColorToken.COLOR_TEXT_BODY.color)
                } else {
                    holder.llTranslate.visibility = View.GONE
                    holder.ivLine.visibility = View.GONE
                    holder.tvOrigin.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)

                }

            }

            /**
             * The holder looks up its child views once, so binding does no further view lookups.
             */
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.biz_item_lens_detail_text, parent, false)
                return ItemViewHolder(view)
            }

            /**
             * Both copy helpers copy a single row's text, with an empty string when the text or
             * row is null, and show the same copied toast; Unit is returned to satisfy the Any
             * return type.
             */
            companion object {
                /** Copies the source text (the origin copy icon; LensDetailTextListAdapterLambda0). */
                @JvmStatic
                fun onTextResultPrimaryAction(data: TextResult?, view: View): Any {
                    ClipboardUtils.copyToClipboard(
                        view.context, data?.sourceText?:""
                    )
                    ToastUtils.showCustomToast(
                        view.context,
                        view.context.getString(R.string.chat_item_footer_copy),
                        R.drawable.icon_green_select,
                        Toast.LENGTH_SHORT,
                    )
                    return Unit
                }

                /** Copies the translation (the translate copy icon; LensDetailTextListAdapterLambda1). */
                @JvmStatic
                fun onTextResultSecondaryAction(data: TextResult?, view: View): Any {
                    ClipboardUtils.copyToClipboard(
                        view.context, data?.targetText?:""
                    )
                    ToastUtils.showCustomToast(
                        view.context,
                        view.context.getString(R.string.chat_item_footer_copy),
                        R.drawable.icon_green_select,
                        Toast.LENGTH_SHORT,
                    )
                    return Unit
                }
            }


            /**
             * setUiMode only changes icons for light mode; otherwise the layout's default copy
             * icons remain.
             */
            @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
            class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
                val tvOrigin: TextView = itemView.findViewById(R.id.tv_item_text_origin)
                val ivOriginCopy: ImageView = itemView.findViewById(R.id.tv_item_text_origin_copy)
                val tvTranslate: TextView = itemView.findViewById(R.id.tv_item_text_translate)
                val ivTranslateCopy: ImageView = itemView.findViewById(R.id.tv_item_text_translate_copy)
                val ivLine: View = itemView.findViewById(R.id.v_item_text_line)
                val llTranslate: LinearLayout = itemView.findViewById(R.id.ll_item_text_translate)


                fun setUiMode(isLight:Boolean){
                    if(isLight){
                        ivOriginCopy.setImageResource(R.drawable.icon_copy_black)
                        ivTranslateCopy.setImageResource(R.drawable.icon_copy_black)
                    }
                }
            }
        }


    }


    /**
     * Switches the tab highlight and the bottom bar for the given page; positions other than
     * TYPE_TEXT and TYPE_TRANSLATE change neither, but the idle step below still runs.
     */
    fun setTabAndBottom(position: Int) {
        logger.error("setTabAndBottom position=$position")
        val iv1 = mRootView.findViewById<ImageView>(R.id.iv_lens_detail_text_tab1)
        val iv2 = mRootView.findViewById<ImageView>(R.id.iv_lens_detail_text_tab2)
        val tv1 = mRootView.findViewById<TextView>(R.id.tv_lens_detail_text_tab1)
        val tv2 = mRootView.findViewById<TextView>(R.id.tv_lens_detail_text_tab2)
        val rl1 = mRootView.findViewById<RelativeLayout>(R.id.rl_lens_detail_text_bottom1)
        val rl2 = mRootView.findViewById<LinearLayout>(R.id.ll_lens_detail_text_bottom2)
        // mode 0 是原文； 1 是翻译
        when (position) {
            TYPE_TEXT -> {
                // A 300 ms run from 0 to 1 drives the indicator alphas; at 0.25 the chosen tab's
                // indicator has alpha 0.25 and the other 0.75.
                val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
                    .apply {
                        duration = 300
                        addUpdateListener(LensDetailTextFragmentLambda12(tv1, tv2, iv1, iv2))
                    }
                animator.start()
                // The source page shows the single bottom bar (rl_lens_detail_text_bottom1), and
                // the translation page shows the other bar with the copy-translation and
                // change-language actions.
                rl1.visibility = View.VISIBLE
                rl2.visibility = View.GONE
            }
            TYPE_TRANSLATE -> {

                val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
                    .apply {
                        duration = 300
                        addUpdateListener(LensDetailTextFragmentLambda13(tv1, tv2, iv1, iv2))
                    }
                animator.start()
                rl1.visibility = View.GONE
                rl2.visibility = View.VISIBLE
            }
            else -> {

            }
        }
        // The scroll target is updated in an idle step after the switch rather than right away.
        LensDetailExecutor.postIdle(fn0(LensDetailTextFragmentLambda1(this, position)))
    }

    /**
     * Always false; canScrollDown alone depends on the current list.
     */
    override fun canScrollUp() = false
    override fun canScrollDown(): Boolean {
        // True while the current page's list can still scroll toward its top (direction -1); with
        // no list cached the answer is false.
        return mCurrentRecyclerViewCache?.get()?.canScrollVertically(-1) ?: false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.biz_fragment_lens_detail_text, container, false)
    }

    /**
     * Incoming messages are ignored by this fragment.
     */
    override fun onReceiveMessage(bizName: String, message: JSONObject) {

    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    companion object {
        /**
         * Page positions and row types share these values: 0 is the source-only page and 1 the
         * translation page.
         */
        const val TYPE_TEXT = 0
        const val TYPE_TRANSLATE = 1

        // Bodies of the fragment's listeners; the LensDetailTextFragmentLambda* pieces carry the captured values here.
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        /**
         * Each cast checks only the Kotlin function interface at runtime; the argument type A is
         * unchecked, so a handler given the wrong object fails with ClassCastException when the
         * cast runs.
         */
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit

        /** The root's empty click: taps on blank areas are consumed here. */
        @JvmStatic fun onRootClickLambda(view: View?) {}

        /** Idle step of setTabAndBottom: the selected page's list becomes the scroll target. */
        @JvmStatic fun updateScrollTargetLambda(f: LensDetailTextFragment?, position: Int) {
            // Before any result mAdapter is null, so the target becomes null and canScrollDown
            // answers false.
            f!!.mCurrentRecyclerViewCache = f.mAdapter?.getRecyclerViewByPosition(position)
        }

        /** dealRpc without a usable response: the data error view instead of the pager. */
        @JvmStatic fun showDataErrorLambda(f: LensDetailTextFragment?) {
            // The data error lives inside the skeleton container, so the container stays visible
            // while the animation is stopped and hidden.
            f!!.mMarsPlayView?.stop()
            f.mMarsPlayView?.visibility = View.GONE
            f.mSkeletonContainer?.visibility = View.VISIBLE
            f.errorLayout?.setErrorType(ErrorLayoutView.ErrorType.DATA)
            f.errorLayout?.visibility = View.VISIBLE
            f.mViewPager?.visibility = View.GONE
        }

        /** dealRpc with a result: the pager shows it. */
        @JvmStatic fun showTextResultLambda(f: LensDetailTextFragment?) {
            f!!.mMarsPlayView?.stop()
            f.mMarsPlayView?.visibility = View.GONE
            f.mSkeletonContainer?.visibility = View.GONE
            f.mViewPager?.visibility = View.VISIBLE
            // A fresh adapter for each result means the old adapter's page cache is dropped
            // together with it.
            f.mAdapter = LensDetailTextViewPagerAdapter(f.mTextResult)
            f.mViewPager?.adapter = f.mAdapter
            // Opens on the translation page by default.
            f.mViewPager?.currentItem = 1
        }

        /** A language picked in ChangeTranslateLanguageDialog. */
        @JvmStatic fun onLanguageSelectedLambda(f: LensDetailTextFragment?, it: ChangeTranslateLanguageDialog.ChangeTranslateLanguageItem?) {
            // The chosen code is remembered so the dialog preselects it next time; the reload runs
            // without the cache, so the result for this language is not stored.
            f!!.mCurrentCode = it!!.code
            f.mRequestParams?.targetLang = it.code
            f.loadData()
        }

        /** Retry of the error view. */
        @JvmStatic fun onRetryClickLambda(f: LensDetailTextFragment?, view: View?) {
            f!!.loadData()
        }

        /** Tab 1 (source text); does nothing until a result has set an adapter. */
        @JvmStatic fun onSourceTabClickLambda(f: LensDetailTextFragment?, v: View?) {
            // Without an adapter there are no pages, so the tab tap is ignored.
            f!!.mViewPager?.adapter?.let { f.mViewPager?.currentItem = 0 }
        }

        /** Tab 2 (translation). */
        @JvmStatic fun onTranslationTabClickLambda(f: LensDetailTextFragment?, v: View?) {
            f!!.mViewPager?.adapter?.let { f.mViewPager?.currentItem = 1 }
        }

        /** Copy of all source texts. */
        @JvmStatic fun copyAllSourceTextsLambda(f: LensDetailTextFragment?, view: View?, v: View?) =
            copyAll(view!!, f!!.mTextResult?.map { it.sourceText })

        /** Copy of all translations. */
        @JvmStatic fun copyAllTranslationsLambda(f: LensDetailTextFragment?, view: View?, v: View?) =
            copyAll(view!!, f!!.mTextResult?.map { it.targetText })

        /**
         * Joins the texts with newlines, so ["a", "b"] is copied as "a\nb"; a null list copies an
         * empty string.
         */
        private fun copyAll(view: View, texts: List<String?>?) {
            ClipboardUtils.copyToClipboard(view.context, texts.orEmpty().joinToString("\n"))
            ToastUtils.showCustomToast(
                view.context,
                view.context.getString(R.string.chat_item_footer_copy),
                R.drawable.icon_green_select,
                Toast.LENGTH_SHORT,
            )
        }

        /** The change-language row opens the language dialog. */
        @JvmStatic fun onFragmentViewAction(view: View?, f: LensDetailTextFragment?, v: View) {
            // A new dialog per tap, preset with the last chosen code; the pick comes back through
            // callback.
            val dialog = ChangeTranslateLanguageDialog()
            dialog.currentCode = f!!.mCurrentCode
            dialog.callback = fn1(LensDetailTextFragmentLambda4(f))
            dialog.show(view!!.context as FragmentActivity)
        }

        /** The generation request of loadData, on the RPC executor. */
        @JvmStatic fun requestGenerationLambda(f: LensDetailTextFragment?, useCache: Boolean) {
            // Runs on the RPC executor and blocks it until the response arrives.
            val rpcResponse = f!!.mRpcService?.generation(f.mRequestParams)

            // RPC 数据更新
            if (useCache && null!= rpcResponse && rpcResponse.success) {
                // Only successful first-load responses are stored, so a cached replay in loadData
                // always starts from a result that succeeded.
                val respCache = LensDetailGenerationResult()
                respCache.rpcResult = rpcResponse
                LensDetailManager.addRpcAndSyncCache(f.cacheKey, respCache)
            }

            // The performance parameters are set after dealRpc has posted the UI step, on the same
            // executor thread.
            f.dealRpc(rpcResponse)
            val utParams = PerfMonitorParamsHelper.getInstance().utMonitorParams
            // A request whose extInfo messageType is "Video" is tagged as coming from the realtime
            // stream card; any other request is tagged as a result bubble and also gets inputType.
            if (f.mRequestParams!!.extInfo["messageType"] == "Video") {
                utParams.put("querySource", "LensRealtimeStreamCard")
            } else {
                utParams.put("querySource", "LensResultBubble")
                PerfMonitorParamsHelper.getInstance().utMonitorParams.put("inputType", "sysRecommend"); //系统推荐QUERY入口
            }
        }

        /** Tab cross-fade to the source text: indicators fade over 300 ms, colours stay fixed. */
        @JvmStatic fun fadeToSourceTabLambda(tv1: TextView?, tv2: TextView?, iv1: ImageView?, iv2: ImageView?, valueAnimator: ValueAnimator?) {
            // The tab text colours are set on every frame, so they switch at the first update
            // while only the indicator alphas fade; the two alphas always sum to 1.
            val curValue = valueAnimator!!.animatedValue as Float
            tv1!!.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
            tv2!!.setTextColor(ColorToken.COLOR_TEXT_CAPTION.color)
            iv1!!.alpha = curValue
            iv2!!.alpha = 1-curValue
        }

        /** Tab cross-fade to the translation. */
        @JvmStatic fun fadeToTranslationTabLambda(tv1: TextView?, tv2: TextView?, iv1: ImageView?, iv2: ImageView?, valueAnimator: ValueAnimator?) {
            val curValue = valueAnimator!!.animatedValue as Float
            tv1!!.setTextColor(ColorToken.COLOR_TEXT_CAPTION.color)
            tv2!!.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
            iv1!!.alpha = 1-curValue
            iv2!!.alpha = curValue
        }
    }
}
