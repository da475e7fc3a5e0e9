/*
 * Fills the empty state of a media list, choosing the title, prompt and icon from the item's
 * mediaType string. It also wires the square button to a debounced MediaEmptyClickListener built
 * from three type flags. The companion's onEmptyClick turns those flags into a route. It picks a
 * fixed start URL, uses that URL's target query parameter as the router path, and passes a
 * MediaEmptyUriFunction over the same URI through fn1 as the params. copyQueryParams copies a
 * URI's query parameters into a map.
 */
package com.pelrilia.leopard.creative.my.holder

import com.pelrilia.leopard.creative.my.clicks.MediaEmptyClickListener
import com.pelrilia.leopard.creative.my.clicks.MediaEmptyUriFunction
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.creative.my.item.MediaEmptyItem
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * MediaEmptyItem对应的Holder
 */
class MediaEmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.tv_title)
    val promptView: TextView = itemView.findViewById(R.id.prompt)
    val squareButton = itemView.findViewById<View>(R.id.fl_square_button)
    val flashAppIcon = itemView.findViewById<ImageView>(R.id.iv_flash_app)

    fun bind(item: MediaEmptyItem) {
        bindViews(itemView, item)
    }

    companion object {
        private val logger = ServiceLoader.findGlobalService(Logger::class)
            .tag("MediaEmptyHolder")

        fun bindViews(root: View, item: MediaEmptyItem) {
            val titleView = root.findViewById<TextView>(R.id.tv_title)
            val promptView = root.findViewById<TextView>(R.id.prompt)
            val squareButton = root.findViewById<View>(R.id.fl_square_button)
            val flashAppIcon = root.findViewById<ImageView>(R.id.iv_flash_app)
            val context = root.context
            // These are exact, case-sensitive matches, so a mediaType of "video" or null sets none
            // of the flags.
            val isVideo = item.mediaType == "VIDEO"
            val isImage = item.mediaType == "IMAGE"
            val isMusic = item.mediaType == "MUSIC"

            // Every value other than video or music, including unknown ones, gets the image title
            // and prompt.
            titleView.text = when {
                isVideo -> context.getString(R.string.my_creative_media_empty_video_title)
                isMusic -> context.getString(R.string.my_creative_media_empty_music_title)
                else -> context.getString(R.string.my_creative_media_empty_image_title)
            }
            promptView.text = when {
                isVideo -> context.getString(R.string.my_creative_media_empty_video_prompt)
                isMusic -> context.getString(R.string.my_creative_media_empty_music_prompt)
                else -> context.getString(R.string.my_creative_media_empty_image_prompt)
            }

            //在FlashAppHomePageActivity中，图标的上边距设为10dp
            if(context is FlashAppHomePageActivity){
                // The icon may be absent, and its margin only changes when its params support
                // margins. In any other context, the layout's margin is left as it is.
                val layoutParams = (flashAppIcon?.layoutParams as? ViewGroup.MarginLayoutParams)
                if (layoutParams != null) {
                    layoutParams.topMargin = dp2px(10)
                    flashAppIcon.layoutParams = layoutParams
                }
            }

            when {
                // With no else branch, an unrecognised mediaType leaves the icon showing whatever
                // drawable it already had.
                isVideo -> flashAppIcon?.setImageResource(R.drawable.icon_my_creative_video_none)
                isImage -> flashAppIcon?.setImageResource(R.drawable.icon_my_creative_image_none)
                isMusic -> flashAppIcon?.setImageResource(R.drawable.icon_my_creative_music_none)
            }

            // The flags are captured at bind time; when the button is absent from the layout, no
            // listener is set.
            squareButton?.setOnClickListenerWithDebounce(MediaEmptyClickListener(isVideo, isImage, isMusic))
        }
    
        // ---- The empty-state button and its route params (creative/my/clicks pieces) ----

        @JvmStatic
        fun onEmptyClick(isVideo: Boolean, isImage: Boolean, isMusic: Boolean, view: View) {
            // The flags are tested in the order video, image, music, so the first true one wins.
            // If none is true, the URL is empty and the click does nothing.
            val url = when {
                isVideo -> "leopards://platformapi/startapp?appId=20002117&target=aigcCreative&aigcCreativeMode=video"
                isImage -> "leopards://platformapi/startapp?appId=20002117&target=aigcCreative&aigcCreativeMode=image"
                isMusic -> "leopards://platformapi/startapp?appId=20002117&target=aigcCreative&aigcCreativeMode=music"
                else -> ""
            }
            if (url.isNotEmpty()) {
                // Any Exception from parsing or routing is caught and logged, so a failed
                // navigation does not escape the click.
                try {
                    val uri = Uri.parse(url)
                    // If target is null or empty, nothing is routed and only an info line records
                    // the URL.
                    val target = uri.getQueryParameter("target")
                    if (!target.isNullOrEmpty()) {
                        ServiceLoader.findGlobalService(Router::class)
                            .from(view.context)
                            .path(target)
                            .params(fn1(MediaEmptyUriFunction(uri)))
                            .navigation()
                    }else{
                        logger.info("aigcCreative reason=empty_target, url=$url")
                    }
                } catch (e: Exception) {
                    logger.error("media empty button click error", e)
                }
            }
        }

        /**
         * Every query name is copied, and an existing key in params is overwritten.
         * getQueryParameter gives the decoded first value, so for a=1&a=2 only 1 is copied.
         */
        @JvmStatic
        fun copyQueryParams(uri: Uri, params: MutableMap<String, String>): Any {
            // 将url中的query参数全部透传给路由
            uri.queryParameterNames.forEach { name ->
                val value = uri.getQueryParameter(name)
                if (value != null) params[name] = value
            }
            return Unit
        }

        /**
         * Casts to a one-argument function returning Unit without any runtime check, with A
         * inferred where it is called, so the value can be passed to params.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
    }
}
