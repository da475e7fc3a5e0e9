/*
 * Handles the cancel button of the two-button guide dialog. It records the no-prompt choice on the
 * guide view, closes the dialog, reports success with an empty list and logs a click.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.app.Activity;
import android.view.View;

import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 取消按钮点击：不再提示
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class CancelNoPromptListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect; // patch


    private final AddHomeGuideView guideView;
    private final AUPopFloatDialog dialog;
    private final HomeAddCallback callback;
    private final HashMap paramsMap;
    private final Activity activity;

    public CancelNoPromptListener(AddHomeGuideView guideView, AUPopFloatDialog dialog, HomeAddCallback callback, Activity activity, HashMap paramsMap) {
        this.guideView = guideView;
        this.dialog = dialog;
        this.callback = callback;
        this.activity = activity;
        this.paramsMap = paramsMap;
    }

    @Override
    public void onClick(View view) {
        if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        guideView.saveNoPromptAgain();
        // Order matters for the caller: the choice is saved and the dialog is already dismissed
        // when onSuccess runs, and the empty list gives it no items.
        dialog.dismiss();
        callback.onSuccess(new ArrayList<>());
        // Logged under d242784, the same ID ConfirmNoPromptListener uses, so either button counts
        // as the same no-prompt click.
        SpmTracker.click(activity, "a14.b3453.c117055.d242784", "ALIPAYHOME", paramsMap);
    }

}
