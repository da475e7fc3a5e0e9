/*
 * A card view that hosts an advertisement banner whose content is chosen by a space code.
 * inflateLayout builds the banner and attaches the show notifier. bindData reads the space code
 * from the card's template data and decides whether a reload is needed, and refreshCSCardData then
 * pushes that code to the banner only when it changed. inflateLayout must run before
 * refreshCSCardData, which dereferences the banner. The media-related methods return no play info
 * and report no media support unless a patch supplies other results.
 */
package com.alipay.mobile.alipassapp.alkb.card.cardwidget.v3;

import android.content.Context;

import com.alipay.android.phone.businesscommon.advertisement.ui.APAdvertisementView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.alkb.card.R;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.base.CSCardView;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.media.CSCardPlayAction;
import com.alipay.mobile.antcardsdk.api.model.media.CSCardPlayInfo;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
public class AliPassAdvertisementCardV3
  extends CSCardView
{
  private static final String TAG = "AliPassAdvertisementCardV3";
  public static ChangeQuickRedirect changeQuickRedirect;
  private APAdvertisementView banner;
  /**
   * Stays true until bindData sees the same space code again; refreshCSCardData reads it to skip
   * redundant banner updates.
   */
  private boolean needUpdata;
  private String spaceCode;
  
  public AliPassAdvertisementCardV3(Context context)
  {
    super(context);
    // These defaults are set before the patch check, so they hold even when a patch takes over
    // construction.
    this.spaceCode = "";
    this.needUpdata = true;
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { context });
      if (code != null) {
        code.afterSuper(this);
      }
    }
  }
  
  public void bindData(CSCardInstance instance)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect == null) || (!PatchProxy.proxy(instance, this, redirect, "1", CSCardInstance.class, void.class).isSupported))
    {
      // Reset first, so a missing template, a thrown exception or a new code all leave a refresh
      // pending.
      this.needUpdata = true;
      try
      {
        JSONObject templateData = instance.getTemplateData();
        if (templateData != null)
        {
          String newSpaceCode = templateData.optString("spaceCode", "");
          // The comparison ignores case: binding "A" after "" stores "A" and keeps the update,
          // while binding "a" afterwards clears it. A template without spaceCode yields "", which
          // matches the initial value and also skips the update.
          if ((newSpaceCode == null) || (!newSpaceCode.equalsIgnoreCase(this.spaceCode)))
          {
            this.spaceCode = newSpaceCode;
            return;
          }
          this.needUpdata = false;
          return;
        }
      }
      catch (Exception e)
      {
        AlipassLogger.error("AliPassAdvertisementCardV3", e);
      }
    }
  }
  
  public void forceRefreshCSCardData()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // Without a supported patch this method does nothing.
    if (redirect != null) {
      boolean isSupported = PatchProxy.proxy(this, redirect, "2", void.class).isSupported;
    }
  }
  
  public CSCardPlayInfo getCSCardPlayInfo()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", CSCardPlayInfo.class);
      if (result.isSupported) {
        return (CSCardPlayInfo)result.result;
      }
    }
    return null;
  }
  
  public void inflateLayout(Context context)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect == null) || (!PatchProxy.proxy(context, this, redirect, "4", Context.class, void.class).isSupported))
    {
      inflate(context, R.layout.v2_card_banner_view, this);
      this.banner = ((APAdvertisementView)findViewById(R.id.banner));
      this.banner.setOnShowNotify(new AliPassAdvertisementCardV3$1(this, context));
      // The 8 dp corner radius is converted to pixels before it is passed to the banner.
      this.banner.setPXRadius(DensityUtil.dip2px(getContext(), 8.0F));
    }
  }
  
  public boolean isSupportMedia()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    return false;
  }
  
  public void refreshCSCardData()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "6", void.class).isSupported)) {
      return;
    }
    // Each refresh with a pending update reloads the banner; needUpdata is not cleared here, so
    // repeated refreshes reload again until the next bindData matches the stored code.
    if (this.needUpdata) {
      this.banner.updateSpaceCode(this.spaceCode);
    } else {
      AlipassLogger.debug("AliPassAdvertisementCardV3", "dont need update");
    }
  }
  
  public void triggerCSCardPlayAction(CSCardPlayAction action)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      boolean isSupported = PatchProxy.proxy(action, this, redirect, "7", CSCardPlayAction.class, void.class).isSupported;
    }
  }
}
