package com.alipay.mobile.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alipay.mobile.framework.app.MicroApplication;

import java.lang.ref.WeakReference;

/**
 * The framework's context: the services (found by interface name), the apps (started by app id
 * through the class registered for that id) and the activities they show.
 */
public interface MicroApplicationContext {
    Application getApplicationContext();

    <T> T findServiceByInterface(String interfaceName);

    <T> T getExtServiceByInterface(String interfaceName);

    /** Registers a service object under an interface name. */
    <T> boolean registerService(String interfaceName, T service);

    /** Registers the class that implements a service; it is created on first look-up. */
    void registerServiceClass(String interfaceName, String className);

    /** Registers the class of the app with this id. */
    void registerApplication(String appId, String className);

    void onDestroyContent(Object content);

    void startApp(String sourceAppId, String targetAppId, Bundle params);

    void startApp(String sourceAppId, String targetAppId, Bundle params, FragmentActivity activity);

    void startApp(String sourceAppId, String targetAppId, Bundle params, Bundle sceneParams, FragmentActivity activity);

    MicroApplication findAppById(String appId);

    MicroApplication findTopRunningApp();

    MicroApplication getTopApplication();

    void finishApp(String sourceAppId, String targetAppId, Bundle params);

    void clearTopApps();

    void exit();

    void background(Activity activity);

    void startActivity(MicroApplication app, Intent intent);

    void startActivity(MicroApplication app, String className);

    void startActivityForResult(MicroApplication app, Intent intent, int requestCode);

    void startActivityForResult(MicroApplication app, String className, int requestCode);

    void startActivityFromFragment(MicroApplication app, Fragment fragment, Intent intent, int requestCode);

    void updateActivity(Activity activity);

    WeakReference<Activity> getTopActivity();

    int getActiveActivityCount();

    void finishAllActivities(Activity except);

    void setStartActivityContext(Context context);

    void showProgressDialog(String message);

    void dismissProgressDialog();
}
