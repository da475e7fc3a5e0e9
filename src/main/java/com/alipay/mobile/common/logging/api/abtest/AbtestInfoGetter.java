package com.alipay.mobile.common.logging.api.abtest;

/** Supplies the A/B test information that logs carry; installed on the {@code LogContext}. */
public interface AbtestInfoGetter {
}
