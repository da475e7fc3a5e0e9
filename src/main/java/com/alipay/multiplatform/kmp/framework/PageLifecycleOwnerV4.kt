/*
 * Same owner as PageLifecycleOwner, for support-library FragmentActivity hosts. An optional
 * composeRootView replaces the decor view as the view-tree root. An optional hosting fragment's
 * child manager takes the holder fragment instead of the activity's manager. Events from
 * handleLifecycleEvent still pass through the holder with the custom label.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP \u6846\u67b6")

package com.alipay.multiplatform.kmp.framework

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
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
 * A distinct prefix keeps V4 holder tags apart from plain holder tags for the same appId.
 */
const val HOLDER_TAG_V4 = "com.alipay.multiplatform.kmp.framework.compose.lifecycle.v4"


/**
 * 支持V4包的Lifecycle归属，与持有者对应
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
class PageLifecycleOwnerV4(activity: FragmentActivity, page: MicroPage, fragment: Fragment? = null, composeRootView: View? = null) : BasePageLifecycleOwner {

    private lateinit var lifecycleRegistry: t
    private lateinit var savedStateRegistryController: i

    private lateinit var page: MicroPage
    private lateinit var rootView: View

    /**
     * Assigned in init, so it is set before handleLifecycleEvent can use it.
     */
    private lateinit var holder: LifecycleAwareFragmentV4


    override val lifecycle: k
        get() = lifecycleRegistry


    override val savedStateRegistry: g
        get() = savedStateRegistryController.savedStateRegistry

    /**
     * Forwarded with CUSTOM_SOURCE, matching the plain owner.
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
        // With composeRootView set, only that view's subtree finds this owner by view-tree lookup;
        // other views under the decor view do not, and the holder receives composeRootView too.
        if (composeRootView != null) {
            rootView = composeRootView
        }

        rootView.setViewTreeLifecycleOwner(this)
        rootView.setViewTreeSavedStateRegistryOwner(this)

        // Prefer the hosting fragment's child manager, else the activity's
        val fragmentManager = fragment?.childFragmentManager ?: activity.supportFragmentManager

        holder = LifecycleAwareFragmentV4.newInstance(lifecycleRegistry, savedStateRegistryController, rootView, page)

        // The holder is committed even after state was saved, attaches asynchronously, and res is
        // negative since nothing joins the back stack.
        val res = fragmentManager.beginTransaction()
            .add(holder, "$HOLDER_TAG_V4${page.appId}")
            .commitAllowingStateLoss()
        Logger.d(TAG, "PageLifecycleOwnerV4 finish, holder=${holder.hashCode()}，res=$res")
    }

}
