/*
 * Binds a footer row by applying the item's bottom margin, showing or hiding the icon and setting
 * the text, whose link spans are made tappable once when the holder is built.
 */
package com.pelrilia.leopard.creative.my.holder

import android.support.v7.widget.RecyclerView
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.creative.my.item.FooterItem

/**
 * FooterItem对应的Holder
 */
class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iconView = itemView.findViewById<ImageView>(R.id.icon)
    val textView = itemView.findViewById<TextView>(R.id.text)

    /**
     * Clickable spans in the text only respond to taps with this movement method; it does not
     * depend on the item, so it is set once here.
     */
    init {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun bind(item: FooterItem) {
        // 更新marginBottom
        val layoutParams = itemView.layoutParams
        // The margin is changed in place, so requestLayout is needed for it to take effect.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = item.marginBottom
            itemView.requestLayout()
        }
        
        iconView.visibility = if (item.isIconVisible) View.VISIBLE else View.GONE
        textView.text = item.text
    }
}
