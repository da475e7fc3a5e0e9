/*
 * Opens a user's Flash App home page from an external deep link identified by an identity token.
 * dispatch checks that the token is present, then calls
 * FlashAppUserInfoDataCenter.queryUserBaseInfo with an anonymous callback. On a usable result, the
 * callback maps the returned VO into a HomePageUserInfo and hands it to FlashAppTurn2Helper
 * together with the homePageFrom value. Invalid results and RPC errors end in a toast through
 * showToast. Success is returned as soon as the query call returns, so it reports only that the
 * query was started, not how it ended.
 */
package com.pelrilia.leopard.router.handler

import android.support.v4.app.FragmentActivity
import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.homepage.FlashAppUserInfoDataCenter
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.ToastUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppEnterHomePageHandler : TargetHandler {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppEnterHomePageHandler")
    private val targets = setOf("personInfoFromOutside")

    override fun getActions(): Set<String> = targets

    override fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        logger.info("personInfoFromOutside: begin handle")
        return try {
            val bundle = params.extras
            val token = bundle.getString("identityToken").orEmpty()
            val from = bundle.getString("homePageFrom").orEmpty()
            // the token itself is a credential, only its length is logged
            logger.info("personInfoFromOutside, homePageFrom=$from, identityToken.length=${token.length}")

            // An empty or absent token fails at once, before any query is made and without a
            // toast.
            if (token.isEmpty()) {
                logger.error("personInfoFromOutside, identityToken is empty")
                return DispatchResult.Failure(-1, "identityToken is empty")
            }

            FlashAppUserInfoDataCenter.queryUserBaseInfo(
                activity,
                "deep_link",
                token,
                true,
                object : FlashAppUserInfoDataCenter.UserBaseInfoCallback {
                    override fun onSuccess(result: UserBaseInfoQueryResultPB?) {
                        logger.info("personInfoFromOutside, queryUserBaseInfo success")
                        val vo = result?.userBaseInfoVO
                        // A result is usable only if it exists, reports success, carries a VO, and
                        // that VO has a non-empty alipayUserId. Failing any of these shows the
                        // generic failure toast and skips navigation.
                        if (result == null || !result.success || vo == null || vo.alipayUserId.isNullOrEmpty()) {
                            logger.error(
                                "personInfoFromOutside, result invalid, " +
                                    "success=${result?.success}, userBaseInfoVO=$vo"
                            )
                            showToast(activity, false, "跳转失败，请稍后重试")
                            return
                        }
                        // Null VO fields are copied as empty strings, so HomePageUserInfo receives
                        // no null text values.
                        val homePageUserInfo = HomePageUserInfo().apply {
                            nickName = vo.nickName ?: ""
                            mobile = vo.mobile ?: ""
                            avatar = vo.avatar ?: ""
                            userId = vo.userId ?: ""
                            alipayUserId = vo.alipayUserId ?: ""
                            gender = vo.gender ?: ""
                            // True only when extInfo exists and its staticMemberFlag value is
                            // exactly "Y". A null extInfo gives null, which does not equal "Y", so
                            // the flag is false.
                            svipMemberFlag = vo.extInfo?.let {
                                ExtInfoHelper.findValue(it, "staticMemberFlag")
                            } == "Y"
                        }
                        FlashAppTurn2Helper.turnToFlashAppHomePage(
                            activity,
                            homePageUserInfo,
                            from
                        )
                    }

                    override fun onError(error: RpcError) {
                        logger.error(
                            "personInfoFromOutside, queryUserBaseInfo failed, " +
                                "errorCode=${error.errorCode}, " +
                                "errorMsg=${error.errorMsg}, " +
                                "data=${error.data}"
                        )
                        // The error payload is read as the same result type, so the server's own
                        // result code and message can be shown to the user.
                        val data = error.data as UserBaseInfoQueryResultPB?
                        val resultCode = data?.resultCode ?: 0
                        val resultMsg = data?.resultMsg.orEmpty()
                        // Server text is shown only for result code 20212 with a non-empty
                        // message. For example, code 20212 with an empty message, or no payload at
                        // all (code 0), falls back to the generic failure text.
                        val msg = if (resultCode == 20212 && resultMsg.isNotEmpty()) {
                            resultMsg
                        } else {
                            "跳转失败，请稍后重试"
                        }
                        showToast(activity, false, msg)
                    }
                }
            )

            DispatchResult.Success()
        } catch (e: Exception) {
            DispatchResult.Failure(-1, "Failed to handle personInfoFromOutside", e)
        }
    }

    fun showToast(
        activity: FragmentActivity,
        success: Boolean,
        content: String,
        leftIcon: Int = 0
    ) {
        // Skips the toast when the activity is finishing or destroyed, since the query callback
        // holds the activity and may run after it is gone.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        ToastUtils.showCustomToast(activity, content, leftIcon, 0)
    }
}
