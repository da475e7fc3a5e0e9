package com.pelrilia.leopard.flashApp.user.relation.model

/**
 * 用户关系类型 (from my side: follow / reverseFollow of UserRelationTypeInfo)
 */
enum class FlashAppUserRelationType(val displayName: String) {
    FOLLOW_UNKNOWN("关注"),
    FOLLOW_NO("关注"),
    FOLLOW_YES("已关注"),
    FOLLOW_BACK("回关"),
    FOLLOW_MUTUAL("互相关注");

    companion object {
        /** FOLLOW for a user I don't follow yet, CANCEL for one I follow. */
        @JvmStatic
        fun actionOf(type: FlashAppUserRelationType): String =
            if (type == FOLLOW_YES || type == FOLLOW_MUTUAL) "CANCEL" else "FOLLOW"

        /** The relation after the action of actionOf: following adds my side, cancelling drops it. */
        @JvmStatic
        fun nextRelationTypeOf(type: FlashAppUserRelationType): FlashAppUserRelationType = when (type) {
            FOLLOW_NO -> FOLLOW_YES
            FOLLOW_BACK -> FOLLOW_MUTUAL
            FOLLOW_YES -> FOLLOW_NO
            FOLLOW_MUTUAL -> FOLLOW_BACK
            FOLLOW_UNKNOWN -> FOLLOW_YES
        }

        @JvmStatic
        fun getNextRelationType(type: FlashAppUserRelationType): FlashAppUserRelationType = nextRelationTypeOf(type)
    }
}
