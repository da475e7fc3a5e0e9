package com.pelrilia.leopard.spi.api

import android.content.Context

/**
 * @description 事件回调
 *
 * @PackageName com.pelrilia.leopard.spi.api
 */
interface LifeCycle {
    /**
     * Receives the Context passed in when initialization is reported.
     */
    fun onInitialized(context: Context)
}
