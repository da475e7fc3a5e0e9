/*
 * Declares the service for reading and changing the home status as a HomeType, with overloads that
 * take a needRpc flag, listener registration, a HomeLead guide mode and a supportJinniHome query.
 * The @Impl annotation names HomeStatusServiceImpl as the single-instance implementation and
 * HomeStatusServiceNoOp as its no-op class.
 */
package com.alipay.mobile.framework.state.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.Impl
import com.alipay.mobile.framework.component.InstanceType

@MpaasClassInfo(BundleName = "android-phone-wallet-APHomeStatusCenter_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-APHomeStatusCenter_api")
@Impl(value = "com.alipay.mobile.framework.state.HomeStatusServiceImpl", instanceType = InstanceType.SINGLE_INSTANCE, valueNoOp = "com.alipay.mobile.framework.state.api.HomeStatusServiceNoOp")
interface IHomeStatusService {
    fun getHomeStatus(): HomeType
    fun getHomeStatus(needRpc: Boolean): HomeType
    fun updateHomeStatus(state: HomeType)
    fun updateHomeStatus(state: HomeType, needRpc: Boolean)
    fun registerStateChangeListener(listener: StateChangeListener)
    fun unregisterStateChangeListener(listener: StateChangeListener)
    fun getJinniGuideMode(): HomeLead
    fun supportJinniHome(): Boolean
}
