/*
 * Renders the footer row of a record list from a FooterCardItem's status, with subclasses
 * supplying the logger and, optionally, the no-more text. Status 1 shows the loading view with
 * empty text, 2 shows footerText, 3 shows a fixed failure string, and any other value hides the
 * loading view and clears the text. The text hooks chain: footerText defaults to getEmptyText,
 * which defaults to getEmptyTip, which defaults to an empty string.
 */
package com.pelrilia.leopard.flashApp.fragment.record.base.delegete

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.record.base.model.FooterCardItem
import com.pelrilia.leopard.infra.log.api.Logger

/**
 * Last row of the record lists (full span): status 1 loading, 2 no more items ([footerText]),
 * 3 load failed.
 */
abstract class FooterCardItemViewDelegate : ItemViewDelegate<FooterCardItem, FooterCardItemViewDelegate.ViewHolder> {

    abstract val logger: Logger

    /** Text of the no-more row (the lists name it footerText, getEmptyText or getEmptyTip). */
    open fun getEmptyText(): String = getEmptyTip()

    open fun getEmptyTip(): String = ""

    /**
     * Overriding this property skips both getEmptyText and getEmptyTip, so only one level of the
     * chain needs overriding.
     */
    open val footerText: String
        get() = getEmptyText()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder =
        ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_flash_app_item_footer_card, viewGroup, false))

    override fun onBindViewHolder(viewHolder: ViewHolder, data: FooterCardItem, position: Int, payloads: List<Any>?) {
        logger.debug("onBindViewHolder, position=$position, status=${data.status}")
        // Visibility and text are both set on every bind because holders are reused; a holder
        // bound with status 1 and then 2 must drop its spinner.
        viewHolder.loadingView.visibility = if (data.status == 1L) View.VISIBLE else View.GONE
        viewHolder.textView.text = when (data.status) {
            2L -> footerText
            3L -> "加载失败"
            else -> ""
        }
    }

    class ViewHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
        val loadingView: View = view.findViewById(R.id.loading)
        val textView: TextView = view.findViewById(R.id.text)
    }
}
