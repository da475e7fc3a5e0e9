/*
 * Handles the "relations" scheme action by building a HomePageUserInfo from the userId parameter
 * and passing it with tabId to FlashAppTurn2Helper, which opens the user relation page. Errors are
 * logged and returned as a Failure with code -1.
 */
package com.pelrilia.leopard.router.handler

import android.support.v4.app.FragmentActivity

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * relations 参数说明：
 * {
 *      url: 'relations',
 *      tabId: "..." //要打开的 tab，默认为空
 *      userId: "..." //用户 id，默认为空
 * }
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FlashAppUserRelationPageHandler: TargetHandler {
    private val logger = ServiceLoader.findGlobalService<Logger>()
        .tag("FlashAppUserRelationPageHandler")

    private val handledKeys = setOf("relations")

    override fun getActions(): Set<String> = handledKeys

    override fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        // Both parameters fall back to empty strings, so a missing userId still reaches the helper
        // as an empty id.
        val tabId = params.getParamOrDefault("tabId", "")
        val userId = params.getParamOrDefault("userId", "")
        logger.info("handle, tabId=$tabId, userId=$userId")
        try {
            val userInfo = HomePageUserInfo().apply {
                this.alipayUserId = userId
            }
            FlashAppTurn2Helper.turnToUserRelationPage(userInfo, tabId)
            return DispatchResult.Success()
        } catch (e: Exception) {
            // Parameters are read before the try block, so only errors from building the user info
            // or opening the page are caught here.
            logger.error("handle, error=$e")
            return DispatchResult.Failure(
                errorCode = -1,
                errorMessage = "Failed to open user relation page",
                throwable = e
            )
        }
    }
}
