/*
 * Renders a NoteItem as one row of post content. onCreateViewHolder inflates the note layout. The
 * ViewHolder looks up its three text views once per row view. onBindViewHolder fills in the
 * display name, a relative time built from the timestamp, and the summary, or hides the summary
 * when it is empty.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.square.model.NoteItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.TimeUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostNoteItemViewDelegate : ItemViewDelegate<NoteItem, PostNoteItemViewDelegate.ViewHolder> {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PostNoteItemViewDelegate")

    /**
     * payloads is ignored, so partial updates still rebind every field.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, data: NoteItem, position: Int, payloads: List<Any>?) {
        logger.info("onBindViewHolder, contentId=${data.contentId}, summary=${data.summary}")

        viewHolder.nameView.text = data.displayText
        viewHolder.timeView.text = TimeUtils.getTimeAgo(data.timestamp)
        // TextUtils.isEmpty treats both null and "" as empty; GONE also removes the view's space
        // from the layout.
        if (TextUtils.isEmpty(data.summary)) {
            logger.info("summary is empty, contentId=${data.contentId}")
            viewHolder.summaryView.visibility = View.GONE
        } else {
            // VISIBLE is set again because a recycled holder may have been hidden by an earlier
            // item with no summary.
            viewHolder.summaryView.visibility = View.VISIBLE
            viewHolder.summaryView.text = data.summary
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed so the row's layout params resolve; attachToRoot is false because
        // the RecyclerView adds the view itself.
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_flash_app_post_note, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * The views are looked up once when the holder is created; the properties are non-null, so a
     * layout missing one of these ids fails at construction.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val summaryView: TextView = itemView.findViewById(R.id.tv_post_note_view)
        val nameView: TextView = itemView.findViewById(R.id.tv_post_flash_name)
        val timeView: TextView = itemView.findViewById(R.id.tv_post_time)
    }

}
