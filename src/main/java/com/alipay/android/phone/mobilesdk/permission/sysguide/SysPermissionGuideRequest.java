package com.alipay.android.phone.mobilesdk.permission.sysguide;

import android.app.Activity;

/** A request for one system permission, asked from guideActivity; the outcome goes to guideCallback. */
public class SysPermissionGuideRequest {
    public Activity guideActivity;
    /** The business scene asking. */
    public String guideBiz;
    public String guidePermission;
    /** Wording shown with the request; null keeps the system's own. */
    public String guideTitle;
    public String guideContent;
    public int guideMode;
    /** 1: after a denial, offer to open the app's system settings page. */
    public int guideSecondLevelJumpMode;
    public int guideSecondLevelJumpFatigue;
    public SysPermissionGuideCallback guideCallback;
}
