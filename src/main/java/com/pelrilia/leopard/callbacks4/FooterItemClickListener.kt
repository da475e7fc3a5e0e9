/*
 * Click listener that captures a footer item, its views, the popup and a dismissed flag, and
 * forwards them on each click to FooterItemViewDelegate.onFloatLikeClick; it keeps no state of its
 * own.
 */
package com.pelrilia.leopard.callbacks4

import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterItemViewDelegate
import kotlin.jvm.internal.Ref

class FooterItemClickListener(
    private val delegate: FooterItemViewDelegate,
    private val listItem: FooterListItem,
    private val anchorView: View,
    private val iconView: ImageView,
    private val actionIcon: ImageView,
    private val popupWindow: PopupWindow,
    private val dismissed: Ref.BooleanRef
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The clicked view v is passed last, after the captured values.
        FooterItemViewDelegate.onFloatLikeClick(
            delegate,
            listItem,
            anchorView,
            iconView,
            actionIcon,
            popupWindow,
            dismissed,
            v
        )
    }
}
