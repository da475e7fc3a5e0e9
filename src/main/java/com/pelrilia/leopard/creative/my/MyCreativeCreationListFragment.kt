/*
 * Shows the creations of one media type in a grid split into month sections, with pull-to-refresh,
 * paging, long-press delete and tap-to-open. Queries go to CreationViewModel with a time cursor.
 * Its callbacks merge each page into creationList, drop entries whose creation time was already
 * seen, and rebuild displayItems. displayItems is the single list the adapter renders: month
 * headers, creation cells and one trailing footer. A long press records the selected item, holder
 * and position, which the delete result later uses to remove the row and any month header left
 * empty. Empty and failed first loads are drawn in an overlay that hides the refresh layout, while
 * later failures append a tappable retry footer.
 */
package com.pelrilia.leopard.creative.my

import com.pelrilia.leopard.callbacks5.CreationMapFunction
import com.pelrilia.leopard.callbacks5.CreationSupplier
import com.pelrilia.leopard.callbacks5.MediaCreationMapFunction
import com.pelrilia.leopard.callbacks5.CreationListTouchListener
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alipay.cognicore.biz.service.rpc.base.model.MediaContentVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.CreativeDetailVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeDeleteResultPB
import com.alipay.android.phone.lens.emerald.widgets.CenteredImageSpan
import com.alipay.android.phone.lens.emerald.widgets.recycler.FixGridLayoutManager
import com.alipay.mobile.antui.dialog.AUProgressDialog
import com.alipay.mobile.antui.ptcontainer.recycle.widget.NestedScrollSubRecyclerView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.ui.PhotoHelper
import com.pelrilia.leopard.chat.ui.PreviewStyle
import com.pelrilia.leopard.creative.my.holder.CreationHolder
import com.pelrilia.leopard.creative.my.holder.EmptyHolder
import com.pelrilia.leopard.creative.my.holder.MediaEmptyHolder
import com.pelrilia.leopard.creative.my.item.CreationItem
import com.pelrilia.leopard.creative.my.item.EmptyItem
import com.pelrilia.leopard.creative.my.item.FooterItem
import com.pelrilia.leopard.creative.my.item.FooterLoadingItem
import com.pelrilia.leopard.creative.my.item.FullscreenLoadingItem
import com.pelrilia.leopard.creative.my.item.MediaEmptyItem
import com.pelrilia.leopard.creative.my.item.SectionItem
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import widget.animator.CustomItemAnimator

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.TreeMap

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Receives the view model's results through onCreationsLoaded, onDeleteResult and onQueryError,
 * which it passes to the CreationViewModel it creates in initViewModel.
 */
class MyCreativeCreationListFragment : AppCompatFragment(), CreationViewModel.Callback {

    /**
     * These static helpers take the fragment as an explicit argument, so they can reach its
     * private state from outside an instance method.
     */
    companion object {
        // ---- The long-select delete and the music/video route params of a creation (callbacks5 pieces) ----

        @JvmStatic
        fun onItemAction(fragment: MyCreativeCreationListFragment, item: CreationItem): Any {
            // Only starts the delete. The row stays until onDeleteResult, which relies on
            // selectedItem and selectedPosition, recorded by the long click, still being set.
            fragment.viewModel?.onDeleteCreationData(item.getCreationDetail().creativeId)
            fragment.showDeleteProgress(true)
            return Unit
        }

        @JvmStatic
        fun handleMediaMap(musicContent: MediaContentVOPB?, videoContent: MediaContentVOPB?, item: CreationItem, params: MutableMap<String, String>): Any {
            // A missing music or video content is written as empty strings rather than left out,
            // so every key is always present in params.
            params["fileId"] = musicContent?.fileId ?: ""
            params["fileUrl"] = musicContent?.fileUrl ?: ""
            params["subtitles"] = musicContent?.subtitles ?: ""
            params["thumbImageUrl"] = musicContent?.thumbImageUrl ?: ""
            params["title"] = musicContent?.title ?: ""
            params["videoFileId"] = videoContent?.fileId ?: ""
            params["videoFileUrl"] = videoContent?.fileUrl ?: ""
            params["creativeId"] = item.getCreationDetail().creativeId
            return Unit
        }

        @JvmStatic
        fun handleItemMap(item: CreationItem, params: MutableMap<String, String>): Any {
            // Reads only the first content entry, so the creation must have at least one; an empty
            // contentList throws here.
            params["url"] = item.getCreationDetail().contentList[0].fileId
            params["fileUrl"] = item.getCreationDetail().contentList[0].fileUrl
            params["creativeId"] = item.getCreationDetail().creativeId
            return Unit
        }

        /**
         * The cast checks only that f is a one-argument function; A is erased, so a wrong argument
         * type fails later, when the function is called.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit

        /** Touch on the list (callbacks5 piece): a press hides the open delete layout. */
        @JvmStatic
        fun onListTouch(fragment: MyCreativeCreationListFragment, view: View, event: MotionEvent?): Boolean {
            // Returns false in all cases, so the RecyclerView still handles the touch normally
            // after the open delete layout is hidden.
            if (event?.action == MotionEvent.ACTION_DOWN) {
                fragment.selectedHolder?.let {
                    it.hideDeleteLayout()
                    fragment.selectedHolder = null
                }
            }
            return false
        }

        /**
         * The type is kept in the arguments Bundle under "type", which getCreationType reads back
         * with "IMAGE" as the default.
         */
        fun newInstance(type: String): MyCreativeCreationListFragment {
            return MyCreativeCreationListFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
        }
    }

    /**
     * Null until initViewModel runs from onViewCreated, so callbacks that fire before then reach
     * it through safe calls.
     */
    private var viewModel: CreationViewModel? = null
    private var recyclerView: NestedScrollSubRecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var emptyOverlay: FrameLayout? = null

    /**
     * selectedItem, selectedHolder and selectedPosition are set together on a long click, and -1
     * means no selection. Scrolling or a touch clears only the holder, so a pending delete can
     * still find its row.
     */
    private var selectedItem: CreationItem? = null
    private var selectedHolder: CreationHolder? = null
    private var selectedPosition: Int = -1
    private var progressDialog: AUProgressDialog? = null

    /**
     * The adapter is built over this same list instance, so every change to it must be followed by
     * the matching notify call on the adapter.
     */
    private val displayItems = mutableListOf<Any>()
    private var creationList: MutableList<CreativeDetailVOPB> = mutableListOf()
    /**
     * Creation times already in creationList. Pages are de-duplicated by creativeTime, not
     * creativeId, so a second creation with an equal time is dropped.
     */
    private var creativeTimes = HashSet<Long>()
    private var adapter = CreationAdapter(displayItems)
    /**
     * Cursor passed to queryCreationData: set to the current time on refresh or retry, and moved
     * to the last received item's creativeTime after each page.
     */
    private var lastRefreshTime = System.currentTimeMillis()
    private var hasNextPage = false
    /**
     * Set while a query is in flight and cleared by onCreationsLoaded or onQueryError; it stops
     * onLoadMore from sending overlapping page requests.
     */
    private var loadingMore = false
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MyCreativeCreationListFragment")

    /**
     * Zero-padded year-month keys sort alphabetically in time order, which lets groupByMonth order
     * months by simple string comparison.
     */
    private val monthFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.biz_fragment_my_creative_creation_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views must be found before initViewModel, because setupCreatedRecyclerView returns
        // early when recyclerView is null.
        refreshLayout = view.findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout
        recyclerView = view.findViewById<View>(R.id.creation_recycler) as NestedScrollSubRecyclerView
        emptyOverlay = view.findViewById(R.id.fl_creation_list_empty_overlay)

        (view.findViewById<MaterialHeader>(R.id.refresh_header)).apply {
            setColorSchemeColors(ColorToken.COLOR_TEXT_SECONDARY.color)
            setProgressBackgroundColorSchemeColor(ColorToken.COLOR_BG_PRE_TERTIARY.color)
        }
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // When no next page exists or a query is already running, finishLoadMore is called
                // at once so the footer spinner does not hang.
                if (hasNextPage && !loadingMore) {
                    loadingMore = true
                    viewModel?.queryCreationData(lastRefreshTime, false, getCreationType())
                } else {
                    refreshLayout.finishLoadMore()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh ignores loadingMore and restarts from the current time with firstPage
                // true. Setting loadingMore then blocks load-more until the result arrives.
                lastRefreshTime = System.currentTimeMillis()
                loadingMore = true
                viewModel?.queryCreationData(lastRefreshTime, true, getCreationType())
            }
        })

        initViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.loadCreationsByType(getCreationType())
    }

    override fun onCreationsLoaded(
        baseId: Long,
        creationList: MutableList<CreativeDetailVOPB>?,
        hasNext: Boolean,
        firstPage: Boolean
    ) {
        // The paging flags and both refresh indicators are reset first, so they recover even if
        // the later rebuild returns early or fails.
        loadingMore = false
        hasNextPage = hasNext
        refreshLayout?.setEnableLoadMore(hasNext)
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()

        // A first page replaces the accumulated list; later pages are appended to it.
        if (firstPage) {
            this.creationList.clear()
            creativeTimes.clear()
        }

        if (!creationList.isNullOrEmpty()) {
            for (item in creationList) {
                if (!creativeTimes.contains(item.creativeTime)) {
                    this.creationList.add(item)
                    creativeTimes.add(item.creativeTime)
                }
                lastRefreshTime = item.creativeTime
            }
        }
        // The whole display list is regenerated from creationList instead of being patched, so
        // headers and the footer always follow the merged data.
        rebuildDisplayList(firstPage)
    }

    override fun onDeleteResult(deleteCreationResult: CreativeDeleteResultPB) {
        // The progress dialog is dismissed before the context check, so it closes even when the
        // fragment has been detached.
        showDeleteProgress(false)
        if (context == null) {
            return
        }

        val item = selectedItem
        val clickPosition: Int = selectedPosition
        // The removal runs only when a long-press selection exists and its position is known.
        // Otherwise the failure branch shows a reason toast.
        if (deleteCreationResult?.success == true && item != null && clickPosition != -1) {
            // The deleted creation is also dropped from creationList and creativeTimes, so a later
            // rebuild or page merge does not bring it back.
            creativeTimes.remove(item.getCreationDetail().creativeTime)
            creationList.removeAll { it.creativeId == item.getCreationDetail().creativeId }

            // 删除时同步移除对应的月份分隔头
            if (clickPosition in 0..<displayItems.size) {
                val prevIndex = clickPosition - 1
                val nextIndex = clickPosition + 1
                val prevItem = if (prevIndex >= 0) displayItems[prevIndex] else null
                val nextItem =
                    if (nextIndex < displayItems.size) displayItems[nextIndex] else null

                // 前面是 SectionItem 且后面不是 CreationItem，说明这是该月最后一项，需要同时移除分隔头
                if (prevItem is SectionItem && nextItem !is CreationItem) {
                    displayItems.removeAt(prevIndex)
                    adapter.notifyItemRemoved(prevIndex)
                    // After the header is removed, the deleted creation has moved down to
                    // prevIndex, so the same index is removed a second time.
                    if (prevIndex >= 0 && prevIndex < displayItems.size) {
                        displayItems.removeAt(prevIndex)
                        adapter.notifyItemRemoved(prevIndex)
                    }
                } else {
                    displayItems.removeAt(clickPosition)
                    adapter.notifyItemRemoved(clickPosition)
                }
            }

            selectedItem = null
            selectedHolder = null
            selectedPosition = -1
            // If no creation cell is left, the footer and headers are cleared as well and the
            // type-specific empty overlay replaces the list.
            val hasCreation = displayItems.any { it is CreationItem }
            if (!hasCreation) {
                displayItems.clear()
                adapter.notifyDataSetChanged()
                showEmptyView()
            }

            toast("已删除", R.drawable.icon_green_select)
        } else {
            if (item != null) {
                // On failure only the selected flag is cleared and its row redrawn. The selected
                // fields remain set until the next long click replaces them.
                clearSelection()
            }
            toast(R.string.my_creation_delete_reason)
        }
    }

    override fun onQueryError(baseId: Long, isNetWorkError: Boolean) {
        // Any placeholder and footer are removed first, so the retry footer added below is the
        // only footer and is never placed after a loading footer.
        removeLoadingPlaceholders()
        removeFooters()
        loadingMore = false
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()

        // 首次显示空数据页
        if (displayItems.isEmpty()) {
            val icon = if (isNetWorkError) R.drawable.icon_empty_network else R.drawable.icon_empty_airplane
            val text = if (isNetWorkError) R.string.app_wall_internet_error_main_tips else R.string.my_creation_empty_failed
            val emptyItem = EmptyItem(icon, text) {
                resetToLoading()
                viewModel?.queryCreationData(lastRefreshTime, true, getCreationType())
                loadingMore = true
            }
            displayItems.clear()
            adapter.notifyDataSetChanged()
            showEmptyItem(emptyItem)
            return
        }

        // 重试：逐段拼 SpannableStringBuilder
        val spannable = SpannableStringBuilder()
        val iconSize = resources.getDimensionPixelSize(R.dimen.dp_13)
        val errorColor = ColorToken.COLOR_TEXT_DESCRIPTION.color
        val retryColor = ColorToken.COLOR_TEXT_DESCRIPTION.color

        spannable.append(getString(R.string.my_creation_load_failed))
        spannable.append(" ")
        // The color span covers only what has been appended so far, the failure text and its
        // trailing space.
        spannable.setSpan(
            ForegroundColorSpan(errorColor),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A missing context aborts after the footers are already removed, so no retry footer is
        // shown in that case.
        val ctx =
            context ?: run {
                logger.error("onQueryCreationFailed, context is null")
                return
            }
        val refreshDrawable = ctx.getDrawable(R.drawable.ic_my_creative_refresh_small)
        // An ImageSpan draws its drawable at its bounds, so the icon needs square bounds of the
        // dp_13 size before it is placed in the text.
        refreshDrawable?.setBounds(0, 0, iconSize, iconSize)
        refreshDrawable?.setTint(retryColor)
        refreshDrawable?.setTintMode(PorterDuff.Mode.SRC_IN)

        val iconStart = spannable.length
        spannable.append(" ")
        spannable.setSpan(
            CenteredImageSpan(refreshDrawable!!),
            iconStart,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val retryStart = spannable.length
        spannable.append(" ")
        spannable.append(getString(R.string.my_creation_retry))
        spannable.setSpan(
            ForegroundColorSpan(retryColor),
            retryStart,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Tapping retry restarts from the current time. The firstPage flag is true while 21 or
        // fewer creation times are tracked, and false above that.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                lastRefreshTime = System.currentTimeMillis()
                viewModel?.queryCreationData(
                    lastRefreshTime,
                    creativeTimes.size <= 21,
                    getCreationType()
                )
                loadingMore = true
            }

            // The empty override keeps ClickableSpan's default link color and underline off, so
            // the colors set above stay visible.
            override fun updateDrawState(ds: TextPaint) {}
        }, iconStart, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // FooterItem is built here with a Spannable, while rebuildDisplayList builds it with a
        // plain String for the no-more-content footer.
        displayItems.add(FooterItem(spannable, false))
        adapter.notifyItemInserted(displayItems.size - 1)
    }

    private fun clearSelection() {
        // Returns at once when nothing is selected; the selected fields themselves are left
        // unchanged.
        val item: CreationItem? = selectedItem ?: return
        if (selectedPosition in 0 until displayItems.size) {
            item?.setSelected(false)
            adapter.notifyItemChanged(selectedPosition)
        }
    }

    /**
     * Returns true only when a different creation was selected. That item is deselected, and the
     * selection is cleared only when its position is still in range. Pressing the same item again,
     * or pressing with no prior selection, returns false and changes nothing.
     */
    private fun replaceSelection(current: CreationItem): Boolean {
        val item: CreationItem? = selectedItem
        if (item != null && item.getCreationDetail().creativeId != current.getCreationDetail().creativeId) {
            if (selectedPosition in 0 until displayItems.size) {
                item.setSelected(false)
                adapter.notifyItemChanged(selectedPosition)
                selectedItem = null
                selectedHolder = null
                selectedPosition = -1
            }
            return true
        }
        return false
    }

    /**
     * The dialog is created lazily and only once; without a context it stays null and
     * showDeleteProgress does nothing.
     */
    fun ensureDeleteDialog() {
        if (progressDialog == null) {
            val ctx = context ?: return
            progressDialog = AUProgressDialog(ctx)
            progressDialog!!.setMessage(getString(R.string.my_creation_deleting))
        }
    }

    private fun getCreationType(): String {
        return arguments?.getString("type") ?: "IMAGE"
    }

    /**
     * Returns the first content entry typed "MUSIC", or null when there is none or the list is
     * null or empty.
     */
    private fun findMusicContent(item: CreationItem): MediaContentVOPB? {
        val contentList = item.getCreationDetail().contentList
        if (contentList.isNullOrEmpty()) {
            return null
        } else {
            for (content in contentList) {
                if (content.type == "MUSIC") {
                    return content
                }
            }
            return null
        }
    }

    /**
     * Same scan as findMusicContent, matching the "VIDEO" type.
     */
    private fun findVideoContent(item: CreationItem): MediaContentVOPB? {
        val contentList = item.getCreationDetail().contentList
        if (contentList.isNullOrEmpty()) {
            return null
        } else {
            for (content in contentList) {
                if (content.type == "VIDEO") {
                    return content
                }
            }
            return null
        }
    }

    /**
     * The TreeMap in reverse key order puts the newest month first. Within a month, items keep the
     * order they have in creationList. A single Calendar is reused for every item.
     */
    private fun groupByMonth(creationList: List<CreativeDetailVOPB>): Map<String, MutableList<CreationItem>> {
        val pCal = Calendar.getInstance()
        val pre12Month = TreeMap<String, MutableList<CreationItem>>(Collections.reverseOrder())
        for (detailVOPB in creationList) {
            pCal.timeInMillis = detailVOPB.creativeTime
            val key = this.monthFormat.format(pCal.time)
            var group = pre12Month[key]
            if (group == null) {
                group = mutableListOf()
                pre12Month[key] = group
            }
            // A new CreationItem is made for each creation on every rebuild, always unselected, so
            // the selection flag does not survive a rebuild.
            group.add(CreationItem(detailVOPB, false))
        }
        return pre12Month
    }

    private fun hideEmptyOverlay() {
        // Does nothing if the overlay view was not found; in that case the refresh layout's
        // visibility is left unchanged too.
        emptyOverlay?.let { overlay ->
            overlay.removeAllViews()
            overlay.visibility = View.GONE
            refreshLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * The order is required: the adapter and the loading placeholder must be set up before the
     * first query, whose callback rebuilds displayItems.
     */
    private fun initViewModel() {
        viewModel = CreationViewModel(this)
        setupCreatedRecyclerView()
        viewModel!!.queryCreationData(lastRefreshTime, true, getCreationType())
    }

    private fun hasMusicContent(item: CreationItem): Boolean {
        val contentList = item.getCreationDetail().contentList
        if (contentList.isNullOrEmpty()) {
            return false
        } else {
            for (content in contentList) {
                if (content.type == "MUSIC") {
                    return true
                }
            }
            return false
        }
    }

    /**
     * @param firstPage 是否第一页数据
     */
    private fun rebuildDisplayList(firstPage: Boolean) {
        // Returns early once the fragment is detached, because getString and the views would no
        // longer be usable.
        if (!isAdded) return
        try {
            // 移除加载中/空/错误占位
            removeLoadingPlaceholders()
            removeFooters()

            val activeList = this.creationList
            // no-content: 首次加载无数据 → 分发类型特定空页
            if (firstPage && activeList.isEmpty() && !hasNextPage) {
                displayItems.clear()
                adapter.notifyDataSetChanged()
                showEmptyView()
                return
            }

            // Any overlay from an earlier empty or error state is removed before the grid is shown
            // again.
            hideEmptyOverlay()

            // loading: 首次加载无数据
            displayItems.clear()
            if (activeList.isEmpty() && firstPage) {
                displayItems.add(FullscreenLoadingItem())
                adapter.notifyDataSetChanged()
                return
            }

            // The output is [section, items…] for each month, newest first. Each SectionItem takes
            // the time of the first item in its month, and the layout manager gives it the full
            // row width.
            val map = groupByMonth(activeList)
            for ((_, pairs) in map) {
                if (pairs.isNotEmpty()) {
                    val item = pairs[0]
                    displayItems.add(SectionItem(item.getCreationDetail().creativeTime))
                    displayItems.addAll(pairs)
                }
            }

            // Exactly one footer is appended: a loading footer while more pages exist, otherwise
            // the no-more-content text.
            if (hasNextPage) {
                displayItems.add(FooterLoadingItem())
            } else {
                displayItems.add(FooterItem(getString(R.string.my_creation_no_more_content), false))
            }

            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            logger.error("rebuildDisplayList failed", e)
        }
    }

    /**
     * Each check runs once and in this order, so it removes at most one of each kind, and only
     * while that kind is at index 0 at that point.
     */
    private fun removeLoadingPlaceholders() {
        if (displayItems.isNotEmpty() && displayItems[0] is EmptyItem) {
            displayItems.removeAt(0)
            adapter.notifyItemRemoved(0)
        }
        if (displayItems.isNotEmpty() && displayItems[0] is FullscreenLoadingItem) {
            displayItems.removeAt(0)
            adapter.notifyItemRemoved(0)
        }
        if (displayItems.isNotEmpty() && displayItems[0] is MediaEmptyItem) {
            displayItems.removeAt(0)
            adapter.notifyItemRemoved(0)
        }
    }

    private fun removeFooters() {
        // The FooterItem is checked first and the loading footer second, each at the current last
        // index, so either or both are removed from the end.
        var index = displayItems.size - 1
        if (displayItems.isNotEmpty() && displayItems[index] is FooterItem) {
            displayItems.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
        index = displayItems.size - 1
        if (displayItems.isNotEmpty() && displayItems[index] is FooterLoadingItem) {
            displayItems.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }

    private fun setupCreatedRecyclerView() {
        val rv = recyclerView ?: return
        val context = context ?: return
        // MUSIC lists use two columns and all other types three.
        val spanCount = if (getCreationType() == "MUSIC") 2 else 3
        val gridLayoutManager = FixGridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Creation cells, both image and music layouts, take one column. Every other row takes
            // the full width, so each month header starts a new row.
            override fun getSpanSize(position: Int): Int {
                val itemViewType = adapter.getItemViewType(position)
                return if (itemViewType == R.layout.my_creation_biz_item_view || itemViewType == R.layout.my_creation_biz_item_music_view
                ) 1 else spanCount
            }
        }
        // The delegate is installed before the adapter is attached, so every holder the adapter
        // creates gets the click and long-press handlers.
        adapter.setViewHolderDelegate(object : CreationAdapter.OnCreateViewHolderDelegate {
            override fun onViewHolderCreated(holder: RecyclerView.ViewHolder) {
                if (holder is CreationHolder) {
                    holder.delegate = object : CreationHolder.Delegate {
                        override fun onBind(item: CreationItem, position: Int) {
                        }

                        override fun onItemLongClick(item: CreationItem, position: Int) {
                            // Any other selected item is deselected first, then this item becomes
                            // the selection. It is recorded even if the activity is gone and the
                            // dialog is never shown.
                            replaceSelection(item)
                            // 记录选中 CreationItem
                            selectedHolder = holder
                            selectedItem = item
                            selectedPosition = position

                            val fragmentActivity = activity ?: return

                            // 显示长选择弹窗
                            MyCreativeCreationLongSelectDialog(fn0(CreationSupplier(this@MyCreativeCreationListFragment, item))).show(fragmentActivity)
                        }

                        override fun onItemClick(item: CreationItem, position: Int) {
                            val contentList = item.getCreationDetail().contentList
                            val isMusicTypeItem = hasMusicContent(item)

                            logger.debug(
                                "onClickCreationItem, position=" + position + ", isMusicTypeItem=" + isMusicTypeItem + ", contentList=" + contentList
                            )

                            // mediaType comes from the first content entry: its type, "IMAGE" when
                            // the type is null, or "" when there is no content, in which case no
                            // branch below opens anything.
                            val mediaType: String = contentList?.firstOrNull()?.let { it.type ?: "IMAGE" } ?: ""

                            // Any MUSIC entry wins over the first entry's type, so a creation with
                            // both music and video content opens the music detail page.
                            if (isMusicTypeItem) {
                                val musicContent = findMusicContent(item)
                                val videoContent = findVideoContent(item)

                                logger.debug(
                                    "onClickCreationItem, musicContent=" + musicContent + ", videoContent=" + videoContent
                                )

                                ServiceLoader.findGlobalService(Router::class).from(context).path("musicDetail")
                                    .params(fn1(MediaCreationMapFunction(musicContent, videoContent, item)))
                                    .navigation()
                            } else if ("VIDEO" == mediaType) {
                                ServiceLoader.findGlobalService(Router::class).from(context).path("videoPreview")
                                    .params(fn1(CreationMapFunction(item)))
                                    .navigation()
                            } else if ("IMAGE" == mediaType) {
                                val fragmentActivity = activity ?: return
                                val images: ArrayList<ImageInfo> = arrayListOf()
                                // Every content entry becomes an ImageInfo, and the preview opens
                                // at index 0. The !! holds here because mediaType "IMAGE" implies
                                // contentList had a first entry.
                                for (imagePB in contentList!!) {
                                    val imageInfo = ImageInfo()
                                    imageInfo.imageUrl = imagePB.fileUrl
                                    imageInfo.creativeId = item.getCreationDetail().creativeId
                                    imageInfo.imageCloudId = imagePB.fileId
                                    images.add(imageInfo)
                                }
                                PhotoHelper.previewPhoto(
                                    images,
                                    0,
                                    fragmentActivity,
                                    null,
                                    null,
                                    -1,
                                    -1,
                                    "",
                                    true,
                                    null,
                                    PreviewStyle.STYLE_ONLY_DOWNLOAD.value,
                                    mapOf("showAigcAiBadge" to "true")
                                )
                            }
                        }
                    }
                }
            }
        })
        val itemAnimator: RecyclerView.ItemAnimator = CustomItemAnimator()
        // The change animation is set to zero length, so selection changes made through
        // notifyItemChanged redraw the row at once.
        itemAnimator.changeDuration = 0L
        // 初始化 loading 占位
        displayItems.add(FullscreenLoadingItem())
        rv.setItemAnimator(itemAnimator)
        rv.setAdapter(adapter)
        rv.setLayoutManager(gridLayoutManager)

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any scroll closes the open delete layout. Only the holder is cleared, so
                // selectedItem and selectedPosition stay available for a pending delete result.
                selectedHolder?.let {
                    it.hideDeleteLayout()
                    selectedHolder = null
                }
            }
        })

        // 按下时隐藏删除布局
        rv.setOnTouchListener(CreationListTouchListener(this))
    }

    /**
     * Used as a pair: shown when a delete starts and cancelled from onDeleteResult.
     */
    fun showDeleteProgress(isShow: Boolean) {
        ensureDeleteDialog()
        progressDialog?.let {
            if (isShow) {
                it.show()
            } else {
                it.cancel()
            }
        }
    }

    /**
     * Replaces the overlay content with the type-specific empty layout and hides the refresh
     * layout, so pulling to refresh is not possible while it shows.
     */
    fun showEmptyView() {
        val overlay = emptyOverlay ?: return
        val ctx = context ?: return
        overlay.removeAllViews()
        refreshLayout?.visibility = View.GONE
        LayoutInflater.from(ctx).inflate(R.layout.biz_meida_com_my_creative_empty_new, overlay, true)
        val child = overlay.getChildAt(0)
        // Inflating with attachToRoot true makes the new layout the overlay's only child after
        // removeAllViews, so child 0 is that layout.
        MediaEmptyHolder.bindViews(child!!, MediaEmptyItem(getCreationType()))
        overlay.visibility = View.VISIBLE
    }

    /**
     * Same overlay steps as showEmptyView, but binds the given error item, whose action is the
     * retry.
     */
    private fun showEmptyItem(emptyItem: EmptyItem) {
        val overlay = emptyOverlay ?: return
        val ctx = context ?: return
        overlay.removeAllViews()
        refreshLayout?.visibility = View.GONE
        LayoutInflater.from(ctx).inflate(R.layout.my_creation_biz_empty_view, overlay, true)
        val child = overlay.getChildAt(0)
        EmptyHolder.bindViews(child!!, emptyItem)
        overlay.visibility = View.VISIBLE
    }

    /**
     * Hides the overlay and shows the grid with only the full-screen loader, ready for a new
     * first-page query from the current time.
     */
    private fun resetToLoading() {
        hideEmptyOverlay()
        lastRefreshTime = System.currentTimeMillis()
        displayItems.clear()
        displayItems.add(FullscreenLoadingItem())
        adapter.notifyDataSetChanged()
    }
}
