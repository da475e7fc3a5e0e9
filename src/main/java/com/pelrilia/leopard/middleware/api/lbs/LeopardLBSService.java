/*
 * Declares an abstract location and settings service built on ExternalService, with these
 * operations: single and cached location lookups, continuous location with a stop call, and local
 * and remote settings with change listeners. Results come back through the nested callback
 * interfaces, and LBSInfo carries the location data. A concrete subclass must supply every
 * abstract method. The lifecycle and region hooks written here do nothing unless the static
 * changeQuickRedirect is set and PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.middleware.api.lbs;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * service接口，提供位置信息相关功能
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
public abstract class LeopardLBSService extends ExternalService {
    public static final String APASETTINGKEY_SPEAKERID = "speakerId";
    public static final String APASETTINGKEY_VOICE_AUTO_PLAY = "voiceAutoplay";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 经纬度回调接口
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    public interface LBSInfoListener {
        /**
         * Receives an int code on failure. The meaning of each code is left to the implementation,
         * since none are defined here.
         */
        void onLocationFailed(int errorCode);

        void onLocationUpdate(LBSInfo lbsInfo);
    }

    /**
     * 配置变更监听器
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    public interface LocalSettingListener {
        void onValueBeSet(String key, String value);
    }

    /**
     * 配置查询接口
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    public interface QuerySettingListener {
        void onResult(String result);
    }

    /**
     * 配置设置接口
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
    public interface SetSettingsResultListener {
        void onResult(boolean success);
    }

    /**
     * Calls super() explicitly before the redirect check, so any ConstructorCode.afterSuper hook
     * runs only after the ExternalService constructor has finished.
     */
    public LeopardLBSService() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public abstract boolean checkShouldAutoPlay();

    public abstract LBSInfo getCacheLBSInfo();

    public abstract void getLBSInfo(LBSInfoListener listener);

    public abstract String getLocalSetting(String key);

    /**
     * Without a redirect, this body is empty, so creating the service runs no setup at this level.
     * A subclass that needs setup has to override it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "5", Bundle.class, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public void onDestroy(Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "6", Bundle.class, Void.TYPE).isSupported) {
            return;
        }
    }

    /**
     * Every region change event is ignored unless a redirect reports the call as supported.
     */
    @Override
    public void onRegionChangeEvent(int event, RegionChangeParam regionChangeParam) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // arguments first, then their types, then the return type
        if (redirect != null && PatchProxy.proxy(new Object[]{event, regionChangeParam, Integer.TYPE, RegionChangeParam.class, Void.TYPE}, this, redirect, "7").isSupported) {
            return;
        }
    }

    public abstract String querySetting();

    /**
     * Listeners are registered per key, and the matching unregister call takes the same key and
     * listener pair. Removal therefore needs the key that was used at registration.
     */
    public abstract void regesiterLocalSettingListener(String key, LocalSettingListener listener);

    public abstract void setLocalSetting(String key, String value);

    public abstract void setSetting(String key, String value, SetSettingsResultListener listener);

    /**
     * Takes the same listener type as getLBSInfo, so one LBSInfoListener implementation can serve
     * both the single lookup and repeated updates. The units of interval and timeout are left to
     * the implementation.
     */
    public abstract void startNewContinuousLocation(LBSInfoListener listener, long interval, long timeout);

    public abstract void stopNewContinuousLocation();

    /**
     * Returns false unless a redirect supplies a Boolean, which is then unboxed. As in
     * onRegionChangeEvent, both region names and their String types go into one Object array, here
     * ending with Boolean.TYPE for the return value.
     */
    @Override
    public boolean surviveRegionChange(String fromRegion, String toRegion) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fromRegion, toRegion, String.class, String.class, Boolean.TYPE}, this, redirect, "14");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return false;
    }

    public abstract void unregesiterLocalSettingListener(String key, LocalSettingListener listener);
}
