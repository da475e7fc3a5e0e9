package com.alipay.mobile.framework.service.ext.openplatform.service;

import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.List;
import java.util.Map;

/** The app-recommendation strategy of the home grid: which apps were clicked, how often a recommendation was shown. */
public abstract class OpenPlatformAppRecommendStrategyService extends ExternalService {
    public abstract Map<String, Boolean> hasClickedWithAppId(List<String> appIds);

    public abstract int requestExposureCountWithUniqueId(String uniqueId);
}
