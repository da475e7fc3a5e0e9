/*
 * Builds a lifecycle and saved-state owner for one MicroPage hosted in a plain Activity. The
 * constructor creates the registry and saved-state controller, installs this owner on the window's
 * decor view tree, then adds a headless holder fragment that gets the same registry, controller,
 * view and page. Events sent through handleLifecycleEvent reach the holder, not the registry
 * directly.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP \u6846\u67b6")

package com.alipay.multiplatform.kmp.framework

import android.app.Activity
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import androidx.savedstate.SavedStateRegistry as g
import androidx.savedstate.SavedStateRegistryController as i
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.lifecycle.Lifecycle as k
import androidx.lifecycle.LifecycleRegistry as t
import androidx.lifecycle.setViewTreeLifecycleOwner

/**
 * Prefix of the holder fragment tag; the page's appId is appended, so pages sharing an appId share
 * a tag.
 */
const val HOLDER_TAG = "com.alipay.multiplatform.kmp.framework.compose.lifecycle"

internal val TAG = "KMP_BasePage_Lifecycle"
internal val LIFECYCLE_RESUME = "lc_resume"
/**
 * Label attached to every event forwarded by handleLifecycleEvent.
 */
internal val CUSTOM_SOURCE = "custom"
internal val FRAGMENT_SOURCE = "fragment"
internal val TAB_LAUNCHER_SOURCE = "tabLauncher"

/**
 * 内部使用的Lifecycle归属，应该和持有者一一对应
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
class PageLifecycleOwner(activity: Activity, page: MicroPage) : BasePageLifecycleOwner {

    /**
     * Assigned in init before any read, so access after construction never throws.
     */
    private lateinit var lifecycleRegistry: t
    private lateinit var savedStateRegistryController: i

    private lateinit var page: MicroPage
    private lateinit var rootView: View

    private lateinit var holder: LifecycleAwareFragment


    override val lifecycle: k
        get() = lifecycleRegistry


    override val savedStateRegistry: g
        get() = savedStateRegistryController.savedStateRegistry

    /**
     * Routing through the holder with the custom label keeps every state change going through one
     * path.
     */
    override fun handleLifecycleEvent(state: k.Event) {
        holder.handleLifecycleEvent(state, CUSTOM_SOURCE)
    }

    fun onCreate() {

    }

    fun onDestroy() {

    }

    fun onPause() {

    }

    fun onResume() {

    }

    fun onStart() {

    }

    fun onStop() {

    }


    init {
        lifecycleRegistry = t(this)
        savedStateRegistryController = i.create(this)

        this.page = page
        rootView = activity.window.decorView

        // Views under the decor view find this owner by walking up their parents.
        rootView.setViewTreeLifecycleOwner(this)
        rootView.setViewTreeSavedStateRegistryOwner(this)

        val fragmentManager = activity.fragmentManager

        holder = LifecycleAwareFragment.newInstance(lifecycleRegistry, savedStateRegistryController, rootView, page)

        // The commit goes through even after the activity saved its state; the add runs
        // asynchronously, so the holder is not attached when init returns, and res is negative
        // because nothing joins the back stack.
        val res = fragmentManager.beginTransaction()
            .add(holder, "$HOLDER_TAG${page.appId}")
            .commitAllowingStateLoss()
        Logger.d(TAG, "PageLifecycleOwner finish, holder=${holder.hashCode()}，res=$res")
    }

}
