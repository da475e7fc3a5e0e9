package com.alipay.dexaop;

/** The layer an interceptor belongs to; interceptors of an earlier layer run first. */
public enum InterceptorCategory {
    Framework
}
