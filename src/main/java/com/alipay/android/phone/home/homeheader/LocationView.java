/*
 * A single-line TextView that shows the current city with a right arrow and keeps the text and
 * arrow colours in step with skin and decoration state. initCityService creates a
 * CityChangeListener, registers it with the city picker service and shows the current city,
 * posting to the main thread when needed. Attach and detach re-register and unregister that
 * listener, with cityListenerRegistered preventing double calls. setStyleConfig must run before
 * any city is shown, because setCityName and initCityName read styleConfig's length limits. Skin
 * render and decoration callbacks all funnel into refreshStyle, which either asks the skin center
 * for a colour (applied later by SkinStyleApplier) or picks white tokens itself.
 */
package com.alipay.android.phone.home.homeheader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alipay.android.phone.home.homecontainer.DecorationManager;
import com.alipay.android.phone.home.titlebar.TitleBarStyleConfig;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.citypicker.CityPickerCPService;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.androidannotations.UserInfoUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.openplatform.biz.city.HomeCityChangeListener;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityPickerService;
import com.alipay.mobile.skincenter.basic.AntSkinRenderProtocol;
import com.alipay.mobile.skincenter.basic.AntSkinStyle;
import com.alipay.mobile.skincenter.manage.SkinToken;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Default LocationView
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LocationView extends TextView implements DecorationManager.DecorationListener,
        AntSkinRenderProtocol {

	/**
	 * SkinStyleApplier logs under the same literal tag, so messages from both classes group
	 * together.
	 */
	private static final transient String TAG = "LocationViewTAG";

	public IHeadViewContact headViewContact;
	public TitleBarStyleConfig.LocationViewStyleConfig styleConfig;
	/**
	 * Empty until a non-null city is shown, and reset to empty whenever setCityName receives null.
	 */
	public String currentCode = "";
	/**
	 * Tracks whether cityChangeListener is currently registered, so attach and detach never
	 * register or unregister it twice.
	 */
	public boolean cityListenerRegistered = false;
	/**
	 * Kept so setArrowTintColor can recolour the arrow later; tinting is skipped while it is null.
	 */
	public Drawable drawableRight;
	/**
	 * 服务类，获取当前城市
	 */
    public HomeCityPickerService cityPickerService;
	/**
	 * Null until initCityService runs, so attach and detach do nothing with the service before
	 * then.
	 */
	public HomeCityChangeListener  cityChangeListener;

	/**
	 * The contact is stored before initView so that initView can register this view for skin and
	 * decoration callbacks.
	 */
	public LocationView(Context context, IHeadViewContact headViewContact) {
		super(context);
		this.headViewContact = headViewContact;
		initView(context);
	}

	/**
	 * Used when inflated from layout: headViewContact is null here, so initView skips registration
	 * and setHeadViewContact must supply the contact later.
	 */
	public LocationView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restores the registration dropped in onDetachedFromWindow, but only once initCityService
		// has created the listener.
		if (!cityListenerRegistered && cityChangeListener != null) {
			getCityPickerService().registerCityChange(cityChangeListener);
			cityListenerRegistered = true;
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Unregisters so the service stops calling a detached view; clearing the flag lets the
		// next attach register again.
		if (cityListenerRegistered && cityChangeListener != null) {
			getCityPickerService().unRegisterCityChange(cityChangeListener);
			cityListenerRegistered = false;
		}
	}

	public final void initView(Context context) {
		// Used only to turn the 2dp arrow padding into pixels.
		float density = context.getResources().getDisplayMetrics().density;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.home_ui_tabbar_17sp_textsize));//位置本身字体
		setMaxLines(1);

		// applyDimension with COMPLEX_UNIT_PX returns its value unchanged, so the range is plain
		// pixel arithmetic: with a 51px base size and 36px weather size, text sizes run from 15px
		// to 87px in 18px steps.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && HomeConfig.homeWeatherFontSizeAdaptiveSwitch()){
			setAutoSizeTextTypeUniformWithConfiguration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.home_ui_tabbar_17sp_textsize)-getResources().getDimension(R.dimen.home_ui_weather_textsize),getResources().getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.home_ui_tabbar_17sp_textsize)+getResources().getDimension(R.dimen.home_ui_weather_textsize),getResources().getDisplayMetrics()),
				(int)(getResources().getDimension(R.dimen.home_ui_weather_textsize)/2), TypedValue.COMPLEX_UNIT_PX);
		}

		setTextColor(AUTokenManager.getToken(context, ColorToken.COLOR_WHITE_DYNAMIC));

		setEllipsize(TextUtils.TruncateAt.END);
		setGravity(Gravity.CENTER_VERTICAL);

		// 箭头
		drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.home_arrow_right_white);
		// Intrinsic bounds place the arrow after the text at its natural size.
		setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
		setCompoundDrawablePadding((int) (2 * density));

		// Only the contact constructor reaches this branch; views inflated from layout register
		// through setHeadViewContact instead.
		if (headViewContact != null) {
			headViewContact.getSkinManager().registerSkinChangeListener(this);
			// A WeakReference lets the decoration manager's list hold this view without keeping it
			// alive.
			headViewContact.getDecorationManager().listeners.add(new WeakReference<>(this));
		}
	}

	/**
	 * Fetched lazily on first use and cached, so later calls reuse the same instance.
	 */
	public HomeCityPickerService getCityPickerService() {
		if (cityPickerService == null) {
			cityPickerService = MicroServiceUtil.getExtServiceByInterface(HomeCityPickerService.class);
		}

		return cityPickerService;
	}

	public String getCurrentCode() {
		return currentCode;
	}

	/**
	 * Null or empty input falls back to the localized default city; currentCode is left unchanged,
	 * and styleConfig must already be set.
	 */
	public void initCityName(String cityName) {
		if (TextUtils.isEmpty(cityName)) {
			String defaultCity = HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.string.home_default_city);//默认城市值
			HomeLogReplayHelper.setEllipsizedText(this, defaultCity, styleConfig.maxChnTextLength, styleConfig.maxEngTextLength);//位置字最大显示字符串长度
		} else {
			HomeLogReplayHelper.setEllipsizedText(this, cityName, styleConfig.maxChnTextLength, styleConfig.maxEngTextLength);//位置字最大显示字符串长度
		}
	}

	/**
	 * Registers the listener and sets the flag first, so a later detach will unregister it, then
	 * reads the current city to show.
	 */
	public void initCityService() {
		HomeLoggerUtils.debug("HomeCityPickerServiceImpl", "LocationView, initCityService");

		cityChangeListener = new CityChangeListener(this);
		getCityPickerService().registerCityChange(cityChangeListener);

		cityListenerRegistered = true;

		HomeCityInfo city = getCityPickerService().getCurrentCity();

		// View updates must run on the main thread; from any other thread the city read here is
		// posted inside a MainThreadCityUpdater.
		if (Looper.getMainLooper() == Looper.myLooper()) {
			setCityName(city);
		} else {
			post(new MainThreadCityUpdater(this, city));
		}
	}

	@Override
	public void onNewDecorationShow() {
	}

	@Override
	public void onNewDecorationHide() {
	}

	/**
	 * Showing or hiding a decoration changes which text colour applies, so both recompute the
	 * style; the new-decoration callbacks above do nothing.
	 */
	@Override
	public void onDecorationHide() {
		refreshStyle();
	}

	@Override
	public void onDecorationShow() {
		refreshStyle();
	}

	/**
	 * Exposure is logged only while the view is visible; params are passed through unchanged.
	 */
	public void onExpose(Map<String, String> params) {
		if (getVisibility() != View.VISIBLE) {
			return;
		}

		SpmTracker.expose(SpmTracker.getTopPage(), "a14.b62.c1248.d86664", "ALIPAYHOME", params);
	}

	/**
	 * With a home skin, the colour arrives asynchronously through SkinStyleApplier, and if no skin
	 * center service is available the colours stay as they are.
	 */
	public void refreshStyle() {
		if (HomeSkinManager.isHomeShowSkin()) {
			SkinStyleApplier callback = new SkinStyleApplier(this);
			SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
			if (skinCenterService != null) {
				skinCenterService.getSkinStyle(getContext(), SkinToken.HOME_NAVI_THEME_COLOR, callback);
			}
		} else {
			// Pure white is forced only in dark mode while a decoration is showing; every other
			// case uses the dynamic white token.
			if (headViewContact != null && headViewContact.getDecorationManager().isDecorationShowing()) {
				if(AUTokenManager.isDarkMode(getContext())) {
					//黑色主题下 一直文字设置为白色
					setTextColor(Color.parseColor("#FFFFFF"));
					setArrowTintColor(Color.parseColor("#FFFFFF"));
				}else{
					setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC));
					setArrowTintColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC));
				}
			} else {
				setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC));
				setArrowTintColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC));
			}
		}
	}

	/**
	 * Both skin render callbacks ignore their arguments and re-run refreshStyle, which decides the
	 * colour itself.
	 */
	@Override
	public void renderWithDefaultStyle(boolean isSkinValid) {
		refreshStyle();
	}

	@Override
	public void renderWithSkinStyle(AntSkinStyle antSkinStyle) {
		refreshStyle();
	}


	/**
	 * MULTIPLY scales each colour channel of the arrow by the given colour.
	 */
	public final void setArrowTintColor(int color) {
		Drawable drawable = drawableRight;
		if (drawable == null) {
			return;
		}

		drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Null shows the localized default and clears currentCode; otherwise the locale-formatted name
	 * is shown, its code stored, and the name saved as the user's last location.
	 */
	public final void setCityName(final HomeCityInfo city) {
		HomeLoggerUtils.debug(TAG, "setCityName: " + city);
		if (city == null) {
			String defaultCity = HomeLanguageUtils.Holder.INSTANCE.getString(getContext(), R.string.home_default_city);//默认城市值
			HomeLogReplayHelper.setEllipsizedText(this, defaultCity, styleConfig.maxChnTextLength, styleConfig.maxEngTextLength);//位置字最大显示字符串长度
			currentCode = "";
			return;
		}

		String cityName = city.formatLocale();
		HomeLogReplayHelper.setEllipsizedText(this, cityName, styleConfig.maxChnTextLength, styleConfig.maxEngTextLength);//位置字最大显示字符串长度
		currentCode = city.code;

		// The city picker component may be absent, in which case the last location name is simply
		// not saved.
		CityPickerCPService binder = ComponentService.get(CityPickerCPService.class);
		if (binder != null) {
			binder.setLastLocationName(UserInfoUtil.getUserId(), cityName);
		}
	}

	/**
	 * The contact must be non-null; this registers for decoration and skin callbacks, as initView
	 * does for the other constructor.
	 */
	public void setHeadViewContact(IHeadViewContact headViewContact) {
		this.headViewContact = headViewContact;
		headViewContact.getDecorationManager().listeners.add(new WeakReference<>(this));
		headViewContact.getSkinManager().registerSkinChangeListener(this);


	}

	/**
	 * A null config leaves the current text size and typeface, but setCityName and initCityName
	 * will still need a non-null config later.
	 */
	public void setStyleConfig(TitleBarStyleConfig.LocationViewStyleConfig locationViewStyleConfig) {
		this.styleConfig = locationViewStyleConfig;
		if (styleConfig != null) {
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, styleConfig.textSize);
			this.setTypeface(null, styleConfig.typeFace);
		}
	}

	/**
	 * Reads and applies the city on the caller's thread, with no main-thread posting, unlike
	 * initCityService.
	 */
	public void updateCity() {
		HomeLoggerUtils.debug("HomeCityPickerServiceImpl", "LocationView, updateCity");

		HomeCityInfo city = getCityPickerService().getCurrentCity();
		setCityName(city);
	}
}
