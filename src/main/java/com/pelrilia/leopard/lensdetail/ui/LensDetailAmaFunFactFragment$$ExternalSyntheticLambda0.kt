package com.pelrilia.leopard.lensdetail.ui

/**
 * Holds the fragment it was built with; fragment is a public var, so reassigning it redirects later
 * calls to another fragment.
 */
class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda0`(@JvmField public var fragment: LensDetailAmaFunFactFragment) : Function0<Any?> {
  public override fun invoke(): Any? = LensDetailAmaFunFactFragment.listComponentInstanceLambda(fragment)
}
