/*
 * Runs on the main thread with the data loaded by ReplaceAppTask and renders it into the
 * AddHomeReplaceV3View. It lays out the picked app's icon, name and divider, feeds the adapter,
 * then picks the replaced app and writes the hint, the title and the confirm label. Order matters:
 * isEditable is set first, and replaceAppId is stored before getReplaceAppModel and the exposure
 * maps read it. It ends by logging exposures, binding button tracking, scheduling ShowBubbleTask
 * and installing the item click listener.
 */
package com.alipay.android.phone.home.widget;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.homeheader.StudentHatViewCreator;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import android.util.Pair;
import home.addhome.AddHomeItemClickListener;

import java.util.HashMap;
import java.util.List;

/**
 * rendering current view
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ApplyReplaceTask implements Runnable {

    final ReplaceAppTask replaceAppTask;
    private final BaseGridItemModel model;
    /**
     * The full home list of BaseGridItemModel items loaded by ReplaceAppTask.
     */
    private final List appList;
    private final String fewUseAppId;
    private final App app;

    ApplyReplaceTask(ReplaceAppTask replaceAppTask, BaseGridItemModel model, List appList, String fewUseAppId, App app) {
        this.replaceAppTask = replaceAppTask;
        this.model = model;
        this.appList = appList;
        this.fewUseAppId = fewUseAppId;
        this.app = app;
    }

    @Override
    public void run() {
        // Copied first because the wording branch, the title visibility and ScrollListener all
        // read isEditable.
        replaceAppTask.view.isEditable = replaceAppTask.canAddToAll;
        final String appName = model.appName;
        float scale = HomeScaleUtil.getScale();
        // The seniors version uses a fixed 20 dip; otherwise 13 dip is scaled, so scale 1.2 gives
        // 15.6 dip.
        float textSize = HomeRevisionUtils.isSeniorsVersion() ? 20F : 13.0f * scale;
        replaceAppTask.view.appNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        replaceAppTask.view.appNameView.setText(appName);
        // 32 dp is converted to pixels and then scaled: at density 3 and scale 1.2 that is 96 px
        // times 1.2, or 115 px.
        final int appImageSize = (int) (DensityUtil.dip2px(replaceAppTask.view.context, 32f) * scale);
        RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) replaceAppTask.view.iconView.getLayoutParams();
        int topMargin = replaceAppTask.view.getContext().getResources().getDimensionPixelOffset(855900251);
        ViewGroup.LayoutParams dividerLp = replaceAppTask.view.dividerView.getLayoutParams();

        // update divider
        if (HomeRevisionUtils.isSeniorsVersion()) {
            dividerLp.height = DensityUtil.dip2px(replaceAppTask.view.context, 16f);
        } else {
            dividerLp.height = (int) (topMargin * scale);
        }

        replaceAppTask.view.dividerView.setLayoutParams(dividerLp);

        if (HomeRevisionUtils.isSeniorsVersion()) {
            imgLp.topMargin = DensityUtil.dip2px(replaceAppTask.view.context, 18f);
        } else {
            imgLp.topMargin = (int) (topMargin * scale);
        }
        imgLp.width = appImageSize;
        imgLp.height = appImageSize;
        // The icon size is set on the layout params before the icon is loaded into the view.
        ToolUtils.loadAppIconWithThemeCompat(this.model, replaceAppTask.view.iconView, true);
        RelativeLayout.LayoutParams appLabelLp = (RelativeLayout.LayoutParams) replaceAppTask.view.appNameView.getLayoutParams();
        int appLabelTopMargin = replaceAppTask.view.getContext().getResources().getDimensionPixelOffset(855900169);
        // The label margin uses the home scale directly, with no seniors override.
        appLabelLp.setMargins(0, (int) (appLabelTopMargin * HomeScaleUtil.getScale()), 0, 0);
        replaceAppTask.view.appNameView.setLayoutParams(appLabelLp);
        replaceAppTask.view.containerLayout.setBackgroundResource(855965701);

        // The result is stored back on the view, and that field is passed in again on the next
        // render.
        replaceAppTask.view.studentHatView = StudentHatViewCreator.loadStudentHat(replaceAppTask.view.containerLayout, replaceAppTask.view.studentHatView, R.id.app_icon, model);
        replaceAppTask.view.adapter.setAppList(appList, model, fewUseAppId, replaceAppTask.view.gridDisplayModel, replaceAppTask.canAddToAll);

        // The adapter gets the same list and few-use id that decide the target here.
        Pair pair = replaceAppTask.view.getReplacedAppIdAndTitle(replaceAppTask.canAddToAll, this.fewUseAppId, app, this.appList);
        // Must be stored before getReplaceAppModel, because that lookup searches by this id.
        replaceAppTask.view.replaceAppId = (String) pair.first;
        String replaceAppTitle = (String) pair.second;
        String moreText = replaceAppTask.view.getMoreText();
        String title;
        String titleFormat = HomeLanguageUtils.Holder.INSTANCE.getCommonText(replaceAppTask.view.getContext(), 856162458);
        String confirmText = HomeLanguageUtils.Holder.INSTANCE.getCommonText(replaceAppTask.view.getContext(), 856162358);
        BaseGridItemModel replaceApp = replaceAppTask.view.getReplaceAppModel();
        // The same rule as updateTipText: editable with an unrecommended target uses the add
        // wording, and everything else uses the replace wording.
        if (replaceAppTask.view.isEditable && (null == replaceApp || (null == replaceApp.recommendModel && null == replaceApp.replaceRecommend))) {
            if (TextUtils.isEmpty(replaceAppTask.view.replaceAppId)) {
                titleFormat = HomeLanguageUtils.Holder.INSTANCE.getCommonText(replaceAppTask.view.getContext(), 856162473);
                confirmText = HomeLanguageUtils.Holder.INSTANCE.getCommonText(replaceAppTask.view.getContext(), 856162454);
                title = String.format(titleFormat, appName, moreText);
            } else {
                title = String.format(titleFormat, replaceAppTitle, moreText);
            }
        } else {
            if (HomeConfig.homeTextChangeRollBack()) {
                title = String.format(HomeLanguageUtils.Holder.INSTANCE.getCommonText(replaceAppTask.view.getContext(), 856162456), replaceAppTitle);
            } else {
                title = String.format(HomeLanguageUtils.Holder.INSTANCE.getCommonText(replaceAppTask.view.getContext(), 856162460), replaceAppTitle);
            }
        }

        final String headText = HomeLanguageUtils.Holder.INSTANCE.getCommonText(replaceAppTask.view.getContext(), 856162459);
        // The heading shows the more-item name, and it is hidden below when the sheet is not
        // editable.
        replaceAppTask.view.titleView.setText(String.format(headText, moreText));
        replaceAppTask.view.hintView.setVisibility(View.VISIBLE);

        replaceAppTask.view.hintView.setText(title);
        if (null != replaceAppTask.view.bottomDialog && null != replaceAppTask.view.confirmListener) {
            replaceAppTask.view.bottomDialog.setConfirmButton(confirmText, replaceAppTask.view.confirmListener);
        }
        if (replaceAppTask.view.isEditable) {
            replaceAppTask.view.titleView.setVisibility(View.VISIBLE);
        } else {
            replaceAppTask.view.titleView.setVisibility(View.GONE);
        }
        // The content exposure carries only the source and replaced ids; the button exposures
        // below also carry editSource when present.
        HashMap<String, String> exposeContentExtMap = new HashMap<>();
        exposeContentExtMap.put("appid", replaceAppTask.appId);
        exposeContentExtMap.put("replacedAppid", TextUtils.isEmpty(replaceAppTask.view.replaceAppId) ? "all" : replaceAppTask.view.replaceAppId);
        SpmTracker.expose(replaceAppTask.view.context, "a14.b3453.c40044", "ALIPAYHOME", exposeContentExtMap);
        HashMap<String, String> exposeMap = new HashMap<>();
        exposeMap.put("appid", replaceAppTask.appId);
        if (TextUtils.isEmpty(replaceAppTask.view.replaceAppId)) {
            exposeMap.put("replacedAppid", "all");
        } else {
            exposeMap.put("replacedAppid", replaceAppTask.view.replaceAppId);
        }
        if (!TextUtils.isEmpty(replaceAppTask.editSource)) {
            exposeMap.put("editSource", replaceAppTask.editSource);
        }
        SpmTracker.expose(replaceAppTask.context, "a14.b3453.c40044.d80853", "ALIPAYHOME", exposeMap);
        SpmTracker.expose(replaceAppTask.context, "a14.b3453.c40044.d80854", "ALIPAYHOME", exposeMap);
        // Binds the dialog buttons with the same map; the dialog may still be null, in which case
        // only a warning is logged.
        replaceAppTask.view.setButtonUep(replaceAppTask.view.bottomDialog, exposeMap);

        // The delay comes from config and is counted from this render.
        replaceAppTask.view.mainHandler.postDelayed(new ShowBubbleTask(this), HomeConfig.addToHomeBubbleShowDelayTime());

        // Installed last, so taps are handled only once replaceAppId and the wording are in place;
        // the listener keeps appName and moreText for later rewording.
        replaceAppTask.view.adapter.itemClickListener = new AddHomeItemClickListener(replaceAppTask.view, appName, moreText);
    }

}
