package com.pelrilia.leopard.boost

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * State shown by the boost (invite) dialog.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class BoostState {
    INVITE,
    INVITED,
    SUCCESS,
    FAILED,
    TASK_COMPLETED,
    BINDLESS
}
