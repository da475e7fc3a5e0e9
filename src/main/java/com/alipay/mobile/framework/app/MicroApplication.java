package com.alipay.mobile.framework.app;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.app.stack.AppExtInfo;

/**
 * An app of the framework, started by its app id through MicroApplicationContext.startApp: created
 * once (onCreate with the start params, then onStart), restarted with new params (onRestart) while
 * it runs, stopped when another app comes on top and destroyed by finishApp / destroy.
 */
public abstract class MicroApplication {
    private String mAppId;
    private String mSourceId;
    private Bundle mParams;
    private Bundle mSceneParams;
    private MicroApplicationContext mMicroApplicationContext;
    private final AppExtInfo mExtInfo = new AppExtInfo();

    public void attachContext(MicroApplicationContext context) {
        mMicroApplicationContext = context;
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return mMicroApplicationContext;
    }

    /** Extra facts other parts attach to this running app. */
    public AppExtInfo getExtInfo() {
        return mExtInfo;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getSourceId() {
        return mSourceId;
    }

    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }

    public Bundle getParams() {
        return mParams;
    }

    public Bundle getSceneParams() {
        return mSceneParams;
    }

    public void create(Bundle params) {
        mParams = params;
        onCreate(params);
    }

    public void start() {
        onStart();
    }

    public void restart(Bundle params) {
        mParams = params;
        onRestart(params);
    }

    public void setSceneParams(Bundle sceneParams) {
        mSceneParams = sceneParams;
    }

    public void stop() {
        onStop();
    }

    /** Ends the app: the context drops it from its running apps, then onDestroy runs. */
    public void destroy(Bundle params) {
        if (mMicroApplicationContext != null) {
            mMicroApplicationContext.onDestroyContent(this);
        }
        onDestroy(params);
    }

    public void saveState(SharedPreferences.Editor editor) {
    }

    public void restoreState(SharedPreferences preferences) {
    }

    /** Class name of the activity the app opens when it starts; null when the app opens its own. */
    public abstract String getEntryClassName();

    protected abstract void onCreate(Bundle params);

    protected abstract void onStart();

    protected abstract void onRestart(Bundle params);

    protected abstract void onStop();

    protected abstract void onDestroy(Bundle params);
}
