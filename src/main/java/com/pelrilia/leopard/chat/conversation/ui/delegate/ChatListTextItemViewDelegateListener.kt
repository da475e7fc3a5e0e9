/*
 * Reacts to streaming-text callbacks from a StreamOutputTextView and writes the results onto the
 * ChatTextListItem that the delegate finds for that view. On completion or animation finish, the
 * view's final text is stored as copyText and the item's print status is set to COMPLETED or
 * FINISHED. The delegate is then notified that rendering completed or finished. On interruption,
 * the item copies the view's own status, and render completion is reported half a second later.
 * After any of these three ending callbacks, the text-complete listener that the delegate finds
 * for the view is called if there is one, while text updates only record the current index.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.text.Spanned
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.lui.core.TraceAbility
import com.pelrilia.leopard.chat.stream.IStreamView
import com.pelrilia.leopard.chat.stream.OnStreamTextAnimationListener
import com.pelrilia.leopard.chat.stream.StreamOutputTextView
import com.pelrilia.leopard.chat.stream.StreamTextStatus
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.renderer

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product",
    ExportJarName = "api")
class ChatListTextItemViewDelegateListener constructor(private var delegate: ChatListTextItemViewDelegate) :
    OnStreamTextAnimationListener {
    companion object {
        /**
         * Notifies the item's section renderer, when both the section and renderer exist, and then
         * the delegate's list block, keyed by the item's query id. Only the delayed interruption
         * path calls this.
         */
        private fun notifyItemRenderComplete(item: ChatTextListItem, delegate: ChatListTextItemViewDelegate) {
            item.section?.let {
                it.renderer?.onRenderCompleted(item)
            }

            delegate.run {
                listBlock.notifyRenderComplete(item.queryId)
            }
        }
    }

    override fun onStreamCompleted(textView: IStreamView, queryId: String) {
        delegate.logger.info("onStreamCompleted")
        // Views of any other IStreamView type are ignored, with no listener call.
        if (textView !is StreamOutputTextView) {
            return
        }
        delegate.run {
            val item = getDataItem(textView)
            if (item != null) {
                // The text is set again before copyText is read, so the copy comes from the view
                // after this call.
                setText(textView, item, false)
                item.copyText = textView.getText()
                item.textPrintStatus = StreamTextStatus.COMPLETED
                notifyRenderComplete(item, textView)
                var logger = this.logger
                val itemTextPrintStatus = item.textPrintStatus
                var itemText = item.content
                logger.info("onStreamCompleted, textPrintStatus: $itemTextPrintStatus, text: $itemText")

                // Only sections that implement TraceAbility carry a tracer, and the metric is
                // closed here on normal completion only.
                val ability = item.section
                if (ability is TraceAbility) {
                    // 终止"正文耗时"度量
                    ability.tracer?.endMetric("正文耗时")
                }

            }
            // Runs even when no data item is found, so an attached text-complete listener still
            // fires.
            val dataListener = getDataListener(textView)
            dataListener?.onTextComplete()
        }
    }

    override fun onStreamInterrupted(textView: IStreamView, queryId: String?) {
        delegate.logger.info("onStreamInterrupted")
        if (textView !is StreamOutputTextView) {
            return
        }
        val dataItem = delegate.getDataItem(textView)
        if(dataItem != null) {
            // Keeps whatever status the view reached instead of forcing COMPLETED.
            dataItem.textPrintStatus = textView.textPrintStatus
            // The item captured here is the one notified after 500 ms, even if the view is rebound
            // in the meantime.
            textView.postDelayed({ notifyItemRenderComplete(dataItem, delegate) }, 500)
        }

        val dataListener = delegate.getDataListener(textView)
        dataListener?.onTextComplete()
    }

    override fun onTextAnimationFinished(textView: IStreamView, queryId: String) {
        if (textView !is StreamOutputTextView) {
            return
        }
        val item = delegate.getDataItem(textView)
        if (item != null) {
            item.copyText = textView.text
            item.textPrintStatus = StreamTextStatus.FINISHED
            // Reports finish rather than completion; copyText comes from the view's text property.
            delegate.notifyRenderFinish(item)
            val logger = delegate.logger
            val itemTextPrintStatus = item.textPrintStatus
            val itemId = item.itemId
            logger.info("onTextAnimationFinished, textPrintStatus: $itemTextPrintStatus, item: $itemId")
        }
        val dataListener = delegate.getDataListener(textView)
        dataListener?.onTextComplete()
    }

    /**
     * Called as text streams in; it changes only currentIndex, with no status change or listener
     * call.
     */
    override fun onTextUpdated(textView: IStreamView, text: Spanned?, index: Int) {
        if (textView !is StreamOutputTextView) {
            return
        }
        val item = delegate.getDataItem(textView)
        if (item != null) {
            item.currentIndex = index
        }
    }
}
