/*
 * Builds the tips row in code instead of inflating a layout: a full-width, wrap-height TextView
 * with 12 dp padding on all sides and 13 sp text in the secondary color. Each bind only replaces
 * its text with the item's tips.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite.delegete

import android.view.ViewGroup
import android.widget.TextView
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.record.favorite.model.FavoriteHeaderCardItem
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils

/** Tips row on top of the favorites list (full span). */
class FavoriteHeaderCardItemViewDelegate : ItemViewDelegate<FavoriteHeaderCardItem, FavoriteHeaderCardItemViewDelegate.ViewHolder> {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder =
        ViewHolder(TextView(viewGroup.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Converted from dp to pixels once and used for all four sides.
            val padding = DisplayUtils.dpToPx(12f)
            setPadding(padding, padding, padding, padding)
            // The Float textSize setter takes scaled pixels, so 13 follows the user's font scale.
            textSize = 13f
            setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
        })

    override fun onBindViewHolder(viewHolder: ViewHolder, data: FavoriteHeaderCardItem, position: Int, payloads: List<Any>?) {
        viewHolder.textView.text = data.tips
    }

    /**
     * The holder's item view is the TextView itself, so no lookup by id is needed.
     */
    class ViewHolder(val textView: TextView) : MultiTypeAdapter.ViewHolder(textView)
}
