/*
 * Each invoke returns whatever scrollIndicatorInstanceLambda produces for the fragment currently
 * stored in its field.
 */
package com.pelrilia.leopard.lensdetail.ui

class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda5`(@JvmField public var fragment: LensDetailAmaFunFactFragment) : Function0<Any?> {
  public override fun invoke(): Any? = LensDetailAmaFunFactFragment.scrollIndicatorInstanceLambda(fragment)
}
