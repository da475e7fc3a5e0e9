/*
 * Handles the single button that the guide dialog shows for senior users with more than 8 items.
 * Although it sits on the confirm button, it acts like CancelNoPromptListener: save the no-prompt
 * choice, dismiss, report an empty success, then log.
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
 * 确定按钮点击：不再提示
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class ConfirmNoPromptListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect; // patch


    private final AddHomeGuideView guideView;
    private final AUPopFloatDialog dialog;
    private final HomeAddCallback callback;
    private final HashMap paramsMap;
    private final Activity activity;

    public ConfirmNoPromptListener(AddHomeGuideView guideView, AUPopFloatDialog dialog, HomeAddCallback callback, Activity activity, HashMap paramsMap) {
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
        // The dialog is dismissed before onSuccess, so the caller never sees it still open; the
        // empty list hands back no items.
        dialog.dismiss();
        callback.onSuccess(new ArrayList<>());
        // Matches the d242784 exposure that showAddGuide sends for this one-button layout.
        SpmTracker.click(activity, "a14.b3453.c117055.d242784", "ALIPAYHOME", paramsMap);
    }

}
