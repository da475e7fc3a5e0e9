package com.pelrilia.leopard.component.api

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.extension.OnActivityResultExtension
import com.pelrilia.leopard.component.api.extension.OnNewIntentExtension
import com.pelrilia.leopard.component.framwork.BaseComponent
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleObserver
import com.pelrilia.leopard.infra.compat.lifecycle.SimpleLifeCycleObserver

/**
 * A component with a view. The runtime inflates layoutResource() into the view whose id is
 * metaInfo.parentId and calls onViewCreated with it; ComponentManger loads it into a container
 * instead and follows the host lifecycle through lifecycleObserver.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
abstract class UIComponent : BaseComponent(), View.OnAttachStateChangeListener {
    val metaInfo: MetaInfo = MetaInfo()

    /** The container ComponentManger loaded this component into; null when not loaded. */
    var containerView: View? = null

    /** The view inflated for this component by ComponentManger; null when not loaded. */
    var baseContentView: View? = null

    /** The component's own view (baseContentView), the name the component classes read. */
    @get:JvmName("viewValue")
    val view: View? get() = baseContentView

    /** Same view, for the components that call it as a function. */
    fun getView(): View? = baseContentView

    /** Looks a view up in the component's own view, as the component classes call it; throws before the view exists. */
    fun <T : View> findViewById(id: Int): T = requireNotNull(baseContentView) { "component view not created" }.findViewById(id)

    val isActive: Boolean
        get() = baseContentView != null

    val lifecycleObserver: LifeCycleObserver = object : SimpleLifeCycleObserver() {
        override fun onStart() = this@UIComponent.onStart()
        override fun onResume() = this@UIComponent.onResume()
        override fun onPause() = this@UIComponent.onPause()
        override fun onStop() = this@UIComponent.onStop()
        override fun onDestroy() = this@UIComponent.onDestroy()
        override fun onNewIntent(intent: Intent) {
            (this@UIComponent as? OnNewIntentExtension)?.onNewIntent(intent)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            (this@UIComponent as? OnActivityResultExtension)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /** The host's context; throws while the component is not attached. */
    fun requireContext(): Context = componentContext.context

    fun buildMetaInfo(action: MetaInfo.() -> Unit) {
        metaInfo.action()
    }

    open fun layoutResource(): Int = 0

    /**
     * Inflates layoutResource() against the parent without attaching it; the runtime adds it.
     */
    open fun onCreateView(parent: View): View {
        return componentContext.getLayoutInflater().inflate(layoutResource(), parent as ViewGroup)
    }

    open fun onViewCreated(view: View) {
    }

    /** The component's view was attached to / detached from the window (the runtimes register the component). */
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
    }

    /** Most components take no data; the ones that do override this. */
    override fun <DATA> bindData(data: DATA) {
    }
}
