/*
 * GestureCallBack that resumes an app start after the gesture step reports back. onGestureResult
 * ignores its success argument: in the plain path it sends a gesture event with false and the
 * activity's current scheme and link token, clears gestureBlockFinish, then calls realDoStartApp
 * with the source, appId, start params and extInfo held since construction.
 */
package com.alipay.mobile.quinox;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.GestureCallBack;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class FakeSchemeLauncherActivity$16 implements GestureCallBack {
    public static ChangeQuickRedirect redirectTarget;
    final FakeSchemeLauncherActivity activity;
    final String appId;
    final Bundle extInfo;
    final String source;
    final Bundle startParams;

    /**
     * Proxy indices follow alphabetical field order: activity, appId, extInfo, source,
     * startParams.
     */
    public FakeSchemeLauncherActivity$16(FakeSchemeLauncherActivity activity, String source, String appId, Bundle startParams, Bundle extInfo) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructor = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, source, appId, startParams, extInfo});
            if (constructor != null) {
                this.activity = (FakeSchemeLauncherActivity) constructor.getFieldValue(0);
                this.appId = (String) constructor.getFieldValue(1);
                this.extInfo = (Bundle) constructor.getFieldValue(2);
                this.source = (String) constructor.getFieldValue(3);
                this.startParams = (Bundle) constructor.getFieldValue(4);
                constructor.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.source = source;
        this.appId = appId;
        this.startParams = startParams;
        this.extInfo = extInfo;
    }

    @Override
    public void onGestureResult(boolean success) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // success is passed to the proxy boxed, with Boolean.TYPE and Void.TYPE as the parameter
        // and return types.
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(success), this, changeQuickRedirect, "1", Boolean.TYPE, Void.TYPE).isSupported) {
            // The two values from mScheme and mLinkToken are read when the callback fires,
            // not when this object is built.
            this.activity.sendGestureEvent(false, this.activity.mScheme, this.activity.mLinkToken);
            // Runs before realDoStartApp(), so anything it changes is already in place when realDoStartApp()
            // starts.
            this.activity.gestureBlockFinish = false;
            this.activity.realDoStartApp(this.source, this.appId, this.startParams, this.extInfo);
        }
    }
}
