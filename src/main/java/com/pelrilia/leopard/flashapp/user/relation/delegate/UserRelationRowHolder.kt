/*
 * Shared row holder and logic for the follow and fans lists. bindUser records the item the holder
 * now shows and fills the avatar, name, intro and button. showRelation maps a relation type to the
 * button text and selected state. In the companion, changeRelation hands the relation helper a pre
 * callback and a result callback, reading the current type from the item at tap time.
 * applyRelation writes a type into the item and repaints only when the holder still shows that
 * item; applyResult reuses it to restore the old type after a failed request.
 */
package com.pelrilia.leopard.flashApp.user.relation.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationHelper
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationInfoItem
import com.pelrilia.leopard.flashApp.user.relation.utils.FlashAppUserRelationUtils
import com.pelrilia.leopard.utils.ImageUtils

/**
 * Row of the follow and fans lists: avatar, nickname, intro and the follow button. A tap on the row
 * opens the user's home page; the button changes the relation at once and rolls back when the
 * request fails.
 */
open class UserRelationRowHolder(view: View) : MultiTypeAdapter.ViewHolder(view) {
    /**
     * The four views are looked up once at construction, so the row layout must define every one
     * of these ids.
     */
    val avatarView: ImageView = view.findViewById(R.id.iv_avatar)
    val nameView: TextView = view.findViewById(R.id.tv_name)
    val descView: TextView = view.findViewById(R.id.desc)
    val actionView: TextView = view.findViewById(R.id.tv_action)
    /**
     * This is the item last bound. applyRelation compares against it by identity so that a late
     * callback does not repaint a holder recycled for another user.
     */
    private var boundItem: UserRelationInfoItem? = null

    fun bindUser(item: UserRelationInfoItem) {
        boundItem = item
        ImageUtils.loadImage(FlashAppUserRelationUtils.getUserAvatarUrl(item), null, avatarView)
        nameView.text = FlashAppUserRelationUtils.getUserNickName(item)
        descView.text = item.userInfo.desc
        // The button reflects the type stored in the item, so a type written earlier by
        // applyRelation survives rebinding.
        showRelation(item.relationTypeInfo.getType())
    }

    fun showRelation(type: FlashAppUserRelationType) {
        actionView.text = type.displayName
        // Only FOLLOW_YES and FOLLOW_MUTUAL are selected. For example, FOLLOW_BACK shows its text
        // unselected.
        actionView.isSelected = type == FlashAppUserRelationType.FOLLOW_YES || type == FlashAppUserRelationType.FOLLOW_MUTUAL
    }

    companion object {
        /** The user's home page (an unregistered user has none). */
        fun openHomePage(item: UserRelationInfoItem, view: View) {
            // Nothing opens for an unregistered user or when the item's alipay user id is not
            // valid.
            if (FlashAppUserRelationUtils.isUnregisterUser(item) || !FlashAppUserRelationUtils.isAlipayUserIdValid(item)) return
            val user = item.userInfo
            // The intro text goes into the home page info as its signature.
            val info = HomePageUserInfo().apply {
                alipayUserId = user.alipayUserId
                nickName = user.nickName
                avatar = user.avatar
                signature = user.desc
            }
            FlashAppTurn2Helper.turnToFlashAppHomePage(view.context, info, "userRelation")
        }

        /** Follow / cancel through the relation helper: [pre] shows the new state, [result] gets the request's outcome. */
        @Suppress("UNCHECKED_CAST")
        fun changeRelation(item: UserRelationInfoItem, view: View, pre: Any, result: Any) =
            FlashAppUserRelationHelper.changeUserRelationType(view.context, item.userInfo.alipayUserId, item.relationTypeInfo.getType(),
                pre as (String, FlashAppUserRelationType, FlashAppUserRelationType) -> Unit,
                result as (String, FlashAppUserRelationType, FlashAppUserRelationType, Boolean) -> Unit)

        fun applyRelation(holder: UserRelationRowHolder, item: UserRelationInfoItem, type: FlashAppUserRelationType): Any {
            // The item is updated even if the holder has moved on, so the list data is right the
            // next time it is bound.
            item.relationTypeInfo.updateType(type)
            // The identity check (===) keeps a reused holder that now shows another user
            // unchanged.
            if (holder.boundItem === item) holder.showRelation(type)
            // Unit is returned typed as Any to match the Any results of the companion callbacks.
            return Unit
        }

        /**
         * For example, if the row went from FOLLOW_NO to FOLLOW_YES and the request fails,
         * FOLLOW_NO is written back and, if the row is still bound, shown again.
         */
        fun applyResult(holder: UserRelationRowHolder, item: UserRelationInfoItem, old: FlashAppUserRelationType, success: Boolean): Any =
            if (success) Unit else applyRelation(holder, item, old)
    }
}
