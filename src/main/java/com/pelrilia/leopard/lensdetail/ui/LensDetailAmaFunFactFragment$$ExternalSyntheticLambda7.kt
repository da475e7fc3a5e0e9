package com.pelrilia.leopard.lensdetail.ui

import com.pelrilia.leopard.lensdetail.model.SyncResponse

/**
 * Argument order matters: the SyncResponse comes first and the fragment second.
 */
class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda7`(
  @JvmField public var `f$0`: SyncResponse,
  @JvmField public var `f$1`: LensDetailAmaFunFactFragment,
) : Runnable {
  public override fun run() {
    LensDetailAmaFunFactFragment.`$r8$lambda$dlkAhLu6BBzuBbWXXehNi2Er1bA`(`f$0`, `f$1`)
  }
}
