/*
 * Lets code follow an activity's or support fragment's lifecycle by adding a fragment with no UI,
 * tagged "lifeCycle", to the host's fragment manager and relaying the callbacks it receives to a
 * list of LifeCycleObserver instances. attach finds or creates that fragment for each host. A weak
 * map covers the gap between committing the add transaction and the fragment's onCreate, when the
 * tag lookup cannot see it yet. Framework callbacks first consult the hot-patch redirect and then
 * pass this instance to DexAOPEntry. The relaying itself is in the __..._stub methods of the
 * implemented stub interfaces and their private twins, which call super and then loop over the
 * observers.
 */
package com.pelrilia.leopard.infra.compat.lifecycle

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.KeyEvent

import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.content.ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub
import com.alipay.dexaop.stub.android.support.v4.app.`Fragment_onActivityResult_int$int$androidcontentIntent_stub`
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onCreate_androidosBundle_stub
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onDestroy__stub
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onPause__stub
import com.alipay.dexaop.stub.android.support.v4.app.`Fragment_onRequestPermissionsResult_int$ArjavalangString$Arint_stub`
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onResume__stub
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onStart__stub
import com.alipay.dexaop.stub.android.support.v4.app.Fragment_onStop__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.OnBackPressedListener
import com.pelrilia.leopard.infra.compat.app.OnKeyDownListener
import com.pelrilia.leopard.infra.compat.app.OnNewIntentListener
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Headless fragment attached to an activity or fragment that forwards the host's lifecycle,
 * result, permission and key callbacks to the registered [LifeCycleObserver]s.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration", BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration")
class LifeCycleFragment : Fragment(), LifeCycle,
    OnBackPressedListener, OnNewIntentListener, OnKeyDownListener,
    ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub,
    `Fragment_onActivityResult_int$int$androidcontentIntent_stub`,
    Fragment_onCreate_androidosBundle_stub,
    Fragment_onDestroy__stub,
    Fragment_onPause__stub,
    `Fragment_onRequestPermissionsResult_int$ArjavalangString$Arint_stub`,
    Fragment_onResume__stub,
    Fragment_onStart__stub,
    Fragment_onStop__stub {
    /**
     * Holds the shared redirects, the attach logger and the pending-attach map; these are static,
     * so one pendingAttach map serves every host in the process.
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration", BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration")
    companion object {
        // hot-patch redirect for the fragment's own members
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        // hot-patch redirect for the companion's members
        @JvmField
        var companionPatchRedirect: ChangeQuickRedirect? = null

        /**
         * Runs once when the companion is initialised; with no companion redirect installed it
         * does nothing, otherwise the patch is handed the companion through afterSuper.
         */
        init {
            val redirect = companionPatchRedirect
            if (redirect != null) {
                PatchProxy.proxy(redirect, "0")?.afterSuper(this)
            }
        }

        /**
         * Shared by every attach call and separate from the per-instance fragmentLogger, so attach
         * decisions and per-fragment callbacks log under different tags.
         */
        private val logger =
            (ServiceLoader.findGlobalService<Logger>(Logger::class)).tag("LifeCycleAttach")

        // Fragments whose add transaction was committed but has not yet run, keyed by host
        // activity or fragment.
        private val pendingAttach = WeakHashMap<Any, LifeCycleFragment>()

        /**
         * Returns the single LifeCycleFragment for a host, adding one on first use; repeat calls
         * return the same instance, whether it is already in the fragment manager or still waiting
         * in pendingAttach. For a finishing or destroyed activity, or an owner that is neither a
         * FragmentActivity nor a support Fragment, it returns a fresh fragment that is never added
         * to any manager, so observers registered on it receive no host callbacks.
         */
        fun attach(lifeCycleOwner: LifeCycleOwner): LifeCycle {
            val redirect = companionPatchRedirect
            if (redirect != null) {
                // The redirect gets the owner plus its parameter and return types; a patch can
                // replace the whole method this way.
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                    lifeCycleOwner,
                    this,
                    redirect,
                    "2",
                    LifeCycleOwner::class.java,
                    LifeCycle::class.java
                )
                // When the patch reports the call as handled, its result is used as the LifeCycle
                // and none of the lookup or attach logic below runs.
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as LifeCycle
                }
            }
            // FragmentActivity is tested before Fragment; an owner matching neither falls through
            // to the else branch.
            return when (lifeCycleOwner) {
                is FragmentActivity -> {
                    val activity: Activity = lifeCycleOwner
                    // The activity branch checks liveness before looking for an existing instance,
                    // so a finishing activity gets a new detached fragment even if a lifecycle
                    // fragment is already attached to it.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        val fragment =
                            lifeCycleOwner.supportFragmentManager.findFragmentByTag("lifeCycle")
                        // The tag lookup only sees the fragment once the add transaction has
                        // executed, and until then pendingAttach supplies it. Example: two attach
                        // calls in the same frame; the first finds nothing, commits and records a
                        // new fragment, and the second misses on the tag but hits the map and gets
                        // that same instance.
                        var lifeCycleFragment = fragment as? LifeCycleFragment ?: pendingAttach[lifeCycleOwner]
                        // apply runs only when an instance was found, so the `!!` cannot fail. The
                        // non-local return hands back the already attached instance.
                        lifeCycleFragment?.apply {
                            return lifeCycleFragment!!
                        }
                        // Reached only when neither the tag lookup nor the map found an instance.
                        logger.info("attach activity: $lifeCycleOwner")
                        lifeCycleFragment = LifeCycleFragment()
                        try {
                            val transaction =
                                lifeCycleOwner.supportFragmentManager.beginTransaction()
                            transaction.add(lifeCycleFragment, "lifeCycle")
                            // commitAllowingStateLoss schedules the add instead of running it at
                            // once, and does not throw when the activity's state has already been
                            // saved.
                            transaction.commitAllowingStateLoss()
                            // Recorded only after a successful commit. If beginTransaction or
                            // commit throws, the catch logs it and the fragment, neither added nor
                            // recorded, is still returned, so the next attach for this host tries
                            // again.
                            pendingAttach[lifeCycleOwner] = lifeCycleFragment
                        } catch (e: Exception) {
                            logger.error("attach activity error", e)
                        }
                        return lifeCycleFragment
                    } else {
                        logger.info("activity is finishing or destroyed:$lifeCycleOwner")
                        // As the branch's last expression this becomes attach's result; it is not
                        // stored, so each call on a finishing activity yields a different
                        // instance.
                        LifeCycleFragment()
                    }
                }
                is Fragment -> {
                    val fragment: Fragment = lifeCycleOwner
                    // A fragment host uses its child fragment manager, so the lifecycle fragment
                    // is tied to the host fragment rather than to its activity.
                    val frag = fragment.childFragmentManager.findFragmentByTag("lifeCycle")
                    var lifeCycleFragment = frag as? LifeCycleFragment ?: pendingAttach[lifeCycleOwner]
                    // return if lifeCycleFragment attached
                    lifeCycleFragment?.apply {
                        return lifeCycleFragment!!
                    }
                    // Unlike the activity branch, an existing instance is returned before this
                    // liveness check. A host not yet attached has a null activity, and null !=
                    // true holds for both tests, so it passes and still gets a child fragment
                    // added.
                    if (fragment.activity?.isFinishing != true && fragment.activity?.isDestroyed != true) {
                        logger.info("attach Fragment: $lifeCycleOwner , activity: ${fragment.activity}")
                        lifeCycleFragment = LifeCycleFragment()
                        try {
                            // Any exception from reaching the child manager or committing is
                            // caught below and only logged.
                            val transaction =
                                lifeCycleOwner.childFragmentManager.beginTransaction()
                            transaction.add(lifeCycleFragment, "lifeCycle")
                            transaction.commitAllowingStateLoss()
                            pendingAttach[lifeCycleOwner] = lifeCycleFragment
                        } catch (e: Exception) {
                            logger.error("attach Fragment error", e)
                        }
                        return lifeCycleFragment
                    } else {
                        logger.info("activity is finishing or destroyed" + fragment.activity)
                        // As in the activity branch, this instance is not recorded and never
                        // receives callbacks.
                        LifeCycleFragment()
                    }
                }
                else -> {
                    // Unsupported owners are reported through the trace logger, not the attach
                    // logger.
                    LoggerFactory.getTraceLogger()
                        .warn("LifeCycleFragment", "not support: ${lifeCycleOwner::class.java.simpleName}")
                    LifeCycleFragment()
                }
            }
        }
    }

    /**
     * Runs for every new instance, including the detached ones attach returns; a patch installed
     * on patchRedirect is handed the instance through afterSuper.
     */
    init {
        val redirect = patchRedirect
        if (redirect != null) {
            PatchProxy.proxy(redirect, "1")?.afterSuper(this)
        }
    }

    /**
     * The tag carries this instance's hash code, so log lines from the fragments of several hosts
     * can be told apart.
     */
    private var fragmentLogger = (ServiceLoader.findGlobalService<Logger>(Logger::class)).tag("LifeCycleFragment@${this.hashCode()}")
    /**
     * Copy-on-write means each dispatch loop iterates a snapshot. An observer may add or remove
     * observers, itself included, from inside a callback without a
     * ConcurrentModificationException; the change takes effect from the next callback. Duplicates
     * are allowed.
     */
    private var lifeCycleObservers: CopyOnWriteArrayList<LifeCycleObserver> =
        CopyOnWriteArrayList()

    /**
     * No duplicate check, so an observer added twice is called twice per callback. Nothing is
     * replayed: an observer added after onStart first hears from the host at the next callback,
     * such as onResume or onStop.
     */
    override fun addObserver(observer: LifeCycleObserver) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                observer,
                this,
                redirect,
                "21",
                LifeCycleObserver::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        fragmentLogger.info("removeLifeCycleObserver")
        lifeCycleObservers.add(observer)
    }

    /**
     * Removes only the first entry equal to the observer; removing one that was never added leaves
     * the list unchanged.
     */
    override fun removeObserver(observer: LifeCycleObserver) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                observer,
                this,
                redirect,
                "34",
                LifeCycleObserver::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        fragmentLogger.info("removeLifeCycleObserver")
        lifeCycleObservers.remove(observer)
    }

    /**
     * The redirect gets first refusal; otherwise this instance and the bundle go to DexAOPEntry,
     * and the observer loop is in __onCreate_stub_private, reached through __onCreate_stub.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                savedInstanceState,
                this,
                redirect,
                "25",
                Bundle::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        DexAOPEntry.android_support_v4_app_Fragment_onCreate_proxy(
            LifeCycleFragment::class.java,
            this,
            savedInstanceState
        )
    }

    /**
     * A second redirect check with its own id lets a patch intercept here, after the DexAOPEntry
     * hand-off and before the private body runs.
     */
    override fun __onCreate_stub(bundle: Bundle?) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                bundle,
                this,
                redirect,
                "6",
                Bundle::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        __onCreate_stub_private(bundle)
    }

    private fun __onCreate_stub_private(bundle: Bundle?) {
        val redirect = patchRedirect
        // The then-branch is empty: when the patch handles the call, none of the body runs,
        // super.onCreate included.
        if (redirect != null && PatchProxy.proxy(
                bundle,
                this,
                redirect,
                "7",
                Bundle::class.java,
                Void.TYPE
            ).isSupported
        ) {
        } else {
            // super.onCreate runs first, so observers are told only after the framework part of
            // creation has completed.
            super.onCreate(bundle)
            // The fragment manager now holds this instance, so attach's tag lookup will find it
            // and the pending entry can go; removing by value drops whichever host key maps to
            // this fragment. A fragment re-created by the framework was never put in the map, and
            // the removal then changes nothing.
            pendingAttach.values.remove(this)
            fragmentLogger.info("call onCreate")
            val it = lifeCycleObservers.iterator()
            while (it.hasNext()) {
                val observer = it.next()
                observer.onCreate()
            }
        }
    }

    /**
     * Asks observers in the order they were added and stops at the first that returns true.
     * Example: with A, B and C where only B returns true, A and B are asked, C is not, and the
     * result is true. With no observers, or none consuming the event, it returns false.
     */
    override fun onBackPressed(): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                this, redirect, "23", Boolean::class.javaPrimitiveType
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        fragmentLogger.info("call onBackPressed")
        // forEach is inline, so the return inside the lambda leaves onBackPressed itself rather
        // than just the current iteration.
        lifeCycleObservers.forEach { observer ->
            if (observer.onBackPressed()) {
                return true
            }
        }
        return false
    }

    /**
     * Same routing as onCreate: redirect first, then DexAOPEntry; the observer loop is in
     * __onStart_stub_private.
     */
    override fun onStart() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "32", Void.TYPE
            ).isSupported
        ) {
            return
        }
        DexAOPEntry.android_support_v4_app_Fragment_onStart_proxy(LifeCycleFragment::class.java, this)
    }

    override fun __onStart_stub() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "16", Void.TYPE
            ).isSupported
        ) {
            return
        }
        __onStart_stub_private()
    }

    private fun __onStart_stub_private() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "17", Void.TYPE
            ).isSupported
        ) {
        } else {
            // super first, then observers in the order they were added.
            super.onStart()
            fragmentLogger.info("call onStart")
            val it = lifeCycleObservers.iterator()
            while (it.hasNext()) {
                val observer = it.next()
                observer.onStart()
            }
        }
    }

    /**
     * Routed like onStart; observers hear onStop only after super.onStop has run.
     */
    override fun onStop() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "33", Void.TYPE
            ).isSupported
        ) {
            return
        }
        DexAOPEntry.android_support_v4_app_Fragment_onStop_proxy(LifeCycleFragment::class.java, this)
    }

    override fun __onStop_stub() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "18", Void.TYPE
            ).isSupported
        ) {
            return
        }
        __onStop_stub_private()
    }

    private fun __onStop_stub_private() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "19", Void.TYPE
            ).isSupported
        ) {
        } else {
            super.onStop()
            fragmentLogger.info("call onStop")
            val it = lifeCycleObservers.iterator()
            while (it.hasNext()) {
                val observer = it.next()
                observer.onStop()
            }
        }
    }

    /**
     * Routed like onStart; the loop is in __onResume_stub_private.
     */
    override fun onResume() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "31", Void.TYPE
            ).isSupported
        ) {
            return
        }
        DexAOPEntry.android_support_v4_app_Fragment_onResume_proxy(LifeCycleFragment::class.java, this)
    }

    override fun __onResume_stub() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "14", Void.TYPE
            ).isSupported
        ) {
            return
        }
        __onResume_stub_private()
    }

    private fun __onResume_stub_private() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "15", Void.TYPE
            ).isSupported
        ) {
        } else {
            super.onResume()
            fragmentLogger.info("call onResume")
            val it = lifeCycleObservers.iterator()
            while (it.hasNext()) {
                val observer = it.next()
                observer.onResume()
            }
        }
    }

    /**
     * Routed like onStart; the loop is in __onDestroy_stub_private.
     */
    override fun onDestroy() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "26", Void.TYPE
            ).isSupported
        ) {
            return
        }
        DexAOPEntry.android_support_v4_app_Fragment_onDestroy_proxy(LifeCycleFragment::class.java, this)
    }

    override fun __onDestroy_stub() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "8", Void.TYPE
            ).isSupported
        ) {
            return
        }
        __onDestroy_stub_private()
    }

    private fun __onDestroy_stub_private() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "9", Void.TYPE
            ).isSupported
        ) {
        } else {
            super.onDestroy()
            fragmentLogger.info("call onDestroy")
            // Observers are not cleared after onDestroy; the list stays with the destroyed
            // fragment.
            val it = lifeCycleObservers.iterator()
            while (it.hasNext()) {
                val observer = it.next()
                observer.onDestroy()
            }
        }
    }

    /**
     * Routed like onStart; the loop is in __onPause_stub_private.
     */
    override fun onPause() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "29", Void.TYPE
            ).isSupported
        ) {
            return
        }
        DexAOPEntry.android_support_v4_app_Fragment_onPause_proxy(LifeCycleFragment::class.java, this)
    }

    override fun __onPause_stub() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "10", Void.TYPE
            ).isSupported
        ) {
            return
        }
        __onPause_stub_private()
    }

    private fun __onPause_stub_private() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                this, redirect, "11", Void.TYPE
            ).isSupported
        ) {
        } else {
            super.onPause()
            fragmentLogger.info("call onPause")
            val it = lifeCycleObservers.iterator()
            while (it.hasNext()) {
                val observer = it.next()
                observer.onPause()
            }
        }
    }

    /**
     * With several arguments, the redirect gets one array: the values first, then each parameter
     * type, then the return type.
     */
    override fun __onActivityResult_stub(i: Int, i2: Int, intent: Intent?) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    i,
                    i2,
                    intent,
                    Integer.TYPE,
                    Integer.TYPE,
                    Intent::class.java,
                    Void.TYPE
                ),
                this, redirect, "2"
            ).isSupported
        ) {
        } else {
            __onActivityResult_stub_private(i, i2, intent)
        }
    }

    private fun __onActivityResult_stub_private(i: Int, i2: Int, intent: Intent?) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    i,
                    i2,
                    intent,
                    Integer.TYPE,
                    Integer.TYPE,
                    Intent::class.java,
                    Void.TYPE
                ),
                this, redirect, "3"
            ).isSupported
        ) {
        } else {
            // Unlike the lifecycle callbacks, this path does not call super.onActivityResult. The
            // result goes only to the observers, each of which receives the same request code,
            // result code and possibly null intent.
            fragmentLogger.info("call onActivityResult")
            val it = lifeCycleObservers.iterator()
            while (it.hasNext()) {
                val observer = it.next()
                observer.onActivityResult(i, i2, intent)
            }
        }
    }

    /**
     * Routed like onCreate: redirect first, then DexAOPEntry; observers are reached through
     * __onActivityResult_stub.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    requestCode,
                    resultCode,
                    data,
                    Integer.TYPE,
                    Integer.TYPE,
                    Intent::class.java,
                    Void.TYPE
                ),
                this, redirect, "22"
            ).isSupported
        ) {
            return
        }
        DexAOPEntry.android_support_v4_app_Fragment_onActivityResult_proxy(
            LifeCycleFragment::class.java,
            this,
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * The stub interface here is the ComponentCallbacks one rather than a Fragment one, but
     * routing is the same: redirect, then DexAOPEntry.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                configuration,
                this, redirect, "24", Configuration::class.java, Void.TYPE
            ).isSupported
        ) {
            return
        }
        DexAOPEntry.android_content_ComponentCallbacks_onConfigurationChanged_proxy(
            LifeCycleFragment::class.java,
            this,
            configuration
        )
    }

    override fun __onConfigurationChanged_stub(configuration: Configuration) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                configuration,
                this, redirect, "4", Configuration::class.java, Void.TYPE
            ).isSupported
        ) {
            return
        }
        __onConfigurationChanged_stub_private(configuration)
    }

    private fun __onConfigurationChanged_stub_private(configuration: Configuration) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                configuration,
                this,
                redirect,
                "5",
                Configuration::class.java,
                Void.TYPE
            ).isSupported
        ) {
        } else {
            // super runs before the observers, all of which receive the same Configuration object.
            super.onConfigurationChanged(configuration)
            fragmentLogger.info("call onConfigurationChanged")
            val it = lifeCycleObservers.iterator()
            while (it.hasNext()) {
                val observer = it.next()
                observer.onConfigurationChanged(configuration)
            }
        }
    }

    /**
     * Same short-circuit as onBackPressed: the first observer returning true ends the loop and the
     * key counts as consumed. This callback is not routed through DexAOPEntry.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val redirect = patchRedirect
        if (redirect != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(keyCode, event, Integer.TYPE, KeyEvent::class.java, Boolean::class.javaPrimitiveType),
                this, redirect, "27"
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        fragmentLogger.info("call onKeyDown")
        lifeCycleObservers.forEach { observer ->
            if (observer.onKeyDown(keyCode, event)) {
                return true
            }
        }
        return false
    }

    /**
     * Every observer receives the intent; there is no early exit and no return value, and the call
     * does not pass through DexAOPEntry.
     */
    override fun onNewIntent(intent: Intent) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                intent,
                this, redirect, "28", Intent::class.java, Void.TYPE
            ).isSupported
        ) {
            return
        }
        fragmentLogger.info("call onNewIntent")
        val it = lifeCycleObservers.iterator()
        while (it.hasNext()) {
            val observer = it.next()
            observer.onNewIntent(intent)
        }
    }

    /**
     * Routed like onCreate; the observer loop is in __onRequestPermissionsResult_stub_private.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    requestCode,
                    permissions,
                    grantResults,
                    Integer.TYPE,
                    Array<String>::class.java,
                    IntArray::class.java,
                    Void.TYPE
                ),
                this,
                redirect,
                "30"
            ).isSupported
        ) {
            return
        }
        DexAOPEntry.android_support_v4_app_Fragment_onRequestPermissionsResult_proxy(
            LifeCycleFragment::class.java,
            this,
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun __onRequestPermissionsResult_stub(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    requestCode,
                    permissions,
                    grantResults,
                    Integer.TYPE,
                    Array<String>::class.java,
                    IntArray::class.java,
                    Void.TYPE
                ),
                this,
                redirect,
                "12"
            ).isSupported
        ) {
            return
        }
        __onRequestPermissionsResult_stub_private(requestCode, permissions, grantResults)
    }

    private fun __onRequestPermissionsResult_stub_private(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    requestCode,
                    permissions,
                    grantResults,
                    Integer.TYPE,
                    Array<String>::class.java,
                    IntArray::class.java,
                    Void.TYPE
                ),
                this,
                redirect,
                "13"
            ).isSupported
        ) {
        } else {
            // As with activity results, super is not called here. Observers share the same arrays,
            // so an observer that changes grantResults alters what every later observer sees.
            fragmentLogger.info("call onRequestPermissionsResult")
            val it = lifeCycleObservers.iterator()
            while (it.hasNext()) {
                val observer = it.next()
                observer.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }
}
