package com.alipay.mobile.framework.service.ext.openplatform;

/** Which recently used apps a history query returns: all usable ones, or any app at all. */
public enum ACHistoryOption { ACHistoryAll, ACHistoryAll_Any }
