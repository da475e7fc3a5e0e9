/*
 * Mutable request payload whose public fields the caller fills in directly: two flags, app and OS
 * version strings, token data, and the device manufacturer, type and name.
 */
package com.pelrilia.leopard.payment.setting;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
public class PaySettingReqPB {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enableVoiceover;
    public boolean external;
    public String VIData;
    public String osVersion;
    public String packageName;
    public String packageVersion;
    public String timeVersion;
    public String vkeyToken;

    /**
     * 设备
     */
    public String manufacturer;
    public String deviceType;
    public String deviceName;

    /**
     * No field is assigned here, so both flags start false and every string starts null until set;
     * a supported patch only runs its afterSuper hook.
     */
    public PaySettingReqPB() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
