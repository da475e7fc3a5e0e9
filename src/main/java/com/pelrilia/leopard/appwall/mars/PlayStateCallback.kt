/*
 * Play-state callback for MarsNativePlayer that does nothing when play finishes and passes runtime
 * errors unchanged to the base class.
 */
package com.pelrilia.leopard.appwall.mars

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativePlayer

@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class PlayStateCallback : MarsNativePlayer.PlayCallback() {

    override fun onPlayFinish() {

    }

    override fun onRuntimeError(errMsg: String?) {
        super.onRuntimeError(errMsg)
    }
}
