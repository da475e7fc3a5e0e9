/*
 * Manages a title-bar layout that shows a city picker and, below it, an optional single-line
 * weather text. The constructor may build the picker, then registers the view for skin changes and
 * decoration show/hide events, which all lead to refreshStyle recoloring the weather text.
 * renderCityView first shows or hides the picker (updateCityPicker, which also tells
 * HomeCityPickerService), then creates, updates or removes the weather text (updateWeather). When
 * the weather text is added, the picker moves from centered to top-aligned, and removing the
 * weather text centers it again. updateWeather also rebuilds the extInfos reporting map that
 * getExtInfos merges with visibility flags.
 */
package com.alipay.android.phone.home.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.user.mobile.util.SpiderWrapper;
import com.alipay.android.phone.home.homecontainer.DecorationManager;
import com.alipay.android.phone.home.homeheader.IHeadViewContact;
import com.alipay.android.phone.home.homeheader.LocationView;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.utils.ColorUtils;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LoadingCache.IBaseViewMessage;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.openplatform.biz.city.HomeCityPickerService;
import com.alipay.mobile.skincenter.basic.AntSkinRenderProtocol;
import com.alipay.mobile.skincenter.basic.AntSkinStyle;
import com.alipay.mobile.skincenter.basic.SkinStyleCallback;
import com.alipay.mobile.skincenter.manage.SkinToken;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CityView extends AURelativeLayout implements IBaseViewMessage, AntSkinRenderProtocol, DecorationManager.DecorationListener {
	private static final String TAG = "CityView";

	/**
	 * Display area for the selected city
	 */
	private LocationView mCityPicker;
	/**
	 * Weather
	 */
	TextView mWeather;
	/** Context */
	private Context mContext;

	/**
	 * Zero means the picker has never been created; setupCityPicker sets it only at the first
	 * creation and nothing resets it, so it keeps the first appearance time even if the picker is
	 * rebuilt.
	 */
	private long mCityViewAppearTime = 0;

	/**
	 * Weather reporting entries, cleared and refilled on every updateWeather call and merged last
	 * into the getExtInfos result.
	 */
	private Map<String, String> extInfos = new HashMap<String, String>();
	
	/**
	 * May be null; then no skin or decoration listener is registered, and refreshStyle never sees
	 * a showing decoration.
	 */
	public IHeadViewContact headViewContact;

	public CityView(Context context, boolean isShow, String mVersion, IHeadViewContact headViewContact) {
		super(context);
		this.headViewContact = headViewContact;
		// Opened here and closed at the end of the constructor, so both timing sections cover the
		// whole view setup.
		SpiderWrapper.getInstance().startSection("alu_LoginToFinish", "HOME_TITLE_BAR_CITYVIEW_INIT");
		SpiderWrapper.getInstance().startSection("time_startup", "HOME_TITLE_BAR_CITYVIEW_INIT");
		mContext = context;
		// Must be set before initCityPicker, because setupCityPicker passes it to the picker's
		// style config.
		mCurrentVersion = mVersion;
		// With true this goes to setupCityPicker(true), which fills the picker from the last
		// located city name rather than starting the city service.
		initCityPicker(isShow);
		// announce the view as a button for accessibility
		setAccessibilityDelegate(new AccessibilityDelegate(){
			@Override
			public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
				super.onInitializeAccessibilityNodeInfo(host, info);
				info.setClassName(Button.class.getName());
			}
		});
		if(headViewContact != null) {
			headViewContact.getSkinManager().registerSkinChangeListener(this);
			// The WeakReference keeps the decoration manager from holding this view alive; its
			// show and hide callbacks both call refreshStyle.
			headViewContact.getDecorationManager().listeners.add(new WeakReference<DecorationManager.DecorationListener>(this));
		}
		SpiderWrapper.getInstance().endSection("alu_LoginToFinish", "HOME_TITLE_BAR_CITYVIEW_INIT");
		SpiderWrapper.getInstance().endSection("time_startup", "HOME_TITLE_BAR_CITYVIEW_INIT");
	}

	/**
	 * Undoes preSaveBitmap by showing the weather text again and moving the picker back to the top
	 * of the layout.
	 */
	public void afterSaveBitmap() {
		if (mWeather != null) {
			mWeather.setVisibility(View.VISIBLE);

			if (mCityPicker != null) {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.BELOW, mCityPicker.getId());

				lp = (RelativeLayout.LayoutParams) mCityPicker.getLayoutParams();
				lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			}
		}
	}

	/**
	 * 城市导航位的曝光
	 */
	public void cityPickerExpose(Map<String, String> args) {
		if (mCityPicker != null) {
			mCityPicker.onExpose(args);
		}
	}

	public HomeCityPickerService getCityPickerService() {
		// Looked up on every call and may be null, so callers check the result before use.
		return MicroServiceUtil.getExtServiceByInterface(HomeCityPickerService.class);
	}

	/**
	 * 启动上报用
	 */
	public long getCityViewAppearTime() {
		return mCityViewAppearTime;
	}

	/**
	 * Get the current select city code
	 */
	public String getCurrentCityCode() {
		// An empty string stands for no picker, which getExtInfos reports as isCity N.
		if (mCityPicker != null) {
			String code = mCityPicker.getCurrentCode();
			return code;
		}
		return "";
	}

	/**
	 * The IBaseViewMessage members carry no scheme, action or JSON for this view.
	 */
	@Override
	public String getScheme() {
		return "";
	}

	@Override
	public int getActionType() {
		return 0;
	}

	@Override
	public String getJsonStr() {
		return null;
	}

	/**
	 * 用于上报
	 * 字段hasWeather，表示天气模块是否显示
	 * 字段isCity，表示城市模块是否显示
	 * 字段weather，天气报警时为warning，否则为天气信息
	 *
	 */
	public Map<String, String> getExtInfos() {
		//weather是否显示
		HashMap<String, String> extInfo =  new HashMap<String, String>();
		try {
			// Y only when the weather view exists and is visible; after preSaveBitmap hides it
			// this reports N even though the view still exists.
			extInfo.put("hasWeather", mWeather != null && mWeather.getVisibility() == View.VISIBLE ? "Y" : "N");
			//城市是否显示
			String citycode = "";
			if (mCityPicker != null) {
				citycode = mCityPicker.getCurrentCode();
			}
			extInfo.put("isCity", !TextUtils.isEmpty(citycode) ? "Y" : "N");
			// Added after the flags, so the "weather" entry from updateWeather joins hasWeather
			// and isCity. On an exception the map holds whatever was put before it.
			extInfo.putAll(extInfos);
		} catch (Exception e) {
			HomeLoggerUtils.error(TAG, e);
		}
		return extInfo;
	}

	public TextView getWeather() {
		return mWeather;
	}

	/**
	 * Clearing the field means the next updateWeather with non-empty text builds a fresh view.
	 */
	public final void hideWeatherView() {
		if (mWeather != null) {
			mWeather.setVisibility(View.GONE);
			removeView(mWeather);
			mWeather = null;
		}
	}

	/**
	 * Sets up the city picker when it should be shown
	 */
	public final void initCityPicker(boolean show) {
		if (show) {
			setupCityPicker(true);
		}
	}

	public void initCityService() {
		if (mCityPicker != null) {
			mCityPicker.initCityService();
			LoggerFactory.getTraceLogger().debug("CityView", "CityPicker initService");
		}
	}

	public void onAccountChange() {
		if (mCityPicker != null) {
			// Refreshes the city for the new account first, then re-reads whether the picker
			// should show at all.
			mCityPicker.updateCity();
		}
		//刷新cityview的显隐
		updateCityPicker(ToolUtils.shouldShowCityPicker());
	}

	@Override
	public void onDecorationHide() {
		refreshStyle();
	}

	@Override
	public void onDecorationShow() {
		refreshStyle();
	}

	/**
	 * Only drops the two references; the child views stay attached to this layout.
	 */
	public void onDestroy() {
		HomeLoggerUtils.debug(TAG, "onDestroy, mCityPicker: " + mCityPicker + ", mWeather: " + mWeather);
		if (mCityPicker != null) {
			mCityPicker = null;
		}

		if (mWeather != null) {
			mWeather = null;
		}
	}

	/**
	 * Hides the weather text and centers the picker, so a bitmap taken now shows only the centered
	 * city; afterSaveBitmap reverses this.
	 */
	public void preSaveBitmap() {
		if (mWeather != null) {
			mWeather.setVisibility(View.GONE);

			if (mCityPicker != null) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCityPicker.getLayoutParams();
				lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT);
				mCityPicker.requestLayout();
			}
		}
	}

	private String mCurrentVersion;

	public void refreshStyle() {
		// With a home skin, the color comes asynchronously from the skin center's nav theme token.
		// The callback re-checks mWeather because the view may have been removed before it runs.
		if (HomeSkinManager.isHomeShowSkin()) {
			SkinStyleCallback callback = new SkinStyleCallback() {

				@Override
				public void onCompletion(AntSkinStyle antSkinStyle) {
					if(mWeather != null) {
						HomeLoggerUtils.debug(TAG, "refreshStyle-antSkinStyle.color" + ColorUtils.colorInt2String(antSkinStyle.color));
						mWeather.setTextColor(antSkinStyle.color);
					}
				}
			};
			SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
			if (skinCenterService != null) {
				skinCenterService.getSkinStyle(getContext(), SkinToken.HOME_NAVI_THEME_COLOR, callback);
			}
		} else {
			if (mWeather != null) {
				// Without a skin, the text is plain white only while a decoration shows in dark
				// mode; otherwise it uses the dynamic white token.
				if (headViewContact != null && headViewContact.getDecorationManager().isDecorationShowing()
						&& AUTokenManager.isDarkMode(getContext())) {
					mWeather.setTextColor(Color.parseColor("#FFFFFF"));
				} else {
					mWeather.setTextColor(AUTokenManager.getToken(getContext(), ColorToken.COLOR_WHITE_DYNAMIC));
				}
			}
		}
	}

	@Override
	public void onNewDecorationHide() {
		
	}

	@Override
	public void onNewDecorationShow() {
		
	}

	/**
	 * Removes the weather view and centers the city picker again
	 */
	public final void removeWeather() {
		// With no weather text below it, the picker goes back to the center of the layout.
		hideWeatherView();

		if (mCityPicker != null) {
			HomeLoggerUtils.debug(TAG, "tryInitWeather , resize citypicker , scale up");
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCityPicker.getLayoutParams();
			lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			mCityPicker.requestLayout();
		}
	}

	/**
	 * 渲染cityView UI,(包括显隐和weather)
	 * @param shouldShowCityPicker  城市导航位显隐
	 * @param weatherModel model
	 */
	public void renderCityView(boolean shouldShowCityPicker, WeatherModel weatherModel){
		//render cityviewUI
		updateCityPicker(shouldShowCityPicker);
		//render weatherUI
		updateWeather(weatherModel);
	}

	@Override
	public void renderWithDefaultStyle(boolean animate) {
		this.refreshStyle();
	}

	@Override
	public void renderWithSkinStyle(AntSkinStyle antSkinStyle) {
		this.refreshStyle();
	}

	/**
	 * 设置CityPicker，初始化
	 * @param shouldBeginLocation  为true时用上次定位的城市名初始化，否则初始化定位服务
	 */
	public final void setupCityPicker(boolean shouldBeginLocation) {
		// Does nothing once a picker exists, so repeated calls cannot add a second picker.
		LoggerFactory.getTraceLogger().debug("CityView", "setupCityPicker:mcitypicker:" + mCityPicker);
		try {
			if (mCityPicker == null) {
				mCityPicker = new LocationView(mContext, this.headViewContact);
				mCityPicker.setId(View.generateViewId());
				TitleBarStyleConfig.LocationViewStyleConfig cityPickerStyleConfig = new TitleBarStyleConfig.LocationViewStyleConfig(mContext, mCurrentVersion);
				mCityPicker.setStyleConfig(cityPickerStyleConfig);
				RelativeLayout.LayoutParams layoutParams;
				// On API 26 and above with the adaptive switch on, the height is fixed at 20dp
				// converted to pixels, and the width wraps. This pairs with the auto-sized weather
				// text built in updateWeather.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && HomeConfig.homeWeatherFontSizeAdaptiveSwitch()) {
					HomeLoggerUtils.debug(TAG, "setupCityPicker, text size adaptive.");
					layoutParams = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							//宽度撑开，高度固定
							DensityUtil.dip2px(getContext(), 20.0F));
				} else {
					layoutParams = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
				}
				// A new picker always starts centered; updateWeather moves it to the top when
				// weather text appears.
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				mCityPicker.setLayoutParams(layoutParams);
				addView(mCityPicker);

				if (shouldBeginLocation) {
					// The last location name is stored per user, so it is looked up with the
					// current user id.
					String lastName = ToolUtils.getLastLocationName(UserIdProcessor.getInstance().getCurrentUserId());
					mCityPicker.initCityName(lastName);
					LoggerFactory.getTraceLogger().debug("CityView", "CityPicker initCityName");
				} else {
					mCityPicker.initCityService();
					LoggerFactory.getTraceLogger().debug("CityView", "CityPicker initService");

				}
				if (mCityViewAppearTime == 0) {
					mCityViewAppearTime = System.currentTimeMillis();
					HomeLoggerUtils.debug(TAG, "setupCityPicker, mCityViewAppearTime: " + mCityViewAppearTime);
				}
			}
		} catch (Exception e) {
			// Errors are only logged; if the LocationView constructor failed, mCityPicker stays
			// null.
			LoggerFactory.getTraceLogger().error(TAG, e);
		}
	}

	/**
	 * update citypicker view UI
	 * @param shouldUpdateCurrentCity  是否显示城市导航位
	 */
	public final void updateCityPicker(final boolean shouldUpdateCurrentCity) {
		LoggerFactory.getTraceLogger().debug("CityView", "resetCityPicker");
		HomeCityPickerService service = getCityPickerService();
		// Showing makes the layout visible and either builds the picker, with the city service
		// started through setupCityPicker(false), or unhides the existing one. It then refreshes
		// the city and tells the service the city view is shown.
		if (shouldUpdateCurrentCity) {
			setVisibility(View.VISIBLE);
			if (mCityPicker == null) {
				// setupCityPicker 会初始化定位服务
				LoggerFactory.getTraceLogger().debug("CityView", "mCityPicker is null ,setupCityPicker");
				setupCityPicker(false);
			} else {
				// mCityPicker not null ,show it
				LoggerFactory.getTraceLogger().debug("CityView", "mCityPicker not null ,setVisibility");
				mCityPicker.setVisibility(View.VISIBLE);
			}
			// Still null if setupCityPicker failed, so the null check is needed before updateCity.
			if (mCityPicker != null) {
				mCityPicker.updateCity();
			}

			if (service != null) {
				service.setHomeCityViewHide(false);
			}

		} else {
			//hide
			LoggerFactory.getTraceLogger().debug("CityView", "hide citypicker view ");
			// Hiding also removes the weather view completely, not just the picker, and reports
			// the hidden state to the service.
			if (mCityPicker != null) {
				mCityPicker.setVisibility(View.GONE);
			}
			// hide weather
			hideWeatherView();

			setVisibility(View.GONE);
			requestLayout();

			if (service != null) {
				service.setHomeCityViewHide(true);
			}
		}
	}

	/**
	 * 更新天气控件及上报信息
	 * @param weatherModel  model
	 */
	public final void updateWeather(WeatherModel weatherModel) {
		try {
			String showInfo =  "";
			// A null model gives empty text, which removes the weather view.
			if(weatherModel != null){
				showInfo = weatherModel.getShowInfo();
			}
			if(!TextUtils.isEmpty(showInfo)) {
				//初始化天气
				if (mWeather == null) {
					HomeLoggerUtils.debug(TAG, "tryInitWeather , weather is null ,will init");
					mWeather = new TextView(mContext);
					mWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.ats_home_sub_title));

					//适配 API26 以上版本
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && HomeConfig.homeWeatherFontSizeAdaptiveSwitch()) {
						try {
							//计算自适应字号的最小值和最大值(px)
							int minPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
									mContext.getResources().getDimension(R.dimen.ats_home_sub_title) - mContext.getResources().getDimension(R.dimen.ant_titannum_size_level_1),
									getResources().getDisplayMetrics());
							int maxPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
									mContext.getResources().getDimension(R.dimen.ats_home_sub_title) + mContext.getResources().getDimension(R.dimen.ant_titannum_size_level_1),
									getResources().getDisplayMetrics());
							int step = (int) (mContext.getResources().getDimension(R.dimen.ant_titannum_size_level_1) / 2);
							// Auto-size is set only when the minimum and step are positive and the
							// minimum is below the maximum; otherwise the fixed base size set
							// above stays.
							if (minPx > 0 && step > 0 && minPx < maxPx) {
								//API >= 26可用;设置自适应大小的文字
								//1.需要TextView的单行mWeather.setSingleLine(true)属性才生效
								//2.最终实体大小不超过R.dimen.ats_home_sub_title + R.dimen.ant_titannum_size_level_1
								//最小不低于R.dimen.ats_home_sub_title - R.dimen.ant_titannum_size_level_1
								mWeather.setAutoSizeTextTypeUniformWithConfiguration(
										minPx, maxPx,
										step, TypedValue.COMPLEX_UNIT_PX);
							}
						} catch (Exception e) {
							HomeLoggerUtils.error(TAG, e);
						}
					}

					mWeather.setSingleLine(true);
					// Long text is cut with an ellipsis at the end once it reaches the maximum
					// width in pixels set below, which is wider for the en locale.
					mWeather.setEllipsize(TextUtils.TruncateAt.END);
					if (TextUtils.equals("en", LocaleHelper.getInstance().getAlipayLocaleDes())) {
						mWeather.setMaxWidth(198);
					} else {
						mWeather.setMaxWidth(146);
					}
					// Colors the new text at once, rather than waiting for the next skin or
					// decoration event.
					refreshStyle();
					if (mCityPicker != null) {
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						// The weather text goes below the picker, and the picker changes from
						// centered to top-aligned so the two stack vertically.
						lp.addRule(RelativeLayout.BELOW, mCityPicker.getId());
						addView(mWeather, lp);
						HomeLoggerUtils.debug(TAG, "tryInitWeather , reset citypicker size");
						lp = (RelativeLayout.LayoutParams) mCityPicker.getLayoutParams();
						lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					}
				}
				mWeather.setText(showInfo); // 温度
			} else {
				// 没有天气信息时移除天气控件
				removeWeather();
			}

			try {
				// Cleared before the validity check, so an invalid model leaves no stale weather
				// entry.
				extInfos.clear();
				if (!WeatherModelManager.isWeatherModelValid(weatherModel)) {
					return;
				}
				// An alarm takes priority and is reported as warning. Otherwise, for example, a
				// condition Sunny with temperature 25 gives "Sunny 25", and with neither the value
				// is empty.
				if (!TextUtils.isEmpty(weatherModel.getWeatherAlarm())) {
					extInfos.put("weather", "warning");
				} else if (!TextUtils.isEmpty(weatherModel.getWeatherCondition())) {
					extInfos.put("weather", weatherModel.getWeatherCondition() + " " + weatherModel.getTemperature());
				} else {
					extInfos.put("weather","");
				}
			} catch (Exception e) {
				HomeLoggerUtils.error(TAG,e);
			}
		} catch (Exception e) {
			HomeLoggerUtils.error(TAG, e);
		}
	}
}
