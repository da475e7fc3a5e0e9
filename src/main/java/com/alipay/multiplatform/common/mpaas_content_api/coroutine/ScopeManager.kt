package com.alipay.multiplatform.common.mpaas_content_api.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import x.n6.q0
import x.n6.y2

/**
 * description：create a new scope by the receiver
 */
public fun CoroutineScope.newScope(
  context: CoroutineContext = EmptyCoroutineContext
): CoroutineScope = q0.a(coroutineContext + context + y2.b(null, 1, null))
