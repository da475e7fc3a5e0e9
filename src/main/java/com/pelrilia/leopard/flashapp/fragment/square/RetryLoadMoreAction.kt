/*
 * Wraps the component's requestRetryLoadMore as a zero-argument Kotlin function reference, so it
 * can be passed where a Function0 is expected.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RetryLoadMoreAction(
    receiver: Any
) : FunctionReferenceImpl(0, receiver, PagerSnapSquareListComponent::class.java, "requestRetryLoadMore", "requestRetryLoadMore()V", 0),
    Function0<Any?> {

    /**
     * The receiver must be a PagerSnapSquareListComponent, or this cast throws.
     */
    override fun invoke() {
        (receiver as PagerSnapSquareListComponent).requestRetryLoadMore()
    }
}
