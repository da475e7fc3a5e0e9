/*
 * Click listener built from the same values as FooterItemClickListener, but it forwards each click
 * to FooterItemViewDelegate.onFloatUnlikeClick and holds no state of its own.
 */
package com.pelrilia.leopard.callbacks4

import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterItemViewDelegate
import kotlin.jvm.internal.Ref

class FooterItemSecondaryClickListener(
    private val delegate: FooterItemViewDelegate,
    private val listItem: FooterListItem,
    private val anchorView: View,
    private val iconView: ImageView,
    private val actionIcon: ImageView,
    private val popupWindow: PopupWindow,
    private val dismissed: Ref.BooleanRef
) : View.OnClickListener {
    override fun onClick(v: View) {
        // dismissed is a Ref.BooleanRef, a mutable holder, so a write to it through the delegate
        // is seen by every object holding that same ref.
        FooterItemViewDelegate.onFloatUnlikeClick(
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
