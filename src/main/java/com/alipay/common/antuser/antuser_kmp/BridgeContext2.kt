package com.alipay.common.antuser.antuser_kmp

import java.lang.ref.WeakReference

/** Ties a page's handler to its view model (held weakly) under a key unique to that view model. */
class BridgeContext2(owner: Any) {
    @JvmField
    val ref: WeakReference<Any> = WeakReference(owner)

    val key: String = owner.javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(owner))
}
