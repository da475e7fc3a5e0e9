/*
 * Reports whether pending work exists, either attribution of two types or a reward query or scheme
 * that should take precedence over attribution. The checks query AttributionService,
 * RewardPasswordQueryDispatcher and LeopardGuestUtil. Each check catches any Throwable, logs it
 * and returns false, so a failing dependency makes the guard report nothing pending instead of
 * throwing.
 */
package com.pelrilia.leopard.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.attribution.AttributionService
import com.pelrilia.leopard.middleware.api.attribution.AttributionType
import com.pelrilia.leopard.share.sharetoken.RewardPasswordQueryDispatcher
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object AttributionGuard {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("AttributionGuard")

    /**
     * The check short-circuits, so the scheme is checked only when no reward query is pending.
     * Attribution state itself is not consulted here.
     */
    fun hasHigherPriorityThanAttribution(): Boolean =
        hasPendingRewardQuery() || hasPendingScheme()

    /**
     * Only LOGIN_GUIDE and ANT_FOREST are checked, and ANT_FOREST is queried only when LOGIN_GUIDE
     * is absent.
     */
    fun hasPendingAttribution(): Boolean {
        return try {
            val attributionService = AttributionService.getInstance()
            attributionService.isAttributionExists(AttributionType.LOGIN_GUIDE)
                    || attributionService.isAttributionExists(AttributionType.ANT_FOREST)
        } catch (e: Throwable) {
            logger.error("hasPendingAttribution failed, assume false", e)
            false
        }
    }

    fun hasPendingRewardQuery(): Boolean {
        return try {
            RewardPasswordQueryDispatcher.hasPendingQuery()
        } catch (e: Throwable) {
            logger.error("hasPendingRewardQuery failed, assume false", e)
            false
        }
    }

    fun hasPendingScheme(): Boolean {
        return try {
            // Either a stored scheme intent or the schemeLoginPending flag counts as pending.
            LeopardGuestUtil.pendingSchemeIntent != null || LeopardGuestUtil.schemeLoginPending
        } catch (e: Throwable) {
            logger.error("hasPendingScheme failed, assume false", e)
            false
        }
    }
}
