/*
 * Implements capture by keeping the caller's listener in a static field and launching another app
 * with the caller's Bundle passed through. capture itself never calls the listener, so any result
 * must reach the caller through gMMCaptureListener after the launched app has run. onCreate and
 * onDestroy only log.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.service.impl;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.pelrilia.multiplatform.phone.product_leopardcamera.capture.MMCaptureLogger;
import com.pelrilia.multiplatform.phone.product_leopardcamera.service.MMCameraCaptureService;
import com.pelrilia.multiplatform.phone.product_leopardcamera.service.MMCaptureListener;
import com.pelrilia.multiplatform.phone.product_leopardcamera.service.MMCaptureMetaData;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraCaptureServiceImpl extends MMCameraCaptureService {
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "MMCameraCaptureServiceImpl";
    /**
     * Static and shared by all instances. Each capture call overwrites it, so only the most recent
     * caller's listener is kept.
     */
    public static MMCaptureListener gMMCaptureListener;

    public MMCameraCaptureServiceImpl() {
        super();
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public void capture(final Bundle params, final MMCaptureListener l) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The arguments and their types are packed into one array for the redirect. A
            // supported result replaces the whole capture.
            if (PatchProxy.proxy(new Object[]{params, l, Bundle.class, MMCaptureListener.class, void.class}, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Stored before the app starts, so the listener is in place before anything launched by
        // startApp can look it up.
        gMMCaptureListener = l;
        final MMCaptureListener ctxListener = new MMCaptureListener() {
            @Override
            public void onAction(boolean success, MMCaptureMetaData md) {

            }
        };
        // Logs the id of the current top application, which is the app active when capture is
        // called.
        MMCaptureLogger.d(TAG, "capture called, sourceAppId: " + getMicroApplicationContext().getTopApplication().getAppId());
        // Passes the same fixed id as both app-id arguments and forwards params unchanged, so the
        // keys set by the caller reach the started app.
        AlipayApplication.getInstance().getMicroApplicationContext().startApp("20002227", "20002227",  params);
    }

    @Override
    public void onCreate(Bundle bundle) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(bundle, this, redirect, "2", Bundle.class, void.class).isSupported) {
                return;
            }
        }
        MMCaptureLogger.d(TAG, "onCreate called");
    }


    @Override
    public void onDestroy(Bundle bundle) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(bundle, this, redirect, "3", Bundle.class, void.class).isSupported) {
                return;
            }
        }
        MMCaptureLogger.d(TAG, "onDestroy called");
    }

    /**
     * Region changes are only offered to the patch redirect, and the service does no work of its
     * own.
     */
    @Override
    public void onRegionChangeEvent(int i, RegionChangeParam regionChangeParam) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{i, regionChangeParam, int.class, RegionChangeParam.class, void.class}, this, redirect, "4");
        }
    }
}
