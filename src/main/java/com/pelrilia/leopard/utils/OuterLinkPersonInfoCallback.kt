/*
 * Handles the answer to a user base-info query made for an outside link. On a valid success it
 * copies the user's fields into a HomePageUserInfo and opens the home page in the held activity.
 * On an invalid response or an RPC error it logs the details and shows a failure toast in that
 * same activity. The activity passed to the constructor is the only state, and a patch's
 * constructor code may supply it instead. Each method checks patchRedirect first and skips its own
 * body when the proxy reports support.
 */
package com.pelrilia.leopard.utils

import android.support.v4.app.FragmentActivity
import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoQueryResultPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.homepage.FlashAppUserInfoDataCenter
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class OuterLinkPersonInfoCallback(activity: FragmentActivity) :
    FlashAppUserInfoDataCenter.UserBaseInfoCallback {
    private val activity: FragmentActivity

    init {
        var code: ConstructorCode? = null
        val redirect = patchRedirect
        if (redirect != null) {
            code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(activity))
        }
        if (code != null) {
            // A patch supplies the field value
            this.activity = code.getFieldValue(0) as FragmentActivity
            code.afterSuper(this)
        } else {
            this.activity = activity
        }
    }

    override fun onSuccess(result: UserBaseInfoQueryResultPB?) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(result, this, redirect, "2", UserBaseInfoQueryResultPB::class.java, Void.TYPE).isSupported) {
            return
        }
        OuterLinkRouterUtil.logger.info("personInfoFromOutside, queryUserBaseInfo success")
        val userBaseInfoVO = result?.userBaseInfoVO
        // A response counts as invalid when it is null, is not successful, has no VO, or has a
        // null or empty alipayUserId. For example, a successful result whose alipayUserId is ""
        // still shows the failure toast and never opens the home page.
        if (result == null || !result.success || userBaseInfoVO == null || userBaseInfoVO.alipayUserId == null || userBaseInfoVO.alipayUserId.isEmpty()) {
            OuterLinkRouterUtil.logger
                .error(
                    "personInfoFromOutside, result invalid, success=" + result?.success + ", userBaseInfoVO=" + userBaseInfoVO
                )
            OuterLinkRouterUtil.showToast(activity, false, "跳转失败，请稍后重试")
            return
        }
        // Null fields become empty strings, so HomePageUserInfo never receives nulls.
        // svipMemberFlag is true only when extInfo exists and its "staticMemberFlag" value is
        // exactly "Y".
        val homePageUserInfo = HomePageUserInfo().apply {
            nickName = userBaseInfoVO.nickName ?: ""
            mobile = userBaseInfoVO.mobile ?: ""
            avatar = userBaseInfoVO.avatar ?: ""
            userId = userBaseInfoVO.userId ?: ""
            alipayUserId = userBaseInfoVO.alipayUserId ?: ""
            gender = userBaseInfoVO.gender ?: ""
            svipMemberFlag =
                userBaseInfoVO.extInfo != null && "Y" == ExtInfoHelper.findValue(
                    userBaseInfoVO.extInfo,
                    "staticMemberFlag"
                )
        }
        FlashAppTurn2Helper.openHomePage(activity, homePageUserInfo)
    }

    override fun onError(error: RpcError) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(error, this, redirect, "1", RpcError::class.java, Void.TYPE).isSupported) {
            return
        }
        OuterLinkRouterUtil.logger.error(
            "personInfoFromOutside, queryUserBaseInfo failed, errorCode=" + error.errorCode
                    + ", errorMsg=" + error.errorMsg + ", data=" + error.data.toString()
        )
        // When data is not a UserBaseInfoQueryResultPB, both casts yield null, so resultCode falls
        // back to 0 and resultMsg to "".
        val resultCode = (error.data as? UserBaseInfoQueryResultPB)?.resultCode ?: 0
        val resultMsg = (error.data as? UserBaseInfoQueryResultPB)?.resultMsg ?: ""
        // The server's message is shown only for code 20212 with a non-empty text. Code 20212 with
        // an empty message, or any other code, shows the generic retry text.
        val toastText = if (resultCode == 20212 && resultMsg.isNotEmpty()) resultMsg else "跳转失败，请稍后重试"
        OuterLinkRouterUtil.showToast(activity, false, toastText)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
