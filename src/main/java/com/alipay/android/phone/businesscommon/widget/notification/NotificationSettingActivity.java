/*
 * Shows a settings screen with a master notification switch above a list of three fixed entries,
 * and logs page views and setting clicks. Each lifecycle method first checks PatchProxy. A
 * subclass instance then runs the private body directly, while an instance of exactly this class
 * goes through DexAOPEntry; the private bodies do the real work. Creation builds the list and its
 * adapter. It then sets the switch from the 'on' flag in the notification_flag preferences, or
 * disables it when DeviceUtil reports no support. onResume and onPause bracket each visit with
 * page start and end logs under one id.
 */
package com.alipay.android.phone.businesscommon.widget.notification;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.antui.tablelist.AUSwitchListItem;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.commonui.widget.APListView;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.monitor.track.TrackIntegrator;

import java.util.ArrayList;

import shared.language.LanguageText;
import shared.notification.HelpClickListener;
import shared.notification.NotificationSwitchListener;
import shared.notification.SettingItemListener;
import shared.res.Layouts;
import shared.res.Strings;
import shared.res.ViewIds;
import shared.util.DeviceUtil;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-language", ExportJarName = "unknown", Level = "product", Product = "language")
public class NotificationSettingActivity extends BaseActivity {
    /**
     * Checked at the top of every method: when it is non-null and PatchProxy reports the call
     * supported, the method returns early, or returns the proxied result, instead of running its
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first creation pass; a later pass on the same instance only asks it to
     * redraw.
     */
    private NotificationSettingAdapter adapter;
    private APListView listView;
    /**
     * Raw list of NotificationItem, filled in the fixed order scan, pay, collect and handed to the
     * adapter.
     */
    private ArrayList settingItems;

    public NotificationSettingActivity() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    /**
     * Logs a click under seed id str with behaviour pro "Settings". str2 and str3 are added as one
     * extra key/value pair only when both are non-empty, so a lone key or value is dropped.
     */
    public static void logSettingBehavior(String str, String str2, String str3) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            Object[] objArr = {str, str2, str3, String.class, String.class, String.class, Void.TYPE};
            if (PatchProxy.proxy(objArr, null, patchRedirect, "8").isSupported) {
                return;
            }
        }
        ChangeQuickRedirect patchRedirect2 = changeQuickRedirect;
        if (patchRedirect2 != null) {
            Object[] objArr2 = {str, str2, str3, String.class, String.class, String.class, Void.TYPE};
            if (PatchProxy.proxy(objArr2, null, patchRedirect2, "8").isSupported) {
                return;
            }
        }
        Behavor behavor = new Behavor();
        behavor.setSeedID(str);
        behavor.setBehaviourPro("Settings");
        if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str3)) {
            behavor.addExtParam(str2, str3);
        }
        LoggerFactory.getBehavorLogger().click(behavor);
    }

    /**
     * Stub entry that runs the same private creation body after its own PatchProxy check, which
     * uses a different id from onCreate's.
     */
    @Override
    public final void __onCreate_stub(Bundle bundle) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(bundle, this, patchRedirect, "1", Bundle.class, Void.TYPE).isSupported) {
            return;
        }
        __onCreate_stub_private(bundle);
    }

    @Override // com.alipay.mobile.framework.app.ui.BaseActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        try {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null && PatchProxy.proxy(bundle, this, patchRedirect, "10", Bundle.class, Void.TYPE).isSupported) {
                return;
            }
            // Only an instance of exactly this class is handed to the DexAOPEntry proxy, together
            // with the class and the instance; any subclass skips the proxy.
            if (getClass() != NotificationSettingActivity.class) {
                __onCreate_stub_private(bundle);
            } else {
                DexAOPEntry.android_app_Activity_onCreate_proxy(NotificationSettingActivity.class, this, bundle);
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves unwrapped through sneakyThrow; the
            // throw keyword only lets the compiler see the block end.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void __onPause_stub() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
            return;
        }
        __onPause_stub_private();
    }

    @Override // android.app.Activity
    public final void onPause() {
        try {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "11", Void.TYPE).isSupported) {
                return;
            }
            if (getClass() != NotificationSettingActivity.class) {
                __onPause_stub_private();
            } else {
                DexAOPEntry.android_app_Activity_onPause_proxy(NotificationSettingActivity.class, this);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void __onResume_stub() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "5", Void.TYPE).isSupported) {
            return;
        }
        __onResume_stub_private();
    }

    @Override // android.app.Activity
    public final void onResume() {
        try {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "12", Void.TYPE).isSupported) {
                return;
            }
            if (getClass() != NotificationSettingActivity.class) {
                __onResume_stub_private();
            } else {
                DexAOPEntry.android_app_Activity_onResume_proxy(NotificationSettingActivity.class, this);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The whole body sits in one try, so any failure in view lookup or setup is rethrown
     * unchanged.
     */
    private void __onCreate_stub_private(Bundle bundle) {
        try {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null && PatchProxy.proxy(bundle, this, patchRedirect, "2", Bundle.class, Void.TYPE).isSupported) {
                return;
            }
            ChangeQuickRedirect patchRedirect2 = changeQuickRedirect;
            if (patchRedirect2 != null && PatchProxy.proxy(bundle, this, patchRedirect2, "2", Bundle.class, Void.TYPE).isSupported) {
                return;
            }
            // super.onCreate runs first; then the layout is set, so the findViewById lookups below
            // can find its views.
            super.onCreate(bundle);
            setContentView(Layouts.notification_setting);
            final AUSwitchListItem aUSwitchListItem = (AUSwitchListItem) findViewById(ViewIds.notification_switch);
            this.listView = (APListView) findViewById(ViewIds.notification_list);
            final TextView textView = (TextView) findViewById(ViewIds.notification_text);
            AUTitleBar aUTitleBar = (AUTitleBar) findViewById(ViewIds.title_bar);
            // Each visible string comes from LanguageText.getString, with a key and the matching
            // resource string passed as the second argument.
            aUTitleBar.setTitleText(LanguageText.getString("titlebar_name", getString(Strings.titlebar_name)));
            AURelativeLayout rightButton = aUTitleBar.getRightButton();
            rightButton.setContentDescription(LanguageText.getString("notification_setting_help", getString(Strings.notification_setting_help)));
            rightButton.setOnClickListener(new HelpClickListener(this));
            this.settingItems = new ArrayList();
            // Items go in at indices 0, 1 and 2, fixing the order scan, pay, collect; each pairs a
            // localized title with a key and a type code.
            NotificationItem notificationItem = new NotificationItem();
            notificationItem.title = LanguageText.getString("shortcut_scan_name", getResources().getString(Strings.shortcut_scan_name));
            notificationItem.key = "scan";
            notificationItem.type = 17;
            this.settingItems.add(0, notificationItem);
            NotificationItem notificationItem2 = new NotificationItem();
            notificationItem2.title = LanguageText.getString("shortcut_pay_name", getResources().getString(Strings.shortcut_pay_name));
            notificationItem2.key = "pay";
            notificationItem2.type = 19;
            this.settingItems.add(1, notificationItem2);
            NotificationItem notificationItem3 = new NotificationItem();
            notificationItem3.title = LanguageText.getString("shortcut_collect_name", getResources().getString(Strings.shortcut_collect_name));
            notificationItem3.key = "collect";
            notificationItem3.type = 18;
            this.settingItems.add(2, notificationItem3);
            // On a new activity the adapter is null, so it is created and given a
            // SettingItemListener for this activity. Only then is it attached to the list view.
            if (this.adapter == null) {
                this.adapter = new NotificationSettingAdapter(this, this.settingItems);
                this.adapter.itemListener = new SettingItemListener(this);
                this.listView.setAdapter(this.adapter);
            } else {
                this.adapter.notifyDataSetChanged();
            }
            aUSwitchListItem.setType(16);
            aUSwitchListItem.setLeftText(LanguageText.getString("switch_title", getResources().getString(Strings.switch_title)));
            // Without notification support, the switch is shown disabled with an explanatory text.
            // The method returns before reading preferences or attaching a switch listener, so the
            // switch gets no handler.
            if (!DeviceUtil.isNotificationSupported()) {
                aUSwitchListItem.setSwitchEnabled(false);
                textView.setText(LanguageText.getString("notification_not_support", getResources().getString(Strings.notification_not_support)));
                return;
            }
            // Preferences named notification_flag are opened in private mode through the
            // DexAOPEntry proxy. The 'on' flag defaults to false, and a null preferences object
            // counts as off.
            final SharedPreferences sharedPreferences = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(this, "notification_flag", 0);
            boolean switchOn = sharedPreferences != null ? sharedPreferences.getBoolean("on", false) : false;
            // Both states leave the switch enabled; only its status and the text underneath
            // differ.
            if (!switchOn) {
                aUSwitchListItem.setSwitchEnabled(true);
                aUSwitchListItem.setSwitchStatus(false);
                textView.setText(LanguageText.getString("notification_disallow", getResources().getString(Strings.notification_disallow)));
            } else {
                aUSwitchListItem.setSwitchEnabled(true);
                aUSwitchListItem.setSwitchStatus(true);
                textView.setText(LanguageText.getString("notification_allow", getResources().getString(Strings.notification_allow)));
            }
            // The listener receives the same preferences object and text view that set the initial
            // state above.
            aUSwitchListItem.setOnSwitchListener(new NotificationSwitchListener(this, sharedPreferences, textView));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void __onPause_stub_private() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "4", Void.TYPE).isSupported) {
            return;
        }
        // super.onPause runs before the page-end log, which closes the page start that onResume
        // logged under the same id.
        super.onPause();
        TrackIntegrator.getInstance().logPageEndWithSpmId("a160.b2335", this, "Settings", null);
    }

    private void __onResume_stub_private() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "6", Void.TYPE).isSupported) {
            return;
        }
        // super.onResume runs first; then a page start is logged under the id that onPause closes.
        super.onResume();
        TrackIntegrator.getInstance().logPageStartWithSpmId("a160.b2335", this);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so a checked throwable needs no
        // throws clause. The erased cast never fails, and the method never returns normally.
        throw (T) thrown;
    }
}
