package com.alipay.mobile.permission;

import android.content.Context;

/** Whether the terms-of-service dialog must still be shown before links are handled. */
public class CommonbizPrivacyUtil {

    public static boolean shouldShowTermsOfServiceDialog(Context context) {
        return PermissionGate.getInstance().shouldWaitForUserConfirm(context, PermissionGate.SCENE_TERMS);
    }
}
