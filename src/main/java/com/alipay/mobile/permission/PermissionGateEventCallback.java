package com.alipay.mobile.permission;

/** Hears the permission gate's events (code {@link PermissionGateEvent}). */
public interface PermissionGateEventCallback {
    void notifyEvent(@PermissionGateEvent int event, int resultCode, String message, Object data);
}
