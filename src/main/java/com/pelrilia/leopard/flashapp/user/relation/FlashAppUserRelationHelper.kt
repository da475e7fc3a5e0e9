/*
 * Changes a user's follow relation and answers whether relation lists and info should use a cache.
 * changeUserRelationType works out the next relation type and wraps the change steps in one action
 * object. If the user is currently followed (FOLLOW_YES or FOLLOW_MUTUAL), the action runs only
 * after confirmation in a dialog shown on a live Activity; otherwise it runs at once. The change
 * steps call preCallback and show a success toast before handing the request to the data center.
 * That request's result is logged by a and forwarded to rpcCallback.
 */
package com.pelrilia.leopard.flashApp.user.relation

import android.app.Activity
import android.content.Context
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.relation.RelationHelperQuery
import com.pelrilia.leopard.relation.RelationHelperSupplier
import com.pelrilia.leopard.relation.RelationTypeFunction
import com.pelrilia.leopard.flashApp.user.relation.data.FlashAppUserRelationDataCenter
import com.pelrilia.leopard.flashApp.user.relation.dialog.FollowCancelDialog
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.infra.config.LeopardConfigService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ToastUtils

/**
 * 闪应用用户关系辅助工具
 */
object FlashAppUserRelationHelper {

    // 通用log
    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("FlashAppUserRelationDataCenter")

    /**
     * 改变用户关系类型
     *
     * 已关注时需在有效的Activity中弹框确认取消关注
     */
    fun changeUserRelationType(
        context: Context?,
        alipayUserId: String,
        curRelationType: FlashAppUserRelationType,
        preCallback: (String, FlashAppUserRelationType, FlashAppUserRelationType) -> Unit,
        rpcCallback: (String, FlashAppUserRelationType, FlashAppUserRelationType, Boolean) -> Unit
    ) {
        // The next type is computed once here, so preCallback, the toast and the request all see
        // the same pair of current and next types.
        val nextRelationType =
            FlashAppUserRelationType.getNextRelationType(curRelationType)
        logger.info(
            "changeUserRelationType, " +
                "alipayUserId=$alipayUserId, " +
                "curRelationType=$curRelationType, " +
                "nextRelationType=$nextRelationType"
        )

        // Kept as a function object (relation/RelationHelperQuery -> b) so the same steps run either
        // directly or from the dialog's confirm button.
        val action = RelationHelperQuery(preCallback, alipayUserId, curRelationType, nextRelationType, context, rpcCallback)

        // Only an existing follow needs confirmation; for example, a FOLLOW_NO or FOLLOW_BACK user
        // takes this branch and the change starts immediately.
        if (curRelationType != FlashAppUserRelationType.FOLLOW_YES &&
            curRelationType != FlashAppUserRelationType.FOLLOW_MUTUAL
        ) {
            action.invoke()
            return
        }
        // A dialog needs a live Activity window, so a finishing or destroyed Activity, or a
        // non-Activity context, cannot host the confirmation.
        if (context is Activity && (!context.isFinishing && !context.isDestroyed)) {
            @Suppress("UNCHECKED_CAST")
            FollowCancelDialog.show(context, RelationHelperSupplier(action) as () -> Unit)
            return
        }
        // On this path nothing is sent and neither callback fires, so callers get no signal beyond
        // this log.
        logger.error("changeUserRelationType, context is invalid")
    }

    /**
     * The change itself (the body of relation/RelationHelperQuery): preCallback and the toast fire
     * before the request, with success fixed to true, so the UI changes before the server answers.
     */
    @JvmStatic
    fun b(
        preCallback: Function3<String, FlashAppUserRelationType, FlashAppUserRelationType, Unit>, alipayUserId: String,
        curRelationType: FlashAppUserRelationType, nextRelationType: FlashAppUserRelationType, context: Context?,
        rpcCallback: Function4<String, FlashAppUserRelationType, FlashAppUserRelationType, Boolean, Unit>
    ): Any {
        // 先回调preCallback，并展示toast
        preCallback.invoke(alipayUserId, curRelationType, nextRelationType)
        // The toast is passed curRelationType as the old type with success fixed to true, so
        // unfollowing a FOLLOW_YES user shows unfollowedText even if the request later fails.
        showChangeUserRelationTypeToast(context, curRelationType, nextRelationType, true)

        // 提交请求
        @Suppress("UNCHECKED_CAST")
        FlashAppUserRelationDataCenter.changeUserRelationType(
            alipayUserId,
            curRelationType,
            RelationTypeFunction(rpcCallback, alipayUserId) as (FlashAppUserRelationType, FlashAppUserRelationType, Boolean) -> Unit
        )
        // Returning Unit typed as Any lets this body be called through the generic function
        // wrappers in the same way as a and c.
        return Unit
    }

    /** The request's answer (relation/RelationTypeFunction); the types passed on are the ones the data center reports. */
    @JvmStatic
    fun a(
        rpcCallback: Function4<String, FlashAppUserRelationType, FlashAppUserRelationType, Boolean, Unit>, alipayUserId: String,
        oldRelationType: FlashAppUserRelationType, newRelationType: FlashAppUserRelationType, success: Boolean
    ): Any {
        logger.info(
            "changeUserRelationType, success=$success, oldRelationType=$oldRelationType, newRelationType=$newRelationType"
        )
        // The old and new types forwarded here come from the data center's answer, not from the
        // pair b computed, so callers should trust these values.
        rpcCallback.invoke(alipayUserId, oldRelationType, newRelationType, success)
        return Unit
    }

    /** The unfollow dialog's confirm (relation/RelationHelperSupplier) runs the change. */
    @JvmStatic
    fun c(action: Function0<Any?>): Any? = action.invoke()

    /**
     * 粉丝列表看是否使用缓存
     */
    fun isFansListUseCache(
        exposeChangeCallback: LeopardConfigService.OnConfigChangeListener? = null
    ): Boolean {
        // Passes true as the fallback argument, so caching is treated as on unless the config says
        // otherwise; the listener parameter is not passed to the config service.
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_FLASHAPP_FANS_LIST_USECACHE", true)
        logger.info("isFansListUseCache, config=$enable")
        return enable
    }

    /**
     * 关注列表看是否使用缓存
     */
    fun isFollowListUseCache(
        exposeChangeCallback: LeopardConfigService.OnConfigChangeListener? = null
    ): Boolean {
        // Same pattern as the fans-list check, but reads a separate key, so the two lists can be
        // switched independently.
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_FLASHAPP_FOLLOW_LIST_USECACHE", true)
        logger.info("isFollowListUseCache, config=$enable")
        return enable
    }

    /**
     * 关系信息查询看是否使用缓存
     */
    fun isUserRelationInfoUseCache(
        exposeChangeCallback: LeopardConfigService.OnConfigChangeListener? = null
    ): Boolean {
        // Reads a third independent key for single relation-info lookups.
        val enable = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_FLASHAPP_USER_RELATION_INFO_USECACHE", true)
        logger.info("isUserRelationInfoUseCache, config=$enable")
        return enable
    }

    /**
     * 展示toast
     */
    private fun showChangeUserRelationTypeToast(
        context: Context?,
        oldRelationType: FlashAppUserRelationType,
        newRelationType: FlashAppUserRelationType,
        success: Boolean
    ) {
        if (context == null) {
            logger.error("showChangeUserRelationTypeToast, context is null")
            return
        }
        // Only an Activity is checked for liveness; an application or other non-Activity context
        // is allowed through to show the toast.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            logger.error("showChangeUserRelationTypeToast, context is Activity and invalid")
            return
        }
        logger.info(
            "showChangeUserRelationTypeToast, " +
                "success=$success, oldRelationType=$oldRelationType, newRelationType=$newRelationType"
        )

        // The text depends on the old type: an old FOLLOW_MUTUAL with success true gives
        // unfollowedText, and an old FOLLOW_BACK with success false gives followFailedText.
        val content = when (oldRelationType) {
            FlashAppUserRelationType.FOLLOW_YES,
            FlashAppUserRelationType.FOLLOW_MUTUAL -> UserRelationConstants.instance
                .run {
                    if (success) {
                        unfollowedText
                    } else {
                        unfollowFailedText
                    }
                }

            // Any other type falls to the empty-string branch, and the empty check below stops the
            // toast.
            FlashAppUserRelationType.FOLLOW_NO,
            FlashAppUserRelationType.FOLLOW_BACK -> UserRelationConstants.instance
                .run {
                    if (success) {
                        followedText
                    } else {
                        followFailedText
                    }
                }

            else -> {
                ""
            }
        }
        // An empty string is also returned when a configured text in UserRelationConstants is
        // empty, and in that case no toast is shown.
        if (content.isEmpty()) {
            logger.error("showChangeUserRelationTypeToast, content is empty")
            return
        }

        logger.info("showChangeUserRelationTypeToast, success=$success, content=$content")

        // The icon follows the success flag only; the relation types affect only the text.
        val rid = if (success) {
            R.drawable.icon_green_select
        } else {
            R.drawable.icon_red_fail
        }

        ToastUtils.showCustomToast(context, content, rid, 0)
    }
}
