package com.alipay.citypicker;

import com.alipay.mobile.framework.component.Component;

/** City picker component: remembers the last city name a user chose. */
public interface CityPickerCPService extends Component {
    void setLastLocationName(String userId, String cityName);
}
