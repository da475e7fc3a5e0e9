/*
 * Plain holder of one tab's settings. Its only logic is getTabName, which returns tabNameEn for an
 * English locale, a string resource for four recognized tab names, and tabName otherwise.
 */
package com.alipay.mobile.alipassapp.alkb.data;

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

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
public class TabInfo
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public String extConfig;
  public String groupType;
  public String innerSource;
  public boolean needPagingLoad;
  public String passRecommend;
  public String spmAb;
  public String tabName;
  public String tabNameEn;
  public String tabSpm;
  public String tabType;
  
  public TabInfo()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    // Paging load defaults to on, but only when no patch supplies the constructor.
    this.needPagingLoad = true;
  }
  
  public String getTabName(boolean isUp)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(isUp), this, redirect, "1", boolean.class, String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    // Starts as "zh" so that a failed locale lookup still leaves a non-English value for the
    // fallback in the catch block.
    String language = "zh";
    try
    {
      // The config flag decides whether the device locale or the app's own locale setting selects
      // the language.
      if (AlipassBizConfig.useSystemLocale()) {
        language = Locale.getDefault().getLanguage();
      } else {
        language = LocaleHelper.getInstance().getAlipayLocaleDes();
      }
      AlipassLogger.debug("TabInfo", language);
      // Only the exact code "en" counts as English, and a null tabNameEn is returned as is.
      if (TextUtils.equals("en", language)) {
        return this.tabNameEn;
      }
      // known Chinese tab names are replaced by localized resources
      if ("优惠券".equals(this.tabName)) {
        return AlipassHelper.getAppContext().getString(R.string.alipass_tab_voucher_new);
      }
      if ("会员卡".equals(this.tabName))
      {
        // isUp selects a different resource for the same tab name.
        if (isUp) {
          return AlipassHelper.getAppContext().getString(R.string.alipass_tab_card_up_new);
        }
        return AlipassHelper.getAppContext().getString(R.string.alipass_tab_card_new);
      }
      if ("票".equals(this.tabName)) {
        return AlipassHelper.getAppContext().getString(R.string.alipass_tab_ticket_new);
      }
      if ("证件".equals(this.tabName)) {
        return AlipassHelper.getAppContext().getString(R.string.alipass_tab_cert_new);
      }
      // Reached only when the language is not "en", so this yields tabName, including for
      // unrecognized names or null.
      return TextUtils.equals("en", language) ? this.tabNameEn : this.tabName;
    }
    catch (Exception e)
    {
      AlipassLogger.debug("TabInfo", "tabName parse exception");
      // Any failure, such as a locale or resource lookup throwing, falls back to the raw name for
      // the language known so far.
      return TextUtils.equals("en", language) ? this.tabNameEn : this.tabName;
    }
  }
}
