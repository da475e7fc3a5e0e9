/*
 * Binds a fixed list of TraceInfo rows to RecyclerView items, inflating one item layout per holder
 * and filling its title and cost views. A row whose cost string is empty is shown blank rather
 * than dropped, so the item count always equals the list size.
 */
package com.pelrilia.leopard.chat.dialog

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class TraceInfoAdapter(
    private val data: List<TraceInfo>
) : RecyclerView.Adapter<TraceInfoAdapter.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvCost: TextView = itemView.findViewById(R.id.tv_cost)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val traceInfo = data[position]

        // Holders are recycled, so both views are cleared here; otherwise an empty-cost row would
        // keep text from an earlier row. For example, TraceInfo("Parse", "") shows nothing.
        if (traceInfo.costTime.isEmpty()) {
            viewHolder.tvTitle.text = ""
            viewHolder.tvCost.text = ""
            return
        }

        // Appends a full-width colon, so the title "Parse" is shown as "Parse：" beside its cost.
        viewHolder.tvTitle.text = "${traceInfo.title}："
        viewHolder.tvCost.text = traceInfo.costTime
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.biz_trace_item, parent, false)
        return ViewHolder(view)
    }
}
