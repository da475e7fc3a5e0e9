/*
 * Shows a horizontal row of picked post cards that stays hidden until it has content.
 * onViewCreated sets the title, wires the adapter, hides the view and starts a fetch from
 * SearchDataCenter. onEditorPickResult applies a fetched list directly when there is no view, or
 * posts it to the view. updateEditorPickList then filters, replaces the adapter items and calls
 * show, which reveals the row only when items exist. openCard picks the destination for a card,
 * and the hot rank component reuses it.
 */
package com.pelrilia.leopard.flashApp.search.component

import android.content.Context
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
import com.pelrilia.leopard.flashApp.search.callback.EditorPickClickListener
import com.pelrilia.leopard.flashApp.search.callback.EditorPickListFunction
import com.pelrilia.leopard.flashApp.search.callback.EditorPickListRunnable
import com.pelrilia.leopard.flashApp.search.callback.EditorPickRunnable
import com.pelrilia.leopard.flashApp.search.callback.EditorPickSupplier
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter
import com.pelrilia.leopard.flashApp.search.entity.EditorPickEntity
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import kotlin.reflect.KClass

/**
 * 编辑精选：the default panel's horizontal row of picked posts (SearchDataCenter.fetchEditorPick, cache first).
 * A tap opens a post collection, the card's action url, or the post itself.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SearchEditorPickComponent : UIComponent(), SearchEditorPickService {
    /**
     * Private, but the companion functions reach it through the component to log clicks and fetch
     * failures.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SearchEditorPickComponent")
    /**
     * One adapter per component; whether its items are empty decides visibility in show and
     * whether reset fetches again.
     */
    private val adapter = EditorPickAdapter(this)

    override fun layoutResource(): Int = R.layout.biz_cmp_search_editor_pick

    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(SearchEditorPickService::class)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Each safe call skips its step if the layout lacks that view.
        view.findViewById<TextView>(R.id.title)?.text = SearchDataCenter.getEditorPickTitle()
        view.findViewById<RecyclerView>(R.id.rv_list)?.let {
            // Horizontal and not reversed, so cards run left to right in list order.
            it.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }
        // Hidden until a non-empty list arrives, because show keeps an empty row gone.
        view.visibility = View.GONE
        // A fetch starts on every view creation.
        refreshEditorPick(this)
    }

    override fun show() {
        view?.visibility = if (adapter.items.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun hide() {
        view?.visibility = View.GONE
    }

    /**
     * An empty row posts EditorPickRunnable to run later on the view's thread, and nothing is
     * posted when there is no view. A filled row is only re-shown.
     */
    override fun reset() {
        if (adapter.items.isEmpty()) view?.post(EditorPickRunnable(this)) else show()
    }

    class EditorPickAdapter(val component: SearchEditorPickComponent) : RecyclerView.Adapter<EditorPickAdapter.VH>() {
        /**
         * Replaced as a whole by updateEditorPickList and never edited in place.
         */
        var items: List<EditorPickEntity> = emptyList()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.biz_item_editor_pick_card, parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            val entity = items[position]
            holder.titleView.text = entity.title
            // The cover is clipped to the outline that EditorPickOutlineProvider supplies.
            holder.coverView.outlineProvider = EditorPickOutlineProvider()
            holder.coverView.clipToOutline = true
            ImageUtils.loadImage(entity.coverUrl, null, holder.coverView)
            // Unlike the post collection card, the listener captures the entity itself, so a tap
            // uses the data bound at that time.
            holder.itemView.setOnClickListener(EditorPickClickListener(component, entity, position, this))
        }

        class VH(view: View) : RecyclerView.ViewHolder(view) {
            val coverView: ImageView = view.findViewById(R.id.iv_editor_pick_cover)
            val titleView: TextView = view.findViewById(R.id.tv_editor_pick_title)

            companion object {
                @JvmStatic
                fun onItemClick(component: SearchEditorPickComponent, entity: EditorPickEntity, position: Int, adapter: EditorPickAdapter, view: View) {
                    component.logger.info("onItemClick, contentId=${entity.contentId}, position=$position")
                    openCard(view.context, entity.contentId, entity.templateData, entity.appActionUrl)
                }
            }
        }
    }

    companion object {
        /** A post collection url opens PostCollectionActivity, another url goes through the scheme, else the post. */
        fun openCard(context: Context, contentId: String, templateData: String, appActionUrl: String) {
            val router = ServiceLoader.findGlobalService(Router::class)
            when {
                // Category and entrance are both parsed from the same action url.
                SearchDataCenter.isPostCollectionCard(appActionUrl) -> router.from(context).path("postCollection").params {
                    it["category"] = SearchDataCenter.parsePostCollectionCategory(appActionUrl)
                    it["entrance"] = SearchDataCenter.parsePostCollectionEntrance(appActionUrl)
                }.navigation()
                appActionUrl.isNotEmpty() -> LeopardBizSchemeUtil.goLpSchemeInner(appActionUrl)
                else -> router.from(context).path("postDetail").params {
                    it["contentId"] = contentId
                    it["templateData"] = templateData
                }.navigation()
            }
        }

        @JvmStatic
        fun refreshEditorPick(component: SearchEditorPickComponent) {
            // Wraps the callback objects in lambdas to match fetchEditorPick's parameter types.
            val onSuccess = EditorPickListFunction(component)
            val onFail = EditorPickSupplier(component)
            SearchDataCenter.fetchEditorPick({ onSuccess.invoke(it) }, { onFail.invoke() })
        }

        @JvmStatic
        fun onEditorPickResult(component: SearchEditorPickComponent, items: List<*>): Any {
            val view = component.view
            // Without a view the adapter is updated at once, and show then changes nothing. With a
            // view the update is posted to its thread.
            if (view == null) updateEditorPickList(items, component) else view.post(EditorPickListRunnable(items, component))
            return Unit
        }

        @JvmStatic
        fun onEditorPickFail(component: SearchEditorPickComponent): Any {
            // A failure only logs. The row keeps its current items, and a row left empty is
            // fetched again on the next reset.
            component.logger.error("fetchEditorPick fail")
            return Unit
        }

        @JvmStatic
        fun updateEditorPickList(items: List<*>?, component: SearchEditorPickComponent) {
            // A null list becomes empty and non-entity elements are dropped, so [entity, null,
            // "x"] yields one card.
            component.adapter.items = items.orEmpty().filterIsInstance<EditorPickEntity>()
            component.adapter.notifyDataSetChanged()
            // Re-evaluates visibility, so an empty result hides the row again.
            component.show()
        }
    }
}
