/*
 * Shows post collection items in a two-column staggered grid and keeps each card's praise, comment
 * and favorite counts current. Data arrives through updateData or replaceItems, which drop null
 * entries before handing them to the adapter. Praise, comment and favorite events reach the update
 * methods once onViewCreated registers the component with the three event helpers, and onDestroy
 * unregisters it. Each update finds the first item whose contentId matches, puts a copy with new
 * values at that index in the adapter's list, and redraws only that position. Praise and comment
 * changes are also pushed to the search cache for the current category.
 */
package com.pelrilia.leopard.flashApp.search

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.event.FlashAppCommentEventHelper
import com.pelrilia.leopard.flashApp.event.FlashAppContentFavoritePostEventHelper
import com.pelrilia.leopard.flashApp.event.FlashAppPraiseEventHelper
import com.pelrilia.leopard.flashApp.event.service.CommentEventService
import com.pelrilia.leopard.flashApp.event.service.ContentFavoritePostEventService
import com.pelrilia.leopard.flashApp.event.service.PraiseEventService
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter
import com.pelrilia.leopard.flashApp.search.entity.PostCollectionItemEntity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import widget.animator.CustomItemAnimator
import kotlin.reflect.KClass

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostCollectionListComponent : UIComponent(), PostCollectionListService,
    PraiseEventService, CommentEventService, ContentFavoritePostEventService {
  private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PostCollectionListComponent")

  /**
   * Created with the component itself and kept for its whole life, so data set before the view
   * exists still goes to this same adapter.
   */
  private val adapter = PostCollectionListAdapter(this)

  /**
   * Stays null until initRecyclerView runs, and also stays null if the layout has no view with id
   * recycler_view.
   */
  private var recyclerView: RecyclerView? = null

  /**
   * Only PostCollectionListService is offered for lookup, even though the class implements the
   * three event interfaces as well; those are reached through the helpers instead.
   */
  override fun defineServices(): Array<KClass<*>> {
    return arrayOf(PostCollectionListService::class)
  }

  override fun layoutResource(): Int {
    return R.layout.biz_cmp_post_collection_list
  }

  override fun onDestroy() {
    FlashAppPraiseEventHelper.removeService(this)
    FlashAppCommentEventHelper.unregister(this)
    FlashAppContentFavoritePostEventHelper.removeService(this)
    super.onDestroy()
  }

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)
    logger.info("onViewCreated")

    initRecyclerView(view)
    FlashAppPraiseEventHelper.addService(this)
    FlashAppCommentEventHelper.register(this)
    FlashAppContentFavoritePostEventHelper.addService(this)
  }

  private fun initRecyclerView(view: View) {
    val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
    this.recyclerView = recyclerView
    // A missing list view is logged and setup stops, so the adapter is never attached, yet data
    // updates still reach the adapter.
    if (recyclerView == null) {
      logger.error("initRecyclerView, recyclerView is null")
      return
    }
    applyPadding(recyclerView)
    recyclerView.addItemDecoration(getItemDecoration())
    initLayoutManager(recyclerView)
    recyclerView.adapter = adapter
    val itemAnimator = CustomItemAnimator()
    // A zero add duration makes newly added cards appear at once instead of animating in.
    itemAnimator.addDuration = 0
    recyclerView.itemAnimator = itemAnimator
  }

  override fun updateData(newData: List<Any?>) {
    logger.info("updateData, size=" + newData.size)
    adapter.updateData(newData.filterNotNull())
  }

  override fun replaceItems(newData: List<Any?>) {
    // Filters nulls the same way as updateData but uses the adapter's silent replacement path.
    adapter.replaceDataSilently(newData.filterNotNull())
  }

  override fun updatePraise(contentId: String, isPraise: Boolean) {
    logger.info("updatePraise, contentId=$contentId, isPraise=$isPraise")
    val data: MutableList<Any> = adapter.getData()
    data.forEachIndexed { index, item ->
      if (item is PostCollectionItemEntity && item.contentId == contentId) {
        // Starts at 0, so unpraising an item already at 0 keeps it at 0; for example likeCount 5
        // becomes 6 on praise and 4 on unpraise.
        var likeCount = 0
        if (isPraise) {
          likeCount = item.likeCount + 1
        } else if (item.likeCount > 0) {
          likeCount = item.likeCount - 1
        }

        data[index] = item.copy(likeCount = likeCount, praised = isPraise)
        adapter.notifyItemChanged(index)
        // Sends the same new count and praised flag to the search cache for the current category.
        syncCacheInteract(contentId, praiseCount = likeCount, praised = isPraise)
        // Returns after the first match, so any later item with the same contentId stays
        // unchanged; the other update methods behave the same way.
        return
      }
    }
  }

  override fun updateCommentCount(contentId: String, commentCount: Int) {
    logger.info("updateCommentCount, contentId=$contentId, commentCount=$commentCount")
    val data: MutableList<Any> = adapter.getData()
    data.forEachIndexed { index, item ->
      if (item is PostCollectionItemEntity && item.contentId == contentId) {
        // The single count is written to both commentCount and replyCount.
        data[index] = item.copy(commentCount = commentCount, replyCount = commentCount)
        adapter.notifyItemChanged(index)
        // Only the comment count goes to the cache; the praise arguments stay null.
        syncCacheInteract(contentId, commentCount = commentCount)
        return
      }
    }
  }

  override fun updateContentFavorite(contentId: String, isFavorite: Boolean, cardInfo: AppCardItem.CardInfo?) {
    logger.info("updateContentFavorite, contentId=$contentId, isFavorite=$isFavorite")
    val data: MutableList<Any> = adapter.getData()
    // Starts at 0, so unfavoriting an item already at 0 leaves it at 0; for example favoriteCount
    // 3 becomes 4 on favorite and 2 on unfavorite.
    var count = 0
    data.forEachIndexed { index, item ->
      if (item is PostCollectionItemEntity && item.contentId == contentId) {
        if (isFavorite) {
          count = item.favoriteCount + 1
        } else if (item.favoriteCount > 0) {
          count = item.favoriteCount - 1
        }

        data[index] =
          item.copy(favorited = isFavorite, favoriteCount = count)
        adapter.notifyItemChanged(index)
        return
      }
    }
  }

  fun initLayoutManager(recyclerView: RecyclerView) {
    val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    // GAP_HANDLING_NONE stops the layout manager from moving items between spans to close gaps.
    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
    recyclerView.layoutManager = layoutManager
  }

  fun getItemDecoration(): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed or not yet bound has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
          logger.error("getItemOffsets, invalid position=$position")
          return
        }

        // Each card gets 8dp on its sides and bottom, on top of the list's own 8dp padding from
        // applyPadding, so outer edges show 16dp and the gap between the two columns is also 16dp.
        val padding = 8.dp2px()
        outRect.left = padding
        outRect.right = padding
        // The first row of the two-column grid has no top gap
        outRect.top = if (position < 2) 0 else padding
        outRect.bottom = padding
      }
    }
  }

  fun applyPadding(recyclerView: RecyclerView) {
    val padding = 8.dp2px()
    recyclerView.setPadding(padding, padding, padding, padding)
  }

  fun syncCacheInteract(
    contentId: String,
    praiseCount: Int? = null,
    commentCount: Int? = null,
    praised: Boolean? = null
  ) {
    // If the service is missing or returns null, the empty fallback makes the method return before
    // the cache is touched.
    val category = componentContext.findService(PostCollectionService::class)?.getCategory() ?: ""
    logger.info("syncCacheInteract, category=$category, contentId=$contentId, praised=$praised")
    if (category.isEmpty()) {
      return
    }
    SearchDataCenter.updatePostCollectionCache(
      category, contentId, praiseCount, commentCount, praised
    )
  }

  companion object
}
