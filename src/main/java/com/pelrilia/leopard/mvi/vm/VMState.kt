package com.pelrilia.leopard.mvi.vm

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * vm中，状态处理
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",ExportJarName = "api",Level = "product",Product = "默认业务")
public interface VMState
