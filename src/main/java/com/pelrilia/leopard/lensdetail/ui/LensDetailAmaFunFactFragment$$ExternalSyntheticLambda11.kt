package com.pelrilia.leopard.lensdetail.ui

import com.pelrilia.leopard.component.api.ComponentBuilder

/**
 * Same shape as the Lambda10 class but bound to a different handler, so the two are not
 * interchangeable.
 */
class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda11`(@JvmField public var `f$0`: LensDetailAmaFunFactFragment) : Function1<ComponentBuilder, Any?> {
  public override fun invoke(builder: ComponentBuilder): Any? = LensDetailAmaFunFactFragment.`$r8$lambda$2NqTHpwvXOfWv7XkvYBu7L_H_Po`(`f$0`, builder)
}
