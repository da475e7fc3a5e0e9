/*
 * Converts follow-service RPC results into the app's relation models: pages of fans or followed
 * users, follower and following counts, and the follow state toward one user. The two page
 * builders walk the entity list and pass each non-null entity to toEntityUserInfo and
 * toEntityRelationTypeInfo, so all three models share one mapping of user fields and follow state.
 * The class holds no state of its own, and the companion supplies a shared instance and the
 * logger.
 */
package com.pelrilia.leopard.flashApp.user.relation.data

import com.alipay.cognicore.biz.service.rpc.follow.model.FollowEntityVOPB
import com.alipay.cognicore.biz.service.rpc.follow.result.FollowInfoQueryResultPB
import com.alipay.cognicore.biz.service.rpc.follow.result.FollowQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.flashApp.user.relation.model.FansListItem
import com.pelrilia.leopard.flashApp.user.relation.model.FansListPage
import com.pelrilia.leopard.flashApp.user.relation.model.FollowListItem
import com.pelrilia.leopard.flashApp.user.relation.model.FollowListPage
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationCountInfo
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationTypeInfo
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationUserInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class UserRelationDataConvert {

    fun toFansListPage(resultPB: FollowQueryResultPB): FansListPage {
        val list = FansListPage()
        // A missing hasMore flag becomes false, so the caller treats the page as the last one.
        list.hasMore = resultPB.hasMore ?: false
        // A null or empty entity list still returns a page with no items, and only a warning is
        // logged.
        if (!resultPB.entityList.isNullOrEmpty()) {
            resultPB.entityList.forEach {
                // Null entries are skipped, so the page can hold fewer items than entityList.
                if (it != null) {
                    list.infoItemList.add(FansListItem().apply {
                        userInfo = toEntityUserInfo(it)
                        relationTypeInfo = toEntityRelationTypeInfo(it)
                        // createTime is read from the same followTime field that
                        // toEntityRelationTypeInfo copies into the relation's followTime.
                        createTime = it.followTime
                    })
                }
            }
        } else {
            logger.warn("convert2FansListPage resultPB.entityList is empty")
        }
        return list
    }

    /**
     * Built the same way as toFansListPage, except that the items are FollowListItem.
     */
    fun toFollowListPage(resultPB: FollowQueryResultPB): FollowListPage {
        val list = FollowListPage()
        list.hasMore = resultPB.hasMore ?: false
        if (!resultPB.entityList.isNullOrEmpty()) {
            resultPB.entityList.forEach {
                if (it != null) {
                    list.infoItemList.add(FollowListItem().apply {
                        userInfo = toEntityUserInfo(it)
                        relationTypeInfo = toEntityRelationTypeInfo(it)
                        createTime = it.followTime
                    })
                }
            }
        } else {
            logger.warn("convert2FollowListPage resultPB.entityList is empty")
        }
        return list
    }

    fun toCountInfo(resultPB: FollowInfoQueryResultPB): UserRelationCountInfo {
        return UserRelationCountInfo().apply {
            // A null count becomes 0, and toInt keeps only the low 32 bits of the Long.
            followCount = (resultPB.followCount ?: 0L).toInt()
            fansCount = (resultPB.fansCount ?: 0L).toInt()
        }
    }

    fun toEntityUserInfo(entityVOPB: FollowEntityVOPB): UserRelationUserInfo {
        return UserRelationUserInfo().apply {
            // Null strings become "", so none of these user fields are left null.
            alipayUserId = entityVOPB.entityId ?: ""
            nickName = entityVOPB.entityName ?: ""
            avatar = entityVOPB.entityAvatar ?: ""
            desc = entityVOPB.entityDesc ?: ""
            status = entityVOPB.entityStatus ?: ""
            // Each extra entry is copied into the target's own extInfo list, and a null key or
            // value becomes "".
            if (!entityVOPB.extInfo?.entries.isNullOrEmpty()) {
                entityVOPB.extInfo.entries.forEach {
                    extInfo.entries.add(MapStringEntity(it.key ?: "", it.value ?: ""))
                }
            }
        }
    }

    fun toEntityRelationTypeInfo(entityVOPB: FollowEntityVOPB): UserRelationTypeInfo {
        return UserRelationTypeInfo().apply {
            // Only "FOLLOWED" or "MUTUAL" give "Y", and any other status, null included, gives
            // "N". For example, "MUTUAL" sets follow to "Y" but still leaves reverseFollow as "N".
            follow = if (entityVOPB.relationStatus == "FOLLOWED" || entityVOPB.relationStatus == "MUTUAL") {
                "Y"
            } else {
                "N"
            }
            // A null followTime becomes 0.
            followTime = entityVOPB.followTime ?: 0
            // The reverse direction is always set to "N" and 0, whatever relationStatus says.
            reverseFollow = "N"
            reverseFollowTime = 0
        }
    }

    /**
     * This applies the same status rule as toEntityRelationTypeInfo to a single query result, but
     * followTime is always 0 here.
     */
    fun toQueryRelationTypeInfo(resultPB: FollowInfoQueryResultPB): UserRelationTypeInfo {
        return UserRelationTypeInfo().apply {
            follow = if (resultPB.relationStatus == "FOLLOWED" || resultPB.relationStatus == "MUTUAL") {
                "Y"
            } else {
                "N"
            }
            followTime = 0
            reverseFollow = "N"
            reverseFollowTime = 0
        }
    }

    companion object {
        /**
         * The class keeps no fields, so this shared instance behaves the same as any new one.
         */
        val instance = UserRelationDataConvert()
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("UserRelationDataConvert")
    }
}
