/*
 * Renders a comment-index row in a multi-type list as a spacer of set height that can show a
 * lottie loading animation. onCreateViewHolder inflates the layout, and onBindViewHolder sets the
 * row height and then calls showLoading. The ViewHolder's loadingShown flag is shared with a
 * posted runnable. The runnable polls every 50 ms until the lottie player exists and then plays
 * it. Hiding the row or recycling the holder clears the flag, removes pending runnables and stops
 * the player.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.utils.LottieHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CommentIndexItemViewDelegate : ItemViewDelegate<CommentIndexItem, CommentIndexItemViewDelegate.ViewHolder> {

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        private val loadingContainer: FrameLayout = itemView.findViewById(R.id.fl_comment_loading)
        /**
         * Guards the runnable, so a retry queued before a hide or recycle does nothing.
         */
        private var loadingShown = false

        // Retries every 50 ms until the lottie player has been prepared
        private val playLottieRunnable = object : Runnable {
            override fun run() {
                if (!loadingShown) return
                val lottiePlayer = lottieBuilder?.lottiePlayer
                if (lottiePlayer == null) {
                    loadingContainer.postDelayed(this, 50)
                } else {
                    lottiePlayer.play()
                }
            }
        }
        /**
         * The dark or light asset is picked once, when the holder is built, so a later change of
         * UI mode only reaches new holders.
         */
        private var lottieBuilder = LottieHelper.loadLottiePrepared(
            loadingContainer,
            if (AppCompatDelegate.getUiMode() == UiMode.DARK) "lottie/flash_app_comment_loading_dark.json" else "lottie/flash_app_comment_loading_light.json",
        )

        fun showLoading(show: Boolean) {
            loadingShown = show
            // Removing first keeps repeated show calls from stacking several polling runnables.
            loadingContainer.removeCallbacks(playLottieRunnable)
            loadingContainer.visibility = if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (show) {
                loadingContainer.post(playLottieRunnable)
            } else {

                // This is skipped while the player is still unprepared, but the runnable has
                // already been removed, so it cannot start playback later.
                lottieBuilder?.lottiePlayer?.stop()
            }
        }

        override fun onViewRecycled() {
            loadingShown = false
            loadingContainer.removeCallbacks(playLottieRunnable)
            lottieBuilder?.lottiePlayer?.stop()
        }

        companion object
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: CommentIndexItem,
        position: Int,
        payloads: List<Any>?,
    ) {
        val itemView = viewHolder.itemView
        val layoutParams = itemView.layoutParams
        // The height is clamped so that a zero or negative value still gives a 1 px row; for
        // example, a height of 0 becomes 1.
        layoutParams.height = data.height.coerceAtLeast(1)
        itemView.layoutParams = layoutParams
        viewHolder.showLoading(data.showLoading)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.biz_cmp_feed_post_detail_comment_index, viewGroup, false)
        return ViewHolder(inflate)
    }
}
