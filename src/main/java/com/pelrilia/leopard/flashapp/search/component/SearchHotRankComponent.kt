/*
 * Shows a vertical ranked list of hot posts that stays hidden until it has content, with the same
 * fetch, post, update and show cycle as the editor pick row. Each bound row sets its texts and
 * avatar. Ranks 1 to 3 get a badge, and a tag image is chosen by light or dark UI mode. The cover
 * is loaded as a bitmap off the bind call and applied only if the holder is still tagged with the
 * same url. Taps go through SearchEditorPickComponent.openCard with an empty action url.
 */
package com.pelrilia.leopard.flashApp.search.component

import android.graphics.Bitmap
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
import com.pelrilia.leopard.flashApp.search.callback.HotRankBitmapRunnable
import com.pelrilia.leopard.flashApp.search.callback.HotRankImageResultFunction
import com.pelrilia.leopard.flashApp.search.callback.HotRankItemClickListener
import com.pelrilia.leopard.flashApp.search.callback.HotRankListRunnable
import com.pelrilia.leopard.flashApp.search.callback.HotRankRefreshRunnable
import com.pelrilia.leopard.flashApp.search.callback.SearchHotRankMapper
import com.pelrilia.leopard.flashApp.search.callback.SearchHotRankSupplier
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter
import com.pelrilia.leopard.flashApp.search.entity.HotRankEntity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import kotlin.reflect.KClass

/**
 * 热搜榜：the default panel's ranked list of hot posts (SearchDataCenter.fetchHotRank, cache first); the first
 * three ranks show a badge. A tap opens the post.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SearchHotRankComponent : UIComponent(), SearchHotRankService {
    /**
     * Used by the companions to log cover load failures, taps and fetch failures.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SearchHotRankComponent")
    private val adapter = HotRankAdapter(this)

    override fun layoutResource(): Int = R.layout.biz_cmp_search_hot_rank

    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(SearchHotRankService::class)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        view.findViewById<TextView>(R.id.title)?.text = SearchDataCenter.getHotRankTitle()
        view.findViewById<RecyclerView>(R.id.rv_list)?.let {
            it.layoutManager = LinearLayoutManager(view.context)
            // Turning off nested scrolling leaves scrolling to the enclosing container.
            it.isNestedScrollingEnabled = false
            it.adapter = adapter
        }
        // Hidden until a non-empty list arrives, and a fetch starts on every view creation.
        view.visibility = View.GONE
        refreshHotRank(this)
    }

    override fun show() {
        view?.visibility = if (adapter.items.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun hide() {
        view?.visibility = View.GONE
    }

    override fun reset() {
        // An empty list posts HotRankRefreshRunnable to the view, and nothing is posted without a
        // view. Otherwise the list is only re-shown.
        if (adapter.items.isEmpty()) view?.post(HotRankRefreshRunnable(this)) else show()
    }

    class HotRankAdapter(val component: SearchHotRankComponent) : RecyclerView.Adapter<HotRankAdapter.VH>() {
        /**
         * Replaced as a whole by updateHotRankList.
         */
        var items: List<HotRankEntity> = emptyList()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.biz_item_hot_rank, parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            val entity = items[position]
            holder.titleView.text = entity.title
            // The hot score is shown as the string it arrives as.
            holder.valueView.text = entity.hotScore
            holder.authorView.text = entity.authorNickName
            ImageUtils.loadImage(entity.authorAvatar, null, holder.avatarView)
            // Zero marks no badge, since Android resource ids are non-zero. For example, rank 2
            // picks badge 2, while rank 4 or 0 picks 0 and hides the badge.
            val badge = when (entity.rank) { 1 -> R.drawable.icon_hot_rank_badge_1; 2 -> R.drawable.icon_hot_rank_badge_2; 3 -> R.drawable.icon_hot_rank_badge_3; else -> 0 }
            holder.badgeView.visibility = if (badge == 0) View.GONE else View.VISIBLE
            // The image is set only for a visible badge; a hidden one may keep a recycled image
            // but is gone.
            if (badge != 0) holder.badgeView.setImageResource(badge)
            // In dark mode the dark tag url is used, otherwise the light one, and an empty chosen
            // url hides the tag.
            val tagUrl = if (AppCompatDelegate.getUiMode() == UiMode.DARK) entity.darkTagImageUrl else entity.lightTagImageUrl
            holder.tagView.visibility = if (tagUrl.isEmpty()) View.GONE else View.VISIBLE
            if (tagUrl.isNotEmpty()) ImageUtils.loadImage(tagUrl, null, holder.tagView)
            // The tag records the url before loading starts, so showImage can drop a bitmap meant
            // for an earlier binding.
            holder.coverView.tag = entity.coverUrl
            // The default card image covers recycled content and stays if the url is empty or the
            // load fails.
            holder.coverView.setImageResource(R.drawable.icon_hot_rank_default_card)
            if (entity.coverUrl.isNotEmpty()) {
                val onResult = HotRankImageResultFunction(component, entity.coverUrl, holder)
                // The lambda adapts ImageUtils' five-argument callback to the result object and
                // returns Unit.
                ImageUtils.loadImageBitmap(entity.coverUrl, null) { ok, url, bitmap, path, e -> onResult.invoke(ok, url, bitmap, path, e); Unit }
            }
            holder.itemView.setOnClickListener(HotRankItemClickListener(component, entity, position, this))
        }

        class VH(view: View) : RecyclerView.ViewHolder(view) {
            val coverView: ImageView = view.findViewById(R.id.iv_hot_rank_cover)
            val titleView: TextView = view.findViewById(R.id.tv_hot_rank_title)
            val valueView: TextView = view.findViewById(R.id.tv_hot_rank_value)
            val authorView: TextView = view.findViewById(R.id.tv_hot_rank_author_name)
            val avatarView: ImageView = view.findViewById(R.id.iv_hot_rank_author_avatar)
            val badgeView: ImageView = view.findViewById(R.id.iv_hot_rank_badge)
            val tagView: ImageView = view.findViewById(R.id.iv_hot_rank_badge_tag)

            companion object {
                /** Shows the cover unless the holder was rebound to another url meanwhile. */
                @JvmStatic
                fun showImage(holder: VH, bitmap: Bitmap?, url: String?) {
                    // A null bitmap is ignored. If the holder was rebound from url A to url B
                    // while A loaded, the tag no longer equals A and A's bitmap is dropped.
                    if (bitmap != null && holder.coverView.tag == url) holder.coverView.setImageBitmap(bitmap)
                }

                @JvmStatic
                fun onImageResult(component: SearchHotRankComponent, keyword: String, holder: VH, success: Boolean?, url: String?, bitmap: Bitmap?, path: String?, e: Exception?): Any {
                    // Success with a bitmap posts the update to the cover view, where keyword is
                    // the requested url. Any other outcome logs the url and error, and the default
                    // image stays.
                    if (success == true && bitmap != null) holder.coverView.post(HotRankBitmapRunnable(holder, bitmap, keyword))
                    else component.logger.error("load cover fail, url=$keyword", e)
                    return Unit
                }

                @JvmStatic
                fun onItemClick(component: SearchHotRankComponent, entity: HotRankEntity, position: Int, adapter: HotRankAdapter, view: View) {
                    component.logger.info("onItemClick, contentId=${entity.contentId}, rank=${entity.rank}, position=$position")
                    // Passing an empty action url means the scheme branch of openCard is never
                    // taken.
                    SearchEditorPickComponent.openCard(view.context, entity.contentId, entity.templateData, "")
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun refreshHotRank(component: SearchHotRankComponent) {
            val onSuccess = SearchHotRankMapper(component)
            val onFail = SearchHotRankSupplier(component)
            // Wraps the callback objects in lambdas to match fetchHotRank's parameter types.
            SearchDataCenter.fetchHotRank({ onSuccess.invoke(it) }, { onFail.invoke() })
        }

        @JvmStatic
        fun mapHotRankList(component: SearchHotRankComponent, items: List<*>): Any {
            val view = component.view
            // Without a view the list is applied directly, and show then changes nothing. With a
            // view it is posted to the view's thread.
            if (view == null) updateHotRankList(items, component) else view.post(HotRankListRunnable(items, component))
            return Unit
        }

        @JvmStatic
        fun provideHotRankList(component: SearchHotRankComponent): Any {
            // A failure only logs. An empty list stays hidden and is fetched again on the next
            // reset.
            component.logger.error("fetchHotRank fail")
            return Unit
        }

        @JvmStatic
        fun updateHotRankList(items: List<*>?, component: SearchHotRankComponent) {
            // A null list becomes empty and non-HotRankEntity elements are dropped before the
            // whole list is refreshed.
            component.adapter.items = items.orEmpty().filterIsInstance<HotRankEntity>()
            component.adapter.notifyDataSetChanged()
            // An empty result hides the list again.
            component.show()
        }
    }
}
