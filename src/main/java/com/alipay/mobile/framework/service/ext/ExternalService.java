/*
 * create runs the subclass's onCreate and then marks it activated; destroy tells the app context
 * first, then runs onDestroy and clears the flag. Both are final, so subclasses hook in only
 * through onCreate and onDestroy.
 */
package com.alipay.mobile.framework.service.ext;

import android.os.Bundle;

import com.alipay.mobile.framework.service.MicroService;

/** A service other bundles reach through getExtServiceByInterface / findServiceByInterface. */
public abstract class ExternalService extends MicroService {
    private boolean mIsActivated;

    @Override
    public final void create(Bundle bundle) {
        onCreate(bundle);
        mIsActivated = true;
    }

    @Override
    public final void destroy(Bundle bundle) {
        getMicroApplicationContext().onDestroyContent(this);
        onDestroy(bundle);
        mIsActivated = false;
    }

    @Override
    public boolean isActivated() {
        return mIsActivated;
    }
}
