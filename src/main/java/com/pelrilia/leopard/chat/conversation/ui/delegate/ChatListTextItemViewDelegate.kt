package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callbacks4.TextItemClickListener
import com.pelrilia.leopard.chat.conversation.message.Status
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.api.renderer
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.core.TraceAbility
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.lui.render.ViewAware
import com.pelrilia.leopard.chat.popwindow.SecondInterPopupInstance
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.chat.stream.OnStreamTextAnimationListener
import com.pelrilia.leopard.chat.stream.StreamOutputTextView
import com.pelrilia.leopard.chat.stream.StreamTextStatus
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * The answer text of a chat section: streamed into a StreamOutputTextView while the answer arrives, set
 * at once for history or finished items; completion is reported to the section renderer and the list.
 * Modelled on ThinkItemViewDelegate.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChatListTextItemViewDelegate(listUnit: ListComponent) :
    ItemViewDelegate<ChatTextListItem, ChatListTextItemViewDelegate.ViewHolder>, ViewAware<RecyclerView> {

    val listBlock: ListComponent = listUnit
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ChatListTextItemViewDelegate")
    /** One listener serves every bound text view; it finds the item through the view's tag. */
    val listener: OnStreamTextAnimationListener = ChatListTextItemViewDelegateListener(this)
    var recyclerView: RecyclerView? = null

    override fun onAttachedToView(view: RecyclerView) {
        recyclerView = view
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder =
        ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_item_response_text, viewGroup, false))

    override fun onBindViewHolder(viewHolder: ViewHolder, data: ChatTextListItem, position: Int, payloads: List<Any>?) {
        viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, data.queryId)
        listBlock.itemRenderNotifyManager?.startRender(data.uniqueTag, data.retryItemId)
        listBlock.itemRenderNotifyManager?.addRenderItem(data.uniqueTag, data.retryItemId)
        val textView = viewHolder.textView
        // A holder rebound to another item starts from an empty view; an unfinished stream resumes from its index.
        if (viewHolder.lastUniqueId != data.uniqueTag) {
            viewHolder.lastUniqueId = data.uniqueTag
            textView.resetData()
            if (data.textPrintStatus != StreamTextStatus.COMPLETED) textView.restoreData(data.currentIndex, data.textPrintStatus)
        }
        textView.setTag(R.id.markdown_textview_data_item, data)
        textView.setTag(R.id.markdown_textview_data_listener, BindViewHolderTextCompleteListener(this, viewHolder, data))
        (recyclerView as? GestureControlRecyclerView)?.let {
            textView.removeTextAnimationListener(it)
            textView.addTextAnimationListener(it)
        }
        textView.removeTextAnimationListener(listener)
        textView.addTextAnimationListener(listener)
        textView.setOnClickListener(TextItemClickListener(data, this))
        viewHolder.tvRetry?.visibility = View.GONE
        when {
            data.history || data.textPrintStatus == StreamTextStatus.COMPLETED -> {
                setText(textView, data, false)
                data.copyText = textView.text
                notifyRenderComplete(data, textView)
                handleRetry(viewHolder, data)
            }
            data.isUserAbort -> {
                textView.onStreamInterrupted()
                notifyRenderFinish(data)
                handleRetry(viewHolder, data)
            }
            else -> setText(textView, data, true)
        }
    }

    fun getDataItem(textView: StreamOutputTextView): ChatTextListItem? =
        textView.getTag(R.id.markdown_textview_data_item) as? ChatTextListItem

    fun getDataListener(textView: StreamOutputTextView): TextCompleteListener? =
        textView.getTag(R.id.markdown_textview_data_listener) as? TextCompleteListener

    /** Streams the item's text (with its references) or sets it at once. */
    fun setText(textView: StreamOutputTextView, item: ChatTextListItem, needAnimation: Boolean) {
        textView.setTextWithRef(item, needAnimation, needAnimation && item.hasNext)
    }

    /** History items and items with more to come report item completion now; the last item reports the query 500 ms later. */
    fun notifyRenderComplete(item: ChatTextListItem, textView: StreamOutputTextView) {
        if (item.hasNext || item.history) {
            item.section?.renderer?.onRenderCompleted(item)
            return
        }
        textView.postDelayed(com.pelrilia.leopard.callbacks4.ChatTextItemRunnable(item, this), 500)
    }

    fun notifyRenderFinish(item: ChatTextListItem) {
        item.section?.renderer?.onRenderCompleted(item)
        if (!item.hasNext) listBlock.notifyRenderComplete(item.queryId)
    }

    /** The retry button under an aborted or failed answer of the newest query. */
    fun handleRetry(holder: ViewHolder, data: ChatTextListItem) {
        val retry = holder.tvRetry ?: return
        val canShow = (data.isUserAbort || !data.isResultSuccess) && listBlock.isLastQuery(data.queryId) &&
            !data.hasNewQuery && !data.history
        retry.visibility = if (canShow) View.VISIBLE else View.GONE
        retry.setOnClickListenerWithDebounce {
            (data.section as? TraceAbility)?.tracer?.startTrace()
            listBlock.chatService.lastMessageWithModelOption()?.let {
                it.isCoverRetry = true
                it.status = Status.PENDING
                listBlock.sendRetryMessageWithNotifyInputBlock(it)
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val textView: StreamOutputTextView = itemView.findViewById(R.id.expandable_text_view)
        val tvRetry: View? = itemView.findViewById(R.id.tv_chat_retry_text)
        var lastUniqueId: String = ""
    }

    companion object {
        /** A tap on the answer closes an open long-press popup. */
        @JvmStatic
        fun onTextItemClick(item: ChatTextListItem, delegate: ChatListTextItemViewDelegate, view: View) {
            val popup = SecondInterPopupInstance.getInstance(view.context)
            if (popup != null && popup.isShowing) popup.dismiss()
        }

        /** A matched line break tag becomes a newline (the text's `<br/>` markers). */
        @JvmStatic
        fun transformMatch(match: MatchResult): CharSequence = if (match.value.startsWith("<br")) "\n" else match.value

        /** The delayed query-level completion of an answer (section renderer first, then the list). */
        @JvmStatic
        fun completeRender(item: ChatTextListItem, delegate: ChatListTextItemViewDelegate) {
            item.section?.renderer?.onRenderCompleted(item)
            delegate.listBlock.notifyRenderComplete(item.queryId)
        }
    }
}
