/*
 * Fills an empty-state list row from an EmptyItem by setting the wrapper's top margin, the image,
 * the title and an optional retry action. The holder's bind hands off to the companion bindViews.
 * bindViews finds every view again from the root it is given, so it needs no holder instance. The
 * retry button and the tip show only when the item carries a retry listener.
 */
package com.pelrilia.leopard.creative.my.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.creative.my.item.EmptyItem

/**
 * EmptyItem对应的Holder
 */
class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val wrapperLayout = itemView.findViewById<LinearLayout>(R.id.wrapper)
    val imageView = itemView.findViewById<ImageView>(R.id.image)
    val titleView = itemView.findViewById<TextView>(R.id.title)
    val tipView = itemView.findViewById<TextView>(R.id.tv_tip)
    val retryView = itemView.findViewById<TextView>(R.id.retry)

    fun bind(item: EmptyItem) {
        bindViews(itemView, item)
    }

    companion object {
        /**
         * Each view is looked up from root instead of being read from the holder fields, so this
         * also works on a bare view inflated from the same layout.
         */
        fun bindViews(root: View, item: EmptyItem) {
            val wrapperLayout = root.findViewById<LinearLayout>(R.id.wrapper)
            val imageView = root.findViewById<ImageView>(R.id.image)
            val titleView = root.findViewById<TextView>(R.id.title)
            val tipView = root.findViewById<TextView>(R.id.tv_tip)
            val retryView = root.findViewById<TextView>(R.id.retry)

            // 更新marginTop
            val layoutParams = wrapperLayout.layoutParams
            // The margin can only be applied when the parent supplied MarginLayoutParams;
            // otherwise marginTop is ignored. Reassigning layoutParams makes the wrapper lay out
            // again with the new value.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = item.marginTop
                wrapperLayout.layoutParams = layoutParams
            }

            imageView.setImageResource(item.imageRes)
            titleView.setText(item.titleRes)
            // The listener is set on every bind, even when it is null, so a recycled row never
            // keeps the previous item's retry action.
            retryView.setOnClickListener(item.onClickRetryListener)

            // hasOnClickListeners is false after a null listener was set, so retry and tip show
            // together when a listener exists and hide together otherwise.
            if(retryView.hasOnClickListeners()){
                retryView.visibility = View.VISIBLE
                tipView.visibility = View.VISIBLE
            }else{
                retryView.visibility = View.GONE
                tipView.visibility = View.GONE
            }
        }
    }
}
