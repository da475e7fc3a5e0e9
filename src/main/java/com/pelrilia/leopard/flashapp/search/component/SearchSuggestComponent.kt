/*
 * Shows suggestions for the typed text in a RecyclerView that is itself the component's root view.
 * setItems filters the incoming list and records the search box's current keyword from the scene's
 * SearchAreaService. It then switches the list's visibility. Each row binds that keyword and its
 * word into a click listener, and handleSuggestItem passes the tapped word to the search box and
 * hides the list. handleSuggestTouch forwards touches to handleTouchEvent and returns false, so
 * touches are never consumed here. onViewCreated must run before hide, isShowing or
 * handleTouchEvent have a view to act on.
 */
package com.pelrilia.leopard.flashApp.search.component

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.search.callback.SearchSuggestInvoker
import com.pelrilia.leopard.flashApp.search.callback.SuggestClickListener
import com.pelrilia.leopard.flashApp.search.entity.SearchSuggestEntity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass
import com.pelrilia.leopard.flashApp.search.callback.SearchSuggestTouchListener as SuggestViewTouchListener

/**
 * Suggestion list under the search box (SearchActivity puts it in fl_suggest): SearchAreaComponent hands it the
 * suggestions for the typed text; a tap searches the suggested word, a touch on the list hides the keyboard.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SearchSuggestComponent : UIComponent(), SearchSuggestService {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SearchSuggestComponent")
    private val adapter = SuggestAdapter()
    /**
     * Null until onViewCreated; until then visibility changes and keyboard hiding do nothing.
     */
    private var listView: RecyclerView? = null

    override fun layoutResource(): Int = R.layout.biz_cmp_search_suggest

    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(SearchSuggestService::class)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The layout's root must itself be a RecyclerView, or this cast throws ClassCastException.
        val list = view as RecyclerView
        listView = list
        list.layoutManager = LinearLayoutManager(view.context)
        adapter.onDataClick = SearchSuggestInvoker(this)
        list.adapter = adapter
        // Two touch paths are installed, an item touch listener and a plain touch listener on the
        // list view, both built on this component.
        list.addOnItemTouchListener(SearchSuggestTouchListener(this))
        list.setOnTouchListener(SuggestViewTouchListener(this))
    }

    override fun setItems(items: List<*>) {
        // Blank words are dropped before counting, so the logged size and the visibility decision
        // cover only rows that will render.
        val list = items.filterIsInstance<SearchSuggestEntity>().filter { it.word.isNotEmpty() }
        logger.info("setItems, size=${list.size}")
        // Captured when the list arrives, so each row's click reports the text the suggestions
        // belong to; with no area service it is empty.
        adapter.keyword = areaService()?.getKeyword().orEmpty()
        adapter.items = list
        adapter.notifyDataSetChanged()
        // An empty result goes through hide(), so isShowing() reports false afterwards.
        if (list.isEmpty()) hide() else listView?.visibility = View.VISIBLE
    }

    /**
     * Also false before onViewCreated, while listView is still null.
     */
    override fun isShowing(): Boolean = listView?.visibility == View.VISIBLE

    override fun hide() {
        listView?.visibility = View.GONE
    }

    /** Any touch on the list takes the keyboard away so the whole list can be seen. */
    fun handleTouchEvent(event: MotionEvent) {
        val list = listView ?: return
        // Only the first finger down of a gesture counts, so the keyboard is asked to hide once
        // per gesture rather than on every move.
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return
        val imm = list.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Uses the list's window token; with no InputMethodManager nothing happens.
        imm?.hideSoftInputFromWindow(list.windowToken, 0)
    }

    /**
     * Looked up on every call by this component's scene name, and null when the scene has no area
     * service.
     */
    private fun areaService(): SearchAreaService? = ServiceLoader.findService(SearchAreaService::class, componentContext.scene.name)

    class SuggestAdapter : RecyclerView.Adapter<SuggestAdapter.VH>() {
        var items: List<SearchSuggestEntity> = emptyList()
        // Written by setItems before the items change, then read at bind time for each row's click
        // listener.
        var keyword = ""
        var onDataClick: Function4<String, String, SearchSuggestEntity, Int, Any?>? = null

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.biz_item_search_suggest, parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            val entity = items[position]
            holder.wordView.text = entity.word
            // A new listener on each bind carries this row's keyword, word, entity and position,
            // so a recycled holder reports its current item.
            holder.itemView.setOnClickListener(SuggestClickListener(this, keyword, entity.word, entity, position))
        }

        class VH(view: View) : RecyclerView.ViewHolder(view) {
            val wordView: TextView = view.findViewById(R.id.tv_suggest_word)

            companion object {
                /** Row tap: hands the typed text, the suggested word, the entry and its row to the component. */
                @JvmStatic
                fun invokeOnDataClick(adapter: SuggestAdapter, tag: String, keyword: String, entity: SearchSuggestEntity, position: Int, view: View?) {
                    adapter.onDataClick?.invoke(tag, keyword, entity, position)
                }
            }
        }
    }

    companion object {
        /** Searches the tapped word: the search box takes it (SearchAreaComponent searches on it) and the list goes. */
        @JvmStatic
        fun handleSuggestItem(component: SearchSuggestComponent, query: String, word: String, entity: SearchSuggestEntity, position: Int): Any {
            component.logger.info("suggest click, query=$query, word=$word, position=$position, requestId=${entity.requestId}")
            // Without an area service the word goes nowhere, but the list is still hidden.
            component.areaService()?.setKeyword(word)
            component.hide()
            return Unit
        }

        @JvmStatic
        fun handleSuggestTouch(component: SearchSuggestComponent, view: View?, event: MotionEvent): Boolean {
            component.handleTouchEvent(event)
            // Returning false leaves the touch unconsumed, so the list still scrolls and its rows
            // still get taps.
            return false
        }
    }
}
