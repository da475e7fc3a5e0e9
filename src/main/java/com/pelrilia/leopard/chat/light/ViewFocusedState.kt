package com.pelrilia.leopard.chat.light

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Which part of the main chat holds the focus (ChatViewFocusModel): none, the input panel or the
 * think (reasoning) view.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class ViewFocusedState {
    DEFAULT,
    INPUT_FOCUSED,
    THINK_FOCUSED
}
