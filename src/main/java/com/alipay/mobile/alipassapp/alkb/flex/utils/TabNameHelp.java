/*
 * Maps a tab's initial name to its display text for the current language. The language comes
 * either from the system locale or from the app's own locale setting, and only an exact "en" gets
 * the caller's defaultName. For any other language, five fixed Chinese tab names are swapped for
 * string resources, and all other names come back unchanged.
 */
package com.alipay.mobile.alipassapp.alkb.flex.utils;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.R;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;

import java.util.Locale;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-alipassapp", Product = "卡包", Level = "product")
public class TabNameHelp {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TabNameHelp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 获取Tab显示名称，多国语言适配
     *
     * @param tabName     tab初始化名
     * @param defaultName 默认多语言资源对应的名称
     * @return 非英文环境下返回tabName对应的资源名称（无对应时返回tabName），英文环境下返回defaultName
     */
    public static String getTabName(String tabName, String defaultName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tabName, defaultName, String.class, String.class, String.class}, null, redirect, "1");
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        // Starts as "zh", so if reading the locale throws, the catch block treats the language as
        // non-English and returns the unmapped tabName.
        String language = "zh";
        try {
            // The config flag chooses between the device's default Locale language and the app's
            // locale string from LocaleHelper.
            if (AlipassBizConfig.isUseSystemLocale()) {
                language = Locale.getDefault().getLanguage();
            } else {
                language = LocaleHelper.getInstance().getAlipayLocaleDes();
            }
            AlipassLogger.info("TabNameHelp", language);
            // The match is exact and case-sensitive, so only "en" yields defaultName; a null
            // language or any other value takes the mapping branch.
            if (!TextUtils.equals("en", language)) {
                if ("优惠券".equals(tabName)) {
                    tabName = AlipassHelper.getAppContext().getString(R.string.alipass_tab_voucher_new);
                } else if ("会员卡".equals(tabName)) {
                    tabName = AlipassHelper.getAppContext().getString(R.string.alipass_tab_card_new);
                } else if ("卡".equals(tabName)) {
                    tabName = AlipassHelper.getAppContext().getString(R.string.alipass_tab_card_up_new);
                } else if ("票".equals(tabName)) {
                    tabName = AlipassHelper.getAppContext().getString(R.string.alipass_tab_ticket_new);
                } else if ("证件".equals(tabName)) {
                    tabName = AlipassHelper.getAppContext().getString(R.string.alipass_tab_cert_new);
                }
                // Names not in the list, including null, come back as given; e.g. "票" becomes the
                // ticket resource text while "其他" stays "其他".
                return tabName;
            }
        } catch (Exception e) {
            AlipassLogger.info("TabNameHelp", "tabName parse exception");
            // A failure while loading a resource also lands here, and tabName is then still the
            // raw input.
            if (!TextUtils.equals("en", language)) {
                return tabName;
            }
        }
        return defaultName;
    }
}
