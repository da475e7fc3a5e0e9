package com.pelrilia.leopard.lensdetail.ui

/**
 * A Runnable wrapper so fragment work can be handed to anything that accepts Runnable.
 */
class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda2`(@JvmField public var `f$0`: LensDetailAmaFunFactFragment) : Runnable {
  public override fun run() {
    LensDetailAmaFunFactFragment.`$r8$lambda$j0BYEZngYi9_Cf7uu_wFhEENzQg`(`f$0`)
  }
}
