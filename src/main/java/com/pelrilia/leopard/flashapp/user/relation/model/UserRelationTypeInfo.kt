/*
 * Stores both directions of a follow relation as string flags with their times, and maps them to
 * and from FlashAppUserRelationType. getType reads the two flags as one type. updateType writes
 * the flags for a chosen type, so for the four handled values getType then returns that same type.
 * updateType never changes the times.
 */
package com.pelrilia.leopard.flashApp.user.relation.model

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
@Keep
class UserRelationTypeInfo {
    /**
     * Only the exact string "Y" counts as following in getType; "N" and the default value are both
     * read as not following.
     */
    var follow: String = ""

    var followTime: Long = 0

    var reverseFollow: String = ""

    var reverseFollowTime: Long = 0

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("UserRelationTypeInfo")

    fun copy(): UserRelationTypeInfo {
        val newInfo = UserRelationTypeInfo()
        newInfo.follow = follow
        newInfo.followTime = followTime
        newInfo.reverseFollow = reverseFollow
        newInfo.reverseFollowTime = reverseFollowTime
        return newInfo
    }

    /**
     * Example: follow "Y" with reverseFollow "N" gives FOLLOW_YES; both "Y" gives FOLLOW_MUTUAL;
     * neither "Y" gives FOLLOW_NO.
     */
    fun getType(): FlashAppUserRelationType {
        return if (((follow == "Y") || (reverseFollow == "Y"))) {
            if (((follow == "Y") && (reverseFollow != "Y"))) {
                //如果关注，并且没有被人关注
                FlashAppUserRelationType.FOLLOW_YES
            } else if (((follow != "Y") && (reverseFollow == "Y"))) {
                //如果没有关注，并且被人关注
                FlashAppUserRelationType.FOLLOW_BACK
            } else if (((follow == "Y") && (reverseFollow == "Y"))) {
                //如果已关注，且被人关注
                FlashAppUserRelationType.FOLLOW_MUTUAL
            } else {
                FlashAppUserRelationType.FOLLOW_UNKNOWN
            }
        } else {
            FlashAppUserRelationType.FOLLOW_NO
        }
    }

    override fun toString(): String {
        return "UserRelationTypeInfo(follow=$follow, reverseFollow=$reverseFollow, relationType=${getType()})"
    }

    fun updateType(newRelationType: FlashAppUserRelationType) {
        logger.debug("updateType, this=@${hashCode()}, follow=$follow, reverseFollow=$reverseFollow, relationType=${getType()}, newRelationType=$newRelationType")

        // Any type outside the four handled ones, such as FOLLOW_UNKNOWN, leaves both flags
        // unchanged.
        when (newRelationType) {
            FlashAppUserRelationType.FOLLOW_NO -> {
                follow = "N"
                reverseFollow = "N"
            }

            FlashAppUserRelationType.FOLLOW_YES -> {
                follow = "Y"
                reverseFollow = "N"
            }

            FlashAppUserRelationType.FOLLOW_BACK -> {
                follow = "N"
                reverseFollow = "Y"
            }

            FlashAppUserRelationType.FOLLOW_MUTUAL -> {
                follow = "Y"
                reverseFollow = "Y"
            }

            else -> {
            }
        }
    }
}
