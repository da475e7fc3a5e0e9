package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async CityPickerQueryCityInfoWithCode call. */
interface CityPickerQueryCityInfoWithCodeEvents : ITeclaEvent {
    fun onQueryCallback(result: CityPickerHomeCityInfoRet)
}
