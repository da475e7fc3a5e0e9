package com.alipay.cdp.common.service.facade.space.domain;

import java.util.Map;

/** The UEP params the ad service binds to a space object's view (click events take clickEventParams). */
public class AutoBindUEPParams {
    public Map<String, String> clickEventParams;
    public Map<String, String> exposureEventParams;
}
