/*
 * Plain data holder for one requested change, naming the scene, permission and trigger, with the
 * status moving from originStatus to newStatus.
 */
package com.alipay.android.phone.mobilesdk.permission.fortress.model;

/** One permission change asked for a scene. */
public class BizPermissionChangeRequestInfo {
    public BizContext bizContext;
    public PermissionType permissionType;
    public TriggerType triggerType;
    public BizAuthStatusEnum originStatus;
    public BizAuthStatusEnum newStatus;
    public String sceneId;

    @Override
    public String toString() {
        // bizContext is left out of the text form, and null fields print as null.
        return "BizPermissionChangeRequestInfo{sceneId=" + sceneId + ", permissionType=" + permissionType
                + ", triggerType=" + triggerType + ", originStatus=" + originStatus + ", newStatus=" + newStatus + "}";
    }
}
