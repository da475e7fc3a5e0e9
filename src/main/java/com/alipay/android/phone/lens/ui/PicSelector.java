/*
 * Opens the shared photo picker so the user can choose one lens image, and routes the result to a
 * caller callback through PhotoSelectHandler. startSelectPicture first claims the operation by
 * moving its OperationValidCheck to stage 8 under that object's lock. It then builds the picker
 * options and launches the picker on the top running app.
 */
package com.alipay.android.phone.lens.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.service.PhotoService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class PicSelector {

    public static ChangeQuickRedirect quickRedirect;
    public Context context;
    public boolean enablePreview;

    public PicSelector(Activity activity, boolean enablePreview) {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{activity, Boolean.valueOf(enablePreview)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        LogCatLog.i("PicSelector", "init, enablePreview=" + enablePreview);
        // The activity serves as the context for the finish-button label.
        this.context = activity;
        this.enablePreview = enablePreview;
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnPictureSelectedResultCallback {
        void onPictureSelected(Bitmap bitmap, boolean fromCamera);
        void onCanceled();
        void onFailed();
    }

    public final void startSelectPicture(OperationValidCheck stateCheck, OnPictureSelectedResultCallback callback) {
        if (quickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{stateCheck, callback, OperationValidCheck.class, OnPictureSelectedResultCallback.class, void.class}, this, quickRedirect, "1").isSupported) {
                return;
            }
        }
        // Locking the state object makes the check and the move to 8 atomic, so of two concurrent
        // calls only one passes. For example, stage 0 after updateSign is accepted and set to 8,
        // and a repeated call then sees 8 and is refused.
        synchronized (stateCheck) {
            if (stateCheck.currentStage == -1 || stateCheck.currentStage >= 7 || stateCheck.currentStage >= 8) {
                LogCatLog.w("PicSelector", "startSelectPicture, invalid stage=" + stateCheck.currentStage);
                return;
            }
            stateCheck.currentStage = 8;
        }
        MicroApplicationContext applicationContext = AlipayApplication.getInstance().getMicroApplicationContext();
        // With no PhotoService registered, nothing is launched and the callback is not called,
        // while the stage stays at 8.
        PhotoService photoService = (PhotoService) applicationContext.getExtServiceByInterface(PhotoService.class.getName());
        Bundle bundle = new Bundle();
        bundle.putString("businessId", "10000007");
        bundle.putString("finishText", this.context.getString(R.string.lens_finish));
        // A limit of one photo matches PhotoSelectHandler reading only the first entry.
        bundle.putInt("maxSelect", 1);
        bundle.putBoolean("enableCamera", false);
        bundle.putBoolean("enablePreview", this.enablePreview);
        bundle.putBoolean("enableSelectOrigin", false);
        bundle.putBoolean("forceHideBrowseViewBottomBar", true);
        bundle.putBoolean("forceHideBrowseViewIndex", true);
        // The 200-pixel minimums mirror the size check PhotoSelectHandler applies after decoding.
        bundle.putInt("minPhotoHeight", 200);
        bundle.putInt("minPhotoWidth", 200);
        if (photoService != null) {
            photoService.selectPhoto(applicationContext.findTopRunningApp(), bundle, new PhotoSelectHandler(this, callback));
        }
    }

}
