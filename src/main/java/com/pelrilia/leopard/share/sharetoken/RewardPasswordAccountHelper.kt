/*
 * Decides the reward-password account state by combining two sources: the host AuthService login
 * flag, which is read through reflection, and the guest-mode flag from AccountManagerService.
 * isLoggedIn requires a login and no guest mode, and isGuestOrLoggedOut is its negation.
 * isAuthServiceLoggedIn is the shared primitive and also supplies the analytics "login" field.
 */
package com.pelrilia.leopard.share.sharetoken

import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal object RewardPasswordAccountHelper {
    private val log: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("RewardPasswordAccount")

    /**
     * 口令弹窗「用户已登录」口径：仅当 AuthService.isLogin（宿主 com.alipay.mobile.framework.service.ext.security.AuthService）为 true，
     * 且当前非 Guest 模式时记为 true。
     */
    fun isLoggedIn(): Boolean = isAuthServiceLoggedIn() && !AccountManagerService.isGuestMode()

    /**
     * Gives the same result as !isLoggedIn(), but checks guest mode first so that guests skip the
     * reflective lookup.
     */
    fun isGuestOrLoggedOut(): Boolean {
        if (AccountManagerService.isGuestMode()) {
            return true
        }
        return !isAuthServiceLoggedIn()
    }

    /**
     * 宿主 AuthService.isLogin，用于元数据 login 字段（账号登录态）。
     * 经反射调用；反射失败时以「非 Guest 模式」作为兜底。
     */
    fun isAuthServiceLoggedIn(): Boolean {
        return try {
            val service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface<Any>("com.alipay.mobile.framework.service.ext.security.AuthService")
            // A missing service or a non-Boolean return gives false, not the guest-mode fallback;
            // only a thrown exception, such as NoSuchMethodException, reaches the catch block.
            val method = service?.javaClass?.getMethod("isLogin")
            (method?.invoke(service) as? Boolean) ?: false
        } catch (e: Exception) {
            // The fallback treats any non-guest session as logged in, so a reflection failure
            // never reports false for a regular account.
            val fallbackLoggedIn = !AccountManagerService.isGuestMode()
            log.error("AuthService.isLogin reflection failed, fallback loggedIn=$fallbackLoggedIn", e)
            fallbackLoggedIn
        }
    }

}
