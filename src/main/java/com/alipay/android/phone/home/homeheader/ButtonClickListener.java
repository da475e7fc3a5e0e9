/*
 * Handles a tap on the suggestion card's button. When HomeConfig's new-recommendation switch is
 * on, it first records a CLICK for the recommended app id with the shared FatigueManagerV2
 * instance. It then passes the stored recommendation and app to the owning view's clickAdd with
 * the flag set to true.
 */
package com.alipay.android.phone.home.homeheader;

import android.view.View;

import com.alipay.android.phone.home.animation.FatigueManagerV2;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ButtonClickListener implements View.OnClickListener {
    /**
     * The three fields are fixed at construction, so a listener always reports the recommendation
     * it was built with; setData builds a new one for each data set that is not new style 1.
     */
    private final HRecommendAppV2Info recommendInfo;
    private final App app;
    private final SuggestAppV4View suggestView;

    public ButtonClickListener(SuggestAppV4View suggestAppV4View, HRecommendAppV2Info recommendAppInfo, App app) {
        this.suggestView = suggestAppV4View;
        this.recommendInfo = recommendAppInfo;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (HomeConfig.homeEnableNewRecommend()) {
            FatigueManagerV2.getInstance().recordAppClick(FatigueManagerV2.RecommendAppClickType.CLICK, this.recommendInfo.getRecAppId());
        }

        suggestView.clickAdd(recommendInfo, app, true);
    }
}
