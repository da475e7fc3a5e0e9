/*
 * Receives the checkShowGuide result for showReplaceGuide and holds every argument of that call in
 * public final fields. On true, it builds one AddToHomeClickListener from itself and attaches it
 * with the dialog to the replace view. It also sets that listener as the confirm button with the
 * given text and preloads AddHomeGuideView pictures. On false, the dialog is left unchanged.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.app.Activity;

import com.alipay.android.phone.home.service.AddAppModel;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.widget.AddHomeReplaceV3View;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import home.addtohome.AddToHomeClickListener;

import java.util.List;

/**
 * 展示 FCB 弹框
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class ReplaceGuideCallback implements Callback {
    public static ChangeQuickRedirect quickRedirect; // patch


    public final AddHomeReplaceV3View replaceView;
    public final List list;
    public final AddAppModel appModel;
    public final boolean canAddToAll;
    public final Activity activity;
    public final String source;
    public final AUPopFloatDialog dialog;
    public final HomeAddCallback callback;
    public final String confirmText;

    public ReplaceGuideCallback(AddHomeReplaceV3View replaceView, List list, AddAppModel appModel, boolean canAddToAll, Activity activity, String source, AUPopFloatDialog dialog, HomeAddCallback callback, String confirmText) {
        this.replaceView = replaceView;
        this.list = list;
        this.appModel = appModel;
        this.canAddToAll = canAddToAll;
        this.activity = activity;
        this.source = source;
        this.dialog = dialog;
        this.callback = callback;
        this.confirmText = confirmText;
    }

    @Override
    public void onResult(Object result) {
        if (quickRedirect != null && PatchProxy.proxy(result, this, quickRedirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        // Every caller in this package passes a Boolean, so the cast holds; the call may arrive on
        // the caller's thread or later on the main thread.
        if ((Boolean) result) {
            // One listener instance serves both the replace view and the confirm button, and it
            // receives this object with all nine fields.
            AddToHomeClickListener listener = new AddToHomeClickListener(this);
            replaceView.setBottomDialogAndLisnter(dialog, listener);
            dialog.setConfirmButton(confirmText, listener);
            AddHomeGuideView.preLoadPic();
        }
    }
}
