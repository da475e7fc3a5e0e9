/*
 * Renders LbsItem rows in the chat list by inflating the LBS layout, showing the item's content
 * and scheduling a delayed runnable for that item. All holders share one main-thread Handler, and
 * each scheduled runnable uses its holder as the token. When a holder is recycled, it removes only
 * its own pending runnables. The static companion function sends the item's queryId to LbsHelper
 * together with the delegate's listComponent.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.LbsItemRunnable

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.lbs.LbsHelper
import com.pelrilia.leopard.chat.conversation.ui.LbsItem
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class LbsItemViewDelegate constructor(private val listComponent: ListComponent) : ItemViewDelegate<LbsItem, LbsItemViewDelegate.ViewHolder> {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LbsItemViewDelegate")

    /**
     * One main-looper Handler serves every holder this delegate creates, so delayed runnables run
     * on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_chat_lbs_view, viewGroup, false)
        // The holder gets the same handler so that recycling can remove the runnables posted under
        // its token.
        return ViewHolder(view, handler)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, data: LbsItem, position: Int, payloads: List<Any>?) {
        logger.info("onBindViewHolder, data: ${data.itemId}")

        viewHolder.textView.text = data.content

        // The holder is the token and the time is on the uptime clock. For example, a bind at
        // uptime 10,000 ms schedules the runnable for 10,600 ms unless the holder is recycled
        // first.
        handler.postAtTime(LbsItemRunnable(this, data), viewHolder, SystemClock.uptimeMillis() + 600L)
    }

    class ViewHolder(itemView: View, var handler: Handler) : MultiTypeAdapter.ViewHolder(itemView) {

        val rootView: LinearLayout = itemView.findViewById(R.id.ll_chat_lbs_root)
        val textView: TextView = itemView.findViewById(R.id.tv_chat_lbs_content)

        /**
         * Only callbacks posted with this holder as token are cleared; those posted for other
         * holders on the shared handler stay pending.
         */
        override fun onViewRecycled() {
            // 复用前取消尚未执行的延迟任务
            handler.removeCallbacksAndMessages(this)
            super.onViewRecycled()
        }
    }

    companion object {
        /** 请求定位 */
        @JvmStatic
        fun updateLbsItem(delegate: LbsItemViewDelegate, data: LbsItem) {
            // This is a static function with no instance, so it reads the private listComponent
            // from the delegate it is passed.
            LbsHelper.startRequestLocation(delegate.listComponent, data.queryId)
        }
    }
}
