/*
 * Defines the login-history contract a business provider implements, exported to Objective-C via
 * ObjCExport. Every operation takes a uid: the history list comes back as a single String, entries
 * are deleted either from the input-box hint list or from the account page, and a Boolean says
 * whether the trust-login view shows.
 */
package com.alipay.common.antuser.antuser_kmp.provider.loginhistory

import com.alipay.common.antuser.antuser_kmp.provider.api.BusinessProvider
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport

@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
@ObjCExport
interface LoginHistoryProvider : BusinessProvider {
    @MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
    @ObjCExport
    object BusinessEvent {
        /**
         * The value is spelled exactly like the name, so the constant and the event string compare
         * equal.
         */
        const val DeleteLoginHistorySuccess: String = "DeleteLoginHistorySuccess"
    }

    /**
     * 获取登录历史记录列表
     *
     * @return String
     */
    @ObjCExport
    fun getLoginHistoryList(uid: String): String

    /**
     * 在输入框弹出列表删除登录历史
     *
     * @param loginId
     * @param uid
     */
    @ObjCExport
    fun deleteAccountOnHintList(loginId: String, uid: String)

    /**
     * 在账号页删除登录历史
     *
     * @param confirmAccount
     * @param loginId
     * @param uid
     */
    @ObjCExport
    fun deleteAccountOnAccountPage(confirmAccount: String, loginId: String, uid: String)

    /**
     * 是否展示信任登录view
     *
     */
    @ObjCExport
    fun showTrustLoginView(uid: String): Boolean
}
