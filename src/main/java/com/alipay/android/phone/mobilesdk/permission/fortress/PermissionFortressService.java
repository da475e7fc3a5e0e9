package com.alipay.android.phone.mobilesdk.permission.fortress;

import android.app.Activity;

import com.alipay.android.phone.mobilesdk.permission.fortress.model.BizPermissionChangeRequestInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.List;

/** Framework service that changes a scene's permission grants (location, ...) on the user's behalf. */
public abstract class PermissionFortressService extends ExternalService {
    public abstract void updateScenePermission(Activity activity, List<BizPermissionChangeRequestInfo> requests,
                                               BizPermissionChangeCallback callback);
}
