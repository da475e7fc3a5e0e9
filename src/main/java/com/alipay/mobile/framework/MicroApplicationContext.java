package com.alipay.mobile.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.meta.MetaData;
import com.alipay.mobile.framework.performance.StartAppExceptionManager;
import com.alipay.mobile.framework.settings.SettingsManager;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * The framework's context: the services (found by interface name), the apps (started by app id
 * through the class registered for that id) and the activities they show.
 */
public interface MicroApplicationContext {
    /** Told of the containers whose meta data changed: id -> (new, old). */
    interface MetaDataChangeListener {
        void onMetaDataChange(Map<String, Pair<MetaData, MetaData>> changed);
    }

    /** Gets the answer of requestPermissions. */
    interface RequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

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

    MetaData getMetaData(String containerId);

    StartAppExceptionManager getStartAppExceptionManager();

    SettingsManager getSettingsManager();

    /** Asks the user for permissions from the activity and hands the answer to the callback. */
    void requestPermissions(Activity activity, String[] permissions, int requestCode, RequestPermissionsResultCallback callback);
}
