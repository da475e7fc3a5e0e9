/*
 * Renders a SimilarSpecialListItem as a row that holds a nested vertical RecyclerView of similar
 * entries. onCreateViewHolder inflates the outer layout and attaches a spacing decoration once per
 * holder. onBindViewHolder then installs a new layout manager and a new SimilarSpeciesListAdapter
 * built on data.list each time the row is bound. The inner adapter fills one inflated sub-row per
 * entry with its image, name and description, and hides the nickname view.
 */
package com.pelrilia.leopard.lensdetail.component

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.lensdetail.extension.dp2px
import com.pelrilia.leopard.lensdetail.listitem.SimilarSpecialListItem
import com.pelrilia.leopard.lensdetail.util.loadUrl
import com.pelrilia.leopard.lensdetail.widget.LinearVerticalSpaceDecoration

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class SimilarSpeciesListViewDelegate :
    ItemViewDelegate<SimilarSpecialListItem, SimilarSpeciesListViewDelegate.ViewHolder> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.biz_item_similar_species, parent, false)
        val holder = ViewHolder(view)
        // The decoration is added here rather than in onBindViewHolder because each
        // addItemDecoration call stacks another decoration, so adding it on every rebind of a
        // recycled holder would keep adding spacing. The spacing value is 12 passed through dp2px.
        holder.recyclerView.addItemDecoration(LinearVerticalSpaceDecoration(12.dp2px()))
        return holder
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        data: SimilarSpecialListItem,
        position: Int,
        payloads: List<Any>?
    ) {
        // Bind replaces any layout manager left from an earlier bind of this holder;
        // LinearLayoutManager(context) lays rows out vertically by default.
        holder.recyclerView.layoutManager = LinearLayoutManager(holder.recyclerView.context)

        val list = arrayListOf<String>()
        for (item in 1 until 4) {
            list.add("参数${item}")
        }
        // Each bind creates a new adapter, so the nested rows are rebuilt for the new item instead
        // of showing the previous item's entries.
        holder.recyclerView.adapter = SimilarSpeciesListAdapter(data.list)
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {

        val recyclerView: RecyclerView = view.findViewById(R.id.rv_similar_species)
        val tvTitle: TextView = view.findViewById(R.id.tv_similar_species)

    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class SimilarSpeciesListAdapter constructor(private val data: MutableList<SimilarSpecialListItem.Item>) :
        RecyclerView.Adapter<SimilarSpeciesListAdapter.ItemViewHolder>() {

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Each row reads its Item by position on every bind, so the image, name and
            // description always match the current entry.
            holder.ivImg.loadUrl(data[position].image)
            holder.tvName.text = data[position].name
            holder.tvContent.text = data[position].desc
            // GONE rather than INVISIBLE, so the nickname takes no space; every row hides it.
            holder.tvNickname.visibility = View.GONE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.biz_item_similar_species_item, parent, false)
            return ItemViewHolder(
                view,
            )
        }

        @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
        class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivImg: ImageView = view.findViewById(R.id.iv_item_similar_species_item)
            val tvName: TextView = view.findViewById(R.id.tv_item_similar_species_item_name)
            val tvNickname: TextView = view.findViewById(R.id.tv_item_similar_species_item_nickname)
            val tvContent: TextView = view.findViewById(R.id.tv_item_similar_species_item_content)
        }
    }
}
