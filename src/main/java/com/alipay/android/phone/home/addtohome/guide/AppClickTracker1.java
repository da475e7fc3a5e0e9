/*
 * Click listener for the guide's target app view. It first forwards the click to the layout's back
 * listener, if one is set. It then reports a click event that carries the target app's id and its
 * edit source.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.view.View;

import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class AppClickTracker1 implements View.OnClickListener {
    private final MantleGuideLayout layout;

    public AppClickTracker1(MantleGuideLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.backClickListener != null) {
            layout.backClickListener.onClick(v);
        }

        HashMap<String, String> paramsMap = new HashMap<>();
        // With no target app, the event is still sent, but with an empty parameter map.
        if (layout.targetApp != null) {
            paramsMap.put("appid", layout.targetApp.getAppId());
            paramsMap.put("editSource", layout.editSource);
        }
        SpmTracker.click(layout.getContext(), "a14.b3453.c117055.d242786", "ALIPAYHOME", paramsMap);
    }
}
