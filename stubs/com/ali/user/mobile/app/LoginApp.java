/*
 * Stand-in for the sign-in SDK's login app (app id 20000008; the sign-in itself is not rebuilt): it opens the
 * login page that the app's multi-app login provider (meta-data antuserx.multiapp.provider) names, with the start
 * params as its extras, and opens it again when it is started while no login page is showing.
 */
package com.ali.user.mobile.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.alipay.mobile.framework.app.ActivityApplication;
import com.pelrilia.antuserx.provider.ILoginAppConfigProvider;

public class LoginApp extends ActivityApplication {
    private static final String TAG = "LoginApp";

    @Override
    public String getEntryClassName() {
        try {
            Context context = getMicroApplicationContext().getApplicationContext();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData != null ? info.metaData.getString("antuserx.multiapp.provider") : null;
            if (name != null) {
                Object provider = Class.forName(name).newInstance();
                if (provider instanceof ILoginAppConfigProvider && ((ILoginAppConfigProvider) provider).hasLoginProvider()) {
                    return ((ILoginAppConfigProvider) provider).getLoginEntryActivityClass();
                }
            }
        } catch (Throwable e) {
            Log.w(TAG, "no login provider: " + e);
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle params) {
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onRestart(Bundle params) {
        String entry = getEntryClassName();
        if (entry != null && getActiveActivityCount() == 0) {
            Intent intent = new Intent().setClassName(getMicroApplicationContext().getApplicationContext(), entry);
            if (params != null) {
                intent.putExtras(params);
            }
            getMicroApplicationContext().startActivity(this, intent);
        }
    }

    @Override
    protected void onStop() {
    }

    @Override
    protected void onDestroy(Bundle params) {
    }
}
