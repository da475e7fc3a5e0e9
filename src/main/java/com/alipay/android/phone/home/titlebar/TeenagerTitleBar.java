/*
 * Home header title bar view with a left container holding a LocationView, a weather text, a
 * divider and a right item that opens a configured scheme. The constructor inflates and wires the
 * views in init and renders the city from the default model or the stored status. It then
 * registers the bar with the skin manager and, weakly, with the decoration manager. postInit
 * starts the city service, renders the first HeadTitleModel and sets both click listeners. Later
 * renderTitle calls re-render city and weather only when the content changes, then clear the
 * parent snapshot cache. Skin and decoration callbacks all funnel into refreshColorStyle.
 */
package com.alipay.android.phone.home.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.HeadTitleModel;
import com.alipay.android.phone.home.homecontainer.DecorationManager;
import com.alipay.android.phone.home.homeheader.IHeadViewContact;
import com.alipay.android.phone.home.homeheader.LocationView;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmCityUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.android.phone.home.widget.SnapShotLayout;
import com.alipay.android.phone.torchlog.alipay.AlipayTorch;
import com.alipay.android.phone.wallet.apbgservice.model.APBGServiceBaseModelProtocol;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityPickerService;
import com.alipay.mobile.skincenter.basic.AntSkinRenderProtocol;
import com.alipay.mobile.skincenter.basic.AntSkinStyle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TeenagerTitleBar extends AURelativeLayout implements BaseTitleBar, AntSkinRenderProtocol, DecorationManager.DecorationListener {
    private static final String TAG = "TeenagerTitleBar";
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Weather entries for logging, rebuilt by renderWeather and merged last into
     * getCityPickerExtInfo, so its entries win over same-named keys put earlier.
     */
    private Map<String, String> extInfos;
    public IHeadViewContact mHeadViewContact;
    private View mDivider;
    /**
     * Last stored model; null until renderTitle first gets a non-null model. It is used to skip
     * unchanged content and is what getCacheModel returns.
     */
    private HeadTitleModel mHeadTitleModel;
    private LinearLayout mLeftContainer;
    private LocationView mLocationView;
    private TextView mRightItem;
    private TextView mWeather;
    /**
     * Fetched lazily by getHomeCityPickerService; while the lookup returns null it stays null and
     * is looked up again on the next call.
     */
    private HomeCityPickerService homeCityPickerService;

    public TeenagerTitleBar(Context context, IHeadViewContact headContract) {
        super(context);
        // extInfos is created before the PatchProxy check, so it exists even when a patch takes
        // over the rest of the constructor.
        this.extInfos = new HashMap();
        if (instantRunRedirect != null) {
            Object[] os = {context, headContract};
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0", os);
            // On this path mHeadViewContact is not assigned and init does not run, so no views are
            // set up here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mHeadViewContact = headContract;
        init(context);
    }

    // Accessor used by the click and log listeners
    public static Map access$000(TeenagerTitleBar bar) {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(bar, null, instantRunRedirect, "1", TeenagerTitleBar.class, Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        // A null bar throws NullPointerException here unless a patch handled the call above.
        return bar.getCityPickerExtInfo();
    }

    private void init(Context context) {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(context, this, instantRunRedirect, "9", Context.class, void.class).isSupported;
            if (z) {
                return;
            }
        }
        // Views can only be found after inflating into this layout. The same dimension pads both
        // the left and right sides.
        LayoutInflater.from(context).inflate(R.layout.ap_oproadme_titlebar_teenager, this);
        int offset = context.getResources().getDimensionPixelOffset(R.dimen.atom_od_city_left);
        setPadding(offset, 0, offset, 0);
        this.mLeftContainer = (LinearLayout) findViewById(R.id.tl_left_container);
        this.mLocationView = (LocationView) findViewById(R.id.tl_citysel);
        // mHeadViewContact must already be set, which the constructor does before calling init; it
        // is dereferenced again below for the skin and decoration managers.
        this.mLocationView.setHeadViewContact(this.mHeadViewContact);
        TitleBarStyleConfig.LocationViewStyleConfig styleConfig = new TitleBarStyleConfig.LocationViewStyleConfig(context, "teenager");
        this.mLocationView.setStyleConfig(styleConfig);
        this.mWeather = (TextView) findViewById(R.id.layout_city_mine_weather);
        this.mRightItem = (TextView) findViewById(R.id.layout_city_mine_right_item);
        this.mRightItem.setText(HomeLanguageUtils.Holder.instance.getString(getContext(), R.string.other_service));
        this.mDivider = findViewById(R.id.layout_city_mine_tab);
        // With the switch off, the picker state comes from the default title model; with it on, it
        // comes from ToolUtils' stored status. Either way isInit is true, so the city name is
        // seeded from the last stored location and not from updateCity.
        boolean isPerfSwitchOn = HomeConfig.homePerformanceOptimizationShadingWordsInitEnable();
        if (!isPerfSwitchOn) {
            HeadTitleModel defaultTitleModel = DynamicResUtil.getDefaultTitleModel();
            renderCity(defaultTitleModel.showCityPicker, true);
        } else {
            renderCity(ToolUtils.getCityPickerShowedStatus(), true);
        }
        // Registration comes after every view field is assigned. The decoration manager's list
        // holds only a WeakReference, so it does not keep this view alive.
        this.mHeadViewContact.getSkinManager().registerSkinChangeListener(this);
        this.mHeadViewContact.getDecorationManager().listeners.add(new WeakReference<>(this));
    }

    @Override
    public void clearTitlebarCache() {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(this, instantRunRedirect, "3", void.class).isSupported;
            if (z) {
                return;
            }
        }
        // Only a SnapShotLayout parent has a cache to clear; any other parent, or none, is left
        // alone.
        if (getParent() instanceof SnapShotLayout) {
            ((SnapShotLayout) getParent()).clearCache();
        }
    }

    public final Map<String, String> getCityPickerExtInfo() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "6", Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        // Put order matters because later puts overwrite equal keys: hasAtmos, then city codes,
        // then hasWeather and isCity, then extInfos. Example: weather text visible, a non-empty
        // current code and extInfos {weather: warning} give hasAtmos N, hasWeather Y, isCity Y,
        // weather warning, plus the city codes. If a step throws, the error is logged and the
        // partly filled map is still returned.
        HashMap<String, String> cityPrevExtMap = new HashMap<>();
        try {
            cityPrevExtMap.put("hasAtmos", "N");
            cityPrevExtMap.putAll(SpmCityUtil.getSelectCityCode());
            // "Y" means the weather text is on screen.
            cityPrevExtMap.put("hasWeather", this.mWeather.getVisibility() == View.VISIBLE ? "Y" : "N");
            // Y only when the location view's current code is neither null nor empty.
            cityPrevExtMap.put("isCity", !TextUtils.isEmpty(this.mLocationView.getCurrentCode()) ? "Y" : "N");
            cityPrevExtMap.putAll(this.extInfos);
        } catch (Exception exception) {
            HomeLoggerUtils.error(TAG, exception);
        }
        return cityPrevExtMap;
    }

    public final HomeCityPickerService getHomeCityPickerService() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "7", HomeCityPickerService.class);
            if (result.isSupported) {
                return (HomeCityPickerService) result.result;
            }
        }
        if (this.homeCityPickerService == null) {
            this.homeCityPickerService = MicroServiceUtil.getMicroService(HomeCityPickerService.class);
        }
        return this.homeCityPickerService;
    }

    @Override
    public Map<String, String> getSpmExtInfos() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "8", Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        // The same map feeds SPM ext infos, exposure and both left container listeners.
        return getCityPickerExtInfo();
    }

    @Override
    public void onDecorationHide() {
        // Both decoration callbacks only recolor; refreshColorStyle reads the decoration state
        // itself, so show and hide share one path.
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "10", void.class).isSupported) {
            refreshColorStyle();
        }
    }

    @Override
    public void onDecorationShow() {
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "11", void.class).isSupported) {
            refreshColorStyle();
        }
    }

    @Override
    public void onExpose() {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(this, instantRunRedirect, "13", void.class).isSupported;
            if (z) {
                return;
            }
        }
        // The location view gets the full ext info map, while the right item's exposure carries
        // only the city code map.
        this.mLocationView.onExpose(getCityPickerExtInfo());
        SpmLogUtil.spmExposure("a14.b62.c1248.d191993", SpmCityUtil.getSelectCityCode());
    }

    @Override
    public void postInit(HeadTitleModel headTitleModel) {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(headTitleModel, this, instantRunRedirect, "22", HeadTitleModel.class, void.class).isSupported;
            if (z) {
                return;
            }
        }
        // The click listeners are set only here, after the first render, so before postInit a tap
        // on the container or the right item has no handler from this class.
        this.mLocationView.initCityService();
        renderTitle(headTitleModel);
        this.mLeftContainer.setOnClickListener(new TeenagerTitleBar$1(this));
        this.mRightItem.setOnClickListener(new TeenagerTitleBar$2(this));
    }

    public void refreshColorStyle() {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(this, instantRunRedirect, "24", void.class).isSupported;
            if (z) {
                return;
            }
        }
        // Three cases. A showing skin uses the skin style's color. Otherwise a showing decoration
        // in dark mode gets opaque white. Every other state gets the COLOR_WHITE_DYNAMIC token.
        // Each path colors the weather text, the right item text and the divider background,
        // skipping null views, and sets the divider alpha to 0.5.
        if (!this.mHeadViewContact.getSkinManager().isSkinShowing()) {
            if (!this.mHeadViewContact.getDecorationManager().isDecorationShowing() || !AUTokenManager.isDarkMode(getContext())) {
                if (this.mWeather != null) {
                    this.mWeather.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC));
                }
                if (this.mRightItem != null) {
                    this.mRightItem.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC));
                }
                if (this.mDivider != null) {
                    this.mDivider.setBackgroundColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC));
                    this.mDivider.setAlpha(0.5f);
                    return;
                }
                return;
            }
            // Reached only when no skin is showing, a decoration is showing and dark mode is on.
            if (this.mWeather != null) {
                this.mWeather.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if (this.mRightItem != null) {
                this.mRightItem.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if (this.mDivider != null) {
                this.mDivider.setBackgroundColor(Color.parseColor("#FFFFFF"));
                this.mDivider.setAlpha(0.5f);
                return;
            }
            return;
        }
        AntSkinStyle mSkinStyle = this.mHeadViewContact.getSkinManager().getSkinStyle();
        // A showing skin with no style leaves all colors as they were.
        if (mSkinStyle == null) {
            return;
        }
        if (this.mWeather != null) {
            this.mWeather.setTextColor(mSkinStyle.color);
        }
        if (this.mRightItem != null) {
            this.mRightItem.setTextColor(mSkinStyle.color);
        }
        if (this.mDivider != null) {
            this.mDivider.setBackgroundColor(mSkinStyle.color);
            this.mDivider.setAlpha(0.5f);
        }
    }

    public final void renderCity(boolean enablePicker, boolean isInit) {
        if (instantRunRedirect != null) {
            Object[] os = {enablePicker, isInit, boolean.class, boolean.class, void.class};
            boolean z = PatchProxy.proxy(os, this, instantRunRedirect, "25").isSupported;
            if (z) {
                return;
            }
        }
        HomeLoggerUtils.debug(TAG, "resetCityPicker");
        // The service may be null; then only the views change and no hide state is reported.
        HomeCityPickerService service = getHomeCityPickerService();
        // isInit chooses between seeding the name from the last stored location for the current
        // user and asking the location view to update itself. The service is told the view is
        // hidden only in the disabled branch below.
        if (enablePicker) {
            this.mLeftContainer.setVisibility(View.VISIBLE);
            if (isInit) {
                String userId = UserIdProcessor.getInstance().getCurrentUserId();
                this.mLocationView.initCityName(ToolUtils.getLastLocationName(userId));
            } else {
                this.mLocationView.updateCity();
            }
            if (service != null) {
                service.setHomeCityViewHide(false);
                return;
            }
            return;
        }
        HomeLoggerUtils.debug(TAG, "hide citypicker view ");
        // The weather and right item shift left.
        this.mLeftContainer.setVisibility(View.GONE);
        if (service != null) {
            service.setHomeCityViewHide(true);
        }
    }

    @Override
    public void renderTitle(HeadTitleModel headTitleModel) {
        boolean titleModelChanged = false;
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(headTitleModel, this, instantRunRedirect, "26", HeadTitleModel.class, void.class).isSupported;
            if (z) {
                return;
            }
        }
        // A null model changes nothing here and leaves the snapshot cache intact.
        if (headTitleModel != null) {
            HomeLoggerUtils.debug(TAG, "renderTitle");
            // isSameContent decides what counts as a change. A model with equal content is not
            // stored, so mHeadTitleModel keeps the older instance.
            if (this.mHeadTitleModel == null || !this.mHeadTitleModel.isSameContent(headTitleModel)) {
                titleModelChanged = true;
                this.mHeadTitleModel = headTitleModel;
                HomeLoggerUtils.debug(TAG, "renderTitle, isShowCityPicker =" + headTitleModel.showCityPicker);
                // isInit false makes renderCity call updateCity instead of reseeding the name.
                renderCity(this.mHeadTitleModel.showCityPicker, false);
                renderWeather(this.mHeadTitleModel.weatherModel);
            }
        }
        HomeLoggerUtils.debug(TAG, "renderTitle, titleChanged = " + titleModelChanged);
        if (titleModelChanged) {
            // The cache is cleared only after a real change, so repeated identical models keep the
            // snapshot.
            clearTitlebarCache();
        }
    }

    public final void renderWeather(WeatherModel weatherModel) {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(weatherModel, this, instantRunRedirect, "27", WeatherModel.class, void.class).isSupported;
            if (z) {
                return;
            }
        }
        // A null model or empty show info hides the weather text and the divider together, so the
        // divider appears only next to weather text.
        String showInfo = weatherModel != null ? weatherModel.getShowInfo() : "";
        if (!TextUtils.isEmpty(showInfo)) {
            this.mWeather.setVisibility(View.VISIBLE);
            this.mDivider.setVisibility(View.VISIBLE);
            this.mWeather.setText(showInfo);
        } else {
            this.mWeather.setVisibility(View.GONE);
            this.mDivider.setVisibility(View.GONE);
        }
        try {
            // Cleared on every call, even for an invalid model, so no weather entry from an
            // earlier model is left behind.
            this.extInfos.clear();
            // Priority: alarm text gives warning. Otherwise, condition and temperature are joined
            // with a space, so Sunny and 25 give Sunny 25. A valid model with neither gives an
            // empty string, and an invalid one gives no weather key.
            if (WeatherModelManager.isWeatherModelValid(weatherModel)) {
                String warningInfo = weatherModel.getWeatherAlarm();
                if (!TextUtils.isEmpty(warningInfo)) {
                    this.extInfos.put("weather", "warning");
                } else {
                    String weatherCondition = weatherModel.getWeatherCondition();
                    if (!TextUtils.isEmpty(weatherCondition)) {
                        String temp = weatherModel.getTemperature();
                        this.extInfos.put("weather", weatherCondition + " " + temp);
                    } else {
                        this.extInfos.put("weather", "");
                    }
                }
            }
        } catch (Exception exception) {
            HomeLoggerUtils.error(TAG, exception);
        }
    }

    @Override
    public void renderWithDefaultStyle(boolean force) {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(Boolean.valueOf(force), this, instantRunRedirect, "28", boolean.class, void.class).isSupported;
            if (z) {
                return;
            }
        }
        // force is not read; the colors are always recomputed from the current skin and decoration
        // state.
        refreshColorStyle();
    }

    @Override
    public void renderWithSkinStyle(AntSkinStyle antSkinStyle) {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(antSkinStyle, this, instantRunRedirect, "29", AntSkinStyle.class, void.class).isSupported;
            if (z) {
                return;
            }
        }
        // The passed style is not used; refreshColorStyle reads the style from the skin manager
        // instead.
        refreshColorStyle();
    }

    @Override
    public HeadTitleModel getCacheModel() {
        if (instantRunRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "5", HeadTitleModel.class);
            if (result.isSupported) {
                return (HeadTitleModel) result.result;
            }
        }
        return this.mHeadTitleModel;
    }

    @Override
    public void onLogAutoSpm(HeadTitleModel pendingLayoutItemModel) {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(pendingLayoutItemModel, this, instantRunRedirect, "15", HeadTitleModel.class, void.class).isSupported;
            if (z) {
                return;
            }
        }
        // A null model registers nothing. The block uses the model's spmId, while the left
        // container and the right item get fixed ids and listeners that add city data to each
        // event.
        if (pendingLayoutItemModel != null) {
            AlipayTorch.Instance().SPM(pendingLayoutItemModel.spmId).forBlockView(this).commit();
            AlipayTorch.Instance().SPM("a14.b62.c1248.d86664").forView(this.mLeftContainer).addDetail(new TeenagerTitleBar$3(this)).commit();
            SpmLogUtil.autoLog(this.mRightItem, "a14.b62.c1248.d191993", null, false, new TeenagerTitleBar$4(this));
        }
    }

    @Override
    public void afterSaveBitmap() {
        // Like the remaining BaseTitleBar callbacks below, this has no body of its own apart from
        // the patch check.
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported;
            if (z) {
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(this, instantRunRedirect, "12", void.class).isSupported;
            if (z) {
                return;
            }
        }
    }

    @Override
    public void onNewDecorationHide() {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(this, instantRunRedirect, "16", void.class).isSupported;
            if (z) {
                return;
            }
        }
    }

    @Override
    public void onNewDecorationShow() {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(this, instantRunRedirect, "17", void.class).isSupported;
            if (z) {
                return;
            }
        }
    }

    @Override
    public void onPause() {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(this, instantRunRedirect, "18", void.class).isSupported;
            if (z) {
                return;
            }
        }
    }

    @Override
    public void onRefreshEnd() {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(this, instantRunRedirect, "19", void.class).isSupported;
            if (z) {
                return;
            }
        }
    }

    @Override
    public void onReset() {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(this, instantRunRedirect, "20", void.class).isSupported;
            if (z) {
                return;
            }
        }
    }

    @Override
    public void onResume() {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(this, instantRunRedirect, "21", void.class).isSupported;
            if (z) {
                return;
            }
        }
    }

    @Override
    public void preSaveBitmap() {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(this, instantRunRedirect, "23", void.class).isSupported;
            if (z) {
                return;
            }
        }
    }

    @Override
    public void setScrolled(boolean isScroller) {
        // The scroll state is not kept; nothing here reacts to it.
        if (instantRunRedirect != null) {
            boolean supported = PatchProxy.proxy(Boolean.valueOf(isScroller), this, instantRunRedirect, "30", boolean.class, void.class).isSupported;
            if (supported) {
                return;
            }
        }
    }

    @Override
    public void startCount() {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(this, instantRunRedirect, "31", void.class).isSupported;
            if (z) {
                return;
            }
        }
    }

    @Override
    public void stopCountDownAndReset() {
        if (instantRunRedirect != null) {
            boolean z = PatchProxy.proxy(this, instantRunRedirect, "32", void.class).isSupported;
            if (z) {
                return;
            }
        }
    }

    @Override
    public void updateMenuBtnAnim(APBGServiceBaseModelProtocol.OperatorType operatorType, boolean isOpen) {
        // Primitive arguments are boxed into the array together with their types, and the array is
        // followed by the void return type.
        if (instantRunRedirect != null) {
            Object[] os = {operatorType, isOpen, APBGServiceBaseModelProtocol.OperatorType.class, boolean.class, void.class};
            boolean supported = PatchProxy.proxy(os, this, instantRunRedirect, "33").isSupported;
            if (supported) {
                return;
            }
        }
    }

    @Override
    public void updateRpcInfo(SpaceInfo spaceInfo, String error) {
        if (instantRunRedirect != null) {
            Object[] os = {spaceInfo, error, SpaceInfo.class, String.class, void.class};
            boolean supported = PatchProxy.proxy(os, this, instantRunRedirect, "34").isSupported;
            if (supported) {
                return;
            }
        }
    }

    @Override
    public void updateSearchSkin(SpaceInfo spaceInfo, boolean lite) {
        if (instantRunRedirect != null) {
            Object[] os = {spaceInfo, lite, SpaceInfo.class, boolean.class, void.class};
            boolean supported = PatchProxy.proxy(os, this, instantRunRedirect, "35").isSupported;
            if (supported) {
                return;
            }
        }
    }

    @Override
    public void updateSpaceInfo(SpaceInfo spaceInfo, boolean lite) {
        if (instantRunRedirect != null) {
            Object[] os = {spaceInfo, lite, SpaceInfo.class, boolean.class, void.class};
            boolean supported = PatchProxy.proxy(os, this, instantRunRedirect, "36").isSupported;
            if (supported) {
                return;
            }
        }
    }

    @Override
    public void updateTitleBarStyle(boolean updateSkin, int skinType, int lower) {
        // Title bar style updates are not applied by this bar; only a patch could handle them.
        if (instantRunRedirect != null) {
            Object[] os = {updateSkin, skinType, lower, boolean.class, int.class, int.class, void.class};
            boolean supported = PatchProxy.proxy(os, this, instantRunRedirect, "37").isSupported;
            if (supported) {
                return;
            }
        }
    }
}
