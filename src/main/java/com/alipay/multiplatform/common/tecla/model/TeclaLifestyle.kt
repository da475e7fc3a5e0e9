package com.alipay.multiplatform.common.tecla.model

/** OBJECT: a new implementation per callee; INSTANCE: one shared implementation (a service). */
enum class TeclaLifestyle { OBJECT, INSTANCE }
