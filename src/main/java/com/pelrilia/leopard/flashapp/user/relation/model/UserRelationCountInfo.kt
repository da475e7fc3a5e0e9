/*
 * Holds a user's follow and fans counts and keeps them in step with follow actions. A caller
 * passes the old and new relation types to updateCount. It changes followCount when myself is true
 * and fansCount otherwise, then floors both at zero and logs the values before and after. copy
 * returns a separate object with the same two counts. The format getters turn each count into a
 * display string through NumberUtils.
 */
package com.pelrilia.leopard.flashApp.user.relation.model

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.NumberUtils
import kotlin.math.max

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
@Keep
class UserRelationCountInfo {
    var followCount: Int = 0

    var fansCount: Int = 0

    /**
     * Logger tagged with the class name, fetched from the global service loader for every
     * instance, including each one made by copy.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("UserRelationCountInfo")

    fun copy(): UserRelationCountInfo {
        val newInfo = UserRelationCountInfo()
        newInfo.followCount = followCount
        newInfo.fansCount = fansCount
        return newInfo
    }

    fun getFormatFansCount(): String {
        return NumberUtils.formatNum2W(fansCount)
    }

    fun getFormatFollowCount(): String {
        return NumberUtils.formatNum2W(followCount)
    }

    override fun toString(): String {
        return "UserRelationCountInfo(followCount=$followCount, fansCount=$fansCount)"
    }

    /**
     * Only four transitions change a count, and each changes it by one: NO to YES and BACK to
     * MUTUAL add one, while YES to NO and MUTUAL to BACK subtract one. Any other pair, including
     * an unchanged type, leaves both counts as they were.
     */
    fun updateCount(
        myself: Boolean, oldRelationType: FlashAppUserRelationType, newRelationType: FlashAppUserRelationType
    ) {
        // Values from before the change, kept only for the log line.
        val oldFollowCount = followCount
        val oldFansCount = fansCount

        if (((oldRelationType == FlashAppUserRelationType.FOLLOW_NO) && (newRelationType == FlashAppUserRelationType.FOLLOW_YES))) {
            /**
             * 我的：
             *
             * 取消关注状态   ---》 关注状态   +1
             *
             * 被关注方：
             *
             * 取消关注状态   ---》 关注状态   +1
             */
            if (myself) {
                // Example: with myself true and followCount 5, NO to YES gives 6; with myself
                // false, fansCount goes from 5 to 6 instead.
                followCount++
            } else {
                fansCount++
            }
        } else if (((oldRelationType == FlashAppUserRelationType.FOLLOW_BACK) && (newRelationType == FlashAppUserRelationType.FOLLOW_MUTUAL))) {
            /**
             * 我的：
             *
             * 被关注状态   ---》 互相关注   +1
             *
             * 被关注方：
             *
             * 被关注状态   ---》 互相关注   +1
             */
            if (myself) {
                followCount++
            } else {
                fansCount++
            }
        } else if (((oldRelationType == FlashAppUserRelationType.FOLLOW_YES) && (newRelationType == FlashAppUserRelationType.FOLLOW_NO))) {
            /**
             * 我的：
             *
             * 关注状态   ---》 取消关注状态   -1
             *
             * 被关注方：
             *
             * 关注状态   ---》 取消关注状态   -1
             */
            if (myself) {
                followCount--
            } else {
                fansCount--
            }
        } else if (((oldRelationType == FlashAppUserRelationType.FOLLOW_MUTUAL) && (newRelationType == FlashAppUserRelationType.FOLLOW_BACK))) {
            /**
             * 我的：
             *
             * 互相关注  ---》 被关注状态   -1
             *
             * 被关注方：
             *
             * 互相关注  ---》 被关注状态   -1
             */
            if (myself) {
                followCount--
            } else {
                fansCount--
            }
        }

        // Clamping keeps the counts from going negative when a count of zero meets a decrement:
        // fansCount 0 with YES to NO gives -1, then 0.
        followCount = max(0, followCount)
        fansCount = max(0, fansCount)

        logger.info(
            "updateCount, myself=" + myself + ", oldRelationType=" + oldRelationType + ", newRelationType=" + newRelationType
                    + ", oldFollowCount=" + oldFollowCount + ", newFollowCount=" + followCount + ", oldFansCount=" + oldFansCount + ", newFansCount=" + fansCount
        )
    }
}
