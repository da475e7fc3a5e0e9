/*
 * Runnable whose run calls applyAwayFromBottomDistanceLambda with the fragment held in its field.
 */
package com.pelrilia.leopard.lensdetail.ui

class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda9`(@JvmField public var fragment: LensDetailAmaFunFactFragment) : Runnable {
  public override fun run() {
    LensDetailAmaFunFactFragment.applyAwayFromBottomDistanceLambda(fragment)
  }
}
