package com.alipay.mobile.framework.service.ext.openplatform.service;

/**
 * Stand-in for the app-center adapter bundle's service (the bundle is not in this tree): the stage
 * codes its callers ask for.
 */
public class OpenplatformAdapterService {
    /** The app market stage, the stage code of the home grid's apps. */
    public String getMarketStage() {
        return "marketStage";
    }
}
