/*
 * Hosts an AtticFragment in a transparent full-window activity and closes itself when the drag
 * callback scrollToTop fires. Every method first consults changeQuickRedirect through PatchProxy
 * and returns early when the proxy reports the call as supported. Otherwise onCreate, onResume and
 * onConfigurationChanged hand off to DexAOPEntry, while the setup itself sits in the
 * __*_stub_private methods, reached through the public __*_stub overrides. onCreate binds the
 * fragment, its drag listener and its secondFloorLifecycle, which onResume then signals.
 * getResources builds at most one adapted Resources object under a lock and otherwise falls back
 * to the default resources.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp.biz.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle

import androidx.core.view.ViewCompat

import com.alipay.android.phone.home.secondFloor.HomeSecondFloorLifeCycle
import com.alipay.android.phone.wallet.openplatformapp_kmp.biz.layout.OnDragListener
import com.alipay.android.phone.wallet.openplatformapp_kmp.DragLayoutController
import com.alipay.android.phone.wallet.openplatformapp_kmp.InsetsListener
import com.alipay.android.phone.wallet.openplatformapp_kmp.R
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub
import com.alipay.dexaop.stub.android.content.ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub
import com.alipay.dexaop.stub.android.content.ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.antui.screenadpt.APAdapterHelper
import com.alipay.mobile.framework.BundleContext
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity

import support.window.WindowHelper

@MpaasClassInfo(
    BundleName = "android-phone-wallet-openplatformapp_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = "宫格&更多"
)
class AtticShellActivity : BaseFragmentActivity(), OnDragListener,
    Activity_onCreate_androidosBundle_stub, Activity_onResume__stub,
    ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub,
    ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub {

    companion object {
        const val DEFAULT_VALUE: Int = 0

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var statusBarStyle: Int = 0
    @JvmField
    var navigationBarStyle: Int = 0
    @JvmField
    var secondFloorLifecycle: HomeSecondFloorLifeCycle? = null
    @JvmField
    var transitionMode: Int = 0
    /**
     * The adapted Resources built by getResources. It stays null when the adapter is off or
     * building it throws, and getResources then returns super.getResources().
     */
    @JvmField
    var cachedResources: Resources? = null
    /**
     * Set before the build is attempted, so a skipped or failed attempt is not repeated on later
     * calls.
     */
    @JvmField
    var resourcesInitStarted = false

    /**
     * Runs the patch hook after the superclass constructor, and only when a redirect is installed.
     */
    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            PatchProxy.proxy(redirect, "0")?.afterSuper(this)
        }
    }

    private fun __onConfigurationChanged_stub_private(newConfig: Configuration) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(newConfig, this, redirect, "2", Configuration::class.java, Void.TYPE).isSupported) return
        super.onConfigurationChanged(newConfig)
        // Repeated after every configuration change, so the status bar stays transparent and
        // content is not padded for the system bars.
        window.statusBarColor = 0
        WindowHelper.setFitsSystemWindows(window, false)
    }

    private fun __onCreate_stub_private(savedInstanceState: Bundle?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "4", Bundle::class.java, Void.TYPE).isSupported) return
        super.onCreate(savedInstanceState)
        setContentView(R.layout.template_fragment)
        setTheme(R.style.APAdapter_TransparentActivity)
        // Window insets from the decor view are delivered to an InsetsListener bound to this
        // activity.
        ViewCompat.setOnApplyWindowInsetsListener(
            window.decorView,
            InsetsListener(this, 0x1)
        )
        // Whether the fragment is restored or new, the lifecycle and the drag listener are bound
        // again to this activity instance, because a restored fragment still refers to the
        // destroyed one.
        val fragment = supportFragmentManager.findFragmentById(R.id.content) as? AtticFragment
            ?: AtticFragment()
        secondFloorLifecycle = fragment.secondFloorLifecycle
        fragment.setDragListener(this)
        // After recreation the FragmentManager restores the earlier fragment, which is reused above.
        // Adding here only when it is not already added avoids a second copy in R.id.content.
        if(!fragment.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.content, fragment).commit()
        }
    }

    private fun __onResume_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", Void.TYPE).isSupported) return
        super.onResume()
        // Called on every resume, not only the first.
        secondFloorLifecycle?.onShow()
    }

    /**
     * Returns the cached Resources when one exists and super.getResources() otherwise. The build
     * step inside the lock runs only on the first call, even when several threads call at once.
     */
    override fun getResources(): Resources {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "7", Resources::class.java)
            if (result.isSupported) return result.result as Resources
        }
        // Clone the resources once and prepare them for AntUI screen adaptation
        synchronized(this) {
            if(!resourcesInitStarted && cachedResources == null) {
                try {
                    val costTime = System.currentTimeMillis()
                    resourcesInitStarted = true
                    // With the adapter off, this call only logs. Because resourcesInitStarted is
                    // already true, every later call returns super.getResources().
                    if(!APAdapterHelper.isAPAdapterOpen(this)) {
                        DragLayoutController.logDebug(
                            this,
                            "isAPAdapterOpen = false"
                        )
                    } else {
                        val bundleContext: BundleContext =
                            LauncherApplicationAgent.getInstance().bundleContext
                        // Uses super.getResources() so that building the clone does not re-enter
                        // this override.
                        val cloneResources: Resources = bundleContext.cloneResources(
                            super.getResources()
                        )
                        APAdapterHelper.initAdapterResource(cloneResources)
                        cachedResources = cloneResources
                        DragLayoutController.logDebug(
                            this,
                            "complete initResources costTime:" + (System.currentTimeMillis() - costTime)
                        )
                    }
                } catch(th: Throwable) {
                    // The error is logged and swallowed. cachedResources stays null, and the
                    // default resources are used from then on.
                    DragLayoutController.logWarn(
                        this,
                        "initResources error"
                    )
                }
            }
        }
        val resources = cachedResources
        if(resources != null) {
            // Adapter initialization runs again on each call that returns the cached object, not
            // only when it is first built.
            APAdapterHelper.initAdapterResource(resources)
            val resources2 = cachedResources
            return resources2 ?: super.getResources()
        }
        return super.getResources()
    }

    override fun scrollToTop() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "15", Void.TYPE).isSupported) return
        // Finishing with no transition animation closes the shell as soon as the drag layout
        // reports a scroll to the top.
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * This stub and the two below check their own patch id, then delegate to the matching private
     * method, which holds the real work.
     */
    public override fun __onConfigurationChanged_stub(newConfig: Configuration) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(newConfig, this, redirect, "1", Configuration::class.java, Void.TYPE).isSupported) return
        __onConfigurationChanged_stub_private(newConfig)
    }

    public override fun __onCreate_stub(savedInstanceState: Bundle?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "3", Bundle::class.java, Void.TYPE).isSupported) return
        __onCreate_stub_private(savedInstanceState)
    }

    public override fun __onResume_stub() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", Void.TYPE).isSupported) return
        __onResume_stub_private()
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(newConfig, this, redirect, "8", Configuration::class.java, Void.TYPE).isSupported) return
        // super is not called here. The super call happens in
        // __onConfigurationChanged_stub_private.
        DexAOPEntry.android_content_ComponentCallbacks2_onConfigurationChanged_proxy(AtticShellActivity::class.java, this, newConfig)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "9", Bundle::class.java, Void.TYPE).isSupported) return
        DexAOPEntry.android_app_Activity_onCreate_proxy(AtticShellActivity::class.java, this, savedInstanceState)
    }

    /**
     * The drag callbacks onDrag, onDragRelease, onViewDragStateChanged and scrollToBottom do
     * nothing beyond the patch check.
     */
    override fun onDrag(progress: Float) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(progress, this, redirect, "10", Float::class.javaPrimitiveType, Void.TYPE).isSupported) return
    }

    override fun onDragRelease() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "11", Void.TYPE).isSupported) return
    }

    public override fun onResume() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "12", Void.TYPE).isSupported) return
        DexAOPEntry.android_app_Activity_onResume_proxy(AtticShellActivity::class.java, this)
    }

    override fun onViewDragStateChanged(state: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(state, this, redirect, "13", Int::class.javaPrimitiveType, Void.TYPE).isSupported) return
    }

    override fun scrollToBottom() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "14", Void.TYPE).isSupported) return
    }
}
