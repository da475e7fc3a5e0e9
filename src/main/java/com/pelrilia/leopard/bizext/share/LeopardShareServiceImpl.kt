/*
 * Bridges the public share API to the internal share panels and the screenshot image generator.
 * Screenshot panel requests are copied field by field into a builder. General share requests are
 * passed by position to a panel factory, and the created panel is wrapped in a handle the caller
 * keeps. Result callbacks are wrapped so that internal results are mapped to the API result type
 * before they reach the caller. The showing-state queries go to class-level checks on each panel
 * type.
 */
package com.pelrilia.leopard.bizext.share

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.support.v4.app.FragmentActivity

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bizext.api.share.LeopardScreenShotShareRequest
import com.pelrilia.leopard.bizext.api.share.LeopardScreenShotShareScene
import com.pelrilia.leopard.bizext.api.share.LeopardSharePanelHandle
import com.pelrilia.leopard.bizext.api.share.LeopardSharePanelRequest
import com.pelrilia.leopard.bizext.api.share.LeopardShareResult
import com.pelrilia.leopard.bizext.api.share.LeopardShareService
import com.pelrilia.leopard.bizext.share.panel.ScreenShotSharePanelImpl
import com.pelrilia.leopard.bizext.share.panel.SharePanelImpl
import com.pelrilia.leopard.bizext.share.qq.QQShareSDKHelperImpl

/**
 * 功能描述: 分享模块 Service 实现，桥接 Leopard Bizext 内部 helper。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class LeopardShareServiceImpl : LeopardShareService {

    /**
     * This is an exhaustive when expression over the API enum, so adding a scene there without a
     * branch here stops compilation.
     */
    fun toPanelScene(scene: LeopardScreenShotShareScene): ScreenShotSharePanelImpl.ShareScene {
        return when (scene) {
            LeopardScreenShotShareScene.SCREENSHOT_FLASH_APP -> ScreenShotSharePanelImpl.ShareScene.SCREENSHOT_FLASH_APP
            LeopardScreenShotShareScene.SCREENSHOT_POST -> ScreenShotSharePanelImpl.ShareScene.SCREENSHOT_POST
            LeopardScreenShotShareScene.JSAPI_FLASH_GAME -> ScreenShotSharePanelImpl.ShareScene.JSAPI_FLASH_GAME
        }
    }

    /**
     * This overload serves the screenshot panel. Each of its three outcomes maps one-to-one onto
     * the API result.
     */
    fun toApiResult(shareResult: ScreenShotSharePanelImpl.ShareResult): LeopardShareResult {
        return when (shareResult) {
            ScreenShotSharePanelImpl.ShareResult.SUCCESS -> LeopardShareResult.SUCCESS
            ScreenShotSharePanelImpl.ShareResult.FAIL -> LeopardShareResult.FAIL
            ScreenShotSharePanelImpl.ShareResult.CANCEL -> LeopardShareResult.CANCEL
        }
    }

    /**
     * This is the matching overload for the general share panel's own result enum. It has the same
     * three one-to-one mappings.
     */
    fun toApiResult(shareResult: SharePanelImpl.ShareResult): LeopardShareResult {
        return when (shareResult) {
            SharePanelImpl.ShareResult.SUCCESS -> LeopardShareResult.SUCCESS
            SharePanelImpl.ShareResult.FAIL -> LeopardShareResult.FAIL
            SharePanelImpl.ShareResult.CANCEL -> LeopardShareResult.CANCEL
        }
    }

    override fun ensureQQShareInitialized(context: Context) {
        QQShareSDKHelperImpl.ensureInitialized(context)
    }

    override fun generateScreenShotShareImage(
        activity: Activity,
        screenshotBitmap: Bitmap,
        shareUrl: String?,
        isFlashApp: Boolean,
        callback: (Bitmap?) -> Unit
    ): Boolean {
        // A null shareUrl becomes an empty string. True is returned at once, and the image is
        // delivered later through the callback, which may receive null.
        ScreenShotShareImageGeneratorImpl.generate(activity, screenshotBitmap, shareUrl.orEmpty(), isFlashApp, callback = callback)
        return true
    }

    override fun showScreenShotSharePanel(activity: FragmentActivity, request: LeopardScreenShotShareRequest): Boolean {
        val builder = ScreenShotSharePanelImpl.Builder()
            .setScreenshot(request.screenshot)
            .setScreenshotUri(request.screenshotUri)
            .setFlashApp(request.isFlashApp)
            .setFlashAppMap(request.appMap)
        // Flash app info is set only when it is present, so a null leaves the builder's own value
        // untouched.
        request.flashAppInfo?.let { builder.setFlashAppInfo(it) }
        builder.setDisablePlatforms(request.disablePlatforms)
        builder.setShareScene(toPanelScene(request.scene))
        // With no caller callback, null is passed on. Otherwise the wrapper converts the panel
        // result through toApiResult and forwards channel and failMsg unchanged.
        builder.setOnResult(request.onResult?.let { onResult ->
            { shareResult, channel, failMsg ->
                onResult(toApiResult(shareResult), channel, failMsg)
            }
        })
        // show runs only after every field has been set. The method returns true without checking
        // whether the panel appeared.
        builder.show(activity)
        return true
    }

    override fun showSharePanel(activity: FragmentActivity, request: LeopardSharePanelRequest): LeopardSharePanelHandle {
        // The arguments are positional, so their order must match the factory's parameter list.
        // The callback is wrapped the same way as for the screenshot panel.
        val panel = SharePanelImpl.createSharePanel(
            activity,
            request.flashAppInfo,
            request.appMap,
            request.metadata,
            request.original,
            request.shareFrom,
            request.format,
            request.onResult?.let { onResult ->
                { shareResult, channel, failMsg ->
                    onResult(toApiResult(shareResult), channel, failMsg)
                }
            }
        )
        return SharePanelHandleImpl(panel)
    }

    override fun isSharePanelShowing(): Boolean = SharePanelImpl.isPanelShowing()

    override fun isScreenShotSharePanelShowing(): Boolean = ScreenShotSharePanelImpl.isPanelShowing()

    /**
     * The handle holds the created panel and sends each call straight to it.
     */
    class SharePanelHandleImpl(
        private var panel: SharePanelImpl
    ) : LeopardSharePanelHandle {

        override fun dismiss() {
            panel.dismissAllowingStateLoss()
        }

        override fun refreshTheme(newConfig: Configuration) {
            panel.refreshThemeWithConfig(newConfig)
        }

        // A fresh request is rebuilt from the panel's current fields, in the same order
        // showSharePanel passes them. No result callback is supplied to the constructor.
        override fun snapshot(): LeopardSharePanelRequest {
            return LeopardSharePanelRequest(
                panel.flashAppInfo,
                panel.flashAppMap,
                panel.metaData,
                panel.shareOriginal,
                panel.shareFrom,
                panel.format
            )
        }
    }
}
