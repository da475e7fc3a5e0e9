/*
 * Supplies the home title bar to a snapshot layout. It builds the live title view, decides whether
 * a saved bitmap of the bar is still usable, produces the parameter string for saved snapshots and
 * handles scheme taps recorded against the snapshot. getCacheKey writes a version and, when
 * monitoring is on, a commonInfo key. isCacheAvailable later reads those same keys from the
 * cache's extParams to reject stale snapshots. Shared state lives in the HomeV2View, whose
 * titleBarView, extentParams and title height this adapter sets. Each method checks the static
 * redirect hook first.
 */
package home.callbacks;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.cache.SnapShotCacheUtil;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.snapshot.SnapshotManager;
import com.alipay.android.phone.home.titlebar.CityModel;
import com.alipay.android.phone.home.titlebar.SearchBarModel;
import com.alipay.android.phone.home.titlebar.TitleSearchButton;
import com.alipay.android.phone.home.titlebar.TitleUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.home.widget.SnapShotLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.LoadingCache.LoadingViewInfo;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBarSnapShotAdapter extends SnapShotLayout.SnapShotAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeV2View homeView;

    public TitleBarSnapShotAdapter(HomeV2View homeView) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{homeView});
            // A proxy-supplied constructor code sets the final field and skips the normal
            // assignment.
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
    }

    @Nullable
    @Override
    public void initView(SnapShotLayout parent, boolean hasRenderCache, GeneralBitmapCacheUtil.BitmapResultHolder resultHolder) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{parent, hasRenderCache, resultHolder, SnapShotLayout.class, boolean.class, GeneralBitmapCacheUtil.BitmapResultHolder.class, void.class}, this, changeQuickRedirect, "5").isSupported) {
                return;
            }
        }
        HomeLoggerUtils.debug("HomeV2ViewLogger", "initTitle, initContentView, parent: " + parent +  " , hasRenderCache: " + hasRenderCache);
        // The title view is built from the parent's context, tracked in statusTitleBarViews and
        // added filling the parent (-1 is MATCH_PARENT in both directions).
        this.homeView.titleBarView = this.homeView._initTitleView(parent.getContext());
        this.homeView.statusTitleBarViews.add(this.homeView.titleBarView);
        parent.addView((View) this.homeView.titleBarView, new FrameLayout.LayoutParams(-1, -1));
        // With a render cache, the height is set at once and the bar is restyled from the
        // snapshot. Without one, the height waits for a global layout through InitLayoutListener.
        if (hasRenderCache) {
            this.homeView._initTitleHeight(true);
            // These checks guard the snapshot-param lookups. If any is null, the bar keeps the
            // style it was created with.
            if (homeView.titleBarView != null && homeView.homeViewAdvice != null && homeView.homeViewAdvice.getSnapShotParams() != null) {
                // Both the text color and the decoration color derive from the same snapshot
                // background color.
                int titleTextColor = ToolUtils.getForegroundColor(homeView.getContext(), homeView.homeViewAdvice.getSnapShotParams().bgColor);
                int decorationColor = ToolUtils.getHomeDecorationColor(homeView.getContext(), homeView.homeViewAdvice.getSnapShotParams().bgColor);
                homeView.titleBarView.updateTitleBarStyle(true, titleTextColor, decorationColor);
            }
        } else {
            parent.getViewTreeObserver().addOnGlobalLayoutListener(new InitLayoutListener(this));
        }
    }

    @Override
    public void bindCacheView(LoadingViewInfo loadingViewInfo, GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{loadingViewInfo, bitmapResultHolder, LoadingViewInfo.class, GeneralBitmapCacheUtil.BitmapResultHolder.class, void.class}, this, changeQuickRedirect, "6").isSupported) {
                return;
            }
        }
        // Nothing is bound here; the method only logs whether loadingViewInfo is non-null.
        HomeLoggerUtils.debug("HomeV2ViewLogger", "onSchemeJump, loadingViewInfo: " + (null != loadingViewInfo));
    }

    @Override
    public boolean isCacheAvailable(@Nullable GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(bitmapResultHolder, this, changeQuickRedirect, "8", GeneralBitmapCacheUtil.BitmapResultHolder.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        // A null holder or null cache info skips every check and reaches return true, so missing
        // metadata counts as usable.
        if (bitmapResultHolder != null && bitmapResultHolder.loadingViewCacheInfo != null) {
            int cacheWidth = bitmapResultHolder.loadingViewCacheInfo.bitmapWidth;
            int cacheHeight = bitmapResultHolder.loadingViewCacheInfo.bitmapHeigh;
            // Both stay 0 when the home view has no context, so any non-empty bitmap then fails
            // the size check.
            int screenWidth = 0;
            int titleBarHeight = 0;
            if (this.homeView.context != null) {
                screenWidth = ViewUtils.getScreenWidth(this.homeView.context);
                Resources resources = this.homeView.context.getResources();
                // The dimension is read as a pixel offset, that is, truncated to an int.
                titleBarHeight = resources.getDimensionPixelOffset(855900284);
            }

            HomeLoggerUtils.debug("HomeV2ViewLogger", "shouldUseBitmapCache, bitmapWidth: " + cacheWidth + ", bitmapHeight: " + cacheHeight
                    + ", viewWidth: " + screenWidth + " ,viewHeight: " + titleBarHeight);

            // Size must match exactly. For example, a 1080x132 bitmap on a 1080-wide screen whose
            // title dimension is 144 px is rejected and reported.
            if (cacheWidth != screenWidth || cacheHeight != titleBarHeight) {
                SpmLogUtil.homeTitleBarSnapShotInvalid();
                return false;
            }

            try {
                // snapShotVersion defaults to normal, so a cache with empty extParams is compared
                // as normal against the current mode.
                boolean versionCheck = true;
                String snapShotVersion = "normal";
                if (!TextUtils.isEmpty(bitmapResultHolder.loadingViewCacheInfo.extParams)) {
                    String extParams = bitmapResultHolder.loadingViewCacheInfo.extParams;
                    Map<String, String> extMaps = SnapShotCacheUtil.parseExtString2Map(extParams);

                    if (null != extMaps && !extMaps.isEmpty()) {
                        SnapshotManager snapshotManager = SnapshotManager.SingletonHolder.instance;
                        // With the upgrade switch on, a commonInfo entry that differs from the
                        // freshly built key rejects the cache. An absent commonInfo entry is not
                        // checked.
                        if (HomeConfig.homeSnapShotUpgradeEnable() && extMaps.containsKey("commonInfo")
                                && !TextUtils.equals(extMaps.get("commonInfo"), snapshotManager.buildSnapshotKey(this.homeView.context))) {
                            HomeLoggerUtils.debug("HomeV2ViewLogger", "shouldUseBitmapCache common info error: " + extMaps.get("commonInfo"));
                            return false;
                        }

                        if (extMaps.containsKey("version")) {
                            snapShotVersion = extMaps.get("version");
                        }
                        // The home view is updated from the snapshot params here, before the
                        // expiry check below, which can still return false.
                        this.homeView.updateHomeView(extMaps, "useSnap");
                        if (HomeConfig.homeSnapShotUpgradeEnable()) {
                            boolean bgColor = extMaps.containsKey("bgColor");
                            String color = extMaps.get("bgColor");
                            // Expiry is enforced only when a non-empty bgColor entry is present.
                            if (bgColor && !TextUtils.isEmpty(color)) {
                                try {
                                    String expiredAtString = extMaps.get("gmtEnd");
                                    // A missing gmtEnd leaves expiredAt at 0, so any current time
                                    // is later and the cache is rejected. A non-numeric value
                                    // throws, is logged, and the expiry check is skipped.
                                    long expiredAt = 0L;
                                    if (!TextUtils.isEmpty(expiredAtString)) {
                                        expiredAt = Long.parseLong(expiredAtString);
                                    }
                                    long currentTime = System.currentTimeMillis();
                                    HomeLoggerUtils.debug("HomeV2ViewLogger", "currentTime: " + currentTime + " , expired Time: " + expiredAtString);
                                    if (currentTime > expiredAt) {
                                        return false;
                                    }
                                } catch (Exception e) {
                                    HomeLoggerUtils.error("HomeV2ViewLogger", e);
                                }
                            }
                        }
                    }

                    // A version of other is compared as normal.
                    if (Objects.equals("other", snapShotVersion)) {
                        snapShotVersion = "normal";
                    }
                }

                String curVersionStr = HomeRevisionUtils.getCurrentMode();
                // Any difference from the current mode, including a null mode, makes the result
                // false.
                if (!Objects.equals(curVersionStr, snapShotVersion)) {
                    versionCheck = false;
                    HomeLoggerUtils.debug("HomeV2ViewLogger", "shouldUseBitmapCache, titlebar, currentVersion: " + curVersionStr + ", snapShotVersion: " + snapShotVersion);
                }

                return versionCheck;
            } catch (Exception e) {
                HomeLoggerUtils.error("HomeV2ViewLogger", e);
            }
        }
        return true;
    }

    @NonNull
    @Override
    public String getSceneId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "3", String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        // Fixed scene id, returned unless the hook overrides it.
        return "HOME_TITLE_BAR_";
    }

    @Override
    public String getCacheKey() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        // Each call builds a fresh map, stores it in homeView.extentParams and serializes it.
        // version is always present. The monitor switch adds the recorder entries and the
        // commonInfo that isCacheAvailable compares against.
        HashMap<String, String> map = new HashMap<>();
        map.put("version", HomeRevisionUtils.getCurrentMode());
        if (HomeConfig.homeSnapShotMonitorEnable()) {
            homeView.putTesRecorder(map);
            map.put("commonInfo", SnapshotManager.SingletonHolder.instance.buildSnapshotKey(homeView.context));
        }
        homeView.extentParams = map;
        String extInfo = SnapShotCacheUtil.genParamsStringFromMap(map);
        HomeLoggerUtils.debug("HomeV2ViewLogger", "titlebar ,extInfo : " + extInfo);
        return extInfo;
    }

    @Override
    public SaveBitmapCallback getSaveCallback() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "2", SaveBitmapCallback.class);
            if (patchResult.isSupported) {
                return (SaveBitmapCallback) patchResult.result;
            }
        }
        // Without skin support, no save callback is supplied.
        return this.homeView.skinManager.isSkinEnable() ? homeView.getTitlebarChangeCallback() : null;
    }

    @Override
    public boolean checkLoadingView(LoadingViewInfo loadingViewInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(loadingViewInfo, this, changeQuickRedirect, "4", LoadingViewInfo.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        HomeLoggerUtils.debug("HomeV2ViewLogger", "titlebar, handleScheme, loadingViewInfo: " + loadingViewInfo);
        // Any non-null info returns true, even for scheme types other than 1 and 2, which do
        // nothing. Null returns false.
        if (loadingViewInfo != null) {
            String cityCode;
            int schemeType = loadingViewInfo.schemeType;
            switch (schemeType) {
                case 1:
                    // cityCode stays empty when parsing fails or yields null. It is only logged,
                    // and the city picker opens with null either way.
                    cityCode = "";
                    try {
                        CityModel cityModel = JSON.parseObject(loadingViewInfo.jsonStr, CityModel.class);
                        if (cityModel != null) {
                            cityCode = cityModel.getCityCode();
                        }
                    } catch (Exception e) {
                        HomeLoggerUtils.error("HomeV2ViewLogger", e);
                    }
                    HomeLoggerUtils.debug("HomeV2ViewLogger", "titlebar, handleScheme, cityCode: " + cityCode);
                    TitleUtils.jumpToSelectCityView(null);
                    break;
                case 2:
                    try {
                        // Parse errors and failures inside goTargetApp are both caught and logged.
                        SearchBarModel searchBarModel = JSON.parseObject(loadingViewInfo.jsonStr, SearchBarModel.class);
                        HomeLoggerUtils.debug("HomeV2ViewLogger", "titlebar, handleScheme, searchBarModel: " + searchBarModel);
                        TitleSearchButton.goTargetApp(searchBarModel,false);
                    } catch (Exception e) {
                        HomeLoggerUtils.error("HomeV2ViewLogger", e);
                    }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean needsRefresh() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, changeQuickRedirect, "7", boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        // A refresh is always requested unless the hook overrides it.
        return true;
    }

}
