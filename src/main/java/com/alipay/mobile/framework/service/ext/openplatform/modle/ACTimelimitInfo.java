package com.alipay.mobile.framework.service.ext.openplatform.modle;

/** The app center's time-limited app offer, as the home app service hands it on (no member is read in the tree). */
public class ACTimelimitInfo {
}
