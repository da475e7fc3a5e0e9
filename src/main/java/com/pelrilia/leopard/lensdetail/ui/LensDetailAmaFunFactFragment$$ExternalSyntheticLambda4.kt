/*
 * Touch listener holding a shared Ref.IntRef counter; each onTouch delegates to
 * resetInterruptCountOnTouchLambda, whose Boolean tells Android whether the event was consumed.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda4`(@JvmField public var upDownInterruptCount: Ref.IntRef) :
    View.OnTouchListener {
  public override fun onTouch(view: View, event: MotionEvent): Boolean = LensDetailAmaFunFactFragment.resetInterruptCountOnTouchLambda(upDownInterruptCount, view, event)
}
