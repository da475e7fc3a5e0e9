package com.alipay.android.phone.mobilesdk.permission.fortress;

import com.alipay.android.phone.mobilesdk.permission.fortress.model.BizPermissionChangeRequestInfo;

import java.util.List;

/** Result of PermissionFortressService.updateScenePermission: the requests that failed when not all succeeded. */
public interface BizPermissionChangeCallback {
    void onRequestResult(boolean allSuccess, List<BizPermissionChangeRequestInfo> requests);
}
