/*
 * Builds strings for logging the reward-password flow. One summarizes account state as three
 * nullable flags, and the other describes text only by its length and hash, so clipboard content
 * is not printed.
 */
package com.pelrilia.leopard.share.sharetoken

import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.account.AccountManagerService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal object RewardPasswordDebugLog {

    /**
     * 账号状态摘要；各项读取失败时记为 null。
     */
    fun describeAccountState(): String {
        // Repeats the reflective isLogin lookup from RewardPasswordAccountHelper without its
        // fallback, so a missing service or a failure prints null and stays distinct from false.
        val isLogin: Boolean? = try {
            val service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface<Any>("com.alipay.mobile.framework.service.ext.security.AuthService")
            val method = service?.javaClass?.getMethod("isLogin")
            method?.invoke(service) as? Boolean
        } catch (e: Exception) {
            null
        }
        val isGuest: Boolean? = try {
            AccountManagerService.isGuestMode()
        } catch (e: Exception) {
            null
        }
        val userIdEmpty: Boolean? = try {
            AccountManagerService.getUserId().isNullOrEmpty()
        } catch (e: Exception) {
            null
        }
        // For example, the output is "isLogin=true,isGuest=false,userIdEmpty=null" when reading
        // the user id throws.
        return "isLogin=$isLogin,isGuest=$isGuest,userIdEmpty=$userIdEmpty"
    }

    /**
     * 只输出文本的长度与 hashCode，不输出原文。
     */
    fun describeText(text: String?): String {
        // Null and empty text produce the same output, so the log cannot tell them apart.
        if (text.isNullOrEmpty()) {
            return "len=0,hash=0"
        }
        return "len=${text.length},hash=${text.hashCode()}"
    }
}
