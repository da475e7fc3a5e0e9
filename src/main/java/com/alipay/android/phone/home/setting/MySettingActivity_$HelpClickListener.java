/*
 * Handles a tap on the fixed help row that buildFixedModels adds to the settings list. The click
 * opens an app through DynamicResUtil.openApp and then logs a settings click with the id 20000027
 * and the localized help label. The held activity is used only as the context for that string
 * lookup. Both the constructor and onClick first let an installed $PatchRedirect handle the call.
 */
package com.alipay.android.phone.home.setting;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MySettingActivity_$HelpClickListener implements SettingLocalClickListener {
    public static ChangeQuickRedirect $PatchRedirect;
    public final MySettingActivity_ activity;

    public MySettingActivity_$HelpClickListener(MySettingActivity_ settingActivity) {
        // When a redirect supplies constructor code, the activity field is read from that code's
        // stored values instead of from the argument.
        if ($PatchRedirect != null) {
            ConstructorCode $constructor$ = PatchProxy.proxy($PatchRedirect, "0", new Object[]{settingActivity});
            if ($constructor$ != null) {
                this.activity = (MySettingActivity_) $constructor$.getFieldValue(0);
                $constructor$.afterSuper(this);
                return;
            }
        }
        this.activity = settingActivity;
    }

    @Override // com.alipay.android.phone.home.setting.SettingLocalClickListener
    public void onClick() {
        if ($PatchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, $PatchRedirect, "1", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The app is opened before the click is logged, so the log call runs only after openApp
        // has returned.
        DynamicResUtil.openApp();
        SpmLogUtil.settingClick("20000027", HomeLanguageUtils.LanguageResolver.instance.getString(this.activity, R.string.my_settings_help_guid), true);
    }
}
