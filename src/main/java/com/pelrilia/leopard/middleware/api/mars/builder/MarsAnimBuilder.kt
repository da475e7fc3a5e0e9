/*
 * Builds a MarsAnimPlayer from a context and animation URL by creating a MarsNativeBuilder under
 * the fixed biz code "leopard_mars". When a callback has been set, build first registers an
 * InitCallback adapter that forwards init results and placeholder events to it, so initCallback
 * must be called before build. The native player from MarsNativeBuilder.build is wrapped in a new
 * MarsAnimPlayer.
 */
package com.pelrilia.leopard.middleware.api.mars.builder

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.pelrilia.leopard.middleware.api.mars.model.MarsAnimPlayer

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class MarsAnimBuilder {
    private var biz_code: String = "leopard_mars"

    private var callback: InitAnimCallback? = null

    private var context:Context? = null

    private var url:String? = null


    /**
     * Returns this so the call can chain straight into build.
     */
    fun initCallback(callback: InitAnimCallback): MarsAnimBuilder {
        this.callback = callback
        return this
    }

    /**
     * Declares Exception so Java callers must handle failures raised while building the native
     * player.
     */
    @Throws(Exception::class)
    fun build(context: Context,url: String): MarsAnimPlayer {
        this.context = context
        this.url = url
        var builder: MarsNativeBuilder = MarsNativeBuilder(biz_code, url)
        if (callback != null) {
            builder.initPlayer(object : MarsNativeBuilder.InitCallback(){
                override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
                    // The callback field is read when each event arrives, so events go to whatever
                    // callback initCallback last stored.
                    callback?.onInitResult(success, errCode, errMsg)
                }

                override fun onShowPlaceHolder() {
                    callback?.onShowPlaceHolder()
                }

            })
        }
        var result = MarsAnimPlayer()
        result.nativePlayer = builder.build(context)
        return result
    }


}
