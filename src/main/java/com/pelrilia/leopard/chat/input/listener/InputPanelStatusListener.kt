package com.pelrilia.leopard.chat.input.listener

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel

/**
 * 输入面板状态更新回调
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface InputPanelStatusListener {

    /**
     * This is the only method, so implementers must handle every InputPanelModel value passed in.
     */
    fun changeInputPanelType(state: InputPanelModel)
}
