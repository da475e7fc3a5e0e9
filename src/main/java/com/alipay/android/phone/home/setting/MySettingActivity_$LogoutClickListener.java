/*
 * Handles a tap on the fixed logout row that buildFixedModels adds to the settings list. onClick
 * passes the owning activity, with a null second argument, to
 * DynamicResUtil.showChangeAccountDialog2, and records the logout with SpmLogUtil.settingLogOut as
 * soon as that call returns. The constructor and onClick both give an installed $PatchRedirect the
 * first chance to handle the call.
 */
package com.alipay.android.phone.home.setting;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MySettingActivity_$LogoutClickListener implements SettingLocalClickListener {
    public static ChangeQuickRedirect $PatchRedirect;
    public final MySettingActivity_ activity;

    public MySettingActivity_$LogoutClickListener(MySettingActivity_ settingActivity) {
        // A redirect that returns constructor code supplies the activity field from its stored
        // values, and the argument is not used.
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
        // The log is written right after the dialog call returns, before anything the user does in
        // it.
        DynamicResUtil.showChangeAccountDialog2(this.activity, null);
        SpmLogUtil.settingLogOut();
    }
}
