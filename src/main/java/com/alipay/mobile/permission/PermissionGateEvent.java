package com.alipay.mobile.permission;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The event codes the permission gate reports; 9999 = the start-up gate has been passed. */
@Retention(RetentionPolicy.SOURCE)
public @interface PermissionGateEvent {
    int STARTUP_GATE_PASSED = 9999;
}
