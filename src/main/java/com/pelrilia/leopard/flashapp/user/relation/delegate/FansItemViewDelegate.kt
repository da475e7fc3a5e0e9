/*
 * Binds one fans-list row. Each holder is created with a link back to this delegate, and each bind
 * fills the user through bindUser and sets three click listeners, on the row, the action view and
 * the avatar. The holder's companion methods carry the actions: row and avatar call openHomePage,
 * and the action view calls changeRelation with two callbacks built on the delegate, holder and
 * item. onRelationChanged passes the new type to applyRelation, while onRelationChangedWithFlag
 * passes the old type and a success flag to applyResult.
 */
package com.pelrilia.leopard.flashApp.user.relation.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.followitem.FansRelationInvoke3
import com.pelrilia.leopard.followitem.FansRelationInvoke4
import com.pelrilia.leopard.followitem.FansViewHolderClick
import com.pelrilia.leopard.followitem.FansViewHolderOtherClick
import com.pelrilia.leopard.followitem.FansViewHolderThirdClick
import com.pelrilia.leopard.flashApp.user.relation.model.FansListItem
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationInfoItem

/** Row of the fans list; the taps go through the followitem/ pieces. */
class FansItemViewDelegate : ItemViewDelegate<FansListItem, FansItemViewDelegate.ViewHolder> {

    /**
     * The delegate is passed into the holder so its companion methods can build the relation
     * callbacks on it.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder =
        ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_flash_app_item_fans_list, viewGroup, false), this)

    override fun onBindViewHolder(viewHolder: ViewHolder, data: FansListItem, position: Int, payloads: List<Any>?) {
        viewHolder.bindUser(data)
        // Listeners are set again on every bind, so each captures this holder and the current item
        // rather than one a recycled holder showed earlier.
        viewHolder.itemView.setOnClickListener(FansViewHolderClick(viewHolder, data))
        viewHolder.actionView.setOnClickListener(FansViewHolderOtherClick(viewHolder, data))
        viewHolder.avatarView.setOnClickListener(FansViewHolderThirdClick(viewHolder, data))
    }

    class ViewHolder(view: View, val delegate: FansItemViewDelegate) : UserRelationRowHolder(view) {
        companion object {
            @JvmStatic
            fun onFansItemClick(holder: ViewHolder, item: FansListItem, view: View) = openHomePage(item, view)

            @JvmStatic
            fun onFansItemOtherClick(holder: ViewHolder, item: FansListItem, view: View) = changeRelation(item, view,
                FansRelationInvoke3(holder.delegate, holder, item), FansRelationInvoke4(holder.delegate, holder, item))

            @JvmStatic
            fun onFansItemThirdClick(holder: ViewHolder, item: FansListItem, view: View) = openHomePage(item, view)

            /**
             * The old type and the user id are ignored; only the new type is applied to the row.
             */
            @JvmStatic
            fun onRelationChanged(delegate: FansItemViewDelegate, holder: ViewHolder, item: UserRelationInfoItem, alipayUserId: String,
                                  old: FlashAppUserRelationType, new: FlashAppUserRelationType): Any = applyRelation(holder, item, new)

            /**
             * Keeps the old type together with the success flag, so applyResult receives both.
             */
            @JvmStatic
            fun onRelationChangedWithFlag(delegate: FansItemViewDelegate, holder: ViewHolder, item: UserRelationInfoItem, alipayUserId: String,
                                          old: FlashAppUserRelationType, new: FlashAppUserRelationType, success: Boolean): Any =
                applyResult(holder, item, old, success)
        }
    }
}
