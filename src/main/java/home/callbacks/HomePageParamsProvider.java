/*
 * Supplies the advertisement service with the on-screen position of a home app icon, looked up by
 * appId. The king kong strip is searched first, then the desktop through the animation operator. A
 * found location is returned as nested maps of string coordinates. Otherwise the result is null.
 */
package home.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.home.homeTopFour.KingKongContainerView;
import com.alipay.android.phone.home.homeTopFour.KingKongView;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.outanim.OutFrameworkHomeAnimOperator;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取参数提供者
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class HomePageParamsProvider implements AdvertisementService.IHostDelegateV2 {

    /**
     * Used only to fetch the animation operator; the king kong search reads the operator's own
     * homeV2View instead.
     */
    public final HomeV2View homeView;

    public HomePageParamsProvider(HomeV2View homeView) {
        this.homeView = homeView;
    }

    /**
     * 根据 appId 查找首页图标的位置
     *
     * @param map 广告相关信息
     * @return 提供最新的坐标信息
     */
    public Map<String, Object> getCurrentPageParamsWithData(Map<String, Object> map) {
        HashMap<String, Object> hashMap = null;
        if (map != null && map.containsKey("appId")) {
            // The value is cast to String, so a non-String appId throws ClassCastException here; a
            // key present with a null value passes on a null appId.
            String appId = (String) map.get("appId");
            if (HomeV2View.getAnimOperator(homeView) != null) {
                OutFrameworkHomeAnimOperator operator = HomeV2View.getAnimOperator(homeView);
                OutFrameworkHomeAnimOperator.LocationInfo info = getKingKongLocation(operator, appId);
                if (info == null) {
                    // For the desktop search the mini-app id is also mapped to a market app id
                    // through the recent relations config, and both ids go to getDesktopLocation.
                    String recentMarketId = ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), appId);
                    info = operator.getDesktopLocation(appId, recentMarketId);
                }
                if (info != null) {
                    HomeLoggerUtils.info("HomeV2ViewLogger", "initFrameworkAnimation, LocationInfo:" + info + " ,appId:" + appId);
                    hashMap = new HashMap<>();
                    HashMap<String, Object> locationInfoMap = new HashMap<>();
                    HashMap<String, Object> rectMap = new HashMap<>();
                    // Coordinates are stored as strings, not numbers, so consumers must parse
                    // them.
                    rectMap.put("x", String.valueOf(info.left));
                    rectMap.put("y", String.valueOf(info.top));
                    rectMap.put("width", String.valueOf(info.width));
                    rectMap.put("height", String.valueOf(info.height));
                    locationInfoMap.put("rect", rectMap);
                    hashMap.put("HomeAppIconLocationInfo", locationInfoMap);
                } else {
                    HomeLoggerUtils.info("HomeV2ViewLogger", "initFrameworkAnimation, getCurrentPageParamsWithData not find appId:" + appId);
                }
            }
        }
        return hashMap;
    }

    /**
     * 在金刚区中查找 appId 对应图标的位置，找不到或出错时返回 null
     */
    private static OutFrameworkHomeAnimOperator.LocationInfo getKingKongLocation(OutFrameworkHomeAnimOperator operator, String appId) {
        try {
            HomeV2View homeV2View = operator.homeV2View;
            if (homeV2View == null) {
                HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getKingKongLocation, mHomeV2View is null");
                return null;
            }
            KingKongContainerView kingKongContainerView = homeV2View.getKingKongContainerView();
            if (kingKongContainerView == null || kingKongContainerView.getKingKongContainer() == null) {
                HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getKingKongLocation, kingKongContainerView or kingKongViewList is null");
                return null;
            }
            LinearLayout kingKongContainer = kingKongContainerView.getKingKongContainer();
            for (int i = 0; i < kingKongContainer.getChildCount(); i++) {
                View child = kingKongContainer.getChildAt(i);
                if (child instanceof KingKongView && TextUtils.equals(((KingKongView) child).getAppId(), appId)) {
                    HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "getTargetLocationWithKingKong, find kingKongView:" + appId);
                    return operator.getViewLocation(((KingKongView) child).getIconView());
                }
            }
        } catch (Throwable e) {
            HomeLoggerUtils.error("OutFrameworkHomeAnimOperator", "getKingKongLocation error", e);
        }
        return null;
    }

    @Override
    public Map<String, Object> getCurrentPageParams() {
        return null;
    }
}
