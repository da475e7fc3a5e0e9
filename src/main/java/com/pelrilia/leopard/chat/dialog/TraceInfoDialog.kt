/*
 * Shows a bottom-anchored dialog with the user id, a query id and a trace id, each with its own
 * copy button, above a list of TraceInfo entries. Callers set queryId and traceId and append
 * entries through addList. initView reads these into the views, so they should be set before it
 * runs. Click handlers are static companion functions that take the dialog as a parameter and read
 * its private fields. Double-tapping the title copies the whole entry list as JSON.
 */
package com.pelrilia.leopard.chat.dialog

import android.content.res.Resources
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.setOnDoubleClick
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.reference.BaseDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ClipboardUtils
import com.pelrilia.leopard.utils.JsonUtil

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class TraceInfoDialog : BaseDialog() {

    /**
     * Only the close and title handlers write to this tagged logger.
     */
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("TraceInfoDialog")

    /**
     * Entries from addList build up here, duplicates included. initView hands this same list
     * object to the adapter.
     */
    private var data: ArrayList<TraceInfo> = ArrayList()

    /**
     * Read once when the dialog object is created, so a later account change is not reflected
     * here.
     */
    private var uid: String = AccountManagerService.getAlipayUserId()

    /**
     * Appends rather than replaces, and returns the dialog so calls can be chained.
     */
    fun addList(data: List<TraceInfo>) : TraceInfoDialog {
        this.data.addAll(data)
        return this
    }

    override fun getLayout(): Int {
        return R.layout.biz_dialog_trace_info
    }

    var queryId: String? = null

    var traceId: String? = null

    override fun initView(view: View) {
        // uid
        val tvUid: TextView = view.findViewById(R.id.tv_problem_feedback_uid)
        val tvUidQueryId: TextView = view.findViewById(R.id.tv_problem_feedback_queryid)
        val tvUidTraceId: TextView = view.findViewById(R.id.tv_problem_feedback_trace_id)
        tvUid.text = uid
        // A null queryId or traceId leaves the text view empty, because TextView shows null as
        // empty text.
        tvUidQueryId.text = queryId
        tvUidTraceId.text = traceId
        val ivCopyUid: View = view.findViewById(R.id.iv_problem_feedback_uid_copy)
        ivCopyUid.setOnClickListenerWithDebounce { v -> onUidCopyClick(view, this, v) }

        val ivCopyQueryId: View = view.findViewById(R.id.iv_problem_feedback_queryid_copy)
        ivCopyQueryId.setOnClickListenerWithDebounce { v -> onQueryIdCopyClick(this, view, v) }
        val ivCopyTraceId: View = view.findViewById(R.id.iv_problem_feedback_trace_id_copy)
        ivCopyTraceId.setOnClickListenerWithDebounce { v -> onTraceIdCopyClick(this, view, v) }

        // 列表
        val rvList: RecyclerView = view.findViewById(R.id.rv_list)
        // Sets the list width to the full screen width from the system display metrics, not the
        // width of the dialog window.
        rvList.layoutParams.width = Resources.getSystem().displayMetrics.widthPixels
        rvList.layoutManager = LinearLayoutManager(view.context)
        rvList.adapter = TraceInfoAdapter(data)
        // consumeTouch reports every event on the list as handled.
        rvList.setOnTouchListener { v, event -> consumeTouch(v, event) }
        // 收回按钮
        val icClose: View = view.findViewById(R.id.iv_reference_source_close)
        icClose.setOnClickListenerWithDebounce { v -> onCloseClick(this, v) }
        // 双击标题复制全部数据
        val tvTraceId: View = view.findViewById(R.id.tv_trace_info)
        // A double tap, not a single tap, copies all entries.
        tvTraceId.setOnDoubleClick { onTitleClick(this, view, it) }
    }

    override fun resetWindowAttribute(window: Window) {
        // Slides the dialog in with the bottom animation style and pins it to the bottom edge.
        window.setWindowAnimations(R.style.BottomDialogAnimation)
        window.setGravity(Gravity.BOTTOM)
    }

    companion object {

        @JvmStatic
        fun onCloseClick(dialog: TraceInfoDialog, v: View?) {
            dialog.logger.info("click close")
            dialog.dismiss()
        }

        @JvmStatic
        fun onTitleClick(dialog: TraceInfoDialog, view: View, v: View): Any {
            // The whole entry list is turned into one JSON string. That same string is both logged
            // and copied.
            val jsonData = JsonUtil.toJson(dialog.data)
            dialog.logger.info("click title: $jsonData")
            ClipboardUtils.copyToClipboard(view.context, jsonData)
            toast(R.string.chat_item_footer_copy, R.drawable.icon_green_select)
            return Unit
        }

        @JvmStatic
        fun onUidCopyClick(view: View, dialog: TraceInfoDialog, v: View?) {
            // The uid is copied without a null check, unlike the query and trace ids below.
            ClipboardUtils.copyToClipboard(view.context, dialog.uid)
            toast(R.string.chat_item_footer_copy, R.drawable.icon_green_select)
        }

        @JvmStatic
        fun onQueryIdCopyClick(dialog: TraceInfoDialog, view: View, v: View?) {
            // If the id is null, nothing is copied and no toast is shown. The same holds for
            // traceId.
            dialog.queryId?.let {
                ClipboardUtils.copyToClipboard(view.context, it)
                toast(R.string.chat_item_footer_copy, R.drawable.icon_green_select)
            }
        }

        @JvmStatic
        fun onTraceIdCopyClick(dialog: TraceInfoDialog, view: View, v: View?) {
            dialog.traceId?.let {
                ClipboardUtils.copyToClipboard(view.context, it)
                toast(R.string.chat_item_footer_copy, R.drawable.icon_green_select)
            }
        }

        @JvmStatic
        fun consumeTouch(view: View, event: MotionEvent): Boolean {
            // Returns true for every event whatever its type, so the listener takes all touches.
            return true
        }
    }

}
