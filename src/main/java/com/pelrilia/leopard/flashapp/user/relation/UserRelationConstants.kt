/*
 * Exposes four fixed relation texts through read-only properties of one shared instance, and each
 * getter returns a private constant held in the companion object.
 */
package com.pelrilia.leopard.flashApp.user.relation

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api",Level = "product",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",Product = "默认业务")
class UserRelationConstants {

    val followFailedText: String
        get() = UserRelationConstants.FOLLOW_FAILED_TEXT

    val followedText: String
        get() = UserRelationConstants.FOLLOWED_TEXT

    val unfollowFailedText: String
        get() = UserRelationConstants.UNFOLLOW_FAILED_TEXT

    val unfollowedText: String
        get() = UserRelationConstants.UNFOLLOWED_TEXT

    companion object {

        /**
         * Shared instance; the class keeps no state, so any instance reads the same texts.
         */
        val instance: UserRelationConstants = UserRelationConstants()

        private val UNFOLLOWED_TEXT = "已取消关注"

        private val UNFOLLOW_FAILED_TEXT = "取消关注失败"

        private val FOLLOWED_TEXT = "已关注"

        private val FOLLOW_FAILED_TEXT = "关注失败"
    }
}
