/*
 * Creates a Mars animation player for a URL. It makes a MarsNativeBuilder under the fixed name
 * "leopard" and starts player initialization with a callback. It then builds the player against
 * the given Context and returns the builder. The callback only logs the init result and
 * placeholder events, so its success flag does not change what getAnim returns.
 */
package com.pelrilia.leopard.middleware.api.mars

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object MarsAnimService {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MarsAnimService")

    /**
     * 初始化Mars动画Builder
     * @param context context
     * @param url url
     */
    @Throws(Exception::class)
    fun getAnim(context: Context, url: String): MarsNativeBuilder {
        val builder = MarsNativeBuilder("leopard", url)
        builder.initPlayer(
            object : MarsNativeBuilder.InitCallback() {
                // A failed init is only logged at debug level, and errorCode and errorMsg are not
                // passed back to the caller.
                override fun onInitResult(isSuccess: Boolean, errorCode: Int, errorMsg: String) {
                    logger.debug("onResult $isSuccess,$errorCode,$errorMsg")
                }

                override fun onShowPlaceHolder() {
                    logger.info("onShowPlaceHolder")
                }
            })
        builder.build(context)
        return builder
    }
}
