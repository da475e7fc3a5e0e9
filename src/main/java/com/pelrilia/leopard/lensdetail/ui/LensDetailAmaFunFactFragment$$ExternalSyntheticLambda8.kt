package com.pelrilia.leopard.lensdetail.ui

/**
 * Holds only the fragment and returns its handler's result unchanged.
 */
class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda8`(@JvmField public var `f$0`: LensDetailAmaFunFactFragment) : Function0<Any?> {
  public override fun invoke(): Any? = LensDetailAmaFunFactFragment.`$r8$lambda$FS_au_vsYHxa7NRW71Xqnz9zAJQ`(`f$0`)
}
