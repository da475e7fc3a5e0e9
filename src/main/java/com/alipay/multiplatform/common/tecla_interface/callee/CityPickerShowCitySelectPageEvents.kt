package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async CityPickerShowCitySelectPage call. */
interface CityPickerShowCitySelectPageEvents : ITeclaEvent {
    fun onCitySelect(result: CityPickerHomeCityInfoRet)
}
