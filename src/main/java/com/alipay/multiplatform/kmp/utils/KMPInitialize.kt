package com.alipay.multiplatform.kmp.utils

import java.util.concurrent.atomic.AtomicBoolean

/** Sets up the KMP platform (initPlatform) once per process, on the first page or activity that needs it. */
object KMPInitialize {
    private val initialized = AtomicBoolean(false)

    fun init() {
        if (initialized.compareAndSet(false, true)) {
            initPlatform()
        }
    }
}
