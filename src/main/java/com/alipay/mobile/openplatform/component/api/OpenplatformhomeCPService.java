/*
 * Declares the home page component that other bundles use, bound by @Impl to a named
 * implementation class. Its calls find and build the home list header, read skin, size-gear and
 * icon-crop settings, set app-cache and edit flags, and show new-user tips. Nearly all calls are
 * plain queries or fire-and-forget setters, and shouldDoIconCrop and getCroppedIconUrl can be
 * paired to decide on an icon url and then build it.
 */
package com.alipay.mobile.openplatform.component.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;

/** The home page's component for other bundles: its list header, skin and icon settings, app cache flags and tips. */
@Impl("com.alipay.android.phone.home.component.api.OpenplatformhomeCPServiceImpl")
public interface OpenplatformhomeCPService extends Component {
    View findHomeListByActivity(Activity activity);

    /**
     * Tests a view against the header layout type that createHomeListHeaderLayout builds.
     */
    boolean isHomeListHeaderLayout(View view);

    boolean isHomeShowSkin();

    AULinearLayout createHomeListHeaderLayout(Context context);

    int getSizeGear();

    String getCroppedIconUrl(String url);

    boolean shouldDoIconCrop(String category, String appType);

    void setCacheUpdated(boolean updated);

    void setIsEditedUser(boolean edited);

    void setLessUsefulAppEdited();

    void loadAppCache();

    void homeTabBarArrowExpose();

    boolean isHideMyTinyApp();

    boolean rollbackMiniAppCheck();

    boolean isPullRealSecond();

    /**
     * Timing arguments: exposureTimes is a count, while endTime and exposureDuration are longs.
     */
    void showNewUserVersionAddHomeTip(String recAppId, int exposureTimes, long endTime, long exposureDuration);

    void showNewUserVersionTipWithContent(String content, String appId, JSONObject trackingParams);
}
