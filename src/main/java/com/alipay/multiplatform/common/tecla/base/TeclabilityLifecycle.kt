package com.alipay.multiplatform.common.tecla.base

/** Base of every ability implementation. */
abstract class TeclabilityLifecycle {
    open fun onCreate() {}

    open fun onDestroy() {}
}
