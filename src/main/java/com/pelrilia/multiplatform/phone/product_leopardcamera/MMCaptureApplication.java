/*
 * Micro-application entry that opens MMCameraCaptureActivity when it starts or restarts. onCreate
 * only stores and logs the incoming Bundle. onStart dispatches the stored Bundle, while onRestart
 * first replaces it and then dispatches, so the activity's extras come from the latest Bundle
 * either callback received. onStop and onDestroy launch nothing, and getEntryClassName returns
 * null unless the redirect supplies a value. Each method first lets the static changeQuickRedirect
 * handle it under its own key.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.pelrilia.multiplatform.phone.product_leopardcamera.capture.MMCameraCaptureActivity;
import com.pelrilia.multiplatform.phone.product_leopardcamera.capture.MMCaptureLogger;

/**
 * 微应用入口 (MMCaptureApplication)
 */
@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureApplication extends ActivityApplication {
    /**
     * AppId - 请替换为真实 AppId
     */
    public static final String APP_ID = "YOUR_APP_ID";
    
    private static final String TAG = "MMCaptureApplication_LOG";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written by onCreate and onRestart and read by onStart; it stays null until one of them
     * stores a bundle, and it is null again if the bundle passed is null.
     */
    private Bundle inputBundle;

    public MMCaptureApplication() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * onCreate 生命周期方法
     */
    @Override
    public void onCreate(Bundle param) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(param, this, redirect, "4", Bundle.class, void.class).isSupported) {
            return;
        }
        // No launch happens here; the bundle is kept until onStart dispatches it.
        this.inputBundle = param;
        MMCaptureLogger.d(TAG, "onCreate called");
    }
    @Override
    public void onDestroy(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "5", Bundle.class, void.class).isSupported) {
            return;
        }
        // Only logs; inputBundle is not cleared.
        MMCaptureLogger.d(TAG, "onDestroy called");
    }

    /**
     * onRestart 生命周期方法
     */
    @Override
    public void onRestart(Bundle param) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(param, this, redirect, "6", Bundle.class, void.class).isSupported) {
            return;
        }
        this.inputBundle = param; // 更新输入 Bundle
        // Unlike onStart, this dispatches the bundle just received rather than the one stored
        // earlier.
        dispatch(param);
    }

    @Override
    public void onStart() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        // If no bundle was stored, dispatch still starts the activity, just with no extras.
        dispatch(inputBundle);
    }
    
    @Override
    public void onStop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
            // Apart from the redirect check, this does nothing.
            return;
        }
    }
    
    @Override
    public String getEntryClassName() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Without a redirect result, the framework receives null here; the activity is started by
        // dispatch instead.
        return null;
    }

    /**
     * 分发启动逻辑
     * 无论 Bundle 内容如何，均启动 MMCameraCaptureActivity
     * 
     * @param param 输入的 Bundle 参数
     */
    private void dispatch(Bundle param) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(param, this, redirect, "2", Bundle.class, void.class).isSupported) {
            return;
        }
        // The bundle is logged only when present, so a null bundle is skipped rather than
        // dereferenced.
        if (param != null) {
            MMCaptureLogger.d(TAG, "bundle: " + param.toString());
        }

        // 保底：直接启动 MMCameraCaptureActivity
        Intent intent = new Intent(getMicroApplicationContext().getApplicationContext().getBaseContext(), MMCameraCaptureActivity.class);
        if (param != null) {
            // putExtras copies every key of the bundle into the intent; with a null bundle, the
            // intent has no extras.
            intent.putExtras(param);
        }
        // Started through the micro application context with this application passed as the first
        // argument, not through the Android context used to build the intent.
        getMicroApplicationContext().startActivity(this, intent);
    }
}
