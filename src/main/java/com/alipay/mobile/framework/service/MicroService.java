/*
 * Keeps the MicroApplicationContext a service was attached to and hands it out, taking the
 * launcher agent's context when none is attached. Subclasses supply the create and destroy
 * lifecycle. The region change hooks ignore events and report false by default.
 */
package com.alipay.mobile.framework.service;

import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.region.RegionChangeParam;

/**
 * A service of the framework: created once by the MicroApplicationContext the first time it is
 * looked up (create runs onCreate), destroyed with destroy.
 */
public abstract class MicroService {
    private MicroApplicationContext mMicroApplicationContext;

    public void attachContext(MicroApplicationContext context) {
        mMicroApplicationContext = context;
    }

    public MicroApplicationContext getMicroApplicationContext() {
        // Before attachContext runs, or after it was given null, the context comes from the
        // application agent, so a service used early still reaches one.
        if (mMicroApplicationContext == null) {
            return LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        }
        return mMicroApplicationContext;
    }

    public abstract void create(Bundle bundle);

    public abstract void destroy(Bundle bundle);

    public abstract boolean isActivated();

    protected abstract void onCreate(Bundle bundle);

    protected abstract void onDestroy(Bundle bundle);

    public void onRegionChangeEvent(int event, RegionChangeParam regionChangeParam) {
    }

    /**
     * Answers false for any pair of region codes unless a subclass overrides it.
     */
    public boolean surviveRegionChange(String oldRegionCode, String newRegionCode) {
        return false;
    }
}
