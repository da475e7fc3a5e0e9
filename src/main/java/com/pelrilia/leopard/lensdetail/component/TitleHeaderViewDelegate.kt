/*
 * Shows a title-only header row in a MultiTypeAdapter list. onCreateViewHolder inflates the row
 * layout into a ViewHolder that finds the title view once, and onBindViewHolder writes each
 * TitleHeaderItem's title into it.
 */
package com.pelrilia.leopard.lensdetail.component

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.listitem.TitleHeaderItem
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class TitleHeaderViewDelegate : ItemViewDelegate<TitleHeaderItem, TitleHeaderViewDelegate.ViewHolder> {

    /**
     * Created once per delegate in init, tagged with a fixed name, and reused by every bind.
     */
    private var logger: Logger

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("TitleHeaderViewDelegate")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.biz_item_title_header, parent, false);
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: TitleHeaderItem, itemPosition: Int, payloads: List<Any>?) {
        // The whole item is serialised to JSON on every bind just to be logged, so the cost grows
        // with the item's size.
        logger.info("onBindViewHolder:${JSON.toJSONString(data)}")
        // A null or empty title clears the text, so a reused holder does not show the
        // previous row's title.
        if (!TextUtils.isEmpty(data.title)) {
            viewHolder.tvTitle.text = data.title
        } else {
            viewHolder.tvTitle.text = ""
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {

        /**
         * This field has a public setter, so any code holding the holder can swap the view that
         * binds write to. It is first set in init.
         */
        var tvTitle: TextView

        init {
            tvTitle = view.findViewById(R.id.tv_item_title_header)
        }
    }
}
