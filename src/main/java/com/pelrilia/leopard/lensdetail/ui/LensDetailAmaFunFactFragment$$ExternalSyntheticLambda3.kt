/*
 * Each invoke forwards the stored fragment and the given ComponentCreator to
 * assembleComponentsLambda and returns that call's result as Any?.
 */
package com.pelrilia.leopard.lensdetail.ui

import com.pelrilia.leopard.component.api.ComponentCreator

class `LensDetailAmaFunFactFragment$$ExternalSyntheticLambda3`(@JvmField public var fragment: LensDetailAmaFunFactFragment) : Function1<ComponentCreator, Any?> {
  public override fun invoke(creator: ComponentCreator): Any? = LensDetailAmaFunFactFragment.assembleComponentsLambda(fragment, creator)
}
