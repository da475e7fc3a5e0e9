/*
 * Binds a full-screen loading row. The tip view is hidden once when the holder is built. Each bind
 * sets the item's top margin on the loading view itself rather than on the row, then calls
 * loaddingAnimation and startLoading.
 */
package com.pelrilia.leopard.creative.my.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.alipay.mobile.antui.v2.load.AUV2LoadingView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.creative.my.item.FullscreenLoadingItem

/**
 * FullscreenLoadingItem对应的Holder
 */
class FullscreenLoadingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val loadingView = itemView.findViewById<AUV2LoadingView>(R.id.loading)

    init {
        // tip_view隐藏
        loadingView.tipView.visibility = View.GONE
    }

    fun bind(item: FullscreenLoadingItem) {
        // 更新marginTop
        val layoutParams = loadingView.layoutParams
        // Reassigning layoutParams applies the changed margin; parents without margin params leave
        // it untouched.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = item.marginTop
            loadingView.layoutParams = layoutParams
        }
        
        loadingView.loaddingAnimation()
        loadingView.startLoading()
    }
}
