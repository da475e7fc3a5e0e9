/*
 * Wraps the component's setSwipeRefreshIntercept as a one-argument Kotlin function reference
 * taking a Boolean, so it can be handed to code that expects a Function1.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SwipeRefreshInterceptSetter(
    receiver: Any
) : FunctionReferenceImpl(1, receiver, PagerSnapSquareListComponent::class.java, "setSwipeRefreshIntercept", "setSwipeRefreshIntercept(Z)V", 0),
    Function1<Boolean, Any?> {

    /**
     * The flag is passed through unchanged.
     */
    override fun invoke(p1: Boolean) {
        (receiver as PagerSnapSquareListComponent).setSwipeRefreshIntercept(p1)
    }
}
