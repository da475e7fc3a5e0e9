/*
 * Shows a bottom dialog that lists the reference sources of one chat item, with an optional split
 * into used and unused sources. Callers chain withItemData and addList before the view is built.
 * initView then sizes the RecyclerView by binding and measuring each flat entry in one detached
 * row, and attaches a ReferenceSourceGroupAdapter fed by buildGroupList. The shared data list
 * drives the title count, the measuring and the grouping. After initView, updateList replaces that
 * list and regroups it, and the close icon reaches onCloseClick through
 * ReferenceSourceDialogClickListener.
 */
package com.pelrilia.leopard.chat.reference

import android.content.res.Resources
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.recyclerview.VerticalSpaceItemDecoration
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.reference.ReferenceSourceDialogClickListener
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class ReferenceSourceDialog : BaseDialog() {

    private var recyclerView: RecyclerView? = null

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ReferenceSourceDialog")

    /**
     * Single backing list: addList appends to it, so repeated calls accumulate, while updateList
     * clears and refills it.
     */
    private var data = ArrayList<GRPCRefData>()

    private var itemData: ChatListItem? = null

    private var tvTitle: TextView? = null

    private var groupAdapter: ReferenceSourceGroupAdapter? = null

    fun withItemData(itemData: ChatListItem?): ReferenceSourceDialog {
        this.itemData = itemData
        return this
    }

    /**
     * Entries added here before initView set the title count and the measured list height.
     */
    fun addList(data: List<GRPCRefData>): ReferenceSourceDialog {
        this.data.addAll(data)
        return this
    }

    /**
     * 将原始数据按 used 字段分组，构建组列表
     * 仅当 used 恰有两种取值时才分组显示
     */
    fun buildGroupList(data: List<GRPCRefData>): MutableList<ReferenceSourceGroupItem> {
        val groupList = ArrayList<ReferenceSourceGroupItem>()
        // The key is a nullable Boolean, so entries with a null used value get their own key; a
        // true/null mix has two keys but no false list, so it stays flat.
        val groupedMap = LinkedHashMap<Boolean?, ArrayList<GRPCRefData>>()

        for (item in data) {
            val used = item.used
            groupedMap.getOrPut(used) { ArrayList() }.add(item)
        }

        val usedList = groupedMap[true]
        val unusedList = groupedMap[false]
        // Grouping happens only when the used values are exactly true and false; any other mix shows a
        // flat list in input order. Three true and two false give header (3), three items, header
        // (2), two items: seven entries.
        if (groupedMap.size == 2 && usedList != null && unusedList != null) {
            // used=true 的放第一组，used=false 的放第二组
            groupList.add(ReferenceSourceGroupItem(true, "参考的来源 (${usedList.size})"))
            for (item in usedList) {
                groupList.add(ReferenceSourceGroupItem(item))
            }
            groupList.add(ReferenceSourceGroupItem(true, "搜索到但未使用的来源 (${unusedList.size})"))
            for (item in unusedList) {
                groupList.add(ReferenceSourceGroupItem(item))
            }
        } else {
            // 无法分组，当成一组数据展示
            for (item in data) {
                groupList.add(ReferenceSourceGroupItem(item))
            }
        }
        return groupList
    }

    fun getItemData(): ChatListItem? = itemData

    override fun getLayout(): Int {
        return R.layout.biz_dialog_reference_source
    }

    override fun initView(view: View) {
        recyclerView = view.findViewById(R.id.rv_quotation_list)
        // System resources give the full display width, not this window's width, and the list is
        // forced to that width.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        recyclerView!!.layoutParams.width = screenWidth
        view.findViewById<ImageView>(R.id.iv_reference_source_close).setOnClickListener(ReferenceSourceDialogClickListener(this))
        tvTitle = view.findViewById(R.id.tv_reference_source_title)
        val title = resources.getString(R.string.reference_source)
        // The count is of all source entries; group header rows built later are not counted.
        tvTitle!!.text = String.format(title, data.size)

        // 构建分组 Adapter，并逐一测量原始数据项的真实高度
        val parent = view as ViewGroup
        // Exact width with unspecified height makes each bound row report its natural height at
        // full screen width.
        var measuredWidthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY)
        var measuredHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        val rvMaxHeight = 540.dp2px()

        val groupList = buildGroupList(data)
        groupAdapter = ReferenceSourceGroupAdapter(this, groupList, itemData)

        // 用原始 adapter 测量列表项高度，计算 RecyclerView 高度
        val measureAdapterForHeight = ReferenceSourceAdapter(this, data, itemData)
        // Inflated with the parent only for layout params and never attached; this one row is
        // rebound and measured for each entry.
        val view = LayoutInflater.from(context).inflate(R.layout.biz_item_reference_source, parent, false)
        val holder = ReferenceSourceAdapter.ViewHolder(view)
        var totalHeight = 0
        val margin = 10.dp2px()
        val bottom = margin + DisplayUtils.getNavigationBarHeight(mActivity)
        // Only flat entries are measured, and the loop stops once the running total reaches the
        // cap. For example, at density 3 with 120 px rows, each step adds 150 px, and after 11
        // rows the total is 1650 ≥ 1620, so it stops.
        for (i in 0 until data.size) {
            measureAdapterForHeight.onBindViewHolder(holder, i)
            view.measure(measuredWidthSpec, measuredHeightSpec)
            totalHeight += view.measuredHeight + margin
            if (totalHeight >= rvMaxHeight) {
                break
            }
        }
        val decorationExtra = bottom + 305.dp2px()
        // The height is the smaller of the cap and the total, then raised to at least bottom +
        // 305dp + margin. At density 3 with no navigation bar, that floor is 975 px, so a total of
        // 450 gives 975 and a total of 1650 gives 1620.
        val rvHeight = rvMaxHeight.coerceAtMost(totalHeight).coerceAtLeast(decorationExtra + margin)
        recyclerView!!.layoutParams.height = rvHeight
        logger.info("rvMaxHeight = $rvMaxHeight, dataSize = ${data.size}")

        recyclerView!!.layoutManager = LinearLayoutManager(parent.context)
        // The bottom extra equals the margin plus the navigation bar height, so the last row
        // clears the bar the window draws under.
        recyclerView!!.addItemDecoration(VerticalSpaceItemDecoration(margin, false, bottom))
        recyclerView!!.adapter = groupAdapter
    }

    /**
     * The window sits at the bottom and lays out behind a transparent navigation bar, which is why
     * initView adds that bar's height as bottom space.
     */
    override fun resetWindowAttribute(window: Window) {
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setGravity(Gravity.BOTTOM)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun setItemData(itemData: ChatListItem?) {
        this.itemData = itemData
    }

    /**
     * 更新参考来源列表数据并刷新 RecyclerView
     *
     * @param newData 新的参考来源数据列表
     */
    fun updateList(newData: List<GRPCRefData>) {
        // view 尚未 inflate 时跳过更新
        if (mView == null) {
            // Calls made before the view exists are dropped, not queued, so data for the first
            // display goes through addList.
            logger.info("updateList skip, view not ready")
            return
        }
        logger.info("updateList, newSize: ${newData.size}")
        data.clear()
        data.addAll(newData)
        // 更新标题数量
        tvTitle?.let {
            val title = resources.getString(R.string.reference_source)
            it.text = String.format(title, data.size)
        }
        val groupList = buildGroupList(data)
        // groupAdapter exists only after initView; a null adapter skips the refresh, although data
        // and title were already updated.
        groupAdapter?.setNewData(groupList)
    }

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: ReferenceSourceDialog, view: View?) {
            dialog.logger.info("click close")
            dialog.dismiss()
        }
    }
}
