package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async CityPickerCityChange call. */
interface CityPickerCityChangeEvents : ITeclaEvent {
    fun onCityChange(result: CityPickerHomeCityInfoRet)
}
