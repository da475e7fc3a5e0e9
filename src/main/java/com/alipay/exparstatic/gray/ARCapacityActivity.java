/*
 * Implements IInvGrayActivity by handing the host activity an ARCapacityView as its content. Every
 * lifecycle callback here is empty, so all behaviour comes from the view's constructor and the
 * work it schedules.
 */
package com.alipay.exparstatic.gray;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.invgray.IInvGrayActivity;

/**
 * 灰度页面
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-exparstatic", Level = "base-component", Product = "AntVision")
public class ARCapacityActivity implements IInvGrayActivity {

    /**
     * A new view is built on each call. Its constructor starts the capability check, so every call
     * can produce its own check and event.
     */
    public View getInvGrayContentView(Activity activity) {
        return new ARCapacityView(activity);
    }

    @Override
    public void onInvGrayActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onInvGrayActivityDestroyed(Activity activity) {

    }

    @Override
    public void onInvGrayActivityPaused(Activity activity) {

    }

    @Override
    public void onInvGrayActivityResumed(Activity activity) {

    }

    @Override
    public void onInvGrayActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onInvGrayActivityStarted(Activity activity) {

    }

    @Override
    public void onInvGrayActivityStopped(Activity activity) {

    }
}
