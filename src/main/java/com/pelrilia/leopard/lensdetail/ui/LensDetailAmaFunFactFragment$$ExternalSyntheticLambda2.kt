/*
 * Running it calls registerSyncReceiverLambda with the fragment held in its field at that moment.
 */
package com.pelrilia.leopard.lensdetail.ui

class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda2`(@JvmField public var fragment: LensDetailAmaFunFactFragment) : Runnable {
  public override fun run() {
    LensDetailAmaFunFactFragment.registerSyncReceiverLambda(fragment)
  }
}
