package com.pelrilia.leopard.lensdetail.ui

/**
 * Holds the fragment it was built with; f$0 is a public var, so reassigning it redirects later
 * calls to another fragment.
 */
class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda0`(@JvmField public var `f$0`: LensDetailAmaFunFactFragment) : Function0<Any?> {
  public override fun invoke(): Any? = LensDetailAmaFunFactFragment.`$r8$lambda$EdRc4o9hErLFkGqCraWZ6gb7uPA`(`f$0`)
}
