/*
 * Handles clicks on a list row built from a SettingModel. A local callback on the model, when
 * present, takes the whole click. Otherwise the click goes to SettingAdapter.onModelClick, which
 * reports badge and spm events and launches the row's app.
 */
package com.alipay.android.phone.home.setting;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ModelClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public final SettingModel model;

    public ModelClickListener(SettingAdapter adapter, SettingModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The callback is read at click time, not at bind time, so a callback set on the model
        // after binding still wins.
        SettingLocalClickListener localClickListener = model.localClickListener;
        if (localClickListener != null) {
            localClickListener.onClick();
        } else {
            SettingAdapter.onModelClick(adapter, view, model);
        }
    }

}
