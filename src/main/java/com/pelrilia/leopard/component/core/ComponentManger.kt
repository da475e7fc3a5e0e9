/*
 * Attaches UI components into views of a host screen and ties each component's lifecycle observer
 * to the host's lifecycle. Instances come only from of(), which sets the host lifecycle, a layout
 * inflater and the root view before any load. A load picks a container, inflates the component's
 * layout into it, then records the component and registers its attach listener and observer.
 * Unload reverses those steps, and clear unloads everything at once. Loading, unloading and
 * clearing must run on the main thread.
 */
package com.pelrilia.leopard.component.core

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycle
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class ComponentManger private constructor() : LifeCycleOwner {
    private val components: MutableList<UIComponent>
    private lateinit var hostLifecycle: LifeCycle
    lateinit var rootView: View

    // Containers inflated from view stubs, keyed by the stub's resource id
    private val viewStubContainerMap: HashMap<String, ViewGroup>
    private lateinit var syncLayoutInflater: LayoutInflater

    init {
        components = ArrayList()
        viewStubContainerMap = HashMap()
    }

    private fun assertMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw IllegalStateException("Can't operate widget on non-main thread")
        }
    }

    /**
     * With attachToRoot true and a non-null container, inflate returns the container itself, so
     * baseContentView becomes the container rather than the layout's own root. With a null
     * container the layout is inflated without a parent and continueLoadWidgetWithView drops it,
     * leaving the component unregistered.
     */
    private fun doLoad(container: ViewGroup?, component: UIComponent) {
        if (container != null) {
            container.setVisibility(View.VISIBLE)
        }
        component.containerView = container
        val layout = component.layoutResource()
        val inflate = syncLayoutInflater.inflate(layout, container, true)
        continueLoadWidgetWithView(component, inflate)
    }

    private fun continueLoadWidgetWithView(component: UIComponent, contentView: View) {
        // A null container means nothing was attached, so no listener, list entry or observer is
        // added.
        if (component.containerView == null) {
            return
        }
        component.baseContentView = contentView
        contentView.addOnAttachStateChangeListener(component)
        components.add(component)
        hostLifecycle.addObserver(component.lifecycleObserver)
    }

    private fun doUnload(component: UIComponent, clearContainerView: Boolean = true, removeSelf: Boolean = true): ComponentManger {
        // Inactive components are skipped, so a second unload of the same component does nothing.
        if (component.isActive) {
            hostLifecycle.removeObserver(component.lifecycleObserver)
            if (clearContainerView) {
                if (component.containerView is ViewGroup) {
                    val o = component.containerView
                    (o as? ViewGroup)?.removeAllViews()
                }
                component.containerView?.visibility = View.GONE
            }
            component.baseContentView?.removeOnAttachStateChangeListener(component)
            component.baseContentView = null
            component.containerView = null
            if (removeSelf) {
                components.remove(component)
            }
        }
        return this
    }

    fun clear() {
        assertMainThread()
        for (component in components) {
            // Passing removeSelf false keeps the list unchanged during the loop, since removing
            // from an ArrayList while iterating it throws ConcurrentModificationException;
            // clearContainerView false leaves container views in place.
            unload(component, false, false)
        }
        components.clear()
        viewStubContainerMap.clear()
    }

    override val lifeCycle: LifeCycle
        get() = hostLifecycle

    fun load(viewGroup: ViewGroup, component: UIComponent) {
        assertMainThread()
        if (component.isActive) {
            return
        }
        doLoad(viewGroup, component)
    }

    fun load(containerId: Int, component: UIComponent) {
        assertMainThread()
        if (component.isActive) {
            return
        }
        // Needs rootView from of(); an id that is not found gives a null container, which doLoad
        // accepts.
        val container = rootView.findViewById<View>(containerId) as ViewGroup?
        doLoad(container, component)
    }

    fun loadViaViewStub(viewStubResId: Int, component: UIComponent) {
        assertMainThread()
        if (component.isActive) {
            return
        }
        // A ViewStub can be inflated only once, so the container it produced is cached and reused
        // by later components loaded through the same stub id.
        var viewGroup = viewStubContainerMap[viewStubResId.toString()]
        if (viewGroup == null) {
            viewGroup = rootView.findViewById<ViewStub>(viewStubResId)!!.inflate() as ViewGroup
            viewStubContainerMap[viewStubResId.toString()] = viewGroup
        }
        viewGroup.visibility = View.VISIBLE
        doLoad(viewGroup, component)
    }

    fun unload(widget: UIComponent, clearContainerView: Boolean = true, removeSelf: Boolean = true) {
        assertMainThread()
        doUnload(widget, clearContainerView, removeSelf)
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    companion object {

        /**
         * rootView is lateinit, so it must be set here before any id-based or stub-based load.
         */
        fun of(context: Context, lifecycleOwner: LifeCycleOwner, rootView: View): ComponentManger {
            val manger = create(context, lifecycleOwner)
            manger.rootView = rootView
            return manger
        }

        private fun create(context: Context, lifecycleOwner: LifeCycleOwner): ComponentManger {
            val manger = ComponentManger()
            manger.hostLifecycle = lifecycleOwner.lifeCycle
            manger.syncLayoutInflater = LayoutInflater.from(context)
            return manger
        }
    }
}
