/*
 * Declares the operations a home head view offers to the code it works with. These are accessors
 * for its context, containers and managers; queries about its position and state; and
 * notifications about tips, suggestion and usual-app views, height changes, drawer entry and grid
 * page selection. No behavior is defined here, so each implementer supplies it.
 */
package com.alipay.android.phone.home.homeheader;

import android.content.Context;
import android.support.annotation.Nullable;

import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.data.model.LessUsefulAppRes;
import com.alipay.android.phone.home.homeTopFour.KingKongContainerView;
import com.alipay.android.phone.home.homeTopFour.KingKongModel;
import com.alipay.android.phone.home.homecontainer.DecorationManager;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.widget.AUV3PullRefreshView;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface IHeadViewContact {
    Context getContext();

    DecorationManager getDecorationManager();

    HomeV2View getHomeV2View();

    KingKongContainerView getKingKongContainerView();

    /**
     * Marked nullable, so callers must handle a null list rather than assume an empty one.
     */
    @Nullable
    List<KingKongModel> getKingKongList();

    AUV3PullRefreshView getPullRefreshView();

    HomeSkinManager getSkinManager();

    String getUpdateType();

    void hideLessUsefulAppTips(LessUsefulAppRes lessUsefulAppRes);

    void hideSuggestionTipsView();

    boolean isHeadBackgroundTransparent();

    boolean isOnTop();

    boolean isPullRefresh();

    void notifyDrawerEntryLocation(boolean z);

    void notifyHeightChanged();

    void notifyUsualUI();

    void notifyUsualView(boolean z);

    void onGridPageSelected(int i);

    void removeUsualView();

    void showLessUsefulAppTips(LessUsefulAppRes lessUsefulAppRes);

    void showSuggestionView(HRecommendAppV2Info hRecommendAppV2Info, App app);

    /**
     * Takes the same inputs as showSuggestionView but returns a SuggestAppV4View to the caller
     * instead of nothing.
     */
    SuggestAppV4View showSuggestionViewV2(HRecommendAppV2Info hRecommendAppV2Info, App app);
}
