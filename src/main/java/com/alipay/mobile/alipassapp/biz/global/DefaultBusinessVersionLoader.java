/*
 * Base for singletons that pick a business variant string plus extra request parameters. The
 * constructor creates versionParams and then calls load, which picks loadDefault or loadIml
 * according to DefaultLoadSwitch.shouldLoadDefault; subclasses set version there.
 */
package com.alipay.mobile.alipassapp.biz.global;

import com.alipay.mobile.alipassapp.biz.DefaultLoadSwitch;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

/**
 * <p>
 * Card 页和 voucher 的load开关逻辑
 * </p>
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product="卡包")
public abstract class DefaultBusinessVersionLoader {

    private static final String TAG = "DefaultBusiniessVersionLoader";
    protected String version;
    // rpc 请求参数支持
    protected HashMap<String, String> versionParams;

    public DefaultBusinessVersionLoader() {
        // versionParams must exist before load runs, because subclass loadIml implementations put
        // entries into it during construction.
        versionParams = new HashMap<>();
        load();
    }

    public String getVersion() {
        return version;
    }

    public HashMap getVersionParams() {
        return versionParams;
    }

    public abstract void loadDefault();

    public abstract void loadIml();

    public abstract void reset();

    public void load() {
        AlipassLogger.debug(TAG, "load");
        if (DefaultLoadSwitch.shouldLoadDefault()) {
            loadDefault();
        } else {
            loadIml();
        }
    }
}
