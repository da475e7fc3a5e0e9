/*
 * Wraps FeedPostDetailContentComponent.onFollowButtonClick as a one-argument function object bound
 * to a receiver. It can then be passed wherever a (FeedPostDetailHeaderItem) -> Any? callback is
 * expected, and each call forwards the header item to that static method.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.item.FeedPostDetailHeaderItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FollowButtonClickReference : FunctionReferenceImpl, Function1<FeedPostDetailHeaderItem, Any?> {
    constructor(receiver: Any?) : super(
        1,
        receiver,
        FeedPostDetailContentComponent::class.java,
        "onFollowButtonClick",
        "onFollowButtonClick(Lcom/pelrilia/leopard/flashApp/fragment/square/comment/post/item/FeedPostDetailHeaderItem;)V",
        0
    )

    override fun invoke(p1: FeedPostDetailHeaderItem) {
        // The receiver must be a FeedPostDetailContentComponent. Any other object makes this cast
        // throw ClassCastException when the function is invoked.
        return FeedPostDetailContentComponent.onFollowButtonClick(receiver as FeedPostDetailContentComponent, p1)
    }
}
