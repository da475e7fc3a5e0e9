/*
 * Adapts a (Boolean) -> Unit callback so that it hides the music download loading indicator on the
 * given image view. The Boolean is ignored, so either outcome hides it.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HideMusicLoadingAction(
    private val delegate: FooterItemViewDelegate,
    private val imageView: ImageView
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        delegate.hideMusicDownloadLoading(imageView)
    }
}
