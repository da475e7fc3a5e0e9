/*
 * Waits for the required feature to finish loading, then starts the monitoring that was requested.
 * PublishMonitor.startMediaCreatorTaskMonitor creates it with the monitor, request, context and
 * listener when the feature status is not "available", and passes it to
 * FeatureStatusUtils.requireFeature. In onFinish it makes the same needView choice the start
 * method would have made, unless a restart is needed. When changeQuickRedirect is set and
 * PatchProxy reports the call as supported, each method returns at once.
 */
package com.alipay.mobile.middle.mediafileeditor.monitor;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.dynamicrelease.callback.DynamicReleaseObserver;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-product_mediafileeditor", ExportJarName = "unknown", Level = "product", Product = "\u62cd\u5457")
public class PublishMonitor$1 extends DynamicReleaseObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured at construction; onFinish uses all four to resume the start, and req.needView picks
     * either the instance method with a view or the static one without.
     */
    final PublishMonitor publishMonitor;
    final Context context;
    final StateChangeListener listener;
    final PublishMonitorReq req;


    public PublishMonitor$1(PublishMonitor monitor, PublishMonitorReq req, Context context, StateChangeListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A patched constructor supplies field values by index (0 monitor, 1 context, 2
            // listener, 3 req), which is not the parameter order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{monitor, req, context, listener});
            if (code != null) {
                this.publishMonitor = (PublishMonitor) code.getFieldValue(0);
                this.context = (Context) code.getFieldValue(1);
                this.listener = (StateChangeListener) code.getFieldValue(2);
                this.req = (PublishMonitorReq) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.publishMonitor = monitor;
        this.req = req;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{errorCode, errorMessage, int.class, String.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        // Apart from the superclass call, this only logs, so no monitoring is started on this
        // path.
        super.onError(errorCode, errorMessage);
        PublishMonitor.mLogger.e("startMediaCreatorTaskMonitor.requireFeature.onError, errorCode=" + errorCode + ", errorMsg=" + errorMessage);
    }

    @Override
    public void onFinish(boolean needRestart) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(needRestart), this, redirect, "2", boolean.class, void.class).isSupported) {
            return;
        }
        super.onFinish(needRestart);
        PublishMonitor.mLogger.i("startMediaCreatorTaskMonitor.requireFeature.onFinish, needRestart=" + needRestart);
        // needRestart true stops the resume: onFinish(true) logs a warning and returns, so this
        // call starts no monitor.
        if (needRestart) {
            PublishMonitor.mLogger.w("startMediaCreatorTaskMonitor.requireFeature.onFinish, needRestart, return!");
            return;
        }
        if (req.needView) {
            publishMonitor.startMonitorWithView(context, req, listener);
        } else {
            PublishMonitor.startMonitor(context, req, listener);
        }
    }
}
