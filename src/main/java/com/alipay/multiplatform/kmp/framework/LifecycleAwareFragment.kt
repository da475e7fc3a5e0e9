/*
 * Forwards lifecycle signals from this Fragment and from the tab launcher's widget group callbacks
 * into a LifecycleRegistry, SavedStateRegistryController and MicroPage supplied from outside.
 * Every source calls handleLifecycleEvent, which moves to the main thread and runs the companion's
 * handler. That handler drops a repeat of the last applied event and events for an unselected
 * page, then advances the registry and the page together. newInstance must build the fragment,
 * because it fills the lateinit fields and fires ON_CREATE. prevEvent and page.isSelected are the
 * state that both sources share.
 */
package com.alipay.multiplatform.kmp.framework

import android.app.Fragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.alipay.android.launcher.core.IBaseWidgetGroup
import com.alipay.android.launcher.core.IWidgetGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import androidx.savedstate.SavedStateRegistryController as i
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.lifecycle.Lifecycle as k
import androidx.lifecycle.Lifecycle.Event.ON_ANY
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.LifecycleRegistry as t
import androidx.lifecycle.setViewTreeLifecycleOwner

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class LifecycleAwareFragment : Fragment(), IBaseWidgetGroup.IWidgetGroupLifeCycleCallback {

    /**
     * Tab launcher controller taken in newInstance; when null, this fragment never registers for
     * tab status callbacks and onDestroy skips unregistering.
     */
    private var controller: IBaseWidgetGroup.TabLauncherController? = null
    private lateinit var rootView: View
    /**
     * Copied from page.appId; onStatus compares it with fixed ids to decide whether a widget
     * group's status applies to this page.
     */
    private lateinit var appId: String
    private lateinit var page: MicroPage

    /**
     * Last event actually dispatched, null before the first one; dropped events leave it
     * unchanged.
     */
    private var prevEvent: k.Event? = null
    private lateinit var lifecycleRegistry: t
    private lateinit var savedStateRegistryController: i

    @MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
    companion object {

        private fun handleLifecycleEventLambda(fragment: LifecycleAwareFragment, state: k.Event) {
            // A fragment built without newInstance has no page, so it removes itself instead of
            // dispatching; commitAllowingStateLoss lets the removal go ahead even after state has
            // been saved.
            if (!fragment::page.isInitialized) {
                Logger.d(TAG, "handleLifecycleEvent return because not initialized")
                fragment.activity.fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
                return
            }

            // Only the immediately preceding applied event is compared, by name. A fragment
            // ON_RESUME followed by a tab launcher ON_RESUME applies once, while RESUME, PAUSE,
            // RESUME applies all three.
            if (state.name == fragment.prevEvent?.name) {
                Logger.d(TAG, "handleLifecycleEvent return because same state: ${state.name}")
                return
            }

            // With lifeCycleFix86 set, CREATE, STOP and DESTROY pass even for an unselected page,
            // so a background tab is still created and torn down; START, RESUME, PAUSE and ANY
            // still need isSelected.
            if (fragment.page.lifeCycleFix86) {
                if (fragment.page.isSelected || state == ON_CREATE || state == ON_DESTROY || state == ON_STOP) {
                    when (state) {
                        ON_CREATE -> {
                            // Restore runs before the registry leaves INITIALIZED, which
                            // SavedStateRegistryController requires; passing null restores no
                            // saved bundle.
                            fragment.savedStateRegistryController.performRestore(null)
                            fragment.lifecycleRegistry.handleLifecycleEvent(ON_CREATE)
                            fragment.page.onCreate()
                        }
                        ON_START -> {
                            fragment.lifecycleRegistry.handleLifecycleEvent(ON_START)
                            fragment.page.onStart()
                        }
                        ON_RESUME -> {
                            fragment.lifecycleRegistry.handleLifecycleEvent(ON_RESUME)
                            fragment.page.onResume()
                        }
                        ON_PAUSE -> {
                            fragment.lifecycleRegistry.handleLifecycleEvent(ON_PAUSE)
                            fragment.page.onPause()
                        }
                        ON_STOP -> {
                            fragment.lifecycleRegistry.handleLifecycleEvent(ON_STOP)
                            fragment.page.onStop()
                        }
                        ON_DESTROY -> {
                            // The page is destroyed while the registry still reports its earlier
                            // state. Then the registry moves to DESTROYED, and the owners are
                            // cleared so views under rootView no longer resolve a lifecycle or
                            // saved-state owner.
                            fragment.page.onDestroy()
                            fragment.lifecycleRegistry.handleLifecycleEvent(ON_DESTROY)
                            fragment.rootView.setViewTreeLifecycleOwner(null)
                            fragment.rootView.setViewTreeSavedStateRegistryOwner(null)
                        }
                        ON_ANY -> {
                            fragment.lifecycleRegistry.handleLifecycleEvent(ON_ANY)
                        }
                    }
                } else {
                    Logger.d(TAG, "handleLifecycleEvent return because isSelected: ${fragment.page.isSelected} state: $state")
                    return
                }
            } else {
                // Without the flag, every event, CREATE and DESTROY included, is dropped while the
                // page is unselected.
                if (!fragment.page.isSelected) {
                    Logger.d(TAG, "handleLifecycleEvent return because isSelected: ${fragment.page.isSelected}")
                    return
                }
                when (state) {
                    ON_CREATE -> {
                        fragment.savedStateRegistryController.performRestore(null)
                        fragment.lifecycleRegistry.handleLifecycleEvent(ON_CREATE)
                        fragment.page.onCreate()
                    }
                    ON_START -> {
                        fragment.lifecycleRegistry.handleLifecycleEvent(ON_START)
                        fragment.page.onStart()
                    }
                    ON_RESUME -> {
                        fragment.lifecycleRegistry.handleLifecycleEvent(ON_RESUME)
                        fragment.page.onResume()
                    }
                    ON_PAUSE -> {
                        fragment.lifecycleRegistry.handleLifecycleEvent(ON_PAUSE)
                        fragment.page.onPause()
                    }
                    ON_STOP -> {
                        fragment.lifecycleRegistry.handleLifecycleEvent(ON_STOP)
                        fragment.page.onStop()
                    }
                    ON_DESTROY -> {
                        fragment.page.onDestroy()
                        fragment.lifecycleRegistry.handleLifecycleEvent(ON_DESTROY)
                        fragment.rootView.setViewTreeLifecycleOwner(null)
                        fragment.rootView.setViewTreeSavedStateRegistryOwner(null)
                    }
                    ON_ANY -> {
                        fragment.lifecycleRegistry.handleLifecycleEvent(ON_ANY)
                    }
                }
            }

            // Reached only after a dispatch; every early return above leaves prevEvent as it was.
            fragment.prevEvent = state
        }

        /**
         * All lateinit fields are set before ON_CREATE is dispatched, so the handler's page check
         * passes. Called on the main thread, ON_CREATE runs before this returns; from any other
         * thread it is posted and runs later.
         */
        fun newInstance(
            lifecycleRegistry: t,
            savedStateRegistryController: i,
            rootView: View,
            page: MicroPage,
        ): LifecycleAwareFragment {
            @Suppress("DEPRECATION")
            val fragment = LifecycleAwareFragment()
            Logger.d(TAG, "LifecycleAwareFragment $fragment newInstance")
            fragment.lifecycleRegistry = lifecycleRegistry
            fragment.savedStateRegistryController = savedStateRegistryController
            fragment.rootView = rootView
            fragment.appId = page.appId
            fragment.page = page
            fragment.controller = IBaseWidgetGroup.getTabLauncherController()
            // Registration makes onStatus reachable; onDestroy undoes it.
            fragment.controller?.registerWidgetLifeCycleCallBack(fragment)
            fragment.handleLifecycleEvent(ON_CREATE, FRAGMENT_SOURCE)
            return fragment
        }

    }

    override fun onStatus(widgetGroup: IWidgetGroup?, status: Int) {
        Logger.d(TAG, "handleLifecycleEvent onStatus $widgetGroup $status")
        val groupClzName = widgetGroup.toString()
        // Despite the name, true means the status applies. The widget group's toString must
        // contain one of three names, and appId must equal the id paired with that name; any other
        // group is ignored.
        val needFilter = (groupClzName.contains("AssetWidgetGroup") && appId == "20000004")
                || (groupClzName.contains("FortuneWidgetGroup") && appId == "20001688")
                || (groupClzName.contains("SocialHomePage") && appId == "20000217")
        if (!needFilter) {
            return
        }

        // isSelected is set before RESUME so that the selection gate lets it through, and it is
        // cleared only after PAUSE for the same reason. Any status other than 1 is treated as a
        // pause.
        if (status == 1) {
            page.isSelected = true
            handleLifecycleEvent(ON_RESUME, TAB_LAUNCHER_SOURCE)
        } else {
            handleLifecycleEvent(ON_PAUSE, TAB_LAUNCHER_SOURCE)
            page.isSelected = false
        }
    }

    private fun runOnMainThread(block: () -> Unit) {
        // On the main thread the block runs at once, in call order. Otherwise it is posted to the
        // main looper, so events from other threads apply after the caller returns, in the order
        // they were posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
            return
        }
        Handler(Looper.getMainLooper()).post { block() }
    }

    internal fun handleLifecycleEvent(state: k.Event, source: String) {
        Logger.d(TAG, "LifecycleAwareFragment $this handleLifecycleEvent ${state.name} source: $source")
        runOnMainThread {
            handleLifecycleEventLambda(this, state)
        }
    }

    //region lifecycle of fragment
    override fun onCreate(savedInstanceState: Bundle?) {
        // ON_CREATE is not dispatched here, because newInstance already sent it.
        Logger.d(TAG, "LifecycleAwareFragment $this onCreate $savedInstanceState")
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        Logger.d(TAG, "LifecycleAwareFragment $this onStart")
        super.onStart()
        handleLifecycleEvent(ON_START, FRAGMENT_SOURCE)
    }

    override fun onResume() {
        Logger.d(TAG, "LifecycleAwareFragment $this onResume")
        super.onResume()
        // Guarded because a fragment without a page still reaches onResume; if pageNode or
        // trackStore is null, nothing is recorded.
        if (::page.isInitialized) page.pageNode?.trackStore?.addAttrToMap(LIFECYCLE_RESUME, FRAGMENT_SOURCE)
        handleLifecycleEvent(ON_RESUME, FRAGMENT_SOURCE)
    }

    override fun onPause() {
        Logger.d(TAG, "LifecycleAwareFragment $this onPause")
        super.onPause()
        handleLifecycleEvent(ON_PAUSE, FRAGMENT_SOURCE)
    }

    override fun onStop() {
        Logger.d(TAG, "LifecycleAwareFragment $this onStop")
        super.onStop()
        handleLifecycleEvent(ON_STOP, FRAGMENT_SOURCE)
    }

    override fun onDestroy() {
        Logger.d(TAG, "LifecycleAwareFragment $this onDestroy")
        super.onDestroy()
        // Unregistering before the DESTROY dispatch stops further tab status calls from reaching a
        // destroyed page.
        controller?.unresteriWidgetLifeCycleCallBack(this)
        handleLifecycleEvent(ON_DESTROY, FRAGMENT_SOURCE)
    }
    //endregion
}
