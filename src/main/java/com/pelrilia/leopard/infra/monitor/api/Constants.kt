/*
 * Exposes one compile-time business code string through a companion object, usable without an
 * instance.
 */
package com.pelrilia.leopard.infra.monitor.api

class Constants {
    companion object {
        /**
         * 业务码
         */
        const val BIZ_CODE = "explore"
    }
}
