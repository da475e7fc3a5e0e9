package com.alipay.mobile.framework.state.api;

/** How the home guides the user to the new home (IHomeStatusService.getJinniGuideMode): a light lead. */
public enum HomeLead {
    LEAD_LIGHT
}
