/*
 * Gates and launches the remix flow that opens the my-creation page for a flash app. Each remix
 * entry point checks whether the current user is the author or whether remixing is allowed. It
 * then packs its arguments into a RemixLaunchRequest and hands it to navigateRemix, which builds
 * the route and either navigates at once or first shows a one-time guide dialog. Whether the guide
 * was shown lives in the "remix_guide" shared preferences, read by hasShownGuide and written by
 * markGuideShown. navigateToCreation runs the request's callback before performing the navigation,
 * and updateRemixCount pushes new remix counts to the event helper, the square list service and
 * PlayGroundLauncher.
 */
package com.pelrilia.leopard.flashApp.launcher

import com.pelrilia.leopard.launch.RemixLaunchDelegateThunk
import com.pelrilia.leopard.launch.RemixLaunchThunk
import android.graphics.Rect
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.flashApp.dialog.RemixGuideDialog
import com.pelrilia.leopard.flashApp.event.FlashAppPostMenuEventHelper
import com.pelrilia.leopard.flashApp.fragment.square.SquareListService
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationNavigationTarget
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationNavigator
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "默认业务")
object RemixLauncher {
    /** Callers reach the object as RemixLauncher.instance. */
    val instance: RemixLauncher get() = this


    /**
     * The logger is resolved once, when the object initializes, and every log line below uses this
     * tag.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("RemixLauncher")

    /**
     * Carries everything navigateRemix needs. A bare request uses the immersive-edit source scene,
     * has showGuide true, has no bounds and does not auto-open the editor.
     */
    class RemixLaunchRequest(
        val activity: FragmentActivity,
        val flashAppInfo: FlashAppInfoVOPB
    ) {
        var metadata: FlashMetadata? = null
        var sourceScene: String = FlashAppDataSource.IMMERSIVE_EDIT.source
        var editorSource: String = ""
        // navigateRemix passes this as useActivityTransition. Whether the guide dialog appears
        // depends on authorship and the stored flag, not on this field.
        var showGuide: Boolean = true
        var previewQueryId: String = ""
        var previewScene: String = ""
        var launchSourceBounds: Rect? = null
        // Passed to buildRoute as autoOpenEditor. Only remixWithRequest callers using the setter
        // can turn it on, since the other entry points leave it false.
        var autoOpenEditor = false
        // navigateToCreation invokes this with the target just before navigating, so it fires only
        // when navigation happens, possibly later through the guide dialog's action callback.
        var callback: ((FlashAppMyCreationNavigationTarget?) -> Unit)? = null

        // Builder-style setters the bridge plugin calls inside apply { }.
        @JvmName("withMetadata") fun setMetadata(value: FlashMetadata?) { metadata = value }
        @JvmName("withSourceScene") fun setSourceScene(value: String) { sourceScene = value }
        @JvmName("withEditorSource") fun setEditorSource(value: String) { editorSource = value }
        @JvmName("withShowGuide") fun setShowGuide(value: Boolean) { showGuide = value }
        @JvmName("withPreviewQueryId") fun setPreviewQueryId(value: String) { previewQueryId = value }
        @JvmName("withPreviewScene") fun setPreviewScene(value: String) { previewScene = value }
        @JvmName("withAutoOpenEditor") fun setAutoOpenEditor(value: Boolean) { autoOpenEditor = value }
        @JvmName("withCallback") fun setCallback(value: (FlashAppMyCreationNavigationTarget?) -> Unit) { callback = value }
    }

    /**
     * Goes through the same authorship and canRemix check as remixWithRequest and returns null
     * when remixing is refused.
     */
    fun launch(request: RemixLaunchRequest): FlashAppMyCreationNavigationTarget? = remixWithRequest(request)

    /** Remix from a shared card; the caller opens its own fallback page when no my-creation route comes back. */
    fun launch(
        activity: FragmentActivity,
        flashAppInfo: FlashAppInfoVOPB,
        metadata: FlashMetadata?,
        sourceScene: String,
        fallbackToMyCreation: Boolean = false
    ): FlashAppMyCreationNavigationTarget? = remixFromInfo(activity, flashAppInfo, metadata, sourceScene)

    fun remixFromInfo(
        activity: FragmentActivity,
        flashAppInfo: FlashAppInfoVOPB,
        metadata: FlashMetadata? = null,
        sourceScene: String = FlashAppDataSource.IMMERSIVE_EDIT.source,
        editorSource: String = "",
        autoOpenEditor: Boolean = true,
        previewQueryId: String = "",
        previewScene: String = ""
    ): FlashAppMyCreationNavigationTarget? {
        // A missing author id is checked as the empty string. When the user is not the author,
        // canRemix decides, and a refusal logs, toasts and returns null without building a route.
        val isSelf = FlashMetadataHelper.isAuthorSelf(flashAppInfo.originAuthor?.alipayUserId ?: "")
        if (!isSelf && !FlashAppInfoHelper.canRemix(flashAppInfo)) {
            logger.info("remix switch is off, skip remix")
            toast("此闪应用作者没有开启改一下权限")
            return null
        }
        val request = RemixLaunchRequest(activity, flashAppInfo).apply {
            this.metadata = metadata
            this.sourceScene = sourceScene
            this.editorSource = editorSource
            // The autoOpenEditor argument sets showGuide, which becomes useActivityTransition;
            // request.autoOpenEditor keeps its false default.
            showGuide = autoOpenEditor
            this.previewQueryId = previewQueryId
            this.previewScene = previewScene
        }
        return navigateRemix(request, isSelf)
    }

    fun remixFromItem(
        activity: FragmentActivity,
        flashItem: FlashAppItem,
        metadata: FlashMetadata,
        sourceScene: String = FlashAppDataSource.IMMERSIVE_EDIT.source,
        editorSource: String = "",
        autoOpenEditor: Boolean = true,
        previewQueryId: String = "",
        previewScene: String = ""
    ): FlashAppMyCreationNavigationTarget? {
        val isSelf = FlashMetadataHelper.isAuthorSelf(flashItem.author?.alipayUserId ?: "")
        // Only an explicit "N" setting blocks remixing. A null settingParams, a null value or any
        // other value such as "Y" lets the item through, unlike remixFromInfo, which asks
        // canRemix.
        if (!isSelf && TextUtils.equals(flashItem.settingParams?.settingValue, "N")) {
            logger.info("remix switch is off, skip remix")
            toast("此闪应用作者没有开启改一下权限")
            return null
        }
        // The item is converted to FlashAppInfoVOPB so that navigateRemix and buildRoute see the
        // same shape as the info-based entry points.
        val request = RemixLaunchRequest(activity, FlashAppConvert.createFlashAppInfoVOPB(flashItem)).apply {
            this.metadata = metadata
            this.sourceScene = sourceScene
            this.editorSource = editorSource
            showGuide = autoOpenEditor
            this.previewQueryId = previewQueryId
            this.previewScene = previewScene
        }
        return navigateRemix(request, isSelf)
    }

    /**
     * Uses the request as given, so any setter values, including autoOpenEditor and callback,
     * reach buildRoute unchanged.
     */
    fun remixWithRequest(request: RemixLaunchRequest): FlashAppMyCreationNavigationTarget? {
        val isSelf = FlashMetadataHelper.isAuthorSelf(request.flashAppInfo.originAuthor?.alipayUserId ?: "")
        if (!isSelf && !FlashAppInfoHelper.canRemix(request.flashAppInfo)) {
            logger.info("remix switch is off, skip remix")
            toast("此闪应用作者没有开启改一下权限")
            return null
        }
        return navigateRemix(request, isSelf)
    }

    /**
     * Opens my-creation with no app info or metadata and an empty instanceId; autoOpenEditor only
     * controls the activity transition.
     */
    fun openMyCreation(
            activity: FragmentActivity,
            sourceScene: String,
            editorSource: String,
            autoOpenEditor: Boolean
    ): FlashAppMyCreationNavigationTarget? = FlashAppMyCreationNavigator.navigateToMyCreation(
        context = activity,
        flashAppInfo = null,
        flashMetadata = null,
        instanceId = "",
        sourceScene = sourceScene,
        editorSource = editorSource,
        autoOpenEditor = false,
        useActivityTransition = autoOpenEditor
    )

    fun remixFromItemWithBounds(
        activity: FragmentActivity,
        flashItem: FlashAppItem,
        metadata: FlashMetadata,
        editorSource: String,
        launchSourceBounds: Rect?
    ): FlashAppMyCreationNavigationTarget? {
        val isSelf = FlashMetadataHelper.isAuthorSelf(flashItem.author?.alipayUserId ?: "")
        if (!isSelf && TextUtils.equals(flashItem.settingParams?.settingValue, "N")) {
            logger.info("remix switch is off, skip remix")
            toast("此闪应用作者没有开启改一下权限")
            return null
        }
        // Only metadata, editorSource and bounds are set. The route therefore uses the
        // immersive-edit source scene, activity transition on, empty preview fields and
        // autoOpenEditor false.
        val request = RemixLaunchRequest(activity, FlashAppConvert.createFlashAppInfoVOPB(flashItem)).apply {
            this.metadata = metadata
            this.editorSource = editorSource
            this.launchSourceBounds = launchSourceBounds
        }
        return navigateRemix(request, isSelf)
    }

    fun navigateRemix(
        request: RemixLaunchRequest,
        isSelf: Boolean
    ): FlashAppMyCreationNavigationTarget {
        // The instanceId falls back to the empty string when the info has none.
        val target = FlashAppMyCreationNavigator.buildRoute(
            flashAppInfo = request.flashAppInfo,
            flashMetadata = request.metadata,
            instanceId = request.flashAppInfo.instanceId ?: "",
            previewQueryId = request.previewQueryId,
            previewScene = request.previewScene,
            sourceScene = request.sourceScene,
            editorSource = request.editorSource,
            launchSourceBounds = request.launchSourceBounds,
            useActivityTransition = request.showGuide,
            autoOpenEditor = request.autoOpenEditor
        )
        // Only the my-creation route navigates here; other targets are left to the caller.
        if (target.path != "flashAppMyCreation") return target
        // Authors and users who have already seen the guide navigate at once; others get the guide
        // dialog with navigation wrapped as its proceed action. In both cases the target is
        // returned immediately, so a non-null result does not mean navigation has already
        // happened.
        if (isSelf || hasShownGuide()) {
            navigateToCreation(request, target)
        } else {
            showGuideThen(request.activity, fn0(RemixLaunchThunk(request, target)))
        }
        return target
    }

    fun markGuideShown() {
        try {
            // Mode 0 is the private mode. apply updates the in-memory value at once and writes to
            // disk asynchronously. Failures are logged and swallowed, which leaves the guide to
            // show again.
            app().getSharedPreferences("remix_guide", 0)
                .edit().putBoolean("remix_guide_shown", true).apply()
            logger.info("markGuideShown success")
        } catch (e: Exception) {
            logger.error("markGuideShown error", e)
        }
    }

    fun updateRemixCount(instanceId: String, remixCount: Int) {
        // A blank id such as "" or "  " is logged and ignored, so no listener gets an update
        // without a key.
        if (instanceId.isBlank()) {
            logger.warn("updateRemix skipped, instanceId is blank")
            return
        }
        logger.info("updateRemix, instanceId=$instanceId remixCount=$remixCount")
        FlashAppPostMenuEventHelper.dispatchRemixUpdate(instanceId = instanceId, remixCount = remixCount)
        // The square list service is looked up on each call for the playground scene and skipped
        // if none is registered.
        ServiceLoader.findService(SquareListService::class, ComponentScene.SCENE_PLAY_GROUND.scene)?.updateRemix(instanceId, remixCount)
        PlayGroundLauncher.dispatchUpdateRemix(instanceId, remixCount)
    }

    /**
     * Any exception while reading the preference counts as not shown, so callers fall back to
     * showing the guide.
     */
    fun hasShownGuide(): Boolean = try {
        app().getSharedPreferences("remix_guide", 0).getBoolean("remix_guide_shown", false)
    } catch (e: Exception) {
        logger.error("hasShownGuide error", e)
        false
    }

    fun showGuideThen(activity: FragmentActivity, onProceed: () -> Unit) {
        // When the flag is already set, onProceed runs synchronously on the caller's thread.
        if (hasShownGuide()) {
            logger.info("guide already shown, proceed directly")
            onProceed.invoke()
        } else {
            logger.info("first time, showing remix guide dialog")
            RemixGuideDialog().apply {
                setActionCallback(fn0(RemixLaunchDelegateThunk(onProceed)))
                show(activity)
            }
            // The flag is written right after show, before the user acts on the dialog. A later
            // launch therefore skips the guide even if this one is dismissed without proceeding.
            markGuideShown()
        }
    }

    // The guide's proceed step and the creation navigation it defers (launch pieces).
    @JvmStatic
    fun runNow(action: () -> Unit): Any {
        // Runs the action at once and returns Unit typed as Any.
        action.invoke()
        return Unit
    }

    @JvmStatic
    fun launchRemix(request: RemixLaunchRequest, navigationTarget: FlashAppMyCreationNavigationTarget): Any {
        // Forwards to navigateToCreation and returns Unit as Any, the same shape as runNow.
        navigateToCreation(request, navigationTarget)
        return Unit
    }

    /**
     * The cast checks only that f implements the no-argument function interface. The Unit return
     * type is erased, so a mismatch there is not caught here.
     */
    @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit

    @JvmStatic
    fun navigateToCreation(
        request: RemixLaunchRequest,
        navigationTarget: FlashAppMyCreationNavigationTarget
    ) {
        // The callback sees the target before performNavigation starts.
        request.callback?.invoke(navigationTarget)
        FlashAppMyCreationNavigator.performNavigation(
            request.activity,
            navigationTarget
        )
    }
}
