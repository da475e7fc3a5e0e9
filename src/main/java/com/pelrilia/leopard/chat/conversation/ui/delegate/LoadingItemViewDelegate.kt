/*
 * Renders LoadingItem rows as a LoadingMarsView that plays for the item's queryId. Each bind first
 * cancels any fade left over from recycling and restores full opacity, then starts playback. Any
 * Throwable from playback is logged instead of thrown. Recycling starts a 200 ms fade to
 * transparent and stores the animator in the holder, so the next bind can stop the fade before the
 * view is shown again.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.ui.LoadingItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.widget.LoadingMarsView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class LoadingItemViewDelegate constructor(private val listUnit: ListComponent) : ItemViewDelegate<LoadingItem, LoadingItemViewDelegate.ViewHolder> {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LoadingItemViewDelegate")


    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MultiTypeAdapter.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_item_loading, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: LoadingItem, position: Int, payloads: List<Any>?) {

        // Each loading row gets the literal "loading" under the screenshot query-id key instead of
        // a real query id.
        viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, "loading")
        logger.info("onBindViewHolder luiListContainer: ${listUnit.listContainer.hashCode()}")

        logger.info("onBindViewHolder queryId: ${data.queryId} | LoadingMarsView viewHolder.hashCode: ${viewHolder.hashCode()}")

        // The cancel has to come before the alpha reset. Otherwise a fade still running from
        // recycling would set alpha back toward zero on its next frame.
        viewHolder.fadeAnimator?.cancel()
        viewHolder.rootView.alpha = 1.0f
        // The catch covers every Throwable, so a playback failure leaves the row bound and
        // visible. Only the message is logged.
        try {
            viewHolder.rootView.play(data.queryId)
        } catch (e: Throwable) {
            logger.error("onBindViewHolder error: ${e.message}")
        }
    }


    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {

        val rootView: LoadingMarsView = itemView.findViewById(R.id.ll_loading_root)

        /**
         * This stays null until the first recycle and then keeps the last fade animator, whether
         * finished or not.
         */
        var fadeAnimator: ObjectAnimator? = null


        override fun onViewRecycled() {
            super.onViewRecycled()
            // The fade runs after super.onViewRecycled() and goes from fully opaque to transparent
            // over 200 ms with accelerate-decelerate easing.
            val animator = ObjectAnimator.ofFloat(rootView, "alpha", 1.0f, 0.0f)
            animator.duration = 200
            animator.interpolator = AccelerateDecelerateInterpolator()
            fadeAnimator = animator
            animator.start()


        }
    }

}
