/*
 * Inflates the publish prompt card and collapses its container when the close view is tapped. The
 * collapse draws the container into a bitmap and swaps its children for a single ImageView showing
 * that snapshot. It then animates the container's layout height down to 0 over 250 ms and hands
 * the layout, the bitmap and this delegate to CollapsePromptCardListener. A container that has not
 * been laid out yet is hidden at once, and onCollapsed runs without any animation.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.delegete

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishPromptCardItem

/**
 * Prompt card on top of the published list (full span). Closing it collapses the card, drawn as a
 * snapshot while its height shrinks; [onCollapsed] runs once it is gone.
 */
class PublishPromptCardItemViewDelegate(var onCollapsed: () -> Unit = {}) :
    ItemViewDelegate<PublishPromptCardItem, PublishPromptCardItemViewDelegate.ViewHolder> {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder =
        ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_flash_app_cmp_publish_prompt_card, viewGroup, false))

    override fun onBindViewHolder(viewHolder: ViewHolder, data: PublishPromptCardItem, position: Int, payloads: List<Any>?) {
        // Each bind sets a fresh listener whose closure captures this holder's container.
        viewHolder.closeView.setOnClickListener { collapse(viewHolder.container) }
    }

    private fun collapse(layout: LinearLayout) {
        val height = layout.height
        // Bitmap.createBitmap throws on a zero width or height, so an unmeasured container skips
        // the snapshot and the animation.
        if (layout.width <= 0 || height <= 0) {
            layout.visibility = View.GONE
            onCollapsed.invoke()
            return
        }
        // ARGB_8888 uses 4 bytes per pixel; for example, a 1000 by 300 pixel card needs about 1.2
        // MB.
        val bitmap = Bitmap.createBitmap(layout.width, height, Bitmap.Config.ARGB_8888)
        layout.draw(Canvas(bitmap))
        // The children are removed only after they have been drawn into the snapshot, so the
        // bitmap still shows them.
        layout.removeAllViews()
        layout.addView(ImageView(layout.context).apply {
            setImageBitmap(bitmap)
            // MATRIX with no matrix set keeps the snapshot unscaled at the top left, so the
            // shrinking height clips its bottom instead of squashing it.
            scaleType = ImageView.ScaleType.MATRIX
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        ValueAnimator.ofInt(height, 0).apply {
            duration = 250L
            addUpdateListener {
                // The layout params are reassigned, not just mutated, so the view requests a new
                // layout on every frame.
                layout.layoutParams = layout.layoutParams.apply { this.height = it.animatedValue as Int }
            }
            addListener(CollapsePromptCardListener(layout, bitmap, this@PublishPromptCardItemViewDelegate))
        }.start()
    }

    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        val container: LinearLayout = view.findViewById(R.id.ll_prompt_container)
        val closeView: View = view.findViewById(R.id.iv_publish_prompt_close)
    }
}
