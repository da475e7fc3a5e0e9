/*
 * Binds chat history sessions to a sectioned list in which header rows group the session rows
 * beneath them, and marks one session as highlighted by its id. That id, mLastSessionId, is the
 * shared state. convert highlights the row whose session matches it, onSessionClick moves it to
 * the tapped row and rebinds the old one, and notifyItemRemove clears it when that row is deleted.
 * Removing a row also drops a header left with no rows, then asks chatHistoryUnit to refresh its
 * UI. Each bound row gets click and long-click listeners built from this adapter and the row's
 * item.
 */
package com.pelrilia.leopard.chat.history

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.element.ChatHistoryComponent
import com.pelrilia.leopard.chat.element.HistoryItemClick
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.CreateAppMessenger
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.recyclerview.LoadingMoreView
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.historyview.HistorySectionClickListener
import com.pelrilia.leopard.historyview.HistorySectionLongClickListener
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.view.ShapeLinearLayout
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
/**
 * Starts with null data and uses separate layouts for session rows and header rows.
 */
class HistorySectionAdapter(
    private val chatHistoryUnit: ChatHistoryComponent
) : BaseSectionQuickAdapter<HistorySessionItem, BaseViewHolder>(
    R.layout.biz_item_history_item,
    R.layout.biz_item_history_head,
    null
) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("HistorySectionAdapter")
    /**
     * Session id of the highlighted row. An empty value matches no row, so nothing is highlighted.
     */
    private var mLastSessionId = ""

    init {
        setLoadMoreView(LoadingMoreView())
    }

    /**
     * True when the row is the only one under its header: the row before is a header, and the row
     * after is missing or is another header. Example: for data [H, A, H, B], position 3 gives true
     * (data[2] is a header and 4 is not below size 4), and position 1 also gives true because
     * data[2] is a header.
     */
    fun isOnlyItemPreRemove(position: Int): Boolean {
        val preIsHeader = (position - 1) in data.indices && data[position - 1].isHeader
        val nextIsntHeader = position + 1 < data.size && !data[position + 1].isHeader
        return preIsHeader && !nextIsntHeader
    }

    fun notifyItemRemove(position: Int) {
        if (position !in data.indices) {
            return
        }
        // Checked before removal, because removal shifts the indices and the check would then look
        // at the wrong neighbours.
        val needHeaderRemove = isOnlyItemPreRemove(position)
        // Also found before removal, so it can be compared with the removed position; it is -1
        // when no row is highlighted.
        val mLastPosition = data.indexOfFirst {
            !it.isHeader && it.t.sessionId == mLastSessionId
        }
        data.removeAt(position)
        notifyItemRemoved(position)
        // Deleting the highlighted row clears the highlight. A -1 never equals a valid position,
        // so this cannot fire when nothing is highlighted.
        if (position == mLastPosition) mLastSessionId = ""
        if (needHeaderRemove) {
            // After the row is gone, its lone header still sits at position - 1, so it is removed
            // and notified there.
            data.removeAt(position-1)
            notifyItemRemoved(position-1)
        }
        chatHistoryUnit.updateUiByData()
    }

    fun notifySessionIdChanged(sessionId: String) {
        // Only the first non-header row with this id is rebound, so convert re-evaluates its
        // highlight. An unknown id does nothing.
        val position = data.indexOfFirst {
            !it.isHeader && it.t.sessionId == sessionId
        }
        if (position != -1) {
            notifyItemChanged(position)
        }
    }

    fun setLastSessionId(sessionId: String) {
        // Only stores the id. Rows already on screen keep their look until they are rebound.
        mLastSessionId = sessionId
    }

    /**
     * draw ui
     */
    override fun convert(helper: BaseViewHolder, item: HistorySessionItem) {
        val ll = helper.getView<ShapeLinearLayout>(R.id.ll_history_item)
        val tv = helper.getView<TextView>(R.id.tv_history_text)
        //设置文本
        tv.text = item.t.summary
        tv.requestLayout()
        //回显颜色
        if (item.t.sessionId == mLastSessionId) {
            ll.setSolidColor(ColorToken.COLOR_BG_QUERY.getColor())
            tv.setTypeface(null, Typeface.BOLD)
        } else {
            ll.setSolidColor(Color.TRANSPARENT)
            tv.setTypeface(null, Typeface.NORMAL)
        }
        // sessionType为直聊会话
        helper.setGone(R.id.iv_live_call_tag, item.t.sceneCode == SceneCode.LIVE_CALL.value)
        // click event
        ll.setOnClickListenerWithDebounce(HistorySectionClickListener(this, item, ll, tv))
        // long click event
        ll.setOnLongClickListener(HistorySectionLongClickListener(this, item, helper))
    }

    override fun convertHead(helper: BaseViewHolder, item: HistorySessionItem) {
        helper.setText(R.id.tv_history_head, item.header)
    }

    companion object {
        // ---- The row's click and long click, run by the historyview pieces under their names ----

        @JvmStatic
        fun onSessionClick(adapter: HistorySectionAdapter, item: HistorySessionItem, ll: ShapeLinearLayout, tv: TextView, view: View) {
            with(adapter) {
                view.performUIFeedback(UIFeedback.TICK)
                logger.info("last :${mLastSessionId}")
                logger.info("click: ${item.t.sessionId}, ${item.t.summary},last: ${chatHistoryUnit.getLastChatSessionId()}")
                // Tapping the session that is already open only closes the drawer, and the
                // highlight stays where it was.
                if (item.t.sessionId == chatHistoryUnit.getLastChatSessionId()) {
                    chatHistoryUnit.closeDrawer()
                    return
                }
                if (mLastSessionId != "") {
                    // The old highlighted row is located before mLastSessionId moves to the tapped
                    // session. It is then rebound so convert paints it plain.
                    val mLastPosition = data.indexOfFirst {
                        !it.isHeader && it.t.sessionId == mLastSessionId
                    }
                    mLastSessionId = item.t.sessionId
                    if (mLastPosition != -1) {
                        notifyItemChanged(mLastPosition)
                    }
                } else {
                    mLastSessionId = item.t.sessionId
                }
                // The tapped row is painted at once instead of waiting for a rebind.
                ll.setSolidColor(ColorToken.COLOR_BG_QUERY.getColor())
                tv.setTypeface(null, Typeface.BOLD)
                //直聊场景不需要切tab
                if (item.t.sceneCode != SceneCode.LIVE_CALL.value) {
                    MainHostNavDispatcher.selectHostTab("homeChat")
                }
                val extInfo = item.t.extInfo;
                // roleOptions is read only for live-call sessions that carry extInfo; it is then
                // sent as spaceCode, which is otherwise null.
                val onlineSelectedTtsValue =
                    if (item.t.sceneCode == SceneCode.LIVE_CALL.value && extInfo != null) {
                        ExtInfoHelper.findValue(extInfo, "roleOptions")
                    } else null
                if (item.t.sceneCode == SceneCode.LIVE_CALL.value) {
                    // 埋点打开直聊历史会话
                    PerfMonitorManager.commonCount(
                        "4192",
                        1,
                        emptyMap()
                    )
                }
                // 加载聊天历史数据
                chatHistoryUnit.queryHistoryChatRecord(
                    sessionId = item.t.sessionId,
                    shouldUiReset = true,
                    sceneCode = item.t.sceneCode,
                    spaceCode = onlineSelectedTtsValue
                )
                chatHistoryUnit.componentContext.postEvent(HistoryItemClick(null, false))
                chatHistoryUnit.componentContext.findService(ChatBackgroundControl::class)?.directStopLens()
                // The lens is stopped for every session, but the background animation is stopped
                // only for sessions that are not live calls.
                if (item.t.sceneCode != SceneCode.LIVE_CALL.value) {
                    chatHistoryUnit.componentContext.findService(ChatBackgroundControl::class)?.stopAnimation()
                }
                chatHistoryUnit.componentContext.findService(InputPanelControl::class)
                    ?.changeInputPanelModel(InputPanelModel.MAIN_CHAT, null)
                chatHistoryUnit.componentContext.findService(CreateAppMessenger::class)?.hideCreateAppGuide()
                chatHistoryUnit.componentContext.findService(Messenger::class)?.disableCreateAppGuide()
                // 停止正在播放的音乐
                MusicOnlineManager.getInstance().stopMP3()
                StreamMusicSessionManager.releaseAll()
            }
        }

        @JvmStatic
        fun onSessionLongClick(adapter: HistorySectionAdapter, item: HistorySessionItem, helper: BaseViewHolder, view: View): Boolean {
            with(adapter) {
                logger.info("long click: ${item.t.sessionId}, ${item.t.summary}")
                // Builds, positions and shows the long-press layout for this row. The adapter
                // position is captured at press time, so later list changes can make it stale.
                val layout = HistoryListLongPressLayout.create(view.context).apply {
                    mItem = item
                    mPosition = helper.adapterPosition
                    mFromView = view
                    longPressHost = chatHistoryUnit
                    location()
                    show()
                }
                // Returning true consumes the long press.
                return true
            }
        }
    }
}
