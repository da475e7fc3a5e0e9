/*
 * Each invoke returns the result of sendInitMessageAndScrollLambda applied to the stored fragment.
 */
package com.pelrilia.leopard.lensdetail.ui

class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda8`(@JvmField public var fragment: LensDetailAmaFunFactFragment) : Function0<Any?> {
  public override fun invoke(): Any? = LensDetailAmaFunFactFragment.sendInitMessageAndScrollLambda(fragment)
}
