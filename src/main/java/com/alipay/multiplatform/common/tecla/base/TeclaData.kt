package com.alipay.multiplatform.common.tecla.base

/** The untyped request of a dynamic Tecla call. */
class TeclaData(val requestData: Map<String, Any?>?)
