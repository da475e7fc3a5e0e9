/*
 * Extends the stream text animation listener with a mutable holder slot, so an implementation can
 * reach the SyncViewDelegate view it updates while text streams in.
 */
package com.pelrilia.leopard.lensdetail.iinterface

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.stream.OnStreamTextAnimationListener
import com.pelrilia.leopard.lensdetail.component.SyncViewDelegate

/**
 * 支持流式文字动画时的接口，用于拿到所需要操作的viewHolder
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
abstract class SyncOnStreamTextAnimationListener : OnStreamTextAnimationListener {

    /**
     * Null until a caller assigns it, so implementations must check it before use.
     */
    var viewHolder: SyncViewDelegate.ViewHolder? = null
}
