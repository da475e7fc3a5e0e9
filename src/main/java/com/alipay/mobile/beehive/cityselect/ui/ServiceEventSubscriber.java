/*
 * An event-bus subscriber that lets an outside service reconfigure a running city picker. Every
 * event is logged. Only Bundle payloads whose serviceId matches the fragment's getServiceId are
 * considered, and of those, only the SET_VIEW event name makes the fragment apply the bundle
 * through setViewFromService.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beecitypicker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beecitypicker")
public class ServiceEventSubscriber implements IEventSubscriber {
    // 热补丁重定向，非空时由补丁接管方法调用
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SelectCityFragment fragment;

    public ServiceEventSubscriber(SelectCityFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                this.fragment = (SelectCityFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = event;
            args[2] = String.class;
            args[1] = obj;
            args[3] = Object.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Logged before any filtering, so ignored events still appear in the trace.
        LoggerFactory.getTraceLogger().info("RVCity:SelectCityFragment", String.format("receive event: %s,%s", event, obj));
        // Non-Bundle payloads stop here, with only the log line.
        if (obj instanceof Bundle) {
            String serviceId = ((Bundle) obj).getString("serviceId");
            // TextUtils.equals treats two nulls as equal, so a bundle without a serviceId matches
            // a fragment whose service id is null. Any other difference logs the received id and
            // returns.
            if (!TextUtils.equals(serviceId, fragment.getServiceId())) {
                LoggerFactory.getTraceLogger().info("RVCity:SelectCityFragment", String.format("wrong serviceId:%s", serviceId));
                return;
            }
            // Other event names with a matching id are ignored without a log line; the whole
            // bundle, not one field of it, goes to setViewFromService.
            if (TextUtils.equals(event, "com.alipay.mobile.common.ui.SelectCityActivity.SET_VIEW")) {
                fragment.setViewFromService(obj);
            }
        }
    }
}
