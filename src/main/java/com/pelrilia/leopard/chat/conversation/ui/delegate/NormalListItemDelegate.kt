/*
 * Renders a chat-list status row that shows a message and, for the newest query only, a retry
 * action. onCreateViewHolder inflates the layout, and ViewHolder caches the three views it needs.
 * Each bind tags the row with its query id, fades it in, reports render progress to the
 * ListComponent, and picks the text: a fixed stopped message when the user aborted, otherwise
 * SectionHelper's text for the item's code and msg. The companion functions take the delegate as
 * an explicit argument, so they can reach its private logger and listUnit from outside an
 * instance.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.NormalListClickListener
import com.pelrilia.leopard.callbacks4.NormalListItemFunction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.message.Status
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.NormalListItem
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.AnimatorHelper

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class NormalListItemDelegate(
    private val listUnit: ListComponent
) : ItemViewDelegate<NormalListItem, NormalListItemDelegate.ViewHolder> {
    /**
     * The tag keeps this delegate's log lines separate from those of other delegates.
     */
    private val logger :Logger = ServiceLoader.findGlobalService(Logger::class).tag("NormalListItemDelegate")
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MultiTypeAdapter.ViewHolder {
        // The parent is passed so the root's layout parameters resolve against it, and
        // attachToRoot is false so the view is not added to the parent here.
        val rootView = LayoutInflater.from(viewGroup.context)
            .inflate(
                R.layout.biz_chat_normal,
                viewGroup, false
            )
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: NormalListItem,
        i: Int,
        payloads: List<Any>?
    ) {
        // The query id is stored under a fixed key, so code that only holds the view can tell
        // which query the row belongs to.
        viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, data.queryId)
        // The fade takes 250 ms. The completion object is cast to the Kotlin function type that
        // animatorAlphaShow takes.
        @Suppress("UNCHECKED_CAST")
        AnimatorHelper.animatorAlphaShow(viewHolder.rootView, 250L, NormalListItemFunction(this) as () -> Unit)
        // These steps run on every bind, so a rebind reports the query and item again. When
        // itemRenderNotifyManager is null, the next two calls are skipped.
        listUnit.notifyRenderComplete(data.queryId)
        listUnit.itemRenderNotifyManager?.startRender(data.queryId, data.itemId)
        listUnit.itemRenderNotifyManager?.addRenderItem(data.queryId, data.itemId)
        // A user abort takes precedence over any code and msg the item carries.
        val errorText = if (data.isUserAbort) {
            //用户终止
            "思考已停止"
        } else {
            SectionHelper.getErrorText(data.code, data.msg, viewHolder.rootView.context)
        }
        logger.info("NormalListItemDelegate.onBindViewHolder, text: $errorText")
        viewHolder.tvText.text = errorText
        // Both branches set visibility, so a recycled holder never keeps a stale retry button. A
        // row whose query is no longer the last hides it.
        viewHolder.tvRetry.visibility = if (listUnit.isLastQuery(data.queryId)) View.VISIBLE else View.GONE
        // The listener is replaced on every bind, so it always wraps this delegate.
        viewHolder.tvRetry.setOnClickListenerWithDebounce(NormalListClickListener(this))
    }
    @MpaasClassInfo(
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
    )
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val rootView: LinearLayout = itemView.findViewById(R.id.tv_chat_normal_root)
        val tvText: TextView = itemView.findViewById(R.id.tv_chat_normal_status_text)
        val tvRetry: View = itemView.findViewById(R.id.tv_chat_retry_text)
    }

    companion object {
        // ---- The bodies the callbacks4 pieces run (Java), under the names they call ----

        @JvmStatic
        fun onAlphaShowFinish(delegate: NormalListItemDelegate): Any {
            delegate.logger.info("animatorAlphaShow finish")
            return Unit
        }

        @JvmStatic
        fun onRetryClick(delegate: NormalListItemDelegate, view: View) {
            delegate.logger.info("NormalListItemDelegate.setOnClickListenerWithDebounce, retry")
            view.performUIFeedback(UIFeedback.TICK)
            delegate.listUnit.chatService.lastMessageWithModelOption()?.let {
                it.status = Status.PENDING
                it.isCoverRetry = true
                delegate.listUnit.sendRetryMessageWithNotifyInputBlock(it)
            }
        }
    }
}
