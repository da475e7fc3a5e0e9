/*
 * Supplies the user-search tab's view, which is currently a centered placeholder TextView.
 * onCreateView hands the call to DexAOPEntry's Fragment_onCreateView proxy. The stub method
 * __onCreateView_stub calls createContentView, which logs and builds the view. Each of these three
 * methods first offers its call to PatchProxy with its own id. When the hook reports the call as
 * supported, the method returns the hook's result as the view. The logger must be set before any
 * view is created.
 */
package com.pelrilia.leopard.flashApp.search.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.support.v4.app.`Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub`
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class UserSearchFragment : Fragment(),
    `Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub` {
    /**
     * It is not assigned anywhere in this class, and createContentView reads it. An unset lateinit
     * throws UninitializedPropertyAccessException on that read.
     */
    lateinit var logger: Logger

    private fun createContentView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val redirect = quickRedirect
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    inflater,
                    group,
                    bundle,
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Bundle::class.java,
                    View::class.java
                ),
                this,
                redirect,
                "2"
            )
            if (proxy.isSupported) {
                // The hook's result becomes the view directly, so null is a possible answer, and
                // the placeholder is then not built.
                return proxy.result as View?
            }
        }
        logger.info("onCreateView")
        // 待后续实现用户搜索功能，当前展示空状态
        val textView = TextView(context)
        textView.text = "用户搜索（待实现）"
        // Gravity.CENTER centers the text within the TextView's own bounds, not the TextView
        // within its parent.
        textView.gravity = Gravity.CENTER
        return textView
    }

    override fun __onCreateView_stub(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val redirect = quickRedirect
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    inflater,
                    group,
                    bundle,
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Bundle::class.java,
                    View::class.java
                ),
                this,
                redirect,
                "1"
            )
            if (proxy.isSupported) {
                return proxy.result as View?
            }
        }
        // All arguments are passed through unchanged; group and bundle may be null.
        return createContentView(inflater, group, bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val redirect = quickRedirect
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    inflater,
                    container,
                    savedInstanceState,
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Bundle::class.java,
                    View::class.java
                ),
                this,
                redirect,
                "3"
            )
            if (proxy.isSupported) {
                return proxy.result as View?
            }
        }
        // 经由 DexAOP 代理转发到 __onCreateView_stub
        return DexAOPEntry.android_support_v4_app_Fragment_onCreateView_proxy(
            UserSearchFragment::class.java,
            this,
            inflater,
            container,
            savedInstanceState
        )
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    companion object {
        /**
         * Shared by all instances; while it is null, each of the three view methods runs its own
         * body.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
