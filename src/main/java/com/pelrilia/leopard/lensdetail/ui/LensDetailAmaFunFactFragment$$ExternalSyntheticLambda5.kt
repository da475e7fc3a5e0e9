package com.pelrilia.leopard.lensdetail.ui

/**
 * Holds only the fragment; invoke returns the handler's result as is.
 */
class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda5`(@JvmField public var `f$0`: LensDetailAmaFunFactFragment) : Function0<Any?> {
  public override fun invoke(): Any? = LensDetailAmaFunFactFragment.`$r8$lambda$hn6BupMgUzdHN6FKoAOO3sf05Yc`(`f$0`)
}
