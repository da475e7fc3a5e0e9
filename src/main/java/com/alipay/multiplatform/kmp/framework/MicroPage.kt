// The changed Compose this page host was written for has the recomposer factory swap public; the served one keeps it internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package com.alipay.multiplatform.kmp.framework

import android.app.Activity
import android.graphics.Canvas
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.tooling.ComposeTrackStore
import androidx.compose.ui.platform.ComposeView
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.monitor.TextDrawMonitor
import com.alipay.multiplatform.kmp.framework.track.ComposeMetricManager
import com.alipay.multiplatform.kmp.framework.track.PageMonitor
import com.alipay.multiplatform.kmp.framework.track.TextAndroidCanvasTrack
import com.alipay.multiplatform.kmp.perfopt.CpuBoost
import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.multiplatform.kmp.utils.KMPInitialize
import com.alipay.multiplatform.kmp.utils.KeyboardVisibilityListener
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import com.alipay.multiplatform.kmp.utils.cacheWindowRecomposer
import com.alipay.multiplatform.kmp.utils.disableAcci
import com.alipay.multiplatform.kmp.utils.enableFIContainCreatePage
import com.alipay.multiplatform.kmp.utils.enablePreCreateComposition
import com.alipay.multiplatform.kmp.utils.enableSetViewTreeOwnerOnRootCompose
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import androidx.compose.ui.platform.ViewCompositionStrategy as h3
import androidx.compose.ui.platform.WindowRecomposerFactory as t3
import androidx.compose.ui.platform.WindowRecomposerPolicy as u3
import androidx.compose.ui.platform.compositionContext
import androidx.compose.ui.platform.trackStore
import androidx.lifecycle.Lifecycle as k
import androidx.lifecycle.setViewTreeLifecycleOwner
import x.y2.h0

/**
 * Hosts a page's Compose content in a ComposeView built during construction. The view is wired to
 * a page lifecycle owner, to attach and detach attributes in the page node's track store, to an
 * optional keyboard listener, and to switches read from config for each appId. Init runs inside
 * one try/catch, so a failure is logged and reported and later fields can stay null. With
 * pre-creation on, the composition is built up front, either from a context cached on the
 * activity's first content child or by temporarily swapping the window recomposer factory. Later
 * lifecycle and selection changes reach the owner through updateLifecycleEvent and
 * updateSelectionStatus.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
abstract class MicroPage @JvmOverloads constructor(appId: String, createParams: Map<String, Any>?, delegate: MicroPageDelegate, activity: Activity, fragment: Fragment? = null) :
    BasePage(appId, createParams, delegate) {

    private val TAG: String = "KMP_MicroPage"

    /**
     * Set in init to PageLifecycleOwnerV4 only when a fragment is given and the activity is a
     * FragmentActivity, otherwise to PageLifecycleOwner; it stays null if init throws first.
     */
    private var pageLifecycleOwner: BasePageLifecycleOwner? = null
    /**
     * Stays null when createParams holds without_input or init failed early.
     */
    var keyboardListener: KeyboardVisibilityListener? = null

    var composeRootView: ComposeView? = null
    /**
     * Starts true, so a page counts as selected until one of the update methods changes it.
     */
    internal var isSelected: Boolean = true
    /**
     * False when the appId is not listed or the config read fails.
     */
    internal var lifeCycleFix86: Boolean = false
    init {
        try {
            CpuBoost.perfLockAcquire()
            lifeCycleFix86 = getLifeCycleFix86Config(appId)
            TextDrawMonitor.textDrawStarted = false

            Logger.i(TAG, "init activity: $activity page: $this, createParams: $createParams")
            if (enableFIContainCreatePage(appId)) {
                pageNode?.composeTrackStore?.frameInfo?.markVsync()
            }
            // The served ComposeView is final: the attach hooks go through a listener, and drawing stays on the
            // view's own (main) thread.
            composeRootView = ComposeView(activity)
            composeRootView!!.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

                override fun onViewAttachedToWindow(v: View) {
                    Logger.i(TAG, "compose onAttachedToWindow $pageLifecycleOwner")
                    // Runs on every attach, so re-attaching records content start and the
                    // attribute again.
                    pageNode?.onContentStart()
                    pageNode?.trackStore?.addAttrToMap("attach_window", "true")
                    pageNode?.trackStore?.addAttrToMap("kmp_cpu_support_type", CpuBoost.getSupportType())
                }

                override fun onViewDetachedFromWindow(v: View) {
                    Logger.d(TAG, "compose onDetachedFromWindow $pageLifecycleOwner")
                    pageNode?.trackStore?.addAttrToMap("attach_window", "false")
                }
            })
            // Later steps write into this same store. The disable-accessibility step reads it with
            // !!, so a null store there ends init in the catch block.
            composeRootView?.trackStore = pageNode?.composeTrackStore
            composeRootView!!.setViewCompositionStrategy(h3.DisposeOnViewTreeLifecycleDestroyed)

            val enablePreCreateComposition = enablePreCreateComposition(appId)
            // The V4 owner gets composeRootView only when pre-creation is on, and null otherwise.
            pageLifecycleOwner =
                if (fragment != null && activity is FragmentActivity) PageLifecycleOwnerV4(activity, this, fragment, if (enablePreCreateComposition) composeRootView else null) else PageLifecycleOwner(
                    activity,
                    this
                )
            // A null owner gives a null lifecycle, which also skips pre-creation below.
            val lifecycle = pageLifecycleOwner?.lifecycle

            // Unless this switch is on, the ComposeView relies on whatever view-tree owners it
            // finds up the tree once attached.
            if (enableSetViewTreeOwnerOnRootCompose(appId)) {
                Logger.i(TAG, "setViewTreeLifecycleOwner on composeRootView $pageLifecycleOwner")
                composeRootView?.let {
                    it.setViewTreeLifecycleOwner(pageLifecycleOwner)
                }
                composeRootView?.let {
                    it.setViewTreeSavedStateRegistryOwner(pageLifecycleOwner)
                }
            }

            // Pre-creation has two paths. With caching on and a context already stored on the
            // activity's first content child, that context becomes the parent. Otherwise the
            // composition is built here and, with caching on, its context is stored on that child.
            // For example, the first page finds nothing stored and preloads, and a later page
            // whose content child is the same view reuses that context.
            if (null != lifecycle && enablePreCreateComposition) {
                // 提前创建 Composition
                val preCreateWinRecomposer = cacheWindowRecomposer()
                val contentView = contentChildView(activity)
                val cachedRecomposer = if (preCreateWinRecomposer) {
                    contentView?.let { it.compositionContext }
                } else {
                    null
                }
                if (null != cachedRecomposer) {
                    composeRootView!!.setParentCompositionContext(cachedRecomposer)
                } else {
                    // preloadComposition swallows its own errors, so the child below may receive
                    // whatever context the view holds at that point.
                    preloadComposition(activity, lifecycle, composeRootView!!)
                    if (preCreateWinRecomposer) {
                        contentView?.let {
                            it.compositionContext = composeRootView!!.compositionContext
                        }
                    }
                }
            }

            if (createParams?.containsKey("without_input") == true) {
                Logger.i(TAG, "don't set keyboard listener because KEY_WITHOUT_INPUT")
            } else {
                keyboardListener = KeyboardVisibilityListener.setupKeyboardListener(activity)
            }

            if (disableAcci(appId)) {
                // 禁止KMP Compose的accessibility能力
                composeRootView!!.trackStore!!.configStore.appendConfig("disable-accessibility")
            }
        } catch (ex: Throwable) {
            // Any error in init ends here and is reported with code 1000 and the exception text;
            // construction still returns an object.
            val tag = TAG
            Logger.e(tag, "Unexpected error during initialization", ex)
            val map = mutableMapOf<String, String>("exp" to ex.toString())
            PageMonitor.frameworkAbnormal(1000, "MicroPage init failed", map, appId)
        }
    }

    /**
     * Returns true only when config micropage_lifecycle_fix86 has a lifeCycleFix86List array
     * containing appId as a string. A missing config, a missing or empty list, or any parse error
     * gives false. For example, the list ["a","b"] with appId "b" gives true.
     */
    fun getLifeCycleFix86Config(appId: String): Boolean {
        return try {
            var isIn = false
            val lifeCycleFixKey = "micropage_lifecycle_fix86"
            val config = ConfigService.getConfigJSONObject(lifeCycleFixKey)
            if (config != null) {
                val lifeCycleValue = config["lifeCycleFix86List"]
                val lifeCycleList = lifeCycleValue?.let { it.jsonArray }
                if (!lifeCycleList.isNullOrEmpty()) {
                    for (value in lifeCycleList) {
                        if (appId == value.jsonPrimitive.content) {
                            isIn = true
                        }
                    }
                }
            }
            isIn
        } catch (e: Throwable) {
            Logger.d(TAG, "getConfig error：$e")
            false
        }
    }

    /**
     * Builds the composition now instead of on attach. A factory that creates a lifecycle-aware
     * recomposer on the decor view is installed, and its recomposer is set on the view as the
     * parent. createComposition then runs, and its cost is recorded as ts_preld_cs. In finally,
     * the old factory is restored only if the new one is still installed. If it is not, an
     * IllegalStateException is thrown, or added as suppressed to the failure already thrown. The
     * outer catch logs all of these as a warning.
     */
    fun preloadComposition(activity: Activity, lifecycle: k, composeRootView: ComposeView) {
        try {
            // 预加载期间临时替换 WindowRecomposerFactory，结束后恢复原值
            val newFactory = t3 { windowRootView ->
                activity.window.decorView.createMYLifecycleAwareWindowRecomposer(
                    lifecycle = lifecycle,
                    trackStore = composeRootView.trackStore
                )
            }
            // The old factory is kept for the restore step. The policy is process-wide, so other
            // windows creating recomposers during this block get the new factory too.
            val oldFactory = u3.getAndSetFactory(newFactory)
            var cause: Throwable? = null
            try {
                composeRootView.compositionContext = newFactory.createRecomposer(composeRootView)
                Logger.i(TAG, "preloadComposition begin")
                val begin = System.currentTimeMillis()
                // Immediately create the Composition:
                composeRootView.setParentCompositionContext(composeRootView.compositionContext)
                composeRootView.createComposition()
                val cost = System.currentTimeMillis() - begin
                Logger.i(TAG, "preloadComposition end, cost:$cost")
                ComposeTrackStore.addCostEvent(composeRootView.trackStore, "ts_preld_cs", cost)
            } catch (t: Throwable) {
                cause = t
                throw t
            } finally {
                if (!u3.compareAndSetFactory(newFactory, oldFactory)) {
                    val error = IllegalStateException(
                        "WindowRecomposerFactory was set to unexpected value; cannot safely " + "restore old state"
                    )
                    if (cause == null) {
                        throw error
                    }
                    cause.addSuppressed(error)
                    throw cause
                }
            }
        } catch (ex: Throwable) {
            Logger.w(TAG, "preloadComposition error", ex)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // release keyboard listener
        keyboardListener?.let { listener -> KeyboardVisibilityListener.releaseKeyboardListener(listener) }
    }

    /**
     * Does nothing when init failed before the owner was created.
     */
    fun updateLifecycleEvent(event: k.Event) {
        pageLifecycleOwner?.handleLifecycleEvent(event)
    }

    fun updateSelectedStatus(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    /**
     * Selection is set before ON_RESUME and cleared only after ON_PAUSE, so observers of either
     * event see isSelected as true.
     */
    fun updateSelectionStatus(isSelected: Boolean) {
        if (isSelected) { //onResume
            this.isSelected = true
            pageLifecycleOwner?.handleLifecycleEvent(k.Event.ON_RESUME)
        } else { //onPause
            pageLifecycleOwner?.handleLifecycleEvent(k.Event.ON_PAUSE)
            this.isSelected = false
        }
    }

    /**
     * Returns the first child of the content FrameLayout, or null when it has no children;
     * pre-creation caches the composition context on this child.
     */
    fun contentChildView(activity: Activity): View? {
        val contentChild = activity.findViewById<FrameLayout>(android.R.id.content)
        return if (contentChild.childCount > 0) {
            contentChild.getChildAt(0)
        } else {
            null
        }
    }

    /**
     * Runs once, when the class is first loaded. It initializes the framework and, only if the
     * composable config enables text proxying, passes h0.n a TextAndroidCanvasTrack whose listener
     * marks the first successful text draw.
     */
    companion object {
        init {
            KMPInitialize.init()
            ComposeMetricManager.instance.composableConfig?.let {
                if (it.enableTextProxy) {
                    h0.n(TextAndroidCanvasTrack(object :
                        TextAndroidCanvasTrack.TextDrawStatusListener {
                        override fun onDrawSuccess() {
                            // The check limits the log and the write to the first success while
                            // the status is false.
                            if (!TextDrawMonitor.textDrawStatus) {
                                Logger.d("TextDrawMonitor", "draw text success")
                                TextDrawMonitor.textDrawStatus = true
                            }
                        }
                    })
                    )
                }
            }
        }
    }
}
