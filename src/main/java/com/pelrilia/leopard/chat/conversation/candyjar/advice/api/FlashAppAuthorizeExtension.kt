package com.pelrilia.leopard.chat.conversation.candyjar.advice.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.advice.Extension
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.FlashAuthorize

/**
 * 类描述：小程序授权弹层拦截
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface FlashAppAuthorizeExtension : Extension {
    /**
     * 拉起小程序授权
     *
     * @param instanceId 请求实例id
     * @param flashAuthorize 请求参数
     * @param onDismiss 弹层销毁回调，返回授权结果
     * @return 参数是否合法，弹层是否成功调起
     */
    fun requestAPIAuthorize(instanceId: String?, flashAuthorize: FlashAuthorize.Custom, onDismiss: (isAuthorized: Boolean) -> Unit): Boolean = false

    /** Shows the page's own authorize layer for the api; pages without one do nothing. */
    fun showAuthLayer(flashAuthorize: FlashAuthorize.Custom) {}
}
