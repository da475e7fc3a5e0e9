/*
 * Bridges an Android support Fragment, a tab launcher's selection callbacks and visibility hints
 * onto a caller-supplied LifecycleRegistry and a MicroPage. newInstance injects the registry,
 * saved-state controller, root view and page, registers for tab status callbacks and dispatches
 * ON_CREATE at once. Fragment callbacks (reached through DexAOPEntry proxies and the stub
 * methods), onStatus and setUserVisibleHint all call handleLifecycleEvent, which moves to the main
 * thread and runs applyLifecycleEvent. That function drops events for a fragment built without
 * newInstance, repeats of the last applied event, and events an unselected page may not receive.
 * Accepted events go to the registry and the page and are recorded in prevEvent.
 */
package com.alipay.multiplatform.kmp.framework

import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.View
import com.alipay.android.launcher.core.IBaseWidgetGroup
import com.alipay.android.launcher.core.IWidgetGroup
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onCreate_androidosBundle_stub
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onDestroy__stub
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onPause__stub
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onResume__stub
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onStart__stub
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onStop__stub
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

/**
 * Implements the widget-group lifecycle callback so the tab launcher can report selection changes,
 * and the six stub interfaces so proxied Fragment callbacks can re-enter through the __on*_stub
 * methods.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class LifecycleAwareFragmentV4 : Fragment(), IBaseWidgetGroup.IWidgetGroupLifeCycleCallback,
    Fragment_onCreate_androidosBundle_stub, Fragment_onDestroy__stub, Fragment_onPause__stub,
    Fragment_onResume__stub, Fragment_onStart__stub, Fragment_onStop__stub {

    /**
     * Supplied by the caller; restored with a null bundle on ON_CREATE, so nothing from the
     * Fragment's saved instance state reaches it.
     */
    private lateinit var savedStateRegistryController: androidx.savedstate.SavedStateRegistryController
    /**
     * Supplied by the caller, who observes it; this fragment only feeds events into it.
     */
    private lateinit var lifecycleRegistry: androidx.lifecycle.LifecycleRegistry
    /**
     * Last event that passed every filter, compared by name. For example, onResume followed by
     * setUserVisibleHint(true) produces ON_RESUME twice, and the second one is dropped.
     */
    private var prevEvent: androidx.lifecycle.Lifecycle.Event? = null

    /**
     * Set only in newInstance, so an instance the system recreates through the no-argument
     * constructor leaves it uninitialised, which applyLifecycleEvent checks for.
     */
    private lateinit var page: MicroPage
    /**
     * Its view-tree lifecycle and saved-state owners are cleared on ON_DESTROY.
     */
    private lateinit var rootView: android.view.View
    /**
     * If getTabLauncherController returns null, no tab callbacks are registered, and only fragment
     * callbacks and visibility hints drive the page.
     */
    private var controller: IBaseWidgetGroup.TabLauncherController? = null
    /**
     * Compared in onStatus to pick which widget group's status applies to this page.
     */
    private lateinit var appId: String

    companion object {
        /**
         * The only path that fills the lateinit fields. ON_CREATE is dispatched before the
         * fragment is attached, and it passes the filters only if the page is selected or
         * lifeCycleFix86 is set.
         */
        fun newInstance(
            lifecycleRegistry: androidx.lifecycle.LifecycleRegistry,
            savedStateRegistryController: androidx.savedstate.SavedStateRegistryController,
            rootView: android.view.View,
            page: MicroPage
        ): LifecycleAwareFragmentV4 {
            val fragment: LifecycleAwareFragmentV4 = LifecycleAwareFragmentV4()

            Logger.d(TAG, "LifecycleAwareFragmentV4 $fragment newInstance")
            fragment.lifecycleRegistry = lifecycleRegistry
            fragment.savedStateRegistryController = savedStateRegistryController
            fragment.rootView = rootView
            fragment.appId = page.appId


            fragment.page = page

            fragment.controller = IBaseWidgetGroup.getTabLauncherController()
            // Registered before ON_CREATE is dispatched; undone in __onDestroy_stub_private.
            fragment.controller?.registerWidgetLifeCycleCallBack(fragment)

            // Runs at once when called on the main thread, otherwise it is posted there.
            fragment.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE, FRAGMENT_SOURCE)

            return fragment
        }

        private fun applyLifecycleEvent(
            that: LifecycleAwareFragmentV4, state: androidx.lifecycle.Lifecycle.Event
        ) {
            // An instance without page removes itself through commitAllowingStateLoss, since its
            // state may already be saved. If fragmentManager is null, nothing is removed and every
            // later event also ends here.
            if (!that::page.isInitialized) {
                Logger.d(TAG, "handleLifecycleEvent return because not initialized")
                that.fragmentManager?.beginTransaction()?.remove(that)?.commitAllowingStateLoss()
                return
            }

            // Only the immediately preceding applied event is checked, not the whole state
            // machine.
            if (state.name == that.prevEvent?.name) {
                Logger.d(
                    TAG, "handleLifecycleEvent return because same state: ${state.name}"
                )
                return
            }

            // With lifeCycleFix86, an unselected page still receives create, stop and destroy events
            if (that.page.lifeCycleFix86) {
                if (!that.page.isSelected && state != androidx.lifecycle.Lifecycle.Event.ON_CREATE && state != androidx.lifecycle.Lifecycle.Event.ON_DESTROY && state != androidx.lifecycle.Lifecycle.Event.ON_STOP
                ) {
                    Logger.d(
                        TAG, "handleLifecycleEvent return because isSelected: ${that.page.isSelected} state: $state"
                    )
                    return
                }
            } else {
                // Without the flag, an unselected page gets no events at all, not even ON_CREATE
                // or ON_DESTROY, and prevEvent stays as it was.
                if (!that.page.isSelected) {
                    Logger.d(
                        TAG, "handleLifecycleEvent return because isSelected: ${that.page.isSelected}"
                    )
                    return
                }
            }

            when (state) {
                androidx.lifecycle.Lifecycle.Event.ON_CREATE -> {
                    // Restore happens before the registry leaves INITIALIZED. Passing null starts
                    // the saved-state registry empty.
                    that.savedStateRegistryController.performRestore(null)
                    // For create, start, resume, pause and stop, the registry moves first and the
                    // page callback follows, so the page sees the lifecycle already in the new
                    // state.
                    that.lifecycleRegistry.handleLifecycleEvent(state)
                    that.page.onCreate()
                }

                androidx.lifecycle.Lifecycle.Event.ON_START -> {
                    that.lifecycleRegistry.handleLifecycleEvent(state)
                    that.page.onStart()
                }

                androidx.lifecycle.Lifecycle.Event.ON_RESUME -> {
                    that.lifecycleRegistry.handleLifecycleEvent(state)
                    that.page.onResume()
                }

                androidx.lifecycle.Lifecycle.Event.ON_PAUSE -> {
                    that.lifecycleRegistry.handleLifecycleEvent(state)
                    that.page.onPause()
                }

                androidx.lifecycle.Lifecycle.Event.ON_STOP -> {
                    that.lifecycleRegistry.handleLifecycleEvent(state)
                    that.page.onStop()
                }

                androidx.lifecycle.Lifecycle.Event.ON_DESTROY -> {
                    // The order is reversed here: the page tears down while the registry is still
                    // in its prior state. Then the view-tree owners are cleared so the root view
                    // no longer points at this registry or saved-state owner.
                    that.page.onDestroy()
                    that.lifecycleRegistry.handleLifecycleEvent(state)

                    that.rootView.setViewTreeLifecycleOwner(null)
                    that.rootView.setViewTreeSavedStateRegistryOwner(null)
                }

                androidx.lifecycle.Lifecycle.Event.ON_ANY -> {

                    that.lifecycleRegistry.handleLifecycleEvent(state)
                }
            }

            // Updated only after dispatch, so a filtered event leaves it unchanged and a later
            // identical event can still pass.
            that.prevEvent = state

        }
    }


    /**
     * source is used only for logging; all filtering happens in applyLifecycleEvent.
     */
    internal fun handleLifecycleEvent(state: androidx.lifecycle.Lifecycle.Event, source: String) {
        Logger.d(
            TAG, "LifecycleAwareFragmentV4 $this handleLifecycleEvent ${state.name}" + " source: $source"
        )

        runOnMainThread({
            applyLifecycleEvent(this, state)
        })
    }

    override fun onStatus(widgetGroup: IWidgetGroup?, status: Int) {
        Logger.d(TAG, "handleLifecycleEvent onStatus ${widgetGroup} ${status}")
        // Matching relies on the group's toString containing its class name. Each of the three
        // names pairs with one fixed appId, and any other pairing is ignored.
        val group: String = widgetGroup.toString()
        // Only the tab hosting this page's app drives its lifecycle
        if ((group.contains("AssetWidgetGroup") && appId == "20000004") || (group.contains("FortuneWidgetGroup") && appId == "20001688") || (group.contains("SocialHomePage") && appId == "20000217")) {
            // Status 1 means selected, and any other value is treated as deselected. On the main
            // thread, isSelected is set before ON_RESUME so the selection filter lets it through,
            // and cleared only after ON_PAUSE has been dispatched.
            if (status == 1) {
                page.isSelected = true
                this@LifecycleAwareFragmentV4.handleLifecycleEvent(
                    androidx.lifecycle.Lifecycle.Event.ON_RESUME, TAB_LAUNCHER_SOURCE
                )

            } else {
                this@LifecycleAwareFragmentV4.handleLifecycleEvent(
                    androidx.lifecycle.Lifecycle.Event.ON_PAUSE, TAB_LAUNCHER_SOURCE
                )
                page.isSelected = false
            }

        }
    }

    /**
     * On the main thread, the block runs synchronously inside the caller. Otherwise it is posted
     * to the main looper through DexAOPEntry and runs later, in posting order.
     */
    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.invoke()
        } else {
            val handler = Handler(Looper.getMainLooper())
            val runnable = Runnable { block.invoke() }
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable)
            DexAOPEntry.hanlerPostProxy(handler, runnable)
        }
    }

    /**
     * Maps visibility to ON_RESUME (true) or ON_PAUSE (false). When this coincides with onResume
     * or onPause, the duplicate is dropped by the prevEvent check.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.d(
            TAG, "LifecycleAwareFragmentV4 $this setUserVisibleHint $isVisibleToUser"
        )

        handleLifecycleEvent(
            if (isVisibleToUser) androidx.lifecycle.Lifecycle.Event.ON_RESUME else androidx.lifecycle.Lifecycle.Event.ON_PAUSE, FRAGMENT_SOURCE
        )
    }

    // Fragment callbacks are routed through DexAOPEntry, which calls back into the stubs below
    override fun onCreate(savedInstanceState: Bundle?) {
        DexAOPEntry.android_support_v4_app_Fragment_onCreate_proxy(LifecycleAwareFragmentV4::class.java, this, savedInstanceState)
    }

    override fun onDestroy() {
        DexAOPEntry.android_support_v4_app_Fragment_onDestroy_proxy(LifecycleAwareFragmentV4::class.java, this)
    }

    override fun onPause() {
        DexAOPEntry.android_support_v4_app_Fragment_onPause_proxy(LifecycleAwareFragmentV4::class.java, this)
    }

    override fun onResume() {
        DexAOPEntry.android_support_v4_app_Fragment_onResume_proxy(LifecycleAwareFragmentV4::class.java, this)
    }

    override fun onStart() {
        DexAOPEntry.android_support_v4_app_Fragment_onStart_proxy(LifecycleAwareFragmentV4::class.java, this)
    }

    override fun onStop() {
        DexAOPEntry.android_support_v4_app_Fragment_onStop_proxy(LifecycleAwareFragmentV4::class.java, this)
    }

    /**
     * Called back by the proxy. Each stub delegates to a private method that calls super first and
     * then dispatches the matching event.
     */
    override fun __onCreate_stub(bundle: Bundle?) {
        __onCreate_stub_private(bundle)
    }

    override fun __onDestroy_stub() {
        __onDestroy_stub_private()
    }

    override fun __onPause_stub() {
        __onPause_stub_private()
    }

    override fun __onResume_stub() {
        __onResume_stub_private()
    }

    override fun __onStart_stub() {
        __onStart_stub_private()
    }

    override fun __onStop_stub() {
        __onStop_stub_private()
    }

    private fun __onCreate_stub_private(savedInstanceState: Bundle?) {
        Logger.d(TAG, "LifecycleAwareFragmentV4 ${this} onCreate $savedInstanceState")
        super.onCreate(savedInstanceState)
    }

    private fun __onDestroy_stub_private() {
        Logger.d(TAG, "LifecycleAwareFragmentV4 $this onDestroy")
        super.onDestroy()
        // Stops further onStatus calls from the controller before ON_DESTROY is dispatched.
        controller?.unresteriWidgetLifeCycleCallBack(this)
        handleLifecycleEvent(
            androidx.lifecycle.Lifecycle.Event.ON_DESTROY, FRAGMENT_SOURCE
        )
    }

    private fun __onPause_stub_private() {
        Logger.d(TAG, "LifecycleAwareFragmentV4 $this onPause")
        super.onPause()
        // A top-level fragment always forwards pause. A child forwards it only when its parent's
        // userVisibleHint is true, so a child inside a hidden parent page does not pause the page.
        // The two conditions exclude each other, so at most one event is sent.
        if (parentFragment == null) {
            handleLifecycleEvent(
                androidx.lifecycle.Lifecycle.Event.ON_PAUSE, FRAGMENT_SOURCE
            )
        }
        if (parentFragment != null && parentFragment?.userVisibleHint == true) {
            handleLifecycleEvent(
                androidx.lifecycle.Lifecycle.Event.ON_PAUSE, FRAGMENT_SOURCE
            )
        }
    }

    private fun __onResume_stub_private() {
        Logger.d(TAG, "LifecycleAwareFragmentV4 $this onResume")
        super.onResume()

        if (parentFragment == null) {
            // Guarded because a system-recreated instance reaches onResume without page being set.
            if (this::page.isInitialized) page.pageNode?.trackStore?.addAttrToMap(
                LIFECYCLE_RESUME, FRAGMENT_SOURCE
            )
            handleLifecycleEvent(
                androidx.lifecycle.Lifecycle.Event.ON_RESUME, FRAGMENT_SOURCE
            )
        }

        // The same parent rule as in pause: a child resumes the page only while its parent is
        // visible.
        if (parentFragment != null && parentFragment?.userVisibleHint == true) {

            if (this::page.isInitialized) page.pageNode?.trackStore?.addAttrToMap(
                LIFECYCLE_RESUME, FRAGMENT_SOURCE
            )
            handleLifecycleEvent(
                androidx.lifecycle.Lifecycle.Event.ON_RESUME, FRAGMENT_SOURCE
            )
        }
    }

    private fun __onStart_stub_private() {
        Logger.d(TAG, "LifecycleAwareFragmentV4 $this onStart")
        super.onStart()
        // Start is forwarded regardless of parent; the selection filter in applyLifecycleEvent
        // still applies.
        handleLifecycleEvent(
            androidx.lifecycle.Lifecycle.Event.ON_START, FRAGMENT_SOURCE
        )
    }

    private fun __onStop_stub_private() {
        Logger.d(TAG, "LifecycleAwareFragmentV4 $this onStop")
        super.onStop()
        // Stop is always forwarded, and with lifeCycleFix86 it reaches the page even when the page
        // is unselected.
        handleLifecycleEvent(
            androidx.lifecycle.Lifecycle.Event.ON_STOP, FRAGMENT_SOURCE
        )
    }


}
