/*
 * Binds a loading footer row. The loading view's tip is hidden once at construction. Each bind
 * applies the item's bottom margin to the row and then calls loaddingAnimation followed by
 * startLoading on the loading view.
 */
package com.pelrilia.leopard.creative.my.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.alipay.mobile.antui.v2.load.AUV2LoadingView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.creative.my.item.FooterLoadingItem

/**
 * FooterLoadingItem对应的Holder
 */
class FooterLoadingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val loadingView = itemView.findViewById<AUV2LoadingView>(R.id.loading)

    init {
        // tip_view隐藏
        loadingView.tipView.visibility = View.GONE
    }

    fun bind(item: FooterLoadingItem) {
        // 更新marginBottom
        val layoutParams = itemView.layoutParams
        // Only MarginLayoutParams carry a margin; because the change is made in place,
        // requestLayout is what applies it.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = item.marginBottom
            itemView.requestLayout()
        }
        
        loadingView.loaddingAnimation()
        loadingView.startLoading()
    }
}
