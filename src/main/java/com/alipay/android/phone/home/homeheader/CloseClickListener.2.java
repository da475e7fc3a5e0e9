package com.alipay.android.phone.home.homeheader;

import android.view.View;

import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CloseClickListener implements View.OnClickListener {
    private final HRecommendAppV2Info recommendInfo;
    private final SuggestAppV4View suggestView;

    public CloseClickListener(SuggestAppV4View suggestAppV4View, HRecommendAppV2Info recommendAppInfo) {
        this.suggestView = suggestAppV4View;
        this.recommendInfo = recommendAppInfo;
    }

    @Override
    public void onClick(View v) {
        if (suggestView.closeClickListener != null) {
            suggestView.closeClickListener.onClick(v);
        } else {
            suggestView.clickClose(recommendInfo, true);
        }
    }
}
