/*
 * Wraps the platform location service and a key-value settings store behind the assistant's
 * location and settings API. Location requests are built as either a one-off request with address
 * lookup or a high-accuracy repeating request. getLBSInfo passes the request to the location
 * manager, converts each callback into an LBSInfo through handleLBSResult and records start and
 * end metrics under a trace id. Only a repeating request is remembered in continueListener, so
 * stopNewContinuousLocation can cancel it. Writes to settings are persisted, broadcast, then
 * pushed to per-key listeners held as weak references.
 */
package com.pelrilia.leopard.middleware.api.lbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseApi;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.framework.service.OnLBSLocationListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * LBSService实现类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Product = "默认业务", Level = "product")
public class LeopardLBSServiceImpl extends LeopardLBSService {
    private static final String MainPageUrl = "alipays://platformapi/startapp?appId=YOUR_APP_ID&target=main";
    static String TAG = "LP_LBSServiceImpl";
    /**
     * Listeners for each setting name, held weakly so registering does not keep a listener alive;
     * entries whose referent has been collected stay in the set and are skipped when notifying.
     */
    protected HashMap<String, Set<WeakReference<LocalSettingListener>>> localSettingListenerMap = new HashMap<String, Set<WeakReference<LocalSettingListener>>>();
    public static final String MAP_BUNDLE_NAME = "android-phone-thirdparty-amap3dmap";
    /**
     * Callback of the current repeating location request; set in getLBSInfo only when the request
     * carries the continue_location_mode key, and cleared by stopNewContinuousLocation after a
     * successful stop.
     */
    private OnLBSLocationListener continueListener;

    /**
     * LBS业务标识
     */
    private static String LOCATION_BIZ_TYPE = "voice_assistant_biz_type";

    public LeopardLBSServiceImpl() {

    }

    /**
     * 创建高精度请求
     */
    public final LBSLocationRequest buildHighAccuracyLocationRequest(long interval, long cacheTimeInterval) {
        // Builds a repeating high-accuracy request. For example, interval 5000 and
        // cacheTimeInterval 0 ask for a callback every 5000 ms.
        LBSLocationRequest locationRequest = new LBSLocationRequest();

        locationRequest.setBizType(LOCATION_BIZ_TYPE);
        //持续定位间隔
        locationRequest.setCallbackInterval(interval);
        locationRequest.setIsHighAccuracy(true);
        locationRequest.setOnceLocation(false);
        locationRequest.setCacheTimeInterval(cacheTimeInterval);
        // Only the presence of this key is checked in getLBSInfo, not its value; it is what makes
        // the listener be kept in continueListener so it can be stopped later.
        Map<String, Object> extra = new HashMap<>();
        // 添加持续定位模式标识
        extra.put("continue_location_mode", 0);
        locationRequest.setExtraInfo(extra);
        return locationRequest;
    }


    public final LBSLocationRequest buildLbsLocationRequest() {
        LogCatLog.d(TAG, "buildLbsLocationRequest");
        // One-off request with address lookup and a cache interval of one minute (60000 ms); it
        // has no extra info, so getLBSInfo does not store its listener as continueListener.
        LBSLocationRequest request = new LBSLocationRequest();
        request.setBizType(LOCATION_BIZ_TYPE);
        request.setCacheTimeInterval(TimeUnit.MINUTES.toMillis(1));
        request.setNeedAddress(true);
        request.setReGeoLevel(7);
        return request;
    }

    @Override
    public boolean checkShouldAutoPlay() {
        // A missing setting reads as the empty default, so only the exact string "true" turns auto
        // play on.
        String strVoiceAutoPlay = getLocalSetting("voiceAutoplay");
        if("true".equals(strVoiceAutoPlay)){
            return true;
        }
        return false;
    }

    @Override
    public LBSInfo getCacheLBSInfo() {
        LBSLocationManagerService locationManagerService = (LBSLocationManagerService) AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(LBSLocationManagerService.class.getName());
        return null;
    }

    @Override
    public void getLBSInfo(final LBSInfoListener listener) {

        // Delegates to the request-based overload with the default one-off request.
        LBSLocationRequest request = buildLbsLocationRequest();
        getLBSInfo(request, listener);
    }

    @Override
    public String getLocalSetting(String name) {
        String setting = SPUtils.getString(name, "");
        return setting;
    }

    public final LBSInfo handleAndReturnPartlyLBSInfo() {
        LogCatLog.d(TAG, "handleAndReturnPartlyLBSInfo ");
        // Builds an LBSInfo from saved values rather than a live fix; latitude and longitude are
        // not restored, only the saved strings.
        LBSInfo lBSInfo = new LBSInfo();
        tryToUseCityPickerInfo(lBSInfo);
        // With tryToUseCityPickerInfo as written, the city ad code is still empty here, so the
        // stored location fields are always read.
        if (TextUtils.isEmpty(lBSInfo.getCityAdCode())){
            String result = SPUtils.getString("lbsLocationInfo");
            String cityName = SPUtils.getString("cityName");
            String overseasCity = SPUtils.getString("overseasCity");
            String cityAdCode = SPUtils.getString("cityAdCode");
            String districtAdCode = SPUtils.getString("districtAdCode");
            lBSInfo.setLbsLocationInfo(result);
            lBSInfo.setCityAdCode(cityAdCode);
            lBSInfo.setDistrictAdCode(districtAdCode);
            lBSInfo.setOverseasCity(overseasCity);
            lBSInfo.setCityName(cityName);
        }
        String lbsLocationWithTime = SPUtils.getString("lbsLocationWithTime");
        // Set only when a value was saved, leaving the field at its default otherwise.
        if(!TextUtils.isEmpty(lbsLocationWithTime)){
            lBSInfo.setLbsLocationWithTime(lbsLocationWithTime);
        }
        LogCatLog.d(TAG, "result.latitude =" + lBSInfo.getLatitude() + ",result.longitude =" + lBSInfo.getLongitude() + ",result.lbsLocation =" + lBSInfo.getLbsLocation()
                + ",result.lbsLocationInfo=" + lBSInfo.getLbsLocationInfo() + ",result.cityAdCode =" + lBSInfo.getCityAdCode() + ",result.city =" + lBSInfo.getCity() + ",result.homepageCity ="
                + lBSInfo.getHomepageCity() + ",result.cityName  =" + lBSInfo.getCityName() + ",result.overseasCity =" + lBSInfo.getOverseasCity() +",result.lbsLocationWithTime =" + lBSInfo.getLbsLocationWithTime());
        return lBSInfo;
    }

    public final LBSInfo handleLBSResult(LBSLocation location, boolean fromCache) {
        LogCatLog.d(TAG, "handleLBSResult ");
        LBSInfo result = new LBSInfo();
        // A null location yields an empty LBSInfo, and the caller's listener still receives it as
        // an update.
        if (location != null) {
            result.setLatitude(location.getLatitude());
            result.setLongitude(location.getLongitude());
            // Coordinates are written longitude first. For longitude 120.1 and latitude 30.2 this
            // gives "120.1,30.2"; the timed form appends the current epoch milliseconds, and the
            // info form appends the city and district ad codes instead.
            result.setLbsLocation(location.getLongitude() + "," + location.getLatitude());
            result.setLbsLocationWithTime(location.getLongitude() + "," + location.getLatitude() + "," + System.currentTimeMillis());
            result.setLbsLocationInfo(location.getLongitude() + "," + location.getLatitude() + "," + location.getCityAdcode() + "," + location.getDistrictAdcode());
            result.setCityAdCode(location.getCityAdcode());
            result.setDistrictAdCode(location.getDistrictAdcode());
            result.setCity(location.getCity());
            result.setCountry(location.getCountry());
            result.setCountryCode(location.getCountryCode());
            result.setProvince(location.getProvince());
            result.setProvinceAdCode(location.getProvinceAdCode());
            result.setDistrict(location.getDistrict());
            result.setDistrictAdCode(location.getDistrictAdcode());
            result.setStreet(location.getStreet());
            // The homepage city is the city ad code, not the city name.
            result.setHomepageCity(result.getCityAdCode());
            result.setCityName(location.getReGeocodeResult() != null ? location.getReGeocodeResult().getCitySimpleName() : "");
            // "true" when the reverse-geocode result is outside the Chinese mainland, "false"
            // inside it, and the empty string when there is no reverse-geocode result.
            result.setOverseasCity(location.getReGeocodeResult() != null ? String.valueOf(!location.getReGeocodeResult().isChineseMainLand()) : "");
            result.setCityCode(location.getCityCode());
            result.setAddress(location.getAddress());
            LogCatLog.d(TAG, "result.latitude =" + result.getLatitude() + ",result.longitude =" + result.getLongitude() + ",result.lbsLocation =" + result.getLbsLocation()
                    + ",result.lbsLocationInfo=" + result.getLbsLocationInfo() + ",result.cityAdCode =" + result.getCityAdCode() + ",result.city =" + result.getCity() + ",result.homepageCity ="
                    + result.getHomepageCity() + ",result.cityName  =" + result.getCityName() + ",result.overseasCity =" + result.getOverseasCity() + ",result.districtAdcode ="
                    + result.getDistrictAdCode() +",result.lbsLocationWithTime =" + result.getLbsLocationWithTime() +",result.street =" + result.getStreet()+",result.province =" + result.getProvince()+",result.country =" + result.getCountry());


        }
        return result;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        queryProfileInfo();
        registerAccountLoginReceiver();
    }

    @Override
    public void onDestroy(Bundle bundle) {
        super.onDestroy(bundle);
        unRegisterAccountLoginReceiver();
    }

    @Override
    public void onRegionChangeEvent(int event, RegionChangeParam param) {
        super.onRegionChangeEvent(event, param);
    }

    public final void queryProfileInfo() {
        LogCatLog.d(TAG, "queryProfileInfo");
    }

    @Override
    public String querySetting() {
        return "111111";
    }

    @Override
    public void regesiterLocalSettingListener(String key, LocalSettingListener listener) {
        // Registering the same listener twice adds two entries, because WeakReference compares by
        // identity, so it would then be notified twice.
        Set<WeakReference<LocalSettingListener>> listeners = localSettingListenerMap.get(key);
        if (null == listeners) {
            listeners = new HashSet<>();
        }
        listeners.add(new WeakReference<>(listener));
        localSettingListenerMap.put(key, listeners);
    }

    public void registerAccountLoginReceiver() {
    }

    @Override
    public void setLocalSetting(String name, String value) {
        try {
            // The broadcast is sent for every setting name, carrying the value under
            // ttsPlayActive; a failure to send is logged and does not stop the value from being
            // saved.
            Intent intent = new Intent("myassistant.CHAT_TTS_PLAY_STATUS");
            Bundle bundle = new Bundle();
            bundle.putString("ttsPlayActive",value);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(LauncherApplicationAgent.getInstance().getApplicationContext()).sendBroadcast(intent);
        } catch (Exception e) {
            LogCatLog.e(TAG, "setLocalSetting sendBroadcast: " + e);
        }
        // The value is saved before listeners are called, so a listener that reads the setting
        // back sees the new value.
        SPUtils.applyString(name, value);
        // notify
        Set<WeakReference<LocalSettingListener>> listeners = localSettingListenerMap.get(name);
        if (null != listeners) {
            Iterator<WeakReference<LocalSettingListener>> iterator = listeners.iterator();
            // Listeners run synchronously on the caller's thread.
            while (iterator.hasNext()) {
                WeakReference<LocalSettingListener> weakRef = iterator.next();
                if (weakRef.get() != null) {
                    weakRef.get().onValueBeSet(name, value);
                }
            }
        }
    }

    @Override
    public void setSetting(String s, String s1, SetSettingsResultListener setSettingsResultListener) {

    }

    @Override
    public void startNewContinuousLocation(LBSInfoListener listener, long scanIntervalTime, long cacheTime) {
        // Only one repeating request is tracked, so any earlier one is stopped before starting
        // another.
        if (continueListener != null) {
            stopNewContinuousLocation();
        }
        Context context = LauncherApplicationAgent.getInstance().getBaseContext();
        if (context != null) {
            // The high-accuracy mode is used only when the map bundle is installed.
            boolean isFamebuildExist = DynamicReleaseApi.getInstance(context).isBundleExist(MAP_BUNDLE_NAME);
            //地图bundle不存在时走降级
            if (isFamebuildExist) {
                LogCatLog.w(TAG, "start high accuracy location");
                getLBSInfo(buildHighAccuracyLocationRequest(scanIntervalTime, cacheTime), listener);
                return;
            }
        }
        LogCatLog.w(TAG, "rollback Non-high accuracy location");
        // Falls back to the one-off request; since it has no continue_location_mode key,
        // continueListener stays null and stopNewContinuousLocation has nothing to cancel.
        getLBSInfo(listener);
    }

    @Override
    public void stopNewContinuousLocation() {
        try {
            LBSLocationManagerService locationManagerService = (LBSLocationManagerService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(LBSLocationManagerService.class.getName());
            // When the service cannot be found, returns without clearing continueListener.
            if (locationManagerService == null) {
                return;
            }
            if (continueListener == null) {
                LogCatLog.w(TAG, "stopNewContinuousLocation continueListener is null");
                return;
            }
            // If stopLocation throws, the catch below logs it and continueListener keeps its old
            // value.
            locationManagerService.stopLocation(continueListener);
            continueListener = null;
            LogCatLog.d(TAG, "stopNewContinuousLocation stopLocation success");
        } catch (Throwable e) {
            LogCatLog.e(TAG, "stopNewContinuousLocation error: " + e);
        }
    }

    @Override
    public boolean surviveRegionChange(String fromRegion, String toRegion) {
        LogCatLog.d(TAG, "fromRegion = " + fromRegion + "toRegion =" + toRegion);
        return true;
    }

    @Override
    public void unregesiterLocalSettingListener(String key, LocalSettingListener listener) {

        Set<WeakReference<LocalSettingListener>> listeners = localSettingListenerMap.get(key);
        if (null != listeners) {
            Iterator<WeakReference<LocalSettingListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<LocalSettingListener> weakRef = iterator.next();
                // Matches by identity and removes every entry for this listener. Passing null
                // would instead remove entries whose referent has been collected.
                if (weakRef.get() == listener) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * The request must not be null, because its extra info is read below. When the location
     * service cannot be found, nothing is requested and the listener is never called.
     */
    public final void getLBSInfo(LBSLocationRequest request, LBSInfoListener listener) {

        LogCatLog.i(TAG, "getLBSInfo");
        LBSLocationManagerService locationManagerService = (LBSLocationManagerService) AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(LBSLocationManagerService.class.getName());
        if (null != locationManagerService) {
            // The same trace id is used for the start log and for the end log in both callbacks,
            // so the timing of each request is measured as a pair.
            final String traceId = LocationPerformanceManager.getLocationTraceId();
            // 调用接口，启动定位流程及埋点
            LocationPerformanceManager.logStartGetLocation(traceId, "realtime", "common");
            //获取结果回调，再次回调listener
            OnLBSLocationListener locationListener = new OnLBSLocationListener() {
                @Override
                public void onLocationFailed(int i) {
                    LogCatLog.d(TAG, "onLocationFailed:" + i);
                    if (null != listener) {
                        //失败回调
                        listener.onLocationFailed(i);
                    }

                    /** 定位失败埋点 */
                    LocationPerformanceManager.logGetLocationFail(i, "realtime");
                    /** 获取定位耗时 */
                    LocationPerformanceManager.logEndGotLocation(traceId, "realtime", "common");


                }

                @Override
                public void onLocationUpdate(LBSLocation lbsLocation) {
                    LogCatLog.d(TAG, "onLocationUpdate lbsLocation =" + lbsLocation);
                    // fromCache is passed as false for every live callback.
                    LBSInfo lBSInfo = handleLBSResult(lbsLocation, false);
                    if (null != listener) {
                        //成功回调
                        listener.onLocationUpdate(lBSInfo);
                    }

                    /** 定位质量埋点 */
                    LocationPerformanceManager.logGetLocationSuccess("realtime", "common");
                    /** 获取定位成功耗时 */
                    LocationPerformanceManager.logEndGotLocation(traceId, "realtime", "common");
                }
            };

            if (request.getExtraInfo() != null &&
                    request.getExtraInfo().containsKey("continue_location_mode")) {
                // Assigned before the request starts, so a stop issued right after this call can
                // already find the listener.
                continueListener = locationListener;
            }
            locationManagerService.locationWithRequest(request, locationListener);
        }
    }

    public final void tryToUseCityPickerInfo(LBSInfo lBSInfo) {

    }

    public void unRegisterAccountLoginReceiver() {
    }


}
