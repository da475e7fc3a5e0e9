/*
 * Serves the four Flash App targets by checking guest access, converting SchemeParams into
 * FlashAppParams and delegating to a FlashAppDispatcher. The guest check runs first, so a blocked
 * target never reaches conversion or the dispatcher. The dispatcher receives both the converted
 * params and the original SchemeParams.
 */
package com.pelrilia.leopard.router.handler

import android.support.v4.app.FragmentActivity
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.FlashAppDispatcher
import com.pelrilia.leopard.router.FlashAppParams
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 闪光应用 Handler，处理所有 flashApp 相关 target
 *
 * 处理 targets: myFlashApp, flashAppCenter, flashAppDetail, personal
 * 委托给 FlashAppDispatcher 进行路由分发。
 *
 * 流程：
 * 1. 登录检查（guest mode）
 * 2. FlashAppParams.fromSchemeParams — 将 SchemeParams 转为 FlashAppParams
 * 3. FlashAppDispatcher.dispatch — 路由分发
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppHandler : TargetHandler {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppHandler")
    /**
     * One dispatcher instance is created per handler and reused for every dispatch call.
     */
    private val dispatcher = FlashAppDispatcher()

    /** 本 Handler 处理的所有 flashApp target */
    private val targets = setOf(
        "myFlashApp",
        "flashAppCenter",
        "flashAppDetail",
        "personal"
    )

    /** 访客模式下允许访问的 target 列表 */
    private val guestAllowedTargets = setOf("flashAppDetail", "flashAppCenter")

    override fun getActions(): Set<String> = targets

    override fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        logger.info("handle, target=${params.target}, instanceId=${params.instanceId}")

        // 访客模式守卫：需要登录的 target 拦截在 handler 层
        val accountService = AccountManagerService
        // Guests may reach only flashAppDetail and flashAppCenter. For example, a guest opening
        // "personal" or "myFlashApp" gets the half-screen login and an Intercepted result. A
        // logged-in user passes this check for any target.
        if (accountService.isGuestMode && params.target !in guestAllowedTargets) {
            logger.info("handle: guest mode, target=${params.target} requires login")
            accountService.openHalfScreenLogin("flashApp", emptyMap())
            return DispatchResult.Intercepted(
                "Guest mode - login required for ${params.target}",
                "FlashAppHandler"
            )
        }

        // 转换为 FlashAppParams
        val flashParams = FlashAppParams.fromSchemeParams(params)
        // A null conversion stops here with Failure -1, so the dispatcher only ever receives
        // non-null params.
        if (flashParams == null) {
            logger.error("handle, FlashAppParams.fromSchemeParams returned null")
            return DispatchResult.Failure(-1, "Invalid flash app params")
        }
        logger.info("handle, flashParams.target=${flashParams.target}")

        // 委托给 FlashAppDispatcher 进行路由分发
        return dispatcher.dispatch(activity, flashParams, params)
    }
}
