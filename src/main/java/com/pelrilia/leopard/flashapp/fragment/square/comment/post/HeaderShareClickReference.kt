/*
 * Wraps FeedPostDetailContentComponent.onHeaderShareClick as a one-argument function object bound
 * to a receiver. Each invocation forwards the clicked View.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HeaderShareClickReference : FunctionReferenceImpl, Function1<View, Any?> {
    constructor(receiver: Any?) : super(
        1,
        receiver,
        FeedPostDetailContentComponent::class.java,
        "onHeaderShareClick",
        "onHeaderShareClick(Landroid/view/View;)V",
        0
    )

    override fun invoke(p1: View) {
        // The cast throws ClassCastException if the receiver is not a
        // FeedPostDetailContentComponent.
        return FeedPostDetailContentComponent.onHeaderShareClick(receiver as FeedPostDetailContentComponent, p1)
    }
}
