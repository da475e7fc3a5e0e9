/*
 * Lists a player's states as distinct integers from 0 to 7.
 */
package com.pelrilia.leopard.lensdetail.constant

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName="unknown", Level="product", Product=":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
object PlayStateConstants {
    /**
     * These are declared val rather than const val, so they cannot be used as annotation
     * arguments.
     */
    val STATE_IDLE = 0
    val STATE_LOADING = 1
    val STATE_READY = 2
    val STATE_PLAYING = 3
    val STATE_PAUSE = 4
    val STATE_COMPLETED = 5
    val STATE_ERROR = 6
    val STATE_STOP = 7
}
