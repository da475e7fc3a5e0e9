/*
 * Runs a search bar screen: it binds the input box, the clear, back and submit views, and moves
 * the screen between default panels, live suggestions and search results. Each panel is reached
 * through a service looked up by the current scene on every call. Typed text is debounced on the
 * main-thread handler into a suggestion request, and only the reply whose query still matches
 * pendingQuery is applied. The companion's static dispatch functions take the component as a
 * parameter and do the actual work for clicks, focus, editor actions and suggestion callbacks.
 * keywordUpdating, pendingSuggest and pendingQuery are the state shared between these paths.
 */
package com.pelrilia.leopard.flashApp.search.component

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.search.callback.SearchAreaCancelClickListener
import com.pelrilia.leopard.flashApp.search.callback.SearchAreaClickListener
import com.pelrilia.leopard.flashApp.search.callback.SearchAreaEditorActionListener
import com.pelrilia.leopard.flashApp.search.callback.SearchAreaFocusListener
import com.pelrilia.leopard.flashApp.search.callback.SearchAreaListFunction
import com.pelrilia.leopard.flashApp.search.callback.SearchAreaRunnable
import com.pelrilia.leopard.flashApp.search.callback.SearchAreaSubmitClickListener
import com.pelrilia.leopard.flashApp.search.callback.SearchAreaSupplier
import com.pelrilia.leopard.flashApp.search.callback.SearchAreaToggleClickListener
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter
import com.pelrilia.leopard.flashApp.search.entity.SearchTermEntity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SearchAreaComponent : UIComponent(), SearchAreaService {

    /**
     * Holds the keyboard visibility last reported to onKeyboardVisibilityChanged;
     * hideKeyboardIfVisible reads it.
     */
    private var panelVisible = false
    private var etInput: EditText? = null
    private var tvSearch: TextView? = null
    private var ivBack: View? = null
    private var ivClear: ImageView? = null
    /**
     * The debounce runnable currently posted, if any. It is removed before a new one is posted and
     * when a search starts, so at most one delayed suggestion is queued.
     */
    private var pendingSuggest: Runnable? = null
    /**
     * True only while setKeyword writes text. afterTextChanged runs during setText and checks this
     * flag, so text set from code never schedules a suggestion.
     */
    private var keywordUpdating = false

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SearchAreaComponent")
    /**
     * Uses the main looper so the delayed suggestion runs on the UI thread, where it touches the
     * views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Debounce window. For example, typing "c", "ca" and "cat" within 300 ms posts only the
     * request for "cat".
     */
    private var delayMillis = 300L

    /**
     * The query whose suggestion reply is still wanted. doSearch and resetToDefault empty it, so
     * replies that arrive late are dropped by dispatchSuggestSuccess.
     */
    private var pendingQuery = ""

    /**
     * The service is resolved again on every call and may be null, so every caller uses safe
     * calls.
     */
    private fun getSuggestService(): SearchSuggestService? =
        ServiceLoader.findService(SearchSuggestService::class, scene)

    private fun getResultService(): SearchResultService? =
        ServiceLoader.findService(SearchResultService::class, scene)

    private fun getHistoryService(): SearchHistoryService? =
        ServiceLoader.findService(SearchHistoryService::class, scene)

    private fun getEditorPickService(): SearchEditorPickService? =
        ServiceLoader.findService(SearchEditorPickService::class, scene)

    private fun getRecommendService(): SearchRecommendService? =
        ServiceLoader.findService(SearchRecommendService::class, scene)

    private fun getHotRankService(): SearchHotRankService? =
        ServiceLoader.findService(SearchHotRankService::class, scene)

    override fun defineServices(): Array<KClass<*>> = arrayOf(SearchAreaService::class)

    /**
     * Trims the text, so "  cat " gives "cat". Returns an empty string before the view is bound.
     */
    override fun getKeyword(): String = etInput?.text?.toString()?.trim() ?: ""

    /**
     * If reading the scene throws, the error is logged instead of thrown, so the service lookups
     * still go ahead.
     */
    private val scene: String
        get() {
            return try {
                componentContext.scene.name
            } catch (e: Exception) {
                logger.error("getScene error", e)
                ""
            }
        }

    /**
     * Puts the cursor at the end of the new text. The flag around setText keeps this from starting
     * a suggestion request, but the clear icon is still updated.
     */
    override fun setKeyword(keyword: String) {
        logger.info("setKeyWord, keyword=$keyword")
        keywordUpdating = true
        etInput?.setText(keyword)
        etInput?.setSelection(keyword.length)
        keywordUpdating = false
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        panelVisible = visible
    }

    /**
     * Showing the bar also takes focus off the input and hides the keyboard.
     */
    override fun show() {
        view?.visibility = View.VISIBLE
        hideKeyboard()
    }

    override fun hide() {
        view?.visibility = View.GONE
    }

    fun hideKeyboardIfVisible() {
        // panelVisible changes only through onKeyboardVisibilityChanged.
        if (!panelVisible) return
        hideKeyboard()
    }

    /**
     * Runs the result service again for the current keyword with the given sort key. It does
     * nothing when the keyword is empty, and unlike doSearch it does not hide the default panels.
     */
    override fun setSortKey(sortKey: String?) {
        val kw = getKeyword()
        if (kw.isEmpty()) {
            logger.info("searchWithSort, keyword is empty")
            return
        }
        logger.info("searchWithSort, keyword=$kw, sortKey=$sortKey")
        hideKeyboard()
        val resultService = getResultService()
        if (resultService != null) {
            resultService.show(kw, sortKey)
        }
    }

    /**
     * Cancels the pending debounce and empties pendingQuery before changing panels, so a
     * suggestion reply that comes back later cannot cover the results.
     */
    private fun doSearch() {
        val query = etInput?.text?.toString()?.trim() ?: ""
        if (query.isEmpty()) {
            logger.info("doSearch, keyword is empty")
            return
        }
        logger.info("doSearch, keyword=$query")
        pendingSuggest?.let { handler.removeCallbacks(it) }
        pendingQuery = ""

        hideKeyboard()
        // 隐藏所有默认态面板
        getHistoryService()?.hide()
        getEditorPickService()?.hide()
        getHotRankService()?.hide()
        getRecommendService()?.hide()
        // 隐藏联想，展示结果
        getSuggestService()?.hide()
        getResultService()?.show(query)
    }

    /**
     * Clears focus before hiding the soft input. Any failure is logged and not thrown.
     */
    private fun hideKeyboard() {
        etInput?.clearFocus()
        try {
            val imm = etInput?.context
                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(etInput?.windowToken, 0)
        } catch (e: Exception) {
            logger.error("hideKeyboard error", e)
        }
    }

    /**
     * 用户主动交互（点击/聚焦）时触发联想
     */
    private fun triggerSuggestFromInput() {
        val query = etInput?.text?.toString()?.trim().orEmpty()
        if (query.isEmpty()) return

        // Skips the request when the suggestion list is already showing, so repeated taps or focus
        // changes do not ask again for the same text.
        val suggestService = getSuggestService()
        if (suggestService?.isShowing() == true) {
            logger.info("etInput interaction, suggest already showing, skip")
            return
        }

        logger.info("etInput interaction, trigger suggest, query=$query")
        triggerSuggest(query)
    }

    /**
     * 防抖调度联想请求
     */
    private fun scheduleSuggest(query: String) {
        // An empty query cancels the pending request and restores the default panels at once, with
        // no delay.
        pendingSuggest?.let { handler.removeCallbacks(it) }
        if (query.isEmpty()) {
            resetToDefault()
            return
        }
        val runnable = SearchAreaRunnable(this, query)
        pendingSuggest = runnable
        handler.postDelayed(runnable, delayMillis)
    }

    /**
     * 触发联想词查询
     */
    private fun triggerSuggest(query: String) {
        logger.info("triggerSuggest, query=$query")
        // Set before the request goes out so the success callback can tell whether its reply is
        // still current.
        pendingQuery = query
        // The two callback objects carry the query they were made for; success and failure end up
        // in dispatchSuggestSuccess and dispatchSuggestFail.
        SearchDataCenter.suggest(
            query,
            SearchAreaListFunction(this, query) as (List<SearchTermEntity>) -> Unit,
            SearchAreaSupplier(this, query) as () -> Unit
        )
    }

    /**
     * 搜索框为空时，恢复默认态所有模块
     */
    private fun resetToDefault() {
        // Hides suggestions and results and shows the default panel container found through the
        // Activity. Editor picks and hot rank are reset rather than shown.
        pendingQuery = ""
        getSuggestService()?.hide()
        getResultService()?.hide()
        (componentContext.context as? Activity)?.findViewById<View>(R.id.ll_default_panel)?.visibility = View.VISIBLE
        getHistoryService()?.show()
        getEditorPickService()?.reset()
        getHotRankService()?.reset()
        getRecommendService()?.show()
    }

    override fun layoutResource(): Int = R.layout.biz_cmp_search_area

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Pushes the header below the status bar. A missing view or a different layout-params type
        // is logged, and the rest of the setup still runs.
        try {
            val headerView = view.findViewById<View>(R.id.iv_search_title_layout)
            val layoutParams = headerView.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = DisplayUtils.getStatusBarHeight(view.context)
        } catch (e: Exception) {
            logger.error("setStatusBarHeight error", e)
        }

        etInput = view.findViewById(R.id.et_search_input)
        tvSearch = view.findViewById(R.id.tv_search_btn)
        ivBack = view.findViewById(R.id.iv_search_back)
        ivClear = view.findViewById(R.id.iv_search_clear)
        // 设置动态搜索框文案
        etInput?.hint = ConfigHelper.getPlazaSearchHintText()

        // 清空输入并重新弹出键盘
        ivClear?.setOnClickListener(SearchAreaCancelClickListener(this))

        ivBack?.setOnClickListenerWithDebounce(SearchAreaToggleClickListener(this))

        tvSearch?.setOnClickListenerWithDebounce(SearchAreaSubmitClickListener(this))

        etInput?.setOnEditorActionListener(SearchAreaEditorActionListener(this))

        etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            // The clear icon follows the trimmed text even while setKeyword is running; only the
            // suggestion scheduling is skipped.
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString()?.trim() ?: ""
                ivClear?.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
                if (keywordUpdating) return
                scheduleSuggest(query)
            }
        })

        // 点击或聚焦输入框时，按已有文案触发联想
        etInput?.setOnClickListener(SearchAreaClickListener(this))

        etInput?.onFocusChangeListener = SearchAreaFocusListener(this)

        // 进入时自动聚焦输入框
        etInput?.requestFocus()
    }

    companion object {
        /** Clear icon: empties the input (afterTextChanged then restores the default panels) and reopens the keyboard. */
        @JvmStatic
        fun dispatchCancelClick(c: SearchAreaComponent, view: View?) {
            c.etInput?.text?.clear()
            c.etInput?.requestFocus()
            try {
                val imm = c.etInput?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // SHOW_IMPLICIT asks for the keyboard without forcing it. Any error is logged.
                imm?.showSoftInput(c.etInput, InputMethodManager.SHOW_IMPLICIT)
            } catch (e: Exception) {
                c.logger.error("showKeyboard error", e)
            }
        }

        /** A tap on the input box suggests for the text already there. */
        @JvmStatic
        fun dispatchInputClick(c: SearchAreaComponent, view: View?) = c.triggerSuggestFromInput()

        /**
         * Only gaining focus suggests; losing focus, for example through hideKeyboard, does
         * nothing.
         */
        @JvmStatic
        fun onInputFocusChanged(c: SearchAreaComponent, view: View?, hasFocus: Boolean) {
            if (hasFocus) c.triggerSuggestFromInput()
        }

        @JvmStatic
        fun dispatchBackClick(c: SearchAreaComponent, view: View?) {
            // Hands back handling to the Activity. Nothing happens if the context is not an
            // Activity.
            c.logger.info("back click")
            (c.componentContext.context as? Activity)?.onBackPressed()
        }

        @JvmStatic
        fun dispatchSearchClick(c: SearchAreaComponent, view: View?) {
            c.logger.info("search btn click")
            // The click is tracked before doSearch runs, so a tap with an empty keyword is still
            // recorded even though no search follows.
            val params = HashMap<String, String>()
            params["keyword"] = c.etInput?.text?.toString()?.trim() ?: ""
            params["visit_id"] = SquareDataManager.currentVisitId()
            LPSpmUtil.click("a5053.b176572.c468387.d693149", params)
            c.doSearch()
        }

        /** The keyboard's search key searches; other actions are left to the input box. */
        @JvmStatic
        fun dispatchEditorAction(c: SearchAreaComponent, view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Returning false leaves every other action to the EditText's default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
            c.logger.info("ime search action")
            c.doSearch()
            return true
        }

        /** The debounced suggestion request (SearchAreaRunnable). */
        @JvmStatic
        fun dispatchQuery(c: SearchAreaComponent, query: String) = c.triggerSuggest(query)

        /** Suggestions arrived: shown only for the latest query, over the default panels. */
        @JvmStatic
        fun dispatchSuggestSuccess(c: SearchAreaComponent, query: String, items: List<SearchTermEntity>): Any {
            // Drops stale replies. For example, the request for "ca" is sent, then the one for
            // "cat"; if the "ca" reply arrives after pendingQuery became "cat", it is skipped.
            if (c.pendingQuery != query) {
                c.logger.info("triggerSuggest, query mismatch, skip")
                return Unit
            }
            // Passes the items to the suggestion service and hides the four default panels under
            // it.
            c.getSuggestService()?.setItems(items)
            c.getHistoryService()?.hide()
            c.getEditorPickService()?.hide()
            c.getHotRankService()?.hide()
            c.getRecommendService()?.hide()
            return Unit
        }

        @JvmStatic
        fun dispatchSuggestFail(c: SearchAreaComponent, query: String): Any {
            c.logger.error("triggerSuggest onFail, query=$query")
            return Unit
        }
    }
}
