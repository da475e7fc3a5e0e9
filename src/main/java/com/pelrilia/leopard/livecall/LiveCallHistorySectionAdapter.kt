/*
 * Shows chat history as a sectioned list of header rows and session rows, and highlights the row
 * whose session id equals mLastSessionId with a darker background and bold text. Row clicks and
 * long presses run through the companion functions. Clicks move the highlight, rebind the
 * previously highlighted row and pass the session to liveCallHistoryComponent. Removal keeps the
 * sections consistent by also dropping a header that is left with no rows. It then asks the
 * component to refresh the page.
 */
package com.pelrilia.leopard.livecall

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.history.HistoryListLongPressLayout
import com.pelrilia.leopard.chat.history.HistorySessionItem
import com.pelrilia.leopard.chat.recyclerview.LoadingMoreView
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.view.ShapeLinearLayout
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallHistorySectionAdapter(private val liveCallHistoryComponent: LiveCallHistoryComponent) :
    BaseSectionQuickAdapter<HistorySessionItem, BaseViewHolder>(R.layout.biz_item_history_item, R.layout.biz_item_history_head, null) {
    private var logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("LiveCallHistoryAdapter")
    /**
     * An empty string means no row is highlighted. convert compares every bound row's session id
     * with this value.
     */
    private var mLastSessionId: String? = ""

    init {
        setLoadMoreView(LoadingMoreView())
    }

    override fun convert(holder: BaseViewHolder, item: HistorySessionItem) {
        val context = holder.itemView.context
        val llHistoryItem = holder.getView<ShapeLinearLayout>(R.id.ll_history_item)
        val tvHistoryText = holder.getView<TextView>(R.id.tv_history_text)

        tvHistoryText.text = item.t.summary
        tvHistoryText.requestLayout()

        // Both branches always set the color and typeface because rows are recycled. Without them,
        // a reused view would keep the bold style from an earlier item.
        val selected = item.t.sessionId == mLastSessionId
        llHistoryItem.setSolidColor(if (selected) ColorToken.COLOR_BG_PRE_DIALOG.color else ColorToken.COLOR_BG_SHEET.color)
        tvHistoryText.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        llHistoryItem.setOnClickListenerWithDebounce { performItemClick(this, item, llHistoryItem, tvHistoryText, it!!) }
        // Returns performLongClick's true, so the long press is consumed.
        llHistoryItem.setOnLongClickListener {
            performLongClick(
                this,
                item,
                holder,
                it
            )
        }
    }

    override fun convertHead(holder: BaseViewHolder, item: HistorySessionItem) {
        holder.setText(R.id.tv_history_head, item.header)
    }

    /**
     * True when row i is the only content row under its header. For [H, A, H, B], removing 3 gives
     * a header before it and nothing after, so it is true. Removing 1 also gives true, because a
     * header follows. In [H, A, C], removing 1 gives false, because C follows.
     */
    private fun isOnlyItemPreRemove(i: Int): Boolean {
        val preItem = i - 1
        var hasPreHead = false
        if (preItem in 0 until data.size && data[preItem].isHeader) {
            hasPreHead = true
        }
        var hasAfterContent = false
        val afterItem = i + 1
        if (afterItem < data.size && !data[afterItem].isHeader) {
            hasAfterContent = true
        }
        return hasPreHead && !hasAfterContent
    }

    fun notifyItemRemove(i: Int) {
        // Out-of-range indices are ignored, which leaves the data and the UI unchanged.
        if (i >= data.size || i < 0) {
            return
        }
        // Both lookups run before removeAt, because removal shifts later indices and i must match
        // the original positions.
        val onlyItemPreRemove: Boolean = isOnlyItemPreRemove(i)
        val selectPosition = data.indexOfFirst { !it.isHeader && it.t.sessionId == mLastSessionId }
        data.removeAt(i)
        notifyItemRemoved(i)
        if (i == selectPosition) {
            mLastSessionId = ""
        }
        if (onlyItemPreRemove) {
            // Rows before i keep their indices after the first removal, so the orphaned header is
            // still at i - 1.
            data.removeAt(i - 1)
            notifyItemRemoved(i - 1)
        }
        liveCallHistoryComponent.updateUiByData() // 外面要更新页面上展示
    }

    /**
     * Rebinds the row with this session id, so convert reapplies the highlight. Nothing happens
     * when no row has the id.
     */
    fun notifySessionIdChanged(sessionId: String) {
        val index = data.indexOfFirst { !it.isHeader && it.t.sessionId == sessionId }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Only stores the id. Rows change appearance only after they are rebound, for example through
     * notifySessionIdChanged.
     */
    fun setLastSessionId(sessionId: String) {
        mLastSessionId = sessionId
    }

    companion object {
        // The rows' click bodies (lens HistorySectionClickListener and LiveCallHistoryLongClickListener call them too).
        @JvmStatic
        fun performItemClick(adapter: LiveCallHistorySectionAdapter, item: HistorySessionItem, llHistoryItem: ShapeLinearLayout, tvHistoryText: TextView, view: View) {
            view.performUIFeedback(UIFeedback.TICK)
            adapter.logger.info("click: ${item.t.sessionId}, ${item.t.summary}, last: ${adapter.liveCallHistoryComponent.lastChatSessionId}")
            // Compares against the component's open session, not mLastSessionId. Clicking the
            // session that is already open only closes the drawer.
            if (item.t.sessionId == adapter.liveCallHistoryComponent.lastChatSessionId) {
                adapter.liveCallHistoryComponent.closeDrawer()
                return
            }

            // 通过sessionId刷新之前选中的条目
            if (adapter.mLastSessionId != "") {
                // The old position is looked up before mLastSessionId is overwritten. When
                // rebound, that row then sees a different id and loses its highlight.
                val selectPosition = adapter.data.indexOfFirst { !it.isHeader && it.t.sessionId == adapter.mLastSessionId }
                adapter.mLastSessionId = item.t.sessionId
                if (selectPosition != -1) {
                    adapter.notifyItemChanged(selectPosition)
                }
            } else {
                adapter.mLastSessionId = item.t.sessionId
            }

            // The clicked row is styled directly instead of being rebound through
            // notifyItemChanged.
            llHistoryItem.setSolidColor(ColorToken.COLOR_BG_PRE_DIALOG.color)
            tvHistoryText.setTypeface(null, Typeface.BOLD)
            // roleOptions is read only for LIVE_CALL sessions. It is null for other scenes or when
            // extInfo is null.
            val extInfo: String? = if (item.t.sceneCode == SceneCode.LIVE_CALL.value) item.t.extInfo?.let { ExtInfoHelper.findValue(it, "roleOptions") } else null

            adapter.liveCallHistoryComponent.onLiveCallHistoryItemClick(item.t.sessionId, item.t.sceneCode, extInfo)
        }

        @JvmStatic
        fun performLongClick(adapter: LiveCallHistorySectionAdapter, item: HistorySessionItem, holder: BaseViewHolder, view: View): Boolean {
            adapter.logger.info("long click: ${item.t.sessionId}, ${item.t.summary}")
            HistoryListLongPressLayout.create(view.context).run {
                mItem = item
                // The position is taken at the moment of the long press, so it reflects the row's
                // current place in the adapter.
                mPosition = holder.adapterPosition
                mFromView = view
                longPressHost = adapter.liveCallHistoryComponent
                location()
                show()
            }
            return true
        }

    }
}
