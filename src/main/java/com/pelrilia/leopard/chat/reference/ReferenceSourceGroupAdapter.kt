/*
 * Binds a sectioned list of reference sources, where header rows carry a title string and regular
 * rows carry a GRPCRefData record. Headers are filled in convertHead, while regular rows are
 * filled in onBindViewHolder after the base class has run, since convert is left empty. The static
 * onItemClick opens the router's web path for a row, logs the click when itemData is present and
 * dismisses the owning dialog, while fillWebParams writes a tip and the target URL for a row into
 * a parameter map.
 */
package com.pelrilia.leopard.chat.reference

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.WebViewUtils
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.loadImage
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.util.HistoryDateConvertHelper
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.reference.ReferenceSourceGroupClickListener
import com.pelrilia.leopard.reference.ReferenceSourceGroupMapFunction
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api",
  Level = "product",
  Product = "默认业务"
)
internal class ReferenceSourceGroupAdapter(
  private var referenceSourceDialog: ReferenceSourceDialog?,
  data: MutableList<ReferenceSourceGroupItem>,
  private var itemData: ChatListItem?
) : BaseSectionQuickAdapter<ReferenceSourceGroupItem, BaseViewHolder>(
  R.layout.biz_item_reference_source,
  R.layout.biz_item_reference_source_head,
  data
) {

  // Regular items are bound in onBindViewHolder
  override fun convert(viewHolder: BaseViewHolder, item: ReferenceSourceGroupItem?) {

  }

  /**
   * Only the header that is first in data gets no top padding, so the list starts flush; every
   * later header gets 14dp above it to separate it from the rows before it.
   */
  override fun convertHead(viewHolder: BaseViewHolder, item: ReferenceSourceGroupItem) {
    viewHolder.setText(
      R.id.tv_reference_source_head,
      item.header
    )
    val tvReferenceSourceHead = viewHolder.getView<TextView>(R.id.tv_reference_source_head)
    val firstHead = data.firstOrNull() == item
    tvReferenceSourceHead.setPadding(0, if (firstHead) 0 else 14.dp2px(), 0, 0)
  }

  override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
    super.onBindViewHolder(viewHolder, position)
    // 0 is the view type of regular (non-header) items
    if (viewHolder.itemViewType != 0) {
      return
    }
    val itemView = viewHolder.itemView
    val titleTextView =
      itemView.findViewById<TextView>(R.id.tv_reference_source_title)
    val summaryTextView =
      itemView.findViewById<TextView>(R.id.tv_reference_source_summary)
    val linkTextView =
      itemView.findViewById<TextView>(R.id.tv_reference_source_link)
    val iconImageView =
      itemView.findViewById<ImageView>(R.id.iv_reference_source_icon)
    val iconTextView =
      itemView.findViewById<TextView>(R.id.tv_reference_source_first)
    // Regular rows are expected to wrap a GRPCRefData, so t is dereferenced with !! and a null t
    // would throw here.
    titleTextView.text = data[position].t!!.title
    if (TextUtils.isEmpty(data[position].t!!.summary)) {
      summaryTextView.visibility = View.GONE
    } else {
      summaryTextView.visibility = View.VISIBLE
      summaryTextView.text = data[position].t!!.summary
    }

    // The icon slot prefers a remote icon, then a one-letter badge from the domain, then the
    // default link drawable; for example domain "example.org" with no icon shows "e".
    if (!TextUtils.isEmpty(data[position].t!!.icon)) {
      iconTextView.visibility = View.GONE
      iconImageView.visibility = View.VISIBLE
      iconImageView.loadImage(data[position].t!!.icon)
    } else if (!TextUtils.isEmpty(data[position].t!!.domain)) {
      iconImageView.visibility = View.GONE
      iconTextView.visibility = View.VISIBLE
      iconTextView.text = data[position].t!!.domain.first().toString()
    } else {
      iconTextView.visibility = View.GONE
      iconImageView.visibility = View.VISIBLE
      iconImageView.setImageResource(R.drawable.icon_link)
    }
    // The link line shows the channel name when present and falls back to the raw URL.
    if (!TextUtils.isEmpty(data[position].t!!.channel)) {
      linkTextView.text = data[position].t!!.channel
    } else {
      linkTextView.text = data[position].t!!.url
    }
    // publishTime arrives as a string; a non-numeric value becomes 0L before it is formatted as
    // year-month-day.
    val date = HistoryDateConvertHelper.getYearMonthDayByLong(
      data[position].t!!.publishTime.toLongOrNull() ?: 0L,
      "%d-%02d-%02d"
    )
    itemView.findViewById<View>(R.id.fl_item_reference_source_line).also { line ->
      itemView.findViewById<TextView>(R.id.tv_item_reference_source_date).also { dateTv ->
        if (!TextUtils.isEmpty(date)) {
          dateTv.visibility = View.VISIBLE
          line.visibility = View.VISIBLE
          dateTv.text = date
        } else {
          line.visibility = View.GONE
          dateTv.text = null
        }
      }
    }

    if (!TextUtils.isEmpty(data[position].t!!.channel)) {
      linkTextView.text = data[position].t!!.channel
    } else {
      linkTextView.text = data[position].t!!.url
    }

    linkTextView.requestLayout()
    itemView.setOnClickListenerWithDebounce(ReferenceSourceGroupClickListener(this, position))
  }

  companion object {
    /**
     * Casts to a one-argument callback so it can be passed to params; the argument type is not
     * checked.
     */
    @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit

    @JvmStatic
    fun onItemClick(adapter: ReferenceSourceGroupAdapter, position: Int, view: View?) {
      // Finds the global Router service and navigates from this adapter to the web path, with
      // parameters supplied by ReferenceSourceGroupMapFunction for the clicked position.
      val publicService = ServiceLoader.findGlobalService(Router::class)
      val routerService = publicService as Router
      routerService.from(adapter)
        .path("web")
        .params(fn1(ReferenceSourceGroupMapFunction(adapter, position)))
        .navigation()
      // The click is logged only when the adapter has a chat item, tagging it with its query and
      // trace ids and the clicked URL.
      adapter.itemData?.let {
        LPSpmUtil.click(
          "a5053.b126268.c432155.d611333", hashMapOf(
            "queryId" to it.queryId,
            "serverTraceId" to it.traceId,
            "refer_list_clk_source" to "top_refer_list",
            "linkUrl" to adapter.data[position].t!!.url
          )
        )
      }
      // The dialog is dismissed after navigation is requested; a null dialog is skipped.
      adapter.referenceSourceDialog?.dismiss()
    }

    @JvmStatic
    fun fillWebParams(adapter: ReferenceSourceGroupAdapter, position: Int, params: MutableMap<String, String>): Any {
      // Adds a fixed notice that the page comes from a third-party site.
      params["tip"] = "当前页面为第三方网站提供，使用时请注意安全"
      with(adapter.data[position].t!!.url) {
        // PDF links are rewritten to a viewer URL; any other link is passed unchanged.
        params["url"] = if (WebViewUtils.isPdfUrl(this)) WebViewUtils.convertToPdfViewerUrl(this) else this
      }
      // Always returns Unit.
      return Unit
    }
  }
}
