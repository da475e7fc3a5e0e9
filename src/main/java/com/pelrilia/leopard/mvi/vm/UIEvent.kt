package com.pelrilia.leopard.mvi.vm

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * UI 相关的原子事件，和业务无关，比如点赞
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",ExportJarName = "api",Level = "product",Product = "默认业务")
public interface UIEvent
