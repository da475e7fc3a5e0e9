package com.alipay.mobile.framework.degrade;

/** Businesses that ask the degrade controller for a strategy. */
public enum GradeBizName {
    ALIPAYHOME, MOBILEAIX, FRAMEWORK
}
