/*
 * Handles a long press on a user text message by toggling the shared popup from
 * SecondInterPopupInstance. If the popup is already showing, the press only dismisses it.
 * Otherwise it pins the bubble layout's height to the measured height of its visible parts, builds
 * the popup content, and shows the popup anchored at the END side of the long-click container. A
 * dismiss listener set before showing returns the layout height to WRAP_CONTENT.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.popwindow.SecondInterPopupInstance

/**
 * 长按事件
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product")
internal class QuoteLongClickListener(
    private val viewHolder: UserTextItemViewDelegate.ViewHolder,
    private val delegate: UserTextItemViewDelegate,
    private val position: Int,
    private val data: UserTextItem
) : View.OnLongClickListener {
    @Override
    override fun onLongClick(view: View?): Boolean {
        return handleLongClick(view)
    }

    private fun handleLongClick(v: View?): Boolean {
        // A long press while the popup is open closes it and consumes the event instead of opening
        // a new one.
        if (SecondInterPopupInstance.getInstance(viewHolder.textView.context) != null &&
            SecondInterPopupInstance.getInstance(viewHolder.textView.context)!!.isShowing
        ) {
            SecondInterPopupInstance.getInstance(viewHolder.textView.context)?.dismiss()
            return true
        }
        // Posted so the heights are read from views that have already been laid out.
        viewHolder.rootUserTextlayout.post {
            adjustLayoutHeight(
                viewHolder,
                delegate
            )
        }
        val context = viewHolder.textView.context
        // When position equals the adapter item count, the last-query popup variant is built; any
        // other position gets the standard popup.
        if (delegate.component.getRecycleviewItemCount() == position) {
            delegate.initUserTextWithLastQueryPopView(viewHolder, data)
        } else {
            delegate.initUserTextPopView(viewHolder, data)
        }
        // Set before show so that any dismissal restores the height that adjustLayoutHeight
        // pinned.
        SecondInterPopupInstance.getInstance(context)
            ?.setOnDismissListener {
                resetLayoutHeight(
                    viewHolder
                )
            }
        SecondInterPopupInstance.getInstance(context)
            ?.show(Gravity.END, viewHolder.textViewLongClickContainer)
        return true
    }

    companion object {
        /**
         * Sums the text height and the heights of whichever reference containers are visible. For
         * example, text 120 with a visible reference container of 40 and a hidden image container
         * gives 160.
         */
        fun adjustLayoutHeight(holder: UserTextItemViewDelegate.ViewHolder, userTextItemViewDelegate: UserTextItemViewDelegate) {
            val lp = holder.layout.layoutParams
            lp.height = holder.textView.height
            if (holder.textViewRefContainer.visibility == View.VISIBLE) {
                lp.height = lp.height + holder.textViewRefContainer.height
            }
            if (holder.quoteRefIvContainer.visibility == View.VISIBLE) {
                lp.height = lp.height + holder.quoteRefIvContainer.height
            }
            userTextItemViewDelegate.logger.info("onBindViewHolder textViewContainer lp.height : " + lp.height)
            holder.layout.layoutParams = lp
            holder.layout.requestLayout()
        }

        fun resetLayoutHeight(holder: UserTextItemViewDelegate.ViewHolder) {
            val lp = holder.layout.layoutParams
            // Switches back from the fixed height to WRAP_CONTENT so the bubble can resize to its
            // content again.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.layout.layoutParams = lp
            holder.layout.requestLayout()
        }
    }
}
