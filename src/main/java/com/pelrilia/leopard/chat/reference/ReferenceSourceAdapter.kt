/*
 * Shows a list of GRPCRefData reference entries as RecyclerView rows, each with a title, an
 * optional summary, an icon or one-letter badge, and link text. Binding gives every row a
 * ReferenceSourceClickListener that holds this adapter and the row position. onItemClick then asks
 * the global Router to open the "web" path, passing a parameter function built from
 * ReferenceSourceMapFunction. If itemData is present it logs a click event, and it always ends by
 * dismissing the dialog when one was given.
 */
package com.pelrilia.leopard.chat.reference

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.extension.loadImage
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.reference.ReferenceSourceClickListener
import com.pelrilia.leopard.reference.ReferenceSourceMapFunction
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
/**
 * data is read by position when binding and again on click, so a stored position must still index
 * into it. A null itemData skips the click logging, and a null dialog skips the dismissal.
 */
class ReferenceSourceAdapter(
    private var referenceSourceDialog: ReferenceSourceDialog?,
    private var data: List<GRPCRefData>,
    private var itemData: ChatListItem?
) : RecyclerView.Adapter<ReferenceSourceAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = data[position].title
        // Holders are recycled, so visibility is set in both branches. Otherwise a reused row
        // could keep a summary view that an earlier entry hid or showed.
        if (TextUtils.isEmpty(data[position].summary)) {
            holder.tvSummary.visibility = View.GONE
        } else {
            holder.tvSummary.visibility = View.VISIBLE
            holder.tvSummary.text = data[position].summary
        }
        when {
            // An icon wins over the domain. With icon "a.png" and domain "news.com" the image
            // loads; with only domain "news.com" the badge shows "n"; with neither, the bundled
            // link drawable is shown.
            !TextUtils.isEmpty(data[position].icon) -> {
                holder.tvFirst.visibility = View.GONE
                holder.ivIcon.visibility = View.VISIBLE
                holder.ivIcon.loadImage(data[position].icon)
            }
            !TextUtils.isEmpty(data[position].domain) -> {
                holder.ivIcon.visibility = View.GONE
                holder.tvFirst.visibility = View.VISIBLE
                // first() cannot throw here, because this branch runs only for a non-empty domain.
                holder.tvFirst.text = data[position].domain.first().toString()
            }
            else -> {
                holder.tvFirst.visibility = View.GONE
                holder.ivIcon.visibility = View.VISIBLE
                holder.ivIcon.setImageResource(R.drawable.icon_link)
            }
        }
        // The link line shows the domain when present and falls back to the raw url otherwise.
        if (!TextUtils.isEmpty(data[position].domain)) {
            holder.tvLink.text = data[position].domain
        } else {
            holder.tvLink.text = data[position].url
        }
        // Each bind creates a new listener that captures the position at bind time.
        holder.itemView.setOnClickListenerWithDebounce(ReferenceSourceClickListener(this, position))
    }

    companion object {
        /**
         * At runtime the cast only checks that f is a one-argument function. A wrong argument type
         * would fail later, when the function is invoked.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit

        @JvmStatic
        fun onItemClick(adapter: ReferenceSourceAdapter, position: Int, view: View?) {
            // 用户主动点击引用来源，打开h5详情页
            ServiceLoader.findGlobalService(Router::class)
                .from(adapter)
                .path("web")
                .params(fn1(ReferenceSourceMapFunction(adapter, position)))
                .navigation()
            // The click is logged with the conversation's query and trace ids plus the clicked
            // entry's url.
            adapter.itemData?.let {
                // 点击引用来源-打开详情页 埋点
                val params: MutableMap<String, String> = HashMap()
                params["queryId"] = it.queryId
                params["serverTraceId"] = it.traceId
                params["refer_list_clk_source"] = "top_refer_list"
                params["linkUrl"] = adapter.data[position].url
                LPSpmUtil.click("a5053.b126268.c432155.d611333", params)
            }
            // Dismissal comes after both navigation and logging.
            adapter.referenceSourceDialog?.dismiss()
        }

        @JvmStatic
        fun putUrlParam(adapter: ReferenceSourceAdapter, position: Int, params: MutableMap<String, String>): Any {
            // Writes the entry's url into the caller's map and returns Unit typed as Any.
            params["url"] = adapter.data[position].url
            return Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.biz_item_reference_source, parent, false)
        // attachToRoot is false, so the RecyclerView adds the row itself later.
        return ViewHolder(view!!)
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "\u9ed8\u8ba4\u4e1a\u52a1"
    )
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder, so binding does no findViewById searches.
         */
        val tvTitle: TextView = itemView.findViewById(R.id.tv_reference_source_title)

        val tvSummary: TextView = itemView.findViewById(R.id.tv_reference_source_summary)

        val tvLink: TextView = itemView.findViewById(R.id.tv_reference_source_link)

        val ivIcon: ImageView = itemView.findViewById(R.id.iv_reference_source_icon)

        val tvFirst: TextView = itemView.findViewById(R.id.tv_reference_source_first)

        val rootView: View = itemView.findViewById(R.id.ll_reference_source_item)
    }
}
