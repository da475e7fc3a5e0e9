/*
 * A ViewSwitcher whose touch interception is governed by a settable flag and routed through an AOP
 * proxy. It also serves as a view message whose JSON payload carries the current city code from
 * the city picker service.
 */
package com.alipay.android.phone.home.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSON;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LoadingCache.IBaseViewMessage;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobile.openplatform.biz.city.HomeCityPickerService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CityViewSwitcher extends ViewSwitcher
        implements ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub, IBaseViewMessage {
    private static final String TAG = "CityViewSwitcher";

    /**
     * Defaults to true, so the switcher takes every touch event from its children until
     * setInterceptTouchEvent(false) is called.
     */
    private boolean mInterceptTouchEvent = true;

    public CityViewSwitcher(Context context) {
        super(context);
    }

    public CityViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the event and answers with the flag alone.
     */
    private boolean __onInterceptTouchEvent_stub_private(MotionEvent ev) {
        return mInterceptTouchEvent;
    }

    @Override
    public boolean __onInterceptTouchEvent_stub(MotionEvent ev) {
        return __onInterceptTouchEvent_stub_private(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Subclasses skip the AOP proxy and use the plain implementation
        if (getClass() != CityViewSwitcher.class) {
            return __onInterceptTouchEvent_stub_private(ev);
        }
        // Only an exact CityViewSwitcher goes through the proxy, passing its class and itself; the
        // stub interface method returns the same flag.
        return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(CityViewSwitcher.class, this, ev);
    }

    @Override
    public int getActionType() {
        return 1;
    }

    @Override
    public String getScheme() {
        return "";
    }

    @Override
    public String getJsonStr() {
        CityModel cityModel = new CityModel();
        // If the service or its current city is missing, cityCode stays null; a code such as "C"
        // produces {"cityCode":"C"}.
        HomeCityPickerService pickerService = MicroServiceUtil.getExtServiceByInterface(HomeCityPickerService.class);
        if (pickerService != null) {
            HomeCityInfo cityInfo = pickerService.getCurrentCity(true);
            if (cityInfo != null) {
                cityModel.setCityCode(cityInfo.code);
            }
        }

        try {
            return JSON.toJSONString(cityModel);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "getJsonStr got jsonToString error", e);
            // Callers receive null rather than an exception when serialization fails.
            return null;
        }
    }

    /**
     * Pass false to let child views receive touch events.
     */
    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        mInterceptTouchEvent = interceptTouchEvent;
    }
}
