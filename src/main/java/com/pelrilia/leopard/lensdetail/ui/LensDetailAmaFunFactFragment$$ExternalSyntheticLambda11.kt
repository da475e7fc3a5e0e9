/*
 * Each invoke passes the stored fragment and the supplied ComponentBuilder to
 * buildScrollIndicatorComponentLambda, returning its result as an untyped Any?.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.pelrilia.leopard.component.api.ComponentBuilder

class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda11`(@JvmField public var fragment: LensDetailAmaFunFactFragment) : Function1<ComponentBuilder, Any?> {
  public override fun invoke(builder: ComponentBuilder): Any? = LensDetailAmaFunFactFragment.buildScrollIndicatorComponentLambda(fragment, builder)
}
