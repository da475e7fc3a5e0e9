package com.pelrilia.leopard.lensdetail.ui

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Captures a shared Ref.IntRef rather than the fragment, so one int survives across touch events;
 * returning true consumes the event.
 */
class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda4`(@JvmField public var `f$0`: Ref.IntRef) :
    View.OnTouchListener {
  public override fun onTouch(view: View, event: MotionEvent): Boolean = LensDetailAmaFunFactFragment.`$r8$lambda$6LHqlJywphNcoFk5pABK4uq8Wqw`(`f$0`, view, event)
}
