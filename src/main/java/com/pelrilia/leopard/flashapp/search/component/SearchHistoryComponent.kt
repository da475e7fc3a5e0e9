/*
 * Shows the saved search keywords as tappable tags in a SearchFlowLayout, with a delete mode, a
 * collapsed and an expanded form, and a height animation between the two. Keywords are read from
 * SearchDataCenter.searchHistory into historyList, and each render path (refreshHistoryLayout,
 * expandAll, collapseAll) clears the layout and inflates one item per keyword through
 * bindHistoryItem. Measuring needs a known width, so width-dependent steps are posted to the
 * layout when fl.width is still 0. The flags expanded, inDeleteMode and animating are shared by
 * all of these paths, and the companion exposes the private steps as static functions that take
 * the component as an argument. A toggle chevron is appended after the tags, and the tags before
 * it are removed until it fits within the visible lines.
 */
package com.pelrilia.leopard.flashApp.search.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.dialog.DeleteCommentDialog
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.search.callback.CallbackClickListener
import com.pelrilia.leopard.flashApp.search.callback.FlowLayoutAnimationListener
import com.pelrilia.leopard.flashApp.search.callback.FlowLayoutAnimatorListener
import com.pelrilia.leopard.flashApp.search.callback.HistoryActionClickListener
import com.pelrilia.leopard.flashApp.search.callback.HistoryFlowRunnable
import com.pelrilia.leopard.flashApp.search.callback.HistoryInvokeFunction
import com.pelrilia.leopard.flashApp.search.callback.HistoryTagClickListener
import com.pelrilia.leopard.flashApp.search.callback.HistoryTaskRunnable
import com.pelrilia.leopard.flashApp.search.callback.SearchHistoryIndexRunnable
import com.pelrilia.leopard.flashApp.search.callback.SearchHistoryInvoker
import com.pelrilia.leopard.flashApp.search.callback.SearchHistoryRunnable
import com.pelrilia.leopard.flashApp.search.callback.SearchHistoryUpdateRunnable
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter
import com.pelrilia.leopard.flashApp.search.widget.SearchFlowLayout
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.UiHandler

import kotlin.reflect.KClass

/**
 * 搜索历史组件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SearchHistoryComponent : UIComponent(), SearchHistoryService {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SearchHistoryComponent")

    // ========== 状态 ==========

    /** 收起时可见行数（无其他卡片启用时 3 行，有其他卡片启用时 1 行） */
    private val collapsedMaxLines = if (SearchDataCenter.isAnyCardEnabled()) 1 else 3

    /** 展开时可见行数 */
    private val expandedMaxLines = 6

    // ========== View 引用 ==========

    private var flowLayout: SearchFlowLayout? = null
    /**
     * Visible outside delete mode; tapping it enters delete mode, and enterDeleteMode and
     * exitDeleteMode toggle it against deleteModeLayout.
     */
    private var deleteIcon: ImageView? = null
    /**
     * Holds the delete-all and done actions; it is shown only while inDeleteMode is true.
     */
    private var deleteModeLayout: LinearLayout? = null
    private var deleteAllView: TextView? = null
    private var doneView: TextView? = null

    // ========== 缓存数据 ==========

    private var historyList: List<String> = emptyList()

    // ========== 删除模式状态 ==========

    private var inDeleteMode = false
    /**
     * True from an animator's start until its end. expandAll and collapseAll return at once while
     * it is set, so a second tap during the 250 ms animation is ignored.
     */
    private var animating = false

    /**
     * Whether the tags are rendered in expanded form. loadHistory and exitDeleteMode reset it to
     * false, and appendCollapseIcon also resets it when the content fits in collapsedMaxLines.
     */
    private var expanded = false

    // 当前正在执行的高度动画（用于 cancel 上次未完成的动画）
    private var heightAnimator: ValueAnimator? = null

    override fun layoutResource(): Int = R.layout.biz_cmp_search_history

    // ========== SearchHistoryService 接口实现 ==========

    override fun show() {
        logger.info("show")
        // The reload is posted, so it runs after the view has been made visible below. If the
        // reloaded list is empty, loadHistory hides the view again.
        postLoadHistoryLayout()
        view?.visibility = View.VISIBLE
    }

    override fun hide() {
        logger.info("hide")
        view?.visibility = View.GONE
    }

    // ========== View 创建与初始化 ==========

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        flowLayout = view.findViewById(R.id.fl_history_flow)
        deleteIcon = view.findViewById(R.id.iv_history_delete_icon)
        deleteModeLayout = view.findViewById(R.id.ll_history_delete_mode)
        deleteAllView = view.findViewById(R.id.tv_history_delete_all)
        doneView = view.findViewById(R.id.tv_history_done)

        // 设置 FlowLayout 间距
        flowLayout?.horizontalSpacing = dp2px(8)
        flowLayout?.verticalSpacing = dp2px(8)

        // 设置交互事件
        deleteIcon?.let { btn -> btn.setOnClickListenerWithDebounce { handleDeleteIconClick(it) } }
        // Debounced clicks route the three header controls into the delete-mode handlers.
        doneView?.let { btn -> btn.setOnClickListenerWithDebounce { handleDoneClick(it) } }
        deleteAllView?.let { btn -> btn.setOnClickListenerWithDebounce { handleDeleteAllClick(it) } }

        // 默认隐藏
        view.visibility = View.GONE

        // 初始化加载数据
        postLoadHistoryLayout()
    }

    // ========== 数据加载与刷新 ==========

    /**
     * 加载搜索历史数据并渲染
     */
    private fun loadHistory() {
        // The data center is read again on every load rather than keeping the cached list, so
        // changes made elsewhere show up here.
        historyList = SearchDataCenter.searchHistory
        logger.info("loadHistory, size=${historyList.size}")
        // An empty history hides the whole component and skips rendering.
        if (historyList.isEmpty()) {
            view?.visibility = View.GONE
            return
        }
        // A reload always starts collapsed, whatever the previous state was.
        expanded = false
        refreshHistoryLayout()
    }

    /**
     * 刷新历史布局（宽度不可用时使用 post 延迟到布局完成后处理）
     */
    private fun refreshHistoryLayout() {
        val fl = flowLayout ?: return

        // 宽度可用时先固定为当前高度
        val widthReady = fl.width > 0
        // A width of 0 means the layout has not been laid out yet, so measuring is deferred by
        // posting a runnable to fl.
        if (widthReady) {
            val currentHeight = fl.height
            // Pins the current height while the children are replaced, so removing and re-adding
            // them does not make the view jump before the new height is settled.
            fl.layoutParams = fl.layoutParams.apply { height = currentHeight }
        }

        // 清除并重新添加所有 View
        fl.removeAllViews()
        // Collapsed rendering sets 0 here. applyCollapsedState later sets collapsedMaxLines after
        // it has read the total line count.
        fl.maxLines = if (expanded) expandedMaxLines else 0
        val inflater = LayoutInflater.from(fl.context)
        for (keyword in historyList) {
            val item = inflater.inflate(R.layout.biz_item_search_history, fl, false)
            bindHistoryItem(item, keyword)
            fl.addView(item)
        }

        if (expanded) {
            // 展开状态：FlowLayout 自然伸展，末尾追加收起按钮
            if (widthReady) {
                // Measures at the exact current width with an unbounded height, so the line counts
                // reflect every child.
                fl.measure(
                    View.MeasureSpec.makeMeasureSpec(fl.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                appendCollapseIcon(fl)
            } else {
                // Without a width, the collapse icon is handled by the posted runnable once layout
                // has run.
                fl.post(SearchHistoryRunnable(this, fl))
            }
            // 恢复自然高度
            fl.layoutParams = fl.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        } else {
            // 收起状态：精确控制收起行数 + 实际行数与期望行数判断后插入展开按钮
            if (widthReady) {
                // Measures the tags, limits the lines, and inserts the expand icon when there are
                // more lines than collapsedMaxLines.
                applyCollapsedState(fl)
            } else {
                // 宽度不可用，post 延迟处理，按实际行数判断插入按钮
                fl.post(SearchHistoryUpdateRunnable(this, fl))
            }
        }
    }

    /**
     * 显式调度在 UI 线程刷新历史
     */
    private fun postLoadHistoryLayout() {
        // Loading is posted rather than run inline, so it happens on a later turn of the UI
        // handler's queue, after the current call has returned.
        UiHandler.post(HistoryTaskRunnable(this))
    }

    // ========== 绑定单个历史项 ==========

    private fun bindHistoryItem(itemView: View, keyword: String) {
        val tvKeyword = itemView.findViewById<TextView>(R.id.tv_history_word)
        // The per-item delete icon follows inDeleteMode only when an item is bound, so entering or
        // leaving the mode needs a re-render before the items change.
        val ivDelete = itemView.findViewById<ImageView>(R.id.iv_history_item_delete)

        // 关键词过长截断（显示前 9 个字 + …）
        val displayText = if (keyword.length > 9) keyword.substring(0, 9) + "\u2026" else keyword
        // Keywords longer than 9 characters are cut to 9 plus an ellipsis. A 12-character keyword
        // shows its first 9 characters and then …, 10 characters in all, while a 9-character
        // keyword is shown unchanged. The listeners still receive the full keyword.
        tvKeyword.text = displayText

        // 删除图标显隐
        ivDelete?.visibility = if (inDeleteMode) View.VISIBLE else View.GONE

        // 点击删除图标 -> 删除该词
        ivDelete?.setOnClickListenerWithDebounce(HistoryTagClickListener(this, keyword))

        // 点击文字 -> 触发搜索
        itemView.setOnClickListenerWithDebounce(HistoryActionClickListener(this, keyword))
    }

    // ========== 删除模式逻辑 ==========

    /**
     * 进入删除模式：
     * 1. 自动展开所有历史
     * 2. 隐藏删除图标
     * 3. 显示「删除全部」和「完成」文案
     */
    private fun enterDeleteMode() {
        logger.info("enterDeleteMode")
        // Set before expandAll or refreshHistoryLayout, so the re-inflated items are bound with
        // their delete icons visible.
        inDeleteMode = true
        deleteIcon?.visibility = View.GONE
        deleteModeLayout?.visibility = View.VISIBLE

        // 自动展开所有历史
        if (!expanded) {
            // expandAll returns without doing anything while animating is true. In that case the
            // mode flags and header views change, but the tags are not re-rendered.
            expandAll()
        } else {
            // 已经展开，刷新以显示删除图标
            refreshHistoryLayout()
        }
    }

    /**
     * 退出删除模式：
     * 1. 恢复为原始显示
     * 2. 显示删除图标
     * 3. 隐藏「删除全部」和「完成」文案
     * 4. 使其自动收起
     */
    private fun exitDeleteMode() {
        logger.info("exitDeleteMode")
        // Cleared before refreshHistoryLayout, so the rebuilt items are bound with their delete
        // icons hidden. Because expanded is also set to false, the refresh takes the collapsed
        // path without an animation.
        inDeleteMode = false
        // 收起
        expanded = false
        deleteIcon?.visibility = View.VISIBLE
        deleteModeLayout?.visibility = View.GONE
        // 如果有更多词，收起展示
        refreshHistoryLayout()
    }

    // ========== 展开/收起动画逻辑 ==========

    /**
     * 展开全部：
     * 1. 全量渲染所有历史数据
     * 2. maxLines 设置为展开行数
     * 3. 保持折叠高度后启动高度动画
     * 4. 动画完成后在末尾插入「收起」按钮
     */
    private fun expandAll() {
        // Ignored while a height animation is running.
        if (animating) return
        val fl = flowLayout ?: return
        logger.info("expandAll")

        // 1. 记录当前高度（折叠高度）
        val startHeight = fl.height

        // 2. 设置展开状态，移除列表项并设置展开行数
        expanded = true
        // startHeight is read before the children are removed. expanded is set first so that
        // bindHistoryItem and the posted step see the new state. The height is then pinned, so the
        // view stays at startHeight until the animation takes over.
        fl.removeAllViews()
        // expandedMaxLines (6) is the line limit used for the expanded form. The collapse icon is
        // later fitted within whatever fl reports as visible.
        fl.maxLines = expandedMaxLines

        // 3. 重新添加全部历史项并绑定点击事件
        val inflater = LayoutInflater.from(fl.context)
        // Uses the same inflate-and-bind loop as refreshHistoryLayout, so each item gets the
        // current delete-mode visibility and its listeners.
        for (keyword in historyList) {
            val item = inflater.inflate(R.layout.biz_item_search_history, fl, false)
            bindHistoryItem(item, keyword)
            fl.addView(item)
        }

        // 4. 先保持折叠高度
        fl.layoutParams = fl.layoutParams.apply { height = startHeight }

        // 5. 下一帧 measure 新内容的自然高度，然后启动高度动画
        fl.post(SearchHistoryIndexRunnable(fl, this, startHeight))
    }

    /**
     * 收起全部：
     * 1. 重新全量渲染所有数据
     * 2. 按收起行数处理并插入「展开」按钮
     * 3. 保持当前展开高度，启动收起动画到收起高度
     */
    private fun collapseAll() {
        // Same guard as expandAll: no new collapse starts while a height animation is running.
        if (animating) return
        val fl = flowLayout ?: return
        logger.info("collapseAll")

        // 1. 记录当前高度（展开高度）
        val startHeight = fl.height

        // 2. 设置收起状态，移除列表项和 maxLines 限制
        expanded = false
        fl.removeAllViews()
        // 0 matches the collapsed branch of refreshHistoryLayout. The real collapsed limit is
        // applied by applyCollapsedState in the posted step.
        fl.maxLines = 0

        // 3. 重新添加全部历史项并绑定点击事件
        val inflater = LayoutInflater.from(fl.context)
        for (keyword in historyList) {
            val item = inflater.inflate(R.layout.biz_item_search_history, fl, false)
            bindHistoryItem(item, keyword)
            fl.addView(item)
        }

        // 4. 先保持展开高度
        fl.layoutParams = fl.layoutParams.apply { height = startHeight }

        // 5. 下一帧应用收起状态并 measure 收起后的高度，然后启动高度动画
        fl.post(HistoryFlowRunnable(this, fl, startHeight))
    }

    /**
     * 创建展开/收起按钮（带背景的箭头图标）。
     *
     * @param fl              目标 SearchFlowLayout
     * @param width           按钮宽度（像素）
     * @param rotation        图标旋转角度（0=向下箭头，180=向上箭头）
     * @param onClickCallback 点击回调
     * @return 创建好的按钮 View
     */
    private fun createToggleIcon(fl: SearchFlowLayout, width: Int, rotation: Float, onClickCallback: () -> Unit): View {
        // The height is fixed at 32dp and the width comes from the caller. Both callers pass 32dp,
        // which gives a square button.
        val iconHeight = dp2px(32)

        // The container carries the background drawable and the fixed size, and the ImageView
        // inside fills it.
        val container = FrameLayout(fl.context).apply {
            layoutParams = ViewGroup.LayoutParams(width, iconHeight)
            setBackground(ContextCompat.getDrawable(context, R.drawable.biz_bg_search_tag))
        }

        val icon = ImageView(fl.context).apply {
            // One chevron drawable serves both buttons. The rotation argument turns it: the expand
            // caller passes 0 and the collapse caller passes 180.
            setImageResource(R.drawable.biz_ic_search_chevron_down)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            this.rotation = rotation
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
        container.addView(icon)

        // A click runs onClickCallback through the debounced listener.
        container.setOnClickListenerWithDebounce(CallbackClickListener(onClickCallback))

        return container
    }

    /**
     * 在指定 FlowLayout 末尾插入收起图标。
     * measure 后通过 totalLineCount 判断是否超过收起行数，超过则插入，不超过则不插入并重置展开状态。
     *
     * @param fl 目标 SearchFlowLayout
     */
    private fun appendCollapseIcon(fl: SearchFlowLayout) {
        // Uses the exact current width and an unbounded height, so the measured line count does
        // not depend on the height pinned in layoutParams.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(fl.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        fl.measure(widthSpec, heightSpec)

        // Example: with collapsedMaxLines at 3 and 5 lines in total, hiddenCount is 2 and the icon
        // is added. With 3 lines in total it is 0, so no icon is added and expanded falls back to
        // false, because there is nothing to collapse.
        val hiddenCount = fl.totalLineCount - collapsedMaxLines
        if (hiddenCount <= 0) {
            expanded = false
            return
        }

        val iconWidth = dp2px(32)
        // Rotated 180 degrees, the chevron points up for collapse.
        val collapseIcon = createToggleIcon(fl, iconWidth, 180f, SearchHistoryInvoker(this) as () -> Unit)
        fl.addView(collapseIcon)

        // 收起按钮不在可见范围内时，移除其前一个历史项，直到按钮可见
        var idx = fl.indexOfChild(collapseIcon)
        // Example: with 12 tags the icon sits at index 12. If the measure reports
        // visibleChildCount as 10, index 12 is not below it, so the tag at index 11 is removed and
        // the icon moves to 11. This repeats until the icon's index is below visibleChildCount or
        // reaches 0.
        while (idx > 0) {
            // Re-measured on every pass, because each removal changes how the remaining tags wrap.
            fl.measure(widthSpec, heightSpec)
            if (idx < fl.visibleChildCount) break
            idx--
            fl.removeViewAt(idx)
            idx = fl.indexOfChild(collapseIcon)
        }
        logger.info("appendCollapseIcon at index=$idx")
    }

    /**
     * 收起状态下精确控制可见内容：
     * 1. 设置 maxLines=0，measure 得到总行数
     * 2. 设置 maxLines=collapsedMaxLines，总行数超过收起行数时再次 measure 并插入展开按钮
     * 3. 恢复 wrap_content
     */
    private fun applyCollapsedState(fl: SearchFlowLayout) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(fl.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        // 1. 全量布局测量总行数
        fl.maxLines = 0
        // The first measure runs with maxLines at 0 to read how many lines all the tags need.
        fl.measure(widthSpec, heightSpec)
        val totalLines = fl.totalLineCount
        logger.info("applyCollapsedState, totalLines=$totalLines")

        // 2. 设置收起状态，超过收起行数时再次 measure 并插入展开按钮
        fl.maxLines = collapsedMaxLines
        // The expand icon is added only when the tags run past collapsedMaxLines. For example,
        // with collapsedMaxLines at 1 (another card enabled) and 2 lines in total the icon is
        // inserted; with 1 line it is not.
        if (totalLines > collapsedMaxLines) {
            // Re-measured under the new line limit, so visibleChildCount reflects the collapsed
            // form before the icon is placed.
            fl.measure(widthSpec, heightSpec)
            insertExpandIcon(fl)
        }

        // 3. 恢复 wrap_content
        fl.layoutParams = fl.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    /**
     * 在当前 FlowLayout 末尾插入展开图标，然后循环检查是否可见。
     * 如果图标不在可见范围内，就移除其前一个历史项，直到图标可见，
     * 让展开图标尽可能在最后一行。
     *
     * @param fl 目标 SearchFlowLayout
     */
    private fun insertExpandIcon(fl: SearchFlowLayout) {
        val iconWidth = dp2px(32)
        // Rotation 0 leaves the chevron pointing down for expand.
        val expandIcon = createToggleIcon(fl, iconWidth, 0f, HistoryInvokeFunction(this) as () -> Unit)
        fl.addView(expandIcon)

        val widthSpec = View.MeasureSpec.makeMeasureSpec(fl.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        // 展开按钮不在可见范围内时，移除其前一个历史项，直到按钮可见
        var idx = fl.indexOfChild(expandIcon)
        // Same trimming loop as appendCollapseIcon: the tag just before the icon is removed until
        // the icon's index is below visibleChildCount.
        while (idx > 0) {
            fl.measure(widthSpec, heightSpec)
            if (idx < fl.visibleChildCount) break
            idx--
            fl.removeViewAt(idx)
            idx = fl.indexOfChild(expandIcon)
        }
        logger.info("insertExpandIcon at index=$idx")
    }


    /**
     * 删除单条历史记录，并刷新布局
     */
    private fun removeHistoryKeyword(keyword: String) {
        // Removes the keyword from storage and from the local cache. The filter drops every equal
        // entry, so any duplicates of the keyword also leave the cache.
        SearchDataCenter.removeSearchKeyword(keyword)
        historyList = historyList.filter { it != keyword }
        // Deleting the last keyword hides the component and leaves delete mode, which also resets
        // expanded and the header views.
        if (historyList.isEmpty()) {
            view?.visibility = View.GONE
            exitDeleteMode()
        } else {
            // Otherwise the current expanded or collapsed form is rebuilt without an animation,
            // and delete mode stays on.
            refreshHistoryLayout()
        }
    }

    // ========== 点击回调 ==========

    /**
     * 处理历史词点击
     *
     * <ol>
     *   <li>上报 SPM 点击
     *   <li>设置搜索关键词到 SearchAreaService
     *   <li>重置排序
     *   <li>隐藏历史视图
     *   <li>隐藏其他联动组件
     * </ol>
     *
     * @param keyword 关键词
     */
    fun onKeywordSelected(keyword: String) {
        logger.info("history item click, keyword=$keyword")

        // 上报 SPM 点击（搜索历史区）
        val visitId = SquareDataManager.trackVisitId
        // Reported under a fixed SPM identifier, with the keyword and the visit_id taken from
        // SquareDataManager.trackVisitId.
        LPSpmUtil.click("a5053.b176572.c468387.d693973", hashMapOf<String, String>().apply {
            put("keyword", keyword)
            put("visit_id", visitId)
        })

        // 设置关键词到搜索区域
        findSearchAreaService()?.setKeyword(keyword)

        // 重置排序
        findSearchAreaService()?.setSortKey(null)

        // 隐藏历史视图
        hide()

        // 隐藏联动组件
        findSearchEditorPickService()?.hide()
        // Each service is looked up again by the current scene and skipped when the lookup returns
        // null.
        findSearchHotRankService()?.hide()
        findSearchRecommendService()?.hide()
        findSearchSuggestService()?.hide()
    }

    // ========== 点击处理 ==========

    private fun handleDoneClick(view: View) {
        exitDeleteMode()

    }

    private fun handleDeleteIconClick(view: View) {
        enterDeleteMode()

    }

    private fun handleDeleteAllClick(view: View) {
        showDeleteAllConfirm()

    }

    /**
     * In delete mode, tapping a tag's text does nothing.
     */
    private fun handleHistoryItemClick(keyword: String, view: View) {
        // 删除模式下不触发搜索
        if (inDeleteMode) return
        onKeywordSelected(keyword)
    }

    private fun handleHistoryItemDelete(keyword: String, view: View) {
        removeHistoryKeyword(keyword)

    }

    /**
     * 弹窗确认删除所有搜索历史记录
     */
    private fun showDeleteAllConfirm() {
        logger.info("showDeleteAllConfirm")

        // Without a FragmentActivity context the dialog is not shown, and the method returns after
        // logging.
        val activity = componentContext.context as? FragmentActivity
            ?: return
        // confirmDeleteAll is called only from the onConfirm lambda, so nothing is cleared here
        // before confirmation.
        DeleteCommentDialog.show(
            activity,
            title = "删除所有搜索历史？",
            confirmText = "删除",
            onConfirm = { confirmDeleteAll() }
        )
    }

    private fun confirmDeleteAll() {
        // Storage and cache are cleared first, so the refresh inside exitDeleteMode renders an
        // empty layout while the view is already hidden.
        SearchDataCenter.clearSearchHistory()
        historyList = emptyList()
        view?.visibility = View.GONE
        exitDeleteMode()
        "已删除".toast()
        logger.info("deleteAll confirmed")
    }

    // ========== 服务查找 ==========

    private fun getScene(): String = try {
        // Any failure to read the scene is logged and turned into an empty string, so the service
        // lookups below do not throw from here.
        componentContext.scene.name
    } catch (e: Exception) {
        logger.error("getScene error", e)
        ""
    }

    private fun findSearchAreaService(): SearchAreaService? {
        // Each lookup passes the current scene name to ServiceLoader.findService. The result is
        // nullable, and every caller uses a safe call on it.
        return ServiceLoader.findService(SearchAreaService::class, getScene())
    }

    private fun findSearchEditorPickService(): SearchEditorPickService? {
        return ServiceLoader.findService(SearchEditorPickService::class, getScene())
    }

    private fun findSearchHotRankService(): SearchHotRankService? {
        return ServiceLoader.findService(SearchHotRankService::class, getScene())
    }

    private fun findSearchRecommendService(): SearchRecommendService? {
        return ServiceLoader.findService(SearchRecommendService::class, getScene())
    }

    private fun findSearchSuggestService(): SearchSuggestService? {
        return ServiceLoader.findService(SearchSuggestService::class, getScene())
    }

    // ========== 服务注册 ==========

    override fun defineServices(): Array<KClass<*>> {
        // This component is offered under SearchHistoryService only.
        return arrayOf(SearchHistoryService::class)
    }

    /**
     * Static entry points that take the component and the layout as arguments. They reach private
     * members such as heightAnimator, animating and appendCollapseIcon without being instance
     * methods.
     */
    companion object {
        /** Expand animation, posted once the items are re-added (SearchHistoryIndexRunnable). */
        @JvmStatic
        fun startExpandAnimation(fl: SearchFlowLayout, c: SearchHistoryComponent, startHeight: Int) {
            // Measures the re-added tags at the current width to get the height to grow to.
            fl.measure(
                View.MeasureSpec.makeMeasureSpec(fl.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = fl.measuredHeight
            // Any unfinished animation is cancelled first, so only one animator drives the height.
            c.heightAnimator?.cancel()
            // Example: from a collapsed 96px to a measured 240px, the animated value runs from 96
            // to 240 over 250 ms with acceleration and deceleration.
            c.heightAnimator = ValueAnimator.ofInt(startHeight, targetHeight).apply {
                duration = 250L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(FlowLayoutAnimationListener(fl))
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // animating is set on start and cleared on end, which keeps expandAll and
                        // collapseAll from restarting mid-animation.
                        c.animating = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        c.animating = false
                        // The height goes back to WRAP_CONTENT, then the collapse icon is appended
                        // and the tags before it are trimmed to fit.
                        fl.layoutParams = fl.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                        c.appendCollapseIcon(fl)
                    }
                })
                start()
            }
        }

        /** Collapse animation, posted once the items are re-added (HistoryFlowRunnable). */
        @JvmStatic
        fun startCollapseAnimation(c: SearchHistoryComponent, fl: SearchFlowLayout, startHeight: Int) {
            // Applies collapsedMaxLines and the expand icon first, so the following measure
            // returns the collapsed target height.
            c.applyCollapsedState(fl)
            fl.measure(
                View.MeasureSpec.makeMeasureSpec(fl.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = fl.measuredHeight
            // c.applyCollapsedState has just reset the height to WRAP_CONTENT, so the height is
            // pinned back to the expanded height. Without this the view would jump to the
            // collapsed size before the animation starts.
            fl.layoutParams = fl.layoutParams.apply { height = startHeight }
            // As in the expand animation, any running animator is cancelled before the new one is
            // assigned.
            c.heightAnimator?.cancel()
            c.heightAnimator = ValueAnimator.ofInt(startHeight, targetHeight).apply {
                duration = 250L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(FlowLayoutAnimatorListener(fl))
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        c.animating = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        c.animating = false
                        // Returns to WRAP_CONTENT, so later content changes size the view
                        // naturally.
                        fl.layoutParams = fl.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                    }
                })
                start()
            }
        }

        @JvmStatic
        fun onExpandAnimationUpdate(fl: SearchFlowLayout, anim: ValueAnimator) {
            // Copies the animator's current Int value into the layout height. Assigning
            // layoutParams requests a new layout on each frame.
            fl.layoutParams = fl.layoutParams.apply { height = anim.animatedValue as Int }
        }

        @JvmStatic
        fun onCollapseAnimationUpdate(fl: SearchFlowLayout, anim: ValueAnimator) {
            fl.layoutParams = fl.layoutParams.apply { height = anim.animatedValue as Int }
        }

        @JvmStatic
        fun onAppendCollapseIcon(c: SearchHistoryComponent, fl: SearchFlowLayout) = c.appendCollapseIcon(fl)

        @JvmStatic
        fun updateFlowLayout(c: SearchHistoryComponent, fl: SearchFlowLayout) = c.applyCollapsedState(fl)

        @JvmStatic
        fun requestLoadHistory(c: SearchHistoryComponent) = c.loadHistory()

        /**
         * Returns Unit as Any, so the call fits callers that expect a value back.
         */
        @JvmStatic
        fun loadHistoryItems(c: SearchHistoryComponent): Any {
            c.loadHistory()
            return Unit
        }

        @JvmStatic
        fun invokeExpandAll(c: SearchHistoryComponent): Any {
            c.expandAll()
            return Unit
        }

        @JvmStatic
        fun invokeCollapseAll(c: SearchHistoryComponent): Any {
            c.collapseAll()
            return Unit
        }

        /** The expand/collapse toggle's click runs the callback it was built with. */
        @JvmStatic
        fun onClickCallback(callback: Function0<*>, view: View?) {
            // The view argument is not used; only the stored callback runs.
            callback.invoke()
        }

        /**
         * Forwards to the private handler, where the delete-mode check is made.
         */
        @JvmStatic
        fun dispatchHistoryItemClick(c: SearchHistoryComponent, keyword: String, view: View) = c.handleHistoryItemClick(keyword, view)

        @JvmStatic
        fun dispatchHistoryItemDelete(c: SearchHistoryComponent, keyword: String, view: View) = c.handleHistoryItemDelete(keyword, view)
    }
}
