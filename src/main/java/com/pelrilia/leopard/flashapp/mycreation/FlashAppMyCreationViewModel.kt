/*
 * Holds the display state for the creation page and swaps in a new immutable state object on each
 * event. The value is never mutated in place. bindRouteArgs builds a fresh state from the route
 * arguments, choosing a factory by whether a target flash app was passed. updateLoading,
 * updateError and updateTargetFlashApp each copy the current state, change only their own fields
 * and log the result. bindRouteArgs rebuilds everything, so loading or error flags set before it
 * are discarded.
 */
package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal class FlashAppMyCreationViewModel {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppMyCreationViewModel")
    /**
     * Default state used until bindRouteArgs runs. The setter is public, so callers can also
     * replace it directly.
     */
    var  pageState : FlashAppMyCreationPageState = FlashAppMyCreationPageState.create(
            sourceScene = "myCreation",
            isCreateMode = false,
            highlightArtifactId = ""
        )

    /**
     * 进入页面后根据跳转参数初始化结构化状态。
     */
    fun bindRouteArgs(routeArgs: FlashAppMyCreationRouteArgs) {
        // autoOpenEditor is only forwarded on the target branch, so it is dropped when the route
        // carries no flashAppInfo.
        pageState = if (routeArgs.flashAppInfo == null) {
            FlashAppMyCreationPageState.create(
                sourceScene = routeArgs.sourceScene,
                isCreateMode = routeArgs.isCreateMode,
                highlightArtifactId = routeArgs.highlightArtifactId
            )
        } else {
            FlashAppMyCreationPageState.createWithTarget(
                sourceScene = routeArgs.sourceScene,
                isCreateMode = routeArgs.isCreateMode,
                autoOpenEditor = routeArgs.autoOpenEditor,
                highlightArtifactId = routeArgs.highlightArtifactId,
                targetFlashAppInfo = routeArgs.flashAppInfo
            )
        }
        logger.info("bindRouteArgs, pageMode=${pageState.pageMode}, isCreateMode=${pageState.isCreateMode}, artifactId=${routeArgs.flashAppInfo?.artifactId}")
    }

    /**
     * 页面错误态仅负责表达当前展示状态，不影响已绑定的定向 flashApp 结构化数据。
     */
    fun updateError(error: Boolean) {
        // An error always ends loading, so the error view is never shown alongside a loading flag
        // left on.
        pageState = pageState.copy(
            isLoading = false,
            errorState = error
        )
        logger.info("updateError, error=${error}")
    }

    fun updateLoading(loading: Boolean) {
        pageState = pageState.copy(
            isLoading = loading
        )
        logger.info("updateLoading, loading=${loading}")
    }

    fun updateTargetFlashApp(flashAppInfo: FlashAppInfoVOPB?) {
        // A null app switches to ORDINARY and clears the target, while a non-null app switches to
        // TARGET. Both cases reset loading and error, so a successful reload hides an earlier
        // error.
        pageState = pageState.copy(
            pageMode = if (flashAppInfo == null) FlashAppMyCreationPageMode.ORDINARY else FlashAppMyCreationPageMode.TARGET,
            targetFlashAppInfo = flashAppInfo,
            isLoading = false,
            errorState = false
        )
        logger.info("updateTargetFlashApp, pageMode=${pageState.pageMode} artifactId=${flashAppInfo?.artifactId} instanceId=${flashAppInfo?.instanceId}")
    }
}
