/*
 * Binds each user query row of the chat list: the bubble text, a quote shown either as text or as
 * an image, a tap listener on the text and a long-press listener on the bubble container. The two
 * popup builders fill the popup that SecondInterPopupInstance returns for the context, with one
 * copy option for earlier queries or copy plus change for the newest, and attach a selection
 * callback. The companion holds static handlers that take the delegate, item and context as
 * arguments: closing the popup on tap, copying, adding trace ids and acting on a selected option
 * by its id. Every bind resets the bubble height, so a height left by a popup on a recycled holder
 * does not carry over.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callbacks4.UserTextClickListener
import com.pelrilia.leopard.callbacks4.UserTextItemRunnable
import com.pelrilia.leopard.callbacks4.UserTextItemRunnable2
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.extension.getDrawable
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.popwindow.SecondInterPopupInstance
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionOptionItem
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ClipboardUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.callbacks4.SecondaryInteractionCallback
import com.pelrilia.leopard.callbacks4.UserTextOptionFunction

/**
 * The user's text query in the chat list: the text bubble, the quoted text or image above it, a long press
 * opens the copy popup (the newest query also offers editing it in the input panel).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class UserTextItemViewDelegate(listUnit: ListComponent) : ItemViewDelegate<UserTextItem, UserTextItemViewDelegate.ViewHolder> {

    val component: ListComponent = listUnit
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("UserTextItemViewDelegate")

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder =
        ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_item_user_text, viewGroup, false))

    override fun onBindViewHolder(viewHolder: ViewHolder, data: UserTextItem, position: Int, payloads: List<Any>?) {
        // The query id is tagged on the row's root view, so code that reads that tag can tell
        // which query a row belongs to.
        viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, data.queryId)
        viewHolder.textView.text = data.text
        bindQuote(viewHolder, data)
        viewHolder.textView.setOnClickListener(UserTextClickListener(viewHolder, this, position, data))
        // The long press is taken on the container (textViewLongClickContainer is the same view as
        // layout), not on the TextView; QuoteLongClickListener pins the bubble height while the
        // popup shows and resets it when the popup is dismissed.
        viewHolder.textViewLongClickContainer.setOnLongClickListener(QuoteLongClickListener(viewHolder, this, position, data))
        // The bubble is back to WRAP_CONTENT after any popup of a previous item bound to this holder.
        QuoteLongClickListener.resetLayoutHeight(viewHolder)
    }

    /** The quoted text (or the quoted image) of the query, hidden when the query quotes nothing. */
    private fun bindQuote(viewHolder: ViewHolder, data: UserTextItem) {
        val quote = data.contentQuote
        // hasImage needs both a quote and at least one attachment; a null quote or an empty
        // attachment list gives false.
        val hasImage = quote != null && quote.attachmentList.isNotEmpty()
        // The quote text shows only for a text-only quote: content "abc" with one attachment shows
        // the image and hides the text, and empty content with no attachment hides both views.
        viewHolder.textViewRefContainer.visibility = if (quote != null && !hasImage && quote.content.isNotEmpty()) View.VISIBLE else View.GONE
        (viewHolder.textViewRefContainer as? TextView)?.text = quote?.content ?: ""
        viewHolder.quoteRefIvContainer.visibility = if (hasImage) View.VISIBLE else View.GONE
        if (hasImage) {
            // A local path wins: an empty refLocalPath falls back to the first attachment's
            // fileUrl, and a null fileUrl gives an empty path. The !! relies on hasImage being
            // true only for a non-null quote.
            val path = quote!!.refLocalPath.ifEmpty { quote.attachmentList[0].fileUrl ?: "" }
            ImageUtils.loadImage(path, getDrawable(R.drawable.bg_selet_picture_placeholder), viewHolder.quoteRefImageView,
                QuoteImageDownloadCallback(this, data, viewHolder))
        }
    }

    /** The popup of an earlier query: copy. */
    fun initUserTextPopView(viewHolder: ViewHolder, data: UserTextItem) {
        val context = viewHolder.textView.context
        // With no popup for this context the method returns and nothing is configured.
        val popup = SecondInterPopupInstance.getInstance(context) ?: return
        popup.initPopup(listOf(SecondaryInteractionOptionItem(OPTION_COPY, "复制", R.drawable.icon_text_pop_copy)))
        // fn1 casts the callback object to the function type the listener takes, with no check at
        // run time; the object gets this delegate, the popup, the item and the context.
        popup.setOnItemSelectedListener(fn1(SecondaryInteractionCallback(this, popup, data, context)))
    }

    /** The popup of the newest query: copy, and edit it again in the input panel. */
    fun initUserTextWithLastQueryPopView(viewHolder: ViewHolder, data: UserTextItem) {
        val context = viewHolder.textView.context
        val popup = SecondInterPopupInstance.getInstance(context) ?: return
        popup.initPopup(listOf(
            SecondaryInteractionOptionItem(OPTION_COPY, "复制", R.drawable.icon_text_pop_copy),
            SecondaryInteractionOptionItem(OPTION_CHANGE, "修改", R.drawable.icon_text_pop_change)
        ))
        popup.setOnItemSelectedListener(fn1(UserTextOptionFunction(this, popup, data, context)))
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val rootUserTextlayout: View = itemView.findViewById(R.id.fl_user_text)
        val layout: View = itemView.findViewById(R.id.fl_user_text_container)
        val textViewLongClickContainer: View = layout
        val textView: TextView = itemView.findViewById(R.id.tv_user_input_text)
        val textViewRefContainer: View = itemView.findViewById(R.id.tv_user_input_ref)
        val quoteRefIvContainer: View = itemView.findViewById(R.id.user_input_image_container)
        val quoteRefImageView: ImageView = itemView.findViewById(R.id.tv_user_input_image)
    }

    companion object {
        /**
         * Reinterprets any object as a one-argument function; P is erased, so nothing about it is
         * checked at run time.
         */
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /**
         * handlePopViewOption and onOptionSelected compare option.id against these ids; an option
         * with another id is only logged and closes the popup.
         */
        private const val OPTION_COPY = "text_copy"
        private const val OPTION_CHANGE = "text_change"

        @JvmStatic
        fun copyUserText(context: Context, item: UserTextItem) {
            // Only the query text is copied, not its quote; the short toast then confirms the
            // copy.
            ClipboardUtils.copyToClipboard(context, item.text)
            ToastUtils.showCustomToast(context, context.getString(R.string.chat_item_footer_copy), R.drawable.icon_green_select, Toast.LENGTH_SHORT)
        }

        @JvmStatic
        fun copyUserTextWithLastQuery(context: Context, item: UserTextItem) = copyUserText(context, item)

        /** A tap on the text closes an open popup. */
        @JvmStatic
        fun onUserTextClick(holder: ViewHolder, delegate: UserTextItemViewDelegate, position: Int, item: UserTextItem, view: View) {
            val popup = SecondInterPopupInstance.getInstance(view.context)
            if (popup != null && popup.isShowing) popup.dismiss()
        }

        /** The query's ids for the tracking events of the popup. */
        @JvmStatic
        fun addTraceParams(item: UserTextItem, map: MutableMap<String, String>) {
            // Keys already in the map are overwritten with this query's ids.
            map["queryId"] = item.queryId
            map["sessionId"] = item.sessionId
            map["traceId"] = item.traceId
        }

        @JvmStatic
        fun addTraceParamsWithLastQuery(item: UserTextItem, map: MutableMap<String, String>) {
            addTraceParams(item, map)
            map["isLastQuery"] = "true"
        }

        @JvmStatic
        fun handlePopViewOption(
            delegate: UserTextItemViewDelegate, popupHelper: SecondaryInteractionPopupHelper, item: UserTextItem,
            context: Context, option: SecondaryInteractionOptionItem
        ) {
            delegate.logger.info("handlePopViewOption ${option.id}")
            // The popup is dismissed before any option runs, whatever its id.
            popupHelper.dismiss()
            // Only OPTION_COPY acts here; the runnable runs at once on this thread, not posted.
            if (option.id == OPTION_COPY) UserTextItemRunnable(context, item).run()
        }

        @JvmStatic
        fun onOptionSelected(
            delegate: UserTextItemViewDelegate, popupHelper: SecondaryInteractionPopupHelper, item: UserTextItem,
            context: Context, option: SecondaryInteractionOptionItem
        ) {
            delegate.logger.info("onOptionSelected ${option.id}")
            popupHelper.dismiss()
            when (option.id) {
                OPTION_COPY -> UserTextItemRunnable2(context, item).run()
                // OPTION_CHANGE puts the input panel into TEXT_CHANGE with the chat service's last
                // message, not the item passed in; with no input panel control nothing changes.
                OPTION_CHANGE -> delegate.component.inputPanelControl?.changeInputPanelModel(
                    InputPanelModel.TEXT_CHANGE, delegate.component.chatService.lastMessageWithModelOption()
                )
            }
        }
    }
}
