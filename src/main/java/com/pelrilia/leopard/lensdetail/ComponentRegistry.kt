/*
 * Keeps ILensDetailComponent instances in registration order and maps each component type to a
 * factory that builds its view holder. Components must be registered before any lookup.
 * findComponentForData returns the first component whose isForData accepts the data, or null.
 * getViewHolderFactory resolves a type to its factory or throws.
 */
package com.pelrilia.leopard.lensdetail

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.lensdetail.iinterface.ILensDetailComponent

/** Registry for [ILensDetailComponent] instances. */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class ComponentRegistry() {
  private val components = mutableListOf<ILensDetailComponent<*, *>>()
  private val componentFactories = mutableMapOf<Int, (ViewGroup) -> RecyclerView.ViewHolder>()
  fun <T : Any, VH : RecyclerView.ViewHolder> register(component: ILensDetailComponent<T, VH>) {
    components.add(component)
    // If two components share a type, both stay in the list, but the later factory replaces the
    // earlier one.
    componentFactories[component.getComponentType()] = { parent ->
        component.onCreateViewHolder(parent)
    }
  }

  fun <T> findComponentForData(data: T): ILensDetailComponent<T, RecyclerView.ViewHolder>? {
    for (component in components) {
      if (component is ILensDetailComponent<*, *>) {
        val typedComponent = component as ILensDetailComponent<T, RecyclerView.ViewHolder>
        if (typedComponent.isForData(data)) {
          return typedComponent
        }
      }
    }
    return null
  }

  fun getViewHolderFactory(type: Int): (ViewGroup) -> RecyclerView.ViewHolder {
    return componentFactories.get(type) ?: throw IllegalArgumentException("Unknown component type: ${type}")
  }

  fun getRegisteredComponentTypes(): List<Int> {
    // This list has one entry per registration, so it can repeat a type.
    return components.map { it.getComponentType() }
  }
}
