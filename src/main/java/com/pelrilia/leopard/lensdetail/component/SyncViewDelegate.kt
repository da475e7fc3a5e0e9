/*
 * Renders a SyncItem row in a RecyclerView as streamed text with references, plus an optional
 * video and a mute toggle. onBindViewHolder converts the response into a ChatTextListItem and
 * stores it and the SyncItem as tags on the text view, then starts or restores the text. When
 * streaming ends, the shared listener reads those tags back, saves the final text and print
 * status, and calls completed, which passes the SyncItem to its section's renderer. One
 * VideoPlayer belongs to the delegate: the first bind with a video URL creates it, and later binds
 * reuse it.
 */
package com.pelrilia.leopard.lensdetail.component

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.mobile.beehive.video.listeners.DefaultBeeVideoPlayerListener
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.lui.api.renderer
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.stream.IStreamView
import com.pelrilia.leopard.chat.stream.StreamOutputTextView
import com.pelrilia.leopard.chat.stream.StreamTextStatus
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.constant.ComponentConstants
import com.pelrilia.leopard.lensdetail.extension.dp2px
import com.pelrilia.leopard.lensdetail.extension.screenWidth
import com.pelrilia.leopard.lensdetail.iinterface.SyncOnStreamTextAnimationListener
import com.pelrilia.leopard.lensdetail.listitem.SyncItem
import com.pelrilia.leopard.lensdetail.ui.VideoPlayer
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.lensdetail.util.SyncUtils
import com.evdetra.account.component.base.RoundRelativeLayout
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class SyncViewDelegate : ItemViewDelegate<SyncItem, SyncViewDelegate.ViewHolder>,
    ViewAware<RecyclerView> {
    /**
     * Set by onAttachedToView. When it is a GestureControlRecyclerView, each bind registers it as
     * a text animation listener on the row's text view.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Created on the first bind whose videoUrl is non-empty and never cleared here, so every later
     * row with a video shares it. The mute click handler dereferences it with !!.
     */
    private var mVideoPlayer: VideoPlayer? = null
    private var mMusicOn = false

    private var logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("SyncViewDelegate")

    /**
     * One listener instance serves every bound holder. Its viewHolder field is overwritten on each
     * bind, so it points at the most recently bound holder, while the data it updates comes from
     * tags on the view passed into each callback.
     */
    private var streamTextAnimationListener: SyncOnStreamTextAnimationListener

    init {
        streamTextAnimationListener = object : SyncOnStreamTextAnimationListener() {
            // Records the final text and COMPLETED status on the tagged ChatTextListItem.
            // completed is called even when that tag is missing.
            override fun onStreamCompleted(textView: IStreamView, queryId: String) {
                if (textView is StreamOutputTextView) {
                    val item = getDataItem(textView)
                    val data = getData(textView)
                    if (item != null) {
                        item.copyText = textView.text
                        item.textPrintStatus = StreamTextStatus.COMPLETED
                        logger.error("onStreamCompleted, textPrintStatus: " + item.textPrintStatus + ", hasNext="
                                + item.hasNext)
                    }
                    val refs = data?.syncResponse?.imgList
                    // When the SyncItem has images and the item has no further part (hasNext
                    // false), the text is set again with references and the second argument false.
                    if (!ListUtil.isEmpty(refs)) {
                        if (null != item && !item.hasNext) {
                            textView.setTextWithRef(item, false, false)
                        }
                    }
                    completed(textView, viewHolder)
                }
            }

            override fun onStreamInterrupted(textView: IStreamView, queryId: String) {
                logger.info("onStreamInterrupted")
            }

            // Unlike onStreamCompleted, this sets FINISHED and calls completed only when the
            // ChatTextListItem tag is present.
            override fun onTextAnimationFinished(textView: IStreamView, queryId: String) {
                if (textView is StreamOutputTextView) {
                    val item = getDataItem(textView)
                    if (item != null) {
                        item.copyText = textView.text
                        item.textPrintStatus = StreamTextStatus.FINISHED
                        logger.error("onTextAnimationFinished, textPrintStatus: " + item.textPrintStatus + ", item: "
                                + item.itemId + "  hasNext=" + item.hasNext)
                        completed(textView, viewHolder)
                    }
                }
            }

            override fun onTextUpdated(textView: IStreamView, text: Spanned, length: Int) {
                // Casts to TextView, so any IStreamView that is not a TextView throws here. Every
                // update copies the whole current text into LensDetailManager.syncContent.
                LensDetailManager.syncContent = (textView as TextView).text.toString()
            }
        }
    }

    /**
     * 文字输出完成后通知渲染器
     * @param textView
     */
    fun completed(textView: IStreamView, viewHolder: ViewHolder?) {
        // Does nothing unless the view is a StreamOutputTextView that carries a SyncItem tag whose
        // section has a renderer.
        if (textView is StreamOutputTextView) {
            val data = getData(textView)
            if (data != null) {
                val section = data.section
                if (section != null) {
                    val renderer = section.renderer
                    renderer?.onRenderCompleted(data)
                }
            }
        }
    }

    /**
     * Returns the SyncItem stored by onBindViewHolder, or null when the tag is absent or holds
     * another type.
     */
    fun getData(textView: StreamOutputTextView): SyncItem? {
        if (textView.getTag(R.id.lens_detail_markdown_textview_data) is SyncItem) {
            return textView.getTag(R.id.lens_detail_markdown_textview_data) as SyncItem
        }
        return null
    }

    /**
     * Returns the ChatTextListItem stored by onBindViewHolder, or null when the tag is absent or
     * holds another type.
     */
    fun getDataItem(textView: StreamOutputTextView): ChatTextListItem? {
        if (textView.getTag(R.id.lens_detail_markdown_textview_data_item) is ChatTextListItem) {
            return textView.getTag(R.id.lens_detail_markdown_textview_data_item) as ChatTextListItem
        }
        return null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MultiTypeAdapter.ViewHolder {
        logger.error("onCreateViewHolder:")
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.biz_item_sync, parent, false);
        return ViewHolder(view)
    }

    override fun onAttachedToView(view: RecyclerView) {
        recyclerView = view
        logger.debug("onAttachedToView")
    }

    /**
     * Looks up every child view once at construction, so binds reuse these references instead of
     * searching the layout again.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {

        val rlVideoContainer: RoundRelativeLayout
        val vMask1: View
        val vMask2: View
        val ivStar: ImageView
        val tvStar: TextView

        val ivMusicControl: ImageView

        val tvSync: StreamOutputTextView

        init {
            rlVideoContainer = itemView.findViewById(R.id.fl_sync_video_container)
            vMask1 = itemView.findViewById(R.id.v_sync_mask_1)
            vMask2 = itemView.findViewById(R.id.v_sync_mask_2)
            ivStar = itemView.findViewById(R.id.iv_sync_star)
            tvStar = itemView.findViewById(R.id.tv_sync_star)

            ivMusicControl = itemView.findViewById(R.id.iv_music_control)

            tvSync = itemView.findViewById(R.id.tv_sync)
        }

    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: SyncItem,
        position: Int,
        payloads: List<Any>?
    ) {
        logger.info(
            "onBindViewHolder sync: hasNext ${data.syncResponse.hasNext} sound: ${data.sound} videoUrl: ${data.videoUrl}"
        )
        // 先移除再添加，避免列表的文字动画监听重复注册
        if (recyclerView is GestureControlRecyclerView) {
            viewHolder.tvSync.removeTextAnimationListener(recyclerView as GestureControlRecyclerView)
            viewHolder.tvSync.addTextAnimationListener(recyclerView as GestureControlRecyclerView)
        }
        // 主体文字
        streamTextAnimationListener.viewHolder = viewHolder
        // The shared listener's viewHolder was set just above, so completion callbacks pass this
        // holder on to completed.
        viewHolder.tvSync.addTextAnimationListener(streamTextAnimationListener)
        // A new item is built on every bind from the content, queryId, refList and imgList. The
        // status the listener later writes goes to this new object, not to one from an earlier
        // bind.
        var item = SyncUtils.convert2ChatTextListItem(
            data.syncResponse.content,
            data.queryId,
            data.syncResponse.refList,
            data.syncResponse.imgList
        )
        // Both tags must be in place before setTextWithRef starts, because the listener callbacks
        // read them back through getDataItem and getData.
        viewHolder.tvSync.setTag(R.id.lens_detail_markdown_textview_data_item, item)
        viewHolder.tvSync.setTag(R.id.lens_detail_markdown_textview_data, data)
        viewHolder.tvSync.uniqueId = data.uniqueTag
        viewHolder.tvSync.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor())
        // Cached rows get their text at once with the second argument false and the fade mask
        // hidden. Other rows pass true and the response's hasNext.
        if (data.cache) {
            viewHolder.tvSync.setTextWithRef(item, false, false)
            viewHolder.tvSync.hideFadeMask()
        } else {
            viewHolder.tvSync.setTextWithRef(item, true, data.syncResponse.hasNext)
        }

        // 无视频时隐藏视频相关视图
        if (TextUtils.isEmpty(data.videoUrl)) {
            viewHolder.ivStar.visibility = View.GONE
            viewHolder.tvStar.visibility = View.GONE
            viewHolder.rlVideoContainer.visibility = View.GONE
            viewHolder.vMask1.visibility = View.GONE
            viewHolder.vMask2.visibility = View.GONE
        } else {
            // A player is created only when none exists. A later bind with another holder or URL
            // reuses it and does not call play again.
            if (mVideoPlayer == null) {
                mVideoPlayer = VideoPlayer().also {
                    it.play(viewHolder.itemView.context, viewHolder.rlVideoContainer,
                        data.videoUrl,
                        object : DefaultBeeVideoPlayerListener() {
                            override fun playerPrepared(bundle: Bundle) {
                                // The video size comes from the "videoWidth" and "videoHeight"
                                // keys of the prepared bundle.
                                val videoWidth = bundle.getInt("videoWidth")
                                val videoHeight = bundle.getInt("videoHeight")
                                logger.info("playerPrepared videoWidth=$videoWidth, videoHeight=$videoHeight")
                                // A zero width returns early, so the division below never divides
                                // by zero. Otherwise the container height becomes the list width
                                // minus both horizontal margins, scaled by height over width in
                                // integer math. For example, 1000 px of available width and a
                                // 1920x1080 video give 1000*1080/1920 = 562.
                                if (videoWidth == 0) {
                                    return
                                }
                                viewHolder.rlVideoContainer.layoutParams.height =
                                    (screenWidth() - ComponentConstants.LIST_MARGIN_HORIZONTAL * 2) * videoHeight / videoWidth
                                // The layoutParams fields were changed in place, so a layout pass
                                // has to be requested explicitly.
                                viewHolder.rlVideoContainer.requestLayout()
                            }
                        })
                }
            }

            // 文字放在视频下方
            val params = viewHolder.tvSync.layoutParams as RelativeLayout.LayoutParams
            // The container height is read at bind time. The resize that happens later in
            // playerPrepared does not recompute this margin.
            params.topMargin = viewHolder.rlVideoContainer.layoutParams.height + 20.dp2px()
            // Reassigning layoutParams makes the text view lay out again with the new top margin.
            viewHolder.tvSync.layoutParams = params

            // Flips mute on the shared player and swaps the icon to match the new state.
            viewHolder.ivMusicControl.setOnClickListener { v ->
                if (mVideoPlayer!!.isMute) {
                    mVideoPlayer!!.isMute = false
                    viewHolder.ivMusicControl.setImageResource(R.mipmap.icon_sound_on)
                } else {
                    mVideoPlayer!!.isMute = true
                    viewHolder.ivMusicControl.setImageResource(R.mipmap.icon_sound_off)
                }
            }

            // Restores the video views, because a recycled holder may have had them hidden by a
            // bind without video.
            viewHolder.ivStar.visibility = View.VISIBLE
            viewHolder.tvStar.visibility = View.VISIBLE
            viewHolder.rlVideoContainer.visibility = View.VISIBLE
            viewHolder.vMask1.visibility = View.VISIBLE
            viewHolder.vMask2.visibility = View.VISIBLE
        }

        // Visibility depends only on data.sound, while the click handler is attached only in the
        // video branch above.
        viewHolder.ivMusicControl.visibility = if (TextUtils.isEmpty(data.sound)) View.GONE else View.VISIBLE
    }

}
