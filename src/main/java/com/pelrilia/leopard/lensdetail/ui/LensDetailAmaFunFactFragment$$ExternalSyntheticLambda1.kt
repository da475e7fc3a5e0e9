package com.pelrilia.leopard.lensdetail.ui

import org.json.JSONObject

/**
 * Argument order matters: run passes the JSONObject first and the fragment second.
 */
class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda1`(
  @JvmField public var `f$0`: JSONObject,
  @JvmField public var `f$1`: LensDetailAmaFunFactFragment,
) : Runnable {
  public override fun run() {
    LensDetailAmaFunFactFragment.`$r8$lambda$K56JG8B5azrS4nG17DQLRLwCzOU`(`f$0`, `f$1`)
  }
}
