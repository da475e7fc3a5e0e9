package com.alipay.multiplatform.common.tecla.collections

import java.util.concurrent.ConcurrentHashMap

/** A map that several threads read and write at once. */
class ConCurrentSafeMap<K : Any, V : Any> : ConcurrentHashMap<K, V>()
