package com.alipay.multiplatform.common.tecla

/** Tecla's config switches; the platform functions below read the framework's config service. */
object ConfigUtils
