package com.alipay.mobile.framework.kmp.adapter;

import android.os.Bundle;

import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.multiplatform.kmp.framework.MicroApplicationDelegate;
import com.alipay.multiplatform.kmp.framework.utils.Utils;

/**
 * A micro application whose behaviour comes from a KMP MicroApplicationDelegate: the entry activity is the delegate's,
 * the lifecycle is forwarded to it, and the start params reach subclasses through setParams before onCreate/onRestart.
 */
public abstract class KMPActivityApplication extends ActivityApplication {
    private MicroApplicationDelegate mDelegate;

    public void setApplicationDelegate(MicroApplicationDelegate delegate) {
        mDelegate = delegate;
    }

    public void setParams(Bundle bundle) {
    }

    @Override
    public void create(Bundle params) {
        setParams(params);
        super.create(params);
    }

    @Override
    public void restart(Bundle params) {
        setParams(params);
        super.restart(params);
    }

    @Override
    public String getEntryClassName() {
        return mDelegate != null ? mDelegate.getEntryClassName() : null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (mDelegate != null) mDelegate.onCreate();
    }

    @Override
    public void onStart() {
        if (mDelegate != null) mDelegate.onStart();
    }

    @Override
    public void onRestart(Bundle bundle) {
        if (mDelegate != null) mDelegate.onRestart();
    }

    @Override
    public void onStop() {
        if (mDelegate != null) mDelegate.onStop();
    }

    @Override
    public void onDestroy(Bundle bundle) {
        if (mDelegate != null) mDelegate.onDestroy(Utils.transferBundleToMap(bundle));
    }
}
