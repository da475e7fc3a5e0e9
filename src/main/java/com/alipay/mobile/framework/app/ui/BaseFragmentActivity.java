/*
 * FragmentActivity base that works like BaseActivity and can also look up external services. It
 * creates an ActivityHelper in onCreate and passes resume, new-intent and destroy on to it. Each
 * resume reports this activity to the framework context as the top one, and destroy closes any
 * progress dialog still showing.
 */
package com.alipay.mobile.framework.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.app.MicroApplication;

/** The base of the framework's activities (FragmentActivity): they belong to the app that started them. */
public abstract class BaseFragmentActivity extends FragmentActivity implements ActivityResponsable {
    private ActivityHelper mActivityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate. Until then only getActivityApplication copes with the
        // null helper; the service and dialog methods need onCreate to have run first.
        mActivityHelper = new ActivityHelper(this);
    }

    /** The app this activity belongs to. */
    public ActivityApplication getActivityApplication() {
        // Null before onCreate, or when no running app's activity stack contains this activity.
        return mActivityHelper == null ? null : mActivityHelper.getApp();
    }

    /** The app id the activity's pages are tracked under. */
    public String getAppTrackId() {
        MicroApplication app = getActivityApplication();
        // The tracking id is the owning app's id, so it is null whenever no owning app is found.
        return app == null ? null : app.getAppId();
    }

    @SuppressWarnings("unchecked")
    public <T> T findServiceByInterface(String interfaceName) {
        return (T) mActivityHelper.getMicroApplicationContext().findServiceByInterface(interfaceName);
    }

    @SuppressWarnings("unchecked")
    public <T> T getExtServiceByInterface(String interfaceName) {
        // As with findServiceByInterface, the generic cast is unchecked, so a mismatched T only
        // fails at the caller's assignment.
        return (T) mActivityHelper.getMicroApplicationContext().getExtServiceByInterface(interfaceName);
    }

    @Override
    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        mActivityHelper.getDialogHelper().showProgressDialog(message, cancelable, cancelListener);
    }

    @Override
    public void dismissProgressDialog() {
        mActivityHelper.getDialogHelper().dismissProgressDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mActivityHelper.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After super.onResume, the context is told that this activity is now the top one.
        mActivityHelper.onResume();
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed through the helper first, and only then does
        // super.onDestroy run.
        mActivityHelper.onDestroy();
        super.onDestroy();
    }
}
