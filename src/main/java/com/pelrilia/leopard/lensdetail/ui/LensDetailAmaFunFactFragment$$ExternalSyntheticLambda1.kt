/*
 * A Runnable that, when run, passes its stored JSON message and fragment, in that order, to
 * LensDetailAmaFunFactFragment.receiveSyncMessageLambda.
 */
package com.pelrilia.leopard.lensdetail.ui

import org.json.JSONObject

class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda1`(
  @JvmField public var message: JSONObject,
  @JvmField public var fragment: LensDetailAmaFunFactFragment,
) : Runnable {
  public override fun run() {
    LensDetailAmaFunFactFragment.receiveSyncMessageLambda(message, fragment)
  }
}
