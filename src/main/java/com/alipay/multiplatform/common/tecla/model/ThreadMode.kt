package com.alipay.multiplatform.common.tecla.model

/** The thread an ability function runs on. */
enum class ThreadMode { ANY, MAIN, UI }
