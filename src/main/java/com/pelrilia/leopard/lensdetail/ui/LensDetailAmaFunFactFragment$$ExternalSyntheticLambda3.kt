package com.pelrilia.leopard.lensdetail.ui

import com.pelrilia.leopard.component.api.ComponentCreator

/**
 * Passes the ComponentCreator through with the fragment; whatever the handler returns is returned.
 */
class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda3`(@JvmField public var `f$0`: LensDetailAmaFunFactFragment) : Function1<ComponentCreator, Any?> {
  public override fun invoke(creator: ComponentCreator): Any? = LensDetailAmaFunFactFragment.`$r8$lambda$TwPikpZuCO80WtK_u1Rh3SJoJbA`(`f$0`, creator)
}
