/*
 * Binds each FollowListItem row of the multi-type follow list. onCreateViewHolder inflates the row
 * layout and pairs it with this delegate. onBindViewHolder fills the row through the shared
 * UserRelationRowHolder.bindUser and attaches three click listeners, one each to the row, the
 * avatar and the action button. The ViewHolder's companion holds static functions that forward to
 * the row holder's shared companion logic: openHomePage, changeRelation, applyRelation and
 * applyResult.
 */
package com.pelrilia.leopard.flashApp.user.relation.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.followitem.FollowItemClickListener
import com.pelrilia.leopard.followitem.FollowItemInvoker3
import com.pelrilia.leopard.followitem.FollowItemInvoker4
import com.pelrilia.leopard.followitem.FollowViewHolderClick
import com.pelrilia.leopard.followitem.FollowViewHolderOtherClick
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.flashApp.user.relation.model.FollowListItem
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationInfoItem

/** Row of the follow list; the taps go through the followitem/ pieces. */
class FollowItemViewDelegate : ItemViewDelegate<FollowListItem, FollowItemViewDelegate.ViewHolder> {

    /**
     * attachToRoot is false: passing the parent lets the root's layout params resolve, while
     * attaching the row is left to the adapter.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder =
        ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.biz_flash_app_item_follow_list, viewGroup, false), this)

    /**
     * Listeners are set on every bind, not once at creation, because each one captures the current
     * data. A recycled holder would otherwise act on the item it showed before.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, data: FollowListItem, position: Int, payloads: List<Any>?) {
        viewHolder.bindUser(data)
        viewHolder.itemView.setOnClickListener(FollowViewHolderClick(viewHolder, data))
        viewHolder.avatarView.setOnClickListener(FollowItemClickListener(viewHolder, data))
        viewHolder.actionView.setOnClickListener(FollowViewHolderOtherClick(viewHolder, data))
    }

    /**
     * The holder keeps its delegate because the companion functions receive only the holder and
     * need the delegate to build the invoker objects.
     */
    class ViewHolder(view: View, val delegate: FollowItemViewDelegate) : UserRelationRowHolder(view) {
        companion object {
            @JvmStatic
            fun onFollowItemClick(holder: ViewHolder, item: FollowListItem, view: View) = openHomePage(item, view)

            /**
             * The action-button path passes the invokers to changeRelation as its pre and result
             * arguments. The holder goes in with the item so that the later callback can repaint
             * this row.
             */
            @JvmStatic
            fun onFollowItemOtherClick(holder: ViewHolder, item: FollowListItem, view: View) = changeRelation(item, view,
                FollowItemInvoker3(holder.delegate, holder, item), FollowItemInvoker4(holder.delegate, holder, item))

            /**
             * delegate, alipayUserId and old are ignored here; only the new type is written into
             * the item and shown.
             */
            @JvmStatic
            fun onRelationTypeChanged(delegate: FollowItemViewDelegate, holder: ViewHolder, item: UserRelationInfoItem, alipayUserId: String,
                                      old: FlashAppUserRelationType, new: FlashAppUserRelationType): Any = applyRelation(holder, item, new)

            /**
             * applyResult leaves the row alone on success, because the new type is already in
             * place. On failure it restores old.
             */
            @JvmStatic
            fun onRelationTypeUpdated(delegate: FollowItemViewDelegate, holder: ViewHolder, item: UserRelationInfoItem, alipayUserId: String,
                                      old: FlashAppUserRelationType, new: FlashAppUserRelationType, success: Boolean): Any =
                applyResult(holder, item, old, success)
        }
    }
}
