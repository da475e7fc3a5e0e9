/*
 * Handles the guide dialog's settings button. Instead of closing the dialog, it turns it into a
 * full-screen Mantle layer showing the guide view's app list and target app. For the layer's back
 * button, it gives the dialog and callback to a DismissClickListener.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import home.addtohome.DismissClickListener;

import java.util.HashMap;
import java.util.List;

/**
 * 展示 Mantle 层
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class OpenMantleLayoutListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect; // patch


    /**
     * Comes from showAddGuide and is used only for this button's click log; the exposures below
     * build their own map from the target model.
     */
    private final HashMap params;
    private final AddHomeGuideView guideView;
    private final String editSource;
    private final Activity activity;
    private final AUPopFloatDialog dialog;
    private final HomeAddCallback callback;

    public OpenMantleLayoutListener(AddHomeGuideView guideView, String editSource, Activity activity, AUPopFloatDialog dialog, HomeAddCallback callback, HashMap params) {
        this.guideView = guideView;
        this.editSource = editSource;
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onClick(View view) {
        if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Without both pieces of data the click is ignored: nothing is saved and the dialog keeps
        // its buttons.
        if (guideView.getAppList() == null || guideView.getTargetApp() == null) {
            return;
        }
        // Saved before the layer is built, so the choice stays stored even if the user backs out
        // of the layer.
        guideView.saveNoPromptAgain();
        String editSource = this.editSource;
        Activity activity = this.activity;
        AUPopFloatDialog dialog = this.dialog;
        List<BaseGridItemModel> list = guideView.getAppList();
        BaseGridItemModel targetModel = guideView.getTargetApp();
        HomeAddCallback callback = this.callback;
        // 沉浸式：布局延伸到状态栏下方
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // 刘海屏：布局延伸到刘海区域
            // Only on API 28 and later, where layoutInDisplayCutoutMode exists; earlier versions
            // rely on the fullscreen flags alone.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            dialog.getWindow().setAttributes(lp);
        }
        MantleGuideLayout mantleLayout = new MantleGuideLayout(activity);
        // Replaces the dialog's earlier content, so the buttons set in showAddGuide disappear;
        // MATCH_PARENT both ways fills the window.
        dialog.setContentView(mantleLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mantleLayout.setData(list, targetModel, editSource);
        // The callback is not called here; it goes with the dialog to DismissClickListener for the
        // back action.
        mantleLayout.setBackClickListener(new DismissClickListener(dialog, callback));
        HashMap<String, String> params01 = new HashMap<>();
        // The app id comes from the guide view's target model, not from the model showAddGuide was
        // given.
        params01.put("appid", targetModel.getAppId());
        params01.put("editSource", editSource);
        SpmTracker.expose(activity, "a14.b3453.c117055.d242786", "ALIPAYHOME", params01);
        SpmTracker.expose(activity, "a14.b3453.c117055.d242787", "ALIPAYHOME", params01);
        SpmTracker.click(activity, "a14.b3453.c117055.d242783", "ALIPAYHOME", params);
    }
}
