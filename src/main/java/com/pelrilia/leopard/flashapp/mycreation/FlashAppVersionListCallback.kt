/*
 * Handles the version-list RPC for one artifact id. Each reply clears the activity's loading
 * marker if it still names this artifact. While the activity is alive, the reply rewrites
 * flashAppVersionContext: the switchable list and latest version on success, or empty values on
 * failure. It then syncs version state and re-renders the editor, in that order, so rendering sees
 * the updated context.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppVersionQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal class FlashAppVersionListCallback(
    private val activity: FlashAppMyCreationActivity,
    private val artifactId: String
) : RpcCallback<FlashAppVersionQueryResultPB>() {

    override fun onSuccess(t: FlashAppVersionQueryResultPB) {
        // The marker is cleared only if it still matches, so a newer request for another artifact
        // keeps its marker. This runs before the liveness check, so the marker is cleared even
        // when the result is dropped.
        if (TextUtils.equals(activity.loadingVersionListArtifactId, artifactId)) {
            activity.loadingVersionListArtifactId = ""
        }
        if (activity.isFinishing || activity.isDestroyed) {
            activity.logger.info("loadFlashAppVersionList ignored, activity not active")
            return
        }
        val latestVersion = activity.resolveLatestFlashAppVersion(t)
        val targetFlashApp = activity.currentTargetFlashAppInfo()
        // The current app falls back to the existing entry when no target is resolved. A null list
        // becomes empty.
        activity.flashAppVersionContext = activity.flashAppVersionContext.copy(
            currentFlashAppInfo = targetFlashApp ?: activity.flashAppVersionContext.currentFlashAppInfo,
            canSwitchFlashAppList = t.flashAppList ?: emptyList(),
            latestFlashAppVersion = latestVersion
        )
        // Derived version state must be synced before renderEditorState reads it.
        activity.syncCurrentFlashAppVersionState()
        activity.logger.info(
            "loadFlashAppVersionList success, artifactId=$artifactId latestVersion=$latestVersion"
        )
        activity.renderEditorState()
    }

    /**
     * The error is logged even if the activity is finishing.
     */
    override fun onFail(error: RpcError) {
        if (TextUtils.equals(activity.loadingVersionListArtifactId, artifactId)) {
            activity.loadingVersionListArtifactId = ""
        }
        activity.logger.error(
            "loadFlashAppVersionList failed, artifactId=$artifactId errorCode:${error.errorCode} errMsg:${error.errorMsg}"
        )
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // On failure, switching options and the latest version are cleared so stale data is not
        // rendered.
        activity.flashAppVersionContext = activity.flashAppVersionContext.copy(
            currentFlashAppInfo = activity.currentTargetFlashAppInfo() ?: activity.flashAppVersionContext.currentFlashAppInfo,
            canSwitchFlashAppList = emptyList(),
            latestFlashAppVersion = ""
        )
        activity.syncCurrentFlashAppVersionState()
        activity.renderEditorState()
        // Base handling runs last, after local state and the UI are updated.
        super.onFail(error)
    }
}
