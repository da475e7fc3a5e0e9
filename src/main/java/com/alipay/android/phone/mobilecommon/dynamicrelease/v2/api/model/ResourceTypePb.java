package com.alipay.android.phone.mobilecommon.dynamicrelease.v2.api.model;

/** Kind of a dynamic-release resource. */
public enum ResourceTypePb {
    InstantRun
}
