package com.alipay.android.phone.mobilesdk.permission.guide;

import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideRequest;
import com.alipay.mobile.framework.service.CommonService;

/** Asks the user for system permissions on behalf of the business code. */
public abstract class PermissionGuideService extends CommonService {
    /** Asks for request.guidePermission from request.guideActivity; the outcome goes to request.guideCallback. */
    public abstract void requestPermission(SysPermissionGuideRequest request);

    /** Status of a permission type ("NOTIFICATION"); null for a type this service does not know. */
    public abstract PermissionStatus checkPermissionStatus(String permissionType);
}
