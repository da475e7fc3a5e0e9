/*
 * Shows a list of hot search words that appears only once it has entries. When the view is
 * created, the component sets up a RecyclerView, hides its root and asks
 * SearchDataCenter.hotWordsRecommend for words, handing itself to small success and failure
 * callback objects. The companion methods take the component as their first argument and do the
 * work. Results are filtered into SearchRecommendEntity rows and applied to the adapter, directly
 * or through a runnable posted on the view. show() then picks GONE or VISIBLE from the item count,
 * and onRecommendItemClick hands a tapped word to the same scene's search area service.
 */
package com.pelrilia.leopard.flashApp.search.component

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.search.callback.RecommendClickListener
import com.pelrilia.leopard.flashApp.search.callback.RecommendItemFunction
import com.pelrilia.leopard.flashApp.search.callback.RecommendListFunction
import com.pelrilia.leopard.flashApp.search.callback.RecommendRunnable
import com.pelrilia.leopard.flashApp.search.callback.SearchRecommendInvoker
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter
import com.pelrilia.leopard.flashApp.search.entity.SearchRecommendEntity
import com.pelrilia.leopard.flashApp.search.entity.SearchTermEntity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import kotlin.reflect.KClass

/**
 * 推荐区域：hot search words (SearchDataCenter.hotWordsRecommend), registered only when editor pick and hot rank
 * are both off. A tap puts the word in the search box and searches it.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SearchRecommendComponent : UIComponent(), SearchRecommendService {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SearchRecommendComponent")
    /**
     * One adapter for the component's lifetime; its items list is the state show() and reset()
     * read, so an empty list means nothing has loaded or nothing came back.
     */
    private val adapter = RecommendAdapter()

    override fun layoutResource(): Int = R.layout.biz_cmp_search_recommend

    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(SearchRecommendService::class)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Set before the list gets the adapter, so every bound row already has a click target;
        // left null, taps do nothing.
        adapter.onItemClick = RecommendItemFunction(this)
        // A layout without rv_list leaves the adapter unattached, but the load below still runs.
        view.findViewById<RecyclerView>(R.id.rv_list)?.let {
            it.layoutManager = LinearLayoutManager(view.context)
            // Turned off so this list does not take part in nested scrolling with an enclosing
            // scroll container.
            it.isNestedScrollingEnabled = false
            it.adapter = adapter
        }
        // Hidden until words arrive; applyRecommendItems calls show(), which only makes the area
        // visible for a non-empty list.
        view.visibility = View.GONE
        load()
    }

    private fun load() {
        val onSuccess = RecommendListFunction(this)
        val onFail = SearchRecommendInvoker(this)
        SearchDataCenter.hotWordsRecommend({ onSuccess.invoke(it) }, { onFail.invoke() })
    }

    override fun show() {
        // Visibility follows the data, so an empty list keeps the area GONE even when asked to
        // show and no blank block is left.
        view?.visibility = if (adapter.items.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun hide() {
        view?.visibility = View.GONE
    }

    override fun reset() {
        // An empty list, after a failed or empty first load, triggers a new request; otherwise the
        // words already held are shown again without one.
        if (adapter.items.isEmpty()) load() else show()
    }

    class RecommendAdapter : RecyclerView.Adapter<RecommendAdapter.VH>() {
        /**
         * Replaced as a whole by applyRecommendItems, never edited in place, so
         * notifyDataSetChanged must follow each assignment.
         */
        var items: List<SearchRecommendEntity> = emptyList()
        var onItemClick: Function2<Any?, Any?, Any?>? = null

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.biz_item_search_recommend, parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            val entity = items[position]
            holder.wordView.text = entity.words
            // The icon is chosen on each bind from the current UI mode, so rows bound after a
            // theme switch pick the matching one.
            val icon = if (AppCompatDelegate.getUiMode() == UiMode.DARK) entity.darkIcon else entity.lightIcon
            // Both states are set because holders are recycled: a row with no icon must hide a
            // view that an earlier row may have made visible.
            holder.iconView.visibility = if (icon.isEmpty()) View.GONE else View.VISIBLE
            if (icon.isNotEmpty()) ImageUtils.loadImage(icon, null, holder.iconView)
            // A new listener on each bind captures this row's entity and position, so a recycled
            // holder never reports its previous item.
            holder.itemView.setOnClickListener(RecommendClickListener(this, entity, position))
        }

        class VH(view: View) : RecyclerView.ViewHolder(view) {
            val wordView: TextView = view.findViewById(R.id.tv_recommend_word)
            val iconView: ImageView = view.findViewById(R.id.iv_recommend_icon)

            companion object {
                @JvmStatic
                fun onItemClick(adapter: RecommendAdapter, entity: SearchRecommendEntity, position: Int, view: View) {
                    adapter.onItemClick?.invoke(entity, position)
                }
            }
        }
    }

    companion object {
        /** The word goes into the search box; setSortKey(null) then searches the box's keyword. */
        @JvmStatic
        fun onRecommendItemClick(component: SearchRecommendComponent, entity: SearchRecommendEntity, position: Int?): Any {
            component.logger.info("onItemClick, words=${entity.words}, position=$position")
            // The area is looked up by this component's scene name; when the scene has none, the
            // tap is only logged.
            val area = ServiceLoader.findService(SearchAreaService::class, component.componentContext.scene.name) ?: return Unit
            area.setKeyword(entity.words)
            area.setSortKey(null)
            return Unit
        }

        @JvmStatic
        fun onRecommendListResult(component: SearchRecommendComponent, list: List<*>): Any {
            // Only SearchTermEntity values with a non-empty title survive, each becoming a row
            // with itemId from contentId and word from title; e.g. titles "a", "" and "b" give two
            // rows.
            val items = list.filterIsInstance<SearchTermEntity>().filter { it.title.isNotEmpty() }
                .map { SearchRecommendEntity(itemId = it.contentId, words = it.title) }
            val view = component.view
            // With no view there is nothing to post on, so the items are applied at once;
            // otherwise they go to a RecommendRunnable posted on the view's queue.
            if (view == null) applyRecommendItems(component, items) else view.post(RecommendRunnable(component, items))
            return Unit
        }

        @JvmStatic
        fun invokeRecommendAction(component: SearchRecommendComponent): Any {
            // Only logs, leaving items and visibility unchanged; the list stays empty, so a later
            // reset() requests again.
            component.logger.error("hotWordsRecommend fail")
            return Unit
        }

        @JvmStatic
        fun applyRecommendItems(component: SearchRecommendComponent, items: List<*>?) {
            // Null becomes an empty list and entries of other types are dropped, so the adapter
            // only holds SearchRecommendEntity rows.
            component.adapter.items = items.orEmpty().filterIsInstance<SearchRecommendEntity>()
            component.adapter.notifyDataSetChanged()
            // Runs after the data change so visibility matches the new item count.
            component.show()
        }
    }
}
