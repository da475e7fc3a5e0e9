package com.pelrilia.leopard.lensdetail.ui

/**
 * Runs the handler with the held fragment and discards nothing, since the handler returns nothing.
 */
class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda9`(@JvmField public var `f$0`: LensDetailAmaFunFactFragment) : Runnable {
  public override fun run() {
    LensDetailAmaFunFactFragment.`$r8$lambda$6KraMbsA7NxkwcuZ1XIp_oeV_H8`(`f$0`)
  }
}
