/*
 * Renders a related-products section: a heading and a two-column grid of product cards.
 * onBindViewHolder sets the heading from the item's title, then takes either eight blank
 * placeholder items in skeleton mode or the item result's list, and lays them out two per row as
 * horizontal LinearLayouts inside the holder's container. The nested adapter is not attached to a
 * RecyclerView here; its onCreateViewHolder and onBindViewHolder are called directly to build and
 * fill each card. A card whose redirect URL is non-empty opens it through the router's web path
 * when clicked.
 */
package com.pelrilia.leopard.lensdetail.component

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.Item
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.lensdetail.constant.ComponentConstants
import com.pelrilia.leopard.lensdetail.extension.dp2px
import com.pelrilia.leopard.lensdetail.extension.screenWidth
import com.pelrilia.leopard.lensdetail.listitem.RelatedProductItem
import com.pelrilia.leopard.lensdetail.util.dp
import com.pelrilia.leopard.lensdetail.util.loadUrl
import com.pelrilia.leopard.lensdetail.util.singleClick
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class RelatedProductViewDelegate : ItemViewDelegate<RelatedProductItem, RelatedProductViewDelegate.ViewHolder> {
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("RelatedProductViewDelegate")


    //渲染详情-相关商品
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: RelatedProductItem,
        position: Int,
        payloads: List<Any>?
    ) {
        logger.info("onBindViewHolder: title=${data.title} data=${JSON.toJSONString(data)}")
        // With no title the plain heading is shown; otherwise the plain heading is hidden and the
        // spanned "about" heading replaces it.
        if (TextUtils.isEmpty(data.title)) {
            viewHolder.tvTitle.visibility = View.VISIBLE
            viewHolder.tvTitleAbout.visibility = View.GONE
        } else {
            viewHolder.tvTitle.visibility = View.GONE
            viewHolder.tvTitleAbout.visibility = View.VISIBLE
            val prefix = "为您找到与 "
            val content = "${prefix}${data.title} 相关的商品"
            val spannableString = SpannableStringBuilder(content)

            // The title span starts right after the prefix, which is six characters long, so a
            // three-character title covers characters 6 to 9 of the content.
            val titleEnd = prefix.length + data.title!!.length
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                prefix.length,
                titleEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The colour span covers the same range as the bold span, so only the title part is
            // emphasised and the prefix and suffix keep the view's default style.
            spannableString.setSpan(
                ForegroundColorSpan(ColorToken.COLOR_TEXT_PRIMARY.color), prefix.length,
                titleEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            viewHolder.tvTitleAbout.text = spannableString
        }
        // Holders are reused, so rows from an earlier bind must be cleared or the new rows would
        // stack under them.
        viewHolder.ll.removeAllViews()
        // In skeleton mode, eight empty Items stand in for the real list, so the cards show the
        // default image and no text.
        val itemList = if (data.isSkeleton) {
            ArrayList<Item>().apply {
                (0 until 8).forEach {
                    add(Item())
                }
            }
        } else {
            data.itemResult.itemList
        }
        val adapter = RelatedProductListAdapter(data.isSkeleton, itemList)

        // Each card gets half of the screen width left after both horizontal list margins and the
        // 12 dp gap between the two cards. For example, with a 1080 px screen, 48 px margins and
        // 12 dp at 36 px, this gives (1080 - 96 - 36) / 2 = 474 px.
        val w =
            (screenWidth() - ComponentConstants.LIST_MARGIN_HORIZONTAL * 2 - 12.dp2px()) / 2
        // 每两个商品一行
        itemList!!.windowed(size = 2, step = 2, partialWindows = true)
            .forEachIndexed { index: Int, items: List<Item> ->

                val host = adapter.onCreateViewHolder(viewHolder.ll, 0)
                val viewContainer = LinearLayout(viewHolder.itemView.context).apply {
                    orientation = LinearLayout.HORIZONTAL
                }
                // Window index times two gives the list position of the row's left item, so row 2
                // binds positions 4 and 5.
                adapter.onBindViewHolder(host, index * 2)
                // Width -1 here stands for MATCH_PARENT height; the card width is the computed w.
                viewContainer.addView(host.itemView, LinearLayout.LayoutParams(w, -1))

                // With an odd count the last window holds one item, so five items give rows [0,1],
                // [2,3] and [4], and the last row has only a left card.
                if (items.size != 1) {
                    val host = adapter.onCreateViewHolder(viewHolder.ll, 0)
                    adapter.onBindViewHolder(host, index * 2 + 1)
                    viewContainer.addView(
                        host.itemView,
                        LinearLayout.LayoutParams(w, -1).apply {
                            // This 12 dp gap matches the 12 dp subtracted when computing w, so two
                            // cards plus the gap fill the row.
                            leftMargin = 12.dp()
                        })
                }
                viewHolder.ll.addView(
                    viewContainer,
                    LinearLayout.LayoutParams(-1, -2).apply {
                        // Rows take full width and wrap their height; every row but the first is
                        // pushed down 16 dp.
                        topMargin =
                            if (index == 0) 0 else 16.dp()
                    }
                )
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.biz_item_related_products, parent, false)

        // The layout is inflated without attaching it to the parent, which only supplies its
        // layout params.
        return ViewHolder(view!!)
    }

    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        val ll: LinearLayout = view.findViewById(R.id.ll_related_products)
        val tvTitle: TextView = view.findViewById(R.id.tv_related_products_title)
        val tvTitleAbout: TextView = view.findViewById(R.id.tv_related_products_title_about)
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class RelatedProductListAdapter(
        private val isSkeleton: Boolean,
        private val data: List<Item>?
    ) : RecyclerView.Adapter<RelatedProductListAdapter.ItemViewHolder>() {
        private val logger: Logger =
            ServiceLoader.findGlobalService(Logger::class).tag("RelatedProductListAdapter")

        override fun getItemCount(): Int {
            // Skeleton mode always reports eight items, matching the eight placeholders built in
            // the delegate; otherwise a null list counts as zero.
            return if (isSkeleton) 8 else data?.size ?: 0
        }

        override fun onBindViewHolder(
            holder: ItemViewHolder,
            position: Int
        ) {
            logger.error("onBindViewHolder:${isSkeleton}")
            // Position indexes straight into the list passed in, so the caller must bind only
            // positions inside it.
            var i = data?.get(position)
            holder.ivImg.loadUrl(
                i?.pictureUrl,
                0,
                R.drawable.default_image,
                R.drawable.default_image_error
            )

            // The short title is preferred, and the full name is used when the short title is null
            // or empty.
            holder.tvTitle.text = if (TextUtils.isEmpty(i?.shortTitle)) i?.name else i?.shortTitle
            holder.tvMoney.text = "¥${i?.price}"

            holder.itemView.singleClick {
                // Clicks with an empty or null redirect URL do nothing, which covers the skeleton
                // placeholders.
                if (!TextUtils.isEmpty(i?.redirectUrl)) {
                    ServiceLoader.findGlobalService(Router::class).from(this)
                        .path("web")
                        .params {
                            it["url"] = i?.redirectUrl!!
                        }
                        .navigation()
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.biz_item_related_products_item, parent, false)
            return ItemViewHolder(view!!)
        }

        class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivImg: ImageView = view.findViewById(R.id.iv_related_products_item_img)
            val tvTitle: TextView = view.findViewById(R.id.tv_related_products_item_title)
            val tvMoney: TextView = view.findViewById(R.id.tv_related_products_item_money)
        }
    }

}
