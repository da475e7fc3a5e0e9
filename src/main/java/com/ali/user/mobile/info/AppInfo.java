package com.ali.user.mobile.info;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;
import com.alipay.apmobilesecuritysdk.face.DeviceTokenBizID;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.utils.MetaDataUtil;

/**
 * App and device facts the sign-in requests carry: product id, version and channel from the app's
 * manifest, device tokens from the device-security SDK, and the payment terminal id.
 */
public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    public String getProductId() {
        return MetaDataUtil.getString(context(), "product_id", "");
    }

    public String getProductVersion() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String getChannel() {
        return MetaDataUtil.getString(context(), "channel", "");
    }

    public String getAppKey(Context ctx) {
        return MetaDataUtil.getString(ctx == null ? context() : ctx, "appkey", "");
    }

    /** The sign-in SDK reports itself under the product's id and version. */
    public String getSdkId() {
        return getProductId();
    }

    public String getSdkVersion() {
        return getProductVersion();
    }

    public APSecuritySdk.TokenResult getTokenResult(DeviceTokenBizID bizId) {
        return APSecuritySdk.getInstance(context()).getTokenResult();
    }

    public String getApdid() {
        return getTokenResult(DeviceTokenBizID.REGISTER).apdid;
    }

    public String getApdidToken() {
        return getTokenResult(DeviceTokenBizID.REGISTER).apdidToken;
    }

    public String getUmid() {
        return getTokenResult(DeviceTokenBizID.REGISTER).umidToken;
    }

    public String getUmidForAli() {
        return getUmid();
    }

    public String getDeviceInfoFromAPSecSecuritySDK() {
        return getApdidToken();
    }

    /** No terminal id is issued on this device (no wallet client): null. */
    public TidInfo getTidInfo() {
        return null;
    }

    public String getTid() {
        TidInfo info = getTidInfo();
        return info == null ? "" : info.getMspTid();
    }
}
