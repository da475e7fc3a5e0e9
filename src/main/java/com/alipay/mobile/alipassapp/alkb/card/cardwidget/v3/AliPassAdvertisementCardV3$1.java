/*
 * Reacts when the advertisement banner reports that it has been shown: it pads the owning card
 * according to the hosting page and tells the card's event listener that the ad height changed.
 * The card's inflateLayout creates it with the card and the inflating context, and it does this
 * work only while the card has an event listener.
 */
package com.alipay.mobile.alipassapp.alkb.card.cardwidget.v3;

import android.content.Context;

import com.alipay.android.phone.businesscommon.advertisement.ui.APAdvertisementView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.services.AlipassDensityUtil;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.model.CSEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
public class AliPassAdvertisementCardV3$1
  implements APAdvertisementView.IonShowNotify
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final Context val$context;
  final AliPassAdvertisementCardV3 card;
  
  public AliPassAdvertisementCardV3$1(AliPassAdvertisementCardV3 card, Context context)
  {
    // When a patch redirect is installed and returns constructor code, the fields are read from
    // that code instead of from the arguments.
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { card, context });
      if (code != null)
      {
        this.val$context = ((Context)code.getFieldValue(0));
        this.card = ((AliPassAdvertisementCardV3)code.getFieldValue(1));
        code.afterSuper(this);
        return;
      }
    }
    this.card = card;
    this.val$context = context;
  }
  
  @Override
  public void onShow(boolean shown)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // A supported patch handles the call entirely, so none of the padding or event work below
    // runs.
    if ((redirect != null) && (PatchProxy.proxy(Boolean.valueOf(shown), this, redirect, "1", boolean.class, void.class).isSupported)) {
      return;
    }
    // A false notification is ignored, so nothing is padded, sent or logged.
    if (shown)
    {
      if (this.card.getEventListener() != null)
      {
        Context context = this.val$context;
        // the main page gets side padding, other pages only a bottom gap
        if ((context != null) && (context.getClass().getName().contains("ALPMainPage63")))
        {
          // Padding values are dp converted to pixels for this context; the compact setting drops
          // the 16 dp bottom gap and keeps only 12 dp on the left and right.
          if (AlipassBizConfig.isCompactAdPadding()) {
            this.card.setPadding(AlipassDensityUtil.dip2px(this.val$context, 12.0F), 0, AlipassDensityUtil.dip2px(this.val$context, 12.0F), 0);
          } else {
            this.card.setPadding(AlipassDensityUtil.dip2px(this.val$context, 12.0F), 0, AlipassDensityUtil.dip2px(this.val$context, 12.0F), AlipassDensityUtil.dip2px(this.val$context, 16.0F));
          }
        }
        else {
          this.card.setPadding(0, 0, 0, AlipassDensityUtil.dip2px(this.val$context, 14.0F));
        }
        // The event is built with a name only and carries no payload.
        CSEvent event = new CSEvent.Builder().setEventName("advertisementHeightChanged").build();
        this.card.getEventListener().onEvent(event);
      }
      AlipassLogger.debug("AliPassAdvertisementCardV2", "onShow notify");
    }
  }
}
