/*
 * Holds no state; every invoke just returns markNativePageTypeLambda()'s result.
 */
package com.pelrilia.leopard.lensdetail.ui

class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda6` : Function0<Any?> {
  public override fun invoke(): Any? = LensDetailAmaFunFactFragment.markNativePageTypeLambda()
}
