/*
 * Supplies a bundle subscriber through the AlipassBundle2hPreferSubsCompService interface. Each
 * getSubscriber call writes a trace line and returns a new AlipassPreferBundleSubscriber, so
 * callers never share a subscriber instance.
 */
package com.alipay.mobile.alipassapp.ui.app;

import android.support.annotation.Keep;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.minicore_compomentservices.api.AlipassBundle2hPreferSubsCompService;

import bundle.subscriber.BundleSubscriber;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", Level = "product",
        ExportJarName = "unknown", Product = "卡包")
@Keep
public class AlipassBundle2hPreferSubsCompServiceimp implements AlipassBundle2hPreferSubsCompService {

    /**
     * Tag for the trace line written in getSubscriber.
     */
    static final String TAG = "AlipassBundle2hPreferSubsCompServiceimp";

    @Keep
    @Override
    public BundleSubscriber getSubscriber() {
        LoggerFactory.getTraceLogger().info(TAG, "getSubscriber");
        return new AlipassPreferBundleSubscriber();
    }
}
