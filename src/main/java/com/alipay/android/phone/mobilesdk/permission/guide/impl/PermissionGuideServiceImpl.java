/*
 * Implements the guide service on Android's runtime-permission API. requestPermission either
 * answers at once, when the permission is already granted or there is no usable activity, or it
 * attaches an AskFragment that asks the system and relays the answer. Both paths end in deliver,
 * which wraps a guide code in a SysPermissionGuideResult for the request's callback.
 * checkPermissionStatus only knows notifications, which it reads from NotificationManager.
 */
package com.alipay.android.phone.mobilesdk.permission.guide.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.alipay.android.phone.mobilesdk.permission.guide.PermissionGuideService;
import com.alipay.android.phone.mobilesdk.permission.guide.PermissionStatus;
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideRequest;
import com.alipay.android.phone.mobilesdk.permission.sysguide.SysPermissionGuideResult;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Asks through the system dialog of the request's activity (a view-less fragment receives the
 * answer). A denial with guideSecondLevelJumpMode 1 that the system will not ask again offers the
 * app's settings page.
 */
public class PermissionGuideServiceImpl extends PermissionGuideService {
    /**
     * Ties the system's answer to this fragment's request; answers that carry another code are
     * ignored.
     */
    private static final int REQUEST_CODE = 0x7e1;

    @Override
    public void requestPermission(SysPermissionGuideRequest request) {
        Activity activity = request.guideActivity;
        // The grant check comes first, so an activity that is finishing but already holds the
        // permission still gets code -1 rather than 1.
        if (activity != null && activity.checkSelfPermission(request.guidePermission) == PackageManager.PERMISSION_GRANTED) {
            deliver(request, -1);
        } else if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // A null, finishing or destroyed activity can't host the fragment, so the caller gets
            // code 1 and no dialog is shown.
            deliver(request, 1);
        } else {
            AskFragment fragment = new AskFragment();
            fragment.request = request;
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state; the fragment's onCreate then starts the system request.
            activity.getFragmentManager().beginTransaction().add(fragment, "permission_guide").commitAllowingStateLoss();
        }
    }

    @Override
    public PermissionStatus checkPermissionStatus(String permissionType) {
        if (!"NOTIFICATION".equals(permissionType)) {
            return null;
        }
        NotificationManager manager = (NotificationManager) LauncherApplicationAgent.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing NotificationManager counts as DENIED.
        return manager != null && manager.areNotificationsEnabled() ? PermissionStatus.GRANTED : PermissionStatus.DENIED;
    }

    static void deliver(SysPermissionGuideRequest request, int code) {
        // Without a callback the outcome is dropped and no result object is built.
        if (request.guideCallback != null) {
            SysPermissionGuideResult result = new SysPermissionGuideResult();
            result.guideBiz = request.guideBiz;
            result.guidePermission = request.guidePermission;
            result.guideCode = code;
            request.guideCallback.onRequestPermissionsResult(result);
        }
    }

    public static class AskFragment extends Fragment {
        SysPermissionGuideRequest request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the framework recreates comes back without request, so it removes itself
            // and asks nothing.
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(new String[]{request.guidePermission}, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            // The activity is taken before the remove, because the settings dialog below still
            // needs it after the fragment is gone.
            final Activity activity = getActivity();
            // An empty grantResults, which the system gives for an interrupted request, counts as
            // denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            deliver(request, granted ? 0 : 2);
            // After a denial, a false shouldShowRequestPermissionRationale means the system won't
            // ask again, so with jump mode 1 a dialog worded by guideTitle and guideContent offers
            // the app's settings page.
            if (!granted && request.guideSecondLevelJumpMode == 1 && activity != null
                    && !activity.shouldShowRequestPermissionRationale(request.guidePermission)) {
                new AlertDialog.Builder(activity).setTitle(request.guideTitle).setMessage(request.guideContent)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(
                                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null))))
                        .show();
            }
        }
    }

    /**
     * The framework service's lifecycle hooks; there is nothing to set up or release.
     */
    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
