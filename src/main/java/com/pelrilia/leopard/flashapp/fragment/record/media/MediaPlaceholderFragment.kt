/*
 * Shows a single title in a placeholder layout, taking that title from the fragment's arguments.
 * newInstance puts the title into a Bundle. When the framework later calls onCreateView and
 * onViewCreated, each passes through DexAOPEntry, which calls back into the matching public stub;
 * the stub then delegates to a private method that does the actual work. Every layer (the
 * override, the stub and the private body) checks changeQuickRedirect with its own id, so a patch
 * can take over at any of the three points. A fragment made without newInstance has no arguments
 * and shows an empty title.
 */
package com.pelrilia.leopard.flashApp.fragment.record.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.support.v4.app.`Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub`
import com.alipay.dexaop.stub.android.support.v4.app.`Fragment_onViewCreated_androidviewView$androidosBundle_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MediaPlaceholderFragment : AppCompatFragment(),
    `Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub`,
    `Fragment_onViewCreated_androidviewView$androidosBundle_stub` {

    companion object {
        // Patch redirect consulted before each method runs its own body.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Prefer this factory over the bare constructor. Android recreates fragments through the
         * no-argument constructor and restores their arguments Bundle, so a title kept in
         * arguments survives recreation, where a constructor parameter would not.
         */
        fun newInstance(title: String): MediaPlaceholderFragment {
            val fragment = MediaPlaceholderFragment()
            val args = Bundle()
            // This key must match the one read in __onViewCreated_stub_private, or the title
            // arrives empty.
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }

    init {
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "1")
            code?.afterSuper(this)
        }
    }

    /**
     * Innermost creation step; in this class it is reached only through __onCreateView_stub.
     */
    private fun __onCreateView_stub_private(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState, LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java, View::class.java), this, changeQuickRedirect, "3")
            if (redirect.isSupported) {
                return redirect.result as View?
            }
        }

        // The view returned by the superclass is ignored; the layout inflated below is what the
        // framework receives.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.biz_flash_app_fragment_media_placeholder, container, false)
    }

    private fun __onViewCreated_stub_private(view: View, savedInstanceState: Bundle?) {
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState, View::class.java, Bundle::class.java, Void.TYPE), this, changeQuickRedirect, "5")
            if (redirect.isSupported) {
                return
            }
        }

        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both yield an empty string. Example: a fragment
        // created with MediaPlaceholderFragment() directly displays blank text.
        val title = arguments?.getString("title") ?: ""
        // If the layout has no view with id tv_title, findViewById returns null and the assignment
        // is skipped instead of throwing.
        view.findViewById<TextView>(R.id.tv_title)?.text = title
    }

    /**
     * Callback target of the DexAOP onCreateView proxy. After its own patch check it hands off to
     * the private body, which gives the creation path a second separately patchable layer.
     */
    override fun `__onCreateView_stub`(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState, LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java, View::class.java), this, changeQuickRedirect, "2")
            if (redirect.isSupported) {
                return redirect.result as View?
            }
        }

        return `__onCreateView_stub_private`(inflater, container, savedInstanceState)
    }

    /**
     * Callback target of the DexAOP onViewCreated proxy; like the creation stub, it defers to the
     * private body unless a patch answers first.
     */
    override fun `__onViewCreated_stub`(view: View, savedInstanceState: Bundle?) {
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState, View::class.java, Bundle::class.java, Void.TYPE), this, changeQuickRedirect, "4")
            if (redirect.isSupported) {
                return
            }
        }

        `__onViewCreated_stub_private`(view, savedInstanceState)
    }

    /**
     * Framework entry point for view creation. It inflates nothing itself; the view comes back
     * from the DexAOP proxy after the stub and private body have run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState, LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java, View::class.java), this, changeQuickRedirect, "6")
            if (redirect.isSupported) {
                return redirect.result as View?
            }
        }

        // Routed through DexAOP, which calls back into __onCreateView_stub.
        return DexAOPEntry.android_support_v4_app_Fragment_onCreateView_proxy(MediaPlaceholderFragment::class.java, this, inflater, container, savedInstanceState)
    }

    /**
     * Framework entry point called after onCreateView returns a view; the title binding happens
     * further down the same proxy chain.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState, View::class.java, Bundle::class.java, Void.TYPE), this, changeQuickRedirect, "7")
            if (redirect.isSupported) {
                return
            }
        }

        // Routed through DexAOP, which calls back into __onViewCreated_stub.
        DexAOPEntry.android_support_v4_app_Fragment_onViewCreated_proxy(MediaPlaceholderFragment::class.java, this, view, savedInstanceState)
    }
}
