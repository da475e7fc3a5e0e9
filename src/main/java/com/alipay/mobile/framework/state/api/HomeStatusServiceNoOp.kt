/*
 * Gives a do-nothing implementation of IHomeStatusService: both status getters return
 * ORIGINAL_HEAD whatever needRpc is, updates and listener registration are ignored, the guide mode
 * is LEAD_LIGHT and supportJinniHome reports false.
 */
package com.alipay.mobile.framework.state.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "android-phone-wallet-APHomeStatusCenter_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-APHomeStatusCenter_api")
class HomeStatusServiceNoOp : IHomeStatusService {
    constructor()
    override fun getHomeStatus(): HomeType {
        return HomeType.ORIGINAL_HEAD
    }

    override fun getHomeStatus(needRpc: Boolean): HomeType {
        return HomeType.ORIGINAL_HEAD
    }

    /**
     * The state is dropped, so a later getHomeStatus still returns ORIGINAL_HEAD, and since no
     * listener is kept none is told of a change.
     */
    override fun updateHomeStatus(state: HomeType) {}
    override fun updateHomeStatus(state: HomeType, needRpc: Boolean) {}
    override fun registerStateChangeListener(listener: StateChangeListener) {}
    override fun unregisterStateChangeListener(listener: StateChangeListener) {}
    override fun getJinniGuideMode(): HomeLead {
        return HomeLead.LEAD_LIGHT
    }

    override fun supportJinniHome(): Boolean {
        return false
    }
}
