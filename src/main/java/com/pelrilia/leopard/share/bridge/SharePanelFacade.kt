/*
 * Connects the app to a share service that is reached only through BizextShareReflection, and
 * keeps the service's panel object opaque inside SharePanelHandle. showSharePanel looks up the
 * service and builds a request, converting FlashMetadata with toBizextMetadata. It then stores the
 * returned panel as currentHandle, which findShowingSharePanel, refreshTheme and dismiss later act
 * on. snapshot and toLocalState read a panel back into a SharePanelState, and the second
 * showSharePanel overload can show a new panel from that state. Apart from the conversion helpers,
 * the reflective calls run inside runCatching, so failures become null, false or a silent no-op.
 */
package com.pelrilia.leopard.share.bridge

import android.content.res.Configuration
import android.support.v4.app.FragmentActivity
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import java.lang.reflect.InvocationTargetException

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
                ExportJarName = "api", Level = "product", Product = "默认业务")
object SharePanelFacade {

    // Wraps the panel object returned by the share service, reached via reflection.
    class SharePanelHandle(
        val delegate: Any
    )

    /**
     * Plain Kotlin copy of a panel's inputs, filled by toLocalState, so a panel can be shown again
     * without keeping the reflective object.
     */
    data class SharePanelState(
        val flashAppInfo: FlashAppInfoVOPB?,
        val flashAppMap: Map<String, String>?,
        val metaData: FlashMetadata?,
        val shareOriginal: LeopardShareOriginal?,
        val shareFrom: LeopardShareFrom?,
        val format: LeopardShareFormat?
    )

    /**
     * Holds the handle from the last successful showSharePanel until dismiss is called with that
     * same handle.
     */
    private var currentHandle: SharePanelHandle? = null

    fun dismiss(panel: SharePanelHandle) {
        runCatching {
            BizextShareReflection.dismissHandle(panel.delegate)
        }
        // The identity check means dismissing an older handle does not clear the record of a newer
        // panel.
        if (currentHandle === panel) {
            currentHandle = null
        }
    }

    fun findShareServiceSafely(): Any? =
        LeopardShareServiceFinder.getService()

    /**
     * The activity is not consulted; the result is whatever currentHandle holds, which may be
     * null.
     */
    fun findShowingSharePanel(activity: FragmentActivity): SharePanelHandle? {
        return currentHandle
    }

    fun isSharePanelShowing(): Boolean =
        runCatching {
            // runCatching is inline, so this return exits isSharePanelShowing with false when no
            // service is found; any thrown error also yields false.
            BizextShareReflection.isSharePanelShowing(findShareServiceSafely() ?: return false)
        }.getOrDefault(false)

    fun refreshTheme(activity: FragmentActivity, newConfig: Configuration) {
        // With no recorded panel there is nothing to re-theme; failures inside the reflective call
        // are ignored.
        val handle = findShowingSharePanel(activity) ?: return
        runCatching {
            BizextShareReflection.refreshTheme(handle.delegate, newConfig)
        }
    }

    fun showSharePanel(
        activity: FragmentActivity,
        flashAppInfo: FlashAppInfoVOPB? = null,
        appMap: Map<String, String>? = null,
        metaData: FlashMetadata? = null,
        shareOriginal: LeopardShareOriginal? = null,
        shareFrom: LeopardShareFrom? = null,
        format: LeopardShareFormat? = null,
        onResult: ((LeopardShareResult, String, String) -> Unit)? = null
    ): SharePanelHandle? {
        // Returns null without touching currentHandle when the service is missing.
        val shareService = findShareServiceSafely() ?: return null
        // Any exception from building the request, including one from toBizextMetadata, or a null
        // panel makes this return null and leaves the previous currentHandle in place.
        val handle = runCatching {
            val request = BizextShareReflection.createPanelRequest(
                BizextShareReflection.PanelRequestArgs(
                    flashAppInfo = flashAppInfo,
                    appMap = appMap,
                    metadata = metaData?.let(::toBizextMetadata),
                    original = shareOriginal,
                    shareFrom = shareFrom,
                    format = format,
                    onResult = onResult
                )
            )
            BizextShareReflection.showSharePanel<Any>(shareService, activity, request)
        }.getOrNull() ?: return null
        // The new handle replaces the old one here, and this happens only after a panel object was
        // actually obtained.
        currentHandle = SharePanelHandle(handle)
        return currentHandle
    }

    fun snapshot(panel: SharePanelHandle): SharePanelState? {
        // Only takeSnapshot is guarded; an exception thrown by toLocalState reaches the caller.
        val snapshot = runCatching {
            BizextShareReflection.takeSnapshot(panel.delegate)
        }.getOrNull() ?: return null
        return toLocalState(snapshot)
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        InvocationTargetException::class
    )
    fun toBizextMetadata(metadata: FlashMetadata): Any =
        BizextShareReflection.createShareMetadata(
            spmInfo = metadata.spmInfo,
            source = metadata.source,
            scene = metadata.scene,
            originScene = metadata.originScene
        )

    fun toLocalMetadata(snapshot: Any): FlashMetadata =
        FlashMetadata().apply {
            spmInfo = BizextShareReflection.getStringProperty(snapshot, "getSpmInfo")
            source = BizextShareReflection.getStringProperty(snapshot, "getSource")
            scene = BizextShareReflection.getStringProperty(snapshot, "getScene")
            originScene = BizextShareReflection.getStringProperty(snapshot, "getOriginScene")
        }

    fun toLocalState(snapshot: Any): SharePanelState =
        SharePanelState(
            flashAppInfo = BizextShareReflection.extractFlashAppInfo(snapshot),
            flashAppMap = BizextShareReflection.extractAppMap(snapshot) as Map<String, String>?,
            metaData = BizextShareReflection.extractMetadata(snapshot)?.let(::toLocalMetadata),
            shareOriginal = BizextShareReflection.extractOriginal(snapshot),
            shareFrom = BizextShareReflection.extractShareFrom(snapshot),
            format = BizextShareReflection.extractFormat(snapshot)
        )

    /**
     * The state carries no callback, so a panel shown again this way gets a null onResult.
     */
    fun showSharePanel(activity: FragmentActivity, state: SharePanelState): SharePanelHandle? {
        return showSharePanel(
            activity = activity,
            flashAppInfo = state.flashAppInfo,
            appMap = state.flashAppMap,
            metaData = state.metaData,
            shareOriginal = state.shareOriginal,
            shareFrom = state.shareFrom,
            format = state.format
        )
    }
}
