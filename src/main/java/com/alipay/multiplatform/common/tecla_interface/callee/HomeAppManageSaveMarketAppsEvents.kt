package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async HomeAppManageSaveMarketApps call. */
interface HomeAppManageSaveMarketAppsEvents : ITeclaEvent {
    fun onCallback(result: Boolean)
}
