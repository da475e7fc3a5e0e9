/*
 * Runnable pairing a SyncResponse with a fragment; run passes both, response first, to
 * applySyncResponseLambda, using the fields' current values.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.pelrilia.leopard.lensdetail.model.SyncResponse

class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda7`(
  @JvmField public var syncResponse: SyncResponse,
  @JvmField public var fragment: LensDetailAmaFunFactFragment,
) : Runnable {
  public override fun run() {
    LensDetailAmaFunFactFragment.applySyncResponseLambda(syncResponse, fragment)
  }
}
