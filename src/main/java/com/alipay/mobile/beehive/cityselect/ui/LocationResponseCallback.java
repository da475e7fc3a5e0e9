/*
 * Adapts an ExtHub location API response to an OnLBSLocationListener. A failure response passes
 * its error field to onLocationFailed. A success response is rebuilt as an LBSLocation by
 * serializing the JSON and parsing it with fastjson, then delivered to onLocationUpdate through
 * DexAOPEntry2's listener proxy. Exceptions on either path are logged rather than thrown back to
 * the caller.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import com.alibaba.exthub.api.ExtHubApiResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry2;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.OnLBSLocationListener;

@MpaasClassInfo(BundleName = "android-phone-wallet-beecitypicker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beecitypicker")
public class LocationResponseCallback implements ExtHubApiResponse {
    // 热补丁重定向，非空时由补丁接管方法调用
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the listener is kept; the fragment argument is accepted but not stored.
     */
    public final OnLBSLocationListener listener;

    public LocationResponseCallback(SelectCityFragment fragment, OnLBSLocationListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, listener});
            if (code != null) {
                // The patched constructor path reads the listener from slot 0.
                this.listener = (OnLBSLocationListener) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.listener = listener;
    }

    @Override
    public void fail(JSONObject response) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(response, this, redirect, "1", JSONObject.class, void.class).isSupported) {
            return;
        }
        try {
            // A null response, or any exception from reading the error field or from the listener,
            // ends in the catch below and is only logged.
            listener.onLocationFailed(response.getInteger("error"));
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("RVCity:SelectCityFragment", e);
        }
    }

    @Override
    public void success(JSONObject response) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(response, this, redirect, "2", JSONObject.class, void.class).isSupported) {
                return;
            }
            try {
                // Turning the response into a string and parsing it again maps its JSON keys onto
                // LBSLocation fields.
                DexAOPEntry2.com_alipay_mobile_framework_service_OnLBSLocationListener_onLocationUpdate_proxy(listener,
                        JSON.parseObject(response.toString(), LBSLocation.class));
            } catch (Exception e) {
                // Parse or listener errors are logged under the fragment's tag.
                LoggerFactory.getTraceLogger().error("RVCity:SelectCityFragment", e);
            }
        } catch (Throwable throwable) {
            // Unlike fail, success also has an outer handler that rethrows any other throwable
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地原样重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
