package com.pelrilia.leopard.mvi.vm

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * VM = view model， 是和业务相关的原子事件，比如需要业务校验的，发送消息
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",ExportJarName = "api",Level = "product",Product = "默认业务")
public interface VMEvent
