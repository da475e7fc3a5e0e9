package com.alipay.mobile.openplatform.biz.city;

import android.os.Bundle;

import com.alipay.mobile.framework.service.ext.ExternalService;

/** The home page's city picker: the current city, its change listeners and the city select page. */
public abstract class HomeCityPickerService extends ExternalService {
    public abstract HomeCityInfo getCurrentCity();

    /** @param refresh re-read the selected city instead of the cached one */
    public abstract HomeCityInfo getCurrentCity(boolean refresh);

    public abstract void registerCityChange(HomeCityChangeListener listener);

    public abstract void unRegisterCityChange(HomeCityChangeListener listener);

    public abstract void showCitySelectView(Bundle extra);

    public abstract void setHomeCityViewHide(boolean hide);
}
