package com.alipay.mobile.openplatform.biz.city;

/** Told when the user selects another home city. */
public interface HomeCityChangeListener {
    void onSelect(HomeCityInfo info);
}
