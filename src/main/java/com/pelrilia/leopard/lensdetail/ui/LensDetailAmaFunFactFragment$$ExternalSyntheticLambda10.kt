/*
 * Each invoke passes the stored fragment and the given ComponentBuilder to
 * buildListComponentLambda and returns whatever that call yields, unchanged.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.pelrilia.leopard.component.api.ComponentBuilder

class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda10`(@JvmField public var fragment: LensDetailAmaFunFactFragment) : Function1<ComponentBuilder, Any?> {
  public override fun invoke(builder: ComponentBuilder): Any? = LensDetailAmaFunFactFragment.buildListComponentLambda(fragment, builder)
}
